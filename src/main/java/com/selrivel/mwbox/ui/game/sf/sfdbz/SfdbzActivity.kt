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
import owt.conference.f_2
import top.zibin.luban.b_2
import app.cache.CacheCleaner

/**
 * Game room screen with the same launch and event handling as BljxActivity, plus seat, bet, raise
 * and chat actions.
 */
class SfdbzActivity : SfdbzBaseActivity<SfdbzPresenter>(), ChallengeContract.ShjView {
    override fun initView() {
        // The state must be set before super.initView(), since the base setup may read it.
        binding.playerView.state = intent.getIntExtra("state", 0)
        super.initView()
        pendingState = intent.getIntExtra("quick", 0)
        maxValue = intent.getIntExtra("tzTime", 0)
        // Outside the default mode a missing tzTime falls back to 10.
        if (binding.playerView.state != 0 && maxValue == 0) {
            maxValue = 10
        }
        val lastTz = intent.getStringExtra("tzCoin")
        lastMessage = if (binding.playerView.state == 0 || lastTz.isNullOrEmpty()) "" else lastTz
        val info = getDeviceFromIntent()
        if (null != info) {
            wxPosition = intent.getIntExtra("gameP", -1)
            setUserKey(info.gameName)
            // -1 means no gameP extra: the seat comes from the device info, and room data uses
            // position 1.
            if (wxPosition == -1) {
                wxPosition = info.seat
                roomKey = info.getRoomId(1)
                GameRoomSocket.getInstance().setRoomData(
                    info.gameMac,
                    info.gameType,
                    wxPosition,
                    info.roomGroup,
                    info.teamNo,
                    info.teamGroup,
                    info.teamMange,
                    info.getRoomId(1),
                    info.getSfuType(1),
                    info.roomUserNum
                )
            } else {
                // Machine address, room id and SFU type all come from the same position.
                roomKey = info.getRoomId(wxPosition)
                GameRoomSocket.getInstance().setRoomData(
                    info.getPGameMac(wxPosition),
                    info.gameType,
                    wxPosition,
                    info.roomGroup,
                    info.teamNo,
                    info.teamGroup,
                    info.teamMange,
                    info.getRoomId(wxPosition),
                    info.getSfuType(wxPosition),
                    info.roomUserNum
                )
            }
            bindDeviceInfo(wxPosition, info)
            //连接合流
            joinConference(info)
        }
        // Unregistering first avoids the EventBus error on a second register of the same
        // subscriber.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    override fun updateScore(scoreBean: GameScoreCoinBean?) {
        scoreBean?.let {
            setScoreTexts(it.gameCoin, it.gameScore)
            binding.timerView.setTime(0, it.currentTime)
        }
    }

    override fun saveCompressedImage() {
        // Cache folders are only cleared when playState is 0; failures are logged.
        if (playState == 0) {
            try {
                val fileCompress = b_2.j(this)
                AndroidUtils.deleteRecursively(fileCompress)
                val fileCache = CacheCleaner.getCacheDir(this)
                AndroidUtils.deleteRecursively(fileCache)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun sendLeaveSeat() {
        updateTimer(false)
        GameRoomSocket.getInstance()
            .sendMessage(GameRequestBuilder.buildOperationRequest(wxPosition))
    }

    override fun onGameSettled(scoreBean: GameScoreCoinBean?) {
        updateScore(scoreBean)
        // State 1 uses the dare start request with lastMessage; other states use the plain start
        // request.
        if (binding.playerView.state == 1) {
            GameRoomSocket.getInstance()
                .sendMessage(
                    GameRequestBuilder.buildDareStartGameRequest(
                        wxPosition,
                        lastMessage
                    )
                )
        } else {
            GameRoomSocket.getInstance()
                .sendMessage(GameRequestBuilder.buildStartGameRequest(wxPosition))
        }
    }

    override fun sendStandUp() {
        updateTimer(false)
        GameRoomSocket.getInstance()
            .sendMessage(GameRequestBuilder.buildAutoLaunchRequest(wxPosition))
    }

    override fun sendBet(bet: Int) {
        updateTimer(false)
        GameRoomSocket.getInstance()
            .sendMessage(GameRequestBuilder.buildMultipleWithValueRequest(wxPosition, bet))
    }

    override fun sendRaise(raise: Int) {
        // Pending state is cleared before the settle request goes out.
        clearPendingState()
        GameRoomSocket.getInstance()
            .sendMessage(
                GameRequestBuilder.buildSettleRequest(
                    wxPosition,
                    captureId,
                    raise
                )
            )
    }

    override fun sendChatIndex(chatIndex: Int) {
        updateTimer(false)
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildHastenCountRequest(chatIndex))
    }

    override fun onInputSubmitted(input: String?) {
        cancelTimer()
        if (isOpen()) {
            presenter.requestStartGame(
            )
        }
    }

    override fun uploadImage(file: File?) {
        // The upload is skipped when there is no captureId.
        if (!TextUtils.isEmpty(captureId)) {
            presenter.uploadCapture(
                file, captureId,
                playState
            )
        }
    }

    override fun onDestroy() {
        if (soundPlayer != null) {
            soundPlayer?.release()
            soundPlayer = null
        }
        // The subscriber is removed after super.onDestroy(); the bindingOrNull guard covers events
        // that arrive in between.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: MessageBean?) {
        // Events that arrive after the binding is released are dropped.
        if (bindingOrNull == null) {
            return
        }
        message?.let {
            when (it.what) {
                0 -> {
                    //刷新
                    GameRoomSocket.getInstance().restart()
                    // The isFinishing check avoids calling finish() twice after a refresh.
                    if (!isFinishing) {
                        finish()
                    }
                }

                1 -> {
                    if (binding.playerView.state == 1) {
                        showToast(R.string.X2)
                    } else {
                        showDefaultDialog()
                    }
                }

                2 -> {
                    //提示
                    showToastMessage(it.obj as String)
                }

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
                    handleMacCheck(baseBean)
                }

                1004 -> {
                    //绑定用户头像
                    val baseBean = it.obj as DeviceUserBaseBean
                    bindPlayUser(baseBean)
                }

                1005 -> {
                    val score = it.obj as ScoreCoinBean
                    updateTimer(false)
                    // ret values 3, 4 and 5 stop the timer but keep the current score.
                    if (3 == score.ret || 4 == score.ret
                        || 5 == score.ret
                    ) {
                        return@let
                    }
                    //更新分数
                    setScoreTexts(score.coin, score.totalScore)
                }

                1006 -> {
                    val score = it.obj as ScoreCoinBean
                    setScoreTexts(score.coin, score.totalScore)
                    //显示金币收益
                    showCoinResult(score)
                }

                1007 -> {
                    val baseBean = it.obj as DeviceUserBaseBean
                    //刷新用户列表
                    binding.playerView.setAvatars(baseBean.playInfo)
                    binding.viewerView.setViewerHead(baseBean.roomInfo)
                    // Unlike BljxActivity, this screen also refreshes dependent views after the
                    // user list changes.
                    refreshViews()
                }

                1014 -> {
                    //积分换卡
                    val cardRetBean = it.obj as CardRetBean
                    // INVISIBLE keeps the icon's layout space.
                    binding.cardIcon.visibility =
                        if (cardRetBean.cardIdOther == 0) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    override fun onPause() {
        // The conference is paused before super.onPause() and resumed after super.onResume().
        f_2.s().w()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        GameRoomSocket.getInstance().startConnect()
        f_2.s().x()
        // The score is re-requested on every resume.
        reloadState()
    }

    override fun reloadState() {
        presenter.requestScore()
    }

    override fun createPresenter() {
        presenter = SfdbzPresenter()
        presenter.attachView(this)
    }
}
