/*
 * A page-change callback that makes a ViewPager2 backed by a PageBaseAdapter loop, and forwards
 * events to a listener in real-item indexes. onPageSelected records the raw position only while a
 * drag or settle is in progress. When scrolling goes idle, the callback jumps without animation
 * from the leading copy at position 0 to the last real page, or from the trailing copy to the
 * first real page. Each accessor falls back to 0, or does nothing, when its nullable reference is
 * null.
 */
package com.selrivel.mwbox.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.viewpager2.widget.ViewPager2;

public class PageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public static final int NO_POSITION = -1;
    /**
     * Equals ViewPager2's settling-state value.
     */
    public static final int SCROLL_STATE_SETTLING = 2;

    @Nullable
    public ViewPager2 viewPager;
    @Nullable
    public PageBaseAdapter adapter;
    @Nullable
    public OnPageChangeListener listener;

    public int selectedPosition = NO_POSITION;
    public boolean scrolling;

    public PageChangeCallback(
            @NonNull ViewPager2 viewPager,
            @NonNull PageBaseAdapter adapter,
            @NonNull OnPageChangeListener listener) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == SCROLL_STATE_SETTLING) {
            scrolling = true;
        } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
            scrolling = false;
            // With 3 real items (5 positions), resting on 0 jumps to 3 and resting on 4 jumps to
            // 1. Scrolling was cleared just above, so a selection reported for this jump while it
            // is false is neither recorded nor forwarded.
            if (selectedPosition != NO_POSITION) {
                if (selectedPosition == 0) {
                    setCurrentPosition(getRealCount(), false);
                } else if (selectedPosition == getTotalCount() - 1) {
                    setCurrentPosition(1, false);
                }
            }
        }
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int realPosition = toRealPosition(position);
        // For a middle page, current item minus one is that page's real index, so only offsets
        // measured from the current page are passed on. For example, with current item 2 only raw
        // position 2 (real 1) is forwarded.
        if (listener != null && realPosition == getCurrentPosition() - 1) {
            listener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Selections arriving outside a drag or settle are ignored entirely.
        if (scrolling) {
            this.selectedPosition = position;
            position = toRealPosition(position);
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }
    }

    public int getCurrentPosition() {
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    public int getTotalCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    public int getRealCount() {
        return adapter != null ? adapter.getRealItemCount() : 0;
    }

    public int toRealPosition(int position) {
        return adapter != null ? adapter.toRealPosition(position) : 0;
    }

    public void setCurrentPosition(int position, boolean smoothScroll) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
    }

    public interface OnPageChangeListener {

        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);

        void onPageSelected(int position);
    }
}
