/*
 * Provides the shared layout and countdown logic for the task screen, with subclasses supplying
 * the data and click handling through empty open hooks. getLayoutView creates the binding, and
 * initListeners builds a three-column sign-in grid and a three-page pager of task, weekly and VIP
 * lists, then asks for a first refresh. The sign-in countdown needs signGift to be set before
 * startCountdown: a background Timer stamps the current time into signGift once a second and posts
 * to a main-thread Handler, which copies hours, minutes and seconds into the views and into the
 * open dialog. When signGift reports isStop, the countdown stops, signGift is cleared, sign-in and
 * task data are refreshed and the dialog is dismissed. onDestroyView tears down the dialog, timer,
 * pending messages and binding, in that order.
 */
package com.selrivel.mwbox.ui.task.main

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ConfirmDialog
import app.util.ActivityUtils
import app.util.AndroidUtils
import app.base.BasePresenter
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.base.BaseMainFragment
import com.selrivel.mwbox.bean.base.TitleBean
import com.selrivel.mwbox.bean.task.SignGiftBean
import com.selrivel.mwbox.databinding.FragmentMainTaskBinding
import com.selrivel.mwbox.ui.vip.VipAdapter
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.Timer
import java.util.TimerTask
import app.gift.SignGiftDialog

abstract class TaskBaseFragment<P : BasePresenter<*>?> : BaseMainFragment<P>() {

    private var signDialog: SignGiftDialog? = null
    /**
     * Non-null only between getLayoutView and the end of onDestroyView; reading binding outside
     * that window throws.
     */
    var mainBinding: FragmentMainTaskBinding? = null

    //签到
    var signAdapter: TaskSignAdapter? = null

    //任务
    var taskAdapter: TaskAdapter? = null

    //周奖励
    var weekAdapter: TaskWeekAdapter? = null

    //VIP
    var vipAdapter: VipAdapter? = null

    /**
     * The countdown runs only while this is non-null, and stopCountdown clears it, so a new value
     * must be assigned before the next start.
     */
    var signGift: SignGiftBean? = null
    /**
     * A non-null timer means a countdown is running, and startCountdown uses that to refuse a
     * second one.
     */
    var timer: Timer? = null

    /**
     * Bound to the main looper so that view updates asked for from the Timer thread run on the UI
     * thread; the message code is not read.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (signGift != null) {
                updateCountdown()
            }
        }
    }

    /**
     * Runs on the main thread for each tick. dataBean keeps the bean after stopCountdown clears
     * signGift, so the rest of this block still works on that stopped countdown.
     */
    private fun updateCountdown() {
        try {
            signGift?.let { dataBean ->
                binding.refreshView9.setValue(dataBean.mHH)
                binding.refreshView10.setValue(dataBean.mMM)
                binding.refreshView11.setValue(dataBean.mSS)
                //弹框显示签到金额
                val dialog = signDialog
                if (dialog != null && dialog.isShowing) {
                    signDialog?.bindTime(signGift)
                }
                // Stopping first keeps later ticks from repeating the refresh and the dismiss.
                if (dataBean.isStop) {
                    //停止倒计时
                    stopCountdown()
                    //更新页面和加载列表
                    refreshData(isSign = true, isTask = true)
                    val dialogTemp = signDialog
                    if (dialogTemp != null && dialogTemp.isShowing) {
                        dialogTemp.dismiss()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initListeners() {
        ActivityUtils.fitStatusBar(hostActivity, binding.coordinatorLayout)
        //卡片按钮默认不可点击(有卡片数据后由 showCardTask 启用)
        binding.refreshView3.isEnabled = false
        //签到
        binding.recyclerView.layoutManager = GridLayoutManager(hostActivity, 3)
        // Sign-in entries are laid out three per row.
        signAdapter = TaskSignAdapter()
        binding.recyclerView.adapter = signAdapter
        signAdapter?.initFooter(hostActivity)
        //任务、周奖励、VIP
        val views: ArrayList<View> = ArrayList()
        val titles: ArrayList<TitleBean> = ArrayList()
        val flater = LayoutInflater.from(hostActivity)
        // Each page inflates the same list layout with no parent, so the pager owns it; the three
        // pages differ only in their adapters.
        val linearTask = flater.inflate(R.layout.S4, null) as RecyclerView
        linearTask.setLayoutManager(LinearLayoutManager(hostActivity))
        taskAdapter = TaskAdapter()
        linearTask.setAdapter(taskAdapter)
        // Child clicks in the task list go to onSignItemChildClick.
        taskAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            onSignItemChildClick(
                adapter,
                view,
                position
            )
        }
        val linearWeek = flater.inflate(R.layout.S4, null) as RecyclerView
        linearWeek.setLayoutManager(LinearLayoutManager(hostActivity))
        weekAdapter = TaskWeekAdapter()
        linearWeek.setAdapter(weekAdapter)
        weekAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            onWeekItemChildClick(
                adapter,
                view,
                position
            )
        }
        val linearVip = flater.inflate(R.layout.S4, null) as RecyclerView
        linearVip.setLayoutManager(LinearLayoutManager(hostActivity))
        vipAdapter = VipAdapter()
        linearVip.setAdapter(vipAdapter)
        vipAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            onVipItemChildClick(
                adapter,
                view,
                position
            )
        }
        // Views and titles are added in the same order, so page 0 is tasks, 1 is weekly rewards
        // and 2 is VIP, matching the title ids "0" to "2".
        views.add(linearTask)
        views.add(linearWeek)
        views.add(linearVip)
        titles.add(TitleBean("0", getString(R.string.ea)))
        titles.add(TitleBean("1", getString(R.string.sa)))
        titles.add(TitleBean("2", getString(R.string.ra)))
        binding.slidingTabLayout.setViewPager(binding.viewPager, titles, views)
        binding.slidingTabLayout.setOnTabSelectListener(this::onTabSelected)
        //若无有效游戏平台则关闭切换
        if (App.getAppConfig().isGameEnabled(0)) {
            binding.slidingTabLayout.visibility = View.VISIBLE
            binding.viewPager.setCanScroll(true)
        } else {
            binding.slidingTabLayout.visibility = View.INVISIBLE
            binding.viewPager.setCanScroll(false)
        }
        //签到
        binding.refreshView7.setOnClickListener(this::onRuleClick)
        //奖励
        binding.linearLayout2.setOnClickListener(this::onRewardClick)
        binding.refreshLayout.setOnRefreshListener(this::onRefresh)
        //更新签到和任务
        refreshData(isSign = true, isTask = true)
        //购买签到
        binding.refreshView5.setOnClickListener {
            // isFastClick drops rapid repeated taps, so one burst of taps opens a single dialog.
            if (!AndroidUtils.isFastClick()) {
                ConfirmDialog(hostActivity).show()
            }
        }
        binding.imageView2.visibility = View.INVISIBLE
    }

    /**
     * 切换时回调
     */
    open fun onTabSelected(position: Int) {}

    val binding: FragmentMainTaskBinding
        get() = mainBinding!!

    /**
     * 数据刷新
     */
    open fun onDataRefresh() {}

    /**
     * Created on first use and then reused, so bindTime and dismiss in updateCountdown act on the
     * same dialog the user sees.
     */
    fun getSignDialog(): SignGiftDialog {
        if (signDialog == null) {
            signDialog = SignGiftDialog(hostActivity)
        }
        return signDialog!!
    }

    /**
     * 任务点击
     */
    open fun onSignItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}

    /**
     * 领取周奖励
     */
    open fun onWeekItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}

    /**
     * 刷新
     */
    open fun onRefresh(manager: RefreshLayout?) {}

    /**
     * 领取VIP
     */
    open fun onVipItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}

    /**
     * 数据刷新
     */
    open fun refreshData(isSign: Boolean, isTask: Boolean) {}

    /**
     * 签到按钮点击
     */
    open fun onRuleClick(view: View?) {}
    override fun getLayoutView(): View {
        mainBinding = FragmentMainTaskBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * 查看奖励
     */
    open fun onRewardClick(view: View?) {}

    /**
     * 开始倒计时
     */
    @Synchronized
    fun startCountdown() {
        // Synchronized together with the timer null check, this allows only one Timer at a time;
        // without a signGift it does nothing. The first tick runs at once and then one every 1000
        // ms.
        if (timer == null && signGift != null) {
            val time2 = Timer()
            timer = time2
            time2.schedule(object : TimerTask() {
                override fun run() {
                    if (signGift != null) {
                        try {
                            // Runs on the Timer thread: the bean is updated here and its fields
                            // are read only later, in updateCountdown on the main thread.
                            signGift?.setEndTime(System.currentTimeMillis())
                            handler.sendEmptyMessage(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // If signGift has been cleared, the timer cancels itself on its next tick.
                        stopCountdown()
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * 停止倒计时
     */
    fun stopCountdown() {
        try {
            // signGift is cleared only when a timer existed; with no timer running, it is left
            // unchanged.
            if (timer != null) {
                timer!!.cancel()
                timer = null
                signGift = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        if (signDialog != null && signDialog!!.isShowing) {
            signDialog!!.dismiss()
        }
        if (signDialog != null) {
            signDialog!!.onDestroy()
        }
        stopCountdown()
        // Dropping queued tick messages keeps updateCountdown from reaching the binding after it
        // is set to null below.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        mainBinding = null
    }
}
