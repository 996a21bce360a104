/*
 * Runs the video game room screen for one seat. initView reads the launch extras, stores the
 * seat's stream URL, SDP URL and room id, hands room data to the shared GameRoomSocket, sets up
 * the device, joins the conference and registers on EventBus. onMessage starts a WebRTC request
 * through VideoPresenter with those URLs, and showSdpResult applies the returned remote SDP.
 * Socket results arrive as MessageBean events on the main thread and drive coins, win score, the
 * busy flag and button states. Many contract callbacks do nothing here.
 */
package com.selrivel.mwbox.ui.game.tbj.video

import android.text.TextUtils
import android.view.View
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.bean.card.CardRetBean
import com.selrivel.mwbox.bean.competition.BuffBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.GameScoreCoinBean
import com.selrivel.mwbox.bean.game.GiftNewUserBean
import com.selrivel.mwbox.bean.game.MessageBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.bean.game.SdpBean
import com.selrivel.mwbox.bean.game.TBJTaskBaseBean
import com.selrivel.mwbox.bean.task.LotteryNumBean
import app.util.AndroidUtils
import app.util.DecimalUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import owt.conference.ConferenceSession
import app.request.GameRequestBuilder
import app.request.GameRoomSocket
import app.request.VideoWebRtc
import app.cache.CacheCleaner

class TbjActivity : TbjBaseActivity<VideoPresenter>(), VideoContract.Presenter {

    /**
     * 显示游戏成绩, 游戏币足够时弹出输入框
     * @param coinBean
     */
    override fun showGameScore(coinBean: GameScoreCoinBean) {
        showRefreshedScore(coinBean)
        val coinNum: Int = DecimalUtils.parseIntOrDefault(coinBean.gameCoin, 0)
        // The input dialog opens only with at least 2 coins and coins not below the score. For
        // example, coin "5" against score "3" opens it, while coin "1" opens the deposit dialog.
        // A coin value that cannot be parsed counts as 0.
        if (coinNum >= 2 && !DecimalUtils.isLessThan(coinBean.gameCoin, gameScore)) {
            showInputDialog(coinNum)
        } else {
            showWaitDialog(0)
        }
    }

    /**
     * Like several other contract callbacks below, this one does nothing on this screen.
     */
    override fun showCoinStatistics(title: String?) {
    }


    /**
     * 从 Intent 读取游戏参数并加入游戏房间。
     */
    override fun initView() {

        getBinding().avatarGroup.setState(intent.getIntExtra("state", 0))
        super.initView()
        pendingType = intent.getIntExtra("quick", 0)
        maxValue = intent.getIntExtra("tzTime", 0)
        // A non-zero state without a tzTime extra defaults maxValue to 10. In state 0 maxValue
        // keeps the extra, or 0 when it is absent.
        if (getBinding().avatarGroup.getState() != 0 && maxValue == 0) maxValue = 10
        val tzCoin = intent.getStringExtra("tzCoin")
        // betAmount holds tzCoin only in a non-zero state with a non-null extra. An empty extra
        // still gives "", as does state 0.
        betAmount = if (getBinding().avatarGroup.getState() != 0 && tzCoin != null) {
            if (tzCoin.isEmpty()) "" else tzCoin
        } else {
            ""
        }
        var game = getDeviceExtra()
        if (game != null) {
            // -1 means the gameP extra was absent and selects the device-default branch.
            seatIndex = intent.getIntExtra("gameP", -1)
            extraInfo = game.gameName
            if (seatIndex == -1) {
                //未传入座位时使用设备默认座位
                seatIndex = game.seat
                // gameId holds the stream URL and deviceId holds the SDP URL for position 1,
                // whatever game.seat is. onMessage passes both to the WebRTC request.
                gameId = game.getPStreamUrl(1)
                deviceId = game.getPSdpUrl(1)
                sfuToken = game.getRoomId(1)
                GameRoomSocket.getInstance().setRoomData(
                    game.gameMac, game.gameType, seatIndex,
                    game.roomGroup, game.teamNo, game.teamGroup,
                    game.teamMange, game.getRoomId(1), game.getSfuType(1),
                    game.roomUserNum)
            } else {
                //使用传入的座位
                gameId = game.getPStreamUrl(seatIndex)
                // With a passed seat, the SDP URL, stream URL, MAC, room id and SFU type are all
                // looked up by that seat.
                deviceId = game.getPSdpUrl(seatIndex)
                sfuToken = game.getRoomId(seatIndex)
                GameRoomSocket.getInstance().setRoomData(
                    game.getPGameMac(seatIndex), game.gameType, seatIndex,
                    game.roomGroup, game.teamNo, game.teamGroup,
                    game.teamMange, game.getRoomId(seatIndex), game.getSfuType(seatIndex),
                    game.roomUserNum)
            }
            // Device setup and the conference join follow setRoomData. Both are skipped when the
            // intent carries no device.
            setupDevice(game)
            joinConference(game)
        }
        // Unregistering first keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    override fun showTaskInfo(tbjTaskInfoBean: TBJTaskBaseBean?) {
    }

    override fun onGameStart() {
        presenter.loadGameScore()
    }

    /**
     * 更新游戏币和成绩信息
     */
    override fun showRefreshedScore(coinBean: GameScoreCoinBean?) {
        if (null != coinBean) {
            updateCoins(coinBean.gameCoin, coinBean.gameScore)
            getBinding().gameIdTimeTextView.start(1,coinBean.currentTime)
        }
    }

    override fun onRecord() {
        // The operation request is sent for the current seat, with no timer or button change
        // first.
        GameRoomSocket.getInstance().send(GameRequestBuilder.buildOperationRequest(seatIndex))
    }

    override fun onUploadFinished() {}

    override fun showLotteryNum(isRefuel: Boolean, bean: LotteryNumBean?) {
    }

    override fun onEnterState(type: Int) {
        resetPending()
        // Pending state is reset first. The settle request here carries an empty screenshot name
        // and the state type.
        GameRoomSocket.getInstance().send(GameRequestBuilder.buildSettleRequest(seatIndex, "", type))
    }

    override fun showRefuelGift(giftBean: GiftNewUserBean?) {
    }

    override fun onBetChanged(bet: String?) {
        // bet is not used. The timer view is hidden, and the score start is requested only while
        // isOpen() is true.
        hideTimerView()
        if (isOpen()) {
            presenter.startGameScore()
        }
    }

    override fun showGiftList(isGetTaskGame: Boolean, giftList: List<GiftNewUserBean>?) {
    }

    override fun onLevelChanged(level: Int) {
        // While canSpin allows the level, the request is sent. Otherwise the countdown stops and
        // the deposit dialog opens.
        if (canSpin(level)) {
            GameRoomSocket.getInstance().send(GameRequestBuilder.buildPowderRequest(level))
        } else {
            stopCountdown()
            showWaitDialog(0)
        }
    }

    /**
     * 设置 WebRTC 的远端 SDP
     */
    override fun showSdpResult(gameToken: String?, rtcSdp: SdpBean?) {
        // gameToken is ignored. A null bean or an empty sdp leaves the WebRTC session untouched,
        // and the SDP is applied asynchronously.
        if (null != rtcSdp && !TextUtils.isEmpty(rtcSdp.sdp)) {
            VideoWebRtc.getInstance().setRemoteSdpAsync(rtcSdp.sdp)
        }
    }

    override fun showCardResult(type: Boolean, idiomContent: String?, hintNum: String?) {
    }

    override fun onMessage(serial: String?) {
        // A null or empty serial sends nothing. Otherwise the request carries deviceId, which
        // holds the SDP URL, and gameId, which holds the stream URL, both set in initView.
        if (!serial.isNullOrEmpty()) {
            presenter.requestWebRtc(serial, deviceId, gameId)
        }
    }

    /**
     * 刷新成绩后发送开始游戏请求
     */
    override fun showGameStartResult(coinBean: GameScoreCoinBean?) {
        showRefreshedScore(coinBean)
        // No state check is made here. A plain start request is always sent after the score
        // refresh, even when coinBean is null.
        GameRoomSocket.getInstance().send(GameRequestBuilder.buildStartGameRequest(seatIndex))
    }

    override fun showBuff(iRpgPresenter: BuffBean?) {
    }

    override fun showSuperCardState(isQuerySuperCard: Boolean, superCardNum: Int) {}

    override fun onTaskReceived(cardIdOther: Int) {}

    override fun onWaitDismissed() {
        // onResume also calls this, so every resume refreshes the score.
        presenter.refreshGameScore()
    }

    /**
     * 页面销毁, 释放音效播放器
     */
    override fun onDestroy() {
        // The base onDestroy runs first, then the EventBus subscription is removed and the sound
        // player released.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (null != soundPlayer) {
            soundPlayer?.release()
            soundPlayer = null
        }
    }

    /**
     * 页面的事件通知
     * @param msgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msgEvent: MessageBean?) {
        // obj must match the code: String for 2, DeviceUserBaseBean for 1001-1004 and 1007,
        // ScoreCoinBean for 1005 and 1008, and CardRetBean for 1014. Unknown codes fall through
        // and are ignored.
        if (msgEvent == null) return
        when (msgEvent.what) {
            0 -> {
                GameRoomSocket.getInstance().leaveRoom()
                // finish is skipped when the activity is already finishing.
                if (!isFinishing) {
                    finish()
                }
            }
            1 -> {
                if (getBinding().avatarGroup.getState() == 1) {
                    showToast(R.string.challenge_settle_tip)
                } else {
                    showWaitDialog(0)
                }
            }
            2 -> {
                showToastMessage(msgEvent.obj as String)
            }
            1001 -> {
                updatePlayUser(msgEvent.obj as DeviceUserBaseBean)
            }
            1002 -> {
                val deviceOperationBean = msgEvent.obj as DeviceUserBaseBean
                handleDeviceResult(deviceOperationBean)
            }
            1003 -> {
                handleGameResult(msgEvent.obj as DeviceUserBaseBean)
            }
            1004 -> {
                updatePlayUser(msgEvent.obj as DeviceUserBaseBean)
            }
            1005 -> {
                val coinBean = msgEvent.obj as ScoreCoinBean
                // Spin mode always ends, and ret decides the rest. ret 3 with lotteryNum 2 sets
                // busy and disables the buttons if gameAtView is enabled. ret 3 with lotteryNum 0
                // clears busy and enables them. ret 4 changes nothing, ret 5 sets busy without
                // touching the buttons, and any other ret updates coins, total score and win
                // score.
                setSpinMode(false)
                when (coinBean.ret) {
                    3 -> {
                        if (coinBean.lotteryNum > 0) {
                            busy = true
                            if (getBinding().gameAtView.isEnabled()) {
                                setButtonsEnabled(false)
                            }
                        } else {
                            busy = false
                            setButtonsEnabled(true)
                        }
                    }
                    4 -> {}
                    5 -> busy = true
                    else -> {
                        updateCoins(coinBean.coin, coinBean.totalScore)
                        updateWinScore(coinBean.score)
                    }
                }
            }
            1007 -> {
                val roomBean = msgEvent.obj as DeviceUserBaseBean
                getBinding().avatarGroup.setAvatars(roomBean.playInfo)
                getBinding().viewerHeadView.setViewerHead(roomBean.roomInfo)
            }
            1008 -> {
                val resultBean = msgEvent.obj as ScoreCoinBean
                updateWinScore(resultBean.score)
                // The win score always updates, but coins and the total update only while the
                // start option is selected.
                if (isStartSelected()) {
                    updateCoins(resultBean.coin, resultBean.totalScore)
                }
            }
            1010 -> {
                // Code 1010 uses no payload and reloads the app configuration.
                App.getAppConfig().loadConfig()
            }
            1014 -> {
                val cardRetBean = msgEvent.obj as CardRetBean
                // 4 is the value of View.INVISIBLE, so cardIdOther 0 hides the second refresh view
                // and any other value shows it.
                getBinding().optionRefreshView2.setVisibility(if (cardRetBean.cardIdOther == 0) 4 else View.VISIBLE)
                // When start is not selected, the timer is shown with cardIdOther. Otherwise
                // onStateChanged(false) runs.
                if (!isStartSelected()) {
                    showTimer(cardRetBean.cardIdOther)
                } else {
                    onStateChanged(false)
                }
            }
        }
    }

    /**
     * 暂停会议并清理图片缓存目录
     */
    override fun onPause() {
        // The conference stops before the base onPause, and the image caches are cleared on every
        // pause. A deletion exception is printed and swallowed.
        ConferenceSession.getInstance().stop()
        super.onPause()
        try {
            AndroidUtils.deleteRecursively(top.zibin.luban.Luban.getImageCacheDir(this))
            AndroidUtils.deleteRecursively(CacheCleaner.getCacheDir(this))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        GameRoomSocket.getInstance().resume()
        ConferenceSession.getInstance().resume()
        // After the socket and conference resume, the score is refreshed and onStateChanged(false)
        // runs, the same call code 1014 makes when start is selected.
        onWaitDismissed()
        onStateChanged(false)
    }

    override fun initData() {
        presenter = VideoPresenter()
        presenter.attachView(this)
    }
}
