/*
 * Binds each ChallengeRankBean to one row of a ranking list. The row is styled by its adapter
 * position, and its icon is picked by the board type fixed in the constructor. The first three
 * positions get their own background and image, with the numeric rank hidden. Later rows show the
 * position plus one as text, on alternating backgrounds. Score, nickname, coin, avatar and level
 * fields are filled on every bind, and an extra block is shown only while the app config flag
 * mwsymxtPackage is set.
 */
package com.selrivel.mwbox.ui.rank.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.ChallengeRankBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class RankAdapter extends BaseQuickAdapter<ChallengeRankBean, BaseViewHolder> {
    /**
     * Board type given by the fragment (2 to 5 there). It is read on every bind to choose the icon
     * for R.id.v9.
     */
    public int type;
    public RankAdapter(int type) {
        super(R.layout.h4);
        this.type = type;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChallengeRankBean item) {
        AppCompatImageView imgRank = helper.getView(R.id.p9);
        RefreshView tvRank = helper.getView(R.id.Zl);
        // Positions 0, 1 and 2 each have their own background and image. The text rank is made
        // INVISIBLE rather than GONE, so it still takes up its space in the row.
        if (helper.getAdapterPosition() == 0) {
            helper.setBackgroundRes(R.id.s2, R.drawable.ed);
            imgRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.INVISIBLE);
            ImageLoader.loadResource(imgRank, R.drawable.Tc);
        } else if (helper.getAdapterPosition() == 1) {
            helper.setBackgroundRes(R.id.s2, R.drawable.fd);
            imgRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.INVISIBLE);
            ImageLoader.loadResource(imgRank, R.drawable.Uc);
        } else if (helper.getAdapterPosition() == 2) {
            helper.setBackgroundRes(R.id.s2, R.drawable.gd);
            imgRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.INVISIBLE);
            ImageLoader.loadResource(imgRank, R.drawable.Vc);
        } else {
            // From position 3 on, parity decides the background. Even positions clear it with
            // resource 0, and odd positions get the R.color.x0 colour, so position 3 is coloured
            // and position 4 is plain.
            if (helper.getAdapterPosition() % 2 == 0) {
                helper.setBackgroundRes(R.id.s2, 0);
            } else {
                helper.setBackgroundColor(R.id.s2, ContextCompat.getColor(mContext, R.color.x0));
            }
            imgRank.setVisibility(View.INVISIBLE);
            // Rows are recycled, so a view that last showed one of the top three images would keep
            // it unless it is cleared here.
            imgRank.setImageResource(0);
            tvRank.setVisibility(View.VISIBLE);
            // Ranks are one-based: position 3 shows "4", and position 10 shows "11".
            tvRank.setSpannableText((helper.getAdapterPosition() + 1) + "");
        }
        helper.addTextNull(R.id.sm, item.score);
        AppCompatImageView img_rank_icon = helper.getView(R.id.v9);
        // Types 1 to 4 all load R.drawable.n5 and type 5 loads R.drawable.e6. Any other type loads
        // nothing into this view.
        if (type == 1) {
            ImageLoader.loadResource(img_rank_icon, R.drawable.n5);
        } else if (type == 2) {
            ImageLoader.loadResource(img_rank_icon, R.drawable.n5);
        } else if (type == 3) {
            ImageLoader.loadResource(img_rank_icon, R.drawable.n5);
        } else if (type == 4) {
            ImageLoader.loadResource(img_rank_icon, R.drawable.n5);
        } else if (type == 5) {
            ImageLoader.loadResource(img_rank_icon, R.drawable.e6);
        }
        helper.addTextNull(R.id.fl, item.nickName);
        helper.addTextNull(R.id.pj, item.coin);
        ImageLoader.loadWithPlaceholder(helper.getView(R.id.V1), item.userPic, R.drawable.hg, R.drawable.hg);

        helper.addTextNull(R.id.Xk, item.mLv);
        ImageLoader.load((ImageView) helper.getView(R.id.f9), item.mLvIcon);

        // R.id.Ib is set hidden or shown on every bind, so a recycled row always matches the
        // current value of the config flag.
        if (!App.getAppConfig().mwsymxtPackage) {
            helper.setVisibility(R.id.Ib, false);
        } else {
            helper.setVisibility(R.id.Ib, true);
            helper.addTextNull(R.id.Ok, item.rankName);
            ImageLoader.loadWithPlaceholder(helper.getView(R.id.c9), item.rankUrl, R.drawable.Tg, R.drawable.Tg);
        }
    }
}
