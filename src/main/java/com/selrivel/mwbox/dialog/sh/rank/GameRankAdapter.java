/*
 * Backs the rank list in a RecyclerView, one ItemGameRankBinding row per ShRankNewBean. setItems
 * replaces the whole list and redraws it. onBindViewHolder styles each row by position: it
 * alternates backgrounds, shows image badges for the first three places and a place number for the
 * rest, then fills in the user's fields.
 */
package com.selrivel.mwbox.dialog.sh.rank;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.sh.ShRankNewBean;
import com.selrivel.mwbox.databinding.ItemGameRankBinding;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 排行榜adapter
 */
public final class GameRankAdapter extends RecyclerView.Adapter<GameRankViewHolder> {
    /**
     * item数据
     */
    @NotNull
    public final ArrayList<ShRankNewBean> items = new ArrayList<>();

    /**
     * 获取列表item数量
     */
    public int getItemCount() {
        return items.size();
    }

    /**
     * 设置列表数据
     * @param list 数据list
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(@Nullable List<? extends ShRankNewBean> list){
        // Clearing first means a null or empty list leaves the adapter empty. The full notify
        // matches a wholesale replacement.
        items.clear();
        if (list != null && !list.isEmpty()){
            items.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * 创建itemView
     */
    @NotNull
    public GameRankViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ItemGameRankBinding binding = ItemGameRankBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GameRankViewHolder(binding);
    }

    /**
     * 绑定数据
     */
    public void onBindViewHolder(@NotNull GameRankViewHolder holder, int position) {
        ShRankNewBean mRankBean = this.items.get(position);
        // Even positions clear the background with resource 0 and odd ones use W1. Both branches
        // set it because recycled holders can change parity.
        if (position % 2 == 0) {
            holder.getBinding().contentLayout.setBackgroundResource(0);
        } else {
            holder.getBinding().contentLayout.setBackgroundResource(R.drawable.W1);
        }

        // Positions 0, 1 and 2 show imageFirst with ke, le and me and hide the number. Every other
        // position shows only the number.
        if (position != 0) {
            switch (position) {
                case 1:
                    holder.getBinding().imageFirst.setVisibility(View.VISIBLE);
                    holder.getBinding().refreshFourth.setVisibility(View.INVISIBLE);
                    ImageLoader.loadResource(holder.getBinding().imageFirst, R.drawable.le);
                    break;
                case 2:
                    holder.getBinding().imageFirst.setVisibility(View.VISIBLE);
                    holder.getBinding().refreshFourth.setVisibility(View.INVISIBLE);
                    ImageLoader.loadResource(holder.getBinding().imageFirst, R.drawable.me);
                    break;
                default:
                    holder.getBinding().imageFirst.setVisibility(View.INVISIBLE);
                    holder.getBinding().refreshFourth.setVisibility(View.VISIBLE);
                    // This drops any badge a recycled holder still carries from a top-three row.
                    holder.getBinding().imageFirst.setImageResource(0);
                    // The shown number is one-based: position 3 displays "4".
                    holder.getBinding().refreshFourth.setTextValue(String.valueOf(position + 1));
            }
        } else {
            holder.getBinding().imageFirst.setVisibility(View.VISIBLE);
            holder.getBinding().refreshFourth.setVisibility(View.INVISIBLE);
            ImageLoader.loadResource(holder.getBinding().imageFirst, R.drawable.ke);
        }

        // hg and Tg serve as both the placeholder and the error image.
        ImageLoader.load(holder.getBinding().avatarFirst, mRankBean.userPic, R.drawable.hg, R.drawable.hg);
        holder.getBinding().refreshSecond.setTextValue(mRankBean.nickName);
        ImageLoader.load(holder.getBinding().imageSecond,  mRankBean.rankUrl, R.drawable.Tg, R.drawable.Tg);
        holder.getBinding().refreshFifth.setTextValue(mRankBean.rankName);
        holder.getBinding().refreshThird.setTextValue(mRankBean.score);
        holder.getBinding().refreshFirst.setTextValue(mRankBean.coin);
        // The app config is read on every bind. INVISIBLE keeps the section's space, so row
        // heights stay the same.
        holder.getBinding().listLayout.setVisibility(App.getAppConfig().showRankExtra ? View.VISIBLE : View.INVISIBLE);
    }
}
