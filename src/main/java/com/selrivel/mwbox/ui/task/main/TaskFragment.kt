/*
 * Runs a task screen: it asks the presenter for sign-in info, a card deposit task and the list for
 * the selected one of three tabs, then draws the presenter's show and received callbacks into the
 * view binding and the adapters. Clicks go back as presenter calls, each blocked while
 * AndroidUtils.isFastClick is true. Success callbacks patch the screen in place, adding one to the
 * progress bar or the signed-day count, instead of reloading. refreshData holds the shared
 * sign-button state, and refreshView8's tag carries the day count from showSignInfo to
 * onSignSuccess. initData must run before onShow, because the presenter is created and attached
 * there.
 */
package com.selrivel.mwbox.ui.task.main

import android.content.Intent
import android.view.View

import com.selrivel.mwbox.R
import com.selrivel.mwbox.bean.card.CardTaskBean
import com.selrivel.mwbox.bean.task.SignGiftBean
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean
import com.selrivel.mwbox.bean.task.TaskSignBaseBean
import com.selrivel.mwbox.bean.task.VipTaskItemBean
import com.selrivel.mwbox.ui.deposit.DepositActivity
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter

import com.scwang.smart.refresh.layout.api.RefreshLayout

import app.util.AndroidUtils
import app.util.DecimalUtils
import app.util.DeepLinkRouter

/**
 * 任务
 */
class TaskFragment : TaskBaseFragment<TaskPresenter>(), TaskContract.View2 {

    private fun updateProgress(receiveCount: String, totalCount: String) {
        // Text and bar are fed the same strings; stripTrailingZerosString drops trailing zeros, so "3.0"
        // gives a progress of 3.
        binding.refreshView12.setSpannableText(String.format(getString(R.string.task_progress_tip), receiveCount, totalCount))
        // 设置最大值
        binding.progressBar.setMax(DecimalUtils.toInt(DecimalUtils.stripTrailingZerosString(totalCount), 11))
        binding.progressBar.setProgress(DecimalUtils.toInt(DecimalUtils.stripTrailingZerosString(receiveCount), 0))
    }

    override fun initListeners() {
        // The base class sets up its listeners first; the card button's listener is added after
        // that.
        super.initListeners()
        // 卡片领取/充值事件
        binding.refreshView3.setOnClickListener { v: View? -> onDepositClick(v) }
    }

    /**
     * The button's isSelected flag, set by showCardTask, picks the action: unselected opens
     * DepositActivity, and selected claims the card reward.
     */
    private fun onDepositClick(view: View?) {
        if (AndroidUtils.isFastClick()) {
            return
        }
        if (!binding.refreshView3.isSelected) {
            startActivity(Intent(hostActivity, DepositActivity::class.java))
        } else {
            // 领取卡片奖励
            presenter.getCardReceive()
        }
    }

    override fun initData() {
        // 创建 Presenter
        presenter = TaskPresenter()
        presenter.attachView(this)
    }

    override fun onShow() {
        super.onShow()
        // Each show reloads sign info and the card task along with the current tab. onHide stops
        // the countdown that showSignGiftResult may have started.
        loadCurrentTab(true)
    }

    override fun onHide() {
        super.onHide()
        stopCountdown()
    }

    /**
     * 加载当前 Tab 数据
     */
    private fun loadCurrentTab(isFirstIn: Boolean) {
        // 需要时同时获取签到信息和卡片任务
        if (isFirstIn) {
            presenter.loadSignInfo()
            presenter.getCardTask()
        }
        // 刷新
        when (binding.slidingTabLayout.getCurrentTabX()) {
            0 -> presenter.loadTaskList()
            1 -> presenter.loadWeekTasks()
            2 -> presenter.getVipTask()
        }
    }

    override fun onSignItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only clicks on the view with id Am act. If task is true, a receive is sent only while
        // taskFlag is false; if task is false, taskUrl is opened instead.
        val itemData = taskAdapter?.getItem(position)
        if (!AndroidUtils.isFastClick() && itemData != null) {
            // 处理点击操作
            if (view?.id == R.id.Am) {
                if (itemData.task) {
                    if (!itemData.taskFlag) {
                        presenter.receiveDailyTask(itemData.taskType)
                    }
                } else {
                    DeepLinkRouter.openUrl(hostActivity, itemData.taskUrl)
                }
            }
        }
    }

    override fun onVipItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        val itemData = vipAdapter?.getItem(position)
        // A receive is sent only when taskReceive is 2.
        val vue =
            !AndroidUtils.isFastClick() && itemData != null && view != null && view.id == R.id.receive_action && itemData.taskReceive == 2
        if (vue) {
            presenter.getVipReceive(itemData.id)
        }
    }

    override fun onWeekItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // A claim is sent only for a finished, unclaimed task, and an unfinished one opens its
        // link.
        val itemData = weekAdapter?.getItem(position)
        if (!AndroidUtils.isFastClick() && itemData != null) {
            // 处理点击操作
            if (view?.id == R.id.Am) {
                if (itemData.finish) {
                    if (!itemData.finishReceive) {
                        presenter.receiveWeeklyTask(itemData.taskType)
                    }
                } else {
                    DeepLinkRouter.openUrl(hostActivity, itemData.taskUrl)
                }
            }

        }
    }

    override fun onRewardClick(v: View?) {
        val vue = !AndroidUtils.isFastClick()
        if (vue) {
            // 签到礼物
            presenter.getSignGift()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // The refresh indicator is closed as soon as the requests are sent, not when their data
        // comes back.
        loadCurrentTab(true)
        refreshLayout?.finishRefresh()
    }

    override fun onDataRefresh() {
        presenter.loadSignGift()
    }

    override fun onTabSelected(position: Int) {
        // Changing tabs reloads only that tab's list, not sign info or the card task.
        loadCurrentTab(false)
    }

    override fun onSignSuccess() {
        // 签到成功，标记今日已签到
        signAdapter!!.markTodaySigned()
        refreshData(false, true)
        // 每日任务即时加1
        val maxValue = binding.progressBar.getMax()
        val progressValue = binding.progressBar.getProgress() + 1
        if (maxValue < progressValue) {
            updateProgress(progressValue.toString(), progressValue.toString())
        } else {
            updateProgress(progressValue.toString(), maxValue.toString())
        }
        // 签到成功 签到天数实时加1
        val daySign by lazy { binding.refreshView8.tag?.let { it as Int } ?: 0 }
        binding.refreshView8.setSpannableText(String.format(getString(R.string.task_sign_tip), (daySign + 1).toString()))
    }

    override fun onRuleClick(view: View?) {
        // The sign-in request is sent here; its success returns through onSignSuccess.
        presenter.signIn()
    }


    override fun showSignGiftResult(signGiftBean: SignGiftBean?) {
        signGift = signGiftBean
        // A null gift or isStop ends the countdown and shows the button in its signed state.
        // Otherwise the countdown starts and linearLayout2 takes the button's place.
        if (signGift == null || signGift?.isStop == true) {
            stopCountdown()
            refreshData(true, true)
        } else {
            startCountdown()
            binding.refreshView7.visibility = View.GONE
            binding.linearLayout2.visibility = View.VISIBLE
        }
    }

    override fun showSignGift(signGiftBean: SignGiftBean?) {
        getSignDialog().bindGift(signGiftBean)
    }

    override fun onDailyReceived(num: Int) {
        // 更新任务列表
        taskAdapter?.markTaskFinished(num)
        // This is the same one-step progress bump as onSignSuccess, with the maximum raised when
        // the new value passes it.
        val maxValue = binding.progressBar.getMax()
        val progressValue = binding.progressBar.getProgress() + 1
        if (maxValue < progressValue) {
            updateProgress(progressValue.toString(), progressValue.toString())
        } else {
            updateProgress(progressValue.toString(), maxValue.toString())
        }
    }

    override fun onWeeklyReceived(num: Int) {
        // 更新任务列表
        weekAdapter?.markReceived(num)
    }

    override fun onVipReceived(optionKey: String?) {
        showToastMessage("领取成功")
        // 更新任务列表
        vipAdapter?.markTaskReceived(optionKey)
    }

    override fun showTaskList(list: List<TaskInfoBaseBean>?, repCount: String, sumCount: String) {
        // The progress text and bar take the server's counts before the list is replaced.
        updateProgress(repCount, sumCount)
        taskAdapter?.notifyDataChanged(true, list)
    }

    override fun showWeekTasks(list: List<TaskInfoWeekBean>?) {
        weekAdapter?.notifyDataChanged(true, list)
    }

    override fun showVipTasks(sum: Int, list: List<VipTaskItemBean>?) {
        vipAdapter?.notifyDataChanged(true, list)
    }

    override fun showSignInfo(signInfo: TaskSignBaseBean) {
        // 设置天数
        val daySign by lazy { DecimalUtils.toInt(signInfo.signDay, 0) }
        binding.refreshView8.setTag(daySign)
        binding.refreshView8.setSpannableText(String.format(getString(R.string.task_sign_tip), signInfo.signDay))
        // 设置签到状态
        refreshData(false, signInfo.isCheckSign)
        // 更新签到积分
        signAdapter?.bindSignData(signInfo.score)
    }

    /**
     * mReceive picks the mode that onDepositClick reads later: selected means claim and shows the
     * count, and unselected means deposit and shows remainder against amount. The button is
     * enabled in both modes.
     */
    override fun showCardTask(
        taskBean: CardTaskBean
    ) {
        // 设置任务截止时间
        binding.refreshView4.setSpannableText(String.format("任务截止时间：%s", taskBean.endTime))
        // 设置领取状态
        if (taskBean.mReceive) {
            binding.refreshView3.isEnabled = true
            binding.refreshView3.isSelected = true
            binding.refreshView3.background = hostActivity.getDrawableById(R.drawable.bg_card_receive)
            binding.refreshView3.setTextColor(getColorValue(R.color.card_receive_text))
            binding.refreshView3.setSpannableText(String.format("领取x%s", taskBean.number))
            binding.refreshView2.visibility = View.GONE
        } else {
            binding.refreshView3.isEnabled = true
            binding.refreshView3.isSelected = false
            binding.refreshView3.background = hostActivity.getDrawableById(R.drawable.bg_card_deposit)
            binding.refreshView3.setTextColor(getColorValue(R.color.card_deposit_text))
            binding.refreshView3.setSpannableText(getString(R.string.card_go_deposit))
            binding.refreshView2.visibility = View.VISIBLE
            binding.refreshView2.setSpannableText(
                String.format(
                    "%1s/%2s", taskBean.remainder, taskBean.amount
                )
            )
        }
        // 设置文案
        val msg = "${taskBean.amount}元"
        val content = String.format(getString(R.string.card_deposit_receive), msg)
        val start = content.indexOf(msg)
        binding.refreshView1.setColorSpan(
            start, start + msg.length, getColorValue(R.color.card_amount_highlight), content
        )
    }

    /**
     * There are three outcomes. Not signed gives an enabled "签到领取" button. Signed with showRefresh
     * gives a disabled "已签到" button. Signed without showRefresh requests the sign gift, and
     * showSignGiftResult then chooses between the countdown and the signed button.
     */
    override fun refreshData(
        showRefresh: Boolean, isCheckSign: Boolean
    ) {
        if (isCheckSign) {
            if (showRefresh) {
                binding.refreshView7.visibility = View.VISIBLE
                binding.linearLayout2.visibility = View.GONE
                binding.refreshView7.isEnabled = false
                binding.refreshView7.background = hostActivity.getDrawableById(R.drawable.bg_task_signed)
                binding.refreshView7.setTextColor(getColorValue(R.color.task_signed_text))
                binding.refreshView7.setSpannableText("已签到")
            } else {
                // 刷新数据
                onDataRefresh()
            }
        } else {
            binding.refreshView7.visibility = View.VISIBLE
            binding.linearLayout2.visibility = View.GONE
            binding.refreshView7.isEnabled = true
            binding.refreshView7.background = hostActivity.getDrawableById(R.drawable.bg_task_sign)
            binding.refreshView7.setTextColor(getColorValue(R.color.task_sign_text))
            binding.refreshView7.setSpannableText("签到领取")
        }

    }

    /**
     * The synchronized orCreate getter builds a fragment on first access and returns that same one
     * afterwards. current passes straight through to instance, so setting it to null makes the
     * next orCreate build a new fragment.
     */
    companion object {
        private var instance: TaskFragment? = null

        @get:Synchronized
        val orCreate: TaskFragment
            get() {
                if (current == null) {
                    current = TaskFragment()
                }
                return current as TaskFragment
            }

        var current: TaskFragment?
            get() = instance
            set(value) {
                instance = value
            }
    }
}
