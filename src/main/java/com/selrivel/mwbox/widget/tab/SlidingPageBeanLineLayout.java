/*
 * TitleBean tab strip with the underline turned on. All its binding methods are aliases for the
 * parent's setViewPager, so the beans, the type lookups and the selection behave exactly as in
 * SlidingPageBeanLayout.
 */
package com.selrivel.mwbox.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selrivel.mwbox.bean.base.TitleBean;

import java.util.List;

/** TitleBean tab row with an underline below the selected tab. */
public class SlidingPageBeanLineLayout extends SlidingPageBeanLayout {

    public SlidingPageBeanLineLayout(Context context) {
        this(context, null);
    }

    public SlidingPageBeanLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingPageBeanLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The only difference from the parent: the base class draws the selected-tab underline
        // only when this is true.
        drawLine = true;
    }

    /**
     * Each of these entry points rebuilds the tabs and the pager adapter from scratch, just as
     * setViewPager does.
     */
    public void setup(ViewPager pager, List<TitleBean> titles, List<View> pages) {
        setViewPager(pager, titles, pages);
    }

    public void bindViewPager(ViewPager pager, List<TitleBean> titles, List<View> pages) {
        setViewPager(pager, titles, pages);
    }

    public void setupWithPager(ViewPager pager, List<TitleBean> titles, List<View> pages) {
        setViewPager(pager, titles, pages);
    }

    public void setData(ViewPager pager, List<TitleBean> titles, List<View> pages) {
        setViewPager(pager, titles, pages);
    }

    public void setupPager(ViewPager pager, List<TitleBean> titles, List<View> pages) {
        setViewPager(pager, titles, pages);
    }

    public void bindPager(ViewPager pager, List<TitleBean> titles, List<View> pages) {
        setViewPager(pager, titles, pages);
    }
}
