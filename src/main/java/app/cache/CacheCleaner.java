/*
 * Provides the app's image working directory under the cache directory, captures views as bitmaps,
 * saves bitmaps to the app's Pictures directory and turns a picked image uri into a readable file
 * path. getCacheDir is the base: getDir, getImageCacheDir and getTempDirectory all return it,
 * getExternalDir falls back to it, and getPathFromUri writes its copies into it. Every method is
 * static and keeps no state, so a directory that was deleted is created again on the next call.
 */
package app.cache;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's working directories (screenshots, compressed images), which the screens wipe after an
 * upload, and the view capture / picture saving the share screens use.
 */
public class CacheCleaner {

    /**
     * Name of the subdirectory, used in both the internal and the external cache directory.
     */
    public static final String CACHE_DIR_NAME = "image_cache";

    /**
     * The directory game screenshots and compressed pictures are written to.
     */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; a failure only shows up when a file is later
            // written into the directory.
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDir(Context context) {
        return getCacheDir(context);
    }

    public static File getImageCacheDir(Context context) {
        return getCacheDir(context);
    }

    public static File getTempDirectory(Context context) {
        return getCacheDir(context);
    }

    /**
     * The external cache directory, or the internal one when there is no external storage.
     */
    public static File getExternalDir(Context context) {
        File external = context.getExternalCacheDir();
        if (external == null) {
            return getCacheDir(context);
        }
        File dir = new File(external, CACHE_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The view as drawn now, or null when it has no size yet.
     */
    public static Bitmap captureView(View view) {
        // A view that has not been laid out has a width or height of 0, which Bitmap.createBitmap
        // rejects with an exception, so null is returned first.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 keeps transparency and uses 4 bytes per pixel, e.g. about 8 MB for a 1080 by
        // 1920 view.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap getViewBitmap(View view) {
        return captureView(view);
    }

    /**
     * Saves the picture as name.jpg/.png in the app's Pictures directory and tells the media
     * scanner about it, so it shows in the gallery. Throws when it can't be written.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String name, Bitmap.CompressFormat format) throws IOException {
        if (bitmap == null) {
            throw new IOException("no picture");
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Fallback when the external files directory is unavailable: the same Pictures
            // subdirectory under the internal files directory.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        // PNG gets .png and every other format gets .jpg. A file with the same name is overwritten
        // by the new stream.
        String suffix = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(dir, name + suffix);
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest setting for lossy formats; PNG ignores it.
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("can't encode " + file);
            }
        }
        // The scan runs without a callback, so the file is returned before the scan finishes.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file;
    }

    /**
     * A file path for a picked image: the media store's DATA column when it has one, otherwise a
     * copy of the content in the cache directory. Null when the uri can't be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already carries the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // The DATA path is used only when the column exists, is non-null and names a file
                // that exists; any other case falls through to the copy.
                if (index >= 0 && cursor.getString(index) != null && new File(cursor.getString(index)).exists()) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
            // not a media store uri: copied below
        }
        // The timestamp keeps successive picks from overwriting one another. Copies stay in the
        // cache directory until it is cleared.
        File copy = new File(getCacheDir(context), "pick_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
