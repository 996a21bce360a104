/*
 * Renders each BannerBean as an item_game_tab row: activityName goes into the tab label, and
 * imageUrl is loaded into the tab image, with the default tab drawable used as both placeholder
 * and error image.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import app.util.ImageLoader;

/**
 * 游戏Tab适配器
 */
public class GameTabAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {
    public GameTabAdapter() {
        super(R.layout.item_game_tab);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BannerBean item) {
        helper.addTextNull(R.id.tv_tab_name, item.activityName);
        ImageView imageView = helper.getView(R.id.iv_game_image);
        ImageLoader.loadImage(imageView, item.imageUrl, R.drawable.ic_game_tab_default, R.drawable.ic_game_tab_default);
    }
}
