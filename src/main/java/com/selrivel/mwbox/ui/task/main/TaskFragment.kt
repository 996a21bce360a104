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
        // Text and bar are fed the same strings; removeDecimal drops any fraction, so "3.0" gives
        // a progress of 3.
        binding.taskProgressText.setSpannableText(String.format(getString(R.string.task_progress_tip), receiveCount, totalCount))
        // 设置最大值
        binding.taskProgressBar.setMax(DecimalUtils.toInt(DecimalUtils.removeDecimal(totalCount), 11))
        binding.taskProgressBar.setProgress(DecimalUtils.toInt(DecimalUtils.removeDecimal(receiveCount), 0))
    }

    override fun initListeners() {
        super.initListeners()
        // 卡片领取/充值事件
        binding.cardButton.setOnClickListener { v: View? -> onDepositClick(v) }
    }

    private fun onDepositClick(view: View?) {
        if (AndroidUtils.isFastClick()) {
            return
        }
        // The selected state is set in showCardTask: selected means a reward is ready to claim,
        // unselected sends the user to deposit.
        if (!binding.cardButton.isSelected) {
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
            presenter.getSignInfo()
            presenter.getCardTask()
        }
        // 刷新
        when (binding.tabLayout.getCurrentTabX()) {
            0 -> presenter.getDailyTask()
            1 -> presenter.getWeekTask()
            2 -> presenter.getVipTask()
        }
    }

    override fun onSignItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val itemData = taskAdapter?.getItem(position)
        if (!AndroidUtils.isFastClick() && itemData != null) {
            // 处理点击操作
            if (view?.id == R.id.task_action) {
                // A done task that is already claimed does nothing; a task not done yet opens its
                // link.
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

    override fun onWeekItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        val itemData = vipAdapter?.getItem(position)
        // Reads from vipAdapter and checks vip_task_receive although this is the week item
        // callback; a receive is sent only when taskReceive is 2.
        val vue =
            !AndroidUtils.isFastClick() && itemData != null && view != null && view.id == R.id.vip_task_receive && itemData.taskReceive == 2
        if (vue) {
            presenter.getVipReceive(itemData.id)
        }
    }

    override fun onVipItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // Reads from weekAdapter although this is the VIP item callback; a claim is sent only for
        // a finished, unclaimed task, and an unfinished one opens its link.
        val itemData = weekAdapter?.getItem(position)
        if (!AndroidUtils.isFastClick() && itemData != null) {
            // 处理点击操作
            if (view?.id == R.id.task_action) {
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
        loadCurrentTab(true)
        // Refresh is ended right away, so it does not wait for the requests to return.
        refreshLayout?.finishRefresh()
    }

    override fun onDataRefresh() {
        presenter.getSignGiftInfo()
    }

    override fun onTabSelected(position: Int) {
        loadCurrentTab(false)
    }

    override fun onSignSuccess() {
        // 签到成功，标记今日已签到
        signAdapter!!.markTodaySigned()
        refreshData(false, true)
        // 每日任务即时加1
        val maxValue = binding.taskProgressBar.getMax()
        // Bumps progress locally instead of reloading; if the bar is already full (e.g. max 5,
        // progress 5), max grows with it so the text reads 6/6 rather than 6/5.
        val progressValue = binding.taskProgressBar.getProgress() + 1
        if (maxValue < progressValue) {
            updateProgress(progressValue.toString(), progressValue.toString())
        } else {
            updateProgress(progressValue.toString(), maxValue.toString())
        }
        // 签到成功 签到天数实时加1
        val daySign by lazy { binding.signDayText.tag?.let { it as Int } ?: 0 }
        // Only the text is updated; the tag keeps its old value, so a later call before
        // showSignInfo runs again would show the same day count.
        binding.signDayText.setSpannableText(String.format(getString(R.string.task_sign_tip), (daySign + 1).toString()))
    }

    override fun onRuleClick(view: View?) {
        presenter.getTaskRule()
    }


    override fun showSignGiftResult(signGiftBean: SignGiftBean?) {
        setSignGift(signGiftBean)
        // No gift, or one marked stopped, ends the countdown and shows the signed state; otherwise
        // the countdown replaces the sign button.
        if (signGift2 == null || signGift2?.isStop == true) {
            stopCountdown()
            refreshData(true, true)
        } else {
            startCountdown()
            binding.signButton.visibility = View.GONE
            binding.signCountdownView.visibility = View.VISIBLE
        }
    }

    override fun showSignGift(signGiftBean: SignGiftBean?) {
        signAdapterForGift.setSignGift(signGiftBean)
    }

    override fun onDailyReceived(num: Int) {
        // 更新任务列表
        taskAdapter?.markTaskFinished(num)
        val maxValue = binding.taskProgressBar.getMax()
        val progressValue = binding.taskProgressBar.getProgress() + 1
        // Same local bump as after signing: when progress would pass max, max is raised to match
        // so the bar never overflows.
        if (maxValue < progressValue) {
            updateProgress(progressValue.toString(), progressValue.toString())
        } else {
            updateProgress(progressValue.toString(), maxValue.toString())
        }
    }

    override fun onWeeklyReceived(num: Int) {
        // 更新任务列表
        weekAdapter?.markTaskFinished(num)
    }

    override fun onVipReceived(optionKey: String?) {
        showToastMessage("领取成功")
        // 更新任务列表
        vipAdapter?.markTaskReceived(optionKey)
    }

    override fun showTaskList(list: List<TaskInfoBaseBean>?, repCount: String, sumCount: String) {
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
        // The parsed day count is stored as the tag so onSignSuccess can add 1 without another
        // request; text that fails to parse stores 0.
        binding.signDayText.setTag(daySign)
        binding.signDayText.setSpannableText(String.format(getString(R.string.task_sign_tip), signInfo.signDay))
        // 设置签到状态
        refreshData(false, signInfo.isCheckSign)
        // 更新签到积分
        signAdapter?.setSignScore(signInfo.score)
    }

    override fun showCardTask(
        taskBean: CardTaskBean
    ) {
        // 设置任务起始时间
        binding.cardTimeText.setSpannableText(String.format("任务起始时间：%s", taskBean.endTime))
        // 设置领取状态
        if (taskBean.mReceive) {
            binding.cardButton.isEnabled = true
            binding.cardButton.isSelected = true
            binding.cardButton.background = getHostDrawable(R.drawable.bg_card_receive)
            binding.cardButton.setTextColor(getColorValue(R.color.card_receive_text))
            binding.cardButton.setSpannableText(String.format("领取x%s", taskBean.number))
            binding.cardRemainText.visibility = View.GONE
        } else {
            binding.cardButton.isEnabled = true
            binding.cardButton.isSelected = false
            binding.cardButton.background = getHostDrawable(R.drawable.bg_card_deposit)
            binding.cardButton.setTextColor(getColorValue(R.color.card_deposit_text))
            binding.cardButton.setSpannableText(getString(R.string.card_go_deposit))
            binding.cardRemainText.visibility = View.VISIBLE
            binding.cardRemainText.setSpannableText(
                String.format(
                    "%1s/%2s", taskBean.remainder, taskBean.amount
                )
            )
        }
        // 设置文案
        val msg = "${taskBean.amount}元"
        val content = String.format(getString(R.string.card_deposit_receive), msg)
        // The span covers the first match of the amount text in the formatted string.
        val start = content.indexOf(msg)
        binding.cardReceiveTip.setColorSpan(
            start, start + msg.length, getColorValue(R.color.card_amount_highlight), content
        )
    }

    override fun refreshData(
        showRefresh: Boolean, isCheckSign: Boolean
    ) {
        // Already signed with showRefresh false does not change the button; it fetches gift info,
        // and showSignGiftResult then picks the countdown or the signed state.
        if (isCheckSign) {
            if (showRefresh) {
                binding.signButton.visibility = View.VISIBLE
                binding.signCountdownView.visibility = View.GONE
                binding.signButton.isEnabled = false
                binding.signButton.background = getHostDrawable(R.drawable.bg_task_signed)
                binding.signButton.setTextColor(getColorValue(R.color.task_signed_text))
                binding.signButton.setSpannableText("已签到")
            } else {
                // 刷新数据
                onDataRefresh()
            }
        } else {
            binding.signButton.visibility = View.VISIBLE
            binding.signCountdownView.visibility = View.GONE
            binding.signButton.isEnabled = true
            binding.signButton.background = getHostDrawable(R.drawable.bg_task_sign)
            binding.signButton.setTextColor(getColorValue(R.color.task_sign_text))
            binding.signButton.setSpannableText("签到领取")
        }

    }

    companion object {
        private var instance: TaskFragment? = null

        /**
         * The getter is synchronized so two callers cannot both see null and build two fragments;
         * the setter is not synchronized.
         */
        @get:Synchronized
        val orCreate: TaskFragment
            get() {
                // Once created, the same instance is returned until current is set to null.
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
