/*
 * Banner page holder for new-user gift items; it keeps the root view and the image view, which is
 * looked up by R.id.iv_gift_banner once at construction.
 */
package com.selrivel.mwbox.ui.game.main

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.selrivel.mwbox.R
import com.selrivel.mwbox.bean.game.GiftNewUserBean
import com.selrivel.mwbox.widget.bannerview.BaseViewHolder

class ViewHolder(view: View) : BaseViewHolder<GiftNewUserBean>(view) {

    var itemView: View = view

    var bannerImage: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.iv_gift_banner)

}
