/*
 * Looks up the avatar, name and gif views once per inflated item_game_user row, so GameUserAdapter
 * can reach them directly in convert and stopAllGifs.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

/**
 * 游戏用户视图容器
 */
public class GameUserViewHolder extends BaseViewHolder {
    public CircleImageView avatarView;
    public RefreshView refreshView;
    public AppCompatImageView gifView;

    public GameUserViewHolder(View view) {
        super(view);
        avatarView = view.findViewById(R.id.civ_avatar);
        // The tv_name id resolves to a RefreshView, which takes the nickname as spannable text.
        refreshView = view.findViewById(R.id.tv_name);
        gifView =view.findViewById(R.id.iv_gif);
    }
}
