/*
 * Horizontal banner tab list backed by its own items list. setData replaces the items, records
 * currentPosition and redraws everything. setUserNum later edits the lottery count of that one
 * item and redraws only its row. Each row shows its small image and a count badge. Clicks are
 * routed through HomeBannerTabViewHolder to the listener that was set when the holder was created.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.databinding.ItemHomeBannerTabBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 首页Banner图2
 */
public final class HomeBannerTabAdapter extends RecyclerView.Adapter<HomeBannerTabViewHolder> {
    /**
     * Owned by the adapter: setData clears it and copies the given list into it, so later changes
     * to the caller's list are not reflected.
     */
    @NotNull
    public final ArrayList<BannerBean> items = new ArrayList<>();
    /**
     * Read only in onCreateViewHolder, so holders created before a listener is set keep the old
     * (possibly null) listener.
     */
    @Nullable
    public OnItemClickListener itemClickListener;

    /**
     * Index of the item whose lottery count setUserNum edits; -1 means none and disables
     * updates.
     */
    public int currentPosition = -1;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Nullable
    public final BannerBean getItem(int index) {
        // Returns null for an index at or past the end, e.g. index 3 in a list of 3.
        return this.items.size() > index ? this.items.get(index) : null;
    }

    /**
     * A null or empty list leaves the adapter empty but still applies the new currentPosition.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public final void setData(@Nullable List<? extends BannerBean> list, int position) {
        this.currentPosition = position;
        this.items.clear();
        if (list != null && !list.isEmpty()) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull HomeBannerTabViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        BannerBean item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "mList[position]");
        BannerBean bean = item;
        // The badge appears only for a non-empty count other than "0"; e.g. "0" or null makes it
        // INVISIBLE, keeping its space.
        if (bean.mLotteryNum != null && bean.mLotteryNum.length() != 0 && !TextUtils.equals("0", bean.mLotteryNum)) {
            holder.getBinding().refreshView.setVisibility(View.VISIBLE);
            holder.getBinding().refreshView.setSpannableText(bean.mLotteryNum);
        } else {
            holder.getBinding().refreshView.setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadImage(holder.getBinding().imageView, bean.smallImageUrl, R.drawable.ic_banner_default, R.drawable.ic_banner_default);
    }

    @Override
    @NotNull
    public HomeBannerTabViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The listener is captured here and handed to the holder, so it is fixed per holder rather
        // than looked up on each click.
        OnItemClickListener listener = this.itemClickListener;
        ItemHomeBannerTabBinding mBind = ItemHomeBannerTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(mBind, "inflate(LayoutInflater.f\u2026nt.context),parent,false)");
        return new HomeBannerTabViewHolder(this, listener, mBind);
    }

    /**
     * With currentPosition 2, item 2 gets the new count and only row 2 is rebound. With -1, or an
     * index past the end, nothing happens.
     */
    public final void setUserNum(@Nullable String num) {
        if (this.currentPosition >= 0) {
            BannerBean bean = this.getItem(this.currentPosition);
            if (bean != null) {
                bean.mLotteryNum = num;
                this.notifyItemChanged(this.currentPosition);
            }
        }
    }

    public final void setOnItemClickListener(@NotNull OnItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(@NotNull HomeBannerTabAdapter adapter, @NotNull View view, int position);
    }
}
