/*
 * Holds the generated binding for one ranking row, so the adapter reaches its views directly. The
 * binding's root becomes the holder's itemView.
 */
package com.selrivel.mwbox.dialog.challenge.ranknew;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.databinding.ItemChallengeRankBinding;

import org.jetbrains.annotations.NotNull;

public final class DuelRankViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public ItemChallengeRankBinding binding;

    public DuelRankViewHolder(@NotNull ItemChallengeRankBinding mBind) {
        super(mBind.getRoot());
        binding = mBind;
    }

    @NotNull
    public final ItemChallengeRankBinding getBinding() {
        return binding;
    }

    /**
     * Replacing the binding does not change itemView, which stays the root passed to the
     * constructor.
     */
    public final void setBinding(@NotNull ItemChallengeRankBinding itemKillRankBinding) {
        binding = itemKillRankBinding;
    }
}
