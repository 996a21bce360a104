/*
 * Reports the soft keyboard appearing or disappearing by watching the height of the window's
 * visible frame on every global layout of the decor view. The constructor registers the listener
 * and picks the threshold from the current orientation, and detach unregisters it and clears the
 * callback and views. previousSize holds the last height accepted as a baseline.
 */
package app.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public KeyboardCallback callback;
    public View contentView;
    public boolean portrait;
    public int previousSize = 0;
    public View rootView;
    public int threshold;

    public interface KeyboardCallback {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    public KeyboardListener(Activity activity, View view, KeyboardCallback callback) {
        this.callback = callback;
        contentView = view;

        rootView = activity.getWindow().getDecorView();
        portrait = (activity.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        // Minimum change of the visible frame that counts as the keyboard appearing or disappearing
        threshold = portrait ? 200 : 100;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void detach() {
        callback = null;
        if (null != rootView) {
            ViewTreeObserver observer = rootView.getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(this);
        }
        rootView = null;
        contentView = null;
    }

    @Override
    public void onGlobalLayout() {
        if (contentView.getVisibility() == View.GONE) {
            return;
        }

        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);

        // Both orientations compare height.
        int heightDiff = rect.height();
        // A zero baseline means this is the first layout, so the height is only recorded and
        // nothing is reported.
        if (previousSize == 0) {
            previousSize = heightDiff;
            return;
        }
        if (previousSize == heightDiff) {
            return;
        }
        // Example: a baseline of 1800 and a frame of 1000 in portrait give 800 > 200, so
        // onKeyboardShown(800) fires and the baseline becomes 1000. Changes of threshold or less
        // leave the baseline untouched, so the next layout is still measured against the old
        // value.
        if (previousSize - heightDiff > threshold) {
            // Keyboard Shown
            if (callback != null) {
                callback.onKeyboardShown(previousSize - heightDiff);
            }
            previousSize = heightDiff;
        } else if (heightDiff - previousSize > threshold) {
            // Keyboard Hidden
            if (callback != null) {
                callback.onKeyboardHidden(heightDiff - previousSize);
            }
            previousSize = heightDiff;
        }
    }
}
