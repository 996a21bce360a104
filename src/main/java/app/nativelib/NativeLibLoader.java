/*
 * Loads a native library by name through System.loadLibrary, guarded by a shared flag that is
 * raised only while a load runs and cleared afterward, even when loading throws.
 */
package app.nativelib;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibLoader {
    public static AtomicBoolean loaded = new AtomicBoolean(false);

    public static synchronized void loadNative(String soName) {
        if (loaded.compareAndSet(false, true)) {
            try {
                System.loadLibrary(soName);
            } finally {
                loaded.set(false);
            }
        }
    }
}
