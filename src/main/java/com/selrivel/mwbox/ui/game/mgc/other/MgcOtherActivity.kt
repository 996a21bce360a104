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
    GameContract.View2, ShjPresenterCallback {
    override fun onInit() {
        presenter.checkLiveStatus()
    }

    override fun initData() {
        presenter = GamePresenter()
        presenter.attachView(this)
    }

    override fun initView() {
        super.initView()
        //注册Event事件
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        gameListener = SoundPlayer(this, R.raw.b, 0, R.raw.c)
        val device =
            intent.getSerializableExtra("device") as DeviceLitBean?

        if (device == null) {
            // With no "device" extra, none of the room fields, labels or socket room data are set
            // and the RTC room is never joined.
            return
        }
        roomId = device.serviceStreamUrl
        playerId = device.streamUrl
        sfuRoomId = device.roomId
        // A value of -1 means no seat was passed in, and the seat then comes from the device
        // itself further down.
        seatIndex = intent.getIntExtra("gameP", -1)
        phaseStep = intent.getIntExtra("quick", 1)
        deviceName = device.gameName
        leftTime = intent.getIntExtra("tzTime", 0)
        sessionId = intent.getStringExtra("tzCoin")
        roomAmount = device.score
        roomMode = device.roomType
        val money =
            DecimalUtils.multiplyTruncated(device.score, "10", 0)
        binding.g1.setSpannableText(
            String.format(
                getString(R.string.e3),
                money,
                money
            )
        )
        binding.j1.setSpannableText(
            String.format(
                getString(R.string.A4),
                device.gameName,
                device.score
            )
        )
        binding.N0.visibility = if (roomMode == 0) View.VISIBLE else View.INVISIBLE
        binding.t.setup(this, this)
        // Without a seat from the intent, the room is set up with the device's own gameMac and
        // with index 1 for the room id and SFU type. With a seat, the per-seat mac, room id and
        // SFU type are used instead.
        if (seatIndex == -1) {
            seatIndex = device.seat
            binding.l1.setSpannableText(String.format("%sP上机", seatIndex.toString()))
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
            binding.l1.setSpannableText(String.format("%sP上机", seatIndex.toString()))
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
        joinRtcRoom(device)
    }

    override fun onMicStart() {
        //获取推流地址
        presenter.loadLiveData()
    }

    override fun onMicChange(refresh: Boolean) {
        //获取推荐卡列表
        presenter.loadCardList(refresh)
    }

    override fun onInputToggle(open: Boolean) {
        //获取转盘剩余次数
        presenter.loadLotteryNum(open)
    }

    override fun showLotteryNum(open: Boolean, bean: LotteryNumBean?) {
        // An absent count, an empty count or the literal "0" all hide the badge, so a zero is
        // never shown.
        if (bean == null || bean.userNum.isNullOrEmpty() || TextUtils.equals("0", bean.userNum)
        ) {
            binding.L0.visibility = View.INVISIBLE
        } else {
            binding.L0.visibility = View.VISIBLE
            binding.L0.setSpannableText(bean.userNum)
        }
        if (open) {
            hintDialog?.showTurntable(bean)
        }
    }

    override fun onInviteStart(auto: Boolean) {
        //是否购买了超级卡
        presenter.checkSuperCard(auto)
    }

    /**
     * Both branches offer the buy-card tip when autoCoupon is set, and only the icon depends on
     * status == 1.
     */
    override fun showSuperCardState(autoCoupon: Boolean, status: Int) {
        //是否购买了超级卡
        if (status == 1) {
            ImageLoader.loadDrawableImage(binding.T0, R.drawable.ce)
            if (autoCoupon) {
                showBuyCardTip()
            }
        } else {
            ImageLoader.loadDrawableImage(binding.T0, R.drawable.de)
            if (autoCoupon) {
                showBuyCardTip()
            }
        }
    }

    override fun onSeatChanged(refresh: Boolean) {
        //礼包数据请求
        presenter.loadGiftList(refresh)
    }

    override fun onSeatUpdate(seatIndex: Int, force: Boolean, phaseStep: Int) {
        //机位切换
        if (seatIndex == -1) {
            GameRoomSocket.getInstance()
                .sendMessage(GameRequestBuilder.buildStopRequest(phaseStep))
        } else {
            if (force) {
                //強制下機
                GameRoomSocket.getInstance()
                    .sendMessage(GameRequestBuilder.buildStopRequest(phaseStep))
            }
            // While a waiting dialog exists and is not known to be hidden, the move request is
            // held back, although a forced stop above has already been sent.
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

    override fun showRefuelGift(giftBean: GiftNewUserBean?) {
        if (giftBean == null) {
            showGiftPanel(0)
        } else {
            // This relies on getVipGiftDialog returning non-null here, and a null would throw.
            val dialog = getVipGiftDialog()!!
            dialog.show(1, giftBean)
        }
    }

    override fun showGiftList(refresh: Boolean, list: List<GiftNewUserBean?>?) {
        showGiftBanner(list)
    }

    override fun onPlayerStop() {
        presenter.loadLiveInfo()
    }

    override fun showLiveInfo(bean: LiveInfoBean?) {
        updateLiveInfo(bean)
    }

    override fun onRtcStatusText(status: String?) {
        presenter.requestWebRtc(status, playerId, roomId)
    }

    override fun showWebRtcSdp(sessionId: String?, bean: SdpBean?) {
        if (bean == null || TextUtils.isEmpty(bean.sdp)) {
            return
        }
        VideoWebRtc.getInstance().setRemoteSdpAsync(bean.sdp)
    }

    override fun onTeamAction() {
        // In challenge mode (timerState 1), adding time is refused before the countdown is paused.
        if (timerState==1){
            showToastMessage("挑战模式下禁止添加火药")
            return
        }
        binding.p1.setCounting(false)
        // If the balance shown in b1 covers the room amount, the selection dialog opens. Otherwise
        // the flow falls through to the refuel gift list.
        if (DecimalUtils.isGreaterOrEqual(
                binding.b1.textNull,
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
            presenter.startGameScore()
        }
    }

    override fun showGameScoreStart(game: GameScoreCoinBean?) {
        showGameScore(game)
        // The dare start request goes out only after the score response has been applied, and it
        // carries the session id taken from the "tzCoin" extra.
        GameRoomSocket.getInstance()
            .sendMessage(
                GameRequestBuilder.buildDareStartGameRequest(seatIndex, sessionId)
            )
    }

    override fun showGameScore(game: GameScoreCoinBean?) {
        if (game != null) {
            binding.c1.setCurrentTime(game.currentTime)
            updateCoin(game.gameScore, game.gameCoin)
        }
    }

    override fun onBuff(bean: BuffBean?) {
        if (bean != null) {
            binding.t.setBuff(bean)
        }
    }

    override fun onLeaveTimer() {
        hideTimerView()
        if (isOpen()) {
            presenter.startGameScoreWithCount(seatIndex)
        }
    }

    override fun showGameScoreWithCount(game: GameScoreCoinBean?, validCount: Int) {
        showGameScore(game)
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildStartGameRequest(validCount))
    }

    override fun openBuffOne(bean: BuffBean?) {
        if (bean != null) {
            BuffDialog(this)
                .bindBuff(bean)
        }
    }

    override fun showCardInfo(autoOpen: Boolean, id: String?, count: String?) {
        // Only whitelisted packages see the real card count, and every other package always sees
        // x0.
        binding.u.setSpannableText(if (App.getAppConfig().isWhitelistedPackage) String.format("独享卡x%s", count) else "独享卡x${0}")
        if (autoOpen) {
            tipDialog?.showShareCard(id, count)
        }
    }

    override fun showLiveData(bean: LiveInfoBean?) {
        if (bean == null) {
            switchTab(0)
            updateLiveInfo(null)
        } else {
            streamUrl = bean.liveUrl
            updateGiftStatus(bean.giftStatus)
            switchTab(3)
            updateLiveInfo(bean)
        }
    }

    override fun showLiveStatus(open: Boolean) {
        switchTab(if (open) 1 else 0)
        refreshPlaybackState()
    }

    override fun onGiftDismissed() {
        presenter.loadGameScore()
    }

    override fun onCompressed(files: File?) {
        // Nothing is uploaded without a snapshot key, so the compressed file is dropped in that
        // case.
        if (!TextUtils.isEmpty(snapshotKey)) {
            presenter.uploadGameFile3(files, snapshotKey, teamMode)
        }
    }


    override fun onDelayedStep(phaseStep: Int) {
        // The phase is reset before the settle request goes out.
        resetPhase()
        GameRoomSocket.getInstance().sendMessage(
            GameRequestBuilder.buildSettleAsyncRequest(
                seatIndex,
                snapshotKey,
                phaseStep
            )
        )
    }

    override fun onUploadFinished() {
        // The cache folders are cleared only when not in team mode, and failures are logged
        // without being rethrown.
        if (teamMode == 0) {
            try {
                //删除缓存文件夹
                AndroidUtils.deleteRecursively(top.zibin.luban.b_2.j(this));
                AndroidUtils.deleteRecursively(CacheCleaner.getExternalDir(this));
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

    override fun onRefreshTimer() {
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
        // Events can arrive after the view binding is gone, and ignoring them avoids touching
        // released views.
        if (bindingOrNull == null) {
            return
        }
        when (event.what) {
            0 -> {
                // The room is left before finishing, and finish() is skipped if the activity is
                // already finishing.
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
                if (isSeatOccupiedByMe()) {
                    // Team info is applied only when both timestamps are non-zero, and for 1001
                    // only while this user holds the seat.
                    if (bean.sysTime !=0L &&bean.teamEndTime !=0L){
                        binding.a1.setTeam(bean)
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
                // A ret of 7 means the extra time was rejected. The waiting dialog is marked
                // rejected and the countdown resumes, reset to 90 in challenge mode. Any other ret
                // is handled as a normal score result.
                if (bean.ret == 7) {
                    if (waitingDialog?.isShowing == true) {
                        waitingDialog?.rejected = true
                        if (timerState==1){
                            binding.p1.setMax(90)
                        }
                        binding.p1.setCounting(true)
                    }
                    showToastMessage(bean.msg)
                } else {
                    handleScoreCoin(bean)
                    updateScore(bean)
                }
            }

            1020 -> {
                showToast(R.string.r2)
                // The toast stays visible for 3 seconds before closing. The check is repeated
                // inside because the activity may be gone by the time this runs.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (bindingOrNull != null && !isFinishing) {
                        if (waitingDialog != null && waitingDialog?.isShowing == true) {
                            waitingDialog?.dismiss()
                        }
                        finish()
                    }
                }, 3000)
            }

            1009 -> {

            }

            1012 -> {
            }

            1010 -> {
                if (App.getAppConfig().isWhitelistedPackage) {
                    binding.O0.get().showNof(event.obj as GameNofBean)
                }
            }

            1014 -> {
                val bean = event.obj as CardRetBean
                binding.G0.setCardId(bean.cardIdOther)
                // Another player's card starts the timer view, while this user's own card
                // refreshes the recommended card list.
                if (!isSeatOccupiedByMe()) {
                    showTimerView(bean.cardIdOther)
                } else {
                    onMicChange(false)
                }
            }

            1015 -> {
                // The GX panel is shown only for whitelisted packages and only when obj is not
                // null.
                if (event.obj!=null&&App.getAppConfig().isWhitelistedPackage) {
                    binding.K.show(event.obj as GameGxBean)
                }
            }

            1016 -> {
                val message = event.obj as String
                // An empty message leaves P0 unchanged instead of showing a blank banner.
                if (!TextUtils.isEmpty(message)) {
                    binding.P0.setSpannableText(message)
                    binding.P0.visibility = View.VISIBLE
                }
            }

            1017 -> {
                //用户组队信息
                val bean = event.obj as ShMsgBean
                if (bean.sysTime !=0L &&bean.teamEndTime !=0L){
                    binding.a1.setTeam(bean)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The socket reconnects on every resume. Media then resumes through the SFU room if there
        // is one, or else by re-enabling the WebRTC tracks with the configured audio setting.
        GameRoomSocket.getInstance().startConnect()
        if (this.hasSfuRoom()) {
            owt.conference.f_2.s().x()
        } else {
            VideoWebRtc.getInstance().updateTrackState(true, App.getAppConfig().audioEnabled)
        }
        // All panel data is reloaded on each resume without forcing a refresh, so changes made
        // while paused show up again.
        onGiftDismissed()
        presenter.loadBuff(false)
        onMicChange(false)
        onInit()
        onInviteStart(false)
        onSeatChanged(false)
        onInputToggle(false)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume by pausing the SFU room, or by disabling the local WebRTC tracks.
        if (this.hasSfuRoom()) {
            owt.conference.f_2.s().w()
        } else {
            VideoWebRtc.getInstance().updateTrackState(false, App.getAppConfig().audioEnabled)
        }
        // super.onPause() is called a second time here.
        super.onPause()
        // Unlike onUploadFinished, the cache folders are cleared on every pause whatever the team
        // mode.
        try {
            //删除缓存文件夹
            AndroidUtils.deleteRecursively(top.zibin.luban.b_2.j(this));
            AndroidUtils.deleteRecursively(CacheCleaner.getExternalDir(this));
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    override fun onDestroy() {
        // Unregistering before teardown stops further events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        if (gameListener != null) {
            // The sound player is released, and the field is then cleared so it is not used after
            // destroy.
            gameListener?.release()
        }
        gameListener = null
    }

    /**
     * 获取直播消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageLiveBean) {
        if (bindingOrNull == null) {
            return
        }
        handleLiveMessage(event)
    }
}
