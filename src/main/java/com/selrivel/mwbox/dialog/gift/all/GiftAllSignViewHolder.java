/*
 * Holds one sign-row binding and turns a click on the row's root into an OnItemClickListener call
 * with the row's current adapter position.
 */
package com.selrivel.mwbox.dialog.gift.all;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.databinding.ItemGiftAllSignBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GiftAllSignViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    public ItemGiftAllSignBinding binding;

    public GiftAllSignViewHolder(@NotNull GiftAllSignAdapter adapter, @Nullable GiftAllSignAdapter.OnItemClickListener listener, @NotNull ItemGiftAllSignBinding mBind) {
        super(mBind.getRoot());
        this.binding = mBind;
        GiftAllSignViewHolder holder = this;
        // The click handler is set once per holder, so the listener captured at construction
        // serves every item later bound to this holder.
        mBind.getRoot().setOnClickListener((view) -> {
            dispatchClick(holder, listener, adapter, view);
        });
    }

    @NotNull
    public final ItemGiftAllSignBinding getBinding() {
        return binding;
    }

    public final void setBinding(@NotNull ItemGiftAllSignBinding binding) {
        this.binding = binding;
    }

    public static final void dispatchClick(GiftAllSignViewHolder holder, GiftAllSignAdapter.OnItemClickListener listener, GiftAllSignAdapter adapter, View it) {
        int position = holder.getAdapterPosition();
        // NO_POSITION is skipped, which occurs when the holder has no valid place in the adapter,
        // such as a row already removed; a null listener also makes the click do nothing.
        if (position != RecyclerView.NO_POSITION) {
            if (it != null) {
                if (listener != null) {
                    listener.onItemClick(adapter, it, position);
                }
            }
        }
    }
}
