/*
 * Holds a two-image ranking row, the first image oneWidth wide and the second twoWidth wide, both
 * height tall. The constructor applies those sizes and routes taps on either image to the listener
 * with the row position and the tapped view. The view is the only argument that differs between
 * the two images.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.databinding.ItemHomeGameRankBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GameRankViewHolder extends RecyclerView.ViewHolder {

    public int height;

    public int oneWidth;

    public int twoWidth;

    @NotNull
    public ItemHomeGameRankBinding binding;

    public GameRankViewHolder(int oneWidth, int twoWidth, int height, @Nullable GameRankAdapter.OnGameClickListener onGameClickListener, @NotNull GameRankAdapter adapter, @NotNull ItemHomeGameRankBinding bind) {
        super(bind.getRoot());
        this.oneWidth = oneWidth;
        this.twoWidth = twoWidth;
        this.height = height;
        this.binding = bind;
        View imageView = bind.imageFirst;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The widths are used only when the inflated view has no layout params; otherwise the
        // layout's own width stays and only the height is replaced, for both images.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(this.oneWidth, this.height);
        } else {
            layoutParams.height = this.height;
        }
        imageView.setLayoutParams(layoutParams);
        View imageView2 = this.binding.imageSecond;
        ViewGroup.LayoutParams layoutParams2 = imageView2.getLayoutParams();
        if (layoutParams2 == null) {
            layoutParams2 = new ViewGroup.LayoutParams(this.twoWidth, this.height);
        } else {
            layoutParams2.height = this.height;
        }
        imageView2.setLayoutParams(layoutParams2);
        // The listener and adapter are captured at construction, so a listener set on the adapter
        // afterwards does not reach this holder.
        this.binding.imageFirst.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                onClickOne(GameRankViewHolder.this, onGameClickListener, adapter, view);
            }
        });
        this.binding.imageSecond.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                onClickTwo(GameRankViewHolder.this, onGameClickListener, adapter, view);
            }
        });
    }

    /**
     * onClickOne and onClickTwo behave the same: both skip NO_POSITION (-1), a null view and a
     * missing listener, and pass the tapped view on. GameRankAdapter.getBannerAt maps a view id to
     * mOne or mTwo.
     */
    public static final void onClickOne(GameRankViewHolder gameRankViewHolder, GameRankAdapter.OnGameClickListener onGameClickListener, GameRankAdapter gameRankAdapter, View view) {
        int adapterPosition = gameRankViewHolder.getAdapterPosition();
        if (adapterPosition == -1 || view == null || onGameClickListener == null) {
            return;
        }
        onGameClickListener.onItemClick(adapterPosition, view, gameRankAdapter);
    }

    public static final void onClickTwo(GameRankViewHolder gameRankViewHolder, GameRankAdapter.OnGameClickListener onGameClickListener, GameRankAdapter gameRankAdapter, View view) {
        int adapterPosition = gameRankViewHolder.getAdapterPosition();
        if (adapterPosition == -1 || view == null || onGameClickListener == null) {
            return;
        }
        onGameClickListener.onItemClick(adapterPosition, view, gameRankAdapter);
    }

    public final int getTwoWidth() {
        return twoWidth;
    }

    public final void setBinding(@NotNull ItemHomeGameRankBinding itemHomeGameRankBinding) {
        this.binding = itemHomeGameRankBinding;
    }

    /**
     * The setters only change the stored numbers; the image sizes set by the constructor stay as
     * they are.
     */
    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setOneWidth(int oneWidth) {
        this.oneWidth = oneWidth;
    }

    public final void setTwoWidth(int twoWidth) {
        this.twoWidth = twoWidth;
    }

    @NotNull
    public final ItemHomeGameRankBinding getBinding() {
        return binding;
    }

    public final int getHeight() {
        return height;
    }

    public final int getOneWidth() {
        return oneWidth;
    }
}
