/*
 * Counts seconds down as text such as "15S". A Timer thread posts one message a second to
 * uiHandler, and tick, on the handler's looper, lowers remainingSeconds and rewrites the text. The
 * running and blocked flags skip ticks while the Timer keeps firing; only stop cancels it. setMax
 * and reset refill to maxSeconds, restart also clears a pause and makes sure a timer runs, and
 * release cuts off the handler and listener.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import listener.CountdownListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Seconds countdown shown as "15S" in the game screens. A tick only counts down while the view is
 * running and not blocked. At zero the stop listener is told; a looping countdown then starts over
 * from the maximum, otherwise it stops.
 */
public class MyTimeTextView extends AppCompatTextView {
    public int maxSeconds = 90;
    public int remainingSeconds = maxSeconds;
    public boolean running = true;
    public boolean blocked = false;
    public boolean loop = false;
    public Timer timer;
    public CountdownListener stopListener;
    /**
     * Uses the looper of the constructing thread; messages arriving after stop find timer null and
     * are dropped.
     */
    public Handler uiHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (timer != null) {
                tick();
            }
        }
    };

    public MyTimeTextView(Context context) {
        super(context);
    }

    public MyTimeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTimeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** One second passed: counts down and handles the end of the countdown. */
    void tick() {
        if (!running || blocked) {
            return;
        }
        remainingSeconds--;
        // Example with max 3 and loop off: three ticks go 3, 2, 1, 0, the timer is cancelled, the
        // text shows 0S, then onFinish runs. With loop on, the third tick refills to 3 and
        // counting goes on.
        if (remainingSeconds <= 0) {
            if (loop) {
                remainingSeconds = maxSeconds;
            } else {
                // stop comes before onFinish, so the listener may call restart or start to begin a
                // fresh timer.
                stop();
                remainingSeconds = 0;
            }
            showTime();
            if (stopListener != null) {
                stopListener.onFinish();
            }
        } else {
            showTime();
        }
    }

    private void showTime() {
        setText(String.format("%sS", remainingSeconds));
    }

    /**
     * Any new maximum also discards the time left.
     */
    public void setMax(int maxSeconds) {
        this.maxSeconds = maxSeconds;
        reset();
    }

    /** Back to the full time; a running timer keeps running. */
    public void reset() {
        remainingSeconds = maxSeconds;
        showTime();
    }

    public void resetTime() {
        reset();
    }

    public synchronized void start() {
        // With a timer already present nothing happens, so a running countdown is not reset by
        // start.
        if (timer == null) {
            reset();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Copied to a local because release may null the field on the UI thread while
                    // this runs on the Timer thread.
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

    public void startTime() {
        start();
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

    public void stopTime() {
        stop();
    }

    /** Pauses (false) or resumes (true) the countdown without stopping the timer. */
    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setCounting(boolean counting) {
        setRunning(counting);
    }

    /** Counts down again from the full time, running. */
    public void restart() {
        // reset is needed for an already running timer, since start then changes nothing.
        reset();
        running = true;
        start();
    }

    public void setBlock(boolean blocked) {
        this.blocked = blocked;
    }

    public void setLoop(boolean loop) {
        // Read only when the count reaches zero, so it can be changed mid-countdown.
        this.loop = loop;
    }

    public void setStopTimerListener(CountdownListener listener) {
        this.stopListener = listener;
    }

    public void release() {
        stop();
        uiHandler = null;
        stopListener = null;
    }
}
