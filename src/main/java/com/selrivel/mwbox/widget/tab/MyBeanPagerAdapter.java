/*
 * Page adapter over ready-made views whose tab titles are read from TitleBeans by position.
 */
package com.selrivel.mwbox.widget.tab;

import android.view.View;

import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.widget.adapter.ViewPagerAdapter;

import java.util.List;

/** Pager over page views whose titles come from TitleBeans. */
public class MyBeanPagerAdapter extends ViewPagerAdapter {

    private final List<TitleBean> titles;

    public MyBeanPagerAdapter(List<View> views, List<TitleBean> titles) {
        super(views);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list or a position past its end gives no title.
        return titles != null && position < titles.size() ? titles.get(position).mTitle : null;
    }
}
