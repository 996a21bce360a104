/*
 * Binds GameDzRankBean rows into item_dz_rank. The adapter position is turned into a one-based
 * rank, which picks the row stripe, the rank colour, the crown image and the zero-padded rank
 * label. The bean's fields fill the avatar, name, level, score and coin views through the holder's
 * helper setters.
 */
package com.selrivel.mwbox.dialog.dz;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameDzRankBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class DzRankAdapter extends BaseQuickAdapter<GameDzRankBean, BaseViewHolder> {

    public DzRankAdapter() {
        super(R.layout.item_dz_rank);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GameDzRankBean rankBean) {
        // This gives a one-based rank, so adapter position 0 becomes 1. Even ranks get the tinted
        // background and odd ranks get colour 0, which also resets recycled rows.
        int position = holder.getAdapterPosition() + 1;
        holder.setBackgroundColor(R.id.cl_root, position % 2 == 0 ? getMrColor(R.color.color_36000000) : 0);
        RefreshView tvNum = holder.getView(R.id.tv_num);

        // Ranks 1 to 3 each get their own colour and crown. Every other rank goes back to white
        // with the crown cleared, which a recycled row needs so it doesn't keep a crown from an
        // earlier bind.
        if (position == 1) {
            tvNum.setTextColor(getMrColor(R.color.color_FF2C00));
            ImageLoader.loadResource(holder.getView(R.id.iv_crown), R.mipmap.live_crown1);
        } else if (position == 2) {
            tvNum.setTextColor(getMrColor(R.color.color_DF9C01));
            ImageLoader.loadResource(holder.getView(R.id.iv_crown), R.mipmap.live_crown2);
        } else if (position == 3) {
            tvNum.setTextColor(getMrColor(R.color.color_01DFCC));
            ImageLoader.loadResource(holder.getView(R.id.iv_crown), R.mipmap.live_crown3);
        } else {
            tvNum.setTextColor(getMrColor(R.color.color_FFFFFF));
            holder.setImageResource(R.id.iv_crown, 0);
        }

        // Ranks below 10 get a leading zero, so 7 reads "07", while 12 reads "12".
        tvNum.refreshText(position < 10 ? String.format("0%s", position) : String.valueOf(position));
        ImageLoader.loadImage(holder.getView(R.id.civ_head), rankBean.userPic, R.mipmap.user_head, R.mipmap.user_head);
        holder.addTextNull(R.id.tv_name, rankBean.nickName);

        // The whole level block is hidden when there is no level image URL, so rankName is never
        // shown on its own.
        if (TextUtils.isEmpty(rankBean.rankUrl)) {
            holder.setVisible(R.id.ll_level, false);
        } else {
            holder.setVisible(R.id.ll_level, true);
            ImageLoader.loadImage(holder.getView(R.id.iv_level), rankBean.rankUrl, R.mipmap.vip_level, R.mipmap.vip_level);
            holder.addTextNull(R.id.tv_level, rankBean.rankName);
        }
        holder.addTextNull(R.id.tv_score, rankBean.score);
        ImageLoader.loadResource(holder.getView(R.id.iv_icon), R.mipmap.gt_bm);
        holder.addTextNull(R.id.tv_coin, rankBean.coin);
    }
}
