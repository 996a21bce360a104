/*
 * Runs the game room screen for one seat. initView reads the launch extras, hands the seat's room
 * data to the shared GameRoomSocket, binds the device, joins the conference and then registers on
 * EventBus. Player actions stop the local timer and send one socket request each, tagged with
 * seatIndex. Server replies arrive as MessageBean events on the main thread and refresh coins,
 * scores, avatars and the refresh button. ScorePresenter, created in initData, loads scores and
 * uploads screenshots, and showStartScore picks a dare start or a normal start from the avatar
 * group state.
 */
package com.selrivel.mwbox.ui.game.sf.twxxl

import android.text.TextUtils
import android.view.View
import com.selrivel.mwbox.R
import com.selrivel.mwbox.bean.card.CardRetBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.GameScoreCoinBean
import com.selrivel.mwbox.bean.game.MessageBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import app.util.AndroidUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import owt.conference.ConferenceSession
import app.request.GameRequestBuilder
import app.request.GameRoomSocket
import app.cache.CacheCleaner
import java.io.File

class  TwxxlActivity : TwxxlBaseActivity<ScorePresenter>(), GameScoreContract.ScoreView {

    /**
     * 从 Intent 读取游戏参数并加入游戏房间。
     */
    override fun initView() {
        binding!!.avatarGroup.setState(intent.getIntExtra("state", 0))
        super.initView()
        pendingState = intent.getIntExtra("quick", 0)
        timeLimit = intent.getIntExtra("tzTime", 0)
        // A non-zero state with no tzTime extra gets a limit of 10: state 1 with tzTime absent
        // gives 10, while state 0 keeps 0.
        if (binding!!.avatarGroup.getState() != 0 && timeLimit == 0) timeLimit = 10
        val tzCoin= intent.getStringExtra("tzCoin")
        // pendingText keeps tzCoin only in a non-zero state with a non-empty extra. A null or
        // empty tzCoin, or state 0, leaves it "". showStartScore sends it with the dare start
        // request.
        pendingText=if(binding!!.avatarGroup.getState() != 0 ) { if (tzCoin.isNullOrEmpty()) "" else tzCoin}else ""
        var game = getDeviceFromIntent()
        if (game != null) {
            // -1 marks that the gameP extra was absent, which selects the device-default branch
            // below.
            seatIndex = intent.getIntExtra("gameP", -1)
            gameTitle = game.gameName
            if (seatIndex == -1) {
                //未传入座位时使用设备默认座位
                seatIndex = game.seat
                // In this branch the room id and SFU type come from position 1 and the MAC from
                // gameMac, while the seat itself is game.seat.
                roomToken = game.getRoomId(1)
                GameRoomSocket.getInstance().setRoomData(
                    game.gameMac, game.gameType, seatIndex,
                    game.roomGroup, game.teamNo, game.teamGroup,
                    game.teamMange, game.getRoomId(1), game.getSfuType(1),
                    game.roomUserNum)
            } else {
                //使用传入的座位
                roomToken = game.getRoomId(seatIndex)
                // Here the MAC, room id and SFU type are all looked up by the passed seat, so
                // gameP 2 uses getPGameMac(2) and getRoomId(2).
                GameRoomSocket.getInstance().setRoomData(
                    game.getPGameMac(seatIndex), game.gameType, seatIndex,
                    game.roomGroup, game.teamNo, game.teamGroup,
                    game.teamMange, game.getRoomId(seatIndex), game.getSfuType(seatIndex),
                    game.roomUserNum)
            }
            // Device binding and the conference join run only after the socket has its room data.
            // Both are skipped when the intent carries no device.
            bindDevice(seatIndex, game)
            joinConference(game)
        }
        // Unregistering first keeps a repeated initView from registering this subscriber twice,
        // which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    /**
     * 更新游戏币和成绩信息
     * @param coinBean
     */
    override fun showScore(coinBean: GameScoreCoinBean?) {
        if (null != coinBean) {
            updateScores(coinBean.gameCoin, coinBean.gameScore)
            // currentTime seeds the timer text with mode 1. A null bean leaves scores and timer
            // unchanged.
            binding!!.gameIdTimeText.start(1,coinBean.currentTime)
        }
    }

    /**
     * 清理图片缓存目录
     */
    override fun onUploadDone() {
        // Caches are cleared only in gameMode 0. Any exception from the deletion is printed and
        // swallowed, so the callback does not throw.
        if (gameMode == 0) {
            try {
                AndroidUtils.deleteRecursively(top.zibin.luban.Luban.getImageCacheDir(this))
                AndroidUtils.deleteRecursively(CacheCleaner.getCacheDir(this))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onReadyClick() {
        // Each of these player actions stops the local timer before sending, so the countdown does
        // not keep running while the server handles the request.
        setTimerRunning(false)
        GameRoomSocket.getInstance().send(GameRequestBuilder.buildOperationRequest(seatIndex))
    }

    override fun onRuleOpen() {
        setTimerRunning(false)
        GameRoomSocket.getInstance().send(GameRequestBuilder.buildAutoLaunchRequest(seatIndex))
    }

    /**
     * @param multiple 倍数
     */
    override fun onModeSelected(multiple: Int) {
        setTimerRunning(false)
        GameRoomSocket.getInstance()
            .send(GameRequestBuilder.buildMultipleWithValueRequest(seatIndex, multiple))
    }

    override fun onStageStart(hintTime: Int) {
        // Pending state is reset before the settle request, which carries the screenshot name and
        // hint time for this seat.
        resetPendingState()
        GameRoomSocket.getInstance()
            .send(GameRequestBuilder.buildSettleRequest(seatIndex, screenshotName, hintTime))
    }

    override fun onNextStage(hintTime: Int) {
        setTimerRunning(false)
        // Unlike the other requests here, the hasten request carries no seat index.
        GameRoomSocket.getInstance().send(GameRequestBuilder.buildHastenCountRequest(hintTime))
    }

    /**
     * 刷新成绩后发送开始游戏请求
     * @param coinBean
     */
    override fun showStartScore(coinBean: GameScoreCoinBean?) {
        showScore(coinBean)
        // State 1 sends the dare start with pendingText. Any other state sends a plain start.
        if (binding!!.avatarGroup.getState() == 1) {
            GameRoomSocket.getInstance()
                .send(GameRequestBuilder.buildDareStartGameRequest(seatIndex, pendingText))
        } else {
            GameRoomSocket.getInstance()
                .send(GameRequestBuilder.buildStartGameRequest(seatIndex))
        }
    }

    override fun onChoiceSubmit(idiomContent: String?) {
        stopTimerAnimation()
        // idiomContent is not used. The score start goes to the presenter only while isOpen() is
        // true.
        if (isOpen()) {
            presenter.startScore()
        }
    }

    /**
     * 把截图上传给服务器
     */
    override fun onImageUploaded(responseBody: File?) {
        // Without a screenshot name nothing is uploaded, and the file, which may be null, is
        // dropped.
        if (!TextUtils.isEmpty(screenshotName)) {
            presenter.uploadFile(responseBody, screenshotName, gameMode)
        }
    }

    /**
     * 释放音效播放器
     */
    override fun onDestroy() {
        // The player is released and cleared before super.onDestroy, and the EventBus subscription
        // is removed last.
        if (null != soundPlayer) {
            soundPlayer?.release()
            soundPlayer = null
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 游戏事件接收
     * @param msgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msgEvent: MessageBean?) {
        // Events that arrive after the view binding is gone are dropped.
        if (binding == null) {
            return
        }
        if (null != msgEvent) {
            // Each code expects a fixed type in obj: String for 2, DeviceUserBaseBean for
            // 1001-1004 and 1007, ScoreCoinBean for 1005-1006, and CardRetBean for 1014. Other
            // codes are ignored.
            when (msgEvent.what) {
                0 -> {
                    GameRoomSocket.getInstance().leaveRoom()
                    // finish is skipped if the activity is already finishing, so a repeated code 0
                    // only leaves the room again.
                    if (!isFinishing) {
                        finish()
                    }
                }
                1 -> {
                    if (binding!!.avatarGroup.getState() == 1) {
                        showToast(R.string.challenge_settle_tip)
                    } else {
                        showDefaultLoading()
                    }
                }
                2 -> {
                    showToastMessage(msgEvent.obj as String)
                }
                1001 -> {
                    bindPlayUser(msgEvent.obj as DeviceUserBaseBean)
                }
                1002 -> {
                    val deviceOperationBean = msgEvent.obj as DeviceUserBaseBean
                    handleUserResult(deviceOperationBean)
                }
                1003 -> {
                    handleMacResult(msgEvent.obj as DeviceUserBaseBean)
                }
                1004 -> {
                    bindPlayUser(msgEvent.obj as DeviceUserBaseBean)
                }
                1005 -> {
                    val sendCoinBean = msgEvent.obj as ScoreCoinBean
                    setTimerRunning(false)
                    // The timer always stops, but scores are updated only when ret is not 3, 4 or
                    // 5. For example, ret 0 updates the scores and ret 4 does not.
                    if (sendCoinBean.ret != 3 && sendCoinBean.ret != 4 && sendCoinBean.ret != 5) {
                        updateScores(sendCoinBean.coin, sendCoinBean.totalScore)
                    }
                }
                1006 -> {
                    //刷新游戏币和成绩信息
                    val imageBean = msgEvent.obj as ScoreCoinBean
                    updateScores(imageBean.coin, imageBean.totalScore)
                    handleScoreCoin(imageBean)
                }
                1007 -> {
                    val bean = msgEvent.obj as DeviceUserBaseBean
                    binding!!.avatarGroup.setAvatars(bean.playInfo)
                    binding!!.viewerHeadView.setViewerHead(bean.roomInfo)
                }
                1014 -> {
                    val cardRetBean = msgEvent.obj as CardRetBean
                    binding!!.refreshB.setVisibility(
                        when (cardRetBean.cardIdOther) {
                            // cardIdOther 0 hides the refresh button while keeping its layout
                            // space. Any other value shows it.
                            0 -> View.INVISIBLE
                            else -> View.VISIBLE
                        }
                    )
                }
            }
        }
    }

    override fun onPause() {
        // The conference is stopped before the base onPause runs.
        ConferenceSession.getInstance().stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        GameRoomSocket.getInstance().resume()
        ConferenceSession.getInstance().resume()
        // Every resume reloads the score through the presenter, the same path a cancelled loading
        // takes.
        onLoadingCancelled()
    }

    override fun onLoadingCancelled() {
        presenter.loadScore()
    }

    override fun initData() {
        presenter = ScorePresenter()
        presenter.attachView(this)
    }

}
