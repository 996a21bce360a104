/*
 * Serves a list of already-built page views to a ViewPager: each page's key object is the view
 * itself, added to the container when needed and removed when destroyed. The list is kept by
 * reference, so changes to it need notifyDataSetChanged.
 */
package com.selrivel.mwbox.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** PagerAdapter over ready-made page views. */
public class ViewPagerAdapter extends PagerAdapter {

    protected final List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = views.get(position);
        // A page can have only one parent, so it is detached first if some container still holds
        // it.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
