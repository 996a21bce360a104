/*
 * Turns a press on an image into a repeating tick. A touch down calls onStart, then posts onTick
 * to run on the next loop pass and again every delayMillis. Lifting the finger or cancelling the
 * gesture calls onStop and ends the ticks. A Handler on the constructing thread's looper reposts
 * the same runnable after each tick, so configure must set delayMillis and the listener before a
 * press, and release clears them for good.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可以记录长按的图片控件
 */
public class GameStopLongImageView extends AppCompatImageView {
    /**
     * handler and tickRunnable become null after release, and every method that uses them checks
     * for that first.
     */
    public Handler handler;
    public Runnable tickRunnable;
    public PressListener listener;
    public long delayMillis;
    public boolean running;
    public GameStopLongImageView(@NonNull Context context) {
        this(context, null);
    }

    public GameStopLongImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameStopLongImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Looper.myLooper() returns the looper of the thread that creates the view, so every tick
        // runs on that thread.
        handler = new Handler(Looper.myLooper());
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onTick();
                // Reposting itself is what forms the loop, and removeCallbacks in stopTicking or
                // release breaks it. A delayMillis of 0 reposts with no delay at all.
                if (handler != null && tickRunnable != null)
                    handler.postDelayed(tickRunnable, delayMillis);
            }
        };
    }

    /**
     * 启动倒计时
     */
    private void startTicking() {
        if (handler == null || tickRunnable == null)
            return;
        if (listener != null)
            listener.onStart();
        running = true;
        // Removing pending callbacks first keeps a second ACTION_DOWN from running two tick chains
        // side by side.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    private void stopTicking() {
        if (listener != null)
            listener.onStop();
        running = false;
        if (handler != null && tickRunnable != null)
            handler.removeCallbacks(tickRunnable);
    }

    /**
     * 释放资源
     */
    public void release() {
        try {
            running = false;
            listener = null;
            if (handler != null && tickRunnable != null)
                handler.removeCallbacks(tickRunnable);
            handler = null;
            tickRunnable = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, a delayMillis of 200 gives one onTick right after the press and then about five
     * per second while the finger stays down.
     */
    public void configure(int delayMillis, PressListener listener) {
        this.delayMillis = delayMillis;
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            // ACTION_MOVE and all other actions fall through to the default handling and leave the
            // ticking as it is.
            if (event.getAction() == MotionEvent.ACTION_CANCEL ||
                    event.getAction() == MotionEvent.ACTION_UP) {
                if (running)
                    stopTicking();
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startTicking();
                // Returning true on down claims the gesture, which is what makes the view receive
                // the matching UP or CANCEL.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /* --------------------------------------------------- 倒计时监听回调 --------------------------------------------------- */

    public interface PressListener {
        /**
         * 开始倒计时
         */
        void onStart();

        /**
         * 倒计时事件
         */
        void onTick();

        /**
         * 停止倒计时
         */
        void onStop();
    }
}
