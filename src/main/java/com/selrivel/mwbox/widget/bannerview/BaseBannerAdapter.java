/*
 * Supplies the pages of a banner pager to RecyclerView. onCreateViewHolder inflates the layout
 * from getLayoutId and passes it to createViewHolder. onBindViewHolder maps the pager position to
 * a data index with BannerUtils, sets a click handler that reports that index, then calls
 * bindViewHolder. When looping is allowed and there are at least two items, the count is
 * LOOP_COUNT, so the items repeat across many positions; otherwise it is the plain item count.
 */
package com.selrivel.mwbox.widget.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.widget.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Page adapter of {@link BannerViewPager}. A looping banner with more than one page reports
 * {@link #LOOP_COUNT} pager positions and maps each back to a data index. Subclasses give the page
 * layout, make the holder and bind it.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /** Pager positions of a looping banner. */
    public static final int LOOP_COUNT = 500;

    /**
     * After setData this is always a private copy, but getData returns this same list, so edits
     * made through it change what gets bound.
     */
    protected List<T> mList = new ArrayList<>();
    private boolean canLoop = true;
    private BannerViewPager.OnPageClickListener pageClickListener;

    public BaseBannerAdapter() {
    }

    @LayoutRes
    public abstract int getLayoutId(int viewType);

    /** Makes the holder of an inflated page; subclasses override this or createBannerViewHolder. */
    @NonNull
    public BaseViewHolder<T> createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return createBannerViewHolder(parent, itemView, viewType);
    }

    @NonNull
    public BaseViewHolder<T> createBannerViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new BaseViewHolder<>(itemView);
    }

    /** Binds a page; subclasses override this or bindBannerData. */
    public void bindViewHolder(BaseViewHolder<T> holder, T data, int position, int pageSize) {
        bindBannerData(holder, data, position, pageSize);
    }

    public void bindBannerData(BaseViewHolder<T> holder, T data, int position, int pageSize) {
    }

    /** Hooks run when the banner starts and stops turning pages. */
    public void startAutoPlay() {
    }

    public void stopAutoPlay() {
    }

    public void startAutoScroll() {
    }

    public void stopAutoScroll() {
    }

    @NonNull
    @Override
    public final BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        // With 3 items, pager position 250 binds item 250 % 3 = 1.
        int real = BannerUtils.getRealPosition(position, mList.size());
        // The listener field is read at click time, so a listener set after binding still gets the
        // tap; the index it receives is the one captured at bind.
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) {
                pageClickListener.onBannerClick(v, real);
            }
        });
        bindViewHolder(holder, mList.get(real), real, mList.size());
    }

    @Override
    public int getItemCount() {
        return isLooping() ? LOOP_COUNT : mList.size();
    }

    boolean isLooping() {
        // A single item never loops, so one page cannot be swiped into copies of itself.
        return canLoop && mList.size() > 1;
    }

    void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        pageClickListener = listener;
    }

    void setData(List<T> list) {
        // Copies the list, and null gives an empty one; RecyclerView is not notified here, so the
        // caller has to refresh the adapter.
        mList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public List<T> getData() {
        return mList;
    }

    public int getDataSize() {
        return mList.size();
    }

    public int realCount() {
        return mList.size();
    }
}
