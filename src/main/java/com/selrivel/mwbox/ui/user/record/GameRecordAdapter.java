/*
 * Binds GameRecordBean rows for one of the five tabs. The constructor's type fixes the row layout,
 * and convert adds per-type extras: tab 0 shows consumeCoin, tab 2 shows amount and registers its
 * delete button, and the other tabs choose an icon. The score colour depends on direction.
 */
package com.selrivel.mwbox.ui.user.record;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameRecordBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.List;

public class GameRecordAdapter extends BaseQuickAdapter<GameRecordBean, BaseViewHolder> {
    /**
     * type is fixed per tab (0 to 4); subType holds the last value passed to updateRecords, 0
     * until then, and only type 4 reads it.
     */
    public int type, subType;

    public GameRecordAdapter(int type) {
        // Layout p3 is used for type 2, k3 for type 0, and j3 for every other type.
        super(type == 2 ? R.layout.p3 : type == 0 ? R.layout.k3 : R.layout.j3);
        this.type = type;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GameRecordBean it) {
        holder.addTextNull(R.id.fl, it.desc);
        holder.addTextNull(R.id.Rm, it.createTime);
        RefreshView coinV = holder.getView(R.id.Kj);
        coinV.setSpannableText(it.score);
        if (type == 0) {
            RefreshView buyV = holder.getView(R.id.Ql);
            // Hidden when consumeCoin is empty or exactly the string "0"; a text such as "0.0" is
            // still shown.
            if (TextUtils.isEmpty(it.consumeCoin) || TextUtils.equals(it.consumeCoin, "0")) {
                buyV.setVisibility(View.GONE);
            } else {
                buyV.setVisibility(View.VISIBLE);
                buyV.setSpannableText(it.consumeCoin);
            }
        } else if (type == 1) {
            coinV.setDrawableRight(R.drawable.z4);
        } else if (type == 2) {
            holder.addTextNull(R.id.Ql, it.amount);
            holder.addOnClickListener(R.id.Qj);
        } else if (type == 3) {
            coinV.setDrawableRight(R.drawable.Qf);
        } else if (type == 4) {
            // subType 1 gets icon m5; any other value, including the default 0, gets z4.
            if (subType == 1) {
                coinV.setDrawableRight(R.drawable.m5);
            } else {
                coinV.setDrawableRight(R.drawable.z4);
            }
        }
        // Direction 1 is the case the presenter prefixes with "-"; it gets colour A2, and every
        // other direction gets j0.
        if (it.direction == 1) {
            coinV.setTextColor(ContextCompat.getColor(mContext, R.color.A2));
        } else {
            coinV.setTextColor(ContextCompat.getColor(mContext, R.color.j0));
        }
    }

    /**
     * 更新其它
     */
    public void updateRecords(int type, boolean isRefresh, List<GameRecordBean> list) {
        this.subType = type;
        notifyDataChanged(isRefresh, list);
    }

    /**
     * 根据id删除
     */
    public void removeById(String id) {
        // Does nothing for an empty list or an empty or null id.
        if (getDataSize() <= 0 || TextUtils.isEmpty(id)) {
            return;
        }
        int index = -1;
        for (int i = 0; i < getDataSize(); i++) {
            GameRecordBean item = getData().get(i);
            if (TextUtils.equals(id, item.id)) {
                index = i;
                break;
            }
        }
        // Only the first row whose id matches is removed.
        if (index != -1 && getDataSize() > index) {
            getData().remove(index);
            notifyItemRemoved(index);
        }
    }
}
