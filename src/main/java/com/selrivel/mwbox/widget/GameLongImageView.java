/*
 * Image view that repeats a tick callback while a finger holds it down, with onDown() and onUp()
 * around the hold. Pressing posts ticker at once; ticker calls onTick() and reposts itself every
 * delay milliseconds, and lifting or cancelling removes it. longPressing records whether a hold is
 * active, so onUp() fires only for a hold this view started. setup() supplies the delay and
 * listener, and startLongPress() and endPress() drive the same cycle from code.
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

public class GameLongImageView extends AppCompatImageView {

    public boolean longPressing;
    public GameLongImageListener listener;
    public Handler handler = new Handler(Looper.myLooper());
    /**
     * This is set by setup(). Until then it is 0, so ticks repeat with no pause between them.
     */
    public long delay;

    public GameLongImageView(@NonNull Context context) {
        this(context, null);
    }

    public GameLongImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameLongImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onTick();
            // Both fields are checked so that a tick already queued when release() runs ends the
            // chain instead of reposting.
            if (handler != null && ticker != null) {
                handler.postDelayed(ticker, delay);
            }
        }
    };


    private void beginPress() {
        if (handler != null && ticker != null) {
            longPressing = true;
            // Removing before posting keeps only one chain, even if a press begins while another
            // is active.
            handler.removeCallbacks(ticker);
            handler.post(ticker);
        }
    }

    private void cancelPress() {
        if (handler != null && ticker != null) {
            longPressing = false;
            handler.removeCallbacks(ticker);
        }
    }

    /**
     * After this runs, the press methods do nothing, because their guards need both handler and
     * ticker.
     */
    public void release() {
        try {
            longPressing = false;
            listener = null;
            if (handler != null && ticker != null) {
                handler.removeCallbacks(ticker);
            }
            handler = null;
            ticker = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void setup(
            int delay,
            GameLongImageListener listener) {
        this.delay = delay;
        this.listener = listener;
    }

    public void startLongPress() {
        beginPress();
    }

    /**
     * Stops ticking without calling onUp().
     */
    public void endPress() {
        cancelPress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            // If no hold started, for example because the view was disabled at DOWN, lifting the
            // finger calls nothing.
            if (longPressing) {
                cancelPress();
                if (listener != null) listener.onUp();
            }
        } else if (isEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (listener != null) listener.onDown();
                beginPress();
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    public interface GameLongImageListener {

        void onUp();

        void onTick();

        void onDown();
    }
}
