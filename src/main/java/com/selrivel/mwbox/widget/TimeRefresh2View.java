/*
 * A text view that counts down whole seconds from max and can restart itself. startTimer resets
 * the count and schedules a Timer whose thread decrements remaining each second and posts an empty
 * message. The main-looper Handler then shows remaining through format, or shows endText once the
 * count reaches zero. At zero it stops the timer and calls the CountdownListener if the view is
 * visible. Whether the timer is stopped before or after the listener depends on repeat.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import listener.CountdownListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 时间文本
 */
public class TimeRefresh2View extends RefreshView {
    /**
     * remaining starts at max + 1 because the first run, at delay 0, decrements before anything is
     * shown. With max 60 it goes 61 to 60 and shows "60S", and 60 ticks later it reaches 0 and
     * shows endText.
     */
    public int max = 60, remaining;
    public boolean repeat = true;
    /**
     * format receives the int remaining as its only argument; the default "%sS" turns 60 into
     * "60S".
     */
    public String format = "%sS";
    public String endText;
    public Timer timer;
    public CountdownListener stopTimerListener;
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Ticks queued before stopTimer or release are dropped here, because timer or handler
            // is null by then.
            if (getTimer() != null && getMessageHandler() != null) {
                // When the listener is present and the view is visible, the timer is stopped before
                // the listener if repeat is set, so the listener may start it again, and after the
                // listener otherwise. Either way the listener is called once at zero.
                if (getRemaining() <= 0) {
                    setSpannableText(getEndText());
                    if (getVisibility() == VISIBLE && getStopTimerListener() != null) {
                        if (isRepeat()) {
                            stopTimer();
                        }
                        getStopTimerListener().onFinish();
                        if (!isRepeat()) {
                            stopTimer();
                        }
                    } else {
                        stopTimer();
                    }
                } else {
                    setSpannableText(String.format(getFormat(), getRemaining()));
                }
            }
        }
    };

    public TimeRefresh2View(Context context) {
        super(context);
    }

    public TimeRefresh2View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        // 停止倒计时
        stopTimer();
        handler = null;
    }

    /**
     * setMax and configure also call this, so changing max while running restarts from the new max
     * on the next tick without a new timer.
     */
    public void resetCount() {
        // 初始化倒计时
        setRemaining(max + 1);
    }

    public void configure(boolean repeat, int max, String format, String endText) {
        this.repeat = repeat;
        this.max = max;
        this.format = format;
        this.endText = endText;
        resetCount();
    }

    /**
     * synchronized keeps two concurrent calls from creating two timers; a running timer keeps its
     * count, because resetCount runs only when a new timer is made.
     */
    public synchronized void startTimer() {
        if (timer == null) {
            // 初始化倒计时
            resetCount();
            // 定时器
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Handler messageHandler = getMessageHandler();
                    if (messageHandler != null) {
                        // The count changes on the timer thread before posting, so the Handler
                        // only reads it.
                        setRemaining(getRemaining() - 1);
                        messageHandler.sendEmptyMessage(0);
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * Nulling timer makes the Handler ignore queued ticks and lets startTimer create a fresh
     * timer.
     */
    public void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMax(int max) {
        this.max = max;
        resetCount();
    }

    public void setStopTimerListener(CountdownListener stopTimerListener) {
        this.stopTimerListener = stopTimerListener;
    }

    private int getRemaining() {
        return remaining;
    }

    private void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    private String getFormat() {
        return format;
    }

    private boolean isRepeat() {
        return repeat;
    }

    private String getEndText() {
        return endText;
    }

    private Timer getTimer() {
        return timer;
    }

    private CountdownListener getStopTimerListener() {
        return stopTimerListener;
    }

    private Handler getMessageHandler() {
        return handler;
    }

}
