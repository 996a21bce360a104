/*
 * Binds one ranking row per GameRankBean, showing its place in the list, the nickname, the score
 * and the avatar.
 */
package com.selrivel.mwbox.ui.game.tbj.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameRankBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class ComboAdapter extends BaseQuickAdapter<GameRankBean, BaseViewHolder> {

    public ComboAdapter() {
        super(R.layout.w2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GameRankBean item) {
        // The place is the adapter position plus one, so the first row reads "1"; it is taken from
        // the position and not from the bean, so the list order decides the rank.
        helper.addTextNull(R.id.Ok, String.valueOf(helper.getAdapterPosition() + 1));
        helper.addTextNull(R.id.fl, item.nickName);
        helper.addTextNull(R.id.ul, item.score);

        ImageLoader.loadAvatar((ImageView) helper.getView(R.id.V1), item.userPic);
    }
}
