/*
 * Supplies the pages of a gift banner: each page inflates item_banner_game_gift and shows the
 * entry's imageShowUrl, with banner_placeholder passed as both the placeholder and the error
 * image.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter;
import com.selrivel.mwbox.widget.bannerview.BaseViewHolder;

import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BannerGameGiftKAdapter extends BaseBannerAdapter<GiftNewUserBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_game_gift;
    }

    @NotNull
    @Override
    public BaseViewHolder<GiftNewUserBean> createViewHolder(@NotNull ViewGroup parent, @NotNull View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(@Nullable BaseViewHolder<GiftNewUserBean> holder, @Nullable GiftNewUserBean bean, int position, int realPosition) {
        // Holders of any other type and null entries are skipped, and nothing is loaded for them.
        if (!(holder instanceof ViewHolder) || bean == null) {
            return;
        }
        ImageLoader.loadImage(((ViewHolder) holder).getBannerImage(), bean.imageShowUrl, R.drawable.banner_placeholder, R.drawable.banner_placeholder);
    }
}
