package app.nativelib;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibLoader {
    public static AtomicBoolean loaded = new AtomicBoolean(false);

    /**
     * The flag only keeps two threads from loading at once; it is reset afterwards.
     */
    public static void loadNative(String soName) {
        if (loaded.compareAndSet(false, true)) {
            System.loadLibrary(soName);
            loaded.set(false);
        }
    }
}
