/*
 * Room screen base that inflates its own binding, wires the seat controls to abstract hooks in
 * initView, and keeps seat, score and timer views in step with socket replies. Replies enter
 * through onMessageUserBase, onMessageUserBaseStrict and updateUser. The first two filter on ret
 * and the machine id before calling onMessageUser, which decides whether this user holds the seat.
 * Video starts through joinRoom, which picks the SFU or the direct WebRTC path by roomId.
 * gamePosition is read lazily by every control and ties the joystick, the long button and the
 * gunpowder request to the current seat.
 */
package com.selrivel.mwbox.ui.game.mgc.gamereward

import android.text.TextUtils
import android.view.View
import app.base.BasePresenter
import app.request.GameRoomSocket
import app.request.VideoWebRtc
import app.dialog.ShareDialog
import app.util.AndroidUtils
import app.util.SoundPlayer
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.bean.game.DeviceLitBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.databinding.ActivityGameMgcshjBinding
import com.selrivel.mwbox.ui.game.mgc.MgcRoomBaseActivity
import com.selrivel.mwbox.widget.MgcLongImageView
import lottery.dialog.LotteryDialog
import java.io.File

/**
 * Room base of MgcShjActivity (game type 15): the ActivityGameMgcshjBinding
 * screen on top of the live layer of LiveBaseActivity, the seat/score state the socket events
 * update, and the hooks the subclass answers with presenter calls.
 */
abstract class MgcShjBaseActivity<P : BasePresenter<*>> : MgcRoomBaseActivity<P>() {
    /**
     * Set in getLayoutView and cleared after onDestroy; outside that window requireBinding throws
     * a NullPointerException.
     */
    var binding: ActivityGameMgcshjBinding? = null

    fun requireBinding(): ActivityGameMgcshjBinding {
        return binding!!
    }

    var soundPlayer: SoundPlayer? = null

    var serviceStreamUrl: String? = null//拉流地址
    var streamUrl: String? = null//SDP
    var roomId: String? = null//sfu房间，没有就为空
    /**
     * -1 means no seat position; the long button and the team button ignore taps while it is -1.
     */
    var gamePosition = -1
    /**
     * resetState puts this back to 1.
     */
    var quick = 1
    var gameName: String? = null
    var tzTime = 0
    var tzCoin: String? = null
    var score: String? = null
    var roomType = 0
    //0游戏倒计时  1挑战倒计时
    var longEventState = 0
    private var roomKey: String? = null
    private var gameType = 0
    /**
     * Remembers whether this user held the seat at the last user event, so onMessageUser can
     * detect a change.
     */
    private var anchorSeated = false

    var shareDialog: LotteryDialog? = null
    var luckyDialog: ShareDialog? = null

    abstract fun checkLiveStreaming()
    abstract fun onBannerToggle(refresh: Boolean)
    abstract fun onGameDialogShow(open: Boolean)
    abstract fun onSuperCardRequest(auto: Boolean)
    abstract fun onGiftListRequest(refresh: Boolean)
    abstract fun onAngleChanged(angle: Int, stop: Boolean, seat: Int)
    abstract fun onNeedRecharge()
    abstract fun onVideoText(data: String?)
    abstract fun onTeamChanged()
    abstract fun onHook()
    abstract fun onGameRefresh()
    abstract fun onGameDialogShowCheck()
    abstract fun showImagePath(file: File?)
    abstract fun onStateChanged(state: Int)
    abstract fun onPauseTimer()
    abstract fun onLongEvent(seat: Int, action: Int)
    abstract fun onGameStart()
    abstract fun onTickEnd()
    abstract fun onPlayerDismiss()
    abstract fun clearCaches()

    override fun getLayoutView(): View {
        // initView reaches views through requireBinding, so this inflation has to happen before
        // it.
        binding = ActivityGameMgcshjBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun initView() {
        super.initView()
        shareDialog = LotteryDialog(this)
        luckyDialog = ShareDialog(this)
        // Countdown ends drive hooks: the exit countdown calls onHook, and the game timer calls
        // onGameRefresh.
        requireBinding().exitGameLayout.setStopTimerListener(this::onHook)
        requireBinding().timeTextView.setStopTimerListener(this::onGameRefresh)
        requireBinding().gameHeadView.setCardView(requireBinding().frameLayout2)
        // The lambda reads gamePosition on each stick event, so a seat change needs no rebinding.
        bindJoystick(requireBinding().joystickView) { code, stop -> onAngleChanged(code, stop, gamePosition) }
        // the seat's controls, as in the mgc/mgc room: "nP上机" takes the seat, the long button
        // shoots on a tap, launches while held (auto launch) and stops on release (stopEx), the
        // exit prompt settles, the gunpowder button adds time
        requireBinding().refreshView30.setOnClickListener {
            if (!AndroidUtils.isFastClickLong()) onGameRefresh()
        }
        // Actions passed to onLongEvent are 1 on press, 2 on release and 0 on a tap; isEnable is
        // not consulted.
        requireBinding().mgcLongImageView.setOnGameLongEventListener(object : MgcLongImageView.LongEventListener {
            override fun onTick() {}

            override fun onPress(isEnable: Boolean) {
                if (gamePosition != -1) onLongEvent(gamePosition, 1)
            }

            override fun onRelease(isEnable: Boolean) {
                if (gamePosition != -1) onLongEvent(gamePosition, 2)
            }

            override fun onClick(isEnable: Boolean) {
                if (gamePosition != -1) onLongEvent(gamePosition, 0)
            }
        })
        requireBinding().refreshView23.setOnClickListener {
            // The exit prompt's delayed settle reaches onStateChanged with down type 1.
            if (!AndroidUtils.isFastClick()) showExitConfirm(requireBinding().timeTextView) { onStateChanged(it) }
        }
        requireBinding().linearLayout4.setOnClickListener {
            if (gamePosition != -1 && !AndroidUtils.isFastClick()) onTeamChanged()
        }
    }

    fun isRtcMode(): Boolean {
        // A null or empty roomId selects direct WebRTC in joinRoom.
        return !TextUtils.isEmpty(roomId)
    }

    /**
     * With an SFU room id, playback goes through the SFU client. Otherwise WebRTC starts on the
     * renderer and the offer it creates goes to onVideoText.
     */
    fun joinRoom(device: DeviceLitBean) {
        if (isRtcMode()) {
            owt.conference.ConferenceSession.getInstance().start(
                requireBinding().surfaceViewRenderer, App.getAppConfig().microphoneOn,
                device.mSfuIp, device.mSfuName, device.mSfuPwd, device.mSfuTokenUrl, roomId
            )
        } else {
            // Direct WebRTC starts 100 ms later on the renderer's handler, and start registers the
            // offer callback before initAsync runs.
            requireBinding().surfaceViewRenderer.postDelayed({
                VideoWebRtc.getInstance().start(
                    App.getAppConfig().microphoneOn, requireBinding().surfaceViewRenderer
                ) { sdp -> onVideoText(sdp) }
                VideoWebRtc.getInstance().initAsync(this)
            }, 100)
        }
    }

    fun isAnchorSeated(): Boolean {
        return anchorSeated
    }

    /**
     * Gunpowder choice for extra time; the choice goes to the room and the waiting dialog stays
     * until the 1006 result arrives.
     */
    fun showWaitDialog() {
        // gamePosition is captured by a lambda and read when a type is picked; score only matters
        // on the first call, when the dialog is built.
        showGunpowderChoice({ gamePosition }, score)
    }

    fun updateScore(score: String?, coin: String?) {
        // Only the coin value is displayed here.
        requireBinding().refreshView22.setSpannableText(coin)
    }

    fun updateScore(bean: ScoreCoinBean) {
        updateScore(bean.totalScore, bean.coin)
    }

    /**
     * A result for another machine is refused with a toast; otherwise the waiting dialog closes.
     */
    fun showScoreDialog(bean: ScoreCoinBean) {
        // An empty mac counts as this machine. Example: mac "A" while the socket's roomName is "B"
        // gives a toast and leaves the waiting dialog up.
        if (!TextUtils.isEmpty(bean.mac) && !TextUtils.equals(bean.mac, GameRoomSocket.getInstance().roomName)) {
            showToast(getString(R.string.c4))
            return
        }
        if (waitingDialog?.isShowing == true) {
            waitingDialog?.dismiss()
        }
    }

    fun loadCard(cardId: Int) {
        // Shows and starts the exit countdown a non-holder sees; its end calls onHook.
        requireBinding().exitGameLayout.visibility = View.VISIBLE
        requireBinding().exitGameLayout.start()
    }

    fun hideTimerView() {
        requireBinding().exitGameLayout.stopTimer()
        requireBinding().exitGameLayout.visibility = View.GONE
    }

    fun resetState() {
        quick = 1
    }

    fun getRoomKey(): String? {
        return roomKey
    }

    fun getGameType(): Int {
        return gameType
    }

    /** Upload done (contract view): the compressed capture caches go. */
    fun onUploadFinished() {
        clearCaches()
    }

    fun dismissDialogs() {
        dismissGunpowderChoice()
    }

    /**
     * Seat state of this room from a user event: who holds the seat, the joystick and countdown
     * for the holder, the exit countdown for anyone else.
     */
    fun onMessageUser(bean: DeviceUserBaseBean, what: Int) {
        // Visitors refresh on every event, whatever the seat state.
        requireBinding().visitorLayout.showVisitors(bean.mRoomInfo)
        // A null user means nobody holds this seat position.
        val user = bean.getPlayUserBean(gamePosition)
        if (user == null) {
            // With the seat empty, the owner info is cleared and the controls and countdowns go
            // away.
            GameRoomSocket.getInstance().setOwnerInfo(null, null, null)
            anchorSeated = false
            requireBinding().joystickView.visibility = View.GONE
            requireBinding().gameHeadView.setCardId(0)
            // The team view's timer resumes only if the view was showing when the seat emptied.
            if (requireBinding().gameTeamView.visibility == View.VISIBLE) {
                requireBinding().gameTeamView.visibility = View.GONE
                requireBinding().gameTeamView.resumeTimer()
            }
            hideTimerView()
            requireBinding().timeTextView.setCounting(false)
        } else {
            GameRoomSocket.getInstance().setOwnerInfo(user.userId, user.userNick, user.userImage)
            // The old flag is kept so onGameStart fires only on a change from not seated to
            // seated. Two events in a row with this user's id call it once, and losing the seat
            // then regaining it calls it again.
            val wasSeated = anchorSeated
            // A null or empty userId never counts as this user.
            anchorSeated = !TextUtils.isEmpty(user.userId) && TextUtils.equals(user.userId, App.getAppConfig().userId)
            if (anchorSeated && !wasSeated) {
                // the seat just became this player's: the game starts (hasten)
                onGameStart()
            }
            requireBinding().gameHeadView.setCardId(user.cardIdOther)
            if (anchorSeated) {
                requireBinding().joystickView.visibility = View.VISIBLE
                hideTimerView()
                requireBinding().timeTextView.setCounting(true)
            } else {
                requireBinding().joystickView.visibility = View.GONE
                loadCard(user.cardIdOther)
                requireBinding().timeTextView.setCounting(false)
            }
        }
    }

    /** Seat reply (1002): applied when it is for this machine. */
    fun onMessageUserBase(bean: DeviceUserBaseBean, what: Int) {
        // ret 1 is applied only for this machine or an empty mac, and ret 1004 is applied with no
        // machine check; any other ret is ignored.
        if (bean.ret == 1) {
            if (!TextUtils.isEmpty(bean.mac) && !TextUtils.equals(bean.mac, GameRoomSocket.getInstance().roomName)) {
                showToast(getString(R.string.c4))
            } else {
                onMessageUser(bean, what)
            }
        } else if (bean.ret == 1004) {
            onMessageUser(bean, what)
        }
    }

    /** Room entry (1003): seat state, balance and team countdown on success. */
    fun onMessageUserBaseStrict(bean: DeviceUserBaseBean, what: Int) {
        // Only ret 1 updates the balance. 1004 refreshes the seat alone, 1002 and 1003 only toast,
        // and other values do nothing.
        when (bean.ret) {
            1 -> {
                onMessageUser(bean, what)
                updateScore(bean.totalScore, bean.coin)
                // The team countdown is set only when both the server time and the team end time
                // are non-zero.
                if (bean.sysTime != 0L && bean.teamEndTime != 0L) {
                    requireBinding().gameTeamView.setTeam(bean)
                }
            }
            1002 -> showToast(getString(R.string.j4))
            1003 -> showToast(getString(R.string.W3))
            1004 -> onMessageUser(bean, what)
        }
    }

    /** All players of the room (1007). */
    fun updateUser(bean: DeviceUserBaseBean) {
        requireBinding().gamePView.setPHeadView(bean.playInfo)
        requireBinding().gameHeadView.showUsers(bean.roomInfo, bean.roomNum)
    }

    override fun onDestroy() {
        // Teardown is in a try block so super.onDestroy always runs. binding is cleared only after
        // it, so the base teardown can still reach views, and requireBinding throws from then on.
        try {
            shareDialog?.onDestroy()
            luckyDialog?.onDestroy()
            binding?.let {
                it.nofFrameLayout.release()
                it.timeTextView.release()
                it.dateTextView.release()
                it.mgcAutoView.release()
                it.exitGameLayout.release()
                it.visitorLayout.release()
                it.gxGameLayout.release()
                it.buffLayout.release()
                it.gameTeamView.pauseTimer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
        binding = null
    }
}
