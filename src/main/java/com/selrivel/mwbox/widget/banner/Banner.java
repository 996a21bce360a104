/*
 * Inflates a pager, a dot indicator and a title line into one view, and keeps the indicator or the
 * title in step with the current page. The pager is an AutoFlingViewPager fed by a
 * BannerFlingAdapter whose page count is unbounded, so the page listener and the data observer map
 * pager positions back to list positions with the real item count. Either the dots or an "n/total"
 * title is shown: showTitleMode hides the dots, and the listeners check visibility to choose which
 * one to update. Screens set the adapter, size the banner, then start and stop auto-play.
 */
package com.selrivel.mwbox.widget.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.selrivel.mwbox.R;

import app.util.AndroidUtils;

public class Banner extends LinearLayout {
    public TextView titleView;
    public AutoFlingViewPager viewPager;
    public IndicatorView indicatorView;
    public BannerFlingAdapter adapter;
    public Context bannerContext;

    public Banner(Context context) {
        super(context);
        initView(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates with attachToRoot set to true, so the layout's views become children of this
     * LinearLayout and the findViewById calls can reach them; page slides default to 1000 ms.
     */
    public final void initView(Context context) {
        bannerContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_banner, this, true);
        titleView = findViewById(R.id.tv_banner_title);
        viewPager = findViewById(R.id.vp_banner);
        indicatorView = findViewById(R.id.banner_indicator);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        viewPager.setDuration(1000);
    }

    /**
     * Sets the height from the screen width and pins the indicator at bottom centre; bottomId is a
     * dimension resource, and 0 means no bottom margin. The cast to FrameLayout.LayoutParams
     * requires the indicator's parent in the layout to be a FrameLayout.
     */
    public void setIndicatorBottomCenter(float scale, int bottomId) {
        setBannerHeight(scale);
        int bottom = 0;
        if (bottomId != 0) {
            bottom = getResources().getDimensionPixelSize(bottomId);
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) indicatorView.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(0, 0, 0, bottom);
        indicatorView.setLayoutParams(layoutParams);
    }

    /**
     * Works like setIndicatorBottomCenter but aligns to the bottom end; the right margin is read
     * only when rightId is positive.
     */
    public void setIndicatorBottomRight(float scale, int bottomId, int rightId) {
        setBannerHeight(scale);
        int right = 0;
        if (rightId > 0) {
            right = getResources().getDimensionPixelSize(rightId);
        }

        int bottom = 0;
        if (bottomId != 0) {
            bottom = getResources().getDimensionPixelSize(bottomId);
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) indicatorView.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.setMargins(0, 0, right, bottom);
        indicatorView.setLayoutParams(layoutParams);
    }

    /**
     * Hiding the dots switches the page listener and the data observer to writing the "n/total"
     * text instead.
     */
    public void showTitleMode() {
        setIndicatorVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_banner_title));
    }

    /**
     * Starts only when the adapter has at least one item, so a call made before setAdapter or with
     * no data does nothing.
     */
    public void startAutoPlay() {
        if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
            viewPager.startAutoFling();
        }
    }

    public void stopAutoPlay() {
        viewPager.stopAutoFling();
    }

    /**
     * Stops running GIF drawables in pager children that are themselves ImageViews; only pages
     * currently attached to the pager are checked, and errors are printed and ignored.
     */
    public void stopGifs() {
        try {
            if (viewPager == null || viewPager.getChildCount() == 0) return;
            int count = viewPager.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = viewPager.getChildAt(i);
                if (view instanceof ImageView) {
                    Drawable drawable = ((ImageView) view).getDrawable();
                    if (drawable instanceof GifDrawable) {
                        if (((GifDrawable) drawable).isRunning()) {
                            ((GifDrawable) drawable).stop();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Asks every ancestor not to intercept, so a scrolling parent does not take the gesture
        // away from the banner.
        ViewParent parent = viewPager.getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }

        return super.onTouchEvent(ev);
    }

    /**
     * The cast means only a BannerFlingAdapter is accepted; other BaseAutoFlingAdapter subclasses
     * throw ClassCastException. The observer runs on each notifyDataSetChanged: with 4 items it
     * rebuilds four dots with the first selected, or in title mode shows "1/4".
     */
    public void setAdapter(BaseAutoFlingAdapter<?> adapter) {
        this.adapter = (BannerFlingAdapter) adapter;
        viewPager.setAdapter(this.adapter);

        this.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (indicatorView.getVisibility() == VISIBLE) {
                    indicatorView.setCount(Banner.this.adapter.getRealCount());
                } else if (titleView.getVisibility() == VISIBLE) {
                    titleView.setText(String.format("%d/%d", 1, Banner.this.adapter.getItemCount()));
                }
            }
        });
    }

    /**
     * The height is a fraction of the screen width: 0.5 on a 1080 px wide screen gives 540 px. The
     * banner must already have layout params, so it has to be inflated into or added to a parent
     * first.
     */
    public void setBannerHeight(float height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = (int) (AndroidUtils.getScreenWidth(bannerContext) * height);
        super.setLayoutParams(params);
    }

    public void setDuration(int milSecond) {
        viewPager.setDuration(milSecond);
    }

    public void setIndicatorVisibility(int visibility) {
        if (indicatorView != null) {
            indicatorView.setVisibility(visibility);
        }
    }


    /**
     * Click listeners are attached to the pager, not to this layout.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        viewPager.setOnClickListener(l);
    }

    public void setPlayerEnabled(boolean playerEnabled) {
        if (viewPager != null) {
            viewPager.setPlayerEnabled(playerEnabled);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int index) {
            // Once the user starts dragging a page, every ancestor is told not to intercept for
            // the rest of the gesture.
            if (index == ViewPager.SCROLL_STATE_DRAGGING) {
                ViewParent parent = viewPager.getParent();
                while (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    parent = parent.getParent();
                }
            }
        }

        @Override
        public void onPageScrolled(int pos, float percent, int px) {
        }

        @Override
        public void onPageSelected(int index) {
            if (adapter != null) {
                int realCount = adapter.getRealCount();
                // Pager positions are unbounded, so the modulo gives the list position: with 4
                // items, position 10 maps to item 2, shown as "3/4" in title mode or as the third
                // dot.
                int realIndex = index % realCount;
                if (indicatorView.getVisibility() != VISIBLE) {
                    //使用标题风格
                    if (titleView.getVisibility() == VISIBLE) {
                        titleView.setText(String.format("%d/%d", realIndex + 1, adapter.getItemCount()));
                    }
                } else {
                    //使用普通点，小圆点
                    indicatorView.selectDot(realIndex);
                }
            }
        }
    }

    // Names the screens call these members by.

    public void setRatio(float scale, int bottomId) {
        setIndicatorBottomCenter(scale, bottomId);
    }

    public void setAspectRatio(float scale, int bottomId, int rightId) {
        setIndicatorBottomRight(scale, bottomId, rightId);
    }

    /**
     * startPlay, stopPlay and stop only forward to the auto-play methods; stop and stopPlay do the
     * same thing.
     */
    public void startPlay() {
        startAutoPlay();
    }

    public void stopPlay() {
        stopAutoPlay();
    }

    public void stop() {
        stopAutoPlay();
    }
}
