/*
 * A text view that counts down from max in one-second steps, showing each value through format.
 * The Timer thread only posts an empty message each second. The Handler, running on the looper of
 * the thread that built the view, decrements remaining and shows it. At zero it stops the timer
 * and calls the CountdownListener if the view is visible. configure and setCountdown set max and
 * format and reset the count, but only startTimer starts counting.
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
public class TimeRefreshView extends RefreshView {
    public int max = 60, remaining;
    /**
     * format has no default, so set it through configure or setCountdown before startTimer.
     */
    public String format;
    public Timer timer;
    public CountdownListener stopTimerListener;
    /**
     * Looper.myLooper() ties the Handler to the looper of the thread that constructs the view, so
     * handleMessage runs there.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (getTimer() != null && getMessageHandler() != null) {
                // The count changes here, on the Handler's thread, so it advances only as messages
                // are handled. With max 60, remaining starts at 61, the first message shows 60 and
                // the 61st shows 0 and finishes.
                setRemaining(getRemaining() - 1);
                setSpannableText(String.format(getFormat(), getRemaining()));
                if (getRemaining() <= 0) {
                    // Stopping before the listener leaves timer null, so the listener can call
                    // startTimer to begin again.
                    stopTimer();
                    if (getVisibility() == VISIBLE && getStopTimerListener() != null) {
                        getStopTimerListener().onFinish();
                    }
                }
            }
        }
    };

    public TimeRefreshView(Context context) {
        super(context);
    }

    public TimeRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        // 停止倒计时
        stopTimer();
        handler = null;
    }

    public void resetCount() {
        // 初始化倒计时
        setRemaining(max + 1);
    }

    /**
     * configure neither starts nor stops the timer.
     */
    public void configure(int max, String format) {
        this.max = max;
        this.format = format;
        resetCount();
    }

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
                        messageHandler.sendEmptyMessage(0);
                    }
                }
            }, 0, 1000);
        }
    }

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

    private Timer getTimer() {
        return timer;
    }

    private CountdownListener getStopTimerListener() {
        return stopTimerListener;
    }

    private Handler getMessageHandler() {
        return handler;
    }

    // Names the screens call these members by.

    public void setCountdown(int max, String format) {
        configure(max, format);
    }
}
