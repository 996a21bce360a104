/*
 * Runs a game room screen. initView turns launch extras into a seat, an SFU room id and room data
 * for the shared GameRoomSocket, then starts the conference room and subscribes to EventBus.
 * Panel, hand, seat, cycle and show actions each become a GameRequestBuilder request sent on that
 * socket. MessageBean events arrive on the main thread and are routed by what code to coin, avatar
 * and dialog updates. The presenter's score results come back through showScore and
 * showStartScore, and the score is reloaded on every resume.
 */
package com.selrivel.mwbox.ui.game.sf.sfdbz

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

class SfdbzActivity : SfdbzBaseActivity<ScorePresenter>(), GameScoreContract.ScoreView {
    override fun initView() {
        // Set before super.initView() so the base setup sees the launched state; later checks read
        // it back from avatarGroup.
        getBind().avatarGroup.state = intent.getIntExtra("state", 0)
        super.initView()
        mPendingState = intent.getIntExtra("quick", 0)
        mBetCount = intent.getIntExtra("tzTime", 0)
        // A nonzero state with no tzTime (or 0) gets 10 bets; state 0 keeps 0.
        if (getBind().avatarGroup.state != 0 && mBetCount == 0) {
            mBetCount = 10
        }
        val lastTz = intent.getStringExtra("tzCoin")
        // For example, state 1 with tzCoin "20" keeps "20" for the dare start request; state 0 or
        // a missing tzCoin gives "".
        mLastMessage = if (getBind().avatarGroup.state == 0 || lastTz.isNullOrEmpty()) "" else lastTz
        val info = getDeviceFromIntent()
        // With no device info, the seat, room and conference setup is skipped, but EventBus is
        // still registered.
        if (null != info) {
            mSeatIndex = intent.getIntExtra("gameP", -1)
            sessionCode = info.gameName
            // With gameP -1, the seat comes from info.seat and slot 1 supplies the MAC, room id
            // and SFU type; otherwise those come from the given seat, e.g. gameP 3 uses
            // getRoomId(3).
            if (mSeatIndex == -1) {
                mSeatIndex = info.seat
                sfuToken = info.getRoomId(1)
                GameRoomSocket.getInstance().setRoomData(
                    info.gameMac,
                    info.gameType,
                    mSeatIndex,
                    info.roomGroup,
                    info.teamNo,
                    info.teamGroup,
                    info.teamMange,
                    info.getRoomId(1),
                    info.getSfuType(1),
                    info.roomUserNum
                )
            } else {
                sfuToken = info.getRoomId(mSeatIndex)
                GameRoomSocket.getInstance().setRoomData(
                    info.getPGameMac(mSeatIndex),
                    info.gameType,
                    mSeatIndex,
                    info.roomGroup,
                    info.teamNo,
                    info.teamGroup,
                    info.teamMange,
                    info.getRoomId(mSeatIndex),
                    info.getSfuType(mSeatIndex),
                    info.roomUserNum
                )
            }
            // Runs after setRoomData, with mSeatIndex already resolved by either branch.
            applyDeviceLit(mSeatIndex, info)
            //连接合流
            startSfuRoom(info)
        }
        // Unregistering first prevents a double registration, which EventBus rejects with an
        // exception, if initView runs again.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    /**
     * A null bean is ignored; otherwise the timer starts from 0 with currentTime.
     */
    override fun showScore(scoreBean: GameScoreCoinBean?) {
        scoreBean?.let {
            updateCoins(it.gameCoin, it.gameScore)
            getBind().gameIdTime.start(0, it.currentTime)
        }
    }

    override fun onUploadDone() {
        // Cache folders are only cleared when mStage is 0; failures are logged.
        if (mStage == 0) {
            try {
                // A failure on the first delete skips the second, because both deletes share one
                // try.
                val fileCompress = Luban.getImageCacheDir(this)
                AndroidUtils.deleteRecursively(fileCompress)
                val fileCache = CacheCleaner.getCacheDir(this)
                AndroidUtils.deleteRecursively(fileCache)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onOpenPanel() {
        updateTimerState(false)
        // Uses this player's mSeatIndex after updateTimerState(false).
        GameRoomSocket.getInstance()
            .sendMessage(GameRequestBuilder.buildOperationRequest(mSeatIndex))
    }

    override fun showStartScore(scoreBean: GameScoreCoinBean?) {
        showScore(scoreBean)
        // State 1 uses the dare start request with mLastMessage; other states use the plain start
        // request.
        if (getBind().avatarGroup.state == 1) {
            GameRoomSocket.getInstance()
                .sendMessage(
                    GameRequestBuilder.buildDareStartGameRequest(
                        mSeatIndex,
                        mLastMessage
                    )
                )
        } else {
            GameRoomSocket.getInstance()
                .sendMessage(GameRequestBuilder.buildStartGameRequest(mSeatIndex))
        }
    }

    override fun onHandAction() {
        updateTimerState(false)
        // The auto launch request carries mSeatIndex.
        GameRoomSocket.getInstance()
            .sendMessage(GameRequestBuilder.buildAutoLaunchRequest(mSeatIndex))
    }

    override fun onSeatAction(bet: Int) {
        updateTimerState(false)
        // The bet is sent as the value for mSeatIndex.
        GameRoomSocket.getInstance()
            .sendMessage(GameRequestBuilder.buildMultipleWithValueRequest(mSeatIndex, bet))
    }

    override fun onDelayedShowAction(raise: Int) {
        clearPendingState()
        // clearPendingState() runs before the settle request, which carries mScreenshotName, the
        // same name onImageSaved uploads under.
        GameRoomSocket.getInstance()
            .sendMessage(
                GameRequestBuilder.buildSettleRequest(
                    mSeatIndex,
                    mScreenshotName,
                    raise
                )
            )
    }

    override fun onCycleAction(chatIndex: Int) {
        updateTimerState(false)
        // The hasten request carries chatIndex, not the seat.
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildHastenCountRequest(chatIndex))
    }

    /**
     * input is not read; stopTimerUi() runs every time, and the score start is requested only when
     * isOpen() is true.
     */
    override fun onMessageChanged(input: String?) {
        stopTimerUi()
        if (isOpen()) {
            presenter.startScore(
            )
        }
    }

    override fun onImageSaved(file: File?) {
        // The upload is skipped when there is no mScreenshotName.
        if (!TextUtils.isEmpty(mScreenshotName)) {
            presenter.uploadFile(
                file, mScreenshotName,
                mStage
            )
        }
    }

    override fun onDestroy() {
        // The sound player is released before super.onDestroy(), and the unregister happens after
        // it.
        if (soundPlayer != null) {
            soundPlayer?.release()
            soundPlayer = null
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: MessageBean?) {
        // Events are ignored while mBinding is null.
        if (mBinding == null) {
            return
        }
        // Unlisted codes do nothing; each case casts obj to its expected type, so an obj of
        // another type throws ClassCastException.
        message?.let {
            when (it.what) {
                // The socket is restarted and the screen closed unless it is already finishing.
                0 -> {
                    //刷新
                    GameRoomSocket.getInstance().restart()
                    if (!isFinishing) {
                        finish()
                    }
                }

                1 -> {
                    // State 1 shows a toast; any other state opens the game dialog.
                    if (getBind().avatarGroup.state == 1) {
                        showToast(R.string.X2)
                    } else {
                        openGameDialog()
                    }
                }

                2 -> {
                    //提示
                    showToastMessage(it.obj as String)
                }

                // 1001 and 1004 share the same handling.
                1001 -> {
                    //绑定用户头像
                    val baseBean = it.obj as DeviceUserBaseBean
                    updatePlayUser(baseBean)
                }

                1002 -> {
                    val baseBean = it.obj as DeviceUserBaseBean
                    onUserBaseResult(baseBean)
                }

                1003 -> {
                    val baseBean = it.obj as DeviceUserBaseBean
                    onBindResult(baseBean)
                }

                1004 -> {
                    //绑定用户头像
                    val baseBean = it.obj as DeviceUserBaseBean
                    updatePlayUser(baseBean)
                }

                // Every 1005 event calls updateTimerState(false), but ret 3, 4 or 5 stops before
                // the coins update; ret 0, for example, shows coin and totalScore.
                1005 -> {
                    val score = it.obj as ScoreCoinBean
                    updateTimerState(false)
                    if (3 == score.ret || 4 == score.ret
                        || 5 == score.ret
                    ) {
                        return@let
                    }
                    //更新分数
                    updateCoins(score.coin, score.totalScore)
                }

                // No ret check here, unlike 1005.
                1006 -> {
                    val score = it.obj as ScoreCoinBean
                    updateCoins(score.coin, score.totalScore)
                    //显示金币收益
                    showScoreCoin(score)
                }

                1007 -> {
                    val baseBean = it.obj as DeviceUserBaseBean
                    //刷新用户列表
                    getBind().avatarGroup.setAvatars(baseBean.playInfo)
                    getBind().viewerHead.setViewerHead(baseBean.roomInfo)
                    // Runs after the avatar list and viewer heads are refreshed.
                    updateSeatAvatars()
                }

                1014 -> {
                    //积分换卡
                    val cardRetBean = it.obj as CardRetBean
                    // cardIdOther 0 makes refresh2 INVISIBLE, keeping its layout space; any other
                    // value makes it visible.
                    getBind().refresh2.visibility =
                        if (cardRetBean.cardIdOther == 0) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    override fun onPause() {
        // The conference stops before super.onPause().
        ConferenceSession.getInstance().stop()
        super.onPause()
    }

    /**
     * Each resume reconnects the socket, resumes the conference and reloads the score via
     * onGameDismiss.
     */
    override fun onResume() {
        super.onResume()
        GameRoomSocket.getInstance().startConnect()
        ConferenceSession.getInstance().resume()
        onGameDismiss()
    }

    override fun onGameDismiss() {
        presenter.loadScore()
    }

    /**
     * The new presenter is attached with this activity as its view.
     */
    override fun createPresenter() {
        presenter = ScorePresenter()
        presenter.attachView(this)
    }
}
