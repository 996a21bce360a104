/*
 * A constraint layout the user can drag inside its parent, with the dragged rectangle kept in the
 * left/top/right/bottom fields. onTouchEvent records the down point and starts a drag once
 * movement passes the touch slop. It then lays the view out at the moved rectangle, refusing moves
 * that would leave the parent. On release it can snap to the nearer screen edge and report the
 * side. A parent relayout would move the view back, so a listener on the parent reapplies the
 * saved rectangle after any drag.
 */
package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

public class DragConstraintLayout extends ConstraintLayout implements View.OnLayoutChangeListener {
    public float downX;
    public float downY;
    public int parentWidth;
    public int parentHeight;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int screenWidth;
    public boolean dragging = false;
    public boolean needsRelayout;
    public boolean adsorb = true;
    public boolean scrollEnabled = true;
    public int padding;
    public ChangeStopListener stopListener;

    public DragConstraintLayout(Context context) {
        this(context, null);
    }

    public DragConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The screen width, read once here, is the reference for the edge snap; the parent width
        // is used only for the bounds checks.
        screenWidth = getScreenWidth();
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public boolean isAdsorb() {
        return adsorb;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (getParent() instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) getParent();
            // Removing before adding stops a repeated attach from registering this listener twice
            // on the same parent.
            viewGroup.removeOnLayoutChangeListener(this);
            viewGroup.addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The parameters describe the parent and shadow the fields, hence this.; the rectangle is
        // reapplied only after a drag and only once right and bottom are nonzero.
        if (needsRelayout && this.right != 0 && this.bottom != 0)
            layout(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (getParent() instanceof ViewGroup) {
            // Cached for the parent-bounds checks in ACTION_MOVE.
            parentWidth = ((ViewGroup) getParent()).getWidth();
            parentHeight = ((ViewGroup) getParent()).getHeight();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With scrolling off, touches are handled as in a plain layout.
        if (!scrollEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Event coordinates are relative to this view, so the down point is the grab
                // offset inside the view and stays valid while the view moves.
                downX = event.getX();
                downY = event.getY();
                super.onTouchEvent(event);
                // Returning true claims the gesture, so the move and up events come here.
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Without a drag, up or cancel goes to super, so a tap still acts as a click.
                if (dragging) {
                    dragging = false;
                    setPressed(false);

                    int width = getWidth();

                    if (adsorb) {
                        int halfScreen = screenWidth / 2;
                        int halfWidth = getWidth() / 2;
                        // The side is chosen by the view's centre. With screen 1080 and width 200,
                        // left 500 gives 600 > 540 and snaps to 880..1080. Left 300 gives 400 ≤
                        // 540 and snaps to 0..200.
                        if (left + halfWidth > halfScreen) {
                            left = screenWidth - width;
                            right = screenWidth;
                        } else {
                            left = 0;
                            right = getWidth();
                        }

                        // Top and bottom keep their last drag values; only the horizontal position
                        // changes.
                        layout(this.left, top, right, bottom);

                        if (null != stopListener) {
                            // true reports a snap to the left edge and false a snap to the right
                            // edge.
                            if (this.left == 0) {
                                stopListener.onAdsorbChanged(true);
                            } else if (right >= screenWidth) {
                                stopListener.onAdsorbChanged(false);
                            }
                        }
                    }

                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            case MotionEvent.ACTION_MOVE:
                final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                float moveX = event.getX();
                float moveY = event.getY();
                float dX = moveX - downX;
                float dY = moveY - downY;

                // 移动超过滑动阈值才开始拖动
                if (Math.abs(touchSlop) < Math.abs(dX) || Math.abs(touchSlop) < Math.abs(dY)) {
                    // Once set, dragging stays true until up or cancel, so later small moves still
                    // move the view.
                    dragging = true;
                }

                if (dragging) {
                    // dX and dY are the finger's offset from the grab point, so adding them to the
                    // current position keeps that point under the finger.
                    left = (int) (getX() + dX);
                    top = (int) (getY() + dY);
                    right = (int) (getX() + getWidth() + dX);
                    bottom = (int) (getY() + getHeight() + dY);
                    // 边界检测
                    if (left < 0 || right > parentWidth) {
                        // Each axis is checked on its own. A move that would cross a parent edge
                        // keeps that axis where it is while the other axis still moves. With
                        // parentWidth 1080, x 900, width 200 and dX 10, right would be 1110, so
                        // left stays 900.
                        left = (int) getX();
                        right = (int) getX() + getWidth();
                    }
                    if (top < 0 || bottom > parentHeight) {
                        top = (int) getY();
                        bottom = (int) getY() + getHeight();
                    }
                    layout(left, top, right, bottom);
                    // This makes onLayoutChange restore the dragged position after the parent's
                    // next layout.
                    needsRelayout = true;
                    return true;
                }
                return super.onTouchEvent(event);

            default:
                return super.onTouchEvent(event);
        }
    }

    public void setAdsorb(boolean adsorb) {
        this.adsorb = adsorb;
    }

    public void setChangeStopListener(ChangeStopListener listener) {
        this.stopListener = listener;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnabled = scrollEnable;
    }

    public interface ChangeStopListener {
        void onAdsorbChanged(boolean isLeft);
    }
}
