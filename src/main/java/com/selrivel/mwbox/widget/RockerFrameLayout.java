/*
 * A frame layout that slides a Joystick8View horizontally toward the first touch and then forwards
 * touches to it. On ACTION_DOWN, onTouchEvent animates the joystick's translationX toward the
 * touch; when that animation ends, joystickActive is set. From then on, dispatchTouchEvent and
 * onTouchEvent both pass every event to the joystick, and nothing in this class clears the flag.
 * With no joystick supplied through setDvRocker, the layout behaves as a plain FrameLayout.
 */
package com.selrivel.mwbox.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivel.mwbox.widget.rockerview.Joystick8View;

public class RockerFrameLayout extends FrameLayout {

    public Joystick8View joystick;

    public boolean joystickActive = false;

    public RockerFrameLayout(@NonNull Context context) {
        super(context);
    }

    public RockerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RockerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Once active, the layout's own children and onTouchEvent no longer see events.
        if (this.joystickActive && joystick != null) {
            return joystick.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && joystick != null) {
            joystick.clearAnimation();
            float width = joystick.getMeasuredWidth();
            float widthHalf = width / 2;
            float parentWidth = getMeasuredWidth();
            float touchX = event.getX();
            float oldX = joystick.getX();
            // Clamps the joystick's x into 0..parentWidth-width, e.g. parent 1000, joystick 200, x
            // 900 gives 800.
            if ((oldX + width) > parentWidth) {
                oldX = parentWidth - width;
            } else if (oldX < 0) {
                oldX = 0f;
            }

            float endX;
            float centerX = oldX + widthHalf;
            // With center 900 and half-width 100, a touch at 950 gives endX 50, and a touch at 300
            // gives endX 200.
            if (touchX > centerX) {
                endX = touchX - centerX;
            } else if (touchX < centerX) {
                endX = touchX - widthHalf;
            } else {
                endX = 0;
            }
            // A touch exactly on the center starts no animation, so joystickActive stays false
            // after that touch.
            if (endX != 0) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(joystick, "translationX", oldX, endX);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        joystickActive = true;
                    }
                });
                animator.start();
            }
        }

        // During the touch that starts the animation the flag is still false, so that event goes
        // to the FrameLayout.
        if (joystickActive && joystick != null) {
            return joystick.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setDvRocker(Joystick8View joystick) {
        this.joystick = joystick;
    }
}
