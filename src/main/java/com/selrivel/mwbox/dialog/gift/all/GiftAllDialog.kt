/*
 * Full-screen gift dialog that shows up to seven pages (sign-in lists, daily gift, cards, new-user
 * gift, birthday, live, god of wealth). Purchases go to GamePlayDialog and claims go to the
 * presenter. Data arrives through showGiftData, the contract's view callback: it shows or hides
 * each tab button, binds each page's views, stores the values later taps need (charge config,
 * welfare amount and id, URLs), and then picks one page through selectTab. The new-user page runs
 * a one-second java.util.Timer whose task hands off to a main-looper Handler to redraw the
 * countdown. The binding exists only between onCreate and onDestroy, and dismiss ends everything:
 * it removes the lifecycle observer, stops the timer and the light animation, and calls onDestroy,
 * which clears the binding, adapters and shared fields.
 */
package com.selrivel.mwbox.dialog.gift.all

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.AndroidUtils
import app.util.DeepLinkRouter
import app.util.ImageLoader
import app.base.BaseDialog
import com.selrivel.mwbox.R
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.game.GameDepositBean
import com.selrivel.mwbox.bean.game.GameWelfareBean
import com.selrivel.mwbox.bean.game.GameWelfareCoinBean
import com.selrivel.mwbox.bean.game.GiftNewUserBean
import com.selrivel.mwbox.bean.game.NewUserBirthdayBase
import com.selrivel.mwbox.bean.pay.PayChannelBean
import com.selrivel.mwbox.databinding.DialogGiftAllBinding
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog
import com.selrivel.mwbox.ui.deposit.DepositActivity
import com.selrivel.mwbox.ui.main.MainActivity
import com.selrivel.mwbox.ui.web.WebActivity
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter
import java.util.Timer
import java.util.TimerTask

/**
 * Uses the full-screen dialog style and implements the contract's view callbacks. It observes the
 * host activity's lifecycle so it can reload while it is open.
 */
class GiftAllDialog(activity: BaseActivity<*>) : BaseDialog<GiftAllPresenterImpl>(activity, R.style.FullScreenDialog),
    GiftAllContract.GiftAllView,
    LifecycleObserver {

    /** 当前新用户礼包数据，倒计时每秒以它刷新显示。 */
    private var newUserGift: GiftNewUserBean? = null

    /** 弹窗的 ViewBinding，onDestroy 时置空。 */
    private var _binding: DialogGiftAllBinding? = null

    /** 卡片页签列表的适配器。 */
    var cardAdapter: GiftAllCardAdapter? = null

    /** 普通签到列表的适配器，领取动作交给 Presenter 发请求。 */
    var signAdapter: GiftAllSignAdapter? = null

    /** 进阶签到列表的适配器。 */
    var newUserSignAdapter: GiftAllSignAdapter? = null

    /** 签到页签的充值配置，购买按钮和未解锁项点击时使用。 */
    var chargeConfig: GiftNewUserBean? = null
    
    /** 为 true 时签到页关闭按钮直接关闭弹窗，否则先切到新用户或每日礼包页签。 */
    var closeOnBack = false

    /** 财神页签光效的旋转动画。 */
    var rotateAnimation: RotateAnimation? = null
    
    /** 每秒刷新新用户礼包倒计时的定时器。 */
    var countdownTimer: Timer? = null
    
    /** 每日礼包的充值金额。 */
    var welfareAmount: String? = ""
    
    /** 每日礼包的充值 ID。 */
    var welfareChargeId: String? = ""
    
    /** 当前签到天数对应的金币数。 */
    var signCoin: String? = ""
    
    /** 当前签到天数对应的提示文案。 */
    var signTip: String? = ""
    
    /** 生日页签图片点击后打开的链接。 */
    var birthdayUrl: String? = ""
    
    /** 直播页签图片点击后打开的链接。 */
    var liveUrl: String? = ""
    
    /** 在主线程刷新倒计时显示。 */
    private var timerHandler: Handler? = null

    /**
     * Tab indices used by selectTab are 1 sign, 2 daily gift, 3 card, 4 new user, 5 birthday, 6
     * live and 7 god of wealth; each tab button forwards its own index.
     */
    private fun onSignTabClick(view: View) = selectTab(1)

    private fun onDayGiftTabClick(view: View) = selectTab(2)

    private fun onCardTabClick(view: View) = selectTab(3)

    private fun onNewUserTabClick(view: View) = selectTab(4)

    private fun onBirthdayTabClick(view: View) = selectTab(5)

    private fun onLiveTabClick(view: View) = selectTab(6)

    private fun onGodWealthTabClick(view: View) = selectTab(7)

    /**
     * Only the sign page's close button calls this. Until closeOnBack is set, it moves to another
     * page instead of closing: to tab 4 if the new-user tab button is visible, otherwise to tab 2
     * if the daily tab button is visible. Both of those selectTab calls set closeOnBack, so the
     * next call dismisses the dialog.
     */
    private fun onCloseClick(view: View) {
        when {
            closeOnBack -> dismiss()
            // These checks read the tab buttons' visibility, which showGiftData sets from whether
            // each page has data, not the visibility of the pages themselves.
            binding.imageView82.visibility == View.VISIBLE -> selectTab(4)
            binding.imageView79.visibility == View.VISIBLE -> selectTab(2)
            else -> dismiss()
        }
    }

    private fun onPurchaseClick(view: View) {
        // Ignored while AndroidUtils.isFastClick returns true; most purchase and navigation
        // handlers here share this guard against repeated taps.
        if (!AndroidUtils.isFastClick()) {
            showChargeDialog()
        }
    }

    /**
     * The TimerTask reads the gift and the handler through these accessors on every tick. It
     * therefore sees a replaced gift, or the nulls left by onDestroy, rather than values captured
     * when it was scheduled.
     */
    fun getNewUserGift(): GiftNewUserBean? = newUserGift

    fun getTimerHandler(): Handler? = timerHandler

    /**
     * 供定时任务调用，停止倒计时。
     */
    fun onTimerStopped() = stopCountdown()

    /**
     * 供主线程 Handler 调用，刷新倒计时显示。
     */
    fun onTimerTick() = updateCountdownView()

    /**
     * 供签到列表点击回调调用，显示充值弹窗。
     */
    fun requestCharge() = showChargeDialog()

    /**
     * Birthday page image. It opens WebActivity with the stored birthdayUrl and showTitle set to
     * false, then dismisses; an empty or null URL makes the tap do nothing.
     */
    private fun onOpenLinkClick(view: View) {
        if (!TextUtils.isEmpty(birthdayUrl) && !AndroidUtils.isFastClick()) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("url", birthdayUrl)
            intent.putExtra("showTitle", false)
            openActivity(intent)
            dismiss()
        }
    }

    private fun onNoticeCloseClick(view: View) = dismiss()

    private fun onCardCloseClick(view: View) = dismiss()

    /**
     * Card grid tap. A card with a non-empty imageHideUrl and limitFlag false only shows the limit
     * toast. Every other card opens the deposit dialog in the card adapter's current mode. A null
     * item or a missing adapter ends the handler quietly.
     */
    private fun onCardItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (AndroidUtils.isFastClick()) return
        val adapterIns = cardAdapter ?: return
        val bean = adapterIns.getItem(position) ?: return
        if (!TextUtils.isEmpty(bean.imageHideUrl)) {
            if (!bean.limitFlag) {
                showToastMessage(getString(R.string.card_limit_tip))
                return
            }
            showDepositDialog(bean, adapterIns.getMode())
        } else {
            showDepositDialog(bean, adapterIns.getMode())
        }
    }

    private fun onWelfareBuyClick(view: View) {
        // All three values must be non-empty: welfareAmount and welfareChargeId come from
        // bindWelfare, and signCoin from bindCoinTip. For example, when the day's coin entry is
        // null, bindCoinTip stores an empty signCoin and this tap only shows the missing-parameter
        // toast. Otherwise the presenter is asked for pay channels; showPayChannels is the view
        // callback that uses these values.
        if (!TextUtils.isEmpty(welfareAmount) && !TextUtils.isEmpty(welfareChargeId) && !TextUtils.isEmpty(signCoin)) {
            if (!AndroidUtils.isFastClick()) {
                presenter.loadPayChannels()
            }
        } else {
            showToastMessage("缺少必要参数")
        }
    }

    private fun onHeaderCloseClick(view: View) = dismiss()

    /**
     * Button on the expanded god-of-wealth view. It needs both the debounce check and checkLogin()
     * to pass before it opens DepositActivity and dismisses.
     */
    private fun onDepositClick(view: View) {
        if (!AndroidUtils.isFastClick() && checkLogin()) {
            openActivity(Intent(activity, DepositActivity::class.java))
            dismiss()
        }
    }

    private fun onSignCloseClick(view: View) = dismiss()

    /**
     * Live page image. It hands the stored liveUrl to DeepLinkRouter and dismisses, and does
     * nothing while liveUrl is empty.
     */
    private fun onCopyClick(view: View) {
        if (!TextUtils.isEmpty(liveUrl) && !AndroidUtils.isFastClick()) {
            DeepLinkRouter.openUrl(activity, liveUrl)
            dismiss()
        }
    }

    private fun onLinkCloseClick(view: View) = dismiss()

    private fun onWelfareCloseClick(view: View) = dismiss()

    /**
     * Each of the three new-user buttons takes the gift entry at its own index (0, 1 or 2) from
     * the current newUserGift. It submits that entry's amount, chargeId and descriptions to a new
     * GamePlayDialog; a missing entry makes the tap do nothing.
     */
    private fun onFirstGiftClick(view: View) {
        val bean = newUserGift?.getGifNew(0)
        if (bean != null && !AndroidUtils.isFastClick()) {
            GamePlayDialog(activity, true, -1, bean.chargeDesc)
                .submitPayRequest(bean.amount, bean.chargeId, bean.chargeDesc, bean.tabTypeDesc)
        }
    }

    private fun onSecondGiftClick(view: View) {
        val bean = newUserGift?.getGifNew(1)
        if (bean != null && !AndroidUtils.isFastClick()) {
            GamePlayDialog(activity, true, -1, bean.chargeDesc)
                .submitPayRequest(bean.amount, bean.chargeId, bean.chargeDesc, bean.tabTypeDesc)
        }
    }

    private fun onThirdGiftClick(view: View) {
        val bean = newUserGift?.getGifNew(2)
        if (bean != null && !AndroidUtils.isFastClick()) {
            GamePlayDialog(activity, true, -1, bean.chargeDesc)
                .submitPayRequest(bean.amount, bean.chargeId, bean.chargeDesc, bean.tabTypeDesc)
        }
    }

    /**
     * 绑定新用户礼包数据并启动倒计时。
     */
    private fun bindNewUserGift(gift: GiftNewUserBean?) {
        // Stored before binding so that the timer task and updateCountdownView read the new gift.
        // A timer already running from an earlier bind keeps going and uses this gift on its next
        // tick.
        this.newUserGift = gift
        ImageLoader.load(binding.imageView59, gift?.imageUrl, R.drawable.ic_placeholder, R.drawable.ic_placeholder)
        val bean1 = gift?.getGifNew(0)
        val bean2 = gift?.getGifNew(1)
        val bean3 = gift?.getGifNew(2)
        // Each of up to three entries fills its own row; a missing entry leaves that row's earlier
        // text in place. Each price button's enabled state follows its entry's limitFlag, so
        // limitFlag false disables that button.
        if (bean1 != null) {
            binding.refreshView53.setSpannableText(bean1.amountScore)
            binding.refreshView68.setSpannableText(bean1.teamCard)
            binding.refreshView49.setSpannableText(bean1.dareNum)
            binding.refreshView43.setSpannableText("\u00a5${bean1.amount}")
            binding.refreshView43.isEnabled = bean1.limitFlag
        }
        if (bean2 != null) {
            binding.refreshView54.setSpannableText(bean2.amountScore)
            binding.refreshView51.setSpannableText(bean2.discounts)
            binding.refreshView44.setSpannableText("\u00a5${bean2.amount}")
            binding.refreshView44.isEnabled = bean2.limitFlag
        }
        if (bean3 != null) {
            binding.refreshView55.setSpannableText(bean3.amountScore)
            binding.refreshView52.setSpannableText(bean3.discounts)
            binding.refreshView45.setSpannableText("\u00a5${bean3.amount}")
            binding.refreshView45.isEnabled = bean3.limitFlag
        }
        // Draws the countdown once now, then starts the timer. startCountdown returns early when a
        // timer already exists, so repeated binds, such as reloads on resume, do not stack timers.
        updateCountdownView()
        startCountdown()
    }

    /**
     * 启动新用户礼包倒计时。
     */
    @Synchronized
    private fun startCountdown() {
        // Creates a timer only when none exists and there is a gift to count. The task runs on the
        // Timer's own thread every 1000 ms, starting immediately: it passes the current time to
        // setEndTime and posts message 0 to the main-looper handler, which redraws the digits. If
        // onDestroy has cleared the gift or the handler, the task cancels the timer instead.
        if (countdownTimer == null && newUserGift != null) {
            countdownTimer = Timer()
            countdownTimer?.schedule(object : TimerTask() {
                override fun run() {
                    if (getNewUserGift() == null || getTimerHandler() == null) {
                        onTimerStopped()
                    } else {
                        // Exceptions from the bean or the handler are printed and swallowed. An
                        // uncaught exception would end the java.util.Timer thread and stop all
                        // later ticks.
                        try {
                            getNewUserGift()?.setEndTime(System.currentTimeMillis())
                            getTimerHandler()?.sendEmptyMessage(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * 停止新用户礼包倒计时
     */
    fun stopCountdown() {
        // java.util.Timer allows cancel to be called from inside its own task, which happens
        // through onTimerStopped. Nulling the field lets startCountdown create a fresh timer
        // later.
        if (countdownTimer != null) {
            try {
                countdownTimer?.cancel()
                countdownTimer = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 刷新新用户礼包倒计时显示
     */
    fun updateCountdownView() {
        // Runs on the main thread through the handler. The newUserGift null check also keeps a
        // tick queued before onDestroy from reaching the cleared binding, because onDestroy nulls
        // both fields.
        newUserGift?.let {
            try {
                binding.refreshView50.setSpannableText(it.mDay)
                binding.refreshView56.setSpannableText(it.mHH)
                binding.refreshView64.setSpannableText(it.mMM)
                binding.refreshView65.setSpannableText(it.mSS)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 切换选项卡。
     */
    fun selectTab(tabIndex: Int) {
        // Each branch shows one page, marks its tab icon selected and returns the other six icons
        // to normal. A branch is skipped when its page is already visible, so re-selecting the
        // current tab does not restart the light animation. Tabs 2 and 4 set closeOnBack before
        // that check, so even re-selecting them makes the sign close button dismiss. Any index
        // outside 1..7 changes nothing.
        when (tabIndex) {
            1 -> {
                if (binding.constraintLayout74.visibility != View.VISIBLE) {
                    setTabState(true, binding.constraintLayout74, binding.imageView83, R.drawable.tab_sign_select)
                    setTabState(false, binding.linearLayout29, binding.imageView79, R.drawable.tab_day_normal)
                    setTabState(false, binding.constraintLayout8, binding.imageView78, R.drawable.tab_card_normal)
                    setTabState(false, binding.constraintLayout63, binding.imageView82, R.drawable.tab_new_user_normal)
                    setTabState(false, binding.constraintLayout4, binding.imageView77, R.drawable.tab_birthday_normal)
                    setTabState(false, binding.linearLayout42, binding.imageView81, R.drawable.tab_live_normal)
                    setTabState(false, binding.linearLayout39, binding.imageView80, R.drawable.tab_god_wealth_normal)
                    // The rotating light on the god-of-wealth page is stopped whenever another
                    // page is shown.
                    binding.imageView36.clearAnimation()
                }
            }
            2 -> {
                closeOnBack = true
                if (binding.linearLayout29.visibility != View.VISIBLE) {
                    setTabState(false, binding.constraintLayout74, binding.imageView83, R.drawable.tab_sign_normal)
                    setTabState(true, binding.linearLayout29, binding.imageView79, R.drawable.tab_day_select)
                    setTabState(false, binding.constraintLayout8, binding.imageView78, R.drawable.tab_card_normal)
                    setTabState(false, binding.constraintLayout63, binding.imageView82, R.drawable.tab_new_user_normal)
                    setTabState(false, binding.constraintLayout4, binding.imageView77, R.drawable.tab_birthday_normal)
                    setTabState(false, binding.linearLayout42, binding.imageView81, R.drawable.tab_live_normal)
                    setTabState(false, binding.linearLayout39, binding.imageView80, R.drawable.tab_god_wealth_normal)
                    binding.imageView36.clearAnimation()
                }
            }
            3 -> {
                if (binding.constraintLayout8.visibility != View.VISIBLE) {
                    setTabState(false, binding.constraintLayout74, binding.imageView83, R.drawable.tab_sign_normal)
                    setTabState(false, binding.linearLayout29, binding.imageView79, R.drawable.tab_day_normal)
                    setTabState(true, binding.constraintLayout8, binding.imageView78, R.drawable.tab_card_select)
                    setTabState(false, binding.constraintLayout63, binding.imageView82, R.drawable.tab_new_user_normal)
                    setTabState(false, binding.constraintLayout4, binding.imageView77, R.drawable.tab_birthday_normal)
                    setTabState(false, binding.linearLayout42, binding.imageView81, R.drawable.tab_live_normal)
                    setTabState(false, binding.linearLayout39, binding.imageView80, R.drawable.tab_god_wealth_normal)
                    binding.imageView36.clearAnimation()
                }
            }
            4 -> {
                closeOnBack = true
                if (binding.constraintLayout63.visibility != View.VISIBLE) {
                    setTabState(false, binding.constraintLayout74, binding.imageView83, R.drawable.tab_sign_normal)
                    setTabState(false, binding.linearLayout29, binding.imageView79, R.drawable.tab_day_normal)
                    setTabState(false, binding.constraintLayout8, binding.imageView78, R.drawable.tab_card_normal)
                    setTabState(true, binding.constraintLayout63, binding.imageView82, R.drawable.tab_new_user_select)
                    setTabState(false, binding.constraintLayout4, binding.imageView77, R.drawable.tab_birthday_normal)
                    setTabState(false, binding.linearLayout42, binding.imageView81, R.drawable.tab_live_normal)
                    setTabState(false, binding.linearLayout39, binding.imageView80, R.drawable.tab_god_wealth_normal)
                    binding.imageView36.clearAnimation()
                }
            }
            5 -> {
                if (binding.constraintLayout4.visibility != View.VISIBLE) {
                    setTabState(false, binding.constraintLayout74, binding.imageView83, R.drawable.tab_sign_normal)
                    setTabState(false, binding.linearLayout29, binding.imageView79, R.drawable.tab_day_normal)
                    setTabState(false, binding.constraintLayout8, binding.imageView78, R.drawable.tab_card_normal)
                    setTabState(false, binding.constraintLayout63, binding.imageView82, R.drawable.tab_new_user_normal)
                    setTabState(true, binding.constraintLayout4, binding.imageView77, R.drawable.tab_birthday_select)
                    setTabState(false, binding.linearLayout42, binding.imageView81, R.drawable.tab_live_normal)
                    setTabState(false, binding.linearLayout39, binding.imageView80, R.drawable.tab_god_wealth_normal)
                    binding.imageView36.clearAnimation()
                }
            }
            6 -> {
                if (binding.linearLayout42.visibility != View.VISIBLE) {
                    setTabState(false, binding.constraintLayout74, binding.imageView83, R.drawable.tab_sign_normal)
                    setTabState(false, binding.linearLayout29, binding.imageView79, R.drawable.tab_day_normal)
                    setTabState(false, binding.constraintLayout8, binding.imageView78, R.drawable.tab_card_normal)
                    setTabState(false, binding.constraintLayout63, binding.imageView82, R.drawable.tab_new_user_normal)
                    setTabState(false, binding.constraintLayout4, binding.imageView77, R.drawable.tab_birthday_normal)
                    setTabState(true, binding.linearLayout42, binding.imageView81, R.drawable.tab_live_select)
                    setTabState(false, binding.linearLayout39, binding.imageView80, R.drawable.tab_god_wealth_normal)
                    binding.imageView36.clearAnimation()
                }
            }
            7 -> {
                if (binding.linearLayout39.visibility != View.VISIBLE) {
                    setTabState(false, binding.constraintLayout74, binding.imageView83, R.drawable.tab_sign_normal)
                    setTabState(false, binding.linearLayout29, binding.imageView79, R.drawable.tab_day_normal)
                    setTabState(false, binding.constraintLayout8, binding.imageView78, R.drawable.tab_card_normal)
                    setTabState(false, binding.constraintLayout63, binding.imageView82, R.drawable.tab_new_user_normal)
                    setTabState(false, binding.constraintLayout4, binding.imageView77, R.drawable.tab_birthday_normal)
                    setTabState(false, binding.linearLayout42, binding.imageView81, R.drawable.tab_live_normal)
                    setTabState(true, binding.linearLayout39, binding.imageView80, R.drawable.tab_god_wealth_select)
                    binding.imageView36.clearAnimation()
                    // The light restarts only while imageView36 is visible. After onExpandClick
                    // has hidden it, returning to this tab leaves the light still.
                    if (binding.imageView36.visibility == View.VISIBLE) {
                        binding.imageView36.startAnimation(rotateAnimation)
                    }
                }
            }
        }
    }

    /**
     * 切换选项卡的状态
     */
    private fun setTabState(visible: Boolean, view: View, tabView: AppCompatImageView, drawable: Int) {
        // The tab icon is reloaded only when the page's visibility actually changes, so no image
        // load happens for a page already in the wanted state.
        if (visible) {
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
                ImageLoader.loadResource(tabView, drawable)
            }
        } else {
            if (view.visibility == View.VISIBLE) {
                view.visibility = View.GONE
                ImageLoader.loadResource(tabView, drawable)
            }
        }
    }

    /**
     * 初始化签到页签。
     */
    private fun initSignLists() {
        // Builds the two vertical sign lists. The regular list sends claims to the presenter with
        // list type 0 and the advanced list with 1; onReceiveSuccess uses that number to pick
        // which adapter to update.
        ImageLoader.loadResource(binding.imageView72, R.drawable.gift_sign_header)
        binding.recyclerView73.layoutManager = LinearLayoutManager(activity)
        signAdapter = GiftAllSignAdapter(1)
        binding.recyclerView73.adapter = signAdapter
        binding.recyclerView69.layoutManager = LinearLayoutManager(activity)
        newUserSignAdapter = GiftAllSignAdapter(2)
        binding.recyclerView69.adapter = newUserSignAdapter
        binding.imageView71.setOnClickListener { onCloseClick(it) }
        signAdapter?.setOnItemClickListener(object : GiftAllSignAdapter.OnItemClickListener {
            override fun onItemClick(adapter: GiftAllSignAdapter, view: View, position: Int) {
                val bean = adapter.getItem(position)
                if (bean != null && !AndroidUtils.isFastClick()) {
                    // Regular list: receiveFlag 1 sends a claim with the item's key. The values 2
                    // and 3, and every other value, only show a toast.
                    when (bean.receiveFlag) {
                        1 -> presenter.receiveGift(position, bean.key, 0)
                        2 -> showToastMessage("当前已是领取状态")
                        3 -> showToastMessage("漏签不可重新补签")
                        else -> showToastMessage("当前不可签到")
                    }
                }
            }
        })
        newUserSignAdapter?.setOnItemClickListener(object : GiftAllSignAdapter.OnItemClickListener {
            override fun onItemClick(adapter: GiftAllSignAdapter, view: View, position: Int) {
                val bean = adapter.getItem(position)
                if (bean != null && !AndroidUtils.isFastClick()) {
                    // Advanced list: receiveFlag 0 opens the charge dialog from chargeConfig
                    // instead of claiming, and 1 claims with list type 1. Any other value shows
                    // the already-claimed toast.
                    when (bean.receiveFlag) {
                        0 -> requestCharge()
                        1 -> presenter.receiveGift(position, bean.key, 1)
                        else -> showToastMessage("当前已是领取状态")
                    }
                }
            }
        })
        binding.refreshView70.setOnClickListener { onPurchaseClick(it) }
    }

    /**
     * 绑定签到数据
     */
    private fun bindSignData(base: NewUserBirthdayBase, firstPosition: Int, secondPosition: Int) {
        // chargeConfig is replaced on every bind, so a later purchase tap uses the latest config.
        // A null signInfo clears it, which hides the buy button below.
        val signInfo = base.newUserSignInfo
        this.chargeConfig = signInfo?.chargeConfig
        signAdapter?.replaceItems(signInfo?.userReceiveMaps)
        newUserSignAdapter?.replaceItems(signInfo?.userReceiveMaps2)
        // Scrolls only when the current row is at index 4 or later. For example, regular index 6
        // scrolls to row 6, while index 2 or the -1 default leaves the list where it is.
        if (firstPosition >= 4) {
            binding.recyclerView73.smoothScrollToPosition(firstPosition)
        }
        if (secondPosition >= 4) {
            binding.recyclerView69.smoothScrollToPosition(secondPosition)
        }

        if (chargeConfig == null) {
            binding.refreshView70.visibility = View.GONE
        } else {
            binding.refreshView70.visibility = View.VISIBLE
            chargeConfig?.let {
                // The gift_sign_price format receives amount first and amountScore second.
                binding.refreshView70.setSpannableText(
                    String.format(
                        getString(R.string.gift_sign_price),
                        it.amount,
                        it.amountScore
                    )
                )
            }
        }
    }

    /**
     * Opens the daily-gift payment dialog with the channel list and the values that bindWelfare
     * and bindCoinTip stored. It therefore reflects the most recent bind.
     */
    override fun showPayChannels(list: MutableList<PayChannelBean>?) {
        GamePlayDialog(activity, true, -1, 2, "每日礼包")
            .showChannelsWithTitle(list, welfareAmount, signCoin, welfareChargeId, signTip)
    }

    /**
     * 显示充值的弹窗。
     */
    fun showChargeDialog() {
        // Does nothing when no charge config is bound, for example before the first bindSignData
        // or after onDestroy.
        chargeConfig?.let {
            GamePlayDialog(
                activity,
                true,
                -1,
                it.chargeDesc
            ).submitPayRequest(it.amount, it.chargeId, it.chargeDesc, it.tabTypeDesc)
        }
    }

    /**
     * Non-null view access. It throws NullPointerException when used before onCreate has inflated
     * _binding or after onDestroy has cleared it.
     */
    val binding: DialogGiftAllBinding
        get() = _binding!!

    /**
     * Single entry point for loaded data. The dialog opens when base reports a tab to show, a
     * welfare bean exists, or the card list is non-empty. Each page then either shows its tab
     * button and binds its data, or hides the button and turns a tabIndex aimed at it into -1.
     * With no data, an open dialog is dismissed, while a closed one may show the error toast and
     * release its state.
     */
    override fun showGiftData(
        showError: Boolean,
        tabIndex: Int,
        base: NewUserBirthdayBase?,
        bean: GameWelfareBean?,
        list: List<GameDepositBean>?
    ) {
        var tabIndex = tabIndex
        // Only a MainActivity host gets its banner updated; an empty or null small image is passed
        // on as an empty string.
        if (activity is MainActivity) {
            val bgImg = base?.backBoxInfo?.smallImage
            if (bgImg.isNullOrEmpty()) {
                (activity as MainActivity).loadBanner("")
            } else {
                (activity as MainActivity).loadBanner(bgImg)
            }
        }

        if ((base != null && base.isShowTab()) ||
            bean != null ||
            (list != null && !list.isEmpty())) {
            // Without base both positions default to -1, which bindSignData treats as no scroll.
            val firstPosition = base?.getRegularIndex() ?: -1
            val secondPosition = base?.getAdvancedIndex() ?: -1
            // Shown before binding because the first show of an Android Dialog runs onCreate,
            // which inflates the binding used below.
            if (!isShowing) {
                show()
            }
            val showSign = base?.newUserSignInfo != null
            // The daily tab needs a non-empty coinList, which is stricter than the bean != null
            // check that let the dialog open.
            val showTc = bean?.coinList != null && bean.coinList.isNotEmpty()
            val showSgm = base?.isGodWealth() ?: false
            val showYk = list != null && !list.isEmpty()
            val showXr = base?.mTimeNew != null
            val showSr = base?.birthday != null
            val showLive = base?.let {
                !TextUtils.isEmpty(it.liveOperate) && !TextUtils.isEmpty(it.liveUrl)
            } ?: false

            if (showSign) {
                binding.imageView83.visibility = View.VISIBLE
                // 绑定签到的数据
                base?.let {
                    bindSignData(base, firstPosition, secondPosition)
                }
            } else {
                // Clearing tabIndex keeps the final selection from landing on a tab whose button
                // is hidden; each page below repeats this step.
                if (tabIndex == 1) {
                    tabIndex = -1
                }
                binding.imageView83.visibility = View.GONE
            }

            if (showSgm) {
                binding.imageView80.visibility = View.VISIBLE
                val backBox = base?.backBoxInfo
                backBox?.let {
                    bindBanner(it.image1, it.image2, it.backRate)
                }
            } else {
                if (tabIndex == 7) {
                    tabIndex = -1
                }
                binding.imageView80.visibility = View.GONE
            }

            if (showTc) {
                binding.imageView79.visibility = View.VISIBLE
                bean?.let {
                    bindWelfare(bean)
                }
            } else {
                if (tabIndex == 2) {
                    tabIndex = -1
                }
                binding.imageView79.visibility = View.GONE
            }

            if (showYk) {
                binding.imageView78.visibility = View.VISIBLE
                cardAdapter?.notifyDataChanged(true, list)
            } else {
                if (tabIndex == 3) {
                    tabIndex = -1
                }
                binding.imageView78.visibility = View.GONE
            }

            if (showXr) {
                binding.imageView82.visibility = View.VISIBLE
                base?.mTimeNew?.let {
                    // Binding the new-user gift also starts the countdown. Hiding the tab stops
                    // the timer, so none runs for a page without data.
                    bindNewUserGift(base.mTimeNew)
                }
            } else {
                if (tabIndex == 4) {
                    tabIndex = -1
                }
                binding.imageView82.visibility = View.GONE
                stopCountdown()
            }

            if (showSr) {
                binding.imageView77.visibility = View.VISIBLE
                val birthday = base?.birthday
                // birthdayUrl is stored even when null, so a birthday without a URL makes the
                // image tap do nothing.
                birthdayUrl = birthday?.url
                birthday?.let {
                    ImageLoader.load(binding.imageView3, birthday.imageUrl, R.drawable.ic_placeholder, R.drawable.ic_placeholder)
                    binding.refreshView5.setSpannableText(birthday.birthday)
                }
            } else {
                if (tabIndex == 5) {
                    tabIndex = -1
                }
                binding.imageView77.visibility = View.GONE
            }

            if (showLive) {
                binding.imageView81.visibility = View.VISIBLE
                liveUrl = base?.liveUrl
                base?.let {
                    ImageLoader.load(binding.imageView41, it.liveOperate, R.drawable.ic_placeholder, R.drawable.ic_placeholder)
                }
            } else {
                if (tabIndex == 6) {
                    tabIndex = -1
                }
                binding.imageView81.visibility = View.GONE
            }

            // A requested tab that survived the checks above is used as is. Otherwise the first
            // available page is chosen in the order sign, god of wealth, new user, daily, card,
            // birthday, live. For example, tabIndex 2 with an empty coinList became -1, so the
            // sign page is shown when showSign is true.
            if (tabIndex in 1..7) {
                this.selectTab(tabIndex)
            } else if (showSign) {
                this.selectTab(1)
            } else if (showSgm) {
                this.selectTab(7)
            } else if (showXr) {
                this.selectTab(4)
            } else if (showTc) {
                this.selectTab(2)
            } else if (showYk) {
                this.selectTab(3)
            } else if (showSr) {
                this.selectTab(5)
            } else if (showLive) {
                this.selectTab(6)
            }
        } else {
            // dismiss already calls onDestroy. The closed-dialog branch calls it directly so the
            // fields are still cleared even though the dialog never appeared.
            if (isShowing) {
                this.dismiss()
            } else {
                if (showError) {
                    showToastMessage("获取数据错误")
                }
                onDestroy()
            }
        }
    }

    /**
     * 初始化生日页签的点击事件。
     */
    private fun initBottomButtons() {
        // Birthday page: the image opens birthdayUrl and the other button only dismisses.
        binding.imageView3.setOnClickListener { onOpenLinkClick(it) }
        binding.imageView2.setOnClickListener { onNoticeCloseClick(it) }
    }

    /**
     * 初始化卡片页签。
     */
    private fun initCardList() {
        ImageLoader.loadResource(binding.imageView7, R.drawable.gift_card_header)
        // Cards are laid out two per row.
        binding.recyclerView9.layoutManager = GridLayoutManager(activity, 2)
        cardAdapter = GiftAllCardAdapter(4)
        binding.recyclerView9.adapter = cardAdapter
        binding.imageView6.setOnClickListener { onCardCloseClick(it) }
        cardAdapter?.setOnItemClickListener { adapter, view, position ->
            onCardItemClick(
                adapter,
                view,
                position
            )
        }
    }

    /**
     * Full teardown. After the base dismiss, the activity stops delivering resume events here, the
     * timer is cancelled and the light is stopped. onDestroy then clears the binding, so every
     * binding access must come before that last call.
     */
    override fun dismiss() {
        super.dismiss()
        if (activity != null) {
            activity.lifecycle.removeObserver(this)
        }
        stopCountdown()
        binding.imageView36.clearAnimation()
        onDestroy()
    }

    /**
     * 显示卡片的充值弹窗。
     */
    fun showDepositDialog(bean: GameDepositBean, defaultMode: Int) {
        // Card purchase. The mode comes from the card adapter and the title is fixed; the first
        // dispatchPayChannels argument is null, followed by the card's amount fields, id and
        // amountType.
        GamePlayDialog(activity, true, defaultMode, "充值中心").dispatchPayChannels(
            null,
            bean.amount,
            bean.amountShow,
            bean.crystal,
            bean.amountScore,
            bean.id,
            bean.amountType
        )
    }

    /**
     * 初始化每日礼包页签。
     */
    private fun initHeader() {
        // Daily gift page: highlights two fixed phrases inside the gw_sign_tip text and wires up
        // the buy and close buttons.
        ImageLoader.loadResource(binding.imageView25, R.drawable.gw_header)
        binding.refreshView30.setTwoHighlightText(
            R.color.gw_tip_highlight,
            "3日以上",
            R.color.gw_tip_highlight,
            "每日都可享受最高奖励!",
            R.string.gw_sign_tip
        )
        binding.refreshView14.setOnClickListener { onWelfareBuyClick(it) }
        binding.imageView15.setOnClickListener { onHeaderCloseClick(it) }
    }

    /**
     * 绑定每日礼包的数据
     */
    private fun bindWelfare(bean: GameWelfareBean) {
        // Stores amount and chargeId for the buy tap and fills up to three coin rows, then draws
        // the progress from signDay. A row's Buff label becomes INVISIBLE, keeping its space, when
        // score is empty.
        welfareAmount = bean.amount
        welfareChargeId = bean.chargeId
        binding.refreshView31.setSpannableText(String.format(getString(R.string.gw_title), bean.amount))
        binding.refreshView14.setSpannableText(String.format(getString(R.string.gw_sign_buy), bean.amount))
        val value1 = bean.getCoinBean(0)
        val value2 = bean.getCoinBean(1)
        val value3 = bean.getCoinBean(2)
        if (value1 != null) {
            binding.refreshView19.setSpannableText(value1.coinRate)
            binding.refreshView16.setSpannableText(String.format(getString(R.string.gw_coin), value1.coin))
            if (TextUtils.isEmpty(value1.score)) {
                binding.refreshView10.visibility = View.INVISIBLE
            } else {
                binding.refreshView10.visibility = View.VISIBLE
                binding.refreshView10.setSpannableText(String.format("Buff+%s", value1.score))
            }
        }
        if (value2 != null) {
            binding.refreshView20.setSpannableText(value2.coinRate)
            binding.refreshView17.setSpannableText(String.format(getString(R.string.gw_coin), value2.coin))
            if (TextUtils.isEmpty(value2.score)) {
                binding.refreshView11.visibility = View.INVISIBLE
            } else {
                binding.refreshView11.visibility = View.VISIBLE
                binding.refreshView11.setSpannableText(String.format("Buff+%s", value2.score))
            }
        }
        if (value3 != null) {
            binding.refreshView21.setSpannableText(value3.coinRate)
            binding.refreshView18.setSpannableText(String.format(getString(R.string.gw_coin), value3.coin))
            if (TextUtils.isEmpty(value3.score)) {
                binding.refreshView12.visibility = View.INVISIBLE
            } else {
                binding.refreshView12.visibility = View.VISIBLE
                binding.refreshView12.setSpannableText(String.format("Buff+%s", value3.score))
            }
        }

        // signDay 1 and 2 have their own layouts; any other value, including 0 or anything above
        // 3, is drawn as day 3 with all steps done. In the current day's slot, chargeFlag true
        // shows the received text in the normal colour and false shows the highlighted charge
        // text. Earlier days show received and later days show their day label.
        val receiveTab = bean.signDay
        if (receiveTab == 1) {
            bindCoinTip(value1)
            binding.imageView32.setImageResource(R.drawable.gw_progress_1)
            binding.frameLayout26.setBackgroundResource(R.drawable.gw_step_done)
            binding.frameLayout27.setBackgroundResource(R.drawable.gw_step_normal)
            binding.frameLayout28.setBackgroundResource(R.drawable.gw_step_normal)
            if (bean.chargeFlag) {
                binding.refreshView22.setTextColor(getColorStateList(R.color.gw_text_normal))
                binding.refreshView22.setSpannableText(getString(R.string.gw_received))
            } else {
                binding.refreshView22.setTextColor(getColorStateList(R.color.gw_text_highlight))
                binding.refreshView22.setSpannableText(getString(R.string.gw_sign_charge))
            }
            binding.refreshView23.setTextColor(getColorStateList(R.color.gw_text_normal))
            binding.refreshView23.setSpannableText(getString(R.string.gw_sign_day2))
            binding.refreshView24.setTextColor(getColorStateList(R.color.gw_text_normal))
            binding.refreshView24.setSpannableText(getString(R.string.gw_sign_day3))
        } else if (receiveTab == 2) {
            bindCoinTip(value2)
            binding.imageView32.setImageResource(R.drawable.gw_progress_2)
            binding.frameLayout26.setBackgroundResource(R.drawable.gw_step_done)
            binding.frameLayout27.setBackgroundResource(R.drawable.gw_step_done)
            binding.frameLayout28.setBackgroundResource(R.drawable.gw_step_normal)
            binding.refreshView22.setTextColor(getColorStateList(R.color.gw_text_normal))
            binding.refreshView22.setSpannableText(getString(R.string.gw_received))
            if (bean.chargeFlag) {
                binding.refreshView23.setTextColor(getColorStateList(R.color.gw_text_normal))
                binding.refreshView23.setSpannableText(getString(R.string.gw_received))
            } else {
                binding.refreshView23.setTextColor(getColorStateList(R.color.gw_text_highlight))
                binding.refreshView23.setSpannableText(getString(R.string.gw_sign_charge))
            }
            binding.refreshView24.setTextColor(getColorStateList(R.color.gw_text_normal))
            binding.refreshView24.setSpannableText(getString(R.string.gw_sign_day3))
        } else {
            bindCoinTip(value3)
            binding.imageView32.setImageResource(R.drawable.gw_progress_3)
            binding.frameLayout26.setBackgroundResource(R.drawable.gw_step_done)
            binding.frameLayout27.setBackgroundResource(R.drawable.gw_step_done)
            binding.frameLayout28.setBackgroundResource(R.drawable.gw_step_done)
            binding.refreshView22.setTextColor(getColorStateList(R.color.gw_text_normal))
            binding.refreshView22.setSpannableText(getString(R.string.gw_received))
            binding.refreshView23.setTextColor(getColorStateList(R.color.gw_text_normal))
            binding.refreshView23.setSpannableText(getString(R.string.gw_received))
            if (bean.chargeFlag) {
                binding.refreshView24.setTextColor(getColorStateList(R.color.gw_text_normal))
                binding.refreshView24.setSpannableText(getString(R.string.gw_received))
            } else {
                binding.refreshView24.setTextColor(getColorStateList(R.color.gw_text_highlight))
                binding.refreshView24.setSpannableText(getString(R.string.gw_sign_charge))
            }
        }
    }

    /**
     * 绑定提示信息。
     */
    private fun bindCoinTip(bean: GameWelfareCoinBean?) {
        // signCoin and signTip come from the current day's coin entry. A null entry empties both,
        // which later blocks the buy tap at its signCoin check.
        if (bean != null) {
            signCoin = bean.coin
            signTip = String.format(getString(R.string.gw_sign_tip1), bean.coinRate)
            if (TextUtils.isEmpty(bean.score)) {
                binding.refreshView13.visibility = View.INVISIBLE
            } else {
                binding.refreshView13.visibility = View.VISIBLE
                binding.refreshView13.setSpannableText(String.format(getString(R.string.buff_ratio_welfare), bean.score))
            }
        } else {
            signCoin = ""
            signTip = ""
        }
    }

    /**
     * 绑定财神页签的数据
     */
    private fun bindBanner(image1: String?, image2: String?, backRate: String?) {
        // Both images are loaded up front; which one is visible depends on initRotateAnimation and
        // onExpandClick.
        ImageLoader.load(binding.imageView35, image1, R.drawable.ic_placeholder, R.drawable.ic_placeholder)
        ImageLoader.load(binding.imageView33, image2, R.drawable.ic_placeholder, R.drawable.ic_placeholder)
        binding.refreshView38.setFormattedText(R.string.god_wealth_rate, backRate)
    }

    /**
     * 初始化财神页签及其光效旋转动画。
     */
    private fun initRotateAnimation() {
        // Initial god-of-wealth state: the first image and the light are visible, while the
        // expanded image and linearLayout37 are hidden.
        binding.imageView35.visibility = View.VISIBLE
        binding.imageView36.visibility = View.VISIBLE
        binding.imageView33.visibility = View.GONE
        binding.linearLayout37.visibility = View.GONE
        ImageLoader.loadResource(binding.imageView36, R.drawable.god_wealth_light)
        // Rotates about the view's centre from 0 to 3590 degrees over 100000 ms with a linear
        // interpolator, about 35.9 degrees per second. repeatCount -1 repeats it forever, and
        // RESTART jumps back to 0 at each cycle. It only runs once selectTab(7) starts it.
        rotateAnimation = RotateAnimation(
            0f,
            3590f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation?.repeatCount = -1
        rotateAnimation?.repeatMode = Animation.RESTART
        rotateAnimation?.duration = 100000
        rotateAnimation?.interpolator = LinearInterpolator()
        binding.imageView35.setOnClickListener { onExpandClick(it) }
        binding.imageView33.setOnClickListener { onDepositClick(it) }
        binding.imageView34.setOnClickListener { onSignCloseClick(it) }
    }

    /**
     * listType 0 updates the regular list; any other value updates the advanced list.
     */
    override fun onReceiveSuccess(position: Int, listType: Int) {
        if (listType == 0) {
            signAdapter?.markReceived(position)
        } else {
            newUserSignAdapter?.markReceived(position)
        }
    }

    /**
     * Swaps the collapsed image and the light for the expanded image and layout, then stops the
     * light. selectTab(7) restarts the light only while imageView36 is visible.
     */
    private fun onExpandClick(view: View) {
        binding.imageView35.visibility = View.GONE
        binding.imageView36.visibility = View.GONE
        binding.imageView33.visibility = View.VISIBLE
        binding.linearLayout37.visibility = View.VISIBLE
        binding.imageView36.clearAnimation()
    }

    /**
     * The binding is inflated first because every init helper reads it. The window fills the
     * screen, and back presses and outside touches cannot cancel it, so closing happens only
     * through this class's dismiss calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DialogGiftAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val window = checkNotNull(window)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        initWelfareViews()
        initHeader()
        initCardList()
        initSignLists()
        initLinkButtons()
        initBottomButtons()
        initRotateAnimation()

        // 切换选择页面的监听
        binding.imageView83.setOnClickListener { onSignTabClick(it) }
        binding.imageView79.setOnClickListener { onDayGiftTabClick(it) }
        binding.imageView78.setOnClickListener { onCardTabClick(it) }
        binding.imageView82.setOnClickListener { onNewUserTabClick(it) }
        binding.imageView77.setOnClickListener { onBirthdayTabClick(it) }
        binding.imageView81.setOnClickListener { onLiveTabClick(it) }
        binding.imageView80.setOnClickListener { onGodWealthTabClick(it) }

        ImageLoader.loadResource(binding.imageView83, R.drawable.tab_sign_normal)
        ImageLoader.loadResource(binding.imageView79, R.drawable.tab_day_normal)
        ImageLoader.loadResource(binding.imageView78, R.drawable.tab_card_normal)
        ImageLoader.loadResource(binding.imageView82, R.drawable.tab_new_user_normal)
        ImageLoader.loadResource(binding.imageView77, R.drawable.tab_birthday_normal)
        ImageLoader.loadResource(binding.imageView81, R.drawable.tab_live_normal)
        ImageLoader.loadResource(binding.imageView80, R.drawable.tab_god_wealth_normal)
        // Registered after the views are built; dismiss removes it again.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Clears everything that ties the dialog to views or loaded data. The running timer task sees
     * the null gift or handler on its next tick and cancels itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        newUserGift = null
        timerHandler = null
        cardAdapter = null
        signAdapter = null
        newUserSignAdapter = null
        chargeConfig = null
    }

    /**
     * On each host resume while the dialog is open, data is reloaded with lottery false and no
     * preferred tab. showGiftData then selects the first available page in its default order.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (presenter != null && isShowing) {
            requestData(false, -1)
        }
    }

    override fun createPresenter() {
        // attachView(this) hands this dialog to the new presenter as its view.
        presenter = GiftAllPresenterImpl()
        presenter.attachView(this)
    }

    /**
     * 请求数据。
     */
    fun requestData(lottery: Boolean, tabIndex: Int) = presenter.loadNewUserInfo(lottery, tabIndex)

    /**
     * 初始化直播页签的点击事件。
     */
    fun initLinkButtons() {
        // Live page: the image opens liveUrl and the other button dismisses.
        binding.imageView41.setOnClickListener { onCopyClick(it) }
        binding.imageView40.setOnClickListener { onLinkCloseClick(it) }
    }

    /**
     * 初始化新用户礼包页签。
     */
    fun initWelfareViews() {
        // New-user page: three item backgrounds, one buy button per gift index (0, 1, 2) and a
        // close button.
        ImageLoader.loadResource(binding.imageView60, R.drawable.gift_new_user_item_bg)
        ImageLoader.loadResource(binding.imageView61, R.drawable.gift_new_user_item_bg)
        ImageLoader.loadResource(binding.imageView62, R.drawable.gift_new_user_item_bg)
        binding.refreshView43.setOnClickListener { onFirstGiftClick(it) }
        binding.refreshView44.setOnClickListener { onSecondGiftClick(it) }
        binding.refreshView45.setOnClickListener { onThirdGiftClick(it) }
        binding.imageView48.setOnClickListener { onWelfareCloseClick(it) }
    }

    /**
     * Runs at construction, before onCreate, so the handler exists by the time a countdown starts.
     * Because it is bound to the main looper, each tick redraws the countdown on the UI thread
     * rather than on the Timer thread.
     */
    init {
        timerHandler = object : Handler(Looper.getMainLooper()) {
            @SuppressLint("NotifyDataSetChanged")
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                onTimerTick()
            }
        }
    }
}
