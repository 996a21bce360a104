/*
 * Tab strip with plain string titles, passed to the base class's bind without any beans.
 */
package com.selrivel.mwbox.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.List;

/** Tab row with plain string titles. */
public class SlidingPageLayout extends SlidingTabBaseLayout {

    public SlidingPageLayout(Context context) {
        super(context);
    }

    public SlidingPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupTabs(ViewPager pager, String[] titles, List<View> pages) {
        // The array is wrapped as a list view, not copied, and each string becomes one tab.
        bind(pager, Arrays.asList(titles), pages);
    }

    public void setViewPager(ViewPager pager, String[] titles, List<View> pages) {
        setupTabs(pager, titles, pages);
    }
}
