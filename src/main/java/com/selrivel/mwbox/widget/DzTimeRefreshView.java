/*
 * Counts down from maxSeconds to zero as text such as "42s" and calls the listener at zero if the
 * view is visible. start creates a Timer whose thread sends an empty message each second to
 * uiHandler. The handler, on the looper current at construction, decrements secondsLeft and
 * redraws, so the count changes only on that thread. stopTimer cancels and clears the timer, after
 * which the handler ignores queued messages; release also nulls the handler so the task stops
 * sending.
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

public class DzTimeRefreshView extends RefreshView {
    public int maxSeconds = 60; // 倒计时秒数
    public int secondsLeft;
    public Timer timer;
    public Handler uiHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (null != timer && null != uiHandler) {
                secondsLeft--;
                // At zero the text shows 0s and the timer stops; the listener fires only while the
                // view is visible.
                if (secondsLeft <= 0) {
                    setText(String.format("%ss", 0));
                    stopTimer();
                    if (getVisibility() == VISIBLE && null != stopListener) {
                        stopListener.onFinish();
                    }
                } else {
                    setText(String.format("%ss", secondsLeft));
                }
            }
        }
    };
    public CountdownListener stopListener;

    public DzTimeRefreshView(Context context) {
        super(context);
    }

    public DzTimeRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        stopTimer();
        uiHandler = null;
    }

    public void resetCountdown() {
        // The extra second is used up by the first tick, which fires at once: with a max of 60 the
        // first text is "60s".
        secondsLeft = maxSeconds + 1;
    }

    public synchronized void start() {
        // A running timer is left alone, so a second start neither resets the count nor adds a
        // second stream of ticks.
        if (null == timer) {
            resetCountdown();
            timer = new Timer();
            // 每秒触发一次刷新显示
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The field is read once into a local because release can null it from the UI
                    // thread between the check and the send.
                    Handler h = uiHandler;
                    if (null != h) {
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

    public void setMax(int maxSeconds) {
        this.maxSeconds = maxSeconds;
        // A new max also resets the count; a running timer continues from the new value.
        resetCountdown();
    }

    public void setStopTimerListener(CountdownListener listener) {
        this.stopListener = listener;
    }

    // Names the screens call these members by.

    public void resetTimer() {
        // Only the count is reset; a started timer keeps running.
        resetCountdown();
    }

    public void startTimer() {
        start();
    }
}
