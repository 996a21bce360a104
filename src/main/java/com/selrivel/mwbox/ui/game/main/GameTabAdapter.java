/*
 * Binds each BannerBean into an item_game_tab row, putting its activity name in the title and
 * loading its image URL into the image view, with the same home default picture passed for both
 * fallback slots.
 */
package com.selrivel.mwbox.ui.game.main;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

public class GameTabAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public GameTabAdapter() {
        super(R.layout.item_game_tab);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BannerBean bannerBean) {
        holder.addTextNull(R.id.tv_title, bannerBean.activityName);
        ImageView headView = holder.getView(R.id.iv_image);
        ImageLoader.load(headView, bannerBean.imageUrl, R.mipmap.home_default, R.mipmap.home_default);
    }
}
