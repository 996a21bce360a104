/*
 * A base RecyclerView adapter for looping pagers. With more than one item and loopMode 2, it
 * reports two extra adapter positions: a copy of the last item at position 0 and a copy of the
 * first item at the end. Each adapter position is mapped back to a list index before bindItem sees
 * it. Subclasses fill items and override bindItem. PageChangeCallback reads getItemCount,
 * getRealItemCount and toRealPosition to jump from a copy to the matching real page.
 */
package com.selrivel.mwbox.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class PageBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<T> items;

    // 为2时开启循环，首尾各多一个item
    public int loopMode = 2;

    public void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
    }

    public T getItem(int position) {
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * With 3 items and loopMode 2 this returns 5. An empty list or a single item gets no extra
     * positions, so it cannot loop. Final so that subclasses cannot break the count that the
     * position mapping relies on.
     */
    @Override
    public final int getItemCount() {
        return getRealItemCount() > 1 ?
                getRealItemCount() + loopMode
                : getRealItemCount();
    }

    public int getRealItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItemAt(int position) {
        int realPosition = toRealPosition(position);
        if (items != null && items.size() > realPosition) {
            return items.get(realPosition);
        }
        return null;
    }

    public int toRealPosition(int position) {
        return computeRealPosition(loopMode == 2, position, getRealItemCount());
    }

    /**
     * For realSize 3 in loop mode, adapter position 0 maps to 2, position 4 maps to 0, and
     * positions 1 to 3 map to 0 to 2. Outside loop mode the position is returned unchanged.
     */
    public int computeRealPosition(boolean isLoop, int position, int realSize) {
        if (!isLoop) {
            return position;
        }
        // 复制item的轮播模式，index定位
        return position == 0 ? realSize - 1 : position == realSize + 1 ? 0 : position - 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        bindItem(holder, toRealPosition(position));
    }

    public void bindItem(@NonNull VH holder, int position) {
    }

    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
