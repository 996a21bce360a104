/*
 * A send-code label that counts down 60 seconds after startCountDown and is disabled while
 * counting. The saved label text comes back when the count ends or is cancelled. The requested
 * enabled state is held in enable and only applied when no countdown runs, so setEnable during a
 * countdown takes effect once it stops.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Send code" text that counts 60 seconds down ("59s", "58s", ...) after a send and can't be
 * clicked meanwhile; then its own text comes back and it is clickable again if enabled.
 */
public class CountDownTextView extends AppCompatTextView {

    public static final long COUNT_DOWN_MS = 60_000L;

    /**
     * Non-null exactly while a countdown runs; isCounting and the start guard depend on this.
     */
    private CountDownTimer countDownTimer;
    private CharSequence idleText;
    /**
     * The enabled state to apply when no countdown runs.
     */
    private boolean enable = true;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isCounting() {
        return countDownTimer != null;
    }

    public void startCountDown() {
        // A second start while counting is ignored, so the countdown is never reset.
        if (countDownTimer != null) {
            return;
        }
        // Captured now and put back by cancelCountDown.
        idleText = getText();
        setEnabled(false);
        countDownTimer = new CountDownTimer(COUNT_DOWN_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the seconds up: 58,400 ms left shows "59s" and 400 ms shows "1s".
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                cancelCountDown();
            }
        }.start();
    }

    /** Stops the countdown and shows the idle text again. */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            setText(idleText);
        }
        // Runs even when no timer was running, so a cancel always re-applies the requested enabled
        // state.
        setEnabled(enable);
    }

    /** Whether the text may be clicked when no countdown runs. */
    public void setEnable(boolean enable) {
        this.enable = enable;
        // During a countdown the view stays disabled; the value is applied by cancelCountDown.
        if (countDownTimer == null) {
            setEnabled(enable);
        }
    }
}
