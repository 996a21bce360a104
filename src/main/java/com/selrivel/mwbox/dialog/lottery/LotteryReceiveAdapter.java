/*
 * Lists lottery rewards as numbered rows. The constructor's isLotteryModel flag picks one of two
 * item layouts, and convert fills each row's index and reward text.
 */
package com.selrivel.mwbox.dialog.lottery;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

public class LotteryReceiveAdapter extends BaseQuickAdapter<LotteryNumBean, BaseViewHolder> {

    public LotteryReceiveAdapter(boolean isLotteryModel) {
        super(isLotteryModel ? R.layout.item_lottery_receive_model : R.layout.item_lottery_receive);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LotteryNumBean item) {
        int position = holder.getAdapterPosition();
        // The number comes from the holder's adapter position plus one, so the first row (position
        // 0) shows "1.".
        holder.addTextNull(R.id.tv_number, String.format("%s.", position + 1));
        // Shows the reward count followed by its description in a single text view.
        holder.addTextNull(R.id.tv_reward, String.format("%1s%2s", item.rewardNum, item.rewardInfo));
    }
}
