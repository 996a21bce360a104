/*
 * Drives the screen for one game device: it reads the device passed in the launch intent, gives
 * the room socket that device's seat data, joins the video room, and then reacts to presenter
 * results and EventBus messages. Presenter requests are started here and answered through the View
 * callbacks, which update the binding views, open dialogs or send socket requests built by
 * GameRequestBuilder. Fields set in initView (seatIndex, phaseStep, sessionId, roomAmount,
 * roomMode) are read later by those callbacks. onResume reconnects the socket, resumes media and
 * refreshes data, and onPause stops media and deletes the image cache folders.
 */
package com.selrivel.mwbox.ui.game.mgc.other

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import app.util.AndroidUtils
import app.util.DecimalUtils
import app.util.DeepLinkRouter
import app.util.ImageLoader
import app.util.SoundPlayer
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.bean.card.CardRetBean
import com.selrivel.mwbox.bean.competition.BuffBean
import com.selrivel.mwbox.bean.game.DeviceLitBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.GameGxBean
import com.selrivel.mwbox.bean.game.GameNofBean
import com.selrivel.mwbox.bean.game.GameScoreCoinBean
import com.selrivel.mwbox.bean.game.GiftNewUserBean
import com.selrivel.mwbox.bean.game.LiveInfoBean
import com.selrivel.mwbox.bean.game.MessageBean
import com.selrivel.mwbox.bean.game.MessageLiveBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.bean.game.SdpBean
import com.selrivel.mwbox.bean.sh.ShMsgBean
import com.selrivel.mwbox.bean.task.LotteryNumBean
import dialog.recharge.BuffDialog
import callback.ShjPresenterCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.request.GameRequestBuilder
import app.request.GameRoomSocket
import app.request.VideoWebRtc
import app.cache.CacheCleaner
import java.io.File

class MgcOtherActivity : MgcOtherBaseActivity<GamePresenter>(),
    GameContract.View, ShjPresenterCallback {
    override fun onInit() {
        // Called from onResume, so the live state is checked again each time the screen returns to
        // the foreground.
        presenter.checkLive()
    }

    override fun initData() {
        presenter = GamePresenter()
        // The other methods here call presenter, so they depend on this having run before them.
        presenter.attachView(this)
    }

    override fun initView() {
        super.initView()
        //注册Event事件
        EventBus.getDefault().unregister(this)
        // EventBus throws when a subscriber registers twice, so the unregister just above lets
        // initView run again without failing.
        EventBus.getDefault().register(this)
        gameListener = SoundPlayer(this, R.raw.b, 0, R.raw.c)
        val device =
            intent.getSerializableExtra("device") as DeviceLitBean?

        if (device == null) {
            // Without a device extra, the room fields, socket room data and RTC join below are all
            // skipped, and the fields keep their defaults.
            return
        }
        roomId = device.serviceStreamUrl
        playerId = device.streamUrl
        sfuRoomId = device.roomId
        // -1 means no seat was passed in, and the branch at 92 then falls back to device.seat.
        seatIndex = intent.getIntExtra("gameP", -1)
        phaseStep = intent.getIntExtra("quick", 1)
        deviceName = device.gameName
        leftTime = intent.getIntExtra("tzTime", 0)
        sessionId = intent.getStringExtra("tzCoin")
        roomAmount = device.score
        roomMode = device.roomType
        val money =
            DecimalUtils.multiplyTruncated(device.score, "10", 0)
        binding.refreshView26.setSpannableText(
            String.format(
                getString(R.string.e3),
                money,
                money
            )
        )
        binding.refreshView28.setSpannableText(
            String.format(
                getString(R.string.A4),
                device.gameName,
                device.score
            )
        )
        // INVISIBLE rather than GONE, so refreshView18 keeps its layout space when roomMode is not
        // 0.
        binding.refreshView18.visibility = if (roomMode == 0) View.VISIBLE else View.INVISIBLE
        binding.buffLayout.setup(this, this)
        // With no seat passed in, the shared gameMac and slot 1 are used for the room id and SFU
        // type. With a passed seat such as 2, getPGameMac(2), getRoomId(2) and getSfuType(2) are
        // used instead.
        if (seatIndex == -1) {
            seatIndex = device.seat
            binding.refreshView30.setSpannableText(String.format("%sP上机", seatIndex.toString()))
            GameRoomSocket.getInstance().setRoomData(
                device.gameMac,
                device.gameType,
                seatIndex,
                device.roomGroup,
                device.teamNo,
                device.teamGroup,
                device.teamMange,
                device.getRoomId(1),
                device.getSfuType(1),
                device.roomUserNum
            )
        } else {
            binding.refreshView30.setSpannableText(String.format("%sP上机", seatIndex.toString()))
            GameRoomSocket.getInstance().setRoomData(
                device.getPGameMac(seatIndex),
                device.gameType,
                seatIndex,
                device.roomGroup,
                device.teamNo,
                device.teamGroup,
                device.teamMange,
                device.getRoomId(seatIndex),
                device.getSfuType(seatIndex),
                device.roomUserNum
            )
        }
        // The video room is joined only after the socket room data is set, and only when a device
        // was present.
        joinRtcRoom(device)
    }

    override fun onDanmuEnabled() {
        //获取推流地址
        presenter.openLive()
    }

    override fun onMicChange(refresh: Boolean) {
        //获取推荐卡列表
        presenter.getCardList(refresh)
    }

    override fun onInputToggle(open: Boolean) {
        //获取转盘剩余次数
        presenter.getLotteryNum(open)
    }

    override fun onLotteryNum(open: Boolean, bean: LotteryNumBean?) {
        // A null bean, an empty count or "0" hides the badge. Any other count is shown as text,
        // e.g. "3".
        if (bean == null || bean.userNum.isNullOrEmpty() || TextUtils.equals("0", bean.userNum)
        ) {
            binding.refreshView17.visibility = View.INVISIBLE
        } else {
            binding.refreshView17.visibility = View.VISIBLE
            binding.refreshView17.setSpannableText(bean.userNum)
        }
        if (open) {
            // The turntable opens only on an explicit request, and it also receives a null bean.
            hintDialog?.showTurntable(bean)
        }
    }

    override fun onInviteStart(auto: Boolean) {
        //是否购买了超级卡
        presenter.getWhetherSuperCard(auto)
    }

    override fun onSuperCard(autoCoupon: Boolean, status: Int) {
        //是否购买了超级卡
        if (status == 1) {
            ImageLoader.loadDrawableImage(binding.imageView26, R.drawable.ce)
            if (autoCoupon) {
                showBuyCardTip()
            }
        } else {
            ImageLoader.loadDrawableImage(binding.imageView26, R.drawable.de)
            if (autoCoupon) {
                showBuyCardTip()
            }
        }
    }

    override fun onSeatChanged(refresh: Boolean) {
        //礼包数据请求
        presenter.getGiftList(refresh)
    }

    override fun onSeatUpdate(seatIndex: Int, force: Boolean, phaseStep: Int) {
        //机位切换
        if (seatIndex == -1) {
            // Seat -1 only sends a stop request with the current phaseStep. No move follows.
            GameRoomSocket.getInstance()
                .sendMessage(GameRequestBuilder.buildStopRequest(phaseStep))
        } else {
            if (force) {
                //強制下機
                GameRoomSocket.getInstance()
                    .sendMessage(GameRequestBuilder.buildStopRequest(phaseStep))
            }
            // While the waiting dialog is showing, the move is skipped. A forced stop from the
            // line above has still been sent.
            if (waitingDialog != null && waitingDialog?.isShowing != false){
                return
            }
            //切换机位
            GameRoomSocket.getInstance()
                .sendMessage(GameRequestBuilder.buildMoveRequest(seatIndex, phaseStep))
        }
    }

    override fun onSeatTimeout() {
        presenter.getRefuelGiftList()
    }

    override fun openBuffTwo(buff: BuffBean?) {
        DeepLinkRouter.openUrl(this, "ddbox://mall/mall/welfareGiftDay?login=true")
    }

    override fun onRefuelGift(giftBean: GiftNewUserBean?) {
        // A null gift resets the panel with 0. Otherwise the gift dialog binds it with type 1.
        if (giftBean == null) {
            resetPanelState(0)
        } else {
            getGiftDialog().bindGift(1, giftBean)
        }
    }

    override fun onGiftList(refresh: Boolean, list: List<GiftNewUserBean?>?) {
        bindBanner(list)
    }

    override fun onLiveClosed() {
        presenter.getLiveInfo()
    }

    override fun onLiveInfo(bean: LiveInfoBean?) {
        bindLiveInfo(bean)
    }

    override fun onRtcStatusText(status: String?) {
        presenter.getWebRtc(status, playerId, roomId)
    }

    override fun onWebRtcSdp(sessionId: String?, bean: SdpBean?) {
        // A missing or empty SDP is dropped, so the remote description is only set when there is
        // content.
        if (bean == null || TextUtils.isEmpty(bean.sdp)) {
            return
        }
        VideoWebRtc.getInstance().setRemoteSdpAsync(bean.sdp)
    }

    override fun onTeamAction() {
        // timerState 1 blocks this action entirely, and the countdown is left running.
        if (timerState==1){
            showToastMessage("挑战模式下禁止添加火药")
            return
        }
        // The countdown stops before the balance check. Only the rejected-result path at 441
        // restarts it.
        binding.timeTextView.setCounting(false)
        // If refreshView22's text is at least roomAmount (e.g. "50" against "10"), the select
        // dialog opens. Otherwise the refuel gift list is requested through onSeatTimeout.
        if (DecimalUtils.isGreaterOrEqual(
                binding.refreshView22.textNull,
                roomAmount
            )
        ) {
            showSelectDialog()
        } else {
            onSeatTimeout()
        }
    }

    override fun onStopTimer() {
        if (isOpen()) {
            // The game is started only when isOpen() is true. Otherwise the timer stop does
            // nothing more.
            presenter.startGame()
        }
    }

    override fun onGameStart(game: GameScoreCoinBean?) {
        // Score and coin are applied before the start request, which carries seatIndex and the
        // sessionId read from the "tzCoin" extra.
        onGameScore(game)
        GameRoomSocket.getInstance()
            .sendMessage(
                GameRequestBuilder.buildDareStartGameRequest(seatIndex, sessionId)
            )
    }

    override fun onGameScore(game: GameScoreCoinBean?) {
        if (game != null) {
            binding.dateTextView.setCurrentTime(game.currentTime)
            updateCoin(game.gameScore, game.gameCoin)
        }
    }

    override fun onBuff(bean: BuffBean?) {
        if (bean != null) {
            binding.buffLayout.setBuff(bean)
        }
    }

    override fun onLeaveTimer() {
        // The timer view is hidden whether or not isOpen() allows the start-score request.
        hideTimerView()
        if (isOpen()) {
            presenter.getStartScore(seatIndex)
        }
    }

    override fun onStartScore(game: GameScoreCoinBean?, validCount: Int) {
        onGameScore(game)
        // validCount from the presenter result is forwarded unchanged in the start request.
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildStartGameRequest(validCount))
    }

    override fun openBuffOne(bean: BuffBean?) {
        if (bean != null) {
            BuffDialog(this)
                .bindBuff(bean)
        }
    }

    override fun onExclusiveCard(autoOpen: Boolean, id: String?, count: String?) {
        // Packages that are not whitelisted always show a count of 0, whatever count was received.
        binding.refreshView7.setSpannableText(if (App.getAppConfig().isWhitelistedPackage) String.format("独享卡x%s", count) else "独享卡x${0}")
        if (autoOpen) {
            tipDialog?.showShareCard(id, count)
        }
    }

    override fun onOpenLive(bean: LiveInfoBean?) {
        // A null result resets the live state to 0 and clears the live info. A result sets
        // videoUrl and the gift status, then uses live state 3.
        if (bean == null) {
            setLiveState(0)
            bindLiveInfo(null)
        } else {
            videoUrl = bean.liveUrl
            updateGiftStatus(bean.giftStatus)
            setLiveState(3)
            bindLiveInfo(bean)
        }
    }

    override fun onLiveState(open: Boolean) {
        // Live state is 1 when open and 0 when closed, and the session is refreshed after it is
        // set.
        setLiveState(if (open) 1 else 0)
        refreshSession()
    }

    override fun onGiftDismissed() {
        // Also run from onResume, so the game score is reloaded after each gift dialog and each
        // resume.
        presenter.getGameScore()
    }

    override fun onCompressed(files: File?) {
        // Upload happens only when snapshotKey is non-empty. The file itself is passed on even if
        // null.
        if (!TextUtils.isEmpty(snapshotKey)) {
            presenter.uploadGameFile(files, snapshotKey, teamMode)
        }
    }


    override fun onDelayedStep(phaseStep: Int) {
        // The phase is reset before the settle request is sent with seatIndex, snapshotKey and the
        // given phaseStep.
        resetPhase()
        GameRoomSocket.getInstance().sendMessage(
            GameRequestBuilder.buildSettleAsyncRequest(
                seatIndex,
                snapshotKey,
                phaseStep
            )
        )
    }

    override fun onUploadFinish() {
        // Cache folders are removed only when teamMode is 0. Any exception is printed and
        // swallowed, so a failed delete does not stop the screen.
        if (teamMode == 0) {
            try {
                //删除缓存文件夹
                AndroidUtils.deleteRecursively(top.zibin.luban.Luban.getImageCacheDir(this));
                AndroidUtils.deleteRecursively(CacheCleaner.getExternalDir(this));
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

    override fun onRefreshTimer() {
        // Without a seat there is nothing to refresh, so no request is sent.
        if (seatIndex != -1) {
            GameRoomSocket.getInstance()
                .sendMessage(GameRequestBuilder.buildMultipleRequest(seatIndex))
        }
    }

    override fun onTeamStep(phaseStep: Int) {
        GameRoomSocket.getInstance()
            .sendMessage(GameRequestBuilder.buildOperationRequest(phaseStep))
    }

    /**
     * 提示消息监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageBean) {
        // Events can arrive after the views are released. A null binding makes every message a
        // no-op.
        if (bindingOrNull == null) {
            return
        }
        // Each branch casts event.obj to the type that branch expects, so an object of another
        // type throws ClassCastException.
        when (event.what) {
            0 -> {
                // what 0 leaves the socket room first, then closes the screen unless it is already
                // finishing.
                GameRoomSocket.getInstance().leaveRoom()
                if (!isFinishing) {
                    finish()
                }
            }

            1 -> {
                onSeatTimeout()
            }

            2 -> {
                //公共的提示
                val text = event.obj as String
                showToastMessage(text)
            }

            1001 -> {
                val bean = event.obj as DeviceUserBaseBean
                showDeviceUser(bean,event.what)
                // The team view is set only for the user's own seat and only when both sysTime and
                // teamEndTime are non-zero.
                if (isSeatOccupiedByMe()) {
                    if (bean.sysTime !=0L &&bean.teamEndTime !=0L){
                        binding.gameTeamView.setTeam(bean)
                    }
                }
            }

            1002 -> {
                val bean = event.obj as DeviceUserBaseBean
                handleDeviceUserBase(bean,event.what)
            }

            1003 -> {
                val gameLandVideoMessage = event.obj as DeviceUserBaseBean
                handleDeviceUser(gameLandVideoMessage,event.what)
            }

            1004 -> {
                val gameLandScoreMessage = event.obj as DeviceUserBaseBean
                showDeviceUser(gameLandScoreMessage,event.what)
            }

            1007 -> {
                val userBaseMessage = event.obj as DeviceUserBaseBean
                handleDeviceUserInfo(userBaseMessage)
            }

            1005 -> {
                //出分
                val bean = event.obj as ScoreCoinBean
                updateScore(bean)
            }

            1006 -> {
                //加时结果
                val bean = event.obj as ScoreCoinBean
                // ret 7 marks the waiting dialog as rejected. In timerState 1 it resets the timer
                // maximum to 90, restarts the countdown stopped in onTeamAction, and shows the
                // message. Any other ret updates coins and score.
                if (bean.ret == 7) {
                    if (waitingDialog?.isShowing == true) {
                        waitingDialog?.rejected = true
                        if (timerState==1){
                            binding.timeTextView.setMax(90)
                        }
                        binding.timeTextView.setCounting(true)
                    }
                    showToastMessage(bean.msg)
                } else {
                    handleScoreCoin(bean)
                    updateScore(bean)
                }
            }

            1020 -> {
                showToast(R.string.r2)
                // The screen closes 3000 ms later. Binding and finishing state are checked again
                // because the activity may be gone by then.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (bindingOrNull != null && !isFinishing) {
                        if (waitingDialog != null && waitingDialog?.isShowing == true) {
                            waitingDialog?.dismiss()
                        }
                        finish()
                    }
                }, 3000)
            }

            // 1009 and 1012 are consumed without any action.
            1009 -> {

            }

            1012 -> {
            }

            1010 -> {
                // The notification frame is shown only for whitelisted packages.
                if (App.getAppConfig().isWhitelistedPackage) {
                    binding.nofFrameLayout.get().showNof(event.obj as GameNofBean)
                }
            }

            1014 -> {
                val bean = event.obj as CardRetBean
                binding.gameHeadView.setCardId(bean.cardIdOther)
                // For another user's seat, the timer view shows that card id. For the user's own
                // seat, the card list is reloaded instead.
                if (!isSeatOccupiedByMe()) {
                    showTimerView(bean.cardIdOther)
                } else {
                    onMicChange(false)
                }
            }

            1015 -> {
                // A null payload or a non-whitelisted package skips the layout.
                if (event.obj!=null&&App.getAppConfig().isWhitelistedPackage) {
                    binding.gxGameLayout.show(event.obj as GameGxBean)
                }
            }

            1016 -> {
                val message = event.obj as String
                // An empty message leaves refreshView19 unchanged, including its visibility.
                if (!TextUtils.isEmpty(message)) {
                    binding.refreshView19.setSpannableText(message)
                    binding.refreshView19.visibility = View.VISIBLE
                }
            }

            1017 -> {
                //用户组队信息
                val bean = event.obj as ShMsgBean
                // Same guard as at 400: both timestamps must be non-zero before the team view is
                // set.
                if (bean.sysTime !=0L &&bean.teamEndTime !=0L){
                    binding.gameTeamView.setTeam(bean)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The socket connection is started on every resume.
        GameRoomSocket.getInstance().startConnect()
        // Rooms with an SFU resume the conference session. Others re-enable tracks on the direct
        // WebRTC connection, with audio following the app config.
        if (this.hasSfuRoom()) {
            owt.conference.ConferenceSession.getInstance().resume()
        } else {
            VideoWebRtc.getInstance().updateTrackState(true, App.getAppConfig().audioEnabled)
        }
        // Each call below starts a presenter request, so all panels are refreshed without forcing
        // dialogs open.
        onGiftDismissed()
        presenter.getBuff(false)
        onMicChange(false)
        onInit()
        onInviteStart(false)
        onSeatChanged(false)
        onInputToggle(false)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume: the conference session is stopped, or the direct WebRTC tracks are
        // disabled.
        if (this.hasSfuRoom()) {
            owt.conference.ConferenceSession.getInstance().stop()
        } else {
            VideoWebRtc.getInstance().updateTrackState(false, App.getAppConfig().audioEnabled)
        }
        super.onPause()
        // Unlike onUploadFinish, the cache folders are deleted on every pause, whatever teamMode
        // is.
        try {
            //删除缓存文件夹
            AndroidUtils.deleteRecursively(top.zibin.luban.Luban.getImageCacheDir(this));
            AndroidUtils.deleteRecursively(CacheCleaner.getExternalDir(this));
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    override fun onDestroy() {
        // Unregistering first stops EventBus from delivering events while the activity is being
        // torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        if (gameListener != null) {
            // The sound player is released and the reference cleared, so the player is released at
            // most once.
            gameListener?.release()
        }
        gameListener = null
    }

    /**
     * 获取直播消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageLiveBean) {
        // Same guard as the other subscriber: live messages are ignored once the binding is
        // released.
        if (bindingOrNull == null) {
            return
        }
        handleMessage(event)
    }
}
