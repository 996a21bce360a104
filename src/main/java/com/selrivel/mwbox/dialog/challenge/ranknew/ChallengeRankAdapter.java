/*
 * Shows a ranking list in a RecyclerView, one row per ChallengeRankNewBean. Each row's look
 * depends on its position and on rankType. setItems replaces the whole list and redraws every row.
 * onBindViewHolder numbers rows from 1 and gives the first three rows their own images. It then
 * uses rankType to choose which image, label and value appear.
 */
package com.selrivel.mwbox.dialog.challenge.ranknew;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.ChallengeRankNewBean;
import com.selrivel.mwbox.databinding.ItemChallengeRankBinding;
import com.selrivel.mwbox.widget.RefreshView;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChallengeRankAdapter extends RecyclerView.Adapter<DuelRankViewHolder> {
    /**
     * Chooses the row variant: 2 and 3 have their own layouts, and any other value uses the
     * default one.
     */
    public int rankType;
    @NotNull
    public final ArrayList<ChallengeRankNewBean> items;

    public ChallengeRankAdapter(int rankType) {
        this.rankType = rankType;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null when the list is empty. Otherwise the position must be within range.
     */
    @Nullable
    public final ChallengeRankNewBean getItem(int position) {
        if (getItemCount() > 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

    public final int getRankType() {
        return rankType;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(@Nullable List<? extends ChallengeRankNewBean> itemList) {
        items.clear();
        if (itemList != null && !itemList.isEmpty()) {
            items.addAll(itemList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull DuelRankViewHolder holder, int position) {
        ChallengeRankNewBean bean = items.get(position);
        RefreshView refreshView = holder.getBinding().refreshView5;
        String sb;
        // Rank numbers start at 1 and are padded to two digits. Position 4 shows "05", and
        // position 9 gives posI 10 and shows "10".
        int posI = position + 1;
        if (posI >= 10) {
            sb = String.valueOf(posI);
        } else {
            sb = String.format("0%s", posI);
        }
        refreshView.setSpannableText(sb);
        // Positions 0, 1 and 2 show the first, second and third place images and hide the number
        // with INVISIBLE, which keeps its space. Later rows show the normal image with their
        // number. Each branch sets the visibility because recycled holders keep the previous row's
        // state.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    ImageLoader.loadRes(holder.getBinding().imageView4, R.drawable.ic_rank_normal);
                    holder.getBinding().refreshView5.setVisibility(View.VISIBLE);
                } else {
                    ImageLoader.loadRes(holder.getBinding().imageView4, R.drawable.ic_rank_third);
                    holder.getBinding().refreshView5.setVisibility(View.INVISIBLE);
                }
            } else {
                ImageLoader.loadRes(holder.getBinding().imageView4, R.drawable.ic_rank_second);
                holder.getBinding().refreshView5.setVisibility(View.INVISIBLE);
            }
        } else {
            ImageLoader.loadRes(holder.getBinding().imageView4, R.drawable.ic_rank_first);
            holder.getBinding().refreshView5.setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadUrlWithPlaceholder(holder.getBinding().circleImageView, bean.smallImageUrl, R.drawable.ic_default_avatar,
                R.drawable.ic_default_avatar);
        // Both images load the same URL. The rankType branch below decides which one is visible.
        ImageLoader.loadUrl(holder.getBinding().imageView2, bean.imageUrl);
        ImageLoader.loadUrl(holder.getBinding().imageView3, bean.imageUrl);
        holder.getBinding().refreshView3.setSpannableText(bean.rankName);
        holder.getBinding().refreshView4.setSpannableText(bean.todayTime);
        ImageLoader.loadRes(holder.getBinding().imageView5, R.drawable.ic_challenge_rank_image_fifth);
        ImageLoader.loadRes(holder.getBinding().imageView1, R.drawable.ic_challenge_rank_image_first);
        holder.getBinding().refreshView1.setSpannableText(bean.totalVictory);
        int rankType = this.rankType;
        // rankType 3 shows imageView3 and rankName, with rankLevel as the value. Type 2 uses a
        // separate label string with todayVictory. Any other value uses the default label with
        // todayVictory. Every branch sets imageView2, imageView3 and refreshView3, so a recycled
        // row never keeps the previous type's visibility.
        if (rankType != 2) {
            if (rankType != 3) {
                holder.getBinding().imageView2.setVisibility(View.VISIBLE);
                holder.getBinding().imageView3.setVisibility(View.GONE);
                holder.getBinding().refreshView3.setVisibility(View.GONE);
                holder.getBinding().refreshView2.setTextFromRes(R.string.challenge_rank_label);
                holder.getBinding().refreshView6.setSpannableText(bean.todayVictory);
                return;
            }
            holder.getBinding().imageView2.setVisibility(View.GONE);
            holder.getBinding().imageView3.setVisibility(View.VISIBLE);
            holder.getBinding().refreshView3.setVisibility(View.VISIBLE);
            holder.getBinding().refreshView2.setTextFromRes(R.string.challenge_rank_label);
            holder.getBinding().refreshView6.setSpannableText(String.valueOf(bean.rankLevel));
            return;
        }
        holder.getBinding().imageView2.setVisibility(View.VISIBLE);
        holder.getBinding().imageView3.setVisibility(View.GONE);
        holder.getBinding().refreshView3.setVisibility(View.GONE);
        holder.getBinding().refreshView2.setTextFromRes(R.string.challenge_rank_label_type_two);
        holder.getBinding().refreshView6.setSpannableText(bean.todayVictory);
    }

    @NotNull
    @Override
    public DuelRankViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        ItemChallengeRankBinding inflate = ItemChallengeRankBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new DuelRankViewHolder(inflate);
    }

    /**
     * Stores the type without notifying the adapter, so rows show it only after the next setItems
     * or another notify call.
     */
    public final void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
