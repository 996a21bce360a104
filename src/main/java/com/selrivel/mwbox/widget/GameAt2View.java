/*
 * Runs a counted sequence of ticks on a background Timer and hands its start, each tick and its
 * end to a GameAt2Listener on the main thread. start() resets the view and posts a start message.
 * It then schedules a task that increments tick and posts either a tick or a finish message; on
 * the finish path the task cancels the timer itself through stopTimer(). The field state is the
 * only running flag: start() refuses to run while it is not -1, and stopTimer() always returns it
 * to -1. Room ids 3, 8 and 11 from GameRoomSocket change both the coin kind reported on each tick
 * and the tick period.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

import app.request.GameRoomSocket;

public class GameAt2View extends RefreshView {


    /**
     * -1 means idle. start() sets it to 1 and stopTimer() resets it, so isRunning() only tests
     * this value.
     */
    public int state = -1;


    public int coinKind;
    public int rate;
    public int target;

    public int tick;
    public Timer timer;
    public GameAt2Listener listener;

    public GameAt2View(Context context) {
        super(context);
    }


    /**
     * Listener calls run here on the main looper. They read the current target and coinKind
     * fields, not the value put in msg.obj.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10003) {
                if (listener != null) listener.onStart(target);
            } else if (msg.what == 10001) {
                if (listener != null) listener.onFinish(target);
            } else if (msg.what == 10002) {
                if (listener != null) listener.onTick(coinKind);
            }

        }
    };

    public void release() {
        // The handler is dropped before the timer is cancelled, so postMessage() discards any
        // message the timer thread sends in between.
        handler = null;
        stopTimer();
    }

    public boolean isRunning() {
        return state != -1;
    }

    public final void postMessage(int code, int value) {
        // The field is copied into a local, so a concurrent release() cannot null it between the
        // check and the send.
        Handler h = handler;
        if (h != null) {
            Message m = h.obtainMessage();
            m.what = code;
            m.obj = value;
            h.sendMessage(m);
        }
    }

    public synchronized void start(int target, int rate) {
        // A call made while a run is active is ignored rather than restarting the run. Because the
        // method is synchronized, two callers cannot both pass this check.
        if (state != -1) return;
        stopTimer();
        state = 1;
        postMessage(10003, target);
        if (timer == null) {

            // target and rate must be stored first, because getCoinType() and getSpeed() both read
            // these fields.
            this.target = target;
            this.rate = rate;
            tick = 0;
            coinKind = getCoinType();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    tick += 1;
                    // With target 0 the run always lasts three ticks: ticks 1 to 3 post 10002, and
                    // tick 4 posts 10001 and stops the timer.
                    if (GameAt2View.this.target == 0) {
                        if (tick > 3) {
                            postMessage(10001, tick);
                            stopTimer();
                        } else {
                            postMessage(10002, tick);
                        }
                    } else if (GameAt2View.this.target > 0) {
                        // Example: with target 5, ticks 1 to 5 post a tick message and tick 6
                        // finishes the run.
                        if (tick > GameAt2View.this.target) {
                            postMessage(10001, tick);
                            stopTimer();
                        } else {
                            postMessage(10002, tick);
                        }
                    }
                }
            }, 0, getSpeed());
        }
    }

    public void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            timer = null;
            state = -1;
        }
    }


    /**
     * In the rooms that getSt() matches, every tick reports kind 1. In other rooms the rate itself
     * is passed to onTick().
     */
    private int getCoinType() {
        boolean st = getSt();
        if (st) {
            return 1;
        } else {
            return rate;
        }
    }


    /**
     * Example: in a matching room the period is 1000 / 2 = 500 ms with target 0, and 250 ms with
     * rate 4. Other rooms tick every 1000 ms. In matching rooms with a nonzero target, rate must
     * lie between 1 and 1000, or the division or Timer.schedule throws.
     */
    private int getSpeed() {
        boolean st = getSt();
        if (st) {
            int target = this.target == 0 ? 2 : rate;
            return 1000 / target;
        } else {
            return 1000;
        }
    }

    public boolean getSt() {
        int roomId = GameRoomSocket.getInstance().getRoomId();
        return roomId == 3 || roomId == 8 || roomId == 11;
    }

    public void setOnGameAtListener(GameAt2Listener listener) {
        this.listener = listener;
    }

    public GameAt2View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public interface GameAt2Listener {
        void onStart(int target);

        void onFinish(int target);

        void onTick(int coinKind);
    }
}
