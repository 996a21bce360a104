/*
 * Base joystick view that puts its drawing origin at its centre and turns raw touches into
 * centre-relative points with an angle. onSizeChanged scrolls the content so subclasses can draw
 * around (0, 0). onTouchEvent shifts each touch by half the view's size and passes the point and
 * its angle to the three abstract hooks: down first, then moves, then up.
 */
package com.selrivel.mwbox.widget.rockerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Base of the joysticks. Touches and drawing use coordinates with the origin at the view's centre
 * (the view scrolls its content by half its size; the background stays put). A touch reports its
 * point and its angle from the centre in degrees, 0 to the right, 90 down, in [0, 360).
 */
public abstract class RockerView extends View {

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RockerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Centre of the stick in the view's drawing coordinates. */
    public Point getCenterPoint() {
        // Always the origin, because onSizeChanged scrolls the content so that (0, 0) is the
        // view's centre.
        return new Point(0, 0);
    }

    public abstract void onTouchDown(float x, float y, double angle);

    public abstract void onTouchMove(float x, float y, double angle);

    public abstract void onTouchUp(float x, float y, double angle);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 200 by 200 view this is scrollTo(-100, -100), so a knob drawn at (0, 0) appears in
        // the middle.
        scrollTo(-w / 2, -h / 2);
    }

    /** Angle of (x, y) seen from the centre, in degrees in [0, 360). */
    public static double angleOf(float x, float y) {
        // atan2 takes y first, and y grows downwards, so (0, 50) gives 90 and (0, -50) gives -90,
        // which is shifted to 270.
        double degrees = Math.toDegrees(Math.atan2(y, x));
        return degrees < 0 ? degrees + 360 : degrees;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // getX is measured from the view's edges and ignores the scroll, so half the size is
        // subtracted here.
        float x = event.getX() - getWidth() / 2f;
        float y = event.getY() - getHeight() / 2f;
        double angle = angleOf(x, y);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag once the stick is grabbed.
                getParent().requestDisallowInterceptTouchEvent(true);
                onTouchDown(x, y, angle);
                return true;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(x, y, angle);
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture ends like a lift, so the stick is released either way.
            case MotionEvent.ACTION_CANCEL:
                onTouchUp(x, y, angle);
                return true;
            default:
                return true;
        }
    }
}
