/*
 * Stores the given display cutout mode on a window's layout parameters and leaves every other
 * field unchanged.
 */
package app.display;

import android.view.WindowManager;

/**
 * 刘海屏显示模式助手
 */
public final class CutoutModeHelper {
    public static void setCutoutMode(WindowManager.LayoutParams params, int cutoutMode) {
        params.layoutInDisplayCutoutMode = cutoutMode;
    }
}
