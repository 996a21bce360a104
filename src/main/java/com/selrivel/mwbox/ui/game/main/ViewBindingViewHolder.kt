/*
 * Holds the view binding for one countdown banner page and fills it from a BannerBean. A full bind
 * sets the countdown and loads imageUrl. A refresh bind, as sent by the adapter's timer, redraws
 * only the countdown.
 */
package com.selrivel.mwbox.ui.game.main

import android.view.View
import com.selrivel.mwbox.R
import com.selrivel.mwbox.bean.base.BannerBean
import com.selrivel.mwbox.databinding.ItemBannerViewPageBinding
import com.selrivel.mwbox.widget.bannerview.BaseViewHolder
import app.util.ImageLoader

class ViewBindingViewHolder(viewBinding: ItemBannerViewPageBinding) : BaseViewHolder<BannerBean>(viewBinding.root) {
    var binding: ItemBannerViewPageBinding = viewBinding

    fun bindBean(viewHolder: ViewBindingViewHolder, bannerBean: BannerBean, refresh: Boolean) =
        viewHolder.run {
            val mDay = bannerBean.mDay
            // INVISIBLE rather than GONE keeps the group's space in the layout, so the page does
            // not shift when a countdown appears.
            if (mDay.isNullOrEmpty()) {
                binding.countdownGroup.visibility = View.INVISIBLE
            } else {
                binding.countdownGroup.visibility = View.VISIBLE
                binding.dayView.setValue(bannerBean.mDay)
                binding.hourView.setValue(bannerBean.mHH)
                binding.minuteView.setValue(bannerBean.mMM)
                binding.secondView.setValue(bannerBean.mSS)
            }

            // a periodic refresh only updates the countdown, not the image
            if (!refresh) {
                ImageLoader.load(
                    binding.bannerImage,
                    bannerBean.imageUrl,
                    R.mipmap.empty,
                    R.mipmap.empty
                )
            }
        }
}
