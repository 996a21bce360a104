/*
 * Binds each LiveRankBean row of a live ranking list into the item_live_rank layout. Each row gets
 * a rank badge, level, score, nickname, avatar, a fixed coin icon, and a number tip whose colour
 * and medal image depend on rankIndex. The rank section's visibility is decided first by the
 * app-wide rankEnabled flag and then by whether the row has a rankUrl.
 */
package com.selrivel.mwbox.dialog.live.rank;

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

public class LiveRankAdapter extends BaseQuickAdapter<LiveRankBean, BaseViewHolder> {

    public LiveRankAdapter() {
        super(R.layout.item_live_rank);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveRankBean item) {
        View containerView = holder.getView(R.id.layout_rank);
        // With ranks switched off in the app config, the section is GONE and takes no space. A row
        // with an empty rankUrl is only INVISIBLE, so it keeps its space and stays aligned with
        // rows that show a badge.
        if (!App.getAppConfig().rankEnabled) {
            containerView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(item.rankUrl)) {
            containerView.setVisibility(View.INVISIBLE);
        } else {
            // Rows are recycled, so a view hidden by an earlier binding must be shown again. The
            // hidden branches don't rebind the rank name or image, so old content may stay in
            // them, but it is not visible.
            if (containerView.getVisibility() != View.VISIBLE)
                containerView.setVisibility(View.VISIBLE);
            holder.addTextNull(R.id.tv_rank_name, item.rankName);
            ImageView rankView = (ImageView) holder.getView(R.id.iv_rank);
            ImageLoader.loadImage(rankView, item.rankUrl);
        }
        holder.addTextNull(R.id.tv_level, item.mLv);
        ImageView levelView = (ImageView) holder.getView(R.id.iv_level);
        ImageLoader.loadIcon(levelView, item.mLvIcon);
        holder.addTextNull(R.id.tv_score, item.score);
        holder.addTextNull(R.id.tv_nick_name, item.nickName);
        ImageView avatarView = (ImageView) holder.getView(R.id.iv_avatar);
        ImageLoader.loadAvatar(avatarView, item.userPic, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);

        ImageView coinView = (ImageView) holder.getView(R.id.iv_coin);
        ImageLoader.loadImageRes(coinView, R.drawable.ic_coin);
        RefreshView numTipView = (RefreshView) holder.getView(R.id.tv_number);
        numTipView.setSpannableText(item.mNumTip);

        AppCompatImageView numView = (AppCompatImageView) holder.getView(R.id.iv_rank_index);
        // Only rankIndex 1, 2 and 3 get a medal and their own colour. For example, rankIndex 2
        // gives the rank_second colour and ic_rank_second. Any other value, including 0 or 4,
        // falls to the last branch.
        if (item.rankIndex == 1) {
            numTipView.setTextColor(getMrColor(R.color.rank_first));
            numView.setVisibility(View.VISIBLE);
            ImageLoader.loadImageRes(numView, R.drawable.ic_rank_first);
        } else if (item.rankIndex == 2) {
            numTipView.setTextColor(getMrColor(R.color.rank_second));
            numView.setVisibility(View.VISIBLE);
            ImageLoader.loadImageRes(numView, R.drawable.ic_rank_second);
        } else if (item.rankIndex == 3) {
            numTipView.setTextColor(getMrColor(R.color.rank_third));
            numView.setVisibility(View.VISIBLE);
            ImageLoader.loadImageRes(numView, R.drawable.ic_rank_third);
        } else {
            numTipView.setTextColor(getMrColor(R.color.rank_normal));
            numView.setVisibility(View.INVISIBLE);
            // Setting resource 0 clears a medal left over from a recycled top-three row, rather
            // than only hiding it.
            numView.setImageResource(0);
        }
    }
}
