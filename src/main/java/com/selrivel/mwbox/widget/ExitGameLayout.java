/*
 * Counts down maxSeconds in a child text view as "NS" and calls the listener when the count runs
 * out while the view is visible. The Timer thread sends an empty message each second unless
 * blocked. The handler, on the looper current at construction, decrements and redraws, so
 * remainingSeconds changes only on that thread. At zero the timer stops and the text goes back to
 * the full time. The alias methods at the end call start, stopTimer, resetCountdown or
 * limitRemaining.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import listener.CountdownListener;

import com.selrivel.mwbox.R;

import java.util.Timer;
import java.util.TimerTask;

public class ExitGameLayout extends LinearLayout {
    public AppCompatTextView timeTextView;
    public int remainingSeconds;
    public int maxSeconds = 60; // 倒计时秒数
    public CountdownListener stopListener;
    public Timer timer;
    public boolean blocked = false; // 挂起
    public Handler uiHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (null != timer && null != uiHandler) {
                remainingSeconds--;
                if (remainingSeconds <= 0) {
                    // The timer stops at zero even when the view is hidden; only the text and the
                    // listener depend on visibility.
                    stopTimer();
                    if (getVisibility() == VISIBLE) {
                        // After finishing, the text shows the full maxSeconds rather than zero.
                        timeTextView.setText(String.format("%sS", maxSeconds));
                        if (null != stopListener) {
                            stopListener.onFinish();
                        }
                    }
                } else {
                    timeTextView.setText(String.format("%sS", remainingSeconds));
                }
            }
        }
    };

    public ExitGameLayout(Context context) {
        super(context);
    }

    public ExitGameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExitGameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void release() {
        stopTimer();
        uiHandler = null;
    }

    public void resetCountdown() {
        // The first tick fires at once and uses up the extra second, so with a max of 60 the first
        // text is "60S".
        remainingSeconds = maxSeconds + 1;
    }

    public void limitRemaining() {
        // This only affects a running timer, because start resets a stopped one to the full time.
        if (remainingSeconds > 5) {
            remainingSeconds = 5;
        }
    }

    public synchronized void start() {
        if (null == timer) {
            resetCountdown();
            timer = new Timer();
            // 每秒触发一次刷新显示
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Handler h = uiHandler;
                    // While blocked the timer keeps running but sends nothing, so the count
                    // freezes until setBlock(false).
                    if (!blocked && null != h && null != timer) {
                        h.sendEmptyMessage(0);
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * 关闭倒计时
     */
    public void stopTimer() {
        try {
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The handler writes to this view, so it must be present before the first tick.
        timeTextView = findViewById(R.id.J5);
    }

    public void setBlock(boolean clock) {
        this.blocked = clock;
    }

    public void setMax(int maxSeconds) {
        this.maxSeconds = maxSeconds;
        // A running timer continues from the new full time.
        resetCountdown();
    }

    public void setStopTimerListener(CountdownListener listener) {
        this.stopListener = listener;
    }

    // Names the screens call these members by.

    public void startTimer() {
        // Both start aliases do nothing while a timer is already running.
        start();
    }

    public void startTime() {
        start();
    }

    /** Stops the countdown where it is; start() begins it again from the full time. */
    public void pause() {
        stopTimer();
    }

    public void pauseTimer() {
        stopTimer();
    }

    public void collapse() {
        stopTimer();
    }

    public void stop() {
        // Every stop alias keeps remainingSeconds, but start resets it, so stopping can't be
        // resumed.
        stopTimer();
    }

    public void stopTime() {
        stopTimer();
    }

    public void reset() {
        // Resetting while running makes the next tick show the full time again: with a max of 60
        // the count becomes 61 and the next text is "60S".
        resetCountdown();
    }

    public void resetTime() {
        resetCountdown();
    }

    /** A card in play shortens the wait (see limitRemaining). */
    public void showCard() {
        limitRemaining();
    }

    public void showCardTip() {
        limitRemaining();
    }
}
