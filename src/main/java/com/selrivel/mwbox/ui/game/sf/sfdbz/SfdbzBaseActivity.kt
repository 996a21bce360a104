/*
 * Runs a game-room screen that shows a remote video stream, tracks whether the local user holds
 * the seat, runs seat and exit countdowns and shows win, lose and dare dialogs. initView wires the
 * controls; subclasses then call applyDeviceLit and startSfuRoom, and pass server replies to
 * onUserBaseResult, onBindResult and showScoreCoin, which update the seat view through
 * updatePlayUser. Seat ownership is kept in refresh3's selected flag, which isSeated reads, and
 * countdown state lives in avatarGroup; most handlers check both before acting. Each round started
 * by startNewRound names a screenshot, registers for video frames, saves and compresses the first
 * frame and passes the file to onImageSaved. Subclasses supply the open hooks such as
 * onSeatAction, onHandAction, onCycleAction, onMessageChanged and onDelayedShowAction.
 */
package com.selrivel.mwbox.ui.game.sf.sfdbz

import android.app.Dialog
import android.graphics.Bitmap
import android.media.AudioManager
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.AndroidUtils
import app.util.DecimalUtils
import app.util.ImageLoader
import app.util.SoundPlayer
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.game.DeviceLitBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.DeviceUserBean
import com.selrivel.mwbox.bean.game.GameBtnBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.databinding.ActivityGameSfdbzBinding
import com.selrivel.mwbox.dialog.admin.AdminDialog
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog
import com.selrivel.mwbox.dialog.other.WebDialog
import com.selrivel.mwbox.dialog.sh.rank.GameRankDialog
import com.selrivel.mwbox.ui.game.tbj.adapter.GameBtnAdapter
import com.selrivel.mwbox.widget.CircleImageView
import top.zibin.luban.OnCompressListener
import game.deposit.GameDepositDialog
import app.coin.GunpowderDialog
import app.coin.GunpowderSelectListener
import app.duel.CoinDialog
import app.duel.ConfirmDialog
import app.duel.DareDialog
import app.duel.DareResultDialog
import app.duel.DuelStarDialog
import app.duel.LoseDialog
import app.duel.ScoreDialog
import app.base.BasePresenter
import app.request.GameRequestBuilder
import app.request.GameRoomSocket
import java.io.File
import org.webrtc.EglRenderer
import owt.conference.ConferenceSession
import top.zibin.luban.Luban

/**
 * Implements EglRenderer.FrameListener so the activity can register itself on remoteVideo and
 * receive one captured frame per round.
 */
abstract class SfdbzBaseActivity<P : BasePresenter<*>> : BaseActivity<P>(), EglRenderer.FrameListener {
    /**
     * Null before getLayoutView runs and again after onDestroy, so delayed callbacks must check it
     * before calling getBind.
     */
    var mBinding: ActivityGameSfdbzBinding? = null

    /**
     * Resent through onMessageChanged when footerRight is tapped and when resetPendingState runs
     * with the countdown not in state 0.
     */
    var mLastMessage: String? = ""
    var mBtnAdapter: GameBtnAdapter? = null
    /**
     * Room score as text; null or empty is treated as "0" where used, it is multiplied by 10 for
     * the rate labels and appended to the deposit dialog's game name.
     */
    var mScore: String? = "0"
    /**
     * Seat number used to pick the player from server results and included in powder and feedback
     * requests; nothing in this class changes it from 0.
     */
    var mSeatIndex: Int = 0
    var soundPlayer: SoundPlayer? = null

    /**
     * Each dialog field is created on first use and then reused; finish, onPause and onDestroy
     * dismiss or destroy them.
     */
    private var mSettingDialog: GameSettingDialog? = null
    private var mGunpowderDialog: GunpowderDialog? = null
    private var mConfirmDialog: ConfirmDialog? = null
    private var mDepositDialog: GameDepositDialog? = null
    private var mCoinDialog: CoinDialog? = null
    private var mScoreDialog: ScoreDialog? = null
    private var mLoseDialog: LoseDialog? = null
    private var mDareDialog: DareDialog? = null
    /**
     * Latest result with dareFlag 1; the dare dialog's callback reads it, so a newer dare replaces
     * what that callback shows.
     */
    private var mDareScoreCoin: ScoreCoinBean? = null
    private var mDareResultDialog: DareResultDialog? = null
    private var mDuelStarDialog: DuelStarDialog? = null

    var mScreenshotName: String? = null

    // 0 until a frame of the current round has been captured
    private var mIsShowLoading2: Int = 0
    /**
     * Any non-zero value counts as pending; resetPendingState clears it and refreshes the message,
     * clearPendingState clears it silently.
     */
    var mPendingState: Int = 0
    /**
     * Set by startNewRound; onUserBaseResult starts a new round with 1 only when this is not
     * already 1.
     */
    var mStage: Int = 0

    /**
     * Used as the countdown maximum in states 1 and 2 of startTimerIfNeeded, which then resets it
     * to 0.
     */
    var mBetCount: Int = 0
    /**
     * Cycles through 1, 2, 3 via nextCycleIndex.
     */
    var betCycle: Int = 1

    /**
     * Passed to ConferenceSession.start by startSfuRoom.
     */
    var sfuToken: String? = ""
    /**
     * Passed to the deposit dialog when it is first built and to every feedback dialog.
     */
    var sessionCode: String? = ""

    /**
     * Throws if called before getLayoutView or after onDestroy has cleared the binding.
     */
    fun getBind(): ActivityGameSfdbzBinding {
        return mBinding!!
    }

    override fun getLayoutView(): View {
        // Stored before returning so getBind works for every later call, including initView.
        mBinding = ActivityGameSfdbzBinding.inflate(layoutInflater)
        return mBinding!!.root
    }

    /**
     * Puts the screen in the not-seated state, with seat-only controls hidden, until
     * updatePlayUser reports a player, then binds every click and timer listener.
     */
    override fun initView() {
        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
        // playSoundOff plays the first clip and playSoundOn the second.
        soundPlayer = SoundPlayer(this, R.raw.click, R.raw.success, R.raw.effect)

        getBind().avatarGroup.resetCountdown()
        getBind().loadingTip.show()
        getBind().refresh3.visibility = View.INVISIBLE
        getBind().refresh3.isSelected = false
        getBind().linearLayout1.visibility = View.INVISIBLE
        getBind().imageView13.visibility = View.INVISIBLE
        getBind().footerLeft.visibility = View.INVISIBLE
        getBind().exitGameLayout.visibility = View.INVISIBLE
        getBind().footerRight.visibility = View.INVISIBLE
        getBind().panelLayout.visibility = View.INVISIBLE
        getBind().avatarGroup.setExitSelected(false)
        getBind().refresh2.visibility = View.INVISIBLE

        // The viewer button row starts collapsed; imageView2 expands it and imageView3 collapses
        // it, each swapping which of the two is shown.
        getBind().viewerList.visibility = View.GONE
        getBind().imageView2.visibility = View.VISIBLE
        getBind().imageView3.visibility = View.GONE
        ImageLoader.loadResource(getBind().imageView4, R.drawable.ic_menu)

        getBind().viewerList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBtnAdapter = GameBtnAdapter(1, this)
        getBind().viewerList.adapter = mBtnAdapter
        // Dispatches by button type: 3 opens settings and 18 opens feedback, both only when
        // seated; 19 opens the button's url; any other type is ignored.
        mBtnAdapter?.setOnItemClickListener { adapter, view, position ->
            val btnBean = mBtnAdapter?.getItem(position) as GameBtnBean?
            if (btnBean != null) {
                // Debounces repeated taps so a quick double tap does not open two dialogs.
                if (AndroidUtils.isFastClick()) {
                    return@setOnItemClickListener
                }
                when (btnBean.type) {
                    3 -> {
                        if (isSeated().not()) {
                            showToast(R.string.tip_not_seated)
                            return@setOnItemClickListener
                        }
                        showSettingDialog()
                    }

                    18 -> {
                        if (isSeated().not()) {
                            showToast(R.string.tip_not_seated)
                            return@setOnItemClickListener
                        }
                        showFeedbackDialog()
                    }

                    19 -> {
                        showWebPage(btnBean.url)
                    }
                }
            }
        }

        // The admin entry icon is shown only when the app config marks the user as admin.
        if (App.getAppConfig().isAdmin) {
            getBind().imageView1.visibility = View.VISIBLE
        } else {
            getBind().imageView1.visibility = View.GONE
        }
        getBind().imageView1.setOnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@setOnClickListener
            }
            val adminDialog = AdminDialog(this)
            adminDialog.loadAdminData()
        }

        getBind().imageView5.setOnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@setOnClickListener
            }
            playSoundOff()
            // Passes the opposite of the current selected state, so each tap toggles the panel
            // between open and closed.
            updateMicState(getBind().imageView5.isSelected.not())
        }

        getBind().imageView2.setOnClickListener {
            getBind().viewerList.visibility = View.VISIBLE
            getBind().imageView2.visibility = View.GONE
            getBind().imageView3.visibility = View.VISIBLE
        }
        getBind().imageView3.setOnClickListener {
            getBind().viewerList.visibility = View.GONE
            getBind().imageView2.visibility = View.VISIBLE
            getBind().imageView3.visibility = View.GONE
        }

        getBind().refreshView3.setStyle(R.color.tip_color, R.string.game_tip_title, R.string.game_tip_content)
        // Hides the tip after 10 seconds; the binding check skips this when the activity was
        // destroyed before the delay ran out.
        getBind().refreshView3.postDelayed({
            if (mBinding != null) {
                getBind().refreshView3.visibility = View.GONE
            }
        }, 10000)

        // Both back controls go through onBackAction, which asks for confirmation while seated and
        // otherwise finishes.
        getBind().imageView10.setOnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@setOnClickListener
            }
            onBackAction()
        }

        getBind().refresh3.setOnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@setOnClickListener
            }
            onBackAction()
        }

        // The exit countdown ending calls onExitTimerStop; the avatar countdown ending calls
        // onTimerEnd.
        getBind().exitGameLayout.setStopTimerListener { onExitTimerStop() }
        getBind().avatarGroup.setStopTimerListener { onTimerEnd() }
        getBind().footerRight.setOnClickListener {
            // Uses isQuickClick rather than isFastClick, so this button has its own debounce rule.
            if (AndroidUtils.isQuickClick()) {
                return@setOnClickListener
            }
            playSoundOff()
            onMessageChanged(mLastMessage)
        }
        getBind().imageView8.setOnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@setOnClickListener
            }
            playSoundOff()
            // While the countdown is in state 1 the gunpowder dialog is refused with a toast.
            if (getBind().avatarGroup.getState() == 1) {
                showToast(R.string.tip_timer_running)
            } else {
                showGunpowderDialog()
            }
        }
        getBind().imageView13.setOnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@setOnClickListener
            }
            playSoundOff()
            onOpenPanel()
        }
        getBind().imageView7.setOnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@setOnClickListener
            }
            playSoundOff()
            // imageView7 sends seat action 1 and imageView11 sends 0; the subclass decides what
            // each means.
            onSeatAction(1)
        }
        getBind().imageView11.setOnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@setOnClickListener
            }
            playSoundOff()
            onSeatAction(0)
        }
        getBind().imageView9.setOnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@setOnClickListener
            }
            playSoundOff()
            onHandAction()
        }

        getBind().imageView12.setOnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@setOnClickListener
            }
            playSoundOff()
            // Advances betCycle first, so the hook gets the new value: from 1 it receives 2.
            onCycleAction(nextCycleIndex())
        }
        getBind().linearLayout2.setOnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@setOnClickListener
            }
            openGameDialog()
        }
        getBind().linearLayout3.setOnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Opens the deposit dialog with select 6, which shows its fourth tab.
            showDepositOnRefill()
        }
        getBind().imageView6.setOnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@setOnClickListener
            }
            val rankDialog = GameRankDialog(this, false, 1002)
            rankDialog.loadRank()
        }
    }

    open fun onOpenPanel() {}

    open fun onHandAction() {}

    /**
     * Checks the network first, then the room socket, showing a toast for the first failure only;
     * the leave confirmation depends on this passing.
     */
    fun isOpen(): Boolean {
        if (AndroidUtils.isNetworkAvailable().not()) {
            showToastMessage(getString(R.string.tip_network_unavailable))
            return false
        }
        if (GameRoomSocket.getInstance().isConnected().not()) {
            showToastMessage(getString(R.string.tip_socket_disconnected))
            return false
        }
        return true
    }

    open fun onCycleAction(index: Int) {}

    open fun onSeatAction(type: Int) {}

    /**
     * Steps 1→2, 2→3 and 3→1; any value at or below 0 or above 3 also resets to 1.
     */
    fun nextCycleIndex(): Int {
        val cycle = betCycle
        if (cycle > 0 && cycle < 3) {
            betCycle = cycle + 1
        } else {
            betCycle = 1
        }
        return betCycle
    }

    /**
     * ret 1 plays the success sound, refreshes the seat and coins, sends a sound request for the
     * special app type and starts a stage-1 round; 1001 opens the deposit dialog; 1002 and 1003
     * show toasts; 1004 only refreshes the seat; other codes are ignored.
     */
    fun onUserBaseResult(result: DeviceUserBaseBean) {
        when (result.ret) {
            1 -> {
                playSoundOn()
                updatePlayUser(result)
                updateCoins(result.coin, result.totalScore)

                if (App.getAppConfig().isSpecialAppType()) {
                    val soundReq = GameRequestBuilder.buildSoundRequest(2)
                    GameRoomSocket.getInstance().send(soundReq)
                }
                // Keeps repeated success replies from restarting the round and registering the
                // frame listener again.
                if (mStage != 1) {
                    startNewRound(1)
                }
            }

            1001 -> openGameDialog()
            1002 -> showToastMessage(getString(R.string.tip_ret_1002))
            1003 -> showToastMessage(getString(R.string.tip_ret_1003))
            1004 -> updatePlayUser(result)
        }
    }

    private fun onBackAction() {
        if (isSeated()) {
            showConfirmDialog(0)
        } else {
            finish()
        }
    }

    /**
     * Stores the three flags, which playSoundOn and playSoundOff read; the settings dialog passes
     * its third value as mic.
     */
    fun applyAudioOptions(music: Boolean, effect: Boolean, mic: Boolean) {
        App.getAppConfig().effectOn = effect
        App.getAppConfig().micOn = mic
        App.getAppConfig().musicOn = music
        // For the special app type conference audio is not changed here, matching startSfuRoom,
        // which always starts it with audio on for that type.
        if (!App.getAppConfig().isSpecialAppType()) {
            ConferenceSession.getInstance().setAudioEnabled(music)
        }
    }

    /**
     * First branch: countdown running, state 0 and max above 20, e.g. the 360 set by
     * startTimerIfNeeded; it sets current to 25 and asks about coins. Second branch: still running
     * and connected, it restarts a 20-step countdown. A countdown started that way has max 20,
     * which fails the first test, so when it ends while connected it takes the second branch
     * again. Otherwise the max becomes 39 and the countdown resets.
     */
    fun onTimerEnd() {
        if (getBind().avatarGroup.isExitSelected() && getBind().avatarGroup.getState() == 0 && getBind().avatarGroup.getMax() > 20) {
            getBind().avatarGroup.setCurrent(25)
            showCoinConfirm()
        } else if (getBind().avatarGroup.isExitSelected() && AndroidUtils.isNetworkAvailable()
            && GameRoomSocket.getInstance().isConnected()
        ) {
            startCountdown()
        } else {
            getBind().avatarGroup.setMax(39)
            updateTimerState(true)
        }
    }

    /**
     * Dismisses any showing dialog after super.finish so none is left attached to a closing
     * window; settings and gunpowder dialogs are dismissed in onPause instead.
     */
    override fun finish() {
        super.finish()
        if (mConfirmDialog != null && mConfirmDialog!!.isShowing) {
            mConfirmDialog?.dismiss()
        }
        if (mScoreDialog != null && mScoreDialog!!.isShowing) {
            mScoreDialog?.dismiss()
        }
        if (mLoseDialog != null && mLoseDialog!!.isShowing) {
            mLoseDialog?.dismiss()
        }
        if (mDareDialog != null && mDareDialog!!.isShowing) {
            mDareDialog?.dismiss()
        }
        if (mDareResultDialog != null && mDareResultDialog!!.isShowing) {
            mDareResultDialog?.dismiss()
        }
        if (mDuelStarDialog != null && mDuelStarDialog!!.isShowing) {
            mDuelStarDialog?.dismiss()
        }
        if (mDepositDialog != null && mDepositDialog!!.isShowing) {
            mDepositDialog?.dismiss()
        }
        if (mCoinDialog != null && mCoinDialog!!.isShowing) {
            mCoinDialog?.dismiss()
        }
    }

    /**
     * The cast throws if the "device" extra is missing or of another type.
     */
    fun getDeviceFromIntent(): DeviceLitBean {
        return intent.getSerializableExtra("device") as DeviceLitBean
    }

    /**
     * The rate labels show the score times 10 against "10": a score of "5" gives 50. The title
     * joins the game name and betTimeMax, e.g. "Room_30P".
     */
    fun applyDeviceLit(betTimeMax: Int, deviceLitBean: DeviceLitBean) {
        mScore = deviceLitBean.score
        getBind().avatarGroup.setMaxColumns(deviceLitBean.roomUserNum)
        getBind().avatarGroup.setRefreshViews(null, getBind().refreshView4)
        val text = if (mScore.isNullOrEmpty()) "0" else mScore
        val multiple = DecimalUtils.multiply(text, "10", 0)
        getBind().refresh5.setFormattedText(R.string.format_rate, multiple, "10")
        getBind().refresh6.setFormattedText(R.string.format_rate, multiple, "10")
        getBind().refresh3.setFormattedText(R.string.format_seat, mSeatIndex)
        getBind().refresh1.showText(deviceLitBean.gameName + "_" + betTimeMax + "P")
        mBtnAdapter?.refreshDefaultButtons(GameRoomSocket.getInstance().getGameType())
        // The control panel starts open, so every action button is visible.
        updateMicState(true)
        getBind().linearLayout4.visibility = View.GONE
        // For game type 25 the seat row sits 10% of the screen height above the bottom with head
        // margins on both sides; -1 clears the left and right constraints so the menu views attach
        // to the right of menu_anchor. Other types use 33%: on a 1920 px screen that is 633 px
        // instead of 192.
        if (GameRoomSocket.getInstance().getGameType() == 25) {
            var layoutParams = getBind().seatLayout.layoutParams as ConstraintLayout.LayoutParams
            val scaledHeight = AndroidUtils.getScreenHeight(this)
            layoutParams.bottomMargin = (scaledHeight * 0.1).toInt()
            layoutParams.rightMargin = getDimen(R.dimen.head_margin)
            layoutParams.leftMargin = getDimen(R.dimen.head_margin)
            // Reassigning layoutParams is what makes the new margins take effect; the row stays
            // hidden until updateSeatAvatars shows it.
            getBind().seatLayout.layoutParams = layoutParams
            getBind().seatLayout.visibility = View.GONE

            layoutParams = getBind().imageView2.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftToLeft = -1
            layoutParams.rightToRight = -1
            layoutParams.leftToRight = R.id.menu_anchor
            getBind().imageView2.layoutParams = layoutParams

            layoutParams = getBind().imageView3.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftToLeft = -1
            layoutParams.rightToRight = -1
            layoutParams.leftToRight = R.id.menu_anchor
            getBind().imageView3.layoutParams = layoutParams

            layoutParams = getBind().viewerList.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftToLeft = -1
            layoutParams.rightToRight = -1
            layoutParams.leftToRight = R.id.menu_anchor
            getBind().viewerList.layoutParams = layoutParams
        } else {
            val layoutParams = getBind().seatLayout.layoutParams as ConstraintLayout.LayoutParams
            val scaledHeight = AndroidUtils.getScreenHeight(this)
            layoutParams.bottomMargin = (scaledHeight * 0.33).toInt()
            layoutParams.rightMargin = getDimen(R.dimen.head_margin_end)
            getBind().seatLayout.layoutParams = layoutParams
            getBind().seatLayout.visibility = View.GONE
        }
    }

    /**
     * Three cases by the user at mSeatIndex: empty seat, the local user, or someone else; each
     * sets the owner info, footers, seat flag and timers to match.
     */
    fun updatePlayUser(result: DeviceUserBaseBean) {
        val gameUserBean = result.getPlayUserBean(mSeatIndex)
        // Empty seat: owner info is cleared, the exit countdown starts unlimited, any running seat
        // timer stops and pending state is reset.
        if (gameUserBean == null || gameUserBean.userId.isNullOrEmpty()) {
            GameRoomSocket.getInstance().setOwnerInfo(null, null, null)
            getBind().playerMsgView.setPlayUser(gameUserBean)
            getBind().footerLeft.visibility = View.INVISIBLE
            getBind().footerRight.visibility = View.VISIBLE
            getBind().refresh3.isSelected = false
            getBind().refresh2.visibility = View.INVISIBLE
            getBind().imageView13.visibility = View.INVISIBLE
            getBind().linearLayout1.visibility = View.INVISIBLE
            showExitLayout(0)
            stopTimerUi()
            resetPendingState()
        } else if (TextUtils.equals(gameUserBean.userId, App.getAppConfig().userId)) {
            GameRoomSocket.getInstance().setOwnerInfo(gameUserBean.userId, gameUserBean.userNick, gameUserBean.userImage)
            getBind().playerMsgView.setPlayUser(gameUserBean)
            getBind().footerLeft.visibility = View.INVISIBLE
            getBind().footerRight.visibility = View.INVISIBLE
            getBind().refresh3.isSelected = true
            // refresh2 shows only when cardIdOther is non-zero.
            getBind().refresh2.visibility = if (gameUserBean.cardIdOther == 0) View.INVISIBLE else View.VISIBLE
            getBind().imageView13.visibility = View.VISIBLE
            getBind().linearLayout1.visibility = View.VISIBLE
            hideExitLayout()
            startTimerIfNeeded()
        } else {
            GameRoomSocket.getInstance().setOwnerInfo(gameUserBean.userId, gameUserBean.userNick, gameUserBean.userImage)
            getBind().playerMsgView.setPlayUser(gameUserBean)
            getBind().footerLeft.visibility = View.VISIBLE
            getBind().footerRight.visibility = View.INVISIBLE
            getBind().refresh3.isSelected = false
            getBind().refresh2.visibility = if (gameUserBean.cardIdOther == 0) View.INVISIBLE else View.VISIBLE
            getBind().imageView13.visibility = View.INVISIBLE
            getBind().linearLayout1.visibility = View.INVISIBLE
            showExitLayout(gameUserBean.cardIdOther)
            stopTimerUi()
        }
    }

    /**
     * refreshView2 shows coins and refreshView1 the score.
     */
    fun updateCoins(coinTxt: String?, scoreTxt: String?) {
        getBind().refreshView2.showText(coinTxt)
        getBind().refreshView1.showText(scoreTxt)
    }

    /**
     * On ret 1 a non-empty mac that differs from the socket's mac is rejected with a toast; an
     * empty mac passes. On success the seat view is refreshed and the countdown limited; 1004 only
     * refreshes the seat.
     */
    fun onBindResult(result: DeviceUserBaseBean) {
        when (result.ret) {
            1 -> {
                if (TextUtils.isEmpty(result.mac).not() && TextUtils.equals(result.mac, GameRoomSocket.getInstance().getMac()).not()) {
                    showToastMessage(getString(R.string.tip_mac_mismatch))
                    return
                }
                updatePlayUser(result)
                getBind().avatarGroup.limitCountdown()
            }

            1004 -> updatePlayUser(result)
        }
    }

    /**
     * Synchronized on the activity, so overrides run one at a time.
     */
    @Synchronized
    open fun onDelayedShowAction(betTimeMax: Int) {}

    /**
     * True only while refresh3 is selected, which updatePlayUser sets for the local user and
     * initView clears.
     */
    fun isSeated(): Boolean {
        return getBind().refresh3.isSelected
    }

    /**
     * Starts the countdown only when the layout is not yet visible, so repeated calls do not
     * restart it; a non-zero isBind limits the remaining time on every call.
     */
    fun showExitLayout(isBind: Int) {
        if (getBind().exitGameLayout.visibility != View.VISIBLE) {
            getBind().exitGameLayout.visibility = View.VISIBLE
            getBind().exitGameLayout.start()
        }
        if (isBind != 0) {
            getBind().exitGameLayout.limitRemaining()
        }
    }

    private fun hideExitLayout() {
        if (getBind().exitGameLayout.visibility == View.VISIBLE) {
            getBind().exitGameLayout.visibility = View.INVISIBLE
            getBind().exitGameLayout.stopTimer()
        }
    }

    /**
     * Stops the exit countdown but leaves the layout visible.
     */
    fun exitTimerStop() {
        if (getBind().exitGameLayout.visibility == View.VISIBLE) {
            getBind().exitGameLayout.stopTimer()
        }
    }

    /**
     * Closed leaves only imageView8 visible; open shows all action buttons, with imageView12 kept
     * hidden for game types 20 and 25.
     */
    private fun updateMicState(isOpen: Boolean) {
        getBind().imageView5.isSelected = isOpen
        if (isOpen.not()) {
            getBind().imageView8.visibility = View.VISIBLE
            getBind().imageView9.visibility = View.GONE
            getBind().imageView11.visibility = View.GONE
            getBind().imageView7.visibility = View.GONE
            getBind().imageView12.visibility = View.GONE
            ImageLoader.loadResource(getBind().imageView5, R.drawable.ic_panel_closed)
        } else {
            getBind().imageView8.visibility = View.VISIBLE
            getBind().imageView9.visibility = View.VISIBLE
            getBind().imageView11.visibility = View.VISIBLE
            getBind().imageView7.visibility = View.VISIBLE
            if (GameRoomSocket.getInstance().getGameType() != 20
                && GameRoomSocket.getInstance().getGameType() != 25
            ) {
                getBind().imageView12.visibility = View.VISIBLE
            } else {
                getBind().imageView12.visibility = View.GONE
            }
            ImageLoader.loadResource(getBind().imageView5, R.drawable.ic_panel_opened)
        }
    }

    /**
     * The dialog is built once with the score at that moment, so later changes to mScore do not
     * reach it.
     */
    private fun showGunpowderDialog() {
        if (mGunpowderDialog == null) {
            val score = if (mScore.isNullOrEmpty()) "0" else mScore
            mGunpowderDialog = GunpowderDialog(this, score, object : GunpowderSelectListener {
                // Sends the chosen value as text together with the seat index.
                override fun onTypeSelected(twoOrFourGunpowder: Int) {
                    val transferRequest = GameRequestBuilder.buildPowderCoinRequest(
                        mSeatIndex, twoOrFourGunpowder.toString()
                    )
                    GameRoomSocket.getInstance().send(transferRequest)
                }
            })
        }
        mGunpowderDialog?.showIfHidden()
    }

    /**
     * true always resets the countdown; false resets it only while the state is 0.
     */
    fun updateTimerState(showTimer: Boolean) {
        if (showTimer) {
            getBind().avatarGroup.resetCountdown()
        } else if (getBind().avatarGroup.getState() == 0) {
            getBind().avatarGroup.resetCountdown()
        }
    }

    /**
     * Acts only while the seat timer is marked running; state is set to 0 first so the following
     * updateTimerState(false) does reset.
     */
    fun stopTimerUi() {
        if (getBind().avatarGroup.isExitSelected()) {
            getBind().avatarGroup.setState(0)
            updateTimerState(false)
            getBind().panelLayout.visibility = View.INVISIBLE
            getBind().avatarGroup.setExitSelected(false)
            getBind().avatarGroup.stopTimer()
        }
    }

    /**
     * Seated users stay; a user who is not seated leaves when the exit countdown ends unless they
     * are admin.
     */
    fun onExitTimerStop() {
        hideExitLayout()
        if (isSeated()) {
            return
        }
        if (!App.getAppConfig().isAdmin) {
            finish()
        }
    }

    open fun openGameDialog() {
        showGameDialog(0)
    }

    open fun onGameDismiss() {}

    /**
     * Builds the deposit dialog once, with onGameDismiss as its dismiss callback. When it is not
     * showing, select 1 opens its second tab, 6 its fourth, and any other value reloads it; the
     * countdown is reset first while in state 0.
     */
    @Synchronized
    open fun showGameDialog(select: Int) {
        if (mDepositDialog == null) {
            mDepositDialog = GameDepositDialog(this, false, getGameName(), sessionCode).apply {
                    setOnDismissListener { onGameDismiss() }
                }
        }

        if (mDepositDialog != null && mDepositDialog!!.isShowing.not()) {
            updateTimerState(false)
            when (select) {
                1 -> mDepositDialog?.selectTab2()
                6 -> mDepositDialog?.selectTab4()
                else -> mDepositDialog?.resetAndLoad()
            }
        }
    }

    private fun showDepositOnRefill() {
        showGameDialog(6)
    }

    open fun onMessageChanged(message: String?) {}

    /**
     * Does nothing unless something is pending; after clearing, state 0 sends an empty message,
     * otherwise the last message.
     */
    private fun resetPendingState() {
        if (mPendingState == 0) {
            return
        }
        mPendingState = 0
        if (getBind().avatarGroup.getState() == 0) {
            onMessageChanged("")
        } else {
            onMessageChanged(mLastMessage)
        }
    }

    fun clearPendingState() {
        if (mPendingState != 0) {
            mPendingState = 0
        }
    }

    /**
     * Only game types 20 and 25 use the seat row; the first three users of avatarGroup fill the
     * three pairs of avatar views in order.
     */
    fun updateSeatAvatars() {
        if (GameRoomSocket.getInstance().getGameType() == 20
            || GameRoomSocket.getInstance().getGameType() == 25
        ) {
            if (getBind().seatLayout.visibility != View.VISIBLE) {
                getBind().seatLayout.visibility = View.VISIBLE
            }
            var bean = getBind().avatarGroup.getUserAt(0)
            var image = getBind().seat1Avatar
            var clothes = getBind().seat2Avatar
            setHeadAvatar(bean, image, clothes)

            bean = getBind().avatarGroup.getUserAt(1)
            image = getBind().seat3Avatar
            clothes = getBind().seat4Avatar
            setHeadAvatar(bean, image, clothes)

            bean = getBind().avatarGroup.getUserAt(2)
            image = getBind().seat5Avatar
            clothes = getBind().seat6Avatar
            setHeadAvatar(bean, image, clothes)
        }
    }

    /**
     * An empty user hides both views; headwear 0 hides the overlay, otherwise the value is loaded
     * as a drawable resource.
     */
    private fun setHeadAvatar(bean: DeviceUserBean?, image: CircleImageView, clothes: CircleImageView) {
        if (bean == null || bean.userId.isNullOrEmpty()) {
            image.visibility = View.INVISIBLE
            clothes.visibility = View.INVISIBLE
        } else {
            image.visibility = View.VISIBLE
            ImageLoader.loadImage(image, bean.userImage, R.drawable.default_head, R.drawable.default_head)
            if (bean.mHeadWear == 0) {
                clothes.visibility = View.INVISIBLE
            } else {
                clothes.visibility = View.VISIBLE
                ImageLoader.loadResource(clothes, bean.mHeadWear)
            }
        }
    }

    /**
     * Confirming leaves only when isOpen passes, running showDelayed(1); otherwise the dialog
     * stays open. Cancelling restarts the seat timer if it is not running. Only state 0 shows the
     * dialog.
     */
    @Synchronized
    private fun showConfirmDialog(state: Int) {
        if (mConfirmDialog == null) {
            mConfirmDialog = ConfirmDialog(this, { dialog ->
                if (isOpen()) {
                    showDelayed(1)
                    dialog?.dismiss()
                }
            }, { dialog ->
                startTimerIfNeeded()
                dialog?.dismiss()
            })
        }
        if (state == 0) {
            if (mConfirmDialog != null && mConfirmDialog!!.isShowing.not()) {
                mConfirmDialog?.showConfirm()
            }
        }
    }

    /**
     * Runs only when the timer is not already running. State 1 uses mBetCount as max with the
     * panel shown, state 2 uses mBetCount with the panel hidden, state 0 uses 360 with the panel
     * shown; any other state keeps the current max.
     */
    private fun startTimerIfNeeded() {
        if (getBind().avatarGroup.isExitSelected().not()) {
            when (getBind().avatarGroup.getState()) {
                1 -> {
                    getBind().panelLayout.visibility = View.VISIBLE
                    getBind().avatarGroup.setMax(mBetCount)
                }

                2 -> {
                    getBind().panelLayout.visibility = View.INVISIBLE
                    getBind().avatarGroup.setMax(mBetCount)
                }

                0 -> {
                    getBind().panelLayout.visibility = View.VISIBLE
                    getBind().avatarGroup.setMax(360)
                }
            }
            // Reset so the next start in state 1 or 2 gets 0 unless mBetCount is set again.
            mBetCount = 0
            updateTimerState(true)
            getBind().avatarGroup.setExitSelected(true)
            getBind().avatarGroup.startTimer()
        }
    }

    /**
     * A 20-step countdown, then a stage-0 round and, one second later, the hook with 3.
     */
    private fun startCountdown() {
        getBind().avatarGroup.setMax(20)
        updateTimerState(true)
        showDelayed(3)
    }

    private fun resumeTimerState() {
        updateTimerState(true)
    }

    private fun restartCountdown() {
        startCountdown()
    }

    /**
     * Starts a stage-0 round right away and calls the hook one second later; confirmation passes
     * 1, startCountdown passes 3.
     */
    @Synchronized
    private fun showDelayed(betTimeMax: Int) {
        showLoading2()
        startNewRound(0)
        // Posted on a view so the callback runs on the main thread.
        getBind().refresh1.postDelayed({ delayedShow(betTimeMax) }, 1000)
    }

    private fun delayedShow(betTimeMax: Int) {
        hideLoading2()
        onDelayedShowAction(betTimeMax)
    }

    open fun onImageSaved(frameFile: File?) {}

    /**
     * Builds the deposit dialog's name from the game type with mScore appended; any type other
     * than 13, 19, 20 or 25 gives an empty string.
     */
    private fun getGameName(): String {
        val gameName = when (GameRoomSocket.getInstance().getGameType()) {
            13 -> "游戏_三佛大爆走_$mScore"
            20 -> "游戏_三佛大爆走2_$mScore"
            19 -> "游戏_西游大召唤_$mScore"
            25 -> "游戏_三藏消石记_$mScore"
            else -> ""
        }
        return gameName
    }

    /**
     * Luban skips compression for files under 100 KB; on error the uncompressed file is still
     * passed on, so onImageSaved runs either way.
     */
    private fun compressAndSave(frameFile: String) {
        Luban.with(this)
            .ignoreBy(100)
            .load(frameFile)
            .setCompressListener(object : OnCompressListener {
                override fun onError(e: Throwable) {
                    onImageSaved(File(frameFile))
                }

                override fun onStart() {}

                override fun onSuccess(file: File) {
                    onImageSaved(file)
                }
            }).launch()
    }

    /**
     * Clears the capture flag, sets the stage and names the screenshot userId_millis, e.g.
     * "42_1234"; registering the listener again lets the next frame be captured.
     */
    fun startNewRound(betTimeMax: Int) {
        mIsShowLoading2 = 0
        mStage = betTimeMax
        val s = "%1s_%2s".format(App.getAppConfig().userId, System.currentTimeMillis().toString())
        mScreenshotName = s
        registerFrameListener()
    }

    /**
     * Removing first keeps the activity registered only once; a failed removal is logged and
     * registration continues.
     */
    private fun registerFrameListener() {
        try {
            getBind().remoteVideo.removeFrameListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Scale 1f asks for full-size frames.
        getBind().remoteVideo.addFrameListener(this, 1f)
    }

    /**
     * Arrives off the main thread; the flag is set before saving so only the first frame of a
     * round is processed, and an empty path skips compression and onImageSaved.
     */
    override fun onFrame(bitmap: Bitmap?) {
        if (mIsShowLoading2 == 0) {
            mIsShowLoading2 = 1
            try {
                val path = AndroidUtils.saveBitmap(this, mScreenshotName, bitmap, getBind().contentLayout)
                if (TextUtils.isEmpty(path).not()) {
                    compressAndSave(path)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Listener removal is posted to the UI thread.
                this@SfdbzBaseActivity.runOnUiThread { removeFrameListenerSafely() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun removeFrameListenerSafely() {
        // The binding may already be null when this posted call runs after onDestroy.
        mBinding?.remoteVideo?.removeFrameListener(this)
    }

    /**
     * Audio starts on for the special app type; otherwise it follows the musicOn setting.
     */
    fun startSfuRoom(deviceLitBean: DeviceLitBean) {
        ConferenceSession.getInstance().start(
            getBind().remoteVideo,
            if (App.getAppConfig().isSpecialAppType()) true else App.getAppConfig().musicOn,
            deviceLitBean.mSfuIp,
            deviceLitBean.mSfuName,
            deviceLitBean.mSfuPwd,
            deviceLitBean.mSfuTokenUrl,
            sfuToken
        )
    }

    /**
     * While seated, back asks for confirmation instead of leaving.
     */
    override fun onBackPressed() {
        if (isSeated()) {
            onBackAction()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Plays only when effects are enabled in the app config.
     */
    fun playSoundOn() {
        if (App.getAppConfig().effectOn) {
            soundPlayer?.playSecond()
        }
    }

    /**
     * Plays only when the mic flag is set in the app config.
     */
    fun playSoundOff() {
        if (App.getAppConfig().micOn) {
            soundPlayer?.playFirst()
        }
    }

    /**
     * Timers and widget resources are released while the binding still exists; dialogs are
     * destroyed after super.onDestroy.
     */
    override fun onDestroy() {
        soundPlayer?.release()
        if (mBinding != null) {
            getBind().exitGameLayout.stopTimer()
            getBind().avatarGroup.stopTimer()
            getBind().netImage.release()
            getBind().gameIdTime.release()
        }
        mBinding = null
        super.onDestroy()
        mConfirmDialog?.onDestroy()
        mScoreDialog?.onDestroy()
        mLoseDialog?.onDestroy()
        mDareDialog?.onDestroy()
        mDareResultDialog?.onDestroy()
        mDuelStarDialog?.onDestroy()
        mDepositDialog?.onDestroy()
        mSettingDialog?.onDestroy()
        mGunpowderDialog?.onDestroy()
        mCoinDialog?.onDestroy()
    }

    @Synchronized
    private fun showWebPage(url: String) {
        // Builds a new dialog on every call.
        WebDialog(this).loadUrl(url)
    }

    @Synchronized
    private fun showFeedbackDialog() {
        // Sends game type, mac, room id, session code and seat so the feedback is tied to this
        // room.
        GameFeedbackDialog(this).showFeedbackDialog(
            GameRoomSocket.getInstance().getGameType(),
            GameRoomSocket.getInstance().getMac(),
            GameRoomSocket.getInstance().getRoomIdString(),
            sessionCode,
            mSeatIndex.toString()
        )
    }

    @Synchronized
    fun showSettingDialog() {
        if (mSettingDialog == null) {
            // Created once; its callback applies the chosen audio options and dismisses it.
            mSettingDialog =
                GameSettingDialog(this, false) { dialog, music, effect, music2 ->
                    applyAudioOptions(music, effect, music2)
                    dialog?.dismiss()
                }
        }
        if (mSettingDialog?.isShowing == false) {
            mSettingDialog?.display()
        }
    }

    /**
     * Ignored once finishing. Any open leave confirmation is closed first. dareFlag 1 shows the
     * dare dialog and 2 the dare result; otherwise an empty score is ignored, a score above 0 such
     * as "12.5" shows a win and "0" or "-3" shows a loss.
     */
    fun showScoreCoin(scoreCoinValue: ScoreCoinBean) {
        if (isFinishing) {
            return
        }
        if (mConfirmDialog != null && mConfirmDialog!!.isShowing) {
            mConfirmDialog?.dismiss()
        }

        // The listener is bound only when the dialog is created, so it reads the latest dare
        // result stored here.
        if (scoreCoinValue.dareFlag == 1) {
            mDareScoreCoin = scoreCoinValue
            if (mDareDialog == null) {
                mDareDialog = DareDialog(
                    this,
                    { showCoinDialog(mDareScoreCoin ?: scoreCoinValue) })
            }
            if (mDareDialog != null && mDareDialog!!.isShowing.not()) {
                mDareDialog?.showDare()
            }
            return
        }
        if (scoreCoinValue.dareFlag == 2) {
            if (mDareResultDialog == null) {
                mDareResultDialog = DareResultDialog(this)
            }
            if (mDareResultDialog != null && mDareResultDialog!!.isShowing.not()) {
                mDareResultDialog?.showDareResult()
            }
            return
        }
        if (TextUtils.isEmpty(scoreCoinValue.score)) {
            return
        }

        val value = DecimalUtils.parseDouble(scoreCoinValue.score, 0)
        if (value > 0.0) {
            if (mScoreDialog == null) {
                mScoreDialog = ScoreDialog(this, null) { dialog ->
                    dialog?.dismiss()
                }
            }
            if (mScoreDialog != null && mScoreDialog!!.isShowing.not()) {
                mScoreDialog?.showWin(scoreCoinValue.score)
            }
        } else {
            if (mLoseDialog == null) {
                mLoseDialog = LoseDialog(this, null) { dialog ->
                    dialog.dismiss()
                }
            }
            if (mLoseDialog != null && mLoseDialog!!.isShowing.not()) {
                mLoseDialog?.showLose()
            }
        }
    }

    private fun showCoinDialog(scoreCoinValue: ScoreCoinBean) {
        if (mDuelStarDialog == null) {
            // Stopping the duel dialog closes it and finishes the activity.
            mDuelStarDialog = DuelStarDialog(this, 1,
                object : DuelStarDialog.StopListener {
                    override fun onStop(dialog: DuelStarDialog) {
                        dialog.dismiss()
                        if (!isFinishing) {
                            finish()
                        }
                    }
                })
        }
        if (mDuelStarDialog != null && mDuelStarDialog!!.isShowing.not()) {
            mDuelStarDialog?.showScore(scoreCoinValue)
        }
    }

    @Synchronized
    private fun showCoinConfirm() {
        if (mCoinDialog == null) {
            mCoinDialog = CoinDialog(this, object : CoinDialog.ResetListener {
                override fun onConfirm(dialog: CoinDialog) {
                    dialog.dismiss()
                    startCountdown()
                }

                override fun onCancel(dialog: CoinDialog) {
                    updateTimerState(false)
                    dialog.dismiss()
                }
            })
        }
        if (mCoinDialog != null && mCoinDialog!!.isShowing.not()) {
            mCoinDialog?.showReset()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses netImage while in the background; onResume resumes it.
        getBind().netImage.pause()
        // Settings and gunpowder dialogs are closed on pause and are reopened only by user action.
        if (mSettingDialog != null && mSettingDialog!!.isShowing) {
            mSettingDialog?.dismiss()
        }
        if (mGunpowderDialog != null && mGunpowderDialog!!.isShowing) {
            mGunpowderDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        getBind().netImage.resume()
    }
}
