/*
 * Turns presses on this image into a press, a one-second tick stream and a release. byPan is false
 * for the view's own long press and true for beginPress and endPress called from elsewhere. A long
 * click starts ticking and reports onPress; up or cancel after it stops ticking and reports
 * onRelease. Plain clicks reach onClick only when no release happened in the last 600 ms.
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

/**
 * 有连续事件的View
 */
public class MgcLongImageView extends AppCompatImageView {
    private LongEventListener eventListener;
    /**
     * Time of the last release in wall-clock milliseconds; it stays 0 until the first release,
     * which makes isRecentTap false.
     */
    private long lastTouchTime = 0;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean longPressed;
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (eventListener != null) {
                eventListener.onTick();
            }
            if (handler != null && tickRunnable != null) {
                handler.postDelayed(tickRunnable, 1000);
            }
        }
    };

    public MgcLongImageView(@NonNull Context context) {
        this(context, null);
    }

    public MgcLongImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MgcLongImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void handleClick(View v) {
        longPressed = false;
        // Example: a release at 10000 and a click at 10300 give a difference of 300, so the click
        // is dropped; a click at 10700 gets through.
        if (eventListener != null && !isRecentTap(600)) {
            stopTicking();
            eventListener.onClick(false);
        }
    }

    private boolean handleLongClick(View v) {
        if (eventListener != null) {
            // Posting queues the first tick, so onPress, called next on the same main thread,
            // reaches the listener before it.
            startTicking();
            longPressed = true;
            eventListener.onPress(false);
        }
        return true;
    }

    private void startTicking() {
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    /*
     * 距上次抬手的时间差在 (0, debounce) 之内时返回 true
     * @param debounce 防抖时间
     * */
    public boolean isRecentTap(long debounce) {
        long differ = System.currentTimeMillis() - lastTouchTime;
        // A negative difference, as after the clock is set back, counts as not recent.
        return differ > 0 && differ < debounce;
    }

    public void release() {
        try {
            stopTicking();
            handler = null;
            tickRunnable = null;
            longPressed = false;
            eventListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This path leaves longPressed alone, so the touch handler does not end the press; endPress
     * does.
     */
    public void beginPress() {
        if (eventListener != null) {
            startTicking();
            eventListener.onPress(true);
        }
    }

    public void endPress() {
        if (eventListener != null) {
            lastTouchTime = System.currentTimeMillis();
            stopTicking();
            eventListener.onRelease(true);
        }
    }

    public void stopTicking() {
        // Guarded so that calls after release, which clears both fields, do nothing.
        if (handler != null && tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        //抬手或取消时结束长按
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            if (longPressed && eventListener != null) {
                longPressed = false;
                lastTouchTime = System.currentTimeMillis();
                stopTicking();
                eventListener.onRelease(false);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnGameLongEventListener(LongEventListener eventListener) {
        this.eventListener = eventListener;
        setOnClickListener(this::handleClick);
        setOnLongClickListener(this::handleLongClick);
    }

    public interface LongEventListener {
        void onTick();

        void onPress(boolean byPan);

        void onRelease(boolean byPan);

        void onClick(boolean byPan);
    }
}
