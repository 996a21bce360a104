// Stand-in for the Luban image compressor (top.zibin.luban): shrinks images before upload. Files up to the
// ignoreBy size (KB) are handed on as they are; larger ones are decoded at a reduced size and re-encoded as
// JPEG into the image cache folder, or copied there when they can't be decoded. The work runs on a background
// thread; onStart, onSuccess and onError arrive on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Luban {
    private static final String CACHE_FOLDER = "luban_disk_cache";
    /** Longest side, in pixels, a compressed image is decoded to. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 75;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "luban-compress");
        thread.setDaemon(true);
        return thread;
    });

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The folder compressed images are written to; created when missing. */
    public static File getImageCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_FOLDER);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static class Builder {
        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder ignoreBy(int sizeKb) {
            ignoreKb = sizeKb;
            return this;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses every loaded path in turn; each one reports onStart then onSuccess or onError. */
        public void launch() {
            OnCompressListener target = listener;
            File cacheDir = getImageCacheDir(context);
            for (String path : new ArrayList<>(paths)) {
                mainHandler.post(() -> {
                    if (target != null) {
                        target.onStart();
                    }
                });
                WORKER.execute(() -> {
                    try {
                        File result = compress(path, cacheDir);
                        mainHandler.post(() -> {
                            if (target != null) {
                                target.onSuccess(result);
                            }
                        });
                    } catch (Throwable e) {
                        mainHandler.post(() -> {
                            if (target != null) {
                                target.onError(e);
                            }
                        });
                    }
                });
            }
        }

        private File compress(String path, File cacheDir) throws IOException {
            if (path == null) {
                throw new IOException("no image path");
            }
            File source = new File(path);
            if (!source.isFile()) {
                throw new IOException("image not found: " + path);
            }
            if (source.length() <= ignoreKb * 1024L) {
                return source;
            }
            File target = new File(cacheDir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            Bitmap bitmap = null;
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                int longest = Math.max(bounds.outWidth, bounds.outHeight);
                int sample = 1;
                // The sample doubles while longest / (2 × sample) is still at least 1280, so a
                // 4000×3000 image stops at sample 2 and decodes to 2000×1500, above MAX_SIDE;
                // Luban instead picks the sample from the ratio and length of the sides.
                while (longest / (sample * 2) >= MAX_SIDE) {
                    sample *= 2;
                }
                options.inSampleSize = sample;
                // No EXIF rotation is applied here, unlike Luban, which turns JPEG images upright
                // by their orientation tag before encoding.
                bitmap = BitmapFactory.decodeFile(path, options);
            }
            if (bitmap == null) {
                copy(source, target);
                return target;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IOException("could not encode " + path);
                }
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        private static void copy(File from, File to) throws IOException {
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
