/*
 * Binds each card entry into a grid cell, showing its count with an "x" prefix (num 3 shows as
 * "x3"), its name, and its icon loaded from the entry's icon value.
 */
package com.selrivel.mwbox.dialog.sh.tbj;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.sh.ShNewBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

/** 卡片列表适配器 */
public class TbjHappyCardAdapter extends BaseQuickAdapter<ShNewBean, BaseViewHolder> {

    public TbjHappyCardAdapter() {
        super(R.layout.p4);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShNewBean item) {
        holder.addTextNull(R.id.ul, "x" + item.num);
        holder.addTextNull(R.id.fl, item.name);
        ImageView icon = holder.getView(R.id.Q8);
        ImageLoader.load(icon, item.mIcon);
    }
}
