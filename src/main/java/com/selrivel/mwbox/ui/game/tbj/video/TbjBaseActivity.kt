/*
 * Runs a seated game screen on one view binding. initView starts with most panels hidden and the
 * start controls disabled. updatePlayUser then picks one of three layouts: the local player's
 * controls, a watcher view for another player, or the idle layout with a stay countdown. Server
 * replies enter through handleDeviceResult and handleGameResult, which refresh the player, coins,
 * win score and result dialogs. Subclasses supply the game actions through the open hooks. The
 * selected flag on optionRefreshView3 is the shared "seat held" state that gates settings,
 * feedback, starting and leaving. Dialogs are built lazily, reused, dismissed on pause or finish,
 * and destroyed in onDestroy.
 */
package com.selrivel.mwbox.ui.game.tbj.video

import android.app.Dialog
import android.media.AudioManager
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BasePresenter
import app.cache.CacheCleaner
import app.coin.CoinSettingDialog
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.game.DeviceLitBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.GameBtnBean
import com.selrivel.mwbox.bean.sh.TbjMsgBean
import com.selrivel.mwbox.databinding.ActivityGameTbjBinding
import com.selrivel.mwbox.dialog.admin.AdminDialog
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog
import com.selrivel.mwbox.dialog.other.WebDialog
import com.selrivel.mwbox.ui.game.tbj.adapter.GameBtnAdapter
import com.selrivel.mwbox.widget.GameAt2View
import game.deposit.GameDepositDialog
import app.duel.ConfirmDialog
import app.duel.LoseDialog
import app.duel.ScoreDialog
import input.InputDialog
import owt.conference.ConferenceSession
import app.request.GameRequestBuilder
import app.request.GameRoomSocket
import top.zibin.luban.Luban
import app.util.ActivityUtils
import app.util.AndroidUtils
import app.util.DecimalUtils
import app.util.ImageLoader
import app.util.SoundPlayer

/**
 * Tbj系列基类
 */
abstract class TbjBaseActivity<P : BasePresenter<*>> : BaseActivity<P>() {
    /**
     * Built once by showPickerDialog and then reused. The gameScore string handed to it is the
     * value at first open, and later gameScore values are not passed to it again.
     */
    private var pickerDialog: CoinSettingDialog? = null
    private var settingDialog: GameSettingDialog? = null
    private var winDialog: ScoreDialog? = null
    private var loseDialog: LoseDialog? = null
    /**
     * Set in getLayoutView and cleared in onDestroy. getBinding asserts it is non-null, so code
     * that can run after destroy, such as the delayed onDelayEnd, checks this field first.
     */
    private var binding: ActivityGameTbjBinding? = null
    /**
     * Created in initView with three raw sounds and released in onDestroy. playFirst, playSecond
     * and playThird serve the click, win and start sounds.
     */
    var soundPlayer: SoundPlayer? = null
    var btnAdapter: GameBtnAdapter? = null//按钮适配器
    /**
     * Kept as a decimal string. updateBetDisplay stores "0" in place of null or empty, and canSpin
     * compares it with the stake while the avatar group is in state 1.
     */
    var betAmount: String? = ""//投注额
    var gameId: String? = ""
    var deviceId: String? = ""
    /**
     * One-shot value for the avatar group maximum. updateStateView applies it in every state
     * except 0 and then resets it to 0.
     */
    var maxValue: Int = 0//最大值

    /**
     * Non-zero means a bet refresh is pending. resetPending re-sends the bet once and clears the
     * flag, while clearPending only clears it.
     */
    var pendingType = 0//待定类型

    /**
     * Chooses which player entry updatePlayUser reads from a DeviceUserBaseBean. It also appears
     * in the seat title and in feedback.
     */
    var seatIndex = 0//座位号
    /**
     * While true, ticks from gameAtView are not passed to onLevelChanged, and onStartDelayClick
     * skips its running-countdown check.
     */
    var busy: Boolean = false
    /**
     * Makes enableMic switch conference audio on only once, until disableMic resets the flag.
     */
    var audioActive: Boolean = false//语音状态
    private var inputDialog: InputDialog? = null//输入弹窗
    private var confirmDialog: ConfirmDialog? = null//确认弹窗
    private var waitDialog: GameDepositDialog? = null
    var sfuToken: String? = ""//token
    /**
     * Unit score of the device, set in setupDevice. Multiplying it by the chosen times gives the
     * stake in canSpin and showInputDialog.
     */
    var gameScore: String? = "0"//游戏分数
    /**
     * Baseline for updateWinScore. The gain shown is the new score minus this value.
     */
    var lastScore: String? = "0"//上次的分数
    /**
     * Times chosen in the picker dialog, 10 until the user picks. onStartDelayClick passes it to
     * onLevelChanged and uses it to size the re-enable delay.
     */
    var betLevel: Int = 10
    var extraInfo: String? = ""

    open fun onStateChanged(state: Boolean) {    }

    /**
     * Inflates the layout and keeps the binding for getBinding. The root is cast to
     * ConstraintLayout, so the layout's root must be one.
     */
    override fun getLayoutView(): View {
        binding = ActivityGameTbjBinding.inflate(layoutInflater)
        return binding!!.root as ConstraintLayout
    }

    /**
     * Puts the screen into its waiting state: loading shown, seat not selected, player and control
     * panels hidden, start controls disabled. It then wires each click to a handler that mostly
     * guards against fast repeats.
     */
    override fun initView() {
        //状态栏
        ActivityUtils.setDefaultTransparentStatusBar(this)
        ActivityUtils.setStatusBarPadding(this, getBinding().coverView)
        // Hardware volume keys adjust STREAM_MUSIC while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC)
        soundPlayer = SoundPlayer(this, R.raw.b, R.raw.d, R.raw.c)
        getBinding().avatarGroup.enableToggleOnClick()
        getBinding().loadingView.show()
        getBinding().optionRefreshView3.visibility = View.INVISIBLE
        getBinding().optionRefreshView3.isSelected = false
        getBinding().atLayout.visibility = View.INVISIBLE
        getBinding().menuItemLayout.visibility = View.GONE
        getBinding().leftLayout.visibility = View.INVISIBLE
        getBinding().exitGameLayout.visibility = View.INVISIBLE
        getBinding().rightLayout.visibility = View.INVISIBLE
        getBinding().controlLayout.visibility = View.INVISIBLE
        getBinding().avatarGroup.setExitSelected(false)
        getBinding().optionRefreshView2.visibility = View.INVISIBLE
        ImageLoader.loadDrawable(getBinding().topImage, R.drawable.Z3)
        ImageLoader.loadDrawable(getBinding().closeImage, R.drawable.Y3)
        //自动旋转
        getBinding().playerImage.setOnClickListener { onAutoToggle() }
        getBinding().recyclerView3.layoutManager = LinearLayoutManager(this)
        // The adapter gets 2 as its first argument. setAutoSelected later refreshes its buttons
        // for the current game type.
        btnAdapter = GameBtnAdapter(2, this)
        getBinding().recyclerView3.adapter = btnAdapter
        // A null item or a fast repeat is ignored. Type 19 opens the item's URL. Types 3 and 18
        // open settings or feedback only while the seat is held. Any other type does nothing here.
        btnAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = btnAdapter?.getItem(position) as GameBtnBean?
            if (item == null || AndroidUtils.isFastClick())
                return@setOnItemClickListener
            when (item.type) {
                19 -> showUrlDialogSynced(item.url)//跳转URL
                3 -> {
                    if (!canProceed()) {
                        return@setOnItemClickListener
                    }
                    showSettingDialog()
                }//设置
                18 -> {
                    if (!canProceed()) {
                        return@setOnItemClickListener
                    }
                    showFeedbackDialog()
                }//反馈
            }
        }
        // The admin entry is visible only for manager accounts.
        getBinding().backImage.setVisibility(if (App.getAppConfig().isManager) View.VISIBLE else View.GONE)
        getBinding().backImage.setOnClickListener { onAdminClick() }
        getBinding().coinImage.setOnClickListener { onCloseClick() }
        getBinding().optionRefreshView3.setOnClickListener { onExitClick() }
        // When the stay countdown ends, onStopTimer hides it and finishes the screen unless the
        // seat is held or the user is a manager.
        getBinding().exitGameLayout.setStopTimerListener {
            onStopTimer()
        }
        // When the avatar group's timer runs out, onTimerEnd decides whether to resume or only
        // reset the countdown.
        getBinding().avatarGroup.setStopTimerListener { onTimerEnd() }
        getBinding().rightLayout.setOnClickListener { onBetClick() }
        // The start controls stay disabled until the timeRefreshView countdown finishes and
        // onTimerStopped enables them.
        setButtonsEnabled(false)
        setAutoSelectedState(false)
        // The bar stays GONE until showTimerBar reveals it and starts it, when the local player
        // takes the seat.
        getBinding().timeRefreshView.configure(true, 3, "%s", "")
        getBinding().timeRefreshView.setVisibility(View.GONE)
        getBinding().timeRefreshView.setStopTimerListener {
            onTimerStopped()
        }
        getBinding().atImage.setOnClickListener { onStartClick() }
        // When the countdown finishes, the start label is reset through stopCountdown. Each tick
        // forwards the level to the subclass unless busy is set.
        getBinding().gameAtView.setOnGameAtListener(object : GameAt2View.GameAt2Listener {
            override fun onStart(level: Int) {}
            override fun onFinish(level: Int) {
                stopCountdown()
            }

            override fun onTick(level: Int) {
                if (busy) {
                    return
                }
                onLevelChanged(level)
            }
        })
        getBinding().atIconImage.setOnClickListener { onSpinClick() }
        getBinding().atDivider.setOnClickListener { onStartDelayClick() }//开始旋转
        getBinding().atLineStart.setOnClickListener { onRecordClick() }//游戏记录
        getBinding().menuLayout.setOnClickListener { onRefreshClick() }//重连点击
        getBinding().menuBottomLayout.setOnClickListener { onHelpClick() }//帮助点击
        // The sound button starts selected, which also makes menuBottomLayout, the help entry,
        // visible.
        setSoundSelected(true)
        getBinding().menuIconImage.setOnClickListener { onSoundToggle() }
    }

    /**
     * Restarts the stay countdown only while it is visible, so a hidden timer is not started
     * again.
     */
    fun refreshTimerView() {
        if (getBinding().exitGameLayout.visibility == View.VISIBLE) {
            getBinding().exitGameLayout.resetCountdown()
        }
    }

    /**
     * Hides and stops the stay countdown. It does nothing when the countdown is already hidden, so
     * repeated calls are harmless.
     */
    fun hideTimerView() {
        if (getBinding().exitGameLayout.visibility == View.VISIBLE) {
            getBinding().exitGameLayout.visibility = View.INVISIBLE
            getBinding().exitGameLayout.stopTimer()
        }
    }

    /**
     * Starts the bar only if it is hidden and not yet marked done. Once onTimerStopped has marked
     * it selected, later seat takeovers skip it, because only initView clears that mark.
     */
    private fun showTimerBar() {
        if (!getBinding().timeRefreshView.isSelected && getBinding().timeRefreshView.visibility == View.GONE) {
            getBinding().timeRefreshView.setVisibility(View.VISIBLE)
            getBinding().timeRefreshView.startTimer()
        }
    }

    private fun onAutoToggle() {
        setAutoSelected(!getBinding().playerImage.isSelected)
    }

    private fun onAdminClick() {
        if (AndroidUtils.isFastClick()) {
            return
        }
        AdminDialog(this).showDialog()
    }

    private fun onCloseClick() {
        if (AndroidUtils.isFastClick()) {
            return
        }
        handleBack()
    }

    private fun onExitClick() {
        if (AndroidUtils.isFastClick()) {
            return
        }
        handleBack()
    }

    /**
     * When the bar countdown ends, the start controls are unlocked and the bar is marked done so
     * showTimerBar won't run it again. A toast appears only if the seat is still held.
     */
    private fun onTimerStopped() {
        setButtonsEnabled(true)
        setAutoSelectedState(true)
        getBinding().timeRefreshView.setVisibility(View.GONE)
        if (isStartSelected()) {
            showToast(R.string.M3)
        }
    }

    /**
     * Uses isRefreshTooFast rather than isFastClick as its throttle. It then hands the current
     * betAmount to the subclass.
     */
    private fun onBetClick() {
        if (AndroidUtils.isRefreshTooFast()) {
            return
        }
        playClickSound()
        onBetChanged(betAmount)
    }

    /**
     * Pressing while gameAtView is running stops the countdown instead of starting. Otherwise
     * onGameStart runs only if both atIconImage and atDivider are enabled, the configured level is
     * at least 6, and the seat is held. Each failed check shows its own toast.
     */
    private fun onStartClick() {
        if (AndroidUtils.isFastClick()) {
            return
        }
        playClickSound()
        if (getBinding().gameAtView.isRunning()) {
            stopCountdown()
            return
        }
        if (getBinding().atIconImage.isEnabled && getBinding().atDivider.isEnabled) {
            if (App.getAppConfig().getLevel() < 6) {
                showToastMessage(getString(R.string.z5))
                return
            }
            if (!canProceed()) {
                return
            }
            onGameStart()
        } else {
            showToastMessage(getString(R.string.C2))
        }
    }

    /**
     * Both branches send betLevel to onLevelChanged. When gameAtView.getSt() is true, a delayed
     * onDelayEnd is also posted, for example betLevel 4 gives 1200 ms and betLevel 1 gives 300 ms.
     */
    private fun onStartDelayClick() {
        if (AndroidUtils.isFastClick()) {
            return
        }
        playClickSound()
        // While not busy and the countdown is running, the click shows only a toast.
        if (!busy && getBinding().gameAtView.isRunning()) {
            showToast(R.string.l3)
            return
        }
        if (!getBinding().gameAtView.getSt()) {
            onLevelChanged(betLevel)
        } else {
            onLevelChanged(betLevel)
            getBinding().atDivider.postDelayed({ onDelayEnd() }, getDelayForLevel(betLevel))
        }
    }

    /**
     * 延时结束后恢复开始按钮
     */
    private fun onDelayEnd() {
        // The post may fire after onDestroy has nulled the binding, and getBinding would throw
        // then, so the field is checked first.
        if (binding != null) {
            getBinding().atDivider.isEnabled = true
        }
    }

    private fun onRecordClick() {
        if (AndroidUtils.isFastClick()) {
            return
        }
        playClickSound()
        onRecord()
    }

    private fun onRefreshClick() {
        if (AndroidUtils.isFastClick()) {
            return
        }
        onReconnect()
    }

    private fun onHelpClick() {
        if (AndroidUtils.isFastClick()) {
            return
        }
        showHelpDialog()
    }

    /**
     * Help reuses the wait dialog and opens it on its type-6 tab.
     */
    private fun showHelpDialog() {
        showWaitDialog(6)
    }

    /**
     * Uses its own 500 ms repeat limit before opening the amount picker.
     */
    private fun onSpinClick() {
        if (AndroidUtils.isClickTooFast(500)) {
            return
        }
        playClickSound()
        showPickerDialog()
    }

    private fun onSoundToggle() {
        if (AndroidUtils.isFastClick()) {
            return
        }
        setSoundSelected(!getBinding().menuIconImage.isSelected)
    }

    /**
     * While the seat is held, leaving first asks for confirmation. Otherwise the activity finishes
     * at once.
     */
    private fun handleBack() {
        if (isStartSelected()) {
            showConfirmDialog(0)
        } else {
            finish()
        }
    }

    /**
     * Stops any running countdown first. The dialog is built once with its yes and no callbacks.
     * Only type 0 shows it, and never a second copy while one is showing.
     */
    @Synchronized
    private fun showConfirmDialog(type: Int) {
        //0 弹出提示弹窗
        stopCountdown()
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog(
                this, { dialog: Dialog? -> this.onConfirmYes(dialog) },
                { dialog: Dialog? -> this.onConfirmNo(dialog) }
            )
        }
        if (type == 0) {
            if (confirmDialog?.isShowing != true) {
                confirmDialog?.showDialog()
            }
        }
    }

    /**
     * Only when network and socket are both up does it enter state 1 through onStateChangedSafe
     * and close. Otherwise isOpen shows a toast and the dialog stays open.
     */
    private fun onConfirmYes(dialog: Dialog?) {
        if (isOpen()) {
            onStateChangedSafe(1)
            dialog?.dismiss()
        }
    }

    /**
     * Declining restores the control panel through updateStateView, which returns early if the
     * avatar group is already exit-selected.
     */
    private fun onConfirmNo(dialog: Dialog?) {
        updateStateView()
        dialog?.dismiss()
    }


    /**
     * The dialog is built once with the title and extraInfo present on the first call. Later
     * changes to gameScore or extraInfo do not reach it. If it is already showing, nothing
     * changes.
     */
    @Synchronized
    open fun showWaitDialog(type: Int) {
        if (waitDialog == null) {
            //游戏标题
            waitDialog = GameDepositDialog(this, true, buildGameTitle(), extraInfo)
            waitDialog?.setOnDismissListener { onWaitDismissed() }
        }
        if (waitDialog?.isShowing == true) {
            return
        }
        // Resets the avatar countdown only when its state is 0, because setSpinMode(false) resets
        // in no other state.
        setSpinMode(false)
        // Type 6 selects tab 4 and type 1 selects tab 2. Any other type, such as the 0 from
        // onReconnect, resets the dialog and reloads it.
        when (type) {
            6 -> {
                waitDialog?.selectTab4()
            }

            1 -> {
                waitDialog?.selectTab2()
            }

            else -> {
                waitDialog?.resetAndLoad()
            }
        }
    }

    /**
     * The title depends on the socket's game type. Types 12 and 18 each have their own prefix
     * followed by gameScore, and any other type gives an empty title.
     */
    private fun buildGameTitle(): String {
        return when (GameRoomSocket.getInstance().getGameType()) {
            12 -> "\u6e38\u620f_\u4ed9\u679c\u897f\u6e38_$gameScore"
            18 -> "\u6e38\u620f_\u7075\u5b9d\u897f\u6e38_$gameScore"
            else -> ""
        }
    }

    /**
     * 跳转URL
     */
    @Synchronized
    private fun showUrlDialogSynced(url: String?) {
        // A new WebDialog is made on every call. Nothing is cached.
        WebDialog(this).loadUrl(url)
    }

    /**
     * 设置弹窗
     */
    @Synchronized
    fun showSettingDialog() {
        // Built once with onSettingsApplied as its callback. It is displayed only when not already
        // showing.
        if (settingDialog == null) {
            settingDialog = GameSettingDialog(this, true, this::onSettingsApplied)
        }
        if (settingDialog?.isShowing != true) {
            settingDialog?.display()
        }
    }

    /**
     * 弹窗完成后更新设置参数
     */
    private fun onSettingsApplied(dialog: Dialog?, won: Boolean, prize: Boolean, open: Boolean) {
        // The three flags are passed on in order as audio, effect sound and click sound.
        applySettings(won, prize, open)
        dialog?.dismiss()
    }

    /**
     * The effect and click flags are stored as given. The mic changes only on a change of audio:
     * on to off disables it, off to on enables it, and neither happens for the special app type.
     * Passing the current value again only stores it.
     */
    fun applySettings(audio: Boolean, effectSound: Boolean, clickSound: Boolean) {
        App.getAppConfig().effectSoundEnabled = effectSound
        App.getAppConfig().clickSoundEnabled = clickSound
        if (App.getAppConfig().audioEnabled) {
            App.getAppConfig().audioEnabled = audio
            if (!audio && !App.getAppConfig().isSpecialAppType()) {
                disableMic()
            }
        } else {
            // The flag must be stored before enableMic runs, because enableMic returns early while
            // audioEnabled is false.
            App.getAppConfig().audioEnabled = audio
            if (audio && !App.getAppConfig().isSpecialAppType()) {
                enableMic()
            }
        }
    }

    /**
     * 反馈弹窗
     */
    @Synchronized
    private fun showFeedbackDialog() {
        // The game type picks the feedback options.
        val gameId = GameRoomSocket.getInstance().getGameType()
        // A new feedback dialog is built on each call. It receives the game type, the socket's mac
        // and user seat, extraInfo and seatIndex as text.
        GameFeedbackDialog(this)
            .showFeedbackDialog(
                gameId, GameRoomSocket.getInstance().getMac(),
                GameRoomSocket.getInstance().getUserSeat(), extraInfo, seatIndex.toString()
            )
    }

    private fun onWinConfirm(dialog: Dialog?) {
        // Closing a win result clears the bet through the subclass hook.
        onBetChanged("")
        dialog?.dismiss()
    }

    private fun onLoseConfirm(dialog: Dialog) {
        onBetChanged("")
        dialog.dismiss()
    }

    /**
     * 游戏时间结束监听
     */
    fun onTimerEnd() {
        // Runs when the avatar timer expires. If exit-selected in state 0, the current value
        // becomes 25 and play resumes. If exit-selected with network and socket up, states other
        // than 0 get max 20 and play resumes. Otherwise states other than 0 get max 20 and only
        // the countdown is reset.
        stopCountdown()
        if (getBinding().avatarGroup.isExitSelected() && getBinding().avatarGroup.state == 0) {
            getBinding().avatarGroup.setCurrent(25)
            resumeSpin()
            return
        }
        //网络和连接都正常
        if (getBinding().avatarGroup.isExitSelected() && AndroidUtils.isNetworkAvailable()
            && GameRoomSocket.getInstance().isConnected()
        ) {
            if (getBinding().avatarGroup.state != 0) {
                getBinding().avatarGroup.setMax(20)
            }
            resumeSpin()
            return
        }
        if (getBinding().avatarGroup.state != 0) {
            getBinding().avatarGroup.setMax(20)
        }
        setSpinMode(true)
    }

    /**
     * 彩金
     */
    fun updateJackpots(result: TbjMsgBean) {
        // Writes the three jackpot values and the total from the message into their counters.
        getBinding().listRefreshView4.setTextValue(result.jp1)
        getBinding().listRefreshView6.setTextValue(result.jp2)
        getBinding().listRefreshView8.setTextValue(result.jp3)
        getBinding().listRefreshView2.setTextValue(result.all)
    }

    /**
     * 更新界面
     */
    fun updateBetDisplay(newBet: String?) {
        // Null or empty is shown and stored as "0". For example, updateBetDisplay("") sets
        // betAmount to "0".
        betAmount = if (newBet.isNullOrEmpty()) "0" else newBet
        getBinding().leftRefreshView.setTextValue(betAmount)
    }

    /**
     * 根据结果进行提示
     */
    fun handleDeviceResult(result: DeviceUserBaseBean) {
        // For ret 1: play the start sound, refresh the seat, clear the bet display, update coins
        // and win score, and for the special app type send sound request 2. 1001 triggers a
        // reconnect, 1002 and 1003 show toasts, and 1004 only refreshes the player. Other codes
        // are ignored.
        when (result.ret) {
            1001 -> {
                onReconnect()
            }

            1 -> {
                playStartSound()
                updatePlayUser(result)
                updateBetDisplay("")
                updateCoins(result.coin, result.totalScore)
                updateWinScore(result.score)
                if (App.getAppConfig().isSpecialAppType()) {
                    GameRoomSocket.getInstance()
                        .send(GameRequestBuilder.buildSoundRequest(2))
                }
            }

            1002 -> {
                showToast(R.string.N3)
            }

            1003 -> {
                showToast(R.string.O3)
            }

            1004 -> {
                updatePlayUser(result)
            }
        }
    }

    /**
     * 待机提示
     */
    fun showTipText(bet: String?) {
        // Fills the tip text from a string resource with the bet times, for example "10" from
        // setupDevice.
        getBinding().atRefreshView.setFormattedText(R.string.q4, bet)
    }

    /**
     * 更新分数
     */
    fun updateWinScore(score: String?) {
        // An empty score is ignored and leaves lastScore as it was.
        if (TextUtils.isEmpty(score)) {
            return
        }
        getBinding().menuRefreshView.setTextValue(score)
        // When lastScore is empty or "0", the new score only becomes the baseline and no gain is
        // shown.
        if (!TextUtils.isEmpty(lastScore) && !TextUtils.equals("0", lastScore)) {
            if (!TextUtils.equals("0", score)
                && DecimalUtils.greaterThan(score, if (lastScore.isNullOrEmpty()) "0" else lastScore)
            ) {
                // With last 100 and new 150, "+50" floats up. The win sound plays only while the
                // seat is held.
                val danBet = DecimalUtils.subtract(
                    score, if (lastScore.isNullOrEmpty()) "0" else lastScore, 0
                )
                lastScore = score
                getBinding().flyNumView.showNum("+$danBet")
                if (isStartSelected()) {
                    playWinSound()
                }
            } else {
                lastScore = score
            }
        } else {
            lastScore = score
        }
    }

    /**
     * Skipped for an empty score or a finishing activity. The confirm dialog is closed first so
     * the two don't overlap. A score that parses above 0 shows the win dialog; zero, negative or
     * unparsable shows the lose dialog. Each dialog is built once and not shown twice.
     */
    @Synchronized
    fun showResultDialog(bean: DeviceUserBaseBean) {
        if (TextUtils.isEmpty(bean.score) || isFinishing) {
            return
        }
        if (confirmDialog != null && confirmDialog?.isShowing == true) {
            confirmDialog?.dismiss()
        }
        if (DecimalUtils.parseDouble(bean.score, 0) > 0.0) {
            if (winDialog == null) {
                winDialog = ScoreDialog(this, false, { it.dismiss() }) { dialog: Dialog? -> this.onWinConfirm(dialog) }
            }
            if (winDialog?.isShowing != true) {
                winDialog?.showScore(bean.score)
            }
        } else {
            if (loseDialog == null) {
                loseDialog = LoseDialog(this, false, { it.dismiss() }) { dialog: Dialog -> this.onLoseConfirm(dialog) }
            }
            if (loseDialog?.isShowing != true) {
                loseDialog?.showDialog()
            }
        }
    }

    /**
     * 一局结束的结果
     */
    fun handleGameResult(result: DeviceUserBaseBean) {
        // For ret 1, a result with a non-empty mac that differs from the socket's shows only a
        // toast. Otherwise the seat refreshes, both countdowns are cut, and the result dialog
        // appears. ret 1004 only refreshes the seat.
        when (result.ret) {
            1 -> {
                if (!TextUtils.isEmpty(result.mac)
                    && !TextUtils.equals(result.mac, GameRoomSocket.getInstance().getMac())
                ) {
                    showToastMessage(getString(R.string.P3))
                } else {
                    updatePlayUser(result)
                    getBinding().avatarGroup.limitCountdown()
                    stopCountdown()
                    showResultDialog(result)
                }
            }

            1004 -> {
                updatePlayUser(result)
            }
        }
    }

    /**
     * 更新当前用户
     */
    fun updatePlayUser(result: DeviceUserBaseBean) {
        // Copies the seat holder into GameRoomSocket, and clears it there when the userId is null
        // or empty.
        val mBean = result.getPlayUserBean(seatIndex)
        if (mBean?.userId.isNullOrEmpty()) {
            GameRoomSocket.getInstance()
                .setPlayer(null, null, null)
        } else {
            GameRoomSocket.getInstance()
                .setPlayer(
                    mBean?.userId, mBean?.userNick,
                    mBean?.userImage
                )
        }
        getBinding().playerMsgView.setPlayUser(mBean)
        //空闲
        if (mBean == null || TextUtils.isEmpty(mBean.userId)) {
            getBinding().leftLayout.visibility = View.INVISIBLE
            getBinding().rightLayout.visibility = View.VISIBLE
            getBinding().optionRefreshView3.isSelected = false
            getBinding().optionRefreshView2.visibility = View.INVISIBLE
            getBinding().atLayout.visibility = View.INVISIBLE
            getBinding().atDivider.visibility = View.INVISIBLE
            getBinding().atLineStart.visibility = View.INVISIBLE
            getBinding().menuItemLayout.visibility = View.GONE
            showTimer(0)
            hideStateView()
            resetPending()
        } else if (TextUtils.equals(mBean.userId, App.getAppConfig().userId)) {
            getBinding().leftLayout.visibility = View.INVISIBLE
            getBinding().rightLayout.visibility = View.INVISIBLE
            getBinding().optionRefreshView3.isSelected = true
            getBinding().optionRefreshView2.visibility = if (mBean.cardIdOther != 0) View.VISIBLE else View.INVISIBLE
            getBinding().atLayout.visibility = View.VISIBLE
            getBinding().atDivider.visibility = View.VISIBLE
            getBinding().atLineStart.visibility = View.VISIBLE
            getBinding().menuItemLayout.visibility = View.VISIBLE
            hideTimerView()
            updateStateView()
            showTimerBar()
        } else {
            getBinding().leftLayout.visibility = View.VISIBLE
            getBinding().rightLayout.visibility = View.INVISIBLE
            getBinding().optionRefreshView3.isSelected = false
            getBinding().optionRefreshView2.visibility =
                if (mBean.cardIdOther != 0) View.VISIBLE else View.INVISIBLE
            getBinding().atLayout.visibility = View.INVISIBLE
            getBinding().atDivider.visibility = View.INVISIBLE
            getBinding().atLineStart.visibility = View.INVISIBLE
            getBinding().menuItemLayout.visibility = View.GONE
            showTimer(mBean.cardIdOther)
            hideStateView()
        }
    }

    /**
     * 更新金币和总分
     */
    fun updateCoins(balance: String?, total: String?) {
        // Balance goes to menuRefreshView3, which canSpin reads outside state 1. The total goes to
        // menuRefreshView2.
        getBinding().menuRefreshView3.setTextValue(balance)
        getBinding().menuRefreshView2.setTextValue(total)
    }

    /**
     * 设置旋转模式
     */
    fun setSpinMode(isSpin: Boolean) {
        // true always resets the avatar countdown. false resets it only in state 0.
        if (isSpin) {
            getBinding().avatarGroup.resetCountdown()
        } else if (getBinding().avatarGroup.state == 0) {
            getBinding().avatarGroup.resetCountdown()
        }
    }

    /**
     * 更新按钮状态
     */
    private fun updateStateView() {
        // Runs once per seat session: it returns if the avatar group is already exit-selected. It
        // then lays out the panel for the state and sets the max to 90 for state 0 or to maxValue
        // otherwise. Last, it marks the group exit-selected and starts its timer.
        if (getBinding().avatarGroup.isExitSelected()) {
            return
        }
        when (getBinding().avatarGroup.state) {
            0 -> {
                getBinding().controlLayout.visibility = View.VISIBLE
                getBinding().controlRefreshView4.setTextRes(R.string.R2)
                getBinding().controlRefreshView4.setTextColorRes(R.color.a3)
                getBinding().rightRefreshView.visibility = View.GONE
                getBinding().leftRefreshView.visibility = View.GONE
                getBinding().controlRefreshView2.visibility = View.GONE
                getBinding().controlButtonLayout.visibility = View.GONE
                getBinding().avatarGroup.setMax(90)
            }

            1 -> {
                getBinding().controlLayout.visibility = View.VISIBLE
                getBinding().controlRefreshView4.setTextRes(R.string.T2)
                getBinding().controlRefreshView4.setTextColorRes(R.color.X2)
                getBinding().rightRefreshView.visibility = View.VISIBLE
                getBinding().leftRefreshView.visibility = View.VISIBLE
                getBinding().controlRefreshView2.visibility = View.VISIBLE
                getBinding().controlButtonLayout.visibility = View.VISIBLE
                getBinding().avatarGroup.setMax(maxValue)
            }

            else -> {
                getBinding().controlLayout.visibility = View.INVISIBLE
                getBinding().avatarGroup.setMax(maxValue)
            }
        }
        // maxValue is used up here, so a later call sets the max to 0 unless a subclass sets it
        // again.
        maxValue = 0
        setSpinMode(true)
        getBinding().avatarGroup.setExitSelected(true)
        getBinding().avatarGroup.startTimer()
    }

    /**
     * 重置状态显示
     */
    private fun hideStateView() {
        // The reverse of updateStateView, and it works only while the group is exit-selected.
        if (!getBinding().avatarGroup.isExitSelected()) {
            return
        }
        // The state is set to 0 first so that the setSpinMode(false) call below does reset the
        // countdown.
        getBinding().avatarGroup.setState(0)
        setSpinMode(false)
        getBinding().controlLayout.visibility = View.INVISIBLE
        getBinding().avatarGroup.setExitSelected(false)
        getBinding().avatarGroup.stopTimer()
    }

    private fun resumeSpin() {
        // Resets the countdown and then tells the subclass to enter state 2.
        setSpinMode(true)
        onStateChangedSafe(2)
    }

    private fun restartSpin() {
        setSpinMode(true)
    }

    private fun continueSpin() {
        resumeSpin()
    }

    /**
     * Returns 300 ms per level for levels 2 through 10, for example 5 gives 1500. Any other level,
     * including 1 or anything above 10, gives 300.
     */
    fun getDelayForLevel(level: Int): Long {
        return when (level) {
            2 -> 600

            3 -> 900

            4 -> 1200

            5 -> 1500

            6 -> 1800

            7 -> 2100

            8 -> 2400

            9 -> 2700

            10 -> 3000

            else -> 300
        }.toLong()
    }

    /**
     * 当前状态
     */
    @Synchronized
    private fun onStateChangedSafe(status: Int) {
        // The countdown is stopped before the subclass hook runs. This method and onEnterState
        // both lock on the activity.
        stopCountdown()
        onEnterState(status)
    }

    @Synchronized
    open fun onEnterState(status: Int) {
    }


    /**
     * 恢复下注显示
     */
    fun resetPending() {
        // Does nothing unless a bet refresh is pending. In state 0 the bet is cleared; otherwise
        // betAmount is sent again.
        if (pendingType == 0) {
            return
        }
        pendingType = 0
        if (getBinding().avatarGroup.state == 0) {
            onBetChanged("")
        } else {
            onBetChanged(betAmount)
        }
    }

    fun clearPending() {
        if (pendingType != 0) {
            pendingType = 0
        }
    }

    fun getDeviceExtra(): DeviceLitBean {
        // Expects the launching intent to carry a DeviceLitBean under the "device" key.
        return intent.getSerializableExtra("device") as DeviceLitBean
    }

    fun setupDevice(gameAt2Bean: DeviceLitBean) {
        // gameScore is set first because the side labels and later stake sums read it. The tip
        // starts at 10, the initial betLevel. The list image is hidden, so toggleGif does nothing,
        // and auto mode is turned on.
        gameScore = gameAt2Bean.score
        getBinding().avatarGroup.setMaxColumns(gameAt2Bean.roomUserNum)
        getBinding().avatarGroup.setRefreshViews(null, getBinding().controlRefreshView3)
        getBinding().leftRefreshView.setTextValue(betAmount)
        getBinding().optionRefreshView.setTextValue(gameAt2Bean.gameName + "_" + seatIndex + "P")
        getBinding().sideRefreshView2.setFormattedText(R.string.A2, gameScore)
        getBinding().sideRefreshView3.setFormattedText(R.string.A2, gameScore)
        showTipText("10")
        getBinding().optionRefreshView3.setFormattedText(R.string.h3, seatIndex)
        getBinding().listImage.visibility = View.GONE
        getBinding().listLayout.visibility = View.GONE
        setAutoSelected(true)
    }

    private fun setAutoSelected(selected: Boolean) {
        // Keeps the selected flag, icon and adapter buttons in step, so onAutoToggle can flip the
        // mode by reading the flag.
        getBinding().playerImage.isSelected = selected
        ImageLoader.loadDrawable(getBinding().playerImage, if (selected) R.drawable.s3 else R.drawable.p3)
        if (btnAdapter != null) {
            btnAdapter?.refreshButtons(GameRoomSocket.getInstance().getGameType(), selected)
        }
    }

    /**
     * 播放或暂停动图
     */
    private fun toggleGif(play: Boolean) {
        // Works only while the list image is visible. Play starts the existing GifDrawable or
        // loads the GIF when there is none. Pause stops it. Failures are printed and ignored.
        if (getBinding().listImage.visibility != View.VISIBLE) {
            return
        }
        try {
            if (play) {
                if (getBinding().listImage.drawable != null && getBinding().listImage.drawable is GifDrawable) {
                    (getBinding().listImage.drawable as GifDrawable).start()
                } else {
                    ImageLoader.loadGif(getBinding().listImage, R.drawable.Y4)
                }
            } else if (getBinding().listImage.drawable != null && getBinding().listImage.drawable is GifDrawable) {
                (getBinding().listImage.drawable as GifDrawable).stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开启语音
     */
    fun enableMic() {
        // Does nothing if audio is off in the config or the mic is already active.
        if (!App.getAppConfig().audioEnabled || audioActive) {
            return
        }
        audioActive = true
        ConferenceSession.getInstance().setAudioEnabled(true)
    }

    /**
     * 关闭语音
     */
    fun disableMic() {
        // Runs unconditionally, even when the mic was not active.
        audioActive = false
        ConferenceSession.getInstance().setAudioEnabled(false)
    }

    fun joinConference(mLitBean: DeviceLitBean) {
        // The special app type always joins with audio on. Otherwise the config decides. The SFU
        // address and credentials come from the bean, and sfuToken must be set before this call.
        ConferenceSession.getInstance()
            .start(
                getBinding().surfaceRenderer, if (App.getAppConfig().isSpecialAppType()
                ) true else App.getAppConfig().audioEnabled,
                mLitBean.mSfuIp, mLitBean.mSfuName, mLitBean.mSfuPwd, mLitBean.mSfuTokenUrl, sfuToken
            )
    }

    /**
     * 清理缓存目录
     */
    fun initUtils() {
        // Deletes the Luban image cache and the CacheCleaner directory. Any exception is printed
        // and ignored.
        try {
            AndroidUtils.deleteDir(Luban.getImageCacheDir(this))
            AndroidUtils.deleteDir(CacheCleaner.getCacheDir(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 检测网络和连接
     */
    fun isOpen(): Boolean {
        // Checks the network first and then the socket. The first failure shows its own toast and
        // returns false.
        if (!AndroidUtils.isNetworkAvailable()) {
            showToastMessage(getString(R.string.M8))
            return false
        }
        if (!GameRoomSocket.getInstance().isConnected()) {
            showToastMessage(getString(R.string.i3))
            return false
        }
        return true
    }

    /**
     * 检测是否开启
     */
    fun isStartSelected(): Boolean {
        // The seat-held state is read straight from optionRefreshView3's selected flag, which only
        // updatePlayUser sets for the local user.
        return getBinding().optionRefreshView3.isSelected
    }

    /**
     * 未开启时提示
     */
    private fun canProceed(): Boolean {
        // Returns true while the seat is held. Otherwise it shows a toast and returns false.
        if (isStartSelected()) {
            return true
        }
        showToast(R.string.F3)
        return false
    }

    fun setButtonsEnabled(enabled: Boolean) {
        // All four start controls switch together. onStartClick needs both atIconImage and
        // atDivider enabled.
        getBinding().gameAtView.isEnabled = enabled
        getBinding().atImage.isEnabled = enabled
        getBinding().atIconImage.isEnabled = enabled
        getBinding().atDivider.isEnabled = enabled
    }

    fun setAutoSelectedState(selected: Boolean) {
        // Marking timeRefreshView selected is what tells showTimerBar that the bar countdown has
        // already run.
        getBinding().timeRefreshView.isSelected = selected
    }

    /**
     * 播放点击声音
     */
    fun playClickSound() {
        // Each sound checks its own config flag at play time, so applySettings takes effect at
        // once.
        if (App.getAppConfig().clickSoundEnabled) {
            soundPlayer?.playFirst()
        }
    }

    /**
     * 播放开始声音
     */
    fun playStartSound() {
        if (App.getAppConfig().effectSoundEnabled) {
            soundPlayer?.playThird()
        }
    }

    /**
     * 播放中奖声音
     */
    fun playWinSound() {
        if (App.getAppConfig().effectSoundEnabled) {
            soundPlayer?.playSecond()
        }
    }

    open fun onRecord() {
    }

    open fun onWaitDismissed() {

    }

    open fun onGameStart() {

    }

    open fun onLevelChanged(level: Int) {

    }

    /**
     * 更新下注额
     */
    open fun onBetChanged(bet: String?) {

    }

    fun onStopTimer() {
        // Managers and seat holders stay on the screen. Anyone else leaves when the stay countdown
        // ends.
        hideTimerView()
        if (!isStartSelected() && !App.getAppConfig().isManager) {
            finish()
        }
    }

    open fun onMessage(msg: String?) {

    }

    /**
     * 重连接口查询
     */
    open fun onReconnect() {
        // By default, a reconnect reopens the wait dialog with type 0, which resets and reloads
        // it.
        showWaitDialog(0)
    }

    fun getBinding(): ActivityGameTbjBinding {
        // Throws if called before getLayoutView or after onDestroy. Use getBindingOrNull where
        // that can happen.
        return binding!!
    }

    fun getBindingOrNull(): ActivityGameTbjBinding? {
        return binding
    }

    fun setBinding(value: ActivityGameTbjBinding?) {
        binding = value
    }

    override fun onBackPressed() {
        // While the seat is held, back goes through the confirmation path instead of closing.
        if (isStartSelected()) {
            handleBack()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Timers and views are released while the binding still exists. The binding is then nulled
        // before super so later posts see null. Every cached dialog is destroyed after super.
        if (soundPlayer != null) {
            soundPlayer?.release()
        }
        if (binding != null) {
            getBinding().exitGameLayout.stopTimer()
            getBinding().avatarGroup.stopTimer()
            getBinding().timeRefreshView.stopTimer()
            getBinding().netImage.release()
            getBinding().gameIdTimeTextView.release()
            getBinding().flyNumView.release()
        }
        binding = null
        super.onDestroy()
        if (confirmDialog != null) {
            confirmDialog?.onDestroy()
        }
        if (winDialog != null) {
            winDialog?.onDestroy()
        }
        if (loseDialog != null) {
            loseDialog?.onDestroy()
        }
        if (pickerDialog != null) {
            pickerDialog?.onDestroy()
        }
        if (waitDialog != null) {
            waitDialog?.onDestroy()
        }
        if (settingDialog != null) {
            settingDialog?.onDestroy()
        }
    }

    override fun onPause() {
        // Stops the countdown and the GIF, and dismisses the picker, wait and settings dialogs.
        // Confirm and result dialogs stay up.
        super.onPause()
        getBinding().netImage.pause()
        stopCountdown()
        toggleGif(false)
        if (pickerDialog?.isShowing == true) {
            pickerDialog?.dismiss()
        }
        if (waitDialog?.isShowing == true) {
            waitDialog?.dismiss()
        }
        if (settingDialog?.isShowing == true) {
            settingDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the GIF only when the list image is visible, since toggleGif checks that.
        getBinding().netImage.resume()
        toggleGif(true)
    }

    override fun finish() {
        super.finish()
        // After finishing, any showing confirm, win or lose dialog is closed.
        if (confirmDialog != null && confirmDialog?.isShowing == true) {
            confirmDialog?.dismiss()
        }
        if (winDialog != null && winDialog?.isShowing == true) {
            winDialog?.dismiss()
        }
        if (loseDialog != null && loseDialog?.isShowing == true) {
            loseDialog?.dismiss()
        }
    }

    /**
     * 选择的金额
     */
    @Synchronized
    fun showPickerDialog() {
        // Shown on every call. Picking a value updates betLevel and the tip text, but does not
        // start anything.
        if (pickerDialog == null) {
            pickerDialog = CoinSettingDialog(this,
                if (gameScore.isNullOrEmpty()) "0" else gameScore!!,
                "1",
                object : CoinSettingDialog.CoinSelectListener {
                    override fun onCoinSelected(times: Int) {
                        betLevel = times
                        showTipText(times.toString())
                    }
                })
        }
        pickerDialog?.showDialog()
    }

    /**
     * 输入金额
     */
    @Synchronized
    fun showInputDialog(times: Int) {
        // Skipped while already showing. The amount shown is times × gameScore at 2 decimals, for
        // example 5 × 0.2 gives "1.00".
        if (inputDialog == null) {
            inputDialog = InputDialog(this) { times: Int, score: Int ->
                onPickerSelected(times, score)
            }
        }
        if (inputDialog?.isShowing == true) {
            return
        }
        val danBet =
            DecimalUtils.multiply(times.toString(), gameScore, 2)
        val money = DecimalUtils.format(danBet, 2)
        inputDialog?.showAmount(money)
    }

    fun onPickerSelected(times: Int, score: Int) {
        // Starts the countdown only while the seat is held. Otherwise the choice is dropped.
        if (isStartSelected()) {
            showCountdown(1, times, score)
        }
    }

    fun showCountdown(status: Int, times: Int, score: Int) {
        // Status 0 resets the label and stops the view. Any other status sets the running label
        // and starts with the given times and score.
        if (status == 0) {
            getBinding().gameAtView.setSpannableText(getString(R.string.s2))
            getBinding().gameAtView.stopTimer()
        } else {
            getBinding().gameAtView.setSpannableText(getString(R.string.w2))
            getBinding().gameAtView.start(times, score)
        }
    }

    /**
     * 判断余额是否足够
     */
    fun canSpin(times: Int): Boolean {
        //投注总额
        val allScore =
            DecimalUtils.multiply(
                if (gameScore.isNullOrEmpty()) "0" else gameScore,
                times.toString(),
                0
            )
        // The stake is gameScore × times. In state 1 it is checked against betAmount, otherwise
        // against the balance in menuRefreshView3, and empty values count as 0. For example,
        // gameScore 2 and times 10 give 20: a balance of 25 passes and 15 fails.
        return if (getBinding().avatarGroup.state == 1) {
            val danBet = if (!TextUtils.isEmpty(betAmount)) {
                betAmount
            } else {
                "0"
            }
            DecimalUtils.isGreaterOrEqual(
                danBet,
                allScore
            )
        } else {
            val danBet = if (!TextUtils.isEmpty(getBinding().menuRefreshView3.getTextNull())) {
                getBinding().menuRefreshView3.getTextNull()
            } else {
                "0"
            }
            DecimalUtils.isGreaterOrEqual(
                danBet,
                allScore
            )
        }
    }

    /**
     * 进入停留倒计时
     */
    fun showTimer(times: Int) {
        // The countdown starts only when it is hidden. A non-zero times limits the remaining time
        // even when it is already running.
        if (getBinding().exitGameLayout.visibility != View.VISIBLE) {
            getBinding().exitGameLayout.setVisibility(View.VISIBLE)
            getBinding().exitGameLayout.start()
        }
        if (times != 0) {
            getBinding().exitGameLayout.limitRemaining()
        }
    }

    /**
     * 停止倒计时
     */
    fun stopCountdown() {
        // Status 0 with zero values is the stop path of showCountdown.
        showCountdown(0, 0, 0)
    }

    /**
     * 设置声音按钮
     */
    fun setSoundSelected(selected: Boolean) {
        // Changes only the icon and whether the help entry is visible. Sound playback reads the
        // config flags instead.
        getBinding().menuIconImage.isSelected = selected
        if (selected) {
            ImageLoader.loadDrawable(getBinding().menuIconImage, R.drawable.r3)
            getBinding().menuBottomLayout.setVisibility(View.VISIBLE)
        } else {
            ImageLoader.loadDrawable(getBinding().menuIconImage, R.drawable.q3)
            getBinding().menuBottomLayout.setVisibility(View.GONE)
        }
    }
}
