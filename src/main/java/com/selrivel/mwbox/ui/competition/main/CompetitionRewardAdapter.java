/*
 * Binds reward rows for the competition ranking: rank label, tip, coin amount and a fixed icon.
 * Rows alternate background by position. The shared rankTip text, set from outside through the
 * public field, appears only on rows up to position 7.
 */
package com.selrivel.mwbox.ui.competition.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.competition.CompetitionRewardBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

/**
 * 排名奖励
 */
public class CompetitionRewardAdapter extends BaseQuickAdapter<CompetitionRewardBean, BaseViewHolder> {

    /**
     * Shared by all rows. An empty or null value hides the tip on every row.
     */
    public String rankTip;

    public CompetitionRewardAdapter(int value) {
        super(R.layout.F2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CompetitionRewardBean bean) {
        int position = holder.getAdapterPosition();
        // Even positions clear the background and odd ones get colour P, giving stripes, for
        // example 0 plain, 1 coloured.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundResource(0);
        } else {
            holder.itemView.setBackgroundColor(getMrColor(R.color.P));
        }
        RefreshView tipText = holder.getView(R.id.on);
        // The tip is shown only when rankTip has text and the position is 7 or less, so position 8
        // and beyond never show it.
        if (TextUtils.isEmpty(rankTip) || position > 7) {
            tipText.setVisibility(View.GONE);
        } else {
            tipText.setVisibility(View.VISIBLE);
            tipText.setSpannableText(rankTip);
        }
        // The rank number is wrapped in a "第…名" label, for example rank 3 gives "第3名".
        holder.addTextNull(R.id.Zl, String.format("第%s名", bean.rank));
        holder.addTextNull(R.id.Sm, bean.mTip);
        holder.addTextNull(R.id.pj, bean.rankCoin);
        ImageLoader.loadImage((ImageView) holder.getView(R.id.t8), R.drawable.F4);
    }
}
