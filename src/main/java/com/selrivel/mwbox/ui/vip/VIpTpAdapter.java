/*
 * Binds deposit gift items to list rows and limits how many are shown. updateDeposits keeps the
 * full list in deposits, and refreshDisplay hands the adapter either all of it or only the first
 * three, depending on the expand flag. Each row's action button is registered for child clicks,
 * which VipActivity handles.
 */
package com.selrivel.mwbox.ui.vip;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.vip.VipDepositBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.List;

import app.util.ImageLoader;

/**
 * @desc : 充值奖励适配器
 */
public class VIpTpAdapter extends BaseQuickAdapter<VipDepositBean, BaseViewHolder> {
    /**
     * Full list from the last updateDeposits call; refreshDisplay slices this list, so collapsing
     * and expanding need no new request.
     */
    public List<VipDepositBean> deposits;

    public VIpTpAdapter() {
        super(R.layout.item_vip_deposit);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VipDepositBean item) {
        ImageLoader.load(holder.getView(R.id.deposit_icon), R.drawable.placeholder_deposit);
        holder.addTextNull(R.id.tip_text, item.tabTypeDesc);
        holder.addTextNull(R.id.deposit_action, "￥" + item.amount);
        holder.addOnClickListener(R.id.deposit_action);
    }

    /**
     * 更新列表
     *
     * @param expand   是否展开更多
     * @param deposits 列表数据
     */
    public void updateDeposits(boolean expand, List<VipDepositBean> deposits) {
        this.deposits = deposits;
        refreshDisplay(expand);
    }

    /**
     * 根据更多状态刷新数据，未展开时最多显示3条
     *
     * @param expand 是否展开更多
     */
    public void refreshDisplay(boolean expand) {
        // Example: with five items and expand false, the else branch shows subList(0, 3); with
        // three or fewer items, or a null list, the list passes through unchanged.
        if (expand || deposits == null || deposits.size() <= 3) {
            notifyDataChanged(true, deposits);
        } else {
            notifyDataChanged(true, deposits.subList(0, 3));
        }
    }
}
