// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): pure Java, no native decoder. It keeps the options,
// data source and surface it is given and follows the player's states; preparing a source reports an error
// through OnErrorListener on the main thread, since nothing here can decode a stream.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private enum State { IDLE, INITIALIZED, PREPARING, STOPPED, RELEASED }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private State state = State.IDLE;
    private String dataSource;
    private SurfaceHolder display;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;

    /** The stand-in has no native libraries to load. */
    public static void loadLibrariesOnce(IjkLibLoader loader) {
    }

    /** Native profiling is not available in the stand-in. */
    public static void native_profileBegin(String libName) {
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void setDataSource(String path) {
        if (state != State.IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        dataSource = path;
        state = State.INITIALIZED;
    }

    public void prepareAsync() {
        if (state != State.INITIALIZED && state != State.STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = State.PREPARING;
        mainHandler.post(() -> {
            // The error is dropped if stop() ran before it, and reset() and release() drop it by
            // clearing the handler's queue.
            if (state == State.PREPARING) {
                OnErrorListener listener = onErrorListener;
                if (listener != null) {
                    listener.onError(this, MEDIA_ERROR_UNKNOWN, 0);
                }
            }
        });
    }

    public void stop() {
        if (state != State.IDLE && state != State.RELEASED) {
            state = State.STOPPED;
        }
    }

    public void reset() {
        if (state != State.RELEASED) {
            state = State.IDLE;
            dataSource = null;
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    public void release() {
        state = State.RELEASED;
        display = null;
        onPreparedListener = null;
        onErrorListener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * This listener is stored but never called, since preparing here always ends in an error;
     * ijkplayer calls it once a source is ready to play.
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}
