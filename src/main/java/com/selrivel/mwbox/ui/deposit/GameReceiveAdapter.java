/*
 * Fills the card-claim list rows from GameCardBean items. It shows the status text and formatted
 * validity that the presenter has already written into chargeBeginTime and chargeEndTime, plus
 * chargeScore. updateReceiveTexts changes the beans in place to the already-claimed wording and
 * redraws the whole list.
 */
package com.selrivel.mwbox.ui.deposit;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.pay.GameCardBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

/**
 * 游戏存款-充值卡领取
 */
public class GameReceiveAdapter extends BaseQuickAdapter<GameCardBean, BaseViewHolder> {

    public GameReceiveAdapter() {
        super(R.layout.item_game_receive);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GameCardBean item) {
        // 领取文字
        helper.addTextNull(R.id.tvEffectDate, item.chargeBeginTime);
        // 有效期
        helper.addTextNull(R.id.tvCardInfo, item.chargeEndTime);
        // addTextNull fills the text views for the claim status and validity, and this one shows
        // the card's score amount.
        helper.addTextNull(R.id.tvCashPrice, item.chargeScore);
    }

    /**
     * 更新领取文字
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateReceiveTexts() {
        // With no data there is nothing to rewrite, so the redraw is skipped as well.
        if (getDataSize() == 0) return;
        for (GameCardBean item : getData()) {
            // Each card of type 2, 3, 4 or 5 gets its "already claimed today" text, and any other
            // type keeps its current text.
            if (item.chargeCardType == 2) {
                // 超级周卡
                item.chargeBeginTime = "超级周卡今日已领取电玩币";
            } else if (item.chargeCardType == 4) {
                // 周卡
                item.chargeBeginTime = "周卡今日已领取电玩币";
            } else if (item.chargeCardType == 3) {
                // 超级月卡
                item.chargeBeginTime = "超级月卡今日已领取电玩币";
            } else if (item.chargeCardType == 5) {
                // 月卡
                item.chargeBeginTime = "月卡今日已领取电玩币";
            }
        }
        // Every bound row is redrawn, because any row's text may have changed.
        notifyDataSetChanged();
    }
}
