/*
 * Binds one deposit option row in the item_live_deposit layout. Each bound row gets the same three
 * numbered drawables whatever its data. It then writes the bean's discount text, amount and score
 * amount into their text views.
 */
package com.selrivel.mwbox.dialog.live.deposit;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.LiveDepositBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class LiveDepositAdapter extends BaseQuickAdapter<LiveDepositBean, BaseViewHolder> {

    public LiveDepositAdapter() {
        super(R.layout.item_live_deposit);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveDepositBean data) {
        ImageView im1 = holder.getView(R.id.im_number);
        ImageView im2 = holder.getView(R.id.im_number2);
        ImageView im3 = holder.getView(R.id.im_number3);
        // These three images are fixed resources, not values taken from the bean, so every row
        // shows the same numbers.
        ImageLoader.setImageResource(im1, R.drawable.ic_deposit_number1);
        ImageLoader.setImageResource(im2, R.drawable.ic_deposit_number2);
        ImageLoader.setImageResource(im3, R.drawable.ic_deposit_number3);
        holder.addTextNull(R.id.tv_first, data.discounts);
        holder.addTextNull(R.id.tv_money_num, data.amount);
        holder.addTextNull(R.id.tv_guan, data.amountScore);
    }
}
