/*
 * Shows gifts in a grid with single selection. Each cell loads the gift picture, falling back to a
 * default drawable, and shows the name and crystal cost. A cell gets the selected background only
 * when its adapter position equals selectedPosition. The owning dialog sets that field through
 * setSelectedPosition, or resets it directly.
 */
package com.selrivel.mwbox.dialog.live.giftex;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.LiveGiftBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class LiveGiftAdapter extends BaseQuickAdapter<LiveGiftBean, BaseViewHolder> {

    /**
     * -1 never matches a real adapter position, so no cell is highlighted until one is chosen.
     */
    public int selectedPosition = -1;// 默认没有选中项

    public LiveGiftAdapter() {
        super(R.layout.item_live_gift);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveGiftBean data) {
        ImageView headerView = holder.getView(R.id.im_avatar);
        ImageLoader.loadImage(headerView, data.showPic, R.drawable.ic_gift_default, R.drawable.ic_gift_default);

        holder.addTextNull(R.id.tv_nick_name, data.giftName);
        holder.addTextNull(R.id.tv_score, String.format("%s水晶", data.score));

        if (selectedPosition == holder.getAdapterPosition()) {
            holder.setBackgroundRes(R.id.fl_background, R.drawable.bg_gift_selected);
        } else {
            // A resource id of 0 clears the highlight, so a recycled view that was once selected
            // does not keep it.
            holder.setBackgroundRes(R.id.fl_background, 0);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int position) {
        // Refreshing only on a real change avoids needless rebinds. The full refresh redraws both
        // the old and the new cell, for example moving the selection from 2 to 5.
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged(); // 刷新数据集以更新选中项的背景
        }
    }
}
