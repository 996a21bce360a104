/*
 * Renders each CoinCardBean as a list row with a fixed icon, name, tip and time text, plus a use
 * button whose look and label follow the card's enabled and in-use flags. Taps on that button go
 * to the adapter's child-click listener instead of being handled here.
 */
package com.selrivel.mwbox.dialog.deposit;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.pay.CoinCardBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class CoinCardAdapter extends BaseQuickAdapter<CoinCardBean, BaseViewHolder> {

    public CoinCardAdapter() {
        super(R.layout.v2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CoinCardBean item) {
        ImageLoader.loadDrawable((ImageView) holder.getView(R.id.Q8), R.drawable.lf);
        holder.addTextNull(R.id.Vm, item.cardName);
        holder.addTextNull(R.id.Sm, item.mCardTip);
        holder.addTextNull(R.id.Rm, item.cardTime);
        RefreshView useView = holder.getView(R.id.cn);
        // A disabled card gets a button that cannot be tapped and always reads "use", whatever its
        // mUse flag holds.
        if (!item.mEnabled) {
            useView.setEnabled(false);
            useView.setBackgroundResource(R.drawable.ob);
            useView.setTextColor(getMrColor(R.color.Q0));
            useView.setSpannableText("使用");
        } else {
            useView.setEnabled(true);
            useView.setBackgroundResource(R.drawable.sb);
            useView.setTextColor(getMrColor(R.color.e));
            // For an enabled card the label toggles: "cancel use" while mUse is true, "use"
            // otherwise.
            useView.setSpannableText(item.mUse ? "取消使用" : "使用");
        }
        // Registers the button so its taps reach OnItemChildClickListener, where CoinCardDialog
        // flips mUse.
        holder.addOnClickListener(R.id.cn);
    }
}
