/*
 * Builds its own ViewPager2 and a bottom-centred dot indicator in the constructor, then leaves
 * data, looping and page clicks to a BaseBannerAdapter: setAdapter hands it the stored canLoop
 * flag and click listener, setData fills it, and create attaches it and moves to the first page. A
 * page-change callback maps each pager position back to a data index for the indicator. Auto-play
 * is a runnable on the main-thread handler that reposts itself every interval; the looping flag
 * keeps it from being posted twice, and leaving the window cancels it.
 */
package com.selrivel.mwbox.widget.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.selrivel.mwbox.widget.bannerview.indicator.DrawableIndicator;
import com.selrivel.mwbox.widget.bannerview.utils.BannerUtils;

import java.util.List;

/**
 * Banner of pages over a ViewPager2. The data goes to its {@link BaseBannerAdapter}; a looping
 * banner starts in the middle of the adapter's repeated positions. With auto-play on,
 * {@link #startLoop()} turns to the next page every interval until {@link #stopLoop()}. A dot
 * indicator (its own, or one set with {@link #setIndicatorView}) follows the current page.
 */
public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onBannerClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    /**
     * Main looper, so page turns run on the UI thread whichever thread calls startLoop.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private DrawableIndicator indicatorView;
    private boolean ownIndicator = true;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private boolean looping;
    private int interval = 3000;
    private int scrollDuration;
    private int pageStyle;
    private int indicatorStyle;
    private int indicatorSlideMode;
    private OnPageClickListener pageClickListener;

    /**
     * Each run turns one page and posts itself again with the current interval, so setInterval
     * takes effect from the next turn.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With one page or none it turns nothing and does not repost, which ends the chain.
            if (adapter != null && adapter.getDataSize() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // Past the adapter's last position it jumps to 0 without animation; e.g. if
                // getItemCount were 3, positions go 1, 2, then straight to 0.
                if (next >= adapter.getItemCount()) {
                    next = 0;
                }
                viewPager.setCurrentItem(next, next != 0);
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorView = new DrawableIndicator(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 8 dp converted to pixels by the screen density.
        lp.bottomMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(indicatorView, lp);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null) {
                    // While looping the pager position can exceed the data size, so it is mapped
                    // back to a data index.
                    indicatorView.setCurrentPosition(BannerUtils.getRealPosition(position, adapter.getDataSize()));
                }
            }
        });
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    // ---- adapter and data ----

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        // Settings made on the banner before an adapter existed are handed over now.
        adapter.setCanLoop(canLoop);
        adapter.setPageClickListener(pageClickListener);
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    /** Sets the pages without showing them; {@link #create()} or a refresh shows them. */
    public void setData(List<T> list) {
        if (adapter != null) {
            adapter.setData(list);
        }
    }

    public List<T> getData() {
        return adapter == null ? new java.util.ArrayList<>() : adapter.getData();
    }

    /** Shows the pages set so far from the first one. */
    public void create() {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter before create");
        }
        // The first create attaches the adapter; later ones only refresh it, and every create
        // returns to the first page.
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        indicatorView.setPageSize(adapter.getDataSize());
        resetPosition();
        if (autoPlay) {
            // startLoop does nothing if a loop is already posted, so repeated create calls do not
            // speed up the turning.
            startLoop();
        }
    }

    public void create(List<T> list) {
        setData(list);
        create();
    }

    /** Shows the current pages again, keeping the position where it is still valid. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        // A banner never created gets a full create, including the jump to the first page and
        // auto-play.
        if (viewPager.getAdapter() != adapter) {
            create();
            return;
        }
        adapter.notifyDataSetChanged();
        indicatorView.setPageSize(adapter.getDataSize());
        // The pager keeps its position; the indicator is re-synced because the page count may have
        // changed.
        indicatorView.setCurrentPosition(getCurrentItem());
    }

    public void refreshData() {
        refresh();
    }

    public void refreshData(List<T> list) {
        setData(list);
        refresh();
    }

    public void notifyDataChanged() {
        refresh();
    }

    public void notifyChanged() {
        refresh();
    }

    /** Back to the first page (the middle of a looping banner's positions). */
    public void resetPosition() {
        if (adapter == null) {
            return;
        }
        int start = 0;
        if (adapter.isLooping()) {
            int half = BaseBannerAdapter.LOOP_COUNT / 2;
            // Largest multiple of the page count not above half, so the start is a whole number of
            // rounds from position 0 with room to swipe both ways; e.g. half 500 with 3 pages
            // gives 498. The page count must not be 0 here, since % 0 throws.
            start = half - half % adapter.getDataSize();
        }
        viewPager.setCurrentItem(start, false);
        indicatorView.setCurrentPosition(0);
    }

    /** Data index of the page shown. */
    public int getCurrentItem() {
        return adapter == null ? 0 : BannerUtils.getRealPosition(viewPager.getCurrentItem(), adapter.getDataSize());
    }

    /** Pager position of the page shown (differs from the data index while looping). */
    public int getVirtualCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    // ---- auto play ----

    public void startLoop() {
        // Skipped when a loop is already posted, auto-play is off, or there is nothing to turn.
        if (looping || !autoPlay || adapter == null || adapter.getDataSize() <= 1) {
            return;
        }
        looping = true;
        handler.postDelayed(nextPage, interval);
        adapter.startAutoPlay();
        adapter.startAutoScroll();
    }

    public void stopLoop() {
        handler.removeCallbacks(nextPage);
        // The adapter is told only if a loop had started, so its start and stop calls stay paired.
        if (looping && adapter != null) {
            adapter.stopAutoPlay();
            adapter.stopAutoScroll();
        }
        looping = false;
    }

    public boolean isLooping() {
        return looping;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting runnable so it does not keep turning a detached banner; nothing
        // here restarts it on reattach, so callers call startLoop again.
        stopLoop();
        super.onDetachedFromWindow();
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) {
            // Turning auto-play back on starts nothing by itself; startLoop or create does.
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (adapter != null) {
            adapter.setCanLoop(canLoop);
        }
        return this;
    }

    public BannerViewPager<T> setLoopEnabled(boolean loopEnabled) {
        return setCanLoop(loopEnabled);
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Page-turn duration in ms; kept for the callers, ViewPager2 turns at its own speed. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public int getScrollDuration() {
        return scrollDuration;
    }

    // ---- look ----

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        // Replaces any page transformer set before, since ViewPager2 holds only one.
        viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        return this;
    }

    /** Lets the neighbouring pages show this many pixels at the left and right. */
    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        // ViewPager2's first child is its internal RecyclerView; padding it and turning off
        // clipToPadding lets the neighbouring pages draw in the padded strips.
        View child = viewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) child;
            recyclerView.setPadding(leftRevealWidth, recyclerView.getPaddingTop(), rightRevealWidth,
                    recyclerView.getPaddingBottom());
            recyclerView.setClipToPadding(false);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int indicatorSlideMode) {
        this.indicatorSlideMode = indicatorSlideMode;
        return this;
    }

    public BannerViewPager<T> setIndicatorGap(int gap) {
        indicatorView.setIndicatorGap(gap);
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorView.setVisibility(visibility);
        return this;
    }

    /** Uses an indicator placed elsewhere in the layout instead of the banner's own. */
    public BannerViewPager<T> setIndicatorView(DrawableIndicator indicator) {
        if (ownIndicator) {
            // Only the built-in indicator is removed, and only once; the new indicator is not
            // added to this view, so it must already sit in the layout.
            removeView(indicatorView);
            ownIndicator = false;
        }
        indicatorView = indicator;
        if (adapter != null) {
            // Synced now because page changes reach it only on the next selection.
            indicator.setPageSize(adapter.getDataSize());
            indicator.setCurrentPosition(getCurrentItem());
        }
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) {
            adapter.setPageClickListener(listener);
        }
        return this;
    }
}
