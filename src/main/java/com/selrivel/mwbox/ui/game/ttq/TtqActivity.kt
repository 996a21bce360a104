/*
 * Runs one seat's game screen: initView reads the launch extras, points the shared GameRoomSocket
 * at this device's room and seat, joins the video room and subscribes to EventBus. Round callbacks
 * from the base class (onNextRound, onRoundEnd, onStep) each send one request built by
 * GameRequestBuilder for seatIndex, while the presenter loads scores and uploads result images.
 * Socket results come back as MessageBean events, and onMessageEvent dispatches them on the main
 * thread by their what code. onResume reconnects the socket, resumes the conference and reloads
 * the score; onPause stops the conference.
 */
package com.selrivel.mwbox.ui.game.ttq

import android.text.TextUtils
import android.view.View
import com.selrivel.mwbox.R
import com.selrivel.mwbox.bean.card.CardRetBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.GameScoreCoinBean
import com.selrivel.mwbox.bean.game.MessageBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import app.util.AndroidUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import owt.conference.ConferenceSession
import app.request.GameRequestBuilder
import app.request.GameRoomSocket
import java.io.File
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban
import app.cache.CacheCleaner

class TtqActivity : TtqBaseActivity<TtqPresenter>(), TtqContract.TtqView {

    override fun initView() {
        // The state is set before super.initView() runs, and every later state check in this class
        // reads it back from avatarGroup.
        getBind().avatarGroup.state = intent.getIntExtra("state", 0)
        super.initView()
        pendingState = intent.getIntExtra("quick", 0)
        //定义游戏可用时间和金币
        maxProgress = intent.getIntExtra("tzTime", 0)
        // A missing tzTime only gets a default when state is non-zero: state 1 with no extra gives
        // 10, while state 0 keeps 0.
        if (getBind().avatarGroup.state != 0 && maxProgress == 0) {
            maxProgress = 10
        }
        var tzCoin = intent.getStringExtra("tzCoin")
        // gameId ends up as the tzCoin string only when state is non-zero and the extra is present
        // and non-empty; in every other case it is "".
        if (getBind().avatarGroup.state == 0 || tzCoin == null || tzCoin.isEmpty()) {
            tzCoin = ""
        }
        gameId = tzCoin
        val deviceId = getDeviceLit()
        if (deviceId != null) {
            seatIndex = intent.getIntExtra("gameP", -1)
            roomCode = deviceId.gameName
            // A gameP of -1 means the extra was absent, so the device's own seat is used with
            // gameMac and the room and SFU values of index 1; otherwise the per-seat values for
            // seatIndex are used.
            if (seatIndex == -1) {
                seatIndex = deviceId.seat
                sfuToken = deviceId.getRoomId(1)
                GameRoomSocket.getInstance().setRoomData(
                    deviceId.gameMac, deviceId.gameType, seatIndex, deviceId.roomGroup, deviceId.teamNo,
                    deviceId.teamGroup, deviceId.teamMange, deviceId.getRoomId(1), deviceId.getSfuType(1), deviceId.roomUserNum
                )
            } else {
                sfuToken = deviceId.getRoomId(seatIndex)
                GameRoomSocket.getInstance().setRoomData(
                    deviceId.getPGameMac(seatIndex), deviceId.gameType, seatIndex, deviceId.roomGroup, deviceId.teamNo,
                    deviceId.teamGroup, deviceId.teamMange, deviceId.getRoomId(seatIndex), deviceId.getSfuType(seatIndex), deviceId.roomUserNum
                )
            }
            bindRoomInfo(seatIndex, deviceId)
            //加入sfu游戏视频
            joinSfuRoom(deviceId)
        }
        //游戏事件通知
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    override fun onNextRound() {
        refreshTimer(false)
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildOperationRequest(seatIndex))
    }

    override fun onRoundEnd() {
        refreshTimer(false)
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildMultipleRequest(seatIndex))
    }

    /**
     * The settle request carries screenshotName and the step, after the pending state is cleared.
     */
    override fun onStep(step: Int) {
        clearPendingState()
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildSettleRequest(seatIndex, screenshotName, step))
    }

    /**
     * The countdown bar is hidden whether or not isOpen() is true.
     */
    override fun onSubmitResult(result: String?) {
        hideTimerBar()
        // The start-game score is requested only while isOpen() is true; the countdown is hidden
        // either way.
        if (isOpen()) {
            presenter.startGameScore()
        }
    }

    override fun onImageReady(imageFile: File?) {
        // With an empty screenshotName there is no name to upload the file under, so nothing is
        // sent.
        if (!TextUtils.isEmpty(screenshotName)) {
            //上传图片
            presenter.uploadGameFile(imageFile, screenshotName, resultState)
        }
    }

    override fun showScoreCoin(scoreCoinBean: GameScoreCoinBean?) {
        if (scoreCoinBean != null) {
            bindScore(scoreCoinBean.gameCoin, scoreCoinBean.gameScore)
            getBind().gameIdTimeView.start(1, scoreCoinBean.currentTime)
        }
    }

    override fun onUploadComplete() {
        // Local image caches are deleted only when resultState is 0; a failed delete is printed
        // and does not stop the activity.
        if (resultState == 0) {
            try {
                AndroidUtils.deleteRecursively(Luban.getImageCacheDir(this))
                AndroidUtils.deleteRecursively(CacheCleaner.getCacheDir(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showGameScoreStart(scoreCoinBean: GameScoreCoinBean?) {
        showScoreCoin(scoreCoinBean)
        // The start-game request is sent only after the fetched score and coin are on screen.
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildStartGameRequest(seatIndex))
    }

    override fun onGameDialogClosed() {
        presenter.loadScoreCoin()
    }

    override fun onDestroy() {
        if (soundPlayer != null) {
            soundPlayer?.release()
            soundPlayer = null
        }
        // The EventBus subscription is dropped after the base teardown, so events can still arrive
        // during super.onDestroy(); the binding check in onMessageEvent covers that.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Events are skipped once the binding is gone or when the message is null; each code casts obj
     * to a fixed type, so a mismatched payload throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(manager: MessageBean?) {
        if (binding != null && manager != null) {
            when (manager.what) {
                0 -> {
                    GameRoomSocket.getInstance().restart()
                    //防止二次返回
                    if (!isFinishing) {
                        finish()
                    }
                }

                1 -> {
                    // State 1 only shows a toast; any other state opens the game dialog.
                    if (getBind().avatarGroup.state == 1) {
                        showToast(R.string.X2)
                    } else {
                        showGameDialog()
                    }
                }

                2 -> showToastMessage(manager.obj as String)
                1014 -> {
                    val cardBean = manager.obj as CardRetBean
                    // INVISIBLE rather than GONE keeps the layout space when cardIdOther is 0.
                    getBind().seatMidLeft.visibility = if (cardBean.cardIdOther == 0) View.INVISIBLE else View.VISIBLE
                }

                1001 -> bindUserState(manager.obj as DeviceUserBaseBean)
                1002 -> handleRoomResult(manager.obj as DeviceUserBaseBean)
                1003 -> handleUserInfo(manager.obj as DeviceUserBaseBean)
                1004 -> bindUserState(manager.obj as DeviceUserBaseBean)
                1005 -> {
                    val dataBean = manager.obj as ScoreCoinBean
                    refreshTimer(false)
                    //结果码为3~5时不更新分数
                    if (dataBean.ret !in 3..5) {
                        bindScore(dataBean.coin, dataBean.totalScore)
                    }
                }

                1006 -> {
                    val data = manager.obj as ScoreCoinBean
                    bindScore(data.coin, data.totalScore)
                    showScoreDialog(data)
                }

                1007 -> {
                    val bean = manager.obj as DeviceUserBaseBean
                    getBind().avatarGroup.setAvatars(bean.playInfo)
                    getBind().viewerHeadView.setViewerHead(bean.roomInfo)
                }
            }
        }
    }

    override fun onPause() {
        ConferenceSession.getInstance().stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        GameRoomSocket.getInstance().startConnect()
        ConferenceSession.getInstance().resume()
        // Reusing onGameDialogClosed reloads the score and coin each time the screen comes back.
        onGameDialogClosed()
    }

    override fun initData() {
        presenter = TtqPresenter()
        presenter.attachView(this)
    }

}
