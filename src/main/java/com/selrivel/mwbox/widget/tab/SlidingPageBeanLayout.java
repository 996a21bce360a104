/*
 * Tab strip whose tabs come from TitleBeans. setViewPager copies the beans, passes their mTitle
 * strings to the base bind, and keeps the beans in the same order as the tabs. The getters then
 * map the base class's selected index, or a number type, back to a bean. setupWithViewPager and
 * setupPages are plain aliases.
 */
package com.selrivel.mwbox.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selrivel.mwbox.bean.base.TitleBean;

import java.util.ArrayList;
import java.util.List;

/** Tab row whose tabs are TitleBeans: each tab carries a type (string and number). */
public class SlidingPageBeanLayout extends SlidingTabBaseLayout {

    /**
     * Index i here is the bean behind tab i. It is rebuilt on every setViewPager.
     */
    protected final List<TitleBean> titleBeans = new ArrayList<>();

    public SlidingPageBeanLayout(Context context) {
        super(context);
    }

    public SlidingPageBeanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingPageBeanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager pager, List<TitleBean> titles, List<View> pages) {
        titleBeans.clear();
        // A null titles list gives an empty strip, but the pager is still bound to the pages.
        List<String> names = new ArrayList<>();
        if (titles != null) {
            titleBeans.addAll(titles);
            for (TitleBean bean : titles) {
                names.add(bean.mTitle);
            }
        }
        bind(pager, names, pages);
    }

    public void setupWithViewPager(ViewPager pager, List<TitleBean> titles, List<View> pages) {
        setViewPager(pager, titles, pages);
    }

    public void setupPages(ViewPager pager, List<TitleBean> titles, List<View> pages) {
        setViewPager(pager, titles, pages);
    }

    /** String type of the selected tab, or null without tabs. */
    public String getCurrentType() {
        // The range check covers the empty strip, where the selected index is 0 with no bean
        // behind it.
        return currentTab >= 0 && currentTab < titleBeans.size() ? titleBeans.get(currentTab).mType : null;
    }

    /** Number type of the selected tab, or -1 without tabs. */
    public int getCurrentTypeNum() {
        return currentTab >= 0 && currentTab < titleBeans.size() ? titleBeans.get(currentTab).mTypeNum : -1;
    }

    /** Index of the first tab whose number type is {@code type}, or -1. */
    public int getTabPosition(int type) {
        // Linear scan that returns the first match, so with duplicate types {2, 5, 5}, type 5
        // gives 1 and type 7 gives -1.
        for (int i = 0; i < titleBeans.size(); i++) {
            if (titleBeans.get(i).mTypeNum == type) {
                return i;
            }
        }
        return -1;
    }
}
