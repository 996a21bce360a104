/*
 * Supplies a list adapter for banner items that uses one fixed row layout; binding draws no item
 * data and only sets each row's opacity from its adapter position.
 */
package com.selrivel.mwbox.dialog.prop.select;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

public class PropSelectAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public PropSelectAdapter() {
        super(R.layout.r4);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BannerBean item) {
        // Opacity is set in both branches because a recycled row keeps its old value.
        if (holder.getAdapterPosition() == 1) {
            holder.itemView.setAlpha(0.5f);
        } else {
            holder.itemView.setAlpha(1f);
        }
    }
}
