/*
 * Binds each GameDepositBean to a card layout by loading one image into its Q8 view, with J5
 * passed for both drawable arguments of ImageLoader.load.
 */
package com.selrivel.mwbox.dialog.gift.all;

import android.text.TextUtils;
import android.widget.ImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GiftAllCardAdapter extends BaseQuickAdapter<GameDepositBean, BaseViewHolder> {

    public int mode;

    public GiftAllCardAdapter(int mode) {
        super(R.layout.M3);
        this.mode = mode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable GameDepositBean item) {
        // A null item binds nothing, so a recycled view keeps its previous image. Without an
        // imageHideUrl, imageUrl is shown; with one, limitFlag true still shows imageUrl and false
        // shows imageHideUrl.
        if (item != null) {
            if (TextUtils.isEmpty(item.imageHideUrl)) {
                ImageLoader.load((ImageView) helper.getView(R.id.Q8), item.imageUrl, R.drawable.J5, R.drawable.J5);
            } else {
                if (item.limitFlag) {
                    ImageLoader.load((ImageView) helper.getView(R.id.Q8), item.imageUrl, R.drawable.J5, R.drawable.J5);
                } else {
                    ImageLoader.load((ImageView) helper.getView(R.id.Q8), item.imageHideUrl, R.drawable.J5, R.drawable.J5);
                }
            }
        }
    }

    public final int getMode() {
        return mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

}
