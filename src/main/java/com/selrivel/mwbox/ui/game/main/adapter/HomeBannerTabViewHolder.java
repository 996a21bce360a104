/*
 * Wraps one inflated ItemHomeBannerTabBinding row and turns taps on its root view into
 * HomeBannerTabAdapter.OnItemClickListener calls. The adapter and listener are given once at
 * construction and kept in the click handler. handleItemClick resolves the row's position only
 * when the tap happens.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.databinding.ItemHomeBannerTabBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 首页Banner图2 视图容器
 */
public final class HomeBannerTabViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public ItemHomeBannerTabBinding binding;

    public HomeBannerTabViewHolder(@NotNull final HomeBannerTabAdapter adapter, @Nullable final HomeBannerTabAdapter.OnItemClickListener itemClickListener, @NotNull ItemHomeBannerTabBinding mBind) {
        super(mBind.getRoot());
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(mBind, "mBind");
        this.binding = mBind;
        mBind.getRoot().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // Uses the listener passed at construction, not the adapter's current
                // itemClickListener field.
                HomeBannerTabViewHolder.handleItemClick(HomeBannerTabViewHolder.this, itemClickListener, adapter, v);
            }
        });
    }

    public static final void handleItemClick(HomeBannerTabViewHolder holder, HomeBannerTabAdapter.OnItemClickListener itemClickListener, HomeBannerTabAdapter adapter, View v) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        // Read at click time so the index reflects moves since binding; NO_POSITION during removal
        // or pending layout drops the click.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION && v != null && itemClickListener != null) {
            itemClickListener.onItemClick(adapter, v, adapterPosition);
        }

    }

    @NotNull
    public final ItemHomeBannerTabBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(@NotNull ItemHomeBannerTabBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }
}
