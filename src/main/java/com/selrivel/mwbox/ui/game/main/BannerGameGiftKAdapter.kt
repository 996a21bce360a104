/*
 * Fills new-user gift banner pages: each page inflates item_banner_game_gift and is wrapped in a
 * ViewHolder that finds its image view. Binding only loads the item's imageShowUrl into that view,
 * with R.mipmap.empty passed as both fallback images.
 */
package com.selrivel.mwbox.ui.game.main

import android.view.View
import android.view.ViewGroup
import com.selrivel.mwbox.R
import com.selrivel.mwbox.bean.game.GiftNewUserBean
import com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter
import com.selrivel.mwbox.widget.bannerview.BaseViewHolder
import app.util.ImageLoader

/**
 * 新用户礼包轮播适配器
 */
class BannerGameGiftKAdapter : BaseBannerAdapter<GiftNewUserBean>() {

    override fun getLayoutId(viewType: Int) = R.layout.item_banner_game_gift

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<GiftNewUserBean> = ViewHolder(itemView)

    override fun bindViewHolder(
        holder: BaseViewHolder<GiftNewUserBean>?,
        data: GiftNewUserBean?,
        position: Int,
        pageSize: Int,
    ) {
        // When the holder is not this package's ViewHolder or the item is null, nothing is loaded
        // and the image view is left as it was.
        if (holder is ViewHolder && data != null) {
            ImageLoader.load(
                holder.bannerImage,
                data.imageShowUrl,
                R.mipmap.empty,
                R.mipmap.empty
            )
        }
    }
}
