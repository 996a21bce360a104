/*
 * Extends the AppBarLayout behavior so that each new touch first stops whatever animation the
 * parent's private scroller is running, then lets the normal intercept logic run. The scroller is
 * read by reflection. Nested scrolls are reported as up or down to an optional listener before the
 * standard handling runs. That listener is the only state this class adds.
 */
package com.syvobex.mwdk.widget.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

import listener.ScrollListener;

/**
 * 自定义 behavior：按下时停止 AppBarLayout 的惯性滑动，并回调上滑/下滑
 */

public class FixAppBarBehavior extends AppBarLayout.Behavior {

    /**
     * Null by default, in which case no direction callbacks are made.
     */
    private ScrollListener scrollListener;

    /**
     * This signature lets CoordinatorLayout create the behavior when it is named in layout XML.
     */
    public FixAppBarBehavior(Context cxt, AttributeSet set) {
        super(cxt, set);
    }

    // 通过反射取父类中的 mScroller
    private Object getScroller(Object behavior) {
        // Left null when the lookup or the read throws, so callers must type-check the result.
        Object scroller = null;
        try {
            // The field is looked up three superclasses above the runtime class, so this only finds
            // it while this class extends AppBarLayout.Behavior directly; subclassing it shifts
            // the lookup.
            Field mFlingRunnableField = behavior.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            // The field is not public, so access checks are switched off before the read.
            mFlingRunnableField.setAccessible(true);
            scroller = mFlingRunnableField.get(behavior);
        } catch (Exception e) {
        }
        return scroller;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, MotionEvent ev) {
        // Only the gesture's first finger going down aborts; moves, ups and extra pointers report
        // other action values and pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object scroller = getScroller(this);
            // Also rejects null, which covers a failed reflective lookup.
            if (scroller instanceof OverScroller) {
                ((OverScroller) scroller).abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * With dyConsumed 12 onScrollUp is called, with -5 onScrollDown is called, and with 0 neither
     * is called, even when dyUnconsumed is not zero.
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // 上滑
        if (dyConsumed > 0) {
            if (scrollListener != null) {
                scrollListener.onScrollUp();
            }

            // 下滑
        } else if (dyConsumed < 0) {
            if (scrollListener != null) {
                scrollListener.onScrollDown();
            }
        }

        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

}
