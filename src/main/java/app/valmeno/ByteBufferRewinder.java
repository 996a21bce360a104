/*
 * Glide DataRewinder for ByteBuffer data. The Factory wraps each buffer, and rewindAndGet resets
 * that same buffer's position to 0 before returning it, leaving its limit unchanged, so each read
 * starts from the beginning. cleanup does nothing.
 */
package app.valmeno;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    @Override
    public void cleanup() {
        // Ignored.
    }

    public static class Factory implements DataRewinder.Factory<ByteBuffer> {

        /**
         * @return The data class the factory can produce a rewinder for.
         */
        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }


        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            // Each build call makes a new rewinder around the given buffer without copying it.
            return new ByteBufferRewinder(data);
        }
    }
}
