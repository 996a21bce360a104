/*
 * Turns a long press on this image into a repeating tick stream, and a plain click into one burst
 * of callbacks. After setOnGameLongEventListener installs the click handlers, a long press reports
 * onCycleComplete and onEventEnd. It then posts a self-repeating runnable on the main looper that
 * calls onTick every 120 ms, or every 150 ms when setQh(true) is set, and calls onCycleComplete on
 * every seventh run. Lifting or cancelling the touch stops it and reports onEventEnd again.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class MgcLongImageKzlnView extends AppCompatImageView {
    private KzlnLongEventListener eventListener;
    private boolean qhEnabled, longPressed;
    /**
     * Counts runs between onCycleComplete calls; it is not reset when ticking stops, so a new
     * press continues the count.
     */
    private int tickCount = 0;
    private Handler tickHandler = new Handler(Looper.getMainLooper());
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (eventListener != null) {
                // Runs 1 to 6 raise the count from 0 to 6; run 7 sees 6, resets it and reports a
                // completed cycle, and onTick still follows in the same run.
                if (tickCount >= 6) {
                    tickCount = 0;
                    eventListener.onCycleComplete();
                } else {
                    tickCount++;
                }
                eventListener.onTick();
            }
            // Reposts itself; the null checks end the loop once release has cleared the handler or
            // the runnable.
            if (tickHandler != null && tickRunnable != null) {
                tickHandler.postDelayed(tickRunnable, qhEnabled ? 150 : 120);
            }
        }
    };

    public MgcLongImageKzlnView(@NonNull Context context) {
        this(context, null);
    }

    public MgcLongImageKzlnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MgcLongImageKzlnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void stopTicking() {
        tickHandler.removeCallbacks(tickRunnable);
    }

    public final void handleClick(View v) {
        if (eventListener != null) {
            stopTicking();
            longPressed = false;
            eventListener.onCycleComplete();
            eventListener.onEventEnd();
            eventListener.onTick();
        }
    }

    public final boolean handleLongClick(View v) {
        if (eventListener != null) {
            longPressed = true;
            eventListener.onCycleComplete();
            eventListener.onEventEnd();
            startTicking();
        }
        // Returning true consumes the long click, so no click follows it when the finger lifts.
        return true;
    }

    public void release() {
        try {
            stopTicking();
            tickHandler = null;
            tickRunnable = null;
            longPressed = false;
            eventListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resumeTicking() {
        if (eventListener != null) {
            startTicking();
        }
    }

    public final void startTicking() {
        // Removing first keeps repeated calls from running two loops at once.
        tickHandler.removeCallbacks(tickRunnable);
        tickHandler.post(tickRunnable);
    }

    public void pauseTicking() {
        if (eventListener != null) {
            stopTicking();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)) {
            //抬手或取消时结束长按
            if (longPressed && eventListener != null) {
                stopTicking();
                eventListener.onEventEnd();
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnGameLongEventListener(KzlnLongEventListener eventListener) {
        this.eventListener = eventListener;
        setOnClickListener(v -> handleClick(v));
        setOnLongClickListener(v -> handleLongClick(v));
    }

    public void setQh(boolean qhEnabled) {
        this.qhEnabled = qhEnabled;
    }

    public interface KzlnLongEventListener {
        void onCycleComplete();

        void onEventEnd();

        void onTick();
    }
}
