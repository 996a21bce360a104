/*
 * Binds each BannerBean's num and activityName into the two text fields of the item_lottery_tip
 * row, one row per banner entry in the list.
 */
package com.selrivel.mwbox.dialog.lottery;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

public class LotteryTipAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public LotteryTipAdapter() {
        super(R.layout.item_lottery_tip);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BannerBean item) {
        holder.addTextNull(R.id.tv_tip_num, item.num);
        holder.addTextNull(R.id.tv_tip_activity, item.activityName);
    }
}
