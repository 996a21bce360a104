/*
 * Image view that turns raw touches into a press callback when a finger goes down and a release
 * callback when it lifts or the gesture is cancelled.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class GameBtnImageView extends AppCompatImageView {

    public GameBtnImageView(@NonNull Context context) {
        this(context, null);
    }

    public GameBtnImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameBtnImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Release fires on CANCEL as well as UP, so a gesture taken over by a parent still ends
        // the press. The event is then passed on to the superclass.
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) listener.onRelease();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (listener != null) listener.onPress();
            // Consuming DOWN is what makes the view receive the later UP or CANCEL of the same
            // gesture.
            return true;
        }

        return super.onTouchEvent(event);
    }


    public GameBtnEventListener listener;


    public void setOnGameBtnEventListener(GameBtnEventListener listener) {
        this.listener = listener;
    }


    public interface GameBtnEventListener {
        void onPress();

        void onRelease();
    }
}
