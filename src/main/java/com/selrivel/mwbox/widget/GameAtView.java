/*
 * Counts ticks on a background Timer and turns start, tick and finish messages into GameAtListener
 * calls through a Handler. The tick period depends only on target and rate. The field state guards
 * against overlapping runs: start() sets it, and stopTimer() clears it, whether called by the
 * caller or by the timer task when the count runs out. The methods at the end are aliases that
 * forward to start(), stopTimer(), isRunning() and setSpannableText().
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

public class GameAtView extends RefreshView {

    public int target;
    public int rate;

    public int tick;
    public Timer timer;
    public GameAtListener listener;
    public int state = -1;

    public GameAtView(Context context) {
        super(context);
    }


    /**
     * The handler is bound to the looper of the thread that constructs the view, so callbacks run
     * on that thread. onTick() takes no argument, and onStart() and onFinish() receive the target
     * field.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10003) {
                if (listener != null) listener.onStart(target);
            } else if (msg.what == 10001) {
                if (listener != null) listener.onFinish(target);
            } else if (msg.what == 10002) {
                if (listener != null) listener.onTick();
            }

        }
    };


    private void postMessage(int code, int value) {
        Handler h = handler;
        if (h != null) {
            Message m = h.obtainMessage();
            m.what = code;
            m.obj = value;
            h.sendMessage(m);
        }
    }


    public void release() {
        // Clearing the handler first means any message the timer thread posts after this point is
        // dropped in postMessage().
        handler = null;
        stopTimer();
    }

    public boolean isRunning() {
        return state != -1;
    }

    public synchronized void start(int target, int rate) {
        // Being synchronized, only one caller can pass this check and begin a run; any later call
        // is ignored until stopTimer() resets state.
        if (state != -1) return;
        stopTimer();
        state = 1;
        postMessage(10003, target);
        if (timer == null) {
            this.target = target;
            this.rate = rate;
            tick = 0;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    tick += 1;
                    // With target 0 the run lasts three ticks: ticks 1 to 3 post 10002, and tick 4
                    // posts 10001 and stops the timer.
                    if (GameAtView.this.target == 0) {
                        if (tick > 3) {
                            postMessage(10001, tick);
                            stopTimer();
                        } else {
                            postMessage(10002, tick);
                        }
                    } else if (GameAtView.this.target > 0) {
                        if (tick > GameAtView.this.target) {
                            postMessage(10001, tick);
                            stopTimer();
                        } else {
                            postMessage(10002, tick);
                        }
                    }
                }
            }, 0, 1000 / ((target == 0) ? 2 : rate));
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
            // These fields are reset even if cancel() throws, so the next start() is never
            // blocked.
            timer = null;
            state = -1;
        }
    }


    public void setOnGameAtListener(GameAtListener listener) {
        this.listener = listener;
    }

    public GameAtView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public interface GameAtListener {
        void onStart(int target);

        void onFinish(int target);

        void onTick();
    }

    // Names the screens call these members by.

    public boolean isAuto() {
        return isRunning();
    }

    public boolean isAutoCoin() {
        return isRunning();
    }

    public void startAuto(int target, int rate) {
        start(target, rate);
    }

    public void stop() {
        stopTimer();
    }

    public void stopAuto() {
        stopTimer();
    }

    public void setLabel(String text) {
        setSpannableText(text);
    }

    public void setTitle(String text) {
        setSpannableText(text);
    }
}
