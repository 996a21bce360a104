/*
 * Holds one inflated ItemGameRankBinding. Its root becomes the row's item view, and
 * GameRankAdapter reaches the row's views through getBinding.
 */
package com.selrivel.mwbox.dialog.sh.rank;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.databinding.ItemGameRankBinding;

import org.jetbrains.annotations.NotNull;

/**
 * 排行榜itemview
 */
public final class GameRankViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public ItemGameRankBinding binding;

    public GameRankViewHolder(@NotNull ItemGameRankBinding bind) {
        super(bind.getRoot());
        this.binding = bind;
    }

    @NotNull
    public final ItemGameRankBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(@NotNull ItemGameRankBinding binding) {
        // Only the binding reference changes. itemView stays the root passed to the constructor.
        this.binding = binding;
    }
}
