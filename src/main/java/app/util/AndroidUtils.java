/*
 * Static helpers whose only state is the throttle timestamps. Each throttle compares
 * SystemClock.elapsedRealtime with the last accepted time in its own static field. It records a
 * time only when it accepts, and it is synchronized on the class so two concurrent callers can't
 * both pass. The other helpers read display metrics, system services and resources from the
 * Context given, or from App.getInstance for the network check. When a service or input is
 * missing, most of them return a neutral value or do nothing.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selrivel.mwbox.app.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.cache.CacheCleaner;

/**
 * Device and misc helpers: click throttles, network state, screen sizes and density, resource
 * ids by name, keyboard and clipboard, files and screenshots.
 */
public class AndroidUtils {

    /** Shortest gap between two accepted clicks, in ms. */
    public static final long CLICK_INTERVAL = 500;
    public static final long LONG_CLICK_INTERVAL = 1000;
    public static final long REFRESH_INTERVAL = 1000;

    /**
     * Last accepted times in ms since boot, one per throttle; 0 means nothing has been accepted
     * yet, so the first call always passes.
     */
    private static long lastClickTime;
    private static long lastLongClickTime;
    private static long lastTimedClickTime;
    private static long lastRefreshTime;
    private static long lastScrollTime;

    // ---- click throttles: true means "too soon after the last accepted one, ignore it"

    public static synchronized boolean isFastClick() {
        return isFastClick(CLICK_INTERVAL);
    }

    /**
     * Rejected calls leave lastClickTime alone, so the window runs from the last accepted click:
     * after an accept at 10000, a call at 10300 is rejected and one at 10600 passes. Every caller
     * shares this one timestamp, whatever interval it passes.
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Shares lastClickTime with isFastClick, so a click accepted through any of these names blocks
     * the others for 500 ms.
     */
    public static boolean isQuickClick() {
        return isFastClick();
    }

    public static boolean isFastRepeatClick() {
        return isFastClick();
    }

    /**
     * Same rule with its own timestamp and a fixed 1000 ms, so it never interacts with
     * isFastClick.
     */
    public static synchronized boolean isFastClickLong() {
        long now = SystemClock.elapsedRealtime();
        if (lastLongClickTime != 0 && now - lastLongClickTime < LONG_CLICK_INTERVAL) {
            return true;
        }
        lastLongClickTime = now;
        return false;
    }

    /**
     * Has its own timestamp, separate from lastClickTime, with the interval chosen per call;
     * isFastClickWithin shares it.
     */
    public static synchronized boolean isClickTooFast(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastTimedClickTime != 0 && now - lastTimedClickTime < interval) {
            return true;
        }
        lastTimedClickTime = now;
        return false;
    }

    public static boolean isFastClickWithin(long interval) {
        return isClickTooFast(interval);
    }

    /**
     * The refresh and scroll throttles follow the same rule, each with its own field, so a refresh
     * does not delay a scroll or a click.
     */
    public static synchronized boolean isRefreshTooFast() {
        long now = SystemClock.elapsedRealtime();
        if (lastRefreshTime != 0 && now - lastRefreshTime < REFRESH_INTERVAL) {
            return true;
        }
        lastRefreshTime = now;
        return false;
    }

    public static synchronized boolean isScrollTooFast(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastScrollTime != 0 && now - lastScrollTime < interval) {
            return true;
        }
        lastScrollTime = now;
        return false;
    }

    // ---- network and session

    public static boolean isNetworkAvailable() {
        // Uses the application instance rather than a passed context; before that instance exists
        // the answer is false.
        Context context = App.getInstance();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Connected means the active network reports isConnected; having no active network gives
        // false.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    // ---- screen and density

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Width of a bottom panel: the shorter screen side, so it is the same in landscape game
     * screens as in portrait.
     */
    public static int getPanelWidth(Context context) {
        // On a 1080 by 2340 screen this is 1080 in portrait and in landscape alike.
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }

    public static int dpToPxRounded(Context context, float dp) {
        // Rounds half up: at density 2.75, 10 dp is 27.5 and gives 28.
        return Math.round(dpToPxFloat(context, dp));
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int pxToSp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Divides by scaledDensity, which includes the user's font scale: 40 px at 3.0 gives
        // 13.33, rounded to 13.
        return Math.round(px / metrics.scaledDensity);
    }

    public static void applyStatusBarPadding(Activity activity, View view) {
        if (activity != null && view != null) {
            ActivityUtils.addStatusBarPadding(activity, view);
        }
    }

    // ---- resources by name

    public static int getDrawableId(Context context, String name) {
        return getResId(context, name, "drawable");
    }

    public static int getMipmapId(Context context, String name) {
        return getResId(context, name, "mipmap");
    }

    /**
     * The id of the named resource, 0 when there is none.
     */
    public static int getResId(Context context, String name, String type) {
        // The name is looked up first under the running package name, then under the package of
        // the R class, for when the two differ.
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, type, com.selrivel.mwbox.R.class.getPackage().getName());
        }
        return id;
    }

    // ---- keyboard and clipboard

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view supplies a window token so the hide request
            // still targets a window.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(EditText editText, boolean show) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            // Focus is taken first because showSoftInput acts on the view that has focus.
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // A null text puts an empty clip rather than failing.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    // ---- files

    /**
     * Deletes the file, or the directory with everything in it. True when nothing is left.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // listFiles is null for a plain file, so a file skips the loop; the children's results are
        // ignored, and the final delete of a directory returns false if anything inside it was
        // left.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return deleteRecursively(file);
    }

    public static boolean deleteDir(File dir) {
        return deleteRecursively(dir);
    }

    public static void clearExternalCache(Context context) {
        // Removes the external cache directory itself, not only its contents; with no external
        // storage the dir is null and this does nothing.
        deleteRecursively(context.getExternalCacheDir());
    }

    // ---- bitmaps

    /**
     * JPEG bytes of the bitmap, the quality lowered until they fit in maxKb kilobytes (or the
     * quality reaches its floor).
     */
    public static byte[] compressBitmapToSize(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps through 100, 90 and so on down to 10, and stops there even if the bytes
        // are still too large; with maxKb 50 the limit is 51200 bytes. reset reuses the stream, so
        // only the last attempt is returned.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * Saves a game frame as name.jpg in the app cache directory, with the overlay view (score,
     * names) drawn over it scaled to the frame. Returns the file's path, "" when nothing was
     * written.
     */
    public static String saveScreenshot(Activity activity, String name, Bitmap frame, View overlay) {
        if (activity == null || frame == null) {
            return "";
        }
        try {
            // A mutable copy is needed for the Canvas, and it leaves the caller's frame untouched.
            Bitmap shot = frame.copy(Bitmap.Config.ARGB_8888, true);
            if (overlay != null && overlay.getWidth() > 0 && overlay.getHeight() > 0) {
                Canvas canvas = new Canvas(shot);
                // Scales overlay coordinates to the frame: a 960 by 540 overlay over a 1920 by
                // 1080 frame draws at 2x on both axes; a view not yet laid out (width 0) is
                // skipped.
                canvas.scale(shot.getWidth() / (float) overlay.getWidth(), shot.getHeight() / (float) overlay.getHeight());
                overlay.draw(canvas);
            }
            File dir = CacheCleaner.getCacheDir(activity);
            if (!dir.exists() && !dir.mkdirs()) {
                return "";
            }
            File file = new File(dir, name + ".jpg");
            // Any existing file of that name is replaced, and try-with-resources closes the stream
            // before the path is returned.
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure in copying, drawing or writing ends in the empty path.
            e.printStackTrace();
            return "";
        }
    }

    public static String saveBitmap(Activity activity, String name, Bitmap frame, View overlay) {
        return saveScreenshot(activity, name, frame, overlay);
    }

    public static String saveFrame(Activity activity, String name, Bitmap frame, View overlay) {
        return saveScreenshot(activity, name, frame, overlay);
    }
}
