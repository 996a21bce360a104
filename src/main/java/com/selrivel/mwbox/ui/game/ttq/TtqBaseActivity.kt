/*
 * Base screen for a live game room that shows a video feed, seat and timer widgets and a set of
 * dialogs, with subclasses filling in the open hooks such as onStep, onSubmitResult and
 * onImageReady. initView hides the seat controls and routes every click to companion handlers,
 * which take the activity explicitly and call back into instance methods. Server replies reach
 * handleUserInfo or handleRoomResult, and bindUserState then decides the seat state and its
 * timers. Seat state is not a field: it lives in the selection flag of seatMidRight. A one-shot
 * screenshot flow runs from prepareScreenshot through onFrame to compressAndUpload and ends in
 * onImageReady.
 */
package com.selrivel.mwbox.ui.game.ttq

import android.app.Dialog
import android.graphics.Bitmap
import android.media.AudioManager
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.coin.GunpowderDialog
import app.coin.GunpowderSelectListener
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.game.DeviceLitBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.GameBtnBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.databinding.ActivityGameTtqBinding
import com.selrivel.mwbox.dialog.admin.AdminDialog
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog
import com.selrivel.mwbox.dialog.other.WebDialog
import com.selrivel.mwbox.ui.game.tbj.adapter.GameBtnAdapter
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter
import game.deposit.GameDepositDialog
import app.duel.CoinDialog
import app.duel.ConfirmDialog
import app.duel.LoseDialog
import app.duel.ScoreDialog
import app.base.BasePresenter
import app.request.GameRequestBuilder
import app.request.GameRoomSocket
import org.webrtc.EglRenderer
import owt.conference.ConferenceSession
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import app.util.AndroidUtils
import app.util.DecimalUtils
import app.util.ImageLoader
import app.util.SoundPlayer
import java.io.File

/**
 * Implements EglRenderer.FrameListener so the video renderer can deliver frames to onFrame while
 * the activity is registered through attachFrameListener.
 */
abstract class TtqBaseActivity<P : BasePresenter<*>> : BaseActivity<P>(), EglRenderer.FrameListener {
    /**
     * Set in getLayoutView and nulled in onDestroy; nearly every method dereferences it with !!,
     * so they may only run between those two points.
     */
    var binding: ActivityGameTtqBinding? = null
    /**
     * Feeds the horizontal button row in chatListView; item clicks go to onBtnItemClick, which
     * dispatches on the item's type.
     */
    var btnAdapter: GameBtnAdapter? = null


    /**
     * Created in initView and released in onDestroy; playEffect plays the first sound and
     * playBackground plays the third.
     */
    var soundPlayer: SoundPlayer? = null

    /**
     * Picks this screen's user out of DeviceUserBaseBean and is sent with powder coin requests and
     * feedback; it stays 0 unless a subclass assigns it.
     */
    var seatIndex: Int = 0
    /**
     * Used as the avatarGroup max in states 1 and 2 of resetTimerState, then zeroed there, so each
     * value is consumed once.
     */
    var maxProgress = 0
    /**
     * A non-zero value makes resetPendingState submit a result; clearPendingState drops it without
     * submitting.
     */
    var pendingState = 0

    /**
     * Each dialog below is built on first use, reused afterwards, and has onDestroy called in
     * onDestroy.
     */
    private var exitDialog: ConfirmDialog? = null
    private var gameDialog: GameDepositDialog? = null
    private var settingDialog: GameSettingDialog? = null
    private var joinDialog: GunpowderDialog? = null

    private var winDialog: ScoreDialog? = null
    private var loseDialog: LoseDialog? = null
    private var roundDialog: CoinDialog? = null

    /**
     * Base name for the saved frame, rebuilt in prepareScreenshot as user id, underscore, current
     * milliseconds.
     */
    var screenshotName: String? = null
    /**
     * Stores the state passed to prepareScreenshot; handleRoomResult only re-arms capture when
     * this is not already 1, so repeated success replies take one screenshot.
     */
    var resultState = 0
    /**
     * 0 means the next video frame is captured; onFrame sets it to 1 so every later frame is
     * skipped until prepareScreenshot clears it.
     */
    private var screenshotTaken = 0

    /**
     * Passed to onSubmitResult by the start button and by resetPendingState when the avatar state
     * is not 0.
     */
    var gameId: String? = ""
    /**
     * Replaced by bindRoomInfo and read at dialog creation; the deposit and recharge dialogs keep
     * the value they had when first built.
     */
    var score: String? = "0"
    var roomCode: String? = ""
    /**
     * Handed to ConferenceSession.start in joinSfuRoom together with the room's SFU settings.
     */
    var sfuToken: String? = ""

    override fun getLayoutView(): View {
        // Storing the binding here is what lets initView and the other methods use binding!!.
        binding = ActivityGameTtqBinding.inflate(layoutInflater)
        return binding!!.root
    }

    fun getBind(): ActivityGameTtqBinding {
        // Throws before inflation or after onDestroy, because binding is null then.
        return binding!!
    }

    override fun initView() {
        // Hardware volume keys then adjust the music stream the sound player and video audio use.
        volumeControlStream = AudioManager.STREAM_MUSIC
        soundPlayer = SoundPlayer(this, R.raw.b, R.raw.d, R.raw.c)
        // The avatar group toggles on tap and the loading tip shows until a subclass hides it.
        binding!!.avatarGroup.enableToggleOnClick()
        binding!!.loadingTipView.show()

        binding!!.chatListView.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        // The 1 passed to the adapter is kept as given; refreshDefaultButtons in bindRoomInfo
        // later fills it for the current room.
        btnAdapter = GameBtnAdapter(1, this)
        binding!!.chatListView.adapter = btnAdapter

        binding!!.playerListView.setLayoutManager(LinearLayoutManager(this))

        // seatMidRight starts unselected, and since isSeated reads that flag, the screen starts as
        // not seated until bindUserState marks the current user.
        binding!!.seatMidRight.visibility = View.INVISIBLE
        binding!!.seatMidRight.isSelected = false
        binding!!.seatTopLeft.visibility = View.INVISIBLE
        binding!!.chatButton.visibility = View.INVISIBLE
        binding!!.giftButton.visibility = View.INVISIBLE
        binding!!.footerLeft.visibility = View.INVISIBLE
        binding!!.exitGameLayout.visibility = View.INVISIBLE
        binding!!.footerRight.visibility = View.INVISIBLE
        binding!!.infoLayout.visibility = View.INVISIBLE
        binding!!.avatarGroup.setExitSelected(false)
        binding!!.seatMidLeft.visibility = View.INVISIBLE

        // The list starts hidden; onMenuClick shows it and swaps micButton for cameraButton, and
        // resetPanelVisibility undoes that.
        binding!!.chatListView.visibility = View.GONE
        binding!!.micButton.visibility = View.VISIBLE
        binding!!.cameraButton.visibility = View.GONE

        ImageLoader.loadImage(binding!!.settingsButton, R.drawable.W3)
        // The admin close button exists only when the app config flags the user as admin.
        binding!!.closeButton.visibility =
            if (App.getAppConfig().isAdmin) View.VISIBLE else View.GONE

        // Listeners forward to companion functions that receive the activity as their first
        // argument.
        binding!!.closeButton.setOnClickListener { onAdminClick(this, it) }
        binding!!.micButton.setOnClickListener { onMenuClick(this, it) }
        binding!!.cameraButton.setOnClickListener { resetPanelVisibility(this, it) }
        if (btnAdapter != null) {
            btnAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                onBtnItemClick(this, adapter, view, position)
            }
        }

        binding!!.shareButton.setOnClickListener { onBackButtonClick(this, it) }
        binding!!.seatMidRight.setOnClickListener { onLeaveClick(this, it) }
        // When the exitGameLayout bar runs out, onStopTimer runs; when the avatarGroup timer runs
        // out, onTimerTimeout runs.
        binding!!.exitGameLayout.setStopTimerListener(this::onStopTimer)
        binding!!.avatarGroup.setStopTimerListener(this::onTimerTimeout)

        binding!!.footerRight.setOnClickListener { onStartGameClick(this, it) }
        binding!!.seatTopLeft.setOnClickListener { onRechargeClick(this, it) }
        binding!!.giftButton.setOnClickListener { onBetClick(this, it) }
        binding!!.chatButton.setOnClickListener { onDoubleClick(this, it) }
        binding!!.leftPanel.setOnClickListener { onJoinClick(this, it) }
        binding!!.rightPanel.setOnClickListener { onOpenGameClick(this, it) }
    }

    /**
     * Gates the settings and feedback buttons: when not seated it shows a toast and returns false.
     */
    private fun ensureSeated(): Boolean {
        if (isSeated) {
            return true
        }
        showToast(R.string.F3)
        return false
    }

    /**
     * Checks network first and then that a heartbeat could be sent; each failure shows its own
     * toast and returns false. onExitConfirm keeps the dialog open on false.
     */
    fun isOpen(): Boolean {
        if (!AndroidUtils.isNetworkAvailable()) {
            showToastMessage(getString(R.string.M8))
            return false
        }
        if (!GameRoomSocket.getInstance().sendHeartbeat()) {
            showToastMessage(getString(R.string.i3))
            return false
        }
        return true
    }

    /**
     * Runs about one second after scheduleStep through runScheduledStep, with 1 from the exit
     * confirm or 3 from startCountdown; it is synchronized on the activity.
     */
    @Synchronized
    open fun onStep(pendingState: Int) {}
    /**
     * Hook called with gameId or an empty string from the start button, the score dialogs and
     * resetPendingState.
     */
    open fun onSubmitResult(gameId: String?) {}
    open fun onNextRound() {}
    open fun onRoundEnd() {}
    open fun onGameDialogClosed() {}
    /**
     * Receives the compressed screenshot, or the uncompressed file when compression fails.
     */
    open fun onImageReady(file: File?) {}

    /**
     * Reads the "device" extra; the non-null cast throws if the extra is missing or of another
     * type.
     */
    fun getDeviceLit(): DeviceLitBean =
        intent.getSerializableExtra("device") as DeviceLitBean

    fun playEffect() {
        if (App.getAppConfig().soundEffectOn && soundPlayer != null) {
            soundPlayer!!.playFirst()
        }
    }

    fun playBackground() {
        if (App.getAppConfig().bgMusicOn && soundPlayer != null) {
            soundPlayer!!.playThird()
        }
    }

    /**
     * Clears the pending state silently, unlike resetPendingState, which also submits a result.
     */
    fun clearPendingState() {
        if (pendingState != 0) {
            pendingState = 0
        }
    }

    /**
     * A ret of 1 whose mac is non-empty and differs from the socket's room name only shows a
     * toast; with an empty or matching mac the state is bound and the countdown limited. A ret of
     * 1004 binds without limiting, and any other ret is ignored.
     */
    fun handleUserInfo(info: DeviceUserBaseBean) {
        if (info.ret == 1) {
            if (!TextUtils.isEmpty(info.mac) && !TextUtils.equals(
                    info.mac, GameRoomSocket.getInstance().getRoomName()
                )
            ) {
                showToastMessage(getString(R.string.P3))
            } else {
                bindUserState(info)
                binding!!.avatarGroup.limitCountdown()
            }
        } else if (info.ret == 1004) {
            bindUserState(info)
        }
    }

    /**
     * Stores the score and sizes the avatar grid; the top-right label joins game name and total,
     * so "Ttq" with 500 shows "Ttq_500P".
     */
    fun bindRoomInfo(totalScore: Int, deviceLitBean: DeviceLitBean) {
        score = deviceLitBean.score
        binding!!.avatarGroup.setMaxColumns(deviceLitBean.roomUserNum)
        binding!!.avatarGroup.setRefreshViews(null, binding!!.rightSeat)
        binding!!.seatBottomMid.setFormattedText(R.string.A2, score)
        binding!!.seatBottomRight.setFormattedText(R.string.A2, score)
        binding!!.seatMidRight.setFormattedText(R.string.h3, seatIndex)
        binding!!.seatTopRight.setValue(deviceLitBean.gameName + "_" + totalScore + "P")
        if (btnAdapter != null) {
            btnAdapter!!.refreshDefaultButtons(GameRoomSocket.getInstance().getRoomId())
        }
    }

    /**
     * Three cases follow: an empty seat, a seat held by another user, and a seat held by the
     * current user, the last being the only one that selects seatMidRight and so makes isSeated
     * true.
     */
    fun bindUserState(info: DeviceUserBaseBean) {
        val userBean = info.getPlayUserBean(seatIndex)
        // The socket's owner info is cleared when the seat has no user id and set from the seat's
        // user otherwise.
        if (userBean == null || userBean.userId.isNullOrEmpty()) {
            GameRoomSocket.getInstance().setOwnerInfo(null, null, null)
        } else {
            GameRoomSocket.getInstance().setOwnerInfo(userBean.userId, userBean.userNick, userBean.userImage)
        }

        binding!!.playerMsgView.setPlayUser(userBean)
        if (userBean == null || userBean.userId.isNullOrEmpty()) {
            binding!!.footerLeft.visibility = View.INVISIBLE
            binding!!.footerRight.visibility = View.VISIBLE
            binding!!.seatMidRight.isSelected = false
            binding!!.seatMidLeft.visibility = View.INVISIBLE
            binding!!.seatTopLeft.visibility = View.INVISIBLE
            binding!!.giftButton.visibility = View.INVISIBLE
            binding!!.chatButton.visibility = View.INVISIBLE
            // In the empty case the bar restarts with no card limit, the avatar timer stops if it
            // was running, and any pending state is submitted.
            showCountdown(0)
            stopTimer()
            resetPendingState()
        } else {
            if (!TextUtils.equals(userBean.userId, App.getAppConfig().userId)) {
                binding!!.footerLeft.visibility = View.VISIBLE
                binding!!.footerRight.visibility = View.INVISIBLE
                binding!!.seatMidRight.isSelected = false
                // seatMidLeft is shown only for a non-zero cardIdOther, and that same value limits
                // the countdown bar.
                binding!!.seatMidLeft.visibility =
                    if (userBean.cardIdOther == 0) View.INVISIBLE else View.VISIBLE
                binding!!.seatTopLeft.visibility = View.INVISIBLE
                binding!!.giftButton.visibility = View.INVISIBLE
                binding!!.chatButton.visibility = View.INVISIBLE
                showCountdown(userBean.cardIdOther)
                stopTimer()
            } else {
                binding!!.footerLeft.visibility = View.INVISIBLE
                binding!!.footerRight.visibility = View.INVISIBLE
                binding!!.seatMidRight.isSelected = true
                binding!!.seatMidLeft.visibility =
                    if (userBean.cardIdOther != 0) View.VISIBLE else View.INVISIBLE
                binding!!.seatTopLeft.visibility = View.VISIBLE
                binding!!.giftButton.visibility = View.VISIBLE
                binding!!.chatButton.visibility = View.VISIBLE
                // Hides the bar, then starts the avatar timer; resetTimerState returns early when
                // already running, so repeated binds do not restart it.
                hideTimerBar()
                resetTimerState()
            }
        }
    }

    fun bindScore(leftCoin: String?, rightCoin: String?) {
        // handleRoomResult passes the user's coin to leftSeat and the total score to topSeat.
        binding!!.leftSeat.setValue(leftCoin)
        binding!!.topSeat.setValue(rightCoin)
    }

    open fun showGameDialog() {
        showGameDialogMode(0)
    }

    /**
     * The deposit dialog is built once, with a title from a fixed prefix plus the score at that
     * moment, and its dismissal calls onGameDialogClosed.
     */
    @Synchronized
    open fun showGameDialogMode(mode: Int) {
        if (gameDialog == null) {
            gameDialog = GameDepositDialog(
                this, false, "游戏_八戒娶亲_" + score, roomCode
            )
            gameDialog!!.setOnDismissListener { onGameDialogClosed() }
        }

        // Only acts when the dialog is hidden: mode 1 selects tab 2, mode 6 selects tab 4, and any
        // other mode, such as 0, resets and reloads.
        if (gameDialog != null && !gameDialog!!.isShowing) {
            refreshTimer(false)
            when (mode) {
                1 -> gameDialog!!.selectTab2()
                6 -> gameDialog!!.selectTab4()
                else -> gameDialog!!.resetAndLoad()
            }
        }
    }

    override fun finish() {
        // Calls super first and then dismisses the dialogs that are showing; settings and recharge
        // dialogs are dismissed in onPause instead.
        super.finish()
        if (exitDialog != null && exitDialog!!.isShowing) {
            exitDialog!!.dismiss()
        }
        if (winDialog != null && winDialog!!.isShowing) {
            winDialog!!.dismiss()
        }
        if (loseDialog != null && loseDialog!!.isShowing) {
            loseDialog!!.dismiss()
        }
        if (gameDialog != null && gameDialog!!.isShowing) {
            gameDialog!!.dismiss()
        }
        if (roundDialog != null && roundDialog!!.isShowing) {
            roundDialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        // Widgets and sound are released while binding is still set, then binding is nulled, then
        // each created dialog gets onDestroy; the dialog fields are not cleared.
        if (soundPlayer != null) {
            soundPlayer!!.release()
        }
        if (binding != null) {
            binding!!.netImageView.release()
            binding!!.gameIdTimeView.release()
            binding!!.exitGameLayout.release()
            binding!!.avatarGroup.release()
        }
        binding = null
        super.onDestroy()
        if (exitDialog != null) {
            exitDialog!!.onDestroy()
        }
        if (winDialog != null) {
            winDialog!!.onDestroy()
        }
        if (loseDialog != null) {
            loseDialog!!.onDestroy()
        }
        if (gameDialog != null) {
            gameDialog!!.onDestroy()
        }
        if (settingDialog != null) {
            settingDialog!!.onDestroy()
        }
        if (joinDialog != null) {
            joinDialog!!.onDestroy()
        }
        if (roundDialog != null) {
            roundDialog!!.onDestroy()
        }
    }

    private fun resetTimerState() {
        // Already running means nothing to do, so the timer starts at most once until stopTimer
        // clears the flag.
        if (binding!!.avatarGroup.isExitSelected()) {
            return
        }
        // State 0 uses a max of 360 with info shown, state 1 uses maxProgress with info shown,
        // state 2 uses maxProgress with info hidden, and other states keep the current max.
        when (binding!!.avatarGroup.getState()) {
            0 -> {
                binding!!.infoLayout.visibility = View.VISIBLE
                binding!!.avatarGroup.setMax(360)
            }

            1 -> {
                binding!!.infoLayout.visibility = View.VISIBLE
                binding!!.avatarGroup.setMax(maxProgress)
            }

            2 -> {
                binding!!.infoLayout.visibility = View.INVISIBLE
                binding!!.avatarGroup.setMax(maxProgress)
            }

            else -> {}
        }
        // maxProgress is consumed here, so a later call in state 1 or 2 gets 0 unless it is set
        // again first.
        maxProgress = 0
        refreshTimer(true)
        binding!!.avatarGroup.setExitSelected(true)
        binding!!.avatarGroup.startTimer()
    }

    private fun startCountdown() {
        // A max of 20 is not above 20, so when this countdown ends onTimerTimeout skips the round
        // dialog branch.
        binding!!.avatarGroup.setMax(20)
        refreshTimer(true)
        // Leads to onStep(3) about one second later.
        scheduleStep(3)
    }

    private fun stopTimer() {
        // Only acts while the timer is running; state goes to 0 before refreshTimer(false), so the
        // countdown is always reset.
        if (binding!!.avatarGroup.isExitSelected()) {
            binding!!.avatarGroup.setState(0)
            refreshTimer(false)
            binding!!.infoLayout.visibility = View.INVISIBLE
            binding!!.avatarGroup.setExitSelected(false)
            binding!!.avatarGroup.stopTimer()
        }
    }

    /**
     * true always resets the countdown; false resets only in state 0, so false in state 1 does
     * nothing.
     */
    fun refreshTimer(showLabel: Boolean) {
        if (showLabel) {
            binding!!.avatarGroup.resetCountdown()
        } else if (binding!!.avatarGroup.getState() == 0) {
            binding!!.avatarGroup.resetCountdown()
        }
    }

    private fun showEndDialog() {
        showGameDialogMode(6)
    }

    private fun showLoadingOverlay() {
        refreshTimer(true)
    }

    private fun restartCountdown() {
        startCountdown()
    }

    fun refreshTimerBar() {
        // Resets the bar only when it is on screen.
        if (binding!!.exitGameLayout.visibility == View.VISIBLE) {
            binding!!.exitGameLayout.resetCountdown()
        }
    }

    fun showCountdown(cardId: Int) {
        // The bar starts only when hidden, so repeated calls do not restart it; a non-zero card id
        // then limits the remaining time.
        if (binding!!.exitGameLayout.visibility != View.VISIBLE) {
            binding!!.exitGameLayout.visibility = View.VISIBLE
            binding!!.exitGameLayout.start()
        }
        if (cardId != 0) {
            binding!!.exitGameLayout.limitRemaining()
        }
    }

    fun hideTimerBar() {
        // Hides and stops the bar only when it is visible, so a second call does nothing.
        if (binding!!.exitGameLayout.visibility == View.VISIBLE) {
            binding!!.exitGameLayout.visibility = View.INVISIBLE
            binding!!.exitGameLayout.stopTimer()
        }
    }

    fun onStopTimer() {
        hideTimerBar()
        // When the bar runs out, an unseated non-admin user leaves the screen; a seated user or an
        // admin stays.
        if (!isSeated && !App.getAppConfig().isAdmin) {
            finish()
        }
    }

    fun onTimerTimeout() {
        // Running in state 0 with a max above 20, such as 360 from resetTimerState, moves current
        // to 25 and opens the round dialog.
        if (binding!!.avatarGroup.isExitSelected() && binding!!.avatarGroup.getState() == 0 && binding!!.avatarGroup.getMax() > 20) {
            binding!!.avatarGroup.setCurrent(25)
            showRoundDialog()
        } else if (binding!!.avatarGroup.isExitSelected() && AndroidUtils.isNetworkAvailable() && GameRoomSocket.getInstance().sendHeartbeat()) {
            startCountdown()
        } else {
            // In every other case the max becomes 39 and the countdown resets.
            binding!!.avatarGroup.setMax(39)
            refreshTimer(true)
        }
    }

    private fun onExitRequested() {
        // A seated user gets the confirm dialog, whose confirm runs scheduleStep(1); an unseated
        // user leaves at once.
        if (isSeated) {
            showExitDialog(0)
        } else {
            finish()
        }
    }

    @Synchronized
    private fun scheduleStep(state: Int) {
        // Shows loading and arms capture with state 0 so the next frame is saved, then waits 1000
        // ms on seatTopRight's handler before calling runScheduledStep.
        showLoading2()
        prepareScreenshot(0)
        binding!!.seatTopRight.postDelayed(
            { runScheduledStep(this, state) }, 1000
        )
    }

    private fun resetPendingState() {
        // Does nothing when no state is pending; otherwise it clears the state before submitting.
        if (pendingState == 0) {
            return
        }
        pendingState = 0
        // In avatar state 0 an empty id is submitted; in any other state the current gameId is.
        if (binding!!.avatarGroup.getState() == 0) {
            onSubmitResult("")
        } else {
            onSubmitResult(gameId)
        }
    }

    private fun attachFrameListener() {
        // Removing first keeps the activity from being registered twice; a failure to remove is
        // printed and ignored.
        try {
            binding!!.videoRenderer.removeFrameListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A scale of 1.0f asks the renderer for frames at full size.
        binding!!.videoRenderer.addFrameListener(this, 1.0f)
    }

    private fun showRechargeDialog() {
        if (joinDialog == null) {
            // Empty or null score is shown as "0"; the value is fixed when the dialog is first
            // built.
            val currentScore = if (score.isNullOrEmpty()) "0" else score!!
            joinDialog = GunpowderDialog(
                this, currentScore, object : GunpowderSelectListener {
                    override fun onTypeSelected(which: Int) {
                        // The chosen option is sent with the seat index, the option number turned
                        // into a string.
                        GameRoomSocket.getInstance().sendMessage(
                            GameRequestBuilder.buildPowderCoinRequest(
                                seatIndex, which.toString()
                            )
                        )
                    }
                })
        }
        if (joinDialog != null) {
            joinDialog!!.showIfHidden()
        }
    }

    @Synchronized
    private fun showRoundDialog() {
        if (roundDialog == null) {
            // Confirm dismisses and starts a fresh 20 countdown; cancel resets the countdown only
            // in state 0 and dismisses.
            roundDialog = CoinDialog(this, object : CoinDialog.Listener {
                override fun onConfirm(dialog: CoinDialog) {
                    dialog.dismiss()
                    startCountdown()
                }

                override fun onCancel(dialog: CoinDialog) {
                    refreshTimer(false)
                    dialog.dismiss()
                }
            })
        }
        if (roundDialog != null && !roundDialog!!.isShowing) {
            roundDialog!!.showDialog()
        }
    }

    @Synchronized
    private fun showExitDialog(state: Int) {
        if (exitDialog == null) {
            exitDialog = ConfirmDialog(
                this,
                { dialog -> onExitConfirm(this, dialog) },
                { dialog -> onExitCancel(this, dialog) })
        }

        // Only state 0 shows the dialog; other values just make sure it exists.
        if (state == 0 && exitDialog != null && !exitDialog!!.isShowing) {
            exitDialog!!.showDialog()
        }
    }

    @Synchronized
    private fun showFeedbackDialog() {
        // A new feedback dialog is built for each call, with the socket's room identifiers,
        // roomCode and the seat index as a string.
        GameFeedbackDialog(this).showFeedbackDialog(
            GameRoomSocket.getInstance().getRoomId(),
            GameRoomSocket.getInstance().getRoomName(),
            GameRoomSocket.getInstance().getRoomIdString(),
            roomCode,
            seatIndex.toString()
        )
    }

    @Synchronized
    fun showSettingsDialog() {
        if (settingDialog == null) {
            // The dialog's confirm callback passes its three switches to onSettingsConfirmed,
            // which applies them and dismisses.
            settingDialog = GameSettingDialog(
                this, false) { dialog, audio, bg, effect 
                    ->
                onSettingsConfirmed(this, dialog, audio, bg, effect)
            }
        }
        if (settingDialog != null && !settingDialog!!.isShowing) {
            settingDialog!!.display()
        }
    }

    fun applyAudioSettings(cameraEnabled: Boolean, bgMusic: Boolean, effectEnabled: Boolean) {
        // The first argument sets liveAudioOn and, except in the special app type, turns
        // conference audio on or off.
        App.getAppConfig().bgMusicOn = bgMusic
        App.getAppConfig().soundEffectOn = effectEnabled
        App.getAppConfig().liveAudioOn = cameraEnabled
        if (!App.getAppConfig().isSpecialAppType()) {
            ConferenceSession.getInstance().setAudioEnabled(cameraEnabled)
        }
    }

    @Synchronized
    private fun showWebDialog(url: String) {
        // A new web dialog is built for every call and loads the button's url.
        WebDialog(this).loadUrl(url)
    }

    /** 重置截图状态并重新监听视频帧 */
    fun prepareScreenshot(state: Int) {
        screenshotTaken = 0
        // handleRoomResult reads this value to avoid re-arming capture after a state 1 screenshot.
        resultState = state
        // The format yields user id, underscore, milliseconds, so user "42" at 12345 ms gives
        // "42_12345".
        screenshotName = String.format(
            "%1s_%2s",
            App.getAppConfig().userId,
            System.currentTimeMillis().toString()
        )
        // Re-registers for frames; onFrame will save the first one to arrive.
        attachFrameListener()
    }

    fun handleRoomResult(userInfo: DeviceUserBaseBean) {
        when (userInfo.ret) {
            // A ret of 1 starts background music, binds seat and scores, sends a sound request in
            // the special app type, and arms a screenshot unless one was already armed with state
            // 1.
            1 -> {
                playBackground()
                bindUserState(userInfo)
                bindScore(userInfo.coin, userInfo.totalScore)
                if (App.getAppConfig().isSpecialAppType()) {
                    GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildSoundRequest(2))
                }
                if (resultState != 1) {
                    prepareScreenshot(1)
                }
            }

            // 1001 opens the deposit dialog, 1002 and 1003 show toasts, 1004 only binds the seat,
            // and any other ret is ignored.
            1001 -> showGameDialog()
            1002 -> showToastMessage(getString(R.string.N3))
            1003 -> showToastMessage(getString(R.string.O3))
            1004 -> bindUserState(userInfo)
            else -> {}
        }
    }

    fun joinSfuRoom(deviceLitBean: DeviceLitBean) {
        // The special app type always plays audio; otherwise the stored liveAudioOn setting
        // decides.
        val playSound = if (App.getAppConfig().isSpecialAppType()) true else App.getAppConfig().liveAudioOn
        ConferenceSession.getInstance().start(
            binding!!.videoRenderer,
            playSound,
            deviceLitBean.mSfuIp,
            deviceLitBean.mSfuName,
            deviceLitBean.mSfuPwd,
            deviceLitBean.mSfuTokenUrl,
            sfuToken
        )
    }

    val isSeated: Boolean
        get() = binding!!.seatMidRight.isSelected

    public override fun onBackPressed() {
        // Seated users go through the exit confirm flow instead of leaving directly.
        if (isSeated) {
            onExitRequested()
        } else {
            super.onBackPressed()
        }
    }

    fun showScoreDialog(coinBean: ScoreCoinBean) {
        // Nothing happens for an empty score or while finishing, and any open exit dialog is
        // closed first.
        if (TextUtils.isEmpty(coinBean.score) || isFinishing) {
            return
        }
        if (exitDialog != null && exitDialog!!.isShowing) {
            exitDialog!!.dismiss()
        }
        // Values above 0 show the win dialog; 0, negatives and unparsable text, which becomes 0,
        // show the lose dialog. "12.5" wins, "abc" loses.
        val resultScore = DecimalUtils.parseDoubleOrDefault(coinBean.score, 0)
        if (resultScore > 0) {
            if (winDialog == null) {
                winDialog =
                    ScoreDialog(this, false, { it.dismiss() }) { dialog -> onScoreWinConfirm(this, dialog) }
            }
            if (winDialog != null && !winDialog!!.isShowing) {
                winDialog!!.showScore(coinBean.score)
            }
        } else {
            if (loseDialog == null) {
                loseDialog =
                    LoseDialog(this, false, { it.dismiss() }) { dialog -> onScoreLoseConfirm(this, dialog) }
            }
            if (loseDialog != null && !loseDialog!!.isShowing) {
                loseDialog!!.showDialog()
            }
        }
    }

    /** 只截取一帧画面，保存后压缩上传 */
    public override fun onFrame(bitmap: Bitmap?) {
        // The flag is set before saving, so frames that arrive before the listener is removed are
        // skipped even if saving fails.
        if (screenshotTaken == 0) {
            screenshotTaken = 1
            try {
                val path = AndroidUtils.saveScreenshot(
                    this,
                    screenshotName,
                    bitmap,
                    binding!!.contentLayout
                )
                // An empty path skips compression, so onImageReady is not called for this capture.
                if (!TextUtils.isEmpty(path)) {
                    compressAndUpload(path)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Removal is posted to the UI thread, and detachFrameListener does nothing when
                // binding is already null.
                runOnUiThread { detachFrameListener(this) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Settings and recharge dialogs are closed when the screen leaves the foreground; they are
        // rebuilt only if null, so the same instances show again.
        binding!!.netImageView.pause()
        if (settingDialog != null && settingDialog!!.isShowing) {
            settingDialog!!.dismiss()
        }
        if (joinDialog != null && joinDialog!!.isShowing) {
            joinDialog!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        binding!!.netImageView.resume()
    }

    /**
     * Luban leaves files under 100 KB uncompressed; on success the result goes to onImageReady and
     * on error the original file does, so each path gives one callback.
     */
    private fun compressAndUpload(path: String) {
        Luban.with(this)
            .ignoreBy(100)
            .load(path)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(file: File) {
                    onImageReady(file)
                }

                override fun onError(e: Throwable) {
                    onImageReady(File(path))
                }
            })
            .launch()
    }

    /**
     * Click and dialog handlers take the activity explicitly and, being inside the class, can
     * reach its private members.
     */
    companion object {
        /**
         * 设置监听
         */
        private fun onSettingsConfirmed(
            activity: TtqBaseActivity<*>,
            dialog: Dialog?,
            cameraEnabled: Boolean,
            bgMusic: Boolean,
            effectEnabled: Boolean
        ) {
            activity.applyAudioSettings(cameraEnabled, bgMusic, effectEnabled)
            dialog?.dismiss()
        }

        /**
         * 弹窗打开
         */
        private fun onAdminClick(activity: TtqBaseActivity<*>, view: View) {
            // isFastClick debounces repeated taps; the start button uses isRefreshTooFast instead.
            if (AndroidUtils.isFastClick()) {
                return
            }
            AdminDialog(activity).loadAdminData()
        }

        private fun onJoinClick(activity: TtqBaseActivity<*>, view: View) {
            if (AndroidUtils.isFastClick()) {
                return
            }
            activity.showGameDialog()
        }

        private fun onRechargeClick(activity: TtqBaseActivity<*>, view: View) {
            if (AndroidUtils.isFastClick()) {
                return
            }
            activity.playEffect()
            // In avatar state 1 a toast replaces the recharge dialog.
            if (activity.binding!!.avatarGroup.getState() == 1) {
                activity.showToast(R.string.a2)
            } else {
                activity.showRechargeDialog()
            }
        }

        private fun onBetClick(activity: TtqBaseActivity<*>, view: View) {
            if (AndroidUtils.isFastClick()) {
                return
            }
            activity.playEffect()
            activity.onNextRound()
        }

        private fun onDoubleClick(activity: TtqBaseActivity<*>, view: View) {
            if (AndroidUtils.isFastClick()) {
                return
            }
            activity.playEffect()
            activity.onRoundEnd()
        }

        private fun onStartGameClick(activity: TtqBaseActivity<*>, view: View) {
            if (AndroidUtils.isRefreshTooFast()) {
                return
            }
            activity.playEffect()
            // The start button submits the current gameId.
            activity.onSubmitResult(activity.gameId)
        }

        private fun onOpenGameClick(activity: TtqBaseActivity<*>, view: View) {
            if (AndroidUtils.isFastClick()) {
                return
            }
            activity.showEndDialog()
        }

        private fun onMenuClick(activity: TtqBaseActivity<*>, view: View) {
            activity.binding!!.chatListView.visibility = View.VISIBLE
            activity.binding!!.micButton.visibility = View.GONE
            activity.binding!!.cameraButton.visibility = View.VISIBLE
        }

        private fun resetPanelVisibility(activity: TtqBaseActivity<*>, view: View) {
            activity.binding!!.chatListView.visibility = View.GONE
            activity.binding!!.micButton.visibility = View.VISIBLE
            activity.binding!!.cameraButton.visibility = View.GONE
        }

        private fun onBtnItemClick(
            activity: TtqBaseActivity<*>,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            if (activity.btnAdapter == null) {
                return
            }
            // A null item returns before the debounce check, so only real items count as clicks.
            val btnBean = activity.btnAdapter!!.getItem(position) as GameBtnBean?
            if (btnBean == null || AndroidUtils.isFastClick()) {
                return
            }
            // Type 3 opens settings and 18 opens feedback, both only when seated; 19 opens the
            // item's url; other types are ignored.
            when (btnBean.type) {
                3 -> if (activity.ensureSeated()) {
                    activity.showSettingsDialog()
                }

                18 -> if (activity.ensureSeated()) {
                    activity.showFeedbackDialog()
                }

                19 -> activity.showWebDialog(btnBean.url)
                else -> {}
            }
        }

        private fun onBackButtonClick(activity: TtqBaseActivity<*>, view: View) {
            if (AndroidUtils.isFastClick()) {
                return
            }
            activity.onExitRequested()
        }

        private fun onLeaveClick(activity: TtqBaseActivity<*>, view: View) {
            if (AndroidUtils.isFastClick()) {
                return
            }
            activity.onExitRequested()
        }

        private fun onExitConfirm(activity: TtqBaseActivity<*>, dialog: Dialog?) {
            // When the network or heartbeat check fails the dialog stays open; otherwise onStep(1)
            // is scheduled and the dialog closes.
            if (activity.isOpen()) {
                activity.scheduleStep(1)
                dialog?.dismiss()
            }
        }

        private fun onExitCancel(activity: TtqBaseActivity<*>, dialog: Dialog?) {
            // Cancelling restarts the avatar timer only if it is not already running.
            activity.resetTimerState()
            dialog?.dismiss()
        }

        private fun onScoreWinConfirm(activity: TtqBaseActivity<*>, dialog: Dialog?) {
            // Both score dialogs submit an empty id when confirmed.
            activity.onSubmitResult("")
            dialog?.dismiss()
        }

        private fun onScoreLoseConfirm(activity: TtqBaseActivity<*>, dialog: Dialog) {
            activity.onSubmitResult("")
            dialog.dismiss()
        }

        private fun runScheduledStep(activity: TtqBaseActivity<*>, pendingState: Int) {
            // Loading shown by scheduleStep is hidden before the subclass step runs.
            activity.hideLoading2()
            activity.onStep(pendingState)
        }

        private fun detachFrameListener(activity: TtqBaseActivity<*>) {
            // Safe calls make this a no-op once onDestroy has nulled binding.
            activity.binding?.videoRenderer?.removeFrameListener(activity)
        }
    }
}
