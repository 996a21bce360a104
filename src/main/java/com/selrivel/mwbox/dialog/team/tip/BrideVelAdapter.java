/*
 * Binds rank-tier rows for the team tip dialog, showing each tier's score range, name and small
 * icon on alternately shaded rows.
 */
package com.selrivel.mwbox.dialog.team.tip;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.BrideVelBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class BrideVelAdapter extends BaseQuickAdapter<BrideVelBean, BaseViewHolder> {

    public BrideVelAdapter() {
        super(R.layout.item_team_tip);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BrideVelBean item) {
        View view = holder.getView(R.id.v_team_line);
        final int adapterPosition = holder.getAdapterPosition();
        // Even adapter positions get a transparent line background and odd positions get
        // team_tip_odd_bg, which produces striped rows.
        if (adapterPosition % 2 == 0) {
            view.setBackgroundColor(Color.TRANSPARENT);
        } else {
            view.setBackgroundColor(getMrColor(R.color.team_tip_odd_bg));
        }
        // Only the last row is open-ended and shows rankScore followed by "以上"; every other row
        // shows rankScore～nextRankScore. With three items, position 2 is the last row.
        if (getDataSize() == adapterPosition + 1) {
            holder.addTextNull(R.id.tv_score, String.format("%1s%2s", item.rankScore, "以上"));
        } else {
            holder.addTextNull(R.id.tv_score, String.format("%1s～%2s", item.rankScore, item.nextRankScore));
        }

        holder.addTextNull(R.id.tv_level, item.rankName);
        // The same placeholder drawable is passed for both image fallbacks.
        ImageLoader.load((ImageView) holder.getView(R.id.iv_level), item.rankImageSmall,
                R.drawable.ic_rank_placeholder, R.drawable.ic_rank_placeholder);
    }
}
