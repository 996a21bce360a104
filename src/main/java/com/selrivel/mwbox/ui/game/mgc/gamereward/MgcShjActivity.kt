/*
 * Runs one game-room screen. The "device" bean from the intent picks the seat, sets that seat's
 * room data on the shared GameRoomSocket and joins the room. After that, UI callbacks become
 * either one GameRequestBuilder request sent over the socket or a presenter load. Presenter
 * results come back through the show* methods, and socket pushes arrive as EventBus MessageBean
 * codes dispatched in onMessageEvent. Shared fields such as gamePosition, score, tzCoin and
 * longEventState tie these paths together, and initData must create the presenter before any
 * mPresenter call.
 */
package com.selrivel.mwbox.ui.game.mgc.gamereward

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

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

import java.io.File

import app.util.AndroidUtils
import app.util.DecimalUtils
import app.util.DeepLinkRouter
import app.util.ImageLoader
import app.util.SoundPlayer

import org.greenrobot.eventbus.EventBus

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.request.GameRequestBuilder
import app.request.GameRoomSocket
import app.request.VideoWebRtc

import dialog.recharge.BuffDialog

import callback.ShjPresenterCallback

import app.cache.CacheCleaner

/**
 * Serves as the presenter's view and as the ShjPresenterCallback; most overrides are one-line
 * bridges to the socket or the presenter.
 */
class MgcShjActivity : MgcShjBaseActivity<RewardPresenterImpl>(), GameRewardContract.RewardView, ShjPresenterCallback {

    override fun initData() {
        // Every later mPresenter call, including those in onResume, depends on this assignment and
        // attach.
        mPresenter = RewardPresenterImpl()
        mPresenter.attachView(this)
    }

    override fun initView() {
        super.initView()
        // 注册 EventBus
        EventBus.getDefault().unregister(this)
        // Unregistering first keeps a repeated initView from registering twice, which EventBus
        // rejects.
        EventBus.getDefault().register(this)
        // 初始化音效
        soundPlayer = SoundPlayer(this, R.raw.shj_sound, 0, R.raw.shj_sound_alt)

        // 解析 Intent 数据
        val liveBean = intent.getSerializableExtra("device") as DeviceLitBean? ?: return
        // If the "device" extra was missing, the method has already returned, so these fields stay
        // unset and joinRoom is never called.
        serviceStreamUrl = liveBean.serviceStreamUrl
        streamUrl = liveBean.streamUrl
        roomId = liveBean.roomId
        // -1 means no seat was passed; the branch below then takes the seat from the bean.
        gamePosition = intent.getIntExtra("gameP", -1)
        quick = intent.getIntExtra("quick", 1)
        gameName = liveBean.gameName
        tzTime = intent.getIntExtra("tzTime", 0)
        // May be null; it is passed unchanged to buildDareStartGameRequest in showGameScore.
        tzCoin = intent.getStringExtra("tzCoin")
        score = liveBean.score
        roomType = liveBean.roomType

        // 渲染 UI
        val scoreCoin = DecimalUtils.multiplyTruncated(liveBean.score, "10", 0)
        requireBinding().refreshView26.setSpannableText(String.format(getString(R.string.game_shj_tip), scoreCoin, scoreCoin))
        requireBinding().refreshView28.setSpannableText(String.format(getString(R.string.gd_tip15), liveBean.gameName, liveBean.score))
        // INVISIBLE keeps the layout space; this view's selected state later chooses the
        // auto-launch state in onLongEvent.
        requireBinding().refreshView18.setVisibility(if (roomType == 0) View.VISIBLE else View.INVISIBLE)

        requireBinding().buffLayout.setup(this, this)

        // Example: with no "gameP" and seat 2, the label reads "2P上机", but mac, room id and SFU
        // type come from gameMac, getRoomId(1) and getSfuType(1); with gameP 3 they come from
        // getPGameMac(3), getRoomId(3) and getSfuType(3).
        if (gamePosition == -1) {
            gamePosition = liveBean.seat
            requireBinding().refreshView30.setSpannableText(String.format("%sP上机", gamePosition.toString()))
            GameRoomSocket.getInstance().setRoomData(
                liveBean.gameMac,
                liveBean.gameType,
                gamePosition,
                liveBean.roomGroup,
                liveBean.teamNo,
                liveBean.teamGroup,
                liveBean.teamMange,
                liveBean.getRoomId(1),
                liveBean.getSfuType(1),
                liveBean.roomUserNum
            )
        } else {
            requireBinding().refreshView30.setSpannableText(String.format("%sP上机", gamePosition.toString()))
            GameRoomSocket.getInstance().setRoomData(
                liveBean.getPGameMac(gamePosition),
                liveBean.gameType,
                gamePosition,
                liveBean.roomGroup,
                liveBean.teamNo,
                liveBean.teamGroup,
                liveBean.teamMange,
                liveBean.getRoomId(gamePosition),
                liveBean.getSfuType(gamePosition),
                liveBean.roomUserNum
            )
        }

        // Runs after setRoomData, so the socket already holds the chosen seat's room data when the
        // room is joined.
        joinRoom(liveBean)
    }

    override fun clearCaches() {
        // Caches are cleared only for game type 0; deletion failures are printed and ignored.
        if (getGameType() != 0) return
        try {
            AndroidUtils.deleteRecursively(top.zibin.luban.Luban.getImageCacheDir(this))
            AndroidUtils.deleteRecursively(CacheCleaner.getExternalDir(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPauseTimer() {
        // Nothing is sent while no seat is known, which is the case when initView returned early.
        if (gamePosition == -1) return
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildMultipleRequest(gamePosition))
    }

    override fun onGameStart() {
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildHastenRequest())
    }

    override fun onGameRefresh() {
        // Dialogs are dismissed even when isOpen() is false and no level load follows.
        dismissDialogs()
        if (!isOpen()) return
        mPresenter.loadGameScoreLevel(gamePosition)
    }

    override fun onAngleChanged(angle: Int, stop: Boolean, seat: Int) {
        // -1 sends only a stop request and never a move.
        if (angle == -1) {
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildStopRequest(seat))
            return
        }

        // A stop request here does not end the method; a move request for the same seat can still
        // follow.
        if (stop) {
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildStopRequest(seat))
        }

        // While the waiting dialog is showing, move requests are dropped, but any stop request
        // above has already gone out.
        if (waitingDialog != null && waitingDialog?.isShowing != false) return

        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildMoveRequest(angle, seat))
    }

    override fun onNeedRecharge() {
        mPresenter.getRefuelGiftList()
    }

    override fun onTeamChanged() {
        // In challenge mode (longEventState 1), nothing happens and the timer keeps running.
        if (longEventState == 1) {
            showToastMessage("挑战模式下禁止添加火药")
            return
        }

        requireBinding().timeTextView.setRunning(false)

        // Example: with refreshView22 showing "50" and score "20", the waiting dialog opens; with
        // "10" the refuel gift list is requested instead.
        if (DecimalUtils.isGreaterOrEqual(requireBinding().refreshView22.getTextNull(), score)) {
            showWaitDialog()
        } else {
            onNeedRecharge() // 充能
        }
    }

    override fun onHook() {
        if (!isOpen()) return
        mPresenter.startGameScore()
    }

    override fun onGameDialogShowCheck() {
        mPresenter.loadGameScore()
    }

    override fun onSuperCardRequest(flag: Boolean) {
        mPresenter.checkSuperCard(flag)
    }

    override fun onGiftListRequest(flag: Boolean) {
        mPresenter.loadGiftList(flag)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event handler runs against a destroyed screen.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // 清除音效资源
        soundPlayer?.release()
        soundPlayer = null
    }

    override fun onResume() {
        super.onResume()
        // Reconnects the socket, then resumes video through the conference session in RTC mode or
        // re-enables the WebRTC tracks otherwise.
        GameRoomSocket.getInstance().startConnect()
        // 恢复 WebRTC
        if (super.isRtcMode()) {
            owt.conference.ConferenceSession.getInstance().resume()
        } else {
            VideoWebRtc.getInstance().updateTrackState(true, App.appConfig.audioEnabled)
        }

        // Reloads score, buff, exclusive card, live status, gift list, lottery count and super
        // card, each with false.
        onGameDialogShowCheck()
        mPresenter.loadBuff(false)
        onBannerToggle(false)
        checkLiveStreaming()
        onGiftListRequest(false)
        onGameDialogShow(false)
        onSuperCardRequest(false)
    }

    override fun onPause() {
        super.onPause()
        // 暂停 WebRTC
        if (super.isRtcMode()) {
            owt.conference.ConferenceSession.getInstance().stop()
        } else {
            VideoWebRtc.getInstance().updateTrackState(false, App.appConfig.audioEnabled)
        }

        super.onPause()
        // 清除图片缓存
        try {
            // Unlike clearCaches, this runs for every game type.
            AndroidUtils.deleteRecursively(top.zibin.luban.Luban.getImageCacheDir(this))
            AndroidUtils.deleteRecursively(CacheCleaner.getExternalDir(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showSuperCard(isClick: Boolean, type: Int) {
        // Only the image differs by type: 1 shows the on image and any other value shows the off
        // image; a click shows the buy-card tip in both cases.
        if (type == 1) {
            ImageLoader.load(requireBinding().imageView27, R.drawable.super_card_on)
            if (isClick) showBuyCardTip()
        } else {
            ImageLoader.load(requireBinding().imageView27, R.drawable.super_card_off)
            if (isClick) showBuyCardTip()
        }
    }

    override fun onVideoText(data: String?) {
        // The presenter's answer returns through onWebRtcResult.
        mPresenter.requestWebRtc(data, streamUrl, serviceStreamUrl)
    }

    override fun showBuff(buff: BuffBean?) {
        if (buff != null) {
            requireBinding().buffLayout.setBuff(buff)
        }
    }

    override fun openBuffOne(buff: BuffBean?) {
        if (buff != null) {
            BuffDialog(this).bindBuff(buff)
        }
    }

    override fun openBuffTwo(buff: BuffBean?) {
        DeepLinkRouter.openUrl(this, "ddbox://mall/mall/welfareGiftDay?login=true")
    }

    override fun showExclusiveCard(ret: Boolean, id: String?, count: String?) {
        // When logged out, the label shows x0 whatever count holds.
        requireBinding().refreshView7.setSpannableText(if (App.appConfig.isLoggedIn()) "独享卡x$count" else "独享卡x0")
        // The share card is passed to luckyDialog only when ret is true and the dialog exists.
        if (ret) {
            if (luckyDialog != null) {
                luckyDialog?.showShareCard(id, count)
            }
        }
    }

    override fun onBannerToggle(flag: Boolean) {
        mPresenter.loadExclusiveCard(flag)
    }

    override fun showLiveStreamInfo(streamInfo: LiveInfoBean?) {
        // No stream info sets live state 0 and clears the bound info; otherwise the live URL and
        // gift status are stored and state 3 is set.
        if (streamInfo == null) {
            setLiveState(0)
            bindLiveInfo(null)
        } else {
            videoUrl = streamInfo.liveUrl
            updateGiftStatus(streamInfo.giftStatus)
            setLiveState(3)
            bindLiveInfo(streamInfo)
        }
    }

    override fun onLiveClosed() {
        mPresenter.loadLiveInfo()
    }

    override fun showLiveInfo(liveInfo: LiveInfoBean?) {
        bindLiveInfo(liveInfo)
    }

    override fun onLiveStatus(live: Boolean) {
        // true maps to state 1 and false to state 0, then the session is refreshed.
        val pageSwitch = if (live) 1 else 0
        setLiveState(pageSwitch)
        refreshSession()
    }


    override fun onStateChanged(state: Int) {
        // Local state is reset before the settle request goes out with the current seat and room
        // key.
        resetState()
        GameRoomSocket.getInstance().sendMessage(
            GameRequestBuilder.buildSettleAsyncRequest(
                gamePosition,
                getRoomKey(),
                state
            )
        )
    }


    override fun onLongEvent(seat: Int, action: Int) {
        // The timer is stopped only outside challenge mode.
        if (longEventState == 0) {
            requireBinding().timeTextView.setRunning(false)
        }

        when (action) {
            0 -> GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildOperationRequest(seat))
            1 -> {
                // Unselected refreshView18 sends state 1 and selected sends 2; actions other than
                // 0, 1 and 2 send nothing.
                val state = if (!requireBinding().refreshView18.isSelected) 1 else 2
                GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildAutoLaunchByTypeRequest(seat, state))
            }
            2 -> GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildStopExRequest(seat))
        }
    }

    override fun showLotteryNum(needDisplay: Boolean, total: LotteryNumBean?) {
        // The count is hidden for a null bean, a null or empty userNum, or "0".
        if (total == null || total.userNum == null || total.userNum?.isEmpty() ?: true || TextUtils.equals("0", total.userNum)) {
            requireBinding().refreshView17.visibility = View.INVISIBLE
        } else {
            requireBinding().refreshView17.visibility = View.VISIBLE
            requireBinding().refreshView17.setSpannableText(total.userNum ?: "")
        }

        // The turntable is shown whenever needDisplay is true, even with a null total.
        if (needDisplay) {
            shareDialog?.showTurntable(total)
        }
    }

    override fun onGameDialogShow(showDialog: Boolean) {
        mPresenter.loadLotteryNum(showDialog)
    }

    override fun showGiftList(showDialog: Boolean, bean: List<GiftNewUserBean>?) {
        // The showDialog flag is ignored; the list only feeds the banner.
        bindBanner(bean)
    }

    override fun showScoreCoins(bean: GameScoreCoinBean?) {
        if (bean == null) return
        requireBinding().dateTextView.setTime(bean.currentTime)
        updateScore(bean.gameScore, bean.gameCoin)
    }

    override fun showGameScore(bean: GameScoreCoinBean?) {
        // Both this and showGameScoreLevel update score and coins first, then send different start
        // requests.
        showScoreCoins(bean)
        GameRoomSocket.getInstance().sendMessage(
            GameRequestBuilder.buildDareStartGameRequest(gamePosition, tzCoin)
        )
    }

    override fun showGameScoreLevel(bean: GameScoreCoinBean?, liveType: Int) {
        showScoreCoins(bean)

        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildStartGameRequest(liveType))
    }

    override fun showRefuelGift(bean: GiftNewUserBean?) {
        // A null gift resets the panel state to 0 instead of opening the gift dialog.
        if (bean == null) {
            resetPanelState(0)
        } else {
            getGiftDialog().bindGift(1, bean)
        }
    }

    override fun checkLiveStreaming() {
        mPresenter.checkLiveStreaming()
    }

    override fun showImagePath(file: File?) {
        // Nothing is uploaded while the room key is empty.
        if (TextUtils.isEmpty(getRoomKey())) return
        mPresenter.uploadGameFile(file, getRoomKey(), getGameType())
    }

    override fun onTickEnd() {
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildSoundDefaultRequest())
    }

    override fun onPlayerDismiss() {
        mPresenter.loadGameScore()
    }

    override fun onWebRtcResult(data: String?, bean: SdpBean?) {
        // A null bean or empty SDP is ignored; data is not used.
        if (bean == null || TextUtils.isEmpty(bean.sdp)) return

        VideoWebRtc.getInstance().setRemoteSdpAsync(bean.sdp)
    }

    /**
     * Delivered on the main thread; the binding check skips events that arrive while no view is
     * bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageLiveBean) {
        if (binding == null) return
        handleMessage(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageBean) {
        if (binding == null) return

        // Code 0 restarts the socket and closes the screen; unknown codes fall through to the
        // empty else branch.
        when (event.what) {
            0 -> {
                GameRoomSocket.getInstance().restart()
                if (!isFinishing) finish()
            }
            1 -> onNeedRecharge()
            2 -> {
                val message = event.obj as String
                showToastMessage(message)
            }
            1001 -> {
                val user = event.obj as DeviceUserBaseBean
                onMessageUser(user, 1001)
                // The team view is updated only when the anchor is seated and both times are
                // non-zero.
                if (isAnchorSeated() && user.sysTime != 0L && user.teamEndTime != 0L) {
                    requireBinding().gameTeamView.setTeam(user)
                }
            }
            1002 -> {
                val base = event.obj as DeviceUserBaseBean
                onMessageUserBase(base, 1002)
            }
            1003 -> {
                val base = event.obj as DeviceUserBaseBean
                onMessageUserBaseStrict(base, 1003)
            }
            1004 -> {
                val user = event.obj as DeviceUserBaseBean
                onMessageUser(user, 1004)
            }
            1005 -> {
                val score = event.obj as ScoreCoinBean
                updateScore(score)
            }
            1006 -> {
                val score = event.obj as ScoreCoinBean
                // ret 7 is handled as a rejection: the waiting dialog is marked rejected, the
                // timer max is reset to 90 in challenge mode and the timer restarts; the score
                // itself is not applied.
                if (score.ret == 7) {
                    if (waitingDialog != null && waitingDialog?.isShowing == true) {
                        waitingDialog?.rejected = true
                        if (longEventState == 1) {
                            requireBinding().timeTextView.setMax(90)
                        }
                        requireBinding().timeTextView.setRunning(true)
                    }
                    showToastMessage(score.msg)
                } else {
                    showScoreDialog(score)
                    updateScore(score)
                }
            }
            1020 -> {
                showToast(R.string.game_close_tip)
                // 3秒后关闭页面
                Handler(Looper.getMainLooper()).postDelayed({
                    if (binding != null && !isFinishing) {
                        if (waitingDialog != null && waitingDialog?.isShowing == true) {
                            waitingDialog?.dismiss()
                        }
                        finish()
                    }
                }, 3000L)
            }
            1007 -> {
                val teamNum = event.obj as DeviceUserBaseBean
                updateUser(teamNum)
            }
            1010 -> {
                if (App.appConfig.isLoggedIn()) {
                    requireBinding().nofFrameLayout.get().showNof(event.obj as GameNofBean)
                }
            }
            1014 -> {
                val cardNum = event.obj as CardRetBean
                requireBinding().gameHeadView.setCardId(cardNum.cardIdOther)
                // A non-anchor user loads the card directly; when the anchor is seated, the
                // exclusive card is reloaded instead.
                if (!isAnchorSeated()) {
                    loadCard(cardNum.cardIdOther)
                } else {
                    onBannerToggle(false)
                }
            }
            1015 -> {
                // This return leaves the whole handler, not just this branch.
                if (event.obj == null || !App.appConfig.isLoggedIn()) return
                requireBinding().gxGameLayout.show(event.obj as GameGxBean)
            }
            1016 -> {
                val card = event.obj as String
                // An empty string leaves the view unchanged.
                if (!TextUtils.isEmpty(card)) {
                    requireBinding().refreshView19.setSpannableText(card)
                    requireBinding().refreshView19.visibility = View.VISIBLE
                }
            }
            1017 -> {
                val team = event.obj as ShMsgBean
                // Same time check as code 1001, but without the anchor-seated condition.
                if (team.sysTime != 0L && team.teamEndTime != 0L) {
                    requireBinding().gameTeamView.setTeam(team)
                }
            }
            else -> { }
        }
    }
}
