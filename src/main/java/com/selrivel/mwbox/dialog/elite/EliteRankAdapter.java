/*
 * Binds one LiveRankBean per row of a ranking list. The rank badge block is hidden, blanked or
 * filled depending on the app config and the bean's rankUrl. Level, score, nickname and avatar are
 * then filled in, and rankIndex picks the colour of the number text and the medal icon. Rows are
 * reused, so every branch sets visibility, colour and image explicitly and no row keeps a previous
 * bean's state.
 */
package com.selrivel.mwbox.dialog.elite;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.LiveRankBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

/**
 * 冠军榜
 */
public class EliteRankAdapter extends BaseQuickAdapter<LiveRankBean, BaseViewHolder> {

    public EliteRankAdapter() {
        super(R.layout.Z2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveRankBean bean) {
        View rankLayout = helper.getView(R.id.Ib);
        // GONE removes the block from the layout when ranks are switched off. INVISIBLE below
        // keeps its space, so rows without a rankUrl still line up with ranked ones.
        if (!App.getAppConfig().showRank) {
            rankLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(bean.rankUrl)) {
                rankLayout.setVisibility(View.INVISIBLE);
            } else {
                if (rankLayout.getVisibility() != View.VISIBLE) rankLayout.setVisibility(View.VISIBLE);
                helper.addTextNull(R.id.Ok, bean.rankName);
                ImageLoader.displayImage((ImageView) helper.getView(R.id.c9), bean.rankUrl);
            }
        }
        helper.addTextNull(R.id.Xk, bean.mLv);
        ImageLoader.loadImage(helper.getView(R.id.f9), bean.mLvIcon);
        helper.addTextNull(R.id.pj, bean.score);
        helper.addTextNull(R.id.fl, bean.nickName);
        ImageLoader.loadImageWithDefault(helper.getView(R.id.V1), bean.userPic, R.drawable.hg, R.drawable.hg);
        ImageLoader.loadResource(helper.getView(R.id.t8), R.drawable.n5);

        RefreshView numTv = helper.getView(R.id.ul);
        numTv.setSpannableText(bean.mNumTip);

        AppCompatImageView rankView = helper.getView(R.id.v8);
        int rankIndex = bean.rankIndex;
        // Ranks 1 to 3 each get their own text colour and a visible icon. Any other value,
        // including 0 or a negative, falls into the last branch.
        if (rankIndex == 1) {
            numTv.setTextColor(getMrColor(R.color.E2));
            rankView.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(rankView, R.drawable.b6);
        } else if (rankIndex == 2) {
            numTv.setTextColor(getMrColor(R.color.Y1));
            rankView.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(rankView, R.drawable.c6);
        } else if (rankIndex == 3) {
            numTv.setTextColor(getMrColor(R.color.m));
            rankView.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(rankView, R.drawable.d6);
        } else {
            numTv.setTextColor(getMrColor(R.color.a3));
            rankView.setVisibility(View.INVISIBLE);
            // Clearing the drawable stops a recycled row from showing the icon of a top-three bean
            // it displayed before.
            rankView.setImageResource(0);
        }
    }
}
