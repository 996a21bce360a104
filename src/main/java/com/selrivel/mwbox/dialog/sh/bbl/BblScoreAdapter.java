/*
 * Binds ShRankNewBean rows into item_bbl_score. The adapter position selects the row background
 * and either a medal image for the top three or a one-based number for later rows. The bean's
 * fields fill the avatar, name, level, score and coin views. Each rank branch sets both rank
 * views, so recycled rows carry nothing over.
 */
package com.selrivel.mwbox.dialog.sh.bbl;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.sh.ShRankNewBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class BblScoreAdapter extends BaseQuickAdapter<ShRankNewBean, BaseViewHolder> {

    public BblScoreAdapter() {
        super(R.layout.item_bbl_score);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ShRankNewBean item) {
        // Even positions clear the background and odd positions use dra_pk, so the striping starts
        // on the second row.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setBackgroundRes(R.id.cl_root, 0);
        } else {
            helper.setBackgroundRes(R.id.cl_root, R.drawable.dra_pk);
        }
        AppCompatImageView ivRank = helper.getView(R.id.iv_rank);
        RefreshView tvRank = helper.getView(R.id.tv_rank);
        // Positions 0 to 2 load sh_v1 to sh_v3. From position 3 on, the text shows the position
        // plus one, so 3 reads "4". The image is also cleared so that no medal stays in the hidden
        // view.
        if (helper.getAdapterPosition() == 0) {
            ivRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.INVISIBLE);
            ImageLoader.loadResource(ivRank, R.mipmap.sh_v1);
        } else if (helper.getAdapterPosition() == 1) {
            ivRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.INVISIBLE);
            ImageLoader.loadResource(ivRank, R.mipmap.sh_v2);
        } else if (helper.getAdapterPosition() == 2) {
            ivRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.INVISIBLE);
            ImageLoader.loadResource(ivRank, R.mipmap.sh_v3);
        } else {
            ivRank.setVisibility(View.INVISIBLE);
            tvRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(0);
            tvRank.refreshText(String.valueOf(helper.getAdapterPosition() + 1));
        }
        ImageLoader.loadImage(helper.getView(R.id.civ_head), item.userPic, R.mipmap.user_head, R.mipmap.user_head);
        helper.addTextNull(R.id.tv_name, item.nickName);
        ImageLoader.loadImage(helper.getView(R.id.iv_vip), item.rankUrl, R.mipmap.vip_level, R.mipmap.vip_level);
        helper.addTextNull(R.id.tv_vip, item.rankName);
        helper.addTextNull(R.id.tv_num, item.score);
        helper.addTextNull(R.id.tv_coin, item.coin);
    }
}
