/*
 * Runs a seat-based game room screen that shows a remote video stream, the players' seats, a
 * countdown ring and a set of control icons, and reacts to results that arrive from the room
 * socket. The network results handled here (handleMacResult, handleUserResult, handleScoreCoin)
 * funnel into bindPlayUser, which decides from the player at seatIndex whether this user is
 * seated, watching someone else or facing an empty seat. That choice drives the countdown on
 * avatarGroup and the effect view exitGameLayout. Starting a round arms a one-time screenshot of
 * the next video frame, which is compressed and handed to onImageUploaded. Dialogs are created
 * lazily, reused, and torn down in finish, onPause and onDestroy.
 */
package com.selrivel.mwbox.ui.game.sf.twxxl

import android.content.DialogInterface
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
import com.selrivel.mwbox.bean.game.DeviceUserBean
import com.selrivel.mwbox.bean.game.GameBtnBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.databinding.ActivityGameTwxxlBinding
import com.selrivel.mwbox.dialog.admin.AdminDialog
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog
import com.selrivel.mwbox.dialog.other.WebDialog
import com.selrivel.mwbox.ui.game.tbj.adapter.GameBtnAdapter
import com.selrivel.mwbox.widget.CircleImageView
import top.zibin.luban.OnCompressListener
import game.deposit.GameDepositDialog
import app.duel.CoinDialog
import app.duel.ConfirmDialog
import app.duel.DareDialog
import app.duel.DareResultDialog
import app.duel.DuelStarDialog
import app.duel.LoseDialog
import app.duel.ScoreDialog
import app.base.BasePresenter
import org.webrtc.EglRenderer
import owt.conference.ConferenceSession
import app.request.GameRequestBuilder
import app.request.GameRoomSocket
import top.zibin.luban.Luban
import app.util.AndroidUtils
import app.util.DecimalUtils
import app.util.ImageLoader
import app.util.SoundPlayer
import java.io.File

/**
 * Abstract base for the game screen; subclasses fill in the empty open hooks (onChoiceSubmit,
 * onReadyClick, onModeSelected, onRuleOpen, onNextStage, onStageStart, onLoadingCancelled,
 * onImageUploaded) while this class owns the views, timers and dialogs, and receives video frames
 * as an EglRenderer.FrameListener.
 */
abstract class TwxxlBaseActivity<P : BasePresenter<*>> : BaseActivity<P>() , EglRenderer.FrameListener {

    /**
     * Set in getLayoutView and cleared in onDestroy; nearly every method dereferences it with !!,
     * so none of them may run outside that window.
     */
    var binding: ActivityGameTwxxlBinding? = null

    /**
     * playFirst is used for clicks and playSecond for wins, each gated by its own app config flag.
     */
    var soundPlayer: SoundPlayer? = null //音效

    var btnAdapter: GameBtnAdapter? = null  //按钮列表

    /**
     * Read once by refreshTimerAnimation as the countdown maximum for states 1 and 2, then zeroed
     * by showTimer.
     */
    var timeLimit = 0 //倒计时时间

    /**
     * Nonzero means syncPendingText still has to submit; syncPendingText and resetPendingState
     * both clear it back to 0.
     */
    var pendingState = 0 //是否有未执行的提交操作

    /**
     * Used to pick this screen's player out of a result, and sent with bet and feedback requests.
     */
    var seatIndex = 0 //房间中的座位号

    /**
     * Set only by startNewRound; handleUserResult skips starting another round while it is 1.
     */
    var gameMode = 0

    private var settingDialog: GameSettingDialog? = null //设置弹窗

    private var betDialog: GunpowderDialog? = null //投注弹窗

    private var playDialog: ConfirmDialog? = null //是否玩一局弹窗

    private var depositDialog: GameDepositDialog? = null //玩法加载弹窗

    private var scoreDialog: ScoreDialog? = null //有得分弹窗

    private var zeroScoreDialog: LoseDialog? = null //未得分弹窗

    private var dareDialog: DareDialog? = null
    /**
     * Holds the most recent dare result, so the lazily built dare dialog shows current data and
     * not the bean captured when it was created.
     */
    private var dareCoinBean: ScoreCoinBean? = null

    private var dareTipDialog: DareResultDialog? = null

    private var scoreCoinDialog: DuelStarDialog? = null //对局结算弹窗

    private var resetDialog: CoinDialog? = null //是否重置弹窗

    var screenshotName:String? = null //截图名称

    /**
     * 0 lets onFrame take one screenshot; onFrame sets it to 1 and startNewRound puts it back to
     * 0.
     */
    private var shotTaken = 0 //是否截图

    /**
     * Submitted through onChoiceSubmit by the right status panel and by syncPendingText.
     */
    var pendingText: String? = ""
    var scoreText: String? = "0" //投注分数
    /**
     * Passed to the conference session in joinConference.
     */
    var roomToken: String? = "" //当前的会话token
    var gameTitle: String? = ""
    /**
     * Runs through 1, 2, 3 and back to 1 via nextCycleIndex.
     */
    var cycleIndex = 1

    /**
     * Puts every view in its starting state and wires all click handlers; most controls stay
     * invisible until bindPlayUser reveals them for a seated user.
     */
    override fun initView() {
        // Routes the hardware volume keys to the music stream while this screen is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
        soundPlayer = SoundPlayer(this, R.raw.b, R.raw.d, R.raw.c)

        //初始化所有view
        binding!!.avatarGroup.resetCountdown()
        // Everything below starts hidden and unseated; refreshC's selected flag is what isSeated
        // reads.
        binding!!.loadingTipView.show()
        binding!!.refreshC.visibility = View.INVISIBLE
        binding!!.refreshC.isSelected = false

        binding!!.topBarLayout.visibility = View.INVISIBLE
        binding!!.iconG.visibility = View.INVISIBLE
        binding!!.leftStatusLayout.visibility = View.INVISIBLE
        binding!!.exitGameLayout.visibility = View.INVISIBLE
        binding!!.rightStatusLayout.visibility = View.INVISIBLE
        binding!!.contentLayout.visibility = View.INVISIBLE
        binding!!.avatarGroup.setExitSelected(false)
        binding!!.refreshB.visibility = View.INVISIBLE

        //将图片设置到顶部标签区域内
        ImageLoader.loadResource(binding!!.topCenterImage, R.drawable.Z3)

        ImageLoader.loadResource(binding!!.topEndImage, R.drawable.Y3)

        //游戏内按钮列表
        binding!!.primaryRecyclerView.layoutManager = LinearLayoutManager(this)
        // Button list items are dispatched by their type field: 3 opens settings and 18 opens
        // feedback, both only for a seated user; 19 opens the item's url in a web dialog.
        btnAdapter = GameBtnAdapter(2, this)

        binding!!.endIcon.setOnClickListener {
            setAutoPlay(!binding!!.endIcon.isSelected())
        }

        binding!!.primaryRecyclerView.adapter = btnAdapter
        // Each item click is dropped if getItem returns null or if the fast-click guard trips.
        if (btnAdapter != null) {
            btnAdapter!!.setOnItemClickListener { _, _, position ->
                val bean = btnAdapter?.getItem(position) as GameBtnBean? ?: return@setOnItemClickListener
                if (!AndroidUtils.isFastClick()) {
                    when (bean.type) {
                        3 -> {
                            if (isSeated()) {
                                showSettingDialog()
                            } else showToast(R.string.F3)
                        }

                        18 -> {
                            if (isSeated()) {
                                showFeedbackDialog()
                            } else showToast(R.string.F3)
                        }

                        19 -> {
                            val url = bean.url
                            showWebDialog(url)
                        }
                    }
                }
            }
        }

        // The top start image is only shown to managers and opens the admin dialog.
        binding!!.topStartImage.setVisibility(if (App.getAppConfig().isManager) View.VISIBLE else View.GONE)
        binding!!.topStartImage.setOnClickListener {
            if (!AndroidUtils.isFastClick()) {
                val dialog: AdminDialog = AdminDialog(this)
                dialog.loadAdminData()
            }
        }

        binding!!.startIcon.setOnClickListener {
            if(!AndroidUtils.isFastClick()) {
                playClickSound()
                setPanelVisible(!binding!!.startIcon.isSelected())
            }
        }

        binding!!.refreshThird.setStyle(R.color.X2, R.string.Q2, R.string.P2)

        // Hides refreshThird after 10 seconds; the null check covers the activity having been
        // destroyed before the delay ends.
        binding!!.refreshThird.postDelayed(Runnable {
            if (binding != null) {
                binding!!.refreshThird.visibility = View.GONE
            }
        }, 10000L)

        // Both iconD and refreshC lead to the same exit path: a seated user is asked to confirm,
        // anyone else just leaves.
        binding!!.iconD.setOnClickListener {
            if (!AndroidUtils.isFastClick()) {
                exitOrConfirm()
            }
        }

        binding!!.refreshC.setOnClickListener {
            if (!AndroidUtils.isFastClick()) {
                exitOrConfirm()
            }
        }

        // Timer-end callbacks: the effect view ending may close the screen, and the avatar
        // countdown ending goes through onCountdownStop.
        binding!!.exitGameLayout.setStopTimerListener { onEffectStop() }
        binding!!.avatarGroup.setStopTimerListener { onCountdownStop() }

        binding!!.rightStatusLayout.setOnClickListener {
            // Uses the refresh-rate guard instead of the fast-click guard, then submits whatever
            // pendingText holds.
            if(!AndroidUtils.isRefreshTooFast()) {
                playClickSound()
                onChoiceSubmit(pendingText)
            }
        }

        binding!!.iconB.setOnClickListener {
            if (!AndroidUtils.isFastClick()) {
                playClickSound()
                // Betting is refused with a toast while the countdown is in state 1.
                if (binding!!.avatarGroup.getState() == 1) {
                    showToast(R.string.a2)
                    return@setOnClickListener
                }
                showBetDialog()
            }
        }

        binding!!.iconG.setOnClickListener {
            if (!AndroidUtils.isFastClick()) {
                playClickSound()
                onReadyClick()
            }
        }

        binding!!.iconA.setOnClickListener {
            if (!AndroidUtils.isFastClick()) {
                playClickSound()
                onModeSelected(1)
            }
        }

        binding!!.iconE.setOnClickListener {
            if (!AndroidUtils.isFastClick()) {
                playClickSound()
                onModeSelected(0)
            }
        }

        binding!!.iconC.setOnClickListener {
            if (!AndroidUtils.isFastClick()) {
                playClickSound()
                onRuleOpen()
            }
        }

        binding!!.iconF.setOnClickListener {
            if (!AndroidUtils.isFastClick()) {
                playClickSound()
                // Passes the already advanced index, so from 1 the hook receives 2.
                onNextStage(nextCycleIndex())
            }
        }

        // The two panels open the loading dialog on its default view and on tab 4 respectively.
        binding!!.leftPanel.setOnClickListener {
            if(!AndroidUtils.isFastClick()) {
                showDefaultLoading()
            }
        }

        binding!!.rightPanel.setOnClickListener {
            if(!AndroidUtils.isFastClick()) {
                showLoadingComplete()
            }
        }
    }

    /**
     * Advances cycleIndex and returns the new value: 1 becomes 2, 2 becomes 3, and 3 or any value
     * outside 1..2 becomes 1.
     */
    fun nextCycleIndex(): Int {
        if (this.cycleIndex > 0 && this.cycleIndex < 3) {
            this.cycleIndex += 1
        } else {
            this.cycleIndex = 1
        }

        return this.cycleIndex
    }

    open fun onChoiceSubmit(value: String?) {

    }

    /**
     * Called when the avatar countdown ends. With the timer shown in state 0 and a maximum above
     * 20, it sets the current value to 25 and asks about a reset. Otherwise, with the timer shown
     * and the network and socket heartbeat both up, it starts a new 20-step countdown. In every
     * other case it resets the countdown with a maximum of 39.
     */
    fun onCountdownStop() {
        val animator = binding!!.avatarGroup
        if (animator.isExitSelected() && animator.getState() == 0 && animator.getMax() > 20) {
            animator.setCurrent(25)
            showResetDialog()
        } else if (animator.isExitSelected() && AndroidUtils.isNetworkAvailable() && GameRoomSocket.getInstance().sendHeartbeat()) {
            startCountdown()
        } else {
            binding!!.avatarGroup.setMax(39)
            setTimerRunning(true)
        }
    }

    open fun onReadyClick() {

    }

    open fun onModeSelected(mode: Int) {

    }

    open fun onRuleOpen() {

    }

    open fun onNextStage(cycleVal: Int) {

    }

    /**
     * Value 0 falls into the default branch of showLoadingDialog, which resets and reloads the
     * dialog.
     */
    open fun showDefaultLoading() {
        showLoadingDialog(0)
    }

    open fun onLoadingCancelled() {

    }

    private fun showLoadingComplete() {
        showLoadingDialog(6)
    }

    /**
     * Builds the dialog once, so its title keeps the score that was current at that moment;
     * dismissing it always calls onLoadingCancelled. When it is already showing nothing happens;
     * otherwise the countdown is stopped and value 1 selects tab 2, 6 selects tab 4 and anything
     * else resets and reloads.
     */
    @Synchronized
    open fun showLoadingDialog(value: Int) {
        if (depositDialog == null) {
            depositDialog = GameDepositDialog(
                this, true, buildGameTitle(), gameTitle
            )
            depositDialog!!.setOnDismissListener(DialogInterface.OnDismissListener { onLoadingCancelled() })
        }

        if (depositDialog == null || depositDialog!!.isShowing()) {
            return
        }

        setTimerRunning(false)

        when (value) {
            1 -> depositDialog!!.selectTab2()
            6 -> depositDialog!!.selectTab4()
            else -> depositDialog!!.resetAndLoad()
        }
    }

    /**
     * Passing true always resets the countdown; passing false resets it only when the countdown is
     * in state 0.
     */
    fun setTimerRunning(state: Boolean) {
        val animator = binding!!.avatarGroup
        if (state) {
            animator.resetCountdown()
        } else if (animator.getState() == 0) {
            animator.resetCountdown()
        }
    }

    /**
     * Room id 21 or 24 each select their own fixed prefix and any other id a third one, followed
     * by scoreText; a null scoreText is rendered as the text null by the string template.
     */
    private fun buildGameTitle(): String {
        val mineScore: String? = scoreText
        when (GameRoomSocket.getInstance().getRoomId()) {
            21 -> return "游戏_天王消消乐_$mineScore"
            24 -> return "游戏_天王消消乐2_$mineScore"
            else -> {}
        }
        return "游戏_超级苏打_$mineScore"
    }

    /**
     * Checks the network first and then the socket heartbeat, showing a different toast for each
     * failure, and returns true only when both pass.
     */
    fun isOpen(): Boolean {
        if (!AndroidUtils.isNetworkAvailable()) {
            showToastMessage(getString(R.string.M8))
            return false
        } else if (!GameRoomSocket.getInstance().sendHeartbeat()) {
            showToastMessage(getString(R.string.i3))
            return false
        }
        return true
    }

    @Synchronized
    open fun onStageStart(timeStage: Int) {
    }

    fun playClickSound() {
        if (App.getAppConfig().clickSoundEnabled) {
            if (soundPlayer != null) {
                soundPlayer!!.playFirst()
            }
        }
    }

    fun playWinSound() {
        if (App.getAppConfig().winSoundEnabled) {
            if (soundPlayer != null) {
                soundPlayer!!.playSecond()
            }
        }
    }

    /**
     * Does nothing unless pendingState is nonzero; it then clears the flag and submits an empty
     * choice when the countdown is in state 0, or pendingText in any other state.
     */
    private fun syncPendingText() {
        if (pendingState == 0) {
            return
        }
        pendingState = 0
        if (binding!!.avatarGroup.getState() == 0) {
            onChoiceSubmit("")
        } else {
            onChoiceSubmit(pendingText)
        }
    }

    /**
     * Skips when the timer is already shown. State 0 shows the content with a maximum of 360,
     * state 1 shows it with timeLimit, and state 2 hides it with timeLimit. The maximum has to be
     * set before showTimer, because showTimer zeroes timeLimit; with timeLimit 30 in state 1 the
     * maximum becomes 30 and timeLimit then becomes 0.
     */
    private fun refreshTimerAnimation() {
        if (binding!!.avatarGroup.isExitSelected()) {
            return
        }
        when (binding!!.avatarGroup.getState()) {
            0 -> {
                binding!!.contentLayout.setVisibility(View.VISIBLE)
                binding!!.avatarGroup.setMax(360)
            }
            1 -> {
                binding!!.contentLayout.setVisibility(View.VISIBLE)
                binding!!.avatarGroup.setMax(timeLimit)
            }
            2 -> {
                binding!!.contentLayout.setVisibility(View.INVISIBLE)
                binding!!.avatarGroup.setMax(timeLimit)
            }
        }
        showTimer()
    }

    /**
     * Marks the timer as shown through avatarGroup's exit-selected flag, which
     * refreshTimerAnimation, stopTimerAnimation and onCountdownStop all test.
     */
    private fun showTimer() {
        timeLimit = 0
        setTimerRunning(true)
        binding!!.avatarGroup.setExitSelected(true)
        binding!!.avatarGroup.startTimer()
    }

    /**
     * A 20-step countdown followed by a stage start that passes 3 to onStageStart.
     */
    private fun startCountdown() {
        binding!!.avatarGroup.setMax(20)
        setTimerRunning(true)
        scheduleStage(3)
    }

    private fun restartStage() {
        startCountdown()
    }

    private fun resumeTimer() {
        setTimerRunning(true)
    }

    private fun exitOrConfirm() {
        if (isSeated()) {
            showPlayDialog(0)
        } else {
            finish()
        }
    }

    /**
     * Only acts when the timer is shown. The state is set to 0 before setTimerRunning(false)
     * because that call resets only in state 0; the order guarantees the reset happens.
     */
    fun stopTimerAnimation() {
        if (!binding!!.avatarGroup.isExitSelected()) {
            return
        }
        binding!!.avatarGroup.setState(0)
        setTimerRunning(false)
        binding!!.contentLayout.visibility = View.INVISIBLE
        binding!!.avatarGroup.setExitSelected(false)
        binding!!.avatarGroup.stopTimer()
    }

    fun resetPendingState() {
        if (pendingState == 0) {
            return
        }
        pendingState = 0
    }

    /**
     * Shows the loading state and arms a new round in mode 0, then after one second on the main
     * thread hides the loading state and calls onStageStart with the given value.
     */
    @Synchronized
    private fun scheduleStage(timerValue: Int) {
        showLoading2()
        startNewRound(0)
        binding!!.refreshA.postDelayed(Runnable {
            hideLoading2()
            this.onStageStart(timerValue)
        }, 1000L)
    }

    /**
     * The confirm button only proceeds when isOpen passes, starting a stage with 1; on failure the
     * dialog stays open behind the toast. Cancel restores the timer view. Only type 0 displays the
     * dialog, and nothing happens while it is already showing.
     */
    @Synchronized
    private fun showPlayDialog(type: Int) {
        if (playDialog == null) {
            playDialog = ConfirmDialog(this,
                { confirmDialog ->
                    if (isOpen()) {
                        scheduleStage(0x1)
                        confirmDialog?.dismiss()
                    }
                },
                { confirmDialog ->
                    refreshTimerAnimation()
                    confirmDialog?.dismiss()
                })
        }
        if (type != 0 || playDialog == null || playDialog!!.isShowing()) {
            return
        }

        playDialog!!.display()
    }

    /**
     * A new feedback dialog is made on each call, with seatIndex sent as its decimal text, so seat
     * 3 becomes "3".
     */
    @Synchronized
    private fun showFeedbackDialog() {
        val dialog = GameFeedbackDialog(this)
        var fkValue = ""
        val builder = StringBuilder()
        builder.append(seatIndex)
        fkValue = builder.toString()
        dialog.showFeedbackDialog(
            GameRoomSocket.getInstance().getRoomId(),
            GameRoomSocket.getInstance().getRoomName(),
            GameRoomSocket.getInstance().getRoomIdString(),
            gameTitle, fkValue
        )
    }

    /**
     * Built once; its callback stores the three flags through applySettings and then closes the
     * dialog.
     */
    @Synchronized
    fun showSettingDialog() {
        if (settingDialog == null) {
            settingDialog = GameSettingDialog(
                this, true
            ) { dialog, sfuEnabled, winSoundEnabled, clickSoundEnabled ->
                applySettings(sfuEnabled, winSoundEnabled, clickSoundEnabled)
                dialog?.dismiss()
            }
        }
        if (settingDialog == null) {
            return
        }
        if (settingDialog!!.isShowing()) {
            return
        }
        settingDialog!!.display()
    }

    /**
     * Writes the three flags into the app config; the conference audio switch follows sfuEnabled
     * only when the app is not the special type.
     */
    fun applySettings(sfuEnabled: Boolean, winSoundEnabled: Boolean, clickSoundEnabled: Boolean) {
        App.getAppConfig().winSoundEnabled = winSoundEnabled
        App.getAppConfig().clickSoundEnabled = clickSoundEnabled
        App.getAppConfig().sfuEnabled = sfuEnabled
        if (!App.getAppConfig().isSpecialAppType()) {
            ConferenceSession.getInstance().setAudioEnabled(sfuEnabled)
        }
    }

    /**
     * The initial value is taken from scoreText only when the dialog is first built, with null or
     * empty becoming "0"; picking a value sends a powder coin request for this seat with that
     * value as text.
     */
    private fun showBetDialog() {
        if (betDialog == null) {
            var initialValue = scoreText
            if (initialValue == null || initialValue.length == 0) initialValue = "0"
            betDialog = GunpowderDialog(
                this, initialValue,
                object : GunpowderSelectListener {
                    override fun onTypeSelected(selectedValue: Int) {
                        GameRoomSocket.getInstance().sendMessage(
                            GameRequestBuilder.buildPowderCoinRequest(
                                seatIndex,
                                selectedValue.toString()
                            )
                        )
                    }
                })
        }
        if (betDialog == null) return
        betDialog!!.showIfHidden()
    }

    /**
     * Confirm dismisses and starts a fresh 20-step countdown; cancel resets the countdown (only in
     * state 0) before dismissing.
     */
    @Synchronized
    private fun showResetDialog() {
        if (resetDialog == null) {
            resetDialog = CoinDialog(
                this,
                object : CoinDialog.ResetListener {
                    override fun onConfirm(dialog: CoinDialog) {
                        dialog.dismiss()
                        startCountdown()
                    }

                    override fun onCancel(dialog: CoinDialog) {
                        setTimerRunning(false)
                        dialog.dismiss()
                    }
                })
        }
        if (resetDialog == null || resetDialog!!.isShowing()) return
        resetDialog!!.showDialog()
    }

    /**
     * Makes the effect view visible and starts it if it is not already visible; a nonzero card id
     * then also calls limitRemaining, while 0 does only the show-and-start step.
     */
    fun showCardEffect(cardId: Int) {
        if (binding!!.exitGameLayout.visibility != View.VISIBLE) {
            binding!!.exitGameLayout.setVisibility(View.VISIBLE)
            binding!!.exitGameLayout.start()
        }
        if (cardId != 0) {
            binding!!.exitGameLayout.limitRemaining()
            return
        }
    }

    private fun hideEffectView() {
        if (binding!!.exitGameLayout.visibility != View.VISIBLE) {
            return
        }
        binding!!.exitGameLayout.setVisibility(View.INVISIBLE)
        binding!!.exitGameLayout.stopTimer()
    }

    /**
     * Leaves the effect view visible and only resets its countdown; a hidden view is left alone.
     */
    fun hideEffectIfVisible() {
        if (binding!!.exitGameLayout.visibility != View.VISIBLE) {
            return
        }
        binding!!.exitGameLayout.resetCountdown()
    }

    /**
     * When the effect timer ends the view is hidden, and the screen closes unless the user is
     * seated or is a manager.
     */
    fun onEffectStop() {
        hideEffectView()
        if (!isSeated() && !App.getAppConfig().isManager) {
            this.finish()
        }
    }

    /**
     * Seated means refreshC is selected, which bindPlayUser sets only when the player at seatIndex
     * is the current user.
     */
    fun isSeated(): Boolean {
        return binding!!.refreshC.isSelected()
    }

    /**
     * Removes this listener before adding it, so repeated rounds do not register it twice; a
     * removal failure is only logged. Scale 1F asks the renderer for frames at full size.
     */
    private fun registerFrameListener() {
        try {
            binding!!.remoteVideoRenderer.removeFrameListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding!!.remoteVideoRenderer.addFrameListener(this, 1F)
    }

    /**
     * Luban leaves files under 100 KB as they are; on a compression error the original file is
     * passed on instead, so onImageUploaded receives a file either way.
     */
    private fun compressAndUpload(path: String) {
        Luban.with(this).ignoreBy(100).load(path)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onSuccess(file: File) {
                    onImageUploaded(file)
                }

                override fun onError(e: Throwable) {
                    onImageUploaded(File(path))
                }
            }).launch()
    }

    open fun onImageUploaded(file: File?) {
    }

    /**
     * Takes at most one screenshot per round: the shotTaken gate is closed on the first frame and
     * reopened by startNewRound. The saved file is compressed only when a path comes back. The
     * listener removal is posted to the UI thread and uses null-aware access because binding may
     * already be cleared by onDestroy.
     */
    override fun onFrame(bitmap: Bitmap?) {
        if (shotTaken == 0) {
            shotTaken = 1
            try {
                val sendPath = AndroidUtils.saveScreenshot(
                    this,
                    screenshotName,
                    bitmap,
                    binding!!.infoLayout
                )
                if (!TextUtils.isEmpty(sendPath)) {
                    compressAndUpload(sendPath!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                runOnUiThread {
                    binding?.remoteVideoRenderer?.removeFrameListener(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun bindPlayerAvatar(
        playerInfo: DeviceUserBean?,
        avatarView: CircleImageView,
        headwearview: CircleImageView
    ) {
        if (playerInfo == null || TextUtils.isEmpty(playerInfo.userId)) {
            avatarView.visibility = View.INVISIBLE
            headwearview.visibility = View.INVISIBLE
            return
        }
        avatarView.visibility = View.VISIBLE
        ImageLoader.loadUrl(
            avatarView, playerInfo.userImage, R.drawable.hg, R.drawable.hg
        )
        if(playerInfo.mHeadWear == 0) {
            headwearview.visibility = View.INVISIBLE
        } else {
            headwearview.visibility = View.VISIBLE
            ImageLoader.loadResource(headwearview, playerInfo.mHeadWear)
        }
    }

    /**
     * Collapsed shows only iconB; expanded also shows iconC, iconE and iconA, plus iconF except in
     * room id 20. The start icon's image is swapped to match.
     */
    private fun setPanelVisible(visible: Boolean) {
        binding!!.startIcon.setSelected(visible)
        if (!visible) {
            binding!!.iconB.visibility = View.VISIBLE
            binding!!.iconC.visibility = View.GONE
            binding!!.iconE.visibility = View.GONE
            binding!!.iconA.visibility = View.GONE
            binding!!.iconF.visibility = View.GONE
            ImageLoader.loadResource(
                binding!!.startIcon,
                R.drawable.s3
            )
        } else {
            binding!!.iconB.visibility = View.VISIBLE
            binding!!.iconC.visibility = View.VISIBLE
            binding!!.iconE.visibility = View.VISIBLE
            binding!!.iconA.visibility = View.VISIBLE
            binding!!.iconF.visibility = if (GameRoomSocket.getInstance()
                    .getRoomId() == 20
            ) View.GONE else View.VISIBLE
            ImageLoader.loadResource(
                binding!!.startIcon,
                R.drawable.p3
            )
        }
    }

    /**
     * Stores the flag on endIcon, swaps its image, and rebuilds the button list for the current
     * room id with the new value.
     */
    fun setAutoPlay(value: Boolean) {
        binding!!.endIcon.setSelected(value)
        ImageLoader.loadResource(
            binding!!.endIcon,
            if (value) R.drawable.s3 else R.drawable.p3
        )
        if (btnAdapter != null) {
            btnAdapter!!.refreshButtons(GameRoomSocket.getInstance().getRoomId(), value)
        }
    }

    /**
     * Throws if called before getLayoutView or after onDestroy.
     */
    fun requireBinding(): ActivityGameTwxxlBinding {
        return binding!!
    }

    /**
     * Creates and stores binding; initView and the other methods rely on it through !!, so it has
     * to run first.
     */
    override fun getLayoutView(): View {
        binding = ActivityGameTwxxlBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * For ret 1, a nonempty mac that differs from the room name only shows a toast; an empty or
     * matching mac binds the player and limits the countdown. Ret 1004 only binds the player; any
     * other ret is ignored.
     */
    fun handleMacResult(message: DeviceUserBaseBean) {
        when (message.ret) {
            1 -> {
                if (!TextUtils.isEmpty(message.mac) && !TextUtils.equals(
                        message.mac,
                        GameRoomSocket.getInstance().getRoomName()
                    )
                ) {
                    showToastMessage(getString(R.string.P3))
                } else {
                    bindPlayUser(message)
                    binding!!.avatarGroup.limitCountdown()
                }
                return
            }
            1004 -> {
                bindPlayUser(message)
            }

            else -> return
        }
    }

    /**
     * Ret 1 plays the win sound, rebinds the player, shows coin and total score, sends a sound
     * request for the special app type, and starts a new round in mode 1. Because startNewRound(1)
     * sets gameMode to 1, a second ret 1 will not start another round until scheduleStage puts
     * gameMode back to 0. Ret 1001 opens the loading dialog, 1002 and 1003 show toasts, and 1004
     * only rebinds.
     */
    fun handleUserResult(message: DeviceUserBaseBean) {
        when (message.ret) {
            1 -> {
                playWinSound()
                bindPlayUser(message)
                updateScores(message.coin,message.totalScore)
                if (App.getAppConfig().isSpecialAppType()) {
                    GameRoomSocket.getInstance().sendMessage(
                        GameRequestBuilder.buildSoundRequest(2)
                    )
                }
                if (gameMode == 1) return
                startNewRound(1)
            }
            1001-> {
                showDefaultLoading()
            }
            1002 -> {
                showToastMessage(getString(R.string.N3))
            }
            1003 -> {
                showToastMessage(getString(R.string.O3))
            }
            1004 -> {
                bindPlayUser(message)
            }

            else -> return
        }
    }

    /**
     * Ignored once the screen is finishing; any open play confirmation is closed first.
     */
    fun handleScoreCoin(coinBean: ScoreCoinBean) {
        if (isFinishing()) {
            return
        }
        if (playDialog != null && playDialog!!.isShowing()) {
            playDialog!!.dismiss()
        }
        when (coinBean.dareFlag) {
            1 -> {
                dareCoinBean = coinBean
                if (dareDialog == null) {
                    dareDialog = DareDialog(
                        this, {
                            // The dialog is built once, so this falls back to the captured bean
                            // only if dareCoinBean is null.
                            showScoreCoinDialog(dareCoinBean ?: coinBean)
                        })
                }
                if (dareDialog == null || dareDialog!!.isShowing()) return
                dareDialog!!.display()
            }
            2 -> {
                if (dareTipDialog == null) {
                    dareTipDialog = DareResultDialog(this)
                }
                if (dareTipDialog == null || dareTipDialog!!.isShowing()) return
                dareTipDialog!!.display()
            }

            else -> {
                if (TextUtils.isEmpty(coinBean.score)) {
                    return
                }
                // The score is parsed with 0 as fallback, so "5" opens the score dialog while "0",
                // "-1" or text that does not parse opens the lose dialog.
                if (DecimalUtils.parseDoubleOrDefault(coinBean.score, 0) > 0.0) {
                    if (scoreDialog == null) {
                        scoreDialog = ScoreDialog(
                            this,
                            null,
                            { dialog ->
                                dialog?.dismiss()
                            })
                    }
                    if (scoreDialog == null || scoreDialog!!.isShowing()) return
                    scoreDialog!!.showScore(coinBean.score)
                } else {
                    if (zeroScoreDialog == null) {
                        zeroScoreDialog = LoseDialog(
                            this,
                            null,
                            { dialog ->
                                dialog.dismiss()
                            })
                    }
                    if (zeroScoreDialog == null || zeroScoreDialog!!.isShowing()) return
                    zeroScoreDialog!!.display()
                }
            }
        }
    }

    /**
     * Built once; closing it also closes the screen.
     */
    private fun showScoreCoinDialog(value: ScoreCoinBean) {
        if (scoreCoinDialog == null) {
            scoreCoinDialog = DuelStarDialog(this, 0) { dialog ->
                dialog.dismiss()
                if (!isFinishing()) {
                    finish()
                }
            }
        }
        if (scoreCoinDialog == null || scoreCoinDialog!!.isShowing()) return
        scoreCoinDialog!!.showScore(value)
    }

    /**
     * The parameter shadows the scoreText field and leaves that field unchanged.
     */
    fun updateScores(scoreText: String?, mineScore: String?) {
        binding!!.refreshSecond.showText(scoreText)
        binding!!.refreshFirst.showText(mineScore)
    }

    /**
     * Looks up the player at seatIndex and records it as the room's owner, or clears the owner
     * when the seat is empty. It then picks one of three layouts. An empty seat unseats the user,
     * shows the right status panel, starts the effect with 0, stops the timer and flushes any
     * pending submit. Another user in the seat shows the left panel and runs the effect with that
     * player's card id. The current user is seated, gets the ready icon and top bar, and has the
     * effect hidden and the timer shown.
     */
    fun bindPlayUser(message: DeviceUserBaseBean) {
        val player = message.getPlayUserBean(seatIndex)
        if (player == null || TextUtils.isEmpty(player.userId)) {
            GameRoomSocket.getInstance().setOwnerInfo(null, null, null)
        } else {
            GameRoomSocket.getInstance().setOwnerInfo(
                player.userId, player.userNick, player.userImage
            )
        }

        binding!!.playerMsgView.setPlayUser(player)

        if (player == null || TextUtils.isEmpty(player.userId)) {
            binding!!.leftStatusLayout.visibility = View.INVISIBLE
            binding!!.rightStatusLayout.visibility = View.VISIBLE

            binding!!.refreshC.setSelected(false)
            binding!!.refreshB.visibility = View.INVISIBLE
            binding!!.iconG.visibility = View.INVISIBLE
            binding!!.topBarLayout.visibility = View.INVISIBLE

            showCardEffect(0)
            stopTimerAnimation()
            syncPendingText()
            return
        }

        if (!TextUtils.equals(player.userId, App.getAppConfig().userId)) {
            binding!!.leftStatusLayout.visibility = View.VISIBLE
            binding!!.rightStatusLayout.visibility = View.INVISIBLE

            binding!!.refreshC.setSelected(false)
            binding!!.refreshB.visibility =
                if (player.cardIdOther == 0) View.INVISIBLE else View.VISIBLE
            binding!!.iconG.visibility = View.INVISIBLE
            binding!!.topBarLayout.visibility = View.INVISIBLE

            showCardEffect(player.cardIdOther)
            stopTimerAnimation()
            return
        }
        binding!!.leftStatusLayout.visibility = View.INVISIBLE
        binding!!.rightStatusLayout.visibility = View.INVISIBLE

        binding!!.refreshC.setSelected(true)
        binding!!.refreshB.visibility =
            if (player.cardIdOther == 0) View.INVISIBLE else View.VISIBLE
        binding!!.iconG.visibility = View.VISIBLE
        binding!!.topBarLayout.visibility = View.VISIBLE

        hideEffectView()
        refreshTimerAnimation()
    }

    /**
     * Stores the device score as scoreText and sizes the avatar group to the room's user count.
     * The score value shown in both labels comes from multiplyTruncatedKeepZeros called with the
     * score, "10" and scale 0, with a null or empty score sent as "0". The title reads gameName,
     * an underscore, deviceId and "P"; for deviceId 3 it ends in "_3P". It finishes with auto play
     * on and the icon panel expanded.
     */
    fun bindDevice(deviceId: Int, device: DeviceLitBean) {
        scoreText = device.score
        binding!!.avatarGroup.setMaxColumns(device.roomUserNum)
        binding!!.avatarGroup.setRefreshViews(null, binding!!.refreshFourth)

        val text: String? = scoreText
        val score10 = DecimalUtils.multiplyTruncatedKeepZeros(
            if (text.isNullOrEmpty()) "0" else scoreText,"10",0)

        binding!!.refreshE.setFormattedText(
            R.string.H2, score10, "10"
        )
        binding!!.refreshF.setFormattedText(
            R.string.H2, score10, "10"
        )

        binding!!.refreshC.setFormattedText(R.string.h3, seatIndex)
        binding!!.refreshA.setText(device.gameName + "_" + deviceId + "P")

        setAutoPlay(true)
        setPanelVisible(true)
    }

    /**
     * A seated user gets the confirmation dialog instead of leaving straight away.
     */
    override fun onBackPressed() {
        if (isSeated()) {
            exitOrConfirm()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Closes every dialog still showing; the settings and bet dialogs are not closed here because
     * onPause already dismisses them.
     */
    override fun finish() {
        super.finish()
        if (playDialog != null && playDialog!!.isShowing()) {
            playDialog!!.dismiss()
        }
        if (scoreDialog != null && scoreDialog!!.isShowing()) {
            scoreDialog!!.dismiss()
        }
        if (zeroScoreDialog != null && zeroScoreDialog!!.isShowing()) {
            zeroScoreDialog!!.dismiss()
        }
        if (dareDialog != null && dareDialog!!.isShowing()) {
            dareDialog!!.dismiss()
        }
        if (dareTipDialog != null && dareTipDialog!!.isShowing()) {
            dareTipDialog!!.dismiss()
        }
        if (scoreCoinDialog != null && scoreCoinDialog!!.isShowing()) {
            scoreCoinDialog!!.dismiss()
        }
        if (depositDialog != null && depositDialog!!.isShowing()) {
            depositDialog!!.dismiss()
        }
        if (resetDialog != null && resetDialog!!.isShowing()) {
            resetDialog!!.dismiss()
        }
    }

    /**
     * Stops the timers and releases the views while binding is still set, then clears binding
     * before the superclass teardown; dialogs get their own onDestroy afterwards.
     */
    override fun onDestroy() {
        if (soundPlayer != null) {
            soundPlayer!!.release()
        }
        if (binding != null) {
            binding!!.exitGameLayout.stopTimer()
            binding!!.avatarGroup.stopTimer()
            binding!!.netImage.release()
            binding!!.gameIdTimeText.stopTicker()
        }
        binding = null
        super.onDestroy()
        if (playDialog != null) {
            playDialog!!.onDestroy()
        }
        if (scoreDialog != null) {
            scoreDialog!!.onDestroy()
        }
        if (zeroScoreDialog != null) {
            zeroScoreDialog!!.onDestroy()
        }
        if (dareDialog != null) {
            dareDialog!!.onDestroy()
        }
        if (dareTipDialog != null) {
            dareTipDialog!!.onDestroy()
        }
        if (scoreCoinDialog != null) {
            scoreCoinDialog!!.onDestroy()
        }
        if (depositDialog != null) {
            depositDialog!!.onDestroy()
        }
        if (settingDialog != null) {
            settingDialog!!.onDestroy()
        }
        if (betDialog != null) {
            betDialog!!.onDestroy()
        }
        if (resetDialog != null) {
            resetDialog!!.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        binding!!.netImage.pause()
        if (settingDialog != null && settingDialog!!.isShowing()) {
            settingDialog!!.dismiss()
        }
        if (betDialog != null && betDialog!!.isShowing()) {
            betDialog!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        binding!!.netImage.resume()
    }

    /**
     * A new web dialog is made on each call.
     */
    @Synchronized
    private fun showWebDialog(url: String) {
        WebDialog(this).loadUrl(url)
    }

    /**
     * Starts the conference on the remote renderer; the special app type always passes true for
     * the SFU flag, and other types pass the saved sfuEnabled setting.
     */
    fun joinConference(message: DeviceLitBean) {
        ConferenceSession.getInstance().start(
            binding!!.remoteVideoRenderer,
            if (App.getAppConfig().isSpecialAppType())  true else App.getAppConfig().sfuEnabled,
            message.mSfuIp,
            message.mSfuName,
            message.mSfuPwd,
            message.mSfuTokenUrl,
            roomToken
        )
    }

    /**
     * The intent must carry a DeviceLitBean under "device"; a missing extra makes the cast throw.
     */
    fun getDeviceFromIntent(): DeviceLitBean {
        return getIntent().getSerializableExtra("device") as DeviceLitBean
    }

    /**
     * Arms a new round: reopens the screenshot gate, sets the mode and names the next screenshot
     * after the user id and the current millisecond time, for example "abc_12345". The %1s and %2s
     * specifiers are minimum widths, not argument positions. Registering the frame listener last
     * means the next rendered frame becomes the screenshot.
     */
    fun startNewRound(mode: Int) {
        shotTaken = 0
        gameMode = mode
        screenshotName =
            String.format("%1s_%2s", App.getAppConfig().userId, System.currentTimeMillis().toString())
        registerFrameListener()
    }


}
