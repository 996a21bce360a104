/*
 * Shows each DeviceUserBean in an item_game_user row through GameUserViewHolder: nickname, avatar,
 * an optional head-wear image and a state image from gm_state. stopGifs later walks the rows on
 * screen and stops that state image wherever it was decoded as an animated GIF.
 */
package com.selrivel.mwbox.ui.game.main;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import app.util.ImageLoader;

/**
 * The typed holder lets convert and stopGifs reach the head, name and state views through fields
 * instead of per-bind lookups.
 */
public class GameUserAdapter extends BaseQuickAdapter<DeviceUserBean, GameUserViewHolder> {

    public GameUserAdapter() {
        super(R.layout.item_game_user);
    }

    @Override
    public void convert(@NonNull GameUserViewHolder holder, DeviceUserBean bean) {
        holder.nameView.setText(bean.userNick);
        CircleImageView headWearView = holder.getView(R.id.civ_head_wear);
        // mHeadWear holds a resource id, and 0 means no head wear, so the view is hidden but keeps
        // its space.
        if (bean.mHeadWear == 0) {
            headWearView.setVisibility(View.INVISIBLE);
        } else {
            headWearView.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(headWearView, bean.mHeadWear);
        }
        ImageLoader.load(holder.headView, bean.userImage, R.mipmap.user_head, R.mipmap.user_head);
        ImageLoader.loadDrawable(holder.stateView, R.drawable.gm_state);
    }

    /**
     * Stops the state animation in every row currently laid out, for example when the screen stops
     * showing them. Any exception is printed and not rethrown.
     */
    public void stopGifs() {
        try {
            if (getRecyclerView() == null || getDataSize() <= 0) {
                return;
            }
            for (int i = 0; i < getDataSize(); i++) {
                // This returns null for positions without a laid-out holder, so rows off screen
                // are skipped by the null check below.
                GameUserViewHolder holder = (GameUserViewHolder) getRecyclerView().findViewHolderForAdapterPosition(i);
                if (holder != null && holder.stateView != null
                        && holder.stateView.getDrawable() != null && holder.stateView.getDrawable() instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) holder.stateView.getDrawable();
                    if (gifDrawable != null) {
                        gifDrawable.stop();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
