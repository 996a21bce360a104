/*
 * Runs a game-room screen as the view half of an MVP pair. initViews reads a device bean and
 * intent extras, fills the labels, and sets up the shared GameRoomSocket singleton with the room's
 * details. After that, UI callbacks either send socket requests built by GameRequestBuilder or ask
 * the presenter to load data, and the presenter answers through the PlayerView methods.
 * Socket-driven updates arrive as EventBus events on the main thread and are routed by their what
 * code. onResume reconnects and resumes video, then starts a batch of silent loads; onPause stops
 * video; onDestroy unregisters and releases the sound player.
 */
package com.selrivel.mwbox.ui.game.bbl;

import android.text.TextUtils;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.card.CardRetBean;
import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.GameGxBean;
import com.selrivel.mwbox.bean.game.GameNofBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.MessageBean;
import com.selrivel.mwbox.bean.game.MessageLiveBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.io.File;
import java.util.List;

import dialog.recharge.BuffDialog;
import callback.ShjPresenterCallback;
import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;
import app.request.VideoWebRtc;
import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.DeepLinkRouter;
import app.util.ImageLoader;
import app.util.SoundPlayer;
import org.greenrobot.eventbus.EventBus;
import app.cache.CacheCleaner;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BblPlayerActivity extends BblPlayerBaseActivity<BblPresenter> implements BblPlayerContract.PlayerView, ShjPresenterCallback {

    @Override
    public void createPresenter() {
        // The presenter is attached right after it is built, so its results can come back to this
        // activity through PlayerView.
        presenter = new BblPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // EventBus throws if a subscriber registers twice, so unregistering first lets initViews
        // run again without crashing.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        gameListener = new SoundPlayer(this, R.raw.b, R.raw.c);
        // The "device" extra must be present. A missing extra gives null, and the next line then
        // fails.
        DeviceLitBean deviceLitBean = (DeviceLitBean) getIntent().getSerializableExtra("device");
        roomName = deviceLitBean.score;
        // -1 is the default when no seat was passed. In that case the branch below takes the seat
        // from the bean and uses index 1 for every per-seat lookup.
        roomId = getIntent().getIntExtra("gameP", -1);
        pendingFlag = getIntent().getIntExtra("quick", 0);
        timerMax = getIntent().getIntExtra("tzTime", 0);
        mediaId = getIntent().getStringExtra("tzCoin");
        gameCode = deviceLitBean.gameName;
        infoText.setTextValue(String.format(getString(R.string.A4), deviceLitBean.gameName, deviceLitBean.score));
        // With zero decimals, a score of "3" shows 3 here and on the coin label, and 30 on the
        // refresh label below.
        levelText.setTextValue(String.format(getString(R.string.Z5), DecimalUtils.multiplyRounded("1", deviceLitBean.score, 0)));
        coinsText.setTextValue(String.format(getString(R.string.Z5), DecimalUtils.multiplyRounded("1", deviceLitBean.score, 0)));
        coinRefreshView.setTextValue(String.format(getString(R.string.h5), DecimalUtils.multiplyRounded("10", deviceLitBean.score, 0)));
        buffLayout.bind(this, this);
        if (roomId == -1) {
            roomId = deviceLitBean.seat;
            // These three values feed the video setup later. onStreamEvent passes pendingTip as
            // the SDP address and sessionKey as the session key to requestWebRtc.
            sessionKey = deviceLitBean.getPStreamUrl(1);
            pendingTip = deviceLitBean.getPSdpUrl(1);
            sfuToken = deviceLitBean.getRoomId(1);
            GameRoomSocket.getInstance().setRoomDetails(deviceLitBean.gameMac, deviceLitBean.gameType, roomId, deviceLitBean.roomGroup, deviceLitBean.getRoomId(1), deviceLitBean.getSfuType(1));
        } else {
            sessionKey = deviceLitBean.getPStreamUrl(roomId);
            pendingTip = deviceLitBean.getPSdpUrl(roomId);
            sfuToken = deviceLitBean.getRoomId(roomId);
            GameRoomSocket.getInstance().setRoomDetails(deviceLitBean.getPGameMac(roomId), deviceLitBean.gameType, roomId, deviceLitBean.roomGroup, deviceLitBean.getRoomId(roomId), deviceLitBean.getSfuType(roomId));
        }
        onDeviceLit(deviceLitBean);
    }

    @Override
    public synchronized void onRoundReady() {
        hideExitLayout();
        if (isOpen()) {
            presenter.loadScoreCoin();
        }
    }

    @Override
    public void onSeatUpdate(int seat) {
        // The settle request carries the current sessionId together with the chosen seat.
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildSettleRequest(roomId, sessionId, seat));
    }

    @Override
    public void onHelpAction() {
        // Only in timerMode 0 does an operation stop the countdown. In the other modes the
        // countdown keeps running while the request is sent.
        if (timerMode == 0) {
            countdownView.setRunning(false);
        }
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildOperationRequest(roomId));
    }

    @Override
    public void onMenuAction() {
        if (timerMode == 0) {
            countdownView.setRunning(false);
        }
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildMoveRequest(1, roomId));
    }

    @Override
    public void onCardAction() {
        if (timerMode == 0) {
            countdownView.setRunning(false);
        }
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildMultipleRequest(roomId));
    }

    @Override
    public synchronized void resetState() {
        closeExitLayout();
        if (isOpen()) {
            presenter.startGameScore();
        }
    }

    @Override
    public void onPlayerSeated() {
        // In timerMode 1 the player gets a toast and nothing is sent.
        if (timerMode == 1) {
            showToast("挑战模式下禁止投币");
        } else {
            countdownView.setRunning(false);
            // roomName holds the bean's score, which is compared with the coin balance text. For
            // example, a balance of "5" against "3" sends the room command, while "2" against "3"
            // asks for the refuel gift list instead.
            if (DecimalUtils.isGreaterOrEqual(coinText.getTextNull(), roomName)) {
                sendRoomCommand();
            } else {
                requestRefuelGiftList();
            }
        }
    }

    @Override
    public void onImageCompressed(File bbl) {
        // With no session (null or empty sessionId) the compressed image is dropped and never
        // uploaded.
        if (!TextUtils.isEmpty(sessionId)) {
            presenter.uploadGameFile(bbl, sessionId, enterMode);
        }
    }

    @Override
    public void onStreamEvent(String token) {
        presenter.requestWebRtc(token, pendingTip, sessionKey);
    }

    @Override
    public void updateScore(GameScoreCoinBean bean) {
        dateView.setTime(bean.currentTime);
        updateScoreLabels(bean.gameScore, bean.gameCoin);
    }

    @Override
    public void clearCache() {
        // Caches are deleted only when enterMode is 0. Any failure is printed and swallowed, so
        // cleanup cannot crash the screen.
        if (enterMode == 0) {
            try {
                AndroidUtils.deleteRecursively(top.zibin.luban.Luban.getImageCacheDir(this));
                AndroidUtils.deleteRecursively(CacheCleaner.getCacheDir(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLotteryNum(boolean click, LotteryNumBean bean) {
        // The badge hides for a null, empty or "0" count.
        if (TextUtils.isEmpty(bean.userNum) || TextUtils.equals("0", bean.userNum)) {
            roomInfoText.setVisibility(View.INVISIBLE);
        } else {
            roomInfoText.setVisibility(View.VISIBLE);
            roomInfoText.setTextValue(bean.userNum);
        }
        // click is true only for user-triggered loads. onResume passes false, so these refreshes
        // update the views without opening dialogs.
        if (click) {
            getDialog().showTurntable(bean);
        }
    }

    @Override
    public void showNewUserGift(GiftNewUserBean bean) {
        if (bean == null) {
            // A null gift resets the panel with 0 instead of binding a dialog.
            resetPanelState(0);
        } else {
            getGiftDialog().bindGift(1, bean);
        }
    }

    @Override
    public void onResultDismissed() {
        presenter.loadGameScore();
    }

    @Override
    public void showGiftList(boolean click, List<GiftNewUserBean> giftNewUserList) {
        // The click flag is ignored here, so the banner is bound the same way either way.
        bindBanner(giftNewUserList);
    }

    @Override
    public void applySdp(String pending, SdpBean sdpBean) {
        // Only a non-null bean with a non-empty SDP is handed on, and it is applied
        // asynchronously.
        if (sdpBean != null) {
            if (!TextUtils.isEmpty(sdpBean.sdp)) {
                VideoWebRtc.getInstance().setRemoteSdpAsync(sdpBean.sdp);
            }
        }
    }

    @Override
    public void onStartPlay(boolean click) {
        presenter.loadCardList(click);
    }

    @Override
    public void showSoloCard(boolean click, String cardIdSolo, String cardNumSolo) {
        // Builds that fail the whitelist check always show a count of zero, whatever the server
        // returned.
        cardCountText.setTextValue(App.getAppConfig().isWhitelistedPackage() ? String.format("独享卡x%s", cardNumSolo) : "独享卡x0");
        if (click) {
            getTipDialog().showShareCard(cardIdSolo, cardNumSolo);
        }
    }

    @Override
    public void onScoreSettled(GameScoreCoinBean bean) {
        // The score labels are refreshed before the start-game request goes out.
        updateScore(bean);
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildStartGameRequest(roomId));
    }

    @Override
    public void applyBuff(BuffBean buffBean) {
        buffLayout.setBuff(buffBean);
    }

    @Override
    public void openBuffTwo(BuffBean buffBean) {
        // The buff bean is not used; a fixed deep link is opened instead.
        DeepLinkRouter.openUrl(this, "ddbox://mall/mall/welfareGiftDay?login=true");
    }

    @Override
    public void onLeaveRequest(boolean click) {
        presenter.loadLotteryNum(click);
    }

    @Override
    public void showLiveInfo(LiveInfoBean bean) {
        bindLiveInfo(bean);
    }

    @Override
    public void setLightIcon(boolean click, int totalFuel) {
        // A fuel value of exactly 1 picks one background, and any other value picks the other.
        // Either way, a click opens the buy-card dialog.
        if (totalFuel == 1) {
            ImageLoader.load(backgroundImage, R.drawable.fe);
            if (click) {
                showBuyCardDialog();
            }
        } else {
            ImageLoader.load(backgroundImage, R.drawable.ge);
            if (click) {
                showBuyCardDialog();
            }
        }
    }

    @Override
    public void onRankOpen(boolean click) {
        presenter.loadSuperCardState(click);
    }

    @Override
    public void onCoinSettled(GameScoreCoinBean bean) {
        updateScore(bean);
        // mediaId comes from the "tzCoin" extra and is sent with the dare start request.
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildDareStartGameRequest(roomId, mediaId));
    }

    @Override
    public void onTimerTick(boolean click) {
        // A click maps to live state 1, otherwise 0, and the session is refreshed afterwards.
        setLiveState(click ? 1 : 0);
        refreshSession();
    }

    @Override
    public void setVideoEnabled(boolean click) {
        presenter.loadGiftList(click);
    }

    @Override
    public void updateLiveInfo(LiveInfoBean bean) {
        // A null bean clears the live state and the panel. Otherwise the live URL is kept, the
        // gift status updated, and the state set to 3.
        if (bean == null) {
            setLiveState(0);
            bindLiveInfo(null);
        } else {
            videoUrl = bean.liveUrl;
            updateGiftStatus(bean.giftStatus);
            setLiveState(3);
            bindLiveInfo(bean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The player is released once and the field nulled, so a repeated destroy does no second
        // release.
        if (gameListener != null) {
            gameListener.release();
            gameListener = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageLiveBean event) {
        handleMessage(event);
    }

    @Override
    public void onPause() {
        // 暂停播放
        if (isSfuMode()) {
            owt.conference.ConferenceSession.getInstance().stop();
        } else {
            VideoWebRtc.getInstance().updateTrackState(false, App.getAppConfig().trackOptions);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The socket reconnects and video resumes first. Then seven loads run with click false:
        // score, buff, live status, card list, super card, gift list and lottery count.
        GameRoomSocket.getInstance().startConnect();
        if (isSfuMode()) {
            owt.conference.ConferenceSession.getInstance().resume();
        } else {
            VideoWebRtc.getInstance().updateTrackState(true, App.getAppConfig().trackOptions);
        }
        onResultDismissed();
        presenter.loadBuff(false);
        showRecharge();
        onStartPlay(false);
        onRankOpen(false);
        setVideoEnabled(false);
        onLeaveRequest(false);
    }

    @Override
    public void onDanmuEnabled() {
        presenter.loadLiveDetail();
    }

    public void showRecharge() {
        presenter.checkLiveStatus();
    }

    @Override
    public void onLiveClosed() {
        presenter.loadLiveInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean event) {
        // event.obj must match the type each code casts to. Codes not listed here, and 1009, are
        // ignored.
        if (event.what == 0) {
            GameRoomSocket.getInstance().restart();
            // Code 0 restarts the socket and closes the screen, unless it is already finishing.
            if (!isFinishing()) {
                finish();
            }
        } else if (event.what == 1) {
            requestRefuelGiftList();
        } else if (event.what == 2) {
            showToast((String) event.obj);
        } else if (event.what == 1001) {
            updatePlayerInfo((DeviceUserBaseBean) event.obj, 1001);
        } else if (event.what == 1002) {
            onDeviceUserResult((DeviceUserBaseBean) event.obj, 1002);
        } else if (event.what == 1003) {
            onDeviceUserSwitch((DeviceUserBaseBean) event.obj, 1003);
        } else if (event.what == 1004) {
            updatePlayerInfo((DeviceUserBaseBean) event.obj, 1004);
        } else if (event.what == 1005) {
            updateScore((ScoreCoinBean) event.obj);
        } else if (event.what == 1006) {
            ScoreCoinBean scoreBean = (ScoreCoinBean) event.obj;
            // The dare result is handled before the score labels are updated.
            handleDareResult(scoreBean);
            updateScore(scoreBean);
        } else if (event.what == 1007) {
            updateRoomAvatar((DeviceUserBaseBean) event.obj);
        } else if (event.what == 1009) {
            // 不处理
        } else if (event.what == 1010) {
            if (App.getAppConfig().isWhitelistedPackage()) {
                noticeLayout.get().showNof((GameNofBean) event.obj);
            }
        } else if (event.what == 1013) {
            if (App.getAppConfig().isWhitelistedPackage()) {
                showBblTip((ScoreCoinBean) event.obj);
            }
        } else if (event.what == 1014) {
            CardRetBean cardRetBean = (CardRetBean) event.obj;
            gameHeadView.setCardId(cardRetBean.cardIdOther);
            // A player who is not seated sees the card on the exit layout. A seated player
            // silently reloads the card list.
            if (!isSeated()) {
                updateExitLayout(cardRetBean.cardIdOther);
            } else {
                onStartPlay(false);
            }
        } else if (event.what == 1015) {
            // Codes 1010, 1013 and 1015 only act in whitelisted builds, and 1015 also skips a null
            // payload.
            if (event.obj != null && App.getAppConfig().isWhitelistedPackage()) {
                gxLayout.setData((GameGxBean) event.obj);
            }
        } else if (event.what == 1016) {
            String tgW = (String) event.obj;
            // An empty or null label leaves the close button as it was.
            if (!TextUtils.isEmpty(tgW)) {
                closeButton.setTextValue(tgW);
                closeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void openBuffOne(BuffBean buffBean) {
        // Each call builds a new dialog.
        new BuffDialog(this).bindBuff(buffBean);
    }

    @Override
    public void requestRefuelGiftList() {
        presenter.getRefuelGiftList();
    }
}
