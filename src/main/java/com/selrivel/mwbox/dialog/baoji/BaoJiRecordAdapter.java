/*
 * Binds each reward record row and updates a single row after its reward is claimed. convert fills
 * in the game name, time and reward text, which arrive already formatted by the presenter. It then
 * shows either the claim button or the claimed status, depending on receiveFlag. markReceived sets
 * that flag in place and redraws only the matching row.
 */
package com.selrivel.mwbox.dialog.baoji;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.sh.BaoJiRecordBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

public class BaoJiRecordAdapter extends BaseQuickAdapter<BaoJiRecordBean, BaseViewHolder> {

    public BaoJiRecordAdapter() {
        super(R.layout.item_bao_ji_record);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BaoJiRecordBean item) {
        holder.addTextNull(R.id.tv_game_name, item.gameName);//游戏
        holder.addTextNull(R.id.tv_recovery_time, item.recoveryTime);//时间
        RefreshView mBoxNum = (RefreshView) holder.getView(R.id.tv_reward_coin);//奖励
        RefreshView mStatusTv = (RefreshView) holder.getView(R.id.tv_receive_status);//领取状态
        RefreshView mGiftTv = (RefreshView) holder.getView(R.id.tv_receive);//领取按钮
        mGiftTv.setSpannableText(item.rewardCoin);
        mBoxNum.setSpannableText(item.rewardCoin);

        // Claimed rows show the reward and status and hide the button. Unclaimed rows do the
        // reverse. INVISIBLE rather than GONE keeps the row layout the same in both states. Rows
        // are recycled, so both branches set all three views.
        if (item.receiveFlag) {
            mBoxNum.setVisibility(View.VISIBLE);
            mStatusTv.setVisibility(View.VISIBLE);
            mGiftTv.setVisibility(View.INVISIBLE);
            mStatusTv.setSpannableText("已领取");
        } else {
            mBoxNum.setVisibility(View.INVISIBLE);
            mStatusTv.setVisibility(View.INVISIBLE);
            mGiftTv.setVisibility(View.VISIBLE);
            mStatusTv.setSpannableText("领取");
        }

        // Routes taps on the claim button to the item child click listener that the dialog
        // registers.
        holder.addOnClickListener(R.id.tv_receive);
    }

    public String getStringRes(int res) {
        return mContext.getResources().getString(res);
    }

    /**
     * Only the first row whose id matches is marked. An empty id, an empty list or no match
     * changes nothing and redraws nothing.
     */
    public void markReceived(String id) {
        if (!TextUtils.isEmpty(id) && getDataSize() > 0) {
            int index = -1;
            for (int i = 0; i < getDataSize(); i++) {
                BaoJiRecordBean bean = getItem(i);
                if (bean != null && TextUtils.equals(id, bean.id)) {
                    index = i;
                    bean.receiveFlag = true;
                    break;
                }
            }
            if (index != -1) {
                notifyItemChanged(index);
            }
        }
    }
}
