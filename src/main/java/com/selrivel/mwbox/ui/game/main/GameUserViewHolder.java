/*
 * Row holder for GameUserAdapter. It looks up the head, name and state views once when the holder
 * is created, so binding can use the fields, and stopGifs reads stateView's drawable to find GIFs.
 */
package com.selrivel.mwbox.ui.game.main;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

public class GameUserViewHolder  extends BaseViewHolder {
    public CircleImageView headView;
    public RefreshView nameView;
    public AppCompatImageView stateView;

    public GameUserViewHolder(View view) {
        super(view);
        this.headView = view.findViewById(R.id.civ_head);
        this.nameView = view.findViewById(R.id.tv_name);
        this.stateView = view.findViewById(R.id.iv_state);
    }
}
