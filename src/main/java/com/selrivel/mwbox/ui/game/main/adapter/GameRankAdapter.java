/*
 * Lays out ranking banners in a RecyclerView where each row is a BannerBaseBean holding up to two
 * BannerBeans, mOne and mTwo. The view type fixed at construction picks the row form for every
 * position. A value of 1 builds a single-image GameRankOneViewHolder showing only mOne; any other
 * value builds a GameRankViewHolder with a wide first image and a narrow second. Sizes are derived
 * once from the screen width and passed into each holder. Clicks come back through
 * OnGameClickListener with the row position and the clicked view, which getBannerAt turns into a
 * banner.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBaseBean;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.databinding.ItemHomeGameRankBinding;
import com.selrivel.mwbox.databinding.ItemHomeGameRankOneBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.AndroidUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GameRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Nullable
    public OnGameClickListener gameClickListener;

    /**
     * imageHeight, itemWidth, rightWidth and oneItemHeight are pixel sizes fixed in the
     * constructor and only read when holders are created.
     */
    public int imageHeight;

    public int itemWidth;

    public int oneItemHeight;

    public int rightWidth;

    public final int viewType;

    @NotNull
    public ArrayList<BannerBaseBean> dataList = new ArrayList<>();

    public GameRankAdapter(@NotNull Context mContext, int viewType) {
        this.viewType = viewType;
        int screenWidth = AndroidUtils.getScreenWidth(mContext);
        int dimensionPixelSize = screenWidth - mContext.getResources().getDimensionPixelSize(R.dimen.game_rank_horizontal_space);
        // The two-image row splits the width left after game_rank_horizontal_space about 70/30,
        // and its height is 28% of the wide part. Example: a 1080 px screen with 80 px of spacing
        // gives 1000 * 0.7031 = 703 px wide, 297 px narrow, and 703 * 0.28 = 196 px high.
        int width = (int) (dimensionPixelSize * 0.7031);
        this.itemWidth = width;
        this.rightWidth = dimensionPixelSize - width;
        this.imageHeight = (int) (width * 0.28);
        // Single-image rows use their own spacing and are 14.55% of the remaining width tall; with
        // 40 px of spacing on a 1080 px screen that is 1040 * 0.1455 = 151 px.
        this.oneItemHeight = (int) ((screenWidth - mContext.getResources().getDimensionPixelSize(R.dimen.game_rank_one_horizontal_space)) * 0.1455);
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Nullable
    public final BannerBean getBannerAt(int position, int viewId) {
        if (this.dataList.size() > position) {
            BannerBaseBean bannerBaseBean = this.dataList.get(position);
            // Only R.id.L7 selects mOne; every other id gives mTwo, and either may be null. A
            // position past the end gives null.
            if (viewId == R.id.L7) {
                return bannerBaseBean.mOne;
            }
            return bannerBaseBean.mTwo;
        }
        return null;
    }

    public final int getViewType() {
        return viewType;
    }

    public final void setRankData(@Nullable List<? extends BannerBaseBean> list) {
        this.dataList.clear();
        if (list != null && !list.isEmpty()) {
            this.dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, decides which images are drawn; a missing banner
        // is still passed to loadImage, with a null url.
        BannerBaseBean bannerBaseBean = this.dataList.get(position);
        if (holder instanceof GameRankOneViewHolder) {
            BannerBean mOne = bannerBaseBean.mOne;
            if (mOne != null) {
                GameRankOneViewHolder gameRankOneViewHolder = (GameRankOneViewHolder) holder;
                ImageLoader.loadImage(gameRankOneViewHolder.getBinding().imageView, mOne.imageUrl, 0, 0);
            } else {
                ImageLoader.loadImage(((GameRankOneViewHolder) holder).getBinding().imageView, null, 0, 0);
            }
        } else if (holder instanceof GameRankViewHolder) {
            GameRankViewHolder gameRankViewHolder = (GameRankViewHolder) holder;
            BannerBean mOne = bannerBaseBean.mOne;
            if (mOne != null) {
                ImageLoader.loadImage(gameRankViewHolder.getBinding().imageFirst, mOne.imageUrl, 0, 0);
            } else {
                ImageLoader.loadImage(gameRankViewHolder.getBinding().imageFirst, null, 0, 0);
            }
            BannerBean mTwo = bannerBaseBean.mTwo;
            if (mTwo != null) {
                ImageLoader.loadImage(gameRankViewHolder.getBinding().imageSecond, mTwo.imageUrl, 0, 0);
            } else {
                ImageLoader.loadImage(gameRankViewHolder.getBinding().imageSecond, null, 0, 0);
            }
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (this.viewType == 1) {
            int oneItemHeight = this.oneItemHeight;
            // Holders keep the listener given here, so setOnGameClickListener must run before
            // holders are created for clicks to reach it.
            OnGameClickListener gameClickListener = this.gameClickListener;
            ItemHomeGameRankOneBinding oneBinding = ItemHomeGameRankOneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new GameRankOneViewHolder(oneItemHeight, gameClickListener, this, oneBinding);
        }
        int itemWidth = this.itemWidth;
        int rightWidth = this.rightWidth;
        int imageHeight = this.imageHeight;
        OnGameClickListener gameClickListener2 = this.gameClickListener;
        ItemHomeGameRankBinding binding = ItemHomeGameRankBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GameRankViewHolder(itemWidth, rightWidth, imageHeight, gameClickListener2, this, binding);
    }

    public final void setOnGameClickListener(@Nullable OnGameClickListener onGameClickListener) {
        this.gameClickListener = onGameClickListener;
    }

    public interface OnGameClickListener {
        void onItemClick(int i, @NotNull View view, @NotNull GameRankAdapter gameRankAdapter);
    }
}
