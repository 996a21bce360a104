/*
 * Binds each ShNewBean of the rank card grid into an item_mgc_rank_card cell, showing its count,
 * name and icon.
 */
package com.selrivel.mwbox.dialog.sh.mgc;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.sh.ShNewBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class MgcRankCardAdapter extends BaseQuickAdapter<ShNewBean, BaseViewHolder> {
    public MgcRankCardAdapter() {
        super(R.layout.item_mgc_rank_card);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ShNewBean item) {
        // An mIcon of 0 hides the whole card cell. Both branches set visibility because a recycled
        // holder keeps whatever the previous item left.
        if (item.mIcon == 0) {
            helper.setVisible(R.id.llShCard, false);
        } else {
            helper.setVisible(R.id.llShCard, true);
            // The count is prefixed with x, so num 3 shows as x3.
            helper.addTextNull(R.id.tvShCardNum, "x" + item.num);
            helper.addTextNull(R.id.tvName, item.name);
            ImageLoader.loadImage((ImageView) helper.getView(R.id.ivIcon), item.mIcon);
        }
    }

}
