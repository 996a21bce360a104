/*
 * Moves a ViewPager on by one page on a timer and lets a touch pause it. startAutoFling posts one
 * delayed message on a Handler that is created once; when the message fires, the handler scrolls
 * to the next page and posts again, so the loop runs until stopAutoFling removes the pending
 * message. onTouchEvent pauses the loop while a finger is down and resumes it on release when
 * playerEnabled is set. setDuration swaps in a FixedSpeedScroller so each page change animates for
 * a fixed time. The adapter must be a BaseAutoFlingAdapter, since scrollToNext casts to it.
 */
package com.selrivel.mwbox.widget.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class AutoFlingViewPager extends ViewPager {

    /**
     * Message code used both to post and to remove the timer message, so removeMessages drops only
     * this view's tick.
     */
    public final int reserved = 0;
    /**
     * Delay in milliseconds between automatic page changes; it is read each time a tick is
     * scheduled, so a change applies from the next tick.
     */
    public int autoFlingTime = 3000; // 默认3秒

    public Handler handler;

    public boolean playerEnabled = true;

    public AutoFlingViewPager(Context context) {
        super(context);
    }

    public AutoFlingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves to a following page with the pager's default smooth scroll, and returns without moving
     * when the adapter holds no items; the adapter reports Integer.MAX_VALUE pages, so a higher
     * index keeps the pager looping.
     */
    public final void scrollToNext() {
        BaseAutoFlingAdapter adapter = (BaseAutoFlingAdapter) getAdapter();

        if (adapter.getRealCount() <= 0) {
            return;
        }

        int cur = getCurrentItem();
        cur = cur + 1 % (adapter.getRealCount());
        setCurrentItem(cur);
    }

    @SuppressLint("HandlerLeak")
    public void startAutoFling() {
        // Clearing any pending tick first keeps at most one scheduled, so repeated calls, such as
        // one on every ACTION_UP, do not speed up the rotation.
        stopAutoFling();

        if (handler == null) {
            // Created once, on the calling thread's Looper, so the first call must come from a
            // thread that has a Looper, normally the main thread.
            handler = new Handler(Looper.myLooper()) {
                public void handleMessage(android.os.Message msg) {
                    // Each tick advances one page and then schedules the next one, which forms the
                    // loop.
                    scrollToNext();
                    // 等待后继续轮播
                    startAutoFling();
                };
            };
        }

        Message msg = handler.obtainMessage(reserved);
        handler.sendMessageDelayed(msg, autoFlingTime);
    }

    /**
     * Only removes the pending message; the handler is kept and reused by the next start.
     */
    public void stopAutoFling() {
        if (handler != null) {
            handler.removeMessages(reserved);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // Exceptions thrown while ViewPager dispatches the event are swallowed and reported as not
        // handled instead of propagating.
        try {
            ret = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Same handling as dispatchTouchEvent: a failure inside ViewPager's interception is
        // printed and treated as not intercepting.
        try {
            return super.onInterceptTouchEvent(ev);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Any touch other than ACTION_UP or ACTION_CANCEL pauses auto play. Lifting the finger or a
     * cancelled gesture starts it again only when playerEnabled is true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (playerEnabled) {
                startAutoFling();
            }
        } else {
            stopAutoFling();
        }

        // The pause or resume above has already run before ViewPager sees the event, even if
        // ViewPager then throws.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置 自动播放切换的时间
     */
    public void setAutoFlingTime(int millSecond) {
        this.autoFlingTime = millSecond;
    }

    /**
     * 设置 轮播图滑动时间
     */
    public void setDuration(int millSecond) {
        // Replaces ViewPager's private mScroller field by reflection, because ViewPager offers no
        // setter for its scroll animation time; any failure is printed and the pager keeps its
        // current scroller. Each call installs a new FixedSpeedScroller.
        try {
            Field scroller;
            // 轮播图滑动时间
            scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // 必须用反射赋值
            FixedSpeedScroller mScroller = new FixedSpeedScroller(getContext());
            mScroller.setDuration(millSecond);
            scroller.set(this, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only affects resuming after a touch; it neither starts nor stops a loop that is already
     * running.
     */
    public void setPlayerEnabled(boolean playerEnabled) {
        this.playerEnabled = playerEnabled;
    }
}
