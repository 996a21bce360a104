/*
 * Holds one single-image ranking row: the constructor fixes the image height from the adapter and
 * routes taps on the image to the adapter's listener together with the row position.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.databinding.ItemHomeGameRankOneBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GameRankOneViewHolder extends RecyclerView.ViewHolder {

    public int height;

    @NotNull
    public ItemHomeGameRankOneBinding binding;

    public GameRankOneViewHolder(int height, @Nullable GameRankAdapter.OnGameClickListener gameClickListener, @NotNull GameRankAdapter adapter, @NotNull ItemHomeGameRankOneBinding bind) {
        super(bind.getRoot());
        this.height = height;
        this.binding = bind;
        View imageView = bind.imageView;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Layout params from the inflated layout keep their width and only get the new height; new
        // full-width params are made only when the view has none.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.height);
        } else {
            layoutParams.height = this.height;
        }
        imageView.setLayoutParams(layoutParams);
        // The listener and adapter are captured here, so a listener set on the adapter later does
        // not reach this holder.
        this.binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                onItemClick(GameRankOneViewHolder.this, gameClickListener, adapter, view);
            }
        });
    }

    public static final void onItemClick(GameRankOneViewHolder gameRankOneViewHolder, GameRankAdapter.OnGameClickListener onGameClickListener, GameRankAdapter gameRankAdapter, View view) {
        int adapterPosition = gameRankOneViewHolder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, reported while the holder is not bound to an adapter
        // position; such taps, a null view and a missing listener are ignored.
        if (adapterPosition == -1 || view == null || onGameClickListener == null) {
            return;
        }
        onGameClickListener.onItemClick(adapterPosition, view, gameRankAdapter);
    }

    @NotNull
    public final ItemHomeGameRankOneBinding getBinding() {
        return binding;
    }

    public final int getHeight() {
        return height;
    }

    public final void setBinding(@NotNull ItemHomeGameRankOneBinding itemHomeGameRankOneBinding) {
        this.binding = itemHomeGameRankOneBinding;
    }

    /**
     * Changing height after construction does not resize the image, because the constructor
     * applied it once.
     */
    public final void setHeight(int height) {
        this.height = height;
    }
}
