/*
 * Runs one game room screen. initView reads the launch extras, picks the seat and room, hands the
 * room data to the shared GameRoomSocket, joins the conference and subscribes to EventBus. Player
 * actions become requests from GameRequestBuilder sent over that socket. MessageBean events arrive
 * on the main thread and are routed by their what code to score, avatar and dialog updates. The
 * presenter loads and starts scores, which come back through showScore and showStartScore, and
 * each resume reconnects and reloads the score.
 */
package com.selrivel.mwbox.ui.game.sf.bljx

import android.text.TextUtils
import android.view.View
import app.request.GameRequestBuilder
import app.request.GameRoomSocket
import app.util.AndroidUtils
import com.selrivel.mwbox.R
import com.selrivel.mwbox.bean.card.CardRetBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.GameScoreCoinBean
import com.selrivel.mwbox.bean.game.MessageBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import owt.conference.ConferenceSession
import top.zibin.luban.Luban
import app.cache.CacheCleaner

class BljxActivity : BljxBaseActivity<BljxPresenter>(), GameScoreContract.ScoreView {
    override fun initView() {
        // state is set on the avatar group before super.initView() runs, so the base setup already
        // sees the launched value; the rest of this class reads state back from playerAvatarGroup
        // rather than keeping a copy.
        getBind().playerAvatarGroup.state = intent.getIntExtra("state", 0)
        super.initView()
        pendingState = intent.getIntExtra("quick", 0)
        maxValue = intent.getIntExtra("tzTime", 0)
        // A nonzero state with no tzTime extra (or 0) falls back to 10; with state 0 a missing
        // extra leaves maxValue at 0.
        if (getBind().playerAvatarGroup.state != 0 && maxValue == 0) {
            maxValue = 10
        }
        val lastTz = intent.getStringExtra("tzCoin")
        // lastMessage is empty for state 0 or a null/empty tzCoin; for example, state 1 with
        // tzCoin "50" keeps "50", which showStartScore later puts in the dare start request.
        lastMessage = if (getBind().playerAvatarGroup.state == 0 || lastTz.isNullOrEmpty()) "" else lastTz
        val info = getDeviceFromIntent()
        // Without device info, no room data, seat, room key or conference is set here, but the
        // EventBus registration below still happens.
        if (null != info) {
            seatIndex = intent.getIntExtra("gameP", -1)
            userKey = info.gameName
            // With no gameP extra (-1), the seat comes from info.seat and the room uses the slot-1
            // fields; otherwise the given seat picks the per-seat values, e.g. gameP 2 uses
            // getPGameMac(2), getRoomId(2) and getSfuType(2).
            if (seatIndex == -1) {
                seatIndex = info.seat
                roomKey = info.getRoomId(1)
                GameRoomSocket.getInstance().setRoomData(
                    info.gameMac,
                    info.gameType,
                    seatIndex,
                    info.roomGroup,
                    info.teamNo,
                    info.teamGroup,
                    info.teamMange,
                    info.getRoomId(1),
                    info.getSfuType(1),
                    info.roomUserNum
                )
            } else {
                roomKey = info.getRoomId(seatIndex)
                GameRoomSocket.getInstance().setRoomData(
                    info.getPGameMac(seatIndex),
                    info.gameType,
                    seatIndex,
                    info.roomGroup,
                    info.teamNo,
                    info.teamGroup,
                    info.teamMange,
                    info.getRoomId(seatIndex),
                    info.getSfuType(seatIndex),
                    info.roomUserNum
                )
            }
            // Reached from both branches after seatIndex has its final value.
            bindRoomInfo(seatIndex, info)
            //连接合流
            joinConference(info)
        }
        // Unregistering first means a second initView call does not register the same subscriber
        // twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    /**
     * A null bean changes nothing; otherwise the timer is started from 0 with the bean's
     * currentTime.
     */
    override fun showScore(scoreBean: GameScoreCoinBean?) {
        scoreBean?.let {
            setScoreTexts(it.gameCoin, it.gameScore)
            getBind().dcgbTimeText.start(0, it.currentTime)
        }
    }

    /**
     * seatNo -1 sends a single seat-0 request. For any other seat, operate true first sends a
     * seat-0 request; then, while exitConfirmDialog is showing, the seat-specific request is
     * skipped. For example, seat 3 with operate true and no dialog sends (0, direction) and then
     * (3, direction).
     */
    override fun sendDirection(seatNo: Int, operate: Boolean, direction: Int) {
        if (seatNo == (-1)) {
            GameRoomSocket.getInstance()
                .sendMessage(
                    GameRequestBuilder.buildDirectionRequest(
                        0,
                        direction
                    )
                )
        } else {
            if (operate)
                GameRoomSocket.getInstance()
                    .sendMessage(
                        GameRequestBuilder.buildDirectionRequest(
                            0,
                            direction
                        )
                    )
            if (exitConfirmDialog != null && exitConfirmDialog?.isShowing != false) {
                return
            }
            GameRoomSocket.getInstance()
                .sendMessage(
                    GameRequestBuilder.buildDirectionRequest(
                        seatNo,
                        direction
                    )
                )
        }
    }

    override fun onUploadDone() {
        // Cache folders are only cleared when playMode is 0; a failed delete is logged and
        // otherwise ignored.
        if (playMode == 0) {
            try {
                // Both folders are deleted in order inside one try, so an exception on the first
                // skips the second.
                val fileCompress = Luban.getImageCacheDir(this)
                AndroidUtils.deleteRecursively(fileCompress)
                val fileCache = CacheCleaner.getCacheDir(this)
                AndroidUtils.deleteRecursively(fileCache)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onLeaveGame() {
        updateTimer(false)
        // The auto launch request always carries this player's seatIndex.
        GameRoomSocket.getInstance()
            .sendMessage(GameRequestBuilder.buildAutoLaunchRequest(seatIndex))
    }

    override fun onSeatSelected(seat: Int) {
        // Uses the seat passed in, not seatIndex.
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildOperationRequest(seat))
    }

    override fun onActionSelected(action: Int) {
        updateTimer(false)
        // The chosen action goes out as the value for this player's seatIndex, after the same
        // updateTimer(false) step as onLeaveGame.
        GameRoomSocket.getInstance()
            .sendMessage(GameRequestBuilder.buildMultipleWithValueRequest(seatIndex, action))
    }

    override fun onRoundStart(drawn: Int) {
        clearPendingState()
        // The settle request carries captureId, the same id that onImageCompressed uploads the
        // image under, plus the drawn value.
        GameRoomSocket.getInstance()
            .sendMessage(
                GameRequestBuilder.buildSettleRequest(
                    seatIndex,
                    captureId,
                    drawn
                )
            )
    }

    /**
     * content is not read. stopRound() runs every time, but the score start is requested only when
     * isOpen() is true.
     */
    override fun sendMessage(content: String?) {
        stopRound()
        if (isOpen()) {
            presenter.startScore(
            )
        }
    }

    override fun showStartScore(scoreBean: GameScoreCoinBean?) {
        // The score is shown first. State 1 then sends the dare request with the lastMessage set
        // in initView; any other state sends the plain start request.
        showScore(scoreBean)
        if (getBind().playerAvatarGroup.state == 1) {
            GameRoomSocket.getInstance()
                .sendMessage(
                    GameRequestBuilder.buildDareStartGameRequest(
                        seatIndex,
                        lastMessage
                    )
                )
        } else {
            GameRoomSocket.getInstance()
                .sendMessage(GameRequestBuilder.buildStartGameRequest(seatIndex))
        }
    }

    /**
     * 提交图片
     * @param file
     */
    override fun onImageCompressed(file: File?) {
        // TextUtils.isEmpty treats null as empty, so there is no upload without a captureId; a
        // null file is passed through as given.
        if (!TextUtils.isEmpty(captureId)) {
            presenter.uploadFile(
                file, captureId,
                playMode
            )
        }
    }

    override fun onDestroy() {
        // The sound player is released and cleared before super.onDestroy(); the EventBus
        // unregister happens after it.
        if (soundPlayer != null) {
            soundPlayer?.release()
            soundPlayer = null
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: MessageBean?) {
        // Events are dropped while binding is null.
        if (binding == null) {
            return
        }
        // Codes not listed here are ignored. Each case casts obj to the type for its code, so an
        // obj of another type throws ClassCastException.
        message?.let {
            when (it.what) {
                // The socket is restarted first, and finish() is skipped if the activity is
                // already finishing.
                0 -> {
                    //刷新
                    GameRoomSocket.getInstance().restart()
                    if (!isFinishing) {
                        finish()
                    }
                }

                1 -> {
                    // State 1 gets a toast; every other state opens the default dialog.
                    if (getBind().playerAvatarGroup.state == 1) {
                        showToast(R.string.X2)
                    } else {
                        showDefaultDialog()
                    }
                }

                2 -> {
                    //提示
                    showToastMessage(it.obj as String)
                }

                // 1001 and 1004 are handled identically.
                1001 -> {
                    //绑定用户头像
                    val baseBean = it.obj as DeviceUserBaseBean
                    bindPlayUser(baseBean)
                }

                1002 -> {
                    val baseBean = it.obj as DeviceUserBaseBean
                    handleUserResult(baseBean)
                }

                1003 -> {
                    val baseBean = it.obj as DeviceUserBaseBean
                    handleDeviceUserUpdate(baseBean)
                }

                1004 -> {
                    //绑定用户头像
                    val baseBean = it.obj as DeviceUserBaseBean
                    bindPlayUser(baseBean)
                }

                // updateTimer(false) runs for every 1005 event, but ret 3, 4 or 5 returns before
                // the texts change; for example, ret 4 leaves the shown score as it was, while ret
                // 0 shows coin and totalScore.
                1005 -> {
                    val score = it.obj as ScoreCoinBean
                    updateTimer(false)
                    if (3 == score.ret || 4 == score.ret
                        || 5 == score.ret
                    ) {
                        return@let
                    }
                    //更新分数
                    setScoreTexts(score.coin, score.totalScore)
                }

                // Unlike 1005, there is no ret check and no timer change before the texts update.
                1006 -> {
                    val score = it.obj as ScoreCoinBean
                    setScoreTexts(score.coin, score.totalScore)
                    //显示金币收益
                    showCoinResult(score)
                }

                1007 -> {
                    val baseBean = it.obj as DeviceUserBaseBean
                    //刷新用户列表
                    getBind().playerAvatarGroup.setAvatars(baseBean.playInfo)
                    getBind().topMoreViewer.setViewerHead(baseBean.roomInfo)
                }

                1014 -> {
                    //积分换卡
                    val cardRetBean = it.obj as CardRetBean
                    // INVISIBLE keeps the view's layout space; cardIdOther 0 hides it and any
                    // other value shows it.
                    getBind().refreshViewSpeaker.visibility =
                        if (cardRetBean.cardIdOther == 0) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    override fun onPause() {
        // The conference is stopped before super.onPause().
        ConferenceSession.getInstance().stop()
        super.onPause()
    }

    /**
     * Every resume reconnects the socket, resumes the conference and reloads the score through
     * onGameDialogClosed.
     */
    override fun onResume() {
        super.onResume()
        GameRoomSocket.getInstance().startConnect()
        ConferenceSession.getInstance().resume()
        onGameDialogClosed()
    }

    override fun onGameDialogClosed() {
        presenter.loadScore()
    }

    /**
     * The presenter is attached to this activity as its view.
     */
    override fun createPresenter() {
        presenter = BljxPresenter()
        presenter.attachView(this)
    }
}
