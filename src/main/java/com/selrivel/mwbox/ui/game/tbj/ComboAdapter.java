/*
 * Binds each GameRankBean to an item_combo row, showing a rank, the nickname, the score and the
 * avatar image.
 */
package com.selrivel.mwbox.ui.game.tbj;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameRankBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class ComboAdapter extends BaseQuickAdapter<GameRankBean, BaseViewHolder> {

    public ComboAdapter() {
        super(R.layout.item_combo);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GameRankBean item) {
        // The rank comes from the row's adapter position plus one, so the first row shows 1. It
        // follows list order and does not come from any field of the bean.
        helper.addTextNull(R.id.tv_level, String.valueOf(helper.getAdapterPosition() + 1));
        helper.addTextNull(R.id.tv_name, item.nickName);
        helper.addTextNull(R.id.tv_num, item.score);
        ImageLoader.display((ImageView) helper.getView(R.id.civ_head), item.userPic);
    }
}
