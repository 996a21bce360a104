/*
 * Shows a drawable through three matrices. baseMatrix fits the drawable centred in the view,
 * userMatrix holds the user's zoom and pan in view coordinates, and drawMatrix is base followed by
 * user, which apply sets as the image matrix. Every touch goes to both a pinch detector and a
 * gesture detector; pinch and double tap go through zoomBy, and drags pan only while zoomed. A new
 * drawable refits the base and drops the zoom, while a new size only refits.
 */
package com.selrivel.mwbox.widget.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture that fits the view and can be zoomed by pinching (1x to {@link #MAX_SCALE}x), moved
 * while zoomed, and zoomed to 2x / back by double-tapping.
 */
public class PhotoView extends AppCompatImageView {

    public static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type is needed for setImageMatrix to control drawing.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1f) {
                    // dx and dy are the distance from the previous event and are positive when the
                    // finger moves left or up, so they are negated to move the picture with the
                    // finger.
                    userMatrix.postTranslate(-dx, -dy);
                    apply();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: when zoomed it returns to the fitted 1x, and when fitted it
                // zooms to 2x around the tap.
                if (getScale() > 1f) {
                    userMatrix.reset();
                    apply();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /** Current zoom of the user (1 = fitted). */
    public float getScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        // Only uniform scaling and translation reach userMatrix, so its x scale is the zoom.
        return values[Matrix.MSCALE_X];
    }

    void zoomBy(float factor, float focusX, float focusY) {
        float target = getScale() * factor;
        // Clamps the result to the range 1 to MAX_SCALE: at 2.5x a factor of 1.5 would reach
        // 3.75x, so the factor becomes 3 / 2.5 = 1.2 and the zoom lands at 3x.
        if (target < 1f) {
            factor = 1f / getScale();
        } else if (target > MAX_SCALE) {
            factor = MAX_SCALE / getScale();
        }
        // Scaling about the focus keeps the point under the fingers fixed on screen.
        userMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        if (userMatrix == null) {
            // Called from the base constructor before fields are set; onSizeChanged fits later.
            return;
        }
        userMatrix.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        // No drawable, an unmeasured view or a drawable without an intrinsic size leaves the base
        // matrix as identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        // At 1x or below any leftover translation is cleared, so a fitted picture cannot be
        // dragged off centre.
        if (getScale() <= 1f) {
            userMatrix.reset();
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        // While zoomed, a parent such as a pager is kept from taking the drag, so moving the
        // picture does not turn the page.
        if (getScale() > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }
}
