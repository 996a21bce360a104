/*
 * A RecyclerView whose rows can be swiped left to reveal a menu on the right. Each row is scrolled
 * by scrollX, from 0 (closed) to menuWidth (fully open). onInterceptTouchEvent records the down
 * point, closes any other open row and measures the touched row's menu. On move it claims the
 * gesture when horizontal motion dominates. onTouchEvent then scrolls the touched row with the
 * finger. On release a Scroller settles the row open or closed, and computeScroll applies it frame
 * by frame. While canScroll is false, both touch methods defer entirely to RecyclerView.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持侧滑的recyclerView(默认right菜单)
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * The minimum horizontal travel, in pixels, before a move counts as a drag.
     */
    public int touchSlop;

    /**
     * The row under the latest ACTION_DOWN, or null if the touch fell between rows. The cast
     * requires every row to be a ViewGroup.
     */
    public ViewGroup touchedItem;
    /**
     * The row last released after a slide. It is the only view that the Scroller and computeScroll
     * move.
     */
    public ViewGroup openedItem;

    public VelocityTracker velocityTracker;
    public Scroller scroller;

    /**
     * lastX holds the previous move's x for incremental scrolling. downX and downY anchor the
     * total offset tested against touchSlop.
     */
    public int lastX;
    public int downX;
    public int downY;
    /**
     * Set by the move that claims the gesture and cleared on release.
     */
    public boolean sliding;
    //当触发fling时的速度阀值(当超过该阀值,直接进行fling)
    public static final int flingThreshold = 500;
    //右侧菜单的长度
    public int menuWidth = 0;

    public SlideRecyclerView(Context context) {
        super(context);
        initScroll();
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScroll();
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroll();
    }

    public boolean canScroll = true;

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    /**
     * Obtains a tracker lazily. It is recycled on up or cancel, so each gesture starts with an
     * empty history.
     */
    public final void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    /**
     * Animates from the current scrollX back to 0 over 500 ms, e.g. start 240 with delta -240.
     * openedItem must not be null.
     */
    public void animateCloseItem() {
        scroller.startScroll(openedItem.getScrollX(), 0, -openedItem.getScrollX(), 0, 500);
        invalidate();
    }

    /**
     * 立即关闭当前菜单
     */
    public void closeItemImmediately() {
        if (openedItem != null && openedItem.getScrollX() != 0) {
            openedItem.scrollTo(0, 0);
        }
    }

    /**
     * Runs during drawing. Each invalidate schedules another frame until the Scroller finishes.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (isItemVisible(openedItem)) {
                openedItem.scrollTo(scroller.getCurrX(), 0);
                invalidate();
            } else {
                // If the row has left the visible range, it jumps to the animation's end position
                // instead of being stepped further.
                scroller.abortAnimation();
                openedItem.scrollTo(scroller.getFinalX(), 0);
            }
        }
    }

    public final void initScroll() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();

        scroller = new Scroller(getContext());
    }

    /**
     * Only a LinearLayoutManager can report a row as hidden; any other layout manager makes this
     * return true.
     */
    public final boolean isItemVisible(View itemView) {
        boolean visible = true;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            int firstVisiblePosition = manager.findFirstVisibleItemPosition();
            int lastVisiblePosition = manager.findLastVisibleItemPosition();
            int position = manager.getPosition(itemView);
            if (position < firstVisiblePosition || position > lastVisiblePosition) {
                visible = false;
            }
        }
        return visible;

    }

    /**
     * Nulling the field lets trackVelocity obtain a fresh tracker for the next gesture.
     */
    public final void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isCanScroll()) {
            return super.onInterceptTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping the Scroller leaves the animated row at its current, mid-animation
                // scrollX.
                if (!scroller.isFinished()){
                    scroller.abortAnimation();
                }
                downX = x;
                downY = y;
                lastX = x;
                touchedItem = (ViewGroup) findChildViewUnder(x, y);

                // Touching a different row animates the open one shut, while touching the open row
                // itself leaves it as it is.
                if (openedItem != null && openedItem != touchedItem && openedItem.getScrollX() != 0) {
                    animateCloseItem();
                }

                // Only rows with exactly two children have a menu. Any other row gets -1, which
                // fails the menuWidth > 0 test and blocks sliding.
                if (touchedItem != null && touchedItem.getChildCount() == 2) {
                    //得到右侧菜单
                    View menu = touchedItem.getChildAt(1);
                    menuWidth = menu.getWidth();
                } else {
                    menuWidth = -1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Units of 1000 give velocities in pixels per second, which is the scale
                // flingThreshold uses.
                velocityTracker.computeCurrentVelocity(1000);
                int xVelocity = (int) Math.abs(velocityTracker.getXVelocity());
                int yVelocity = (int) Math.abs(velocityTracker.getYVelocity());
                //两个方向滑动的距离
                int offsetX = Math.abs(x - downX);
                int offsetY = Math.abs(y - downY);
                // (1)当x方向速度>500 并且x方向速度>y方向速度 或
                // (2)x方向滑动距离> 变亮touchSlop,并且x滑动距离>y方向滑动距离,
                // 并且菜单宽度>0,并且recyclerView滑动状态为空闲时.激活sliding.
                if (((Math.abs(xVelocity) >= flingThreshold && xVelocity > yVelocity) ||
                        (offsetX > offsetY && offsetX > touchSlop)) && menuWidth > 0
                        && (getScrollState() == SCROLL_STATE_IDLE)) {
                    sliding = true;
                    // Returning true intercepts the gesture. The child gets ACTION_CANCEL, and the
                    // rest of the gesture arrives in onTouchEvent.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                // A gesture that never became a slide ends by snapping any open row shut, with no
                // animation.
                closeItemImmediately();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isCanScroll()) {
            return super.onTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (sliding) {
                    //手指移动时的水平滑动
                    int dx = lastX - x;
                    //scrollX范围为0~menuWidth,scrollX=0表示当前显示左侧item,scrollX=menuWidth表示当前显示右侧焦点
                    if (touchedItem.getScrollX() + dx >= 0 && (touchedItem.getScrollX() + dx <= menuWidth)) {
                        touchedItem.scrollBy(dx, 0);
                    }
                    lastX = x;
                    return true;
                } else {
                    // Same test as in onInterceptTouchEvent, for moves that arrive here before
                    // sliding is set. On success it also applies the first scroll step.
                    velocityTracker.computeCurrentVelocity(1000);
                    int xVelocity = (int) Math.abs(velocityTracker.getXVelocity());
                    int yVelocity = (int) Math.abs(velocityTracker.getYVelocity());
                    //两个方向滑动的距离
                    int offsetX = Math.abs(x - downX);
                    int offsetY = Math.abs(y - downY);
                    // (1)当x方向速度>500 并且x方向速度>y方向速度 或
                    // (2)x方向滑动距离> 变亮touchSlop,并且x滑动距离>y方向滑动距离,
                    // 并且菜单宽度>0,并且recyclerView滑动状态为空闲时.激活sliding.
                    if (((Math.abs(xVelocity) >= flingThreshold && xVelocity > yVelocity) ||
                            (offsetX > offsetY && offsetX > touchSlop)) && menuWidth > 0
                            && (getScrollState() == SCROLL_STATE_IDLE)) {
                        //手指移动时的水平滑动
                        int dx = lastX - x;
                        //scrollX范围为0~menuWidth,scrollX=0表示当前显示左侧item,scrollX=menuWidth表示当前显示右侧焦点
                        if (touchedItem.getScrollX() + dx >= 0 && (touchedItem.getScrollX() + dx <= menuWidth)) {
                            touchedItem.scrollBy(dx, 0);
                        }
                        lastX = x;
                        sliding = true;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    // The previous row is finished at its target before openedItem is replaced, so
                    // it is not left half-open.
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                        openedItem.scrollTo(scroller.getFinalX(), 0);
                    }
                    //松手时判断item滑动的方向
                    sliding = false;
                    openedItem = touchedItem;
                    // Checks run in this order: a rightward fling of at least 500 px/s closes the
                    // row, a leftward one opens it, and otherwise more than half open snaps open
                    // while anything less closes. The duration in ms equals the distance in px.
                    // For example, with menuWidth 200 a slow release at scrollX 120 opens over 80
                    // ms, and one at 60 closes over 60 ms.
                    velocityTracker.computeCurrentVelocity(1000);
                    int scrollX = openedItem.getScrollX();
                    //x轴方向速度为正
                    if (velocityTracker.getXVelocity() >= flingThreshold) {
                        //向右滑动
                        scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                    } else if (velocityTracker.getXVelocity() <= -flingThreshold) {
                        //向左滑动
                        int dx = menuWidth - scrollX;
                        scroller.startScroll(scrollX, 0, dx, 0, Math.abs(dx));
                    } else if (scrollX > menuWidth / 2) {
                        //向左滑动的距离已经超过menuWidth的一半
                        int dx = menuWidth - scrollX;
                        scroller.startScroll(scrollX, 0, dx, 0, Math.abs(dx));
                    } else {
                        //向右滑动
                        scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                    }
                    // Starts the computeScroll frames that carry out the animation.
                    invalidate();
                } else if (openedItem != null && openedItem.getScrollX() != 0) {
                    animateCloseItem();
                }
                releaseVelocityTracker();
                break;
        }

        return super.onTouchEvent(ev);

    }
}
