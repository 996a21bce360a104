/*
 * Counts down a limited-time offer in a dialog using an Android CountDownTimer. showLimit opens
 * the dialog, replaces any running timer, writes the remaining time at once and then once a
 * second. The timer's onFinish dismisses the dialog. dismiss cancels and clears the timer so it
 * stops ticking.
 */
package limit;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.RefreshView;

import java.util.Locale;

import app.base.BaseDialog;

/**
 * 限时游戏提示: shows how long the limited-time offer (GameLimitationBean) still runs, counting
 * down from the server time to the offer's end time, and closes itself when it ends.
 */
public class LimitationDialog extends BaseDialog {

    public RefreshView timeView;
    /**
     * Holds the current timer; it is null before the first showLimit and after dismiss.
     */
    public CountDownTimer timer;

    public LimitationDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.DialogCenter);
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_limitation);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        timeView = findViewById(R.id.limit_time);
        findViewById(R.id.limit_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * sysTime and endTime are server milliseconds; the time left is endTime - sysTime.
     */
    public void showLimit(long sysTime, long endTime) {
        // show() comes first so that onCreate has found timeView before it is written.
        show();
        // Only one timer runs; calling showLimit again restarts the count with the new times.
        if (timer != null) {
            timer.cancel();
        }
        // An end time already passed gives 0, so the timer finishes at once and closes the dialog.
        long left = Math.max(0, endTime - sysTime);
        // The text is written now so it is correct before the timer's first tick.
        timeView.setSpannableText(String.format(getString(R.string.limitation_remaining), formatTime(left)));
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeView.setSpannableText(String.format(getString(R.string.limitation_remaining), formatTime(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        timer.start();
    }

    /**
     * HH:mm:ss, hours not wrapped at 24.
     */
    public static String formatTime(long millis) {
        // Example: 90,061,000 ms is 90,061 s, shown as 25:01:01.
        long seconds = millis / 1000;
        // Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    public void dismiss() {
        // Cancelling first stops any later tick from writing to a closed dialog, and setting the
        // field to null marks that no timer runs.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.dismiss();
    }
}
