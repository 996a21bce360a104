/*
 * Underlined tab strip built from TitleNewBeans. setViewPager keeps the beans index-aligned with
 * the tabs the base class builds, so a tab position can be mapped back to its type. selectTab
 * exposes the base class's protected selection method, with the choice of smooth scrolling.
 */
package com.selrivel.mwbox.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selrivel.mwbox.bean.base.TitleNewBean;

import java.util.ArrayList;
import java.util.List;

/** Underlined tab row whose tabs are TitleNewBeans (title and int type). */
public class SlidingPageBeanLine2Layout extends SlidingTabBaseLayout {

    /**
     * Rebuilt on every setViewPager, in the same order as the tabs.
     */
    protected final List<TitleNewBean> titleBeans = new ArrayList<>();

    public SlidingPageBeanLine2Layout(Context context) {
        this(context, null);
    }

    public SlidingPageBeanLine2Layout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingPageBeanLine2Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turns on the base class's underline drawing.
        drawLine = true;
    }

    public void setViewPager(ViewPager pager, List<TitleNewBean> titles, List<View> pages) {
        titleBeans.clear();
        // A null titles list gives an empty strip, but the pager is still bound.
        List<String> names = new ArrayList<>();
        if (titles != null) {
            titleBeans.addAll(titles);
            for (TitleNewBean bean : titles) {
                names.add(bean.title);
            }
        }
        bind(pager, names, pages);
    }

    public void setupWithPages(ViewPager pager, List<TitleNewBean> titles, List<View> pages) {
        setViewPager(pager, titles, pages);
    }

    /** Type of the tab at {@code position}, or -1 when there is none. */
    public int getTabType(int position) {
        return position >= 0 && position < titleBeans.size() ? titleBeans.get(position).type : -1;
    }

    /**
     * Out-of-range indices are ignored. When the pager has the page, it turns and the tab follows
     * through the page-change callback.
     */
    public void selectTab(int index, boolean smoothScroll) {
        setCurrentTab(index, smoothScroll);
    }
}
