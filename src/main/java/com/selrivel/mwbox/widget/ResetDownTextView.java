/*
 * A text view that counts down once per second from 60, showing each remaining value through
 * countingFormat, and when it reaches zero shows finishText, then hides and disables itself.
 * startCountdown resets the counter, shows the first value and posts one delayed message to a
 * Handler bound to the constructing thread's looper. Each handled message decrements the counter,
 * shows it, and posts the next message until zero, when finishCountdown runs. The counting flag
 * stays set for the whole run, so startCountdown and setEnable do nothing until it ends.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import com.selrivel.mwbox.R;

public class ResetDownTextView extends AppCompatTextView {

    public static final int defaultSeconds = 60;

    /**
     * Decremented before display, so with the default format the view shows "60S", then "59S" one
     * second later, and so on; 60 ticks reach zero.
     */
    public int seconds = defaultSeconds;

    /**
     * True from startCountdown until the final tick or finishCountdown.
     */
    public boolean counting = false;

    /**
     * Receives the remaining seconds as its only argument.
     */
    public String countingFormat = "%sS";
    public String finishText;


    /**
     * No attributes are read here, so finishText stays null and the default format is used.
     */
    public ResetDownTextView(Context context) {
        super(context);
        initTimer();
    }

    public ResetDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResetDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both format and finish text come from XML attributes; a missing format attribute keeps
        // countingFormat at "%sS".
        TypedArray t = context.getTheme().obtainStyledAttributes(attrs, R.styleable.X0, defStyleAttr, 0);
        String format = t.getString(R.styleable.X0_countingFormat);
        if (format != null) {
            countingFormat = format;
        }
        finishText = t.getString(R.styleable.X0_finishText);
        t.recycle();
        initTimer();
    }

    /**
     * Every tick is a message with what 0, which is also what stopTimer removes.
     */
    public Handler timerHandler;

    private void initTimer() {
        try {
            timerHandler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // On the tick that takes seconds from 1 to 0, "0S" is set and then replaced at
                    // once by finishText below.
                    setText(String.format(countingFormat, --seconds));
                    if (seconds <= 0) {
                        counting = false;
                        setText(finishText);
                        // finishCountdown also removes any pending tick, so the chain ends here.
                        finishCountdown();
                    } else {
                        // Each tick posts exactly one successor, so only one chain of ticks runs
                        // at a time.
                        timerHandler.sendMessageDelayed(timerHandler.obtainMessage(0), 1000);
                    }
                }
            };
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stopTimer() {
        try {
            if (timerHandler != null) {
                timerHandler.removeMessages(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始计时
     */
    public void startCountdown() {
        try {
            // A second call during a run would otherwise start a second message chain and double
            // the tick rate.
            if (counting) {
                return;
            }
            counting = true;
            seconds = defaultSeconds;
            this.setEnabled(true);
            setText(String.format(countingFormat, seconds));
            // If this throws, the catch below clears counting so a later call can retry.
            timerHandler.sendMessageDelayed(timerHandler.obtainMessage(0), 1000);
        } catch (Exception e) {
            counting = false;
            e.printStackTrace();
        }
    }

    /**
     * 停止定时
     */
    public void finishCountdown() {
        // Nothing in startCountdown restores visibility, so a caller must make the view visible
        // again before restarting.
        this.setVisibility(View.GONE);
        counting = false;
        this.setEnabled(false);
        setText(finishText);
        stopTimer();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setEnable(boolean enable) {
        try {
            // Calls made while counting are dropped; the enabled state is set by startCountdown
            // and finishCountdown instead.
            if (counting) {
                return;
            }
            this.setEnabled(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
