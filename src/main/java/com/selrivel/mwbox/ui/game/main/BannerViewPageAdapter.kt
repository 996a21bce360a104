/*
 * Shows BannerBean pages with a day/hour/minute/second countdown and refreshes those countdowns
 * once a second. startAutoScroll starts a Timer whose background task stamps the current time onto
 * every bean. The task then posts each visible page's holder, with its data index, to a Handler.
 * The handler rebinds the holder with refresh = true, so only the countdown is redrawn.
 * stopAutoScroll cancels the Timer and clears it, so a later start can create a new one.
 */
package com.selrivel.mwbox.ui.game.main

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrivel.mwbox.R
import com.selrivel.mwbox.bean.base.BannerBean
import com.selrivel.mwbox.databinding.ItemBannerViewPageBinding
import com.selrivel.mwbox.widget.bannerview.BannerViewPager
import com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter
import com.selrivel.mwbox.widget.bannerview.BaseViewHolder
import com.selrivel.mwbox.widget.bannerview.utils.BannerUtils
import java.util.Timer
import java.util.TimerTask

class BannerViewPageAdapter(val viewPage: BannerViewPager<BannerBean>) : BaseBannerAdapter<BannerBean>() {

    override fun getLayoutId(viewType: Int) = R.layout.item_banner_view_page

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<BannerBean> {
        val bind = ItemBannerViewPageBinding.bind(itemView)
        return ViewBindingViewHolder(bind)
    }

    override fun bindViewHolder(
        holder: BaseViewHolder<BannerBean>,
        data: BannerBean,
        position: Int,
        pageSize: Int
    ) {
        if (holder is ViewBindingViewHolder) {
            holder.bindBean(holder, data, false)
        }
    }

    /**
     * banner 定时器
     */
    private var timer: Timer? = null

    /**
     * Bound to the Looper of the thread that constructs the adapter (asserted non-null), so the
     * adapter must be created on a thread that has a Looper; the timer's messages are then handled
     * on that thread instead of the timer thread.
     */
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {

        @SuppressLint("NotifyDataSetChanged")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                val position = msg.arg1
                val viewHolder = msg.obj
                // The index is checked again here because the data may no longer reach that
                // position by the time the message is handled.
                if (position < realCount()
                    && viewHolder is ViewBindingViewHolder
                ) {
                    val bannerBean = data[position]
                    viewHolder.bindBean(viewHolder, bannerBean, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Synchronized
    override fun startAutoScroll() {
        // A timer is created only when none exists, so repeated calls do nothing until
        // stopAutoScroll clears it; @Synchronized stops two concurrent calls from both creating
        // one.
        if (timer == null) {
            timer = Timer()
            // The task runs on the Timer's own thread, first with no delay and then every 1000 ms.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    try {
                        if (data == null || data.size <= 0) {
                            return
                        }
                        updateBannerTime()
                        // Treats the pager's first child as its RecyclerView; if it is some other
                        // view, recycler is null and the tick only updates the timestamps, and an
                        // exception from a missing child is caught below.
                        val childAt = viewPage.viewPager.get(0)
                        val recycler = if (childAt is RecyclerView) childAt else null
                        val layoutManager = recycler?.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            val first = layoutManager.findFirstVisibleItemPosition()
                            // last is one past the last visible position and the loop also runs
                            // for i == end, so with visible items 3 to 4 it checks 3, 4 and 5;
                            // positions without a bound holder give null and are skipped by the
                            // type check.
                            val last: Int = layoutManager.findLastVisibleItemPosition() + 1
                            val start: Int = first
                            val end: Int = last
                            if (start <= end) {
                                var i = start
                                while (true) {
                                    val vh: RecyclerView.ViewHolder? =
                                        recycler?.findViewHolderForAdapterPosition(i)
                                    if (vh is ViewBindingViewHolder) {
                                        // Converts the RecyclerView adapter position into the
                                        // index into data that handleMessage uses.
                                        val position = BannerUtils.getRealPosition(i, realCount())
                                        if (position < realCount()) {
                                            // arg1 carries the data index and obj the holder;
                                            // handleMessage reads both back.
                                            val message = Message()
                                            message.arg1 = position
                                            message.obj = vh
                                            handler.sendMessage(message)
                                        }
                                    }
                                    if (i == end) {
                                        break
                                    }
                                    i++
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * 刷新banner时间
     */
    private fun updateBannerTime() {
        try {
            val currentTimeMillis = System.currentTimeMillis()
            // Every bean gets the same timestamp from a single clock read.
            data?.forEach {
                it.bannerTime = currentTimeMillis
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun stopAutoScroll() {
        try {
            // timer is cleared after cancel because a cancelled java.util.Timer cannot be
            // scheduled again, so the next startAutoScroll has to build a new one.
            timer?.run {
                cancel()
                timer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
