/*
 * Binds one ranking entry per row of a list: the row background alternates by adapter position,
 * and the first three rows show a fixed image in place of a numeric rank while later rows show the
 * 1-based position as text. The avatar, nickname, level icon and name, score and coin are then
 * filled in from the entry's fields.
 */
package com.selrivel.mwbox.dialog.sh.mgc;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.sh.ShRankNewBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

/**
 * <p>mgc南瓜 排行榜 适配器.</p>
 */
public class MgcPumpkinAdapter extends BaseQuickAdapter<ShRankNewBean, BaseViewHolder> {

    /**
     * mgc南瓜 排行榜 适配器.
     */
    public MgcPumpkinAdapter() {
        super(R.layout.item_sh_pumpkin);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShRankNewBean itemData) {
        // Both branches must set the background because rows are recycled. Without the reset to 0,
        // a holder reused at an even position would keep the odd-row drawable. For example,
        // positions 0 and 2 stay plain while 1 and 3 get dra_pk.
        if (holder.getAdapterPosition() % 2 == 0) {
            holder.setBackgroundRes(R.id.cl_root, 0);
        } else {
            holder.setBackgroundRes(R.id.cl_root, R.drawable.dra_pk);
        }
        // rank
        AppCompatImageView ivRank = holder.getView(R.id.iv_rank);
        RefreshView tvRank = holder.getView(R.id.tv_rank);
        // INVISIBLE rather than GONE keeps each hidden view's layout space, so the rank column has
        // the same width whatever the position.
        if (holder.getAdapterPosition() == 0) {
            ivRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.INVISIBLE);
            ImageLoader.loadRes(ivRank, R.mipmap.sh_v1);
        } else if (holder.getAdapterPosition() == 1) {
            ivRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.INVISIBLE);
            ImageLoader.loadRes(ivRank, R.mipmap.sh_v2);
        } else if (holder.getAdapterPosition() == 2) {
            ivRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.INVISIBLE);
            ImageLoader.loadRes(ivRank, R.mipmap.sh_v3);
        } else {
            // Clears any top-three image left on a recycled holder before hiding it. Position 3,
            // for example, shows the text "4".
            ivRank.setImageResource(0);
            ivRank.setVisibility(View.INVISIBLE);
            tvRank.setVisibility(View.VISIBLE);
            tvRank.setContent(String.valueOf(holder.getAdapterPosition() + 1));
        }
        // head
        ImageLoader.load((ImageView) holder.getView(R.id.civ_head), itemData.userPic, R.mipmap.user_head, R.mipmap.user_head);
        // nick_name
        holder.addTextNull(R.id.tv_name, itemData.nickName);
        // rank_name
        ImageLoader.load((ImageView) holder.getView(R.id.iv_vip), itemData.rankUrl, R.mipmap.vip_level, R.mipmap.vip_level);
        // The level text is set separately from its icon, so a missing rankUrl still leaves the
        // name shown.
        holder.addTextNull(R.id.tv_vip, itemData.rankName);
        // score
        holder.addTextNull(R.id.tv_num, itemData.score);
        // coin
        holder.addTextNull(R.id.tv_coin, itemData.coin);
    }
}
