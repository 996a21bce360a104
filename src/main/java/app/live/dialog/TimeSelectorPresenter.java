/*
 * Minute picker of the live deposit dialog. showSelector closes any earlier picker, builds a wheel
 * of minutes inside an AlertDialog and, when OK is pressed, passes the chosen minute together with
 * the mode it was opened for. onDestroy closes the picker and forgets it; showSelector calls it
 * too, so at most one picker is open at a time.
 */
package app.live.dialog;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.NumberPicker;

import com.selrivel.mwbox.base.BaseActivity;

/**
 * Minute picker of the live deposit dialog: shows a wheel of minutes and hands the chosen minute,
 * with the tab (mode) that asked, to the callback.
 */
public class TimeSelectorPresenter {
    public interface OnTimeSelected {
        void onSelected(int mode, int minute);
    }

    public final BaseActivity activity;
    /** Bottom sheet when true, as the deposit dialog itself. */
    public final boolean fullScreen;
    public final OnTimeSelected callback;
    public AlertDialog dialog;

    public TimeSelectorPresenter(BaseActivity activity, boolean fullScreen, OnTimeSelected callback) {
        this.activity = activity;
        this.fullScreen = fullScreen;
        this.callback = callback;
    }

    public void showSelector(int mode) {
        if (activity == null || activity.isFinishing()) return;
        // Closes any picker that is still open, so that repeated taps do not stack dialogs.
        onDestroy();
        NumberPicker picker = new NumberPicker(activity);
        // The minutes range from 1 to 59; the wheel starts at 1 when nothing is turned.
        picker.setMinValue(1);
        picker.setMaxValue(59);
        dialog = new AlertDialog.Builder(activity)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> callback.onSelected(mode, picker.getValue()))
                .create();
        // With fullScreen, the dialog sits at the bottom of the screen, as the deposit dialog
        // does.
        if (fullScreen && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
