/*
 * Serves as the base PagerAdapter for a looping pager: it reports an unbounded page count for a
 * non-empty list and maps each pager position to a list position with modulo. Views removed in
 * destroyItem are cached, and instantiateItem hands them out again before creating new ones, so
 * subclasses only create and bind views. Each change to the list calls notifyDataSetChanged, and
 * getItemPosition returns POSITION_NONE so the pager rebuilds its pages after every change.
 */
package com.selrivel.mwbox.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseAutoFlingAdapter<T> extends PagerAdapter {

    /**
     * Holds views removed from the pager until they are reused; it grows with each destroyItem and
     * shrinks with each reuse.
     */
    public List<View> cachedViews = new LinkedList<View>();
    /**
     * Null until setItems receives a non-empty list; setItems keeps a reference to the caller's
     * list, so the add and remove methods change that same list.
     */
    public List<T> items;

    /**
     * 增加一个数据项
     */
    public void addItem(T item) {
        if (item != null) {
            items.add(item);
            notifyDataSetChanged();
        }
    }

    public void addItems(List<T> items) {
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup parent, int index, Object object) {
        ViewPager pager = (ViewPager) parent;
        View view = (View) object;
        pager.removeView(view);
        cachedViews.add(view);
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    /**
     * 根据index获取真实的数据
     */
    public T getRealItem(int index) {
        // A null or empty list falls back to index 0; with 3 items, index 7 gives item 1.
        int realIndex = getRealCount() == 0 ? 0 : index % getRealCount();
        return items != null ? items.get(realIndex) : null;
    }

    @Override
    public int getCount() {
        // A non-empty list reports Integer.MAX_VALUE pages; a null or empty list reports none.
        return items != null && !items.isEmpty() ? Integer.MAX_VALUE : 0;
    }

    public int getRealCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * POSITION_NONE makes the pager destroy and re-instantiate every page on notifyDataSetChanged,
     * so changed data gets bound again.
     */
    public int getItemPosition(Object object) {
        // 需要重绘 view
        return POSITION_NONE;
    }

    public abstract View createItemView(ViewGroup parent, Context context);

    public abstract void bindItemView(T item, View view, int index);

    public abstract String getItemTitle(int index);


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup parent, int index) {
        // The oldest cached view is reused when one is available; the item is bound with its list
        // position, so pager position 1000 with 3 items binds item 1.
        int realIndex = getRealCount() == 0 ? 0 : index % getRealCount();
        View view = null;
        if (cachedViews.size() == 0) {
            view = createItemView(parent, parent.getContext());
        } else {
            view = (View) cachedViews.remove(0);
        }
        bindItemView(getRealItem(realIndex), view, realIndex);
        if (view != null) {
            parent.addView(view);
        }
        return view;
    }

    public void removeItemAt(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        if (item != null) {
            items.remove(item);
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty list is ignored and the current items stay; clearItems is the way to empty
     * the adapter.
     */
    public void setItems(List<T> items) {
        if (items != null && !items.isEmpty()) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

}
