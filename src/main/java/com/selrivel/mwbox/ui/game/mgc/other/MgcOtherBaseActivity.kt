/*
 * Room screen base that inflates its binding, binds the seat controls to abstract hooks, and keeps
 * seat, coin and timer views in step with socket replies. handleDeviceUserBase and
 * handleDeviceUser filter on ret and the machine id before calling showDeviceUser, which decides
 * whether this user holds the seat. handleDeviceUserInfo lists the players. joinRtcRoom picks the
 * SFU or the direct WebRTC path by sfuRoomId. seatIndex is read lazily by every control and ties
 * input to the current seat.
 */
package com.selrivel.mwbox.ui.game.mgc.other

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
import com.selrivel.mwbox.databinding.ActivityGameMgcotherBinding
import com.selrivel.mwbox.ui.game.mgc.MgcRoomBaseActivity
import com.selrivel.mwbox.widget.MgcLongImageKzlnView
import lottery.dialog.LotteryDialog
import java.io.File

/**
 * Room base of MgcOtherActivity (game types 9, 10, 16, 17): the ActivityGameMgcotherBinding
 * screen on top of the live layer of LiveBaseActivity, the seat/score state the socket events
 * update, and the hooks the subclass answers with presenter calls.
 */
abstract class MgcOtherBaseActivity<P : BasePresenter<*>> : MgcRoomBaseActivity<P>() {
    /**
     * Null before getLayoutView and after onDestroy; reading binding in either state throws a
     * NullPointerException.
     */
    var bindingOrNull: ActivityGameMgcotherBinding? = null
    val binding: ActivityGameMgcotherBinding
        get() = bindingOrNull!!

    var gameListener: SoundPlayer? = null

    var roomId: String? = null//拉流地址
    var playerId: String? = null//SDP
    var sfuRoomId: String? = null//sfu房间，没有就为空
    /**
     * -1 means no seat; the long button and the team button do nothing while it is -1.
     */
    var seatIndex = -1
    /**
     * resetPhase sets this back to 1.
     */
    var phaseStep = 1
    var deviceName: String? = null
    var leftTime = 0
    var sessionId: String? = null
    var roomAmount: String? = null
    var roomMode = 0
    //0游戏倒计时  1挑战倒计时
    var timerState = 0
    var snapshotKey: String? = null
    var teamMode = 0
    /**
     * True only when the seat user's id equals the app's user id; it is recomputed on every user
     * event.
     */
    private var seatOwner = false

    var hintDialog: LotteryDialog? = null
    var tipDialog: ShareDialog? = null

    abstract fun onInit()
    abstract fun onMicChange(refresh: Boolean)
    abstract fun onInputToggle(open: Boolean)
    abstract fun onInviteStart(auto: Boolean)
    abstract fun onSeatChanged(refresh: Boolean)
    abstract fun onSeatUpdate(seatIndex: Int, force: Boolean, phaseStep: Int)
    abstract fun onSeatTimeout()
    abstract fun onRtcStatusText(status: String?)
    abstract fun onTeamAction()
    abstract fun onStopTimer()
    abstract fun onLeaveTimer()
    abstract fun onGiftDismissed()
    abstract fun onCompressed(files: File?)
    abstract fun onDelayedStep(phaseStep: Int)
    abstract fun onRefreshTimer()
    abstract fun onTeamStep(phaseStep: Int)

    override fun getLayoutView(): View {
        bindingOrNull = ActivityGameMgcotherBinding.inflate(layoutInflater)
        // initView reads views through binding, so inflation must come first.
        return binding.root
    }

    override fun initView() {
        super.initView()
        hintDialog = LotteryDialog(this)
        tipDialog = ShareDialog(this)
        // The exit countdown's end calls onStopTimer; the game timer's end calls onLeaveTimer, as
        // refreshView30 does.
        binding.exitGameLayout.setStopTimerListener(this::onStopTimer)
        binding.timeTextView.setStopTimerListener(this::onLeaveTimer)
        binding.gameHeadView.setCardView(binding.frameLayout3)
        // seatIndex is read per stick event, so seat changes need no rebinding.
        bindJoystick(binding.joystickView) { code, stop -> onSeatUpdate(code, stop, seatIndex) }
        // the seat's controls, as in the mgc/mgc room: "nP上机" takes the seat, the long button
        // shoots, the exit prompt settles, the gunpowder button adds time
        binding.refreshView30.setOnClickListener {
            // isFastClickLong drops repeated taps before onLeaveTimer.
            if (!AndroidUtils.isFastClickLong()) onLeaveTimer()
        }
        binding.longImageView.setOnGameLongEventListener(object : MgcLongImageKzlnView.KzlnLongEventListener {
            override fun onCycleComplete() {
                // Each finished cycle passes the current seatIndex to onTeamStep.
                if (seatIndex != -1) onTeamStep(seatIndex)
            }

            override fun onEventEnd() {}

            override fun onTick() {
                // Every tick stops the game timer text from counting.
                binding.timeTextView.setCounting(false)
            }
        })
        binding.refreshView23.setOnClickListener {
            // The exit prompt's delayed settle reaches onDelayedStep with down type 1.
            if (!AndroidUtils.isFastClick()) showExitConfirm(binding.timeTextView) { onDelayedStep(it) }
        }
        binding.linearLayout4.setOnClickListener {
            if (seatIndex != -1 && !AndroidUtils.isFastClick()) onTeamAction()
        }
    }

    fun hasSfuRoom(): Boolean {
        // A null or empty sfuRoomId selects the direct WebRTC path.
        return !TextUtils.isEmpty(sfuRoomId)
    }

    /**
     * With an SFU room id, playback goes through the SFU client. Otherwise WebRTC starts on the
     * renderer and the offer it creates goes to onRtcStatusText.
     */
    fun joinRtcRoom(device: DeviceLitBean) {
        if (hasSfuRoom()) {
            owt.conference.ConferenceSession.getInstance().start(
                binding.surfaceViewRenderer, App.getAppConfig().microphoneOn,
                device.mSfuIp, device.mSfuName, device.mSfuPwd, device.mSfuTokenUrl, sfuRoomId
            )
        } else {
            // The direct path waits 100 ms on the renderer's handler, and start registers the
            // offer callback before initAsync.
            binding.surfaceViewRenderer.postDelayed({
                VideoWebRtc.getInstance().start(
                    App.getAppConfig().microphoneOn, binding.surfaceViewRenderer
                ) { sdp -> onRtcStatusText(sdp) }
                VideoWebRtc.getInstance().initAsync(this)
            }, 100)
        }
    }

    fun isSeatOccupiedByMe(): Boolean {
        return seatOwner
    }

    /**
     * Gunpowder choice for extra time; the choice goes to the room and the waiting dialog stays
     * until the 1006 result arrives.
     */
    fun showSelectDialog() {
        // seatIndex is read when a type is picked; roomAmount is used only when the dialog is
        // first built.
        showGunpowderChoice({ seatIndex }, roomAmount)
    }

    fun updateCoin(score: String?, coin: String?) {
        // Only the coin value is displayed.
        binding.refreshView22.setSpannableText(coin)
    }

    fun updateScore(bean: ScoreCoinBean) {
        updateCoin(bean.totalScore, bean.coin)
    }

    /**
     * A result for another machine is refused with a toast; otherwise the waiting dialog closes.
     */
    fun handleScoreCoin(bean: ScoreCoinBean) {
        // An empty mac is taken as this machine; a differing mac gives a toast and keeps the
        // waiting dialog open.
        if (!TextUtils.isEmpty(bean.mac) && !TextUtils.equals(bean.mac, GameRoomSocket.getInstance().roomName)) {
            showToast(getString(R.string.c4))
            return
        }
        if (waitingDialog?.isShowing == true) {
            waitingDialog?.dismiss()
        }
    }

    fun showTimerView(cardId: Int) {
        // Shown to non-holders; its countdown end calls onStopTimer.
        binding.exitGameLayout.visibility = View.VISIBLE
        binding.exitGameLayout.start()
    }

    fun hideTimerView() {
        binding.exitGameLayout.stopTimer()
        binding.exitGameLayout.visibility = View.GONE
    }

    fun resetPhase() {
        phaseStep = 1
    }

    /**
     * Seat state of this room from a user event: who holds the seat, the joystick and countdown
     * for the holder, the exit countdown for anyone else.
     */
    fun showDeviceUser(bean: DeviceUserBaseBean, what: Int) {
        binding.visitorLayout.showVisitors(bean.mRoomInfo)
        // A null user means this seat is empty.
        val user = bean.getPlayUserBean(seatIndex)
        if (user == null) {
            GameRoomSocket.getInstance().setOwnerInfo(null, null, null)
            seatOwner = false
            binding.joystickView.visibility = View.GONE
            binding.gameHeadView.setCardId(0)
            // The team view's timer resumes only if the view was visible.
            if (binding.gameTeamView.visibility == View.VISIBLE) {
                binding.gameTeamView.visibility = View.GONE
                binding.gameTeamView.resumeTimer()
            }
            hideTimerView()
            binding.timeTextView.setCounting(false)
        } else {
            GameRoomSocket.getInstance().setOwnerInfo(user.userId, user.userNick, user.userImage)
            // No earlier value is kept, so no start hook fires here when this user takes the seat.
            seatOwner = !TextUtils.isEmpty(user.userId) && TextUtils.equals(user.userId, App.getAppConfig().userId)
            binding.gameHeadView.setCardId(user.cardIdOther)
            if (seatOwner) {
                binding.joystickView.visibility = View.VISIBLE
                hideTimerView()
                binding.timeTextView.setCounting(true)
            } else {
                binding.joystickView.visibility = View.GONE
                showTimerView(user.cardIdOther)
                binding.timeTextView.setCounting(false)
            }
        }
    }

    /** Seat reply (1002): applied when it is for this machine. */
    fun handleDeviceUserBase(bean: DeviceUserBaseBean, what: Int) {
        // ret 1 applies only for this machine or an empty mac, and 1004 applies without the check;
        // other values are dropped.
        if (bean.ret == 1) {
            if (!TextUtils.isEmpty(bean.mac) && !TextUtils.equals(bean.mac, GameRoomSocket.getInstance().roomName)) {
                showToast(getString(R.string.c4))
            } else {
                showDeviceUser(bean, what)
            }
        } else if (bean.ret == 1004) {
            showDeviceUser(bean, what)
        }
    }

    /** Room entry (1003): seat state, balance and team countdown on success. */
    fun handleDeviceUser(bean: DeviceUserBaseBean, what: Int) {
        // The balance updates only on ret 1. 1004 updates the seat state alone, and 1002 and 1003
        // only toast.
        when (bean.ret) {
            1 -> {
                showDeviceUser(bean, what)
                updateCoin(bean.totalScore, bean.coin)
                // The team countdown needs both times to be non-zero.
                if (bean.sysTime != 0L && bean.teamEndTime != 0L) {
                    binding.gameTeamView.setTeam(bean)
                }
            }
            1002 -> showToast(getString(R.string.j4))
            1003 -> showToast(getString(R.string.W3))
            1004 -> showDeviceUser(bean, what)
        }
    }

    /** All players of the room (1007). */
    fun handleDeviceUserInfo(bean: DeviceUserBaseBean) {
        binding.gamePView.setPHeadView(bean.playInfo)
        binding.gameHeadView.showUsers(bean.roomInfo, bean.roomNum)
    }

    override fun onDestroy() {
        // The try block keeps super.onDestroy running if a release throws. bindingOrNull is
        // cleared after super, so binding throws from then on.
        try {
            hintDialog?.onDestroy()
            tipDialog?.onDestroy()
            bindingOrNull?.let {
                it.nofFrameLayout.release()
                it.timeTextView.release()
                it.dateTextView.release()
                it.autoView.release()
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
        bindingOrNull = null
    }
}
