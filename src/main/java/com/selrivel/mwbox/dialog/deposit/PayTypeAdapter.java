/*
 * Lists pay channels with a title and an icon, and keeps a single selected row by index;
 * GamePlayDialog.onConfirm reads that row through getSelectedChannel.
 */
package com.selrivel.mwbox.dialog.deposit;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class PayTypeAdapter extends BaseQuickAdapter<PayChannelBean, BaseViewHolder> {

    /**
     * Index of the selected row; it starts at 0, so the first channel is preselected.
     */
    public int selectedPosition = 0;

    public PayTypeAdapter() {
        super(R.layout.w3);
    }

    /**
     * Each row compares its own adapter position with selectedPosition, so only the matching row
     * is marked as selected.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, PayChannelBean item) {
        // 设置是否选中标识
        holder.getView(R.id.o8).setSelected(selectedPosition == holder.getAdapterPosition());
        holder.addTextNull(R.id.Vm, item.title);
        ImageLoader.loadUrl((ImageView) holder.getView(R.id.Q8), item.chargePic, R.drawable.J5, R.drawable.J5);
    }

    public PayChannelBean getSelectedChannel() {
        // Returns null when selectedPosition is past the end, for example position 0 on an empty
        // list.
        return getDataSize() > selectedPosition ? getItem(selectedPosition) : null;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Redraws every row, so the old row loses its mark at the same time as the new row gains
        // it.
        notifyDataSetChanged();
    }
}
