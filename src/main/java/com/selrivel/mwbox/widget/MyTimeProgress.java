/*
 * Counts seconds down on a horizontal progress bar. A Timer thread posts one message a second to
 * uiHandler, whose handleMessage runs tick on the looper of the thread that built the view, and
 * tick lowers remainingSeconds and redraws through showTime. The blocked flag and the shared held
 * flag both skip ticks without cancelling the Timer. The setMax override keeps maxSeconds and the
 * bar's own maximum in step, so a setMax with a new value also refills the countdown.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import listener.CountdownListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Seconds countdown shown as a draining bar in the game screens. Each tick counts down one second
 * unless the bar is blocked (auto play) or held (marked expired / stopped / timed-up / paused by
 * the screen). At zero the stop listener is told and the countdown starts over from the maximum;
 * the screen stops it or holds it from the listener.
 */
public class MyTimeProgress extends ProgressBar {
    public int maxSeconds = 60;
    public int remainingSeconds = maxSeconds;
    public boolean blocked;
    public boolean held;
    public Timer timer;
    public CountdownListener stopListener;
    /**
     * Bound to Looper.myLooper() at construction, so ticks run on the creating thread; the timer
     * null check drops messages still queued when stop ran.
     */
    public Handler uiHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (timer != null) {
                tick();
            }
        }
    };

    public MyTimeProgress(Context context) {
        this(context, null);
    }

    public MyTimeProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        showTime();
    }

    /** One second passed. */
    void tick() {
        if (blocked || held) {
            return;
        }
        remainingSeconds--;
        // The bar refills before onFinish, so the listener already sees maxSeconds and may call
        // stop or setHold itself; e.g. with max 60 from full, the 60th tick reaches 0 and refills
        // to 60.
        if (remainingSeconds <= 0) {
            remainingSeconds = maxSeconds;
            showTime();
            if (stopListener != null) {
                stopListener.onFinish();
            }
        } else {
            showTime();
        }
    }

    private void showTime() {
        setMax(maxSeconds);
        setProgress(remainingSeconds);
    }

    /** Full time in seconds; the countdown starts over from it. */
    @Override
    public synchronized void setMax(int max) {
        // Only a changed maximum refills the countdown, so showTime's repeated setMax(maxSeconds)
        // leaves remainingSeconds alone.
        if (max != maxSeconds) {
            maxSeconds = max;
            remainingSeconds = max;
        }
        super.setMax(max);
    }

    public void reset() {
        remainingSeconds = maxSeconds;
        showTime();
    }

    public synchronized void start() {
        if (timer == null) {
            // A second start while a timer exists does nothing, not even a reset; the first tick
            // comes 1000 ms after scheduling.
            reset();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread; uiHandler is read once into a local because
                    // release may null the field between the check and the send.
                    Handler handler = uiHandler;
                    if (handler != null && timer != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
            }, 1000, 1000);
        }
    }

    public void startTimer() {
        start();
    }

    /** Counts down from {@code seconds}, no longer held, starting the timer if needed. */
    public void restart(int seconds) {
        start();
        held = false;
        // Capped at maxSeconds: restart(90) with max 60 counts from 60, and a value of 1 or less
        // finishes on the next tick. start runs first because a new timer resets to full, which
        // would overwrite this value.
        remainingSeconds = Math.min(seconds, maxSeconds);
        showTime();
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void stopTimer() {
        stop();
    }

    public void setBlock(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * setHold, setExpired, setStopped, setTimeUp, setPause and setActive all write the one held
     * flag, so the last call wins: setPause(false) also clears a hold set by setExpired(true).
     */
    public void setHold(boolean hold) {
        held = hold;
    }

    public void setExpired(boolean expired) {
        held = expired;
    }

    public void setStopped(boolean stopped) {
        held = stopped;
    }

    public void setTimeUp(boolean timeUp) {
        held = timeUp;
    }

    public void setPause(boolean pause) {
        held = pause;
    }

    public void setStopTimerListener(CountdownListener listener) {
        stopListener = listener;
    }

    public void release() {
        stop();
        // With the handler gone no tick can be posted; a start after release schedules a timer
        // whose task never posts.
        uiHandler = null;
        stopListener = null;
    }

    // Names the screens call these members by.

    /** False holds the countdown (it stops counting), true lets it count again. */
    public void setActive(boolean active) {
        held = !active;
    }

    /** Counting again from the full time (true), or held (false). */
    public void show(boolean active) {
        setActive(active);
        if (active) {
            reset();
        }
    }

    public void show() {
        show(true);
    }
}
