/*
 * Runs a live game-machine screen for one seat. initView reads the device from the intent, picks
 * that seat's stream, SDP and room settings, hands them to the shared GameRoomSocket and starts
 * the video link. Button and timer callbacks then become socket messages tagged with roomId.
 * Results come back two ways: presenter callbacks through PlayerContract.PlayerView, and EventBus
 * MessageBean events dispatched on the main thread by their what code. onPause and onResume stop
 * and restart whichever video path is in use, and onResume reloads the score, buff, card, gift and
 * lottery data.
 */
package com.selrivel.mwbox.ui.game.gamepanel;

import android.text.TextUtils;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.card.CardRetBean;
import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.GameNofBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.MessageBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.io.File;
import java.util.List;

import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.DeepLinkRouter;
import app.util.SoundPlayer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import owt.conference.ConferenceSession;

import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;
import app.request.VideoWebRtc;

import org.greenrobot.eventbus.EventBus;
import dialog.recharge.BuffDialog;
import callback.ShjPresenterCallback;
import app.cache.CacheCleaner;

public class JbcsPlayerActivity extends JbcsPlayerBaseActivity<GamePresenter> implements PlayerContract.PlayerView, ShjPresenterCallback {

    /**
     * presenter is only assigned here, so every presenter call in the callbacks below depends on
     * this having run first.
     */
    @Override
    public void initData() {
        presenter = new GamePresenter();
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Unregistering first lets initView run again without EventBus throwing for a subscriber
        // that is already registered. Unregistering one that is not registered does not throw.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        overlayHandler = new SoundPlayer(this, R.raw.b);
        // The extra is cast and used without a null check, so the intent must carry a
        // DeviceLitBean under "device".
        DeviceLitBean deviceLitBean = (DeviceLitBean) getIntent().getSerializableExtra("device");
        gameName = deviceLitBean.score;
        // A missing "gameP" extra yields -1, which selects the fallback branch below. "quick"
        // defaults to 0.
        roomId = getIntent().getIntExtra("gameP", -1);
        seatStatus = getIntent().getIntExtra("quick", 0);
        sessionId = deviceLitBean.gameName;
        pingRefresh.setRefreshText(String.format(getString(R.string.A4), deviceLitBean.gameName, deviceLitBean.score));
        ownerRefresh.setRefreshText(String.format(getString(R.string.Z5), deviceLitBean.score));
        tipRefresh.setRefreshText(String.format(getString(R.string.d5), deviceLitBean.score));
        coinRefreshView.setRefreshText(String.format(getString(R.string.h5), DecimalUtils.multiply("10", deviceLitBean.score, 0)));
        buffLayout.bind(this, this);
        // Example: with no "gameP" extra, roomId becomes the device's own seat, while the stream,
        // SDP and room id come from index 1 and the socket gets gameMac. With "gameP" 3, the same
        // values come from index 3 and the socket gets getPGameMac(3).
        if (roomId == -1) {
            roomId = deviceLitBean.seat;
            remoteTag = deviceLitBean.getPStreamUrl(1);
            conferenceUrl = deviceLitBean.getPSdpUrl(1);
            sfuToken = deviceLitBean.getRoomId(1);
            GameRoomSocket.getInstance().setRoomDetails(deviceLitBean.gameMac, deviceLitBean.gameType, roomId, deviceLitBean.roomGroup, deviceLitBean.getRoomId(1), deviceLitBean.getSfuType(1));
        } else {
            remoteTag = deviceLitBean.getPStreamUrl(roomId);
            conferenceUrl = deviceLitBean.getPSdpUrl(roomId);
            sfuToken = deviceLitBean.getRoomId(roomId);
            GameRoomSocket.getInstance().setRoomDetails(deviceLitBean.getPGameMac(roomId), deviceLitBean.gameType, roomId, deviceLitBean.roomGroup, deviceLitBean.getRoomId(roomId), deviceLitBean.getSfuType(roomId));
        }
        // Called last, once remoteTag, conferenceUrl, sfuToken and the socket's room details are
        // all set.
        connectConference(deviceLitBean);
    }

    /**
     * Hides the countdown, then checks the coin text against the device score with isEnough. If
     * the check passes, coins are requested. Otherwise onNoSeat asks the presenter for the refuel
     * gift list.
     */
    @Override
    public void onCoinRefresh() {
        timeProgress.show(false);
        if (DecimalUtils.isEnough(coinRefresh.getTextNull(), gameName)) {
            requestCoinBalance();
        } else {
            onNoSeat();
        }
    }

    @Override
    public void onAutoStart1() {
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buttonMessage(1, roomId));
    }

    @Override
    public void onCoinDialogClosed() {
        presenter.loadScore();
    }

    @Override
    public void onRefreshTimer() {
        timeProgress.show(false);
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.refreshTimerMessage(roomId));
    }

    /**
     * A bType of -1 sends a cancel for the room. Any other value is sent as that button code.
     */
    @Override
    public void onGameBtnAction(int bType, boolean isAuto) {
        timeProgress.show(false);
        if (bType == -1) {
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.cancelButtonMessage(roomId));
        } else {
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buttonMessage(bType, roomId));
        }
    }

    /**
     * The request flag is reset before the message goes out. The current screenshotName is sent
     * along with the room and the delay.
     */
    @Override
    public void onDelayedAction(int delay) {
        resetRequestFlag();
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.delayedActionMessage(roomId, screenshotName, delay));
    }

    @Override
    public void onVisitorAction(boolean isResume) {
        presenter.loadCard(isResume);
    }

    @Override
    public void openBuffOne(BuffBean buffBean) {
        new BuffDialog(this).bindBuff(buffBean);
    }

    @Override
    public void openBuffTwo(BuffBean buffBean) {
        // The buff argument is not read. This always opens the same fixed in-app deep link.
        DeepLinkRouter.open(this, "ddbox://mall/mall/welfareGiftDay?login=true");
    }

    @Override
    public void onGameStop() {
        timeProgress.show(false);
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.gameStopMessage(roomId));
    }

    @Override
    public void onSetupDone() {
        timeProgress.show(false);
        // Button code 0 is sent as the "stop moving" press, and code 1 (onAutoStart1) as the
        // auto-start press.
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buttonMessage(0, roomId));
    }

    @Override
    public void onAutoStop1() {
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.autoStopMessage(roomId));
    }

    @Override
    public void onNetworkChanged(boolean isResume) {
        presenter.loadGiftList(isResume);
    }

    @Override
    public void onSelfStateChanged(boolean isResume) {
        presenter.loadLottery(isResume);
    }

    @Override
    public void onNoSeat() {
        presenter.getRefuelGiftList();
    }

    /**
     * The clock and the score and coin views are all updated from the same reply.
     */
    @Override
    public void showScoreCoin(GameScoreCoinBean msg) {
        dateText.setCurrentTime(msg.currentTime);
        updateScoreView(msg.gameScore, msg.gameCoin);
    }

    /**
     * The display is updated first, then the coin-added message is sent with bType passed through
     * unchanged.
     */
    @Override
    public void onCoinAdded(GameScoreCoinBean msg, int bType) {
        showScoreCoin(msg);
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.coinAddedMessage(bType));
    }

    /**
     * Runs only when playMode is 0. It deletes the image compression cache and the app cache
     * directory. Any exception is printed and swallowed, so the caller carries on.
     */
    @Override
    public void clearCache() {
        if (playMode == 0) {
            try {
                AndroidUtils.deleteRecursively(top.zibin.luban.Luban.getImageCacheDir(this));
                AndroidUtils.deleteRecursively(CacheCleaner.getCacheDir(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLotteryNum(boolean refresh, LotteryNumBean item) {
        // A missing or "0" count hides the badge with INVISIBLE, which keeps its layout space. Any
        // other count is shown as its text.
        if (TextUtils.isEmpty(item.userNum) || TextUtils.equals("0", item.userNum)) {
            tipCardRefresh.setVisibility(View.INVISIBLE);
        } else {
            tipCardRefresh.setVisibility(View.VISIBLE);
            tipCardRefresh.setRefreshText(item.userNum);
        }
        // Only a refresh opens the turntable dialog. A plain load updates the badge alone.
        if (refresh) {
            getLeaveDialog().showTurntable(item);
        }

    }


    @Override
    public void showNewUserGift(GiftNewUserBean item) {
        // A null gift opens the coin tip dialog with 0. Otherwise the gift dialog is bound to the
        // gift with type 1.
        if (item == null) {
            showCoinTipDialog(0);
        } else {
            getPaidGiftDialog().bindGift(1, item);
        }
    }

    @Override
    public void showGiftList(boolean refresh, List<GiftNewUserBean> items) {
        // The refresh flag is ignored; updateBanner receives the list every time.
        updateBanner(items);
    }

    @Override
    public void showCardCount(boolean showDialog, String token, String count) {
        // A logged-out user always sees the fixed label with 0, whatever count holds. The
        // share-card dialog opens only when showDialog is true.
        cardRefresh.setRefreshText(App.getAppConfig().isLoggedIn() ? String.format("独享卡x%s", count) : "独享卡x0");
        if (showDialog) {
            getBagDialog().showShareCard(token, count);
        }
    }

    @Override
    public void onSdpLoaded(String token, SdpBean item) {
        // A null reply or an empty sdp is dropped, and the WebRTC session is left untouched.
        if (item != null && !TextUtils.isEmpty(item.sdp)) {
            VideoWebRtc.getInstance().setRemoteSdp(item.sdp);
        }
    }

    @Override
    public void showBuff(BuffBean buffBean) {
        buffLayout.setBuff(buffBean);
    }

    @Override
    public void onImageSaved(File file) {
        // Without a screenshotName the file is not uploaded. Otherwise playMode is passed as the
        // upload type.
        if (!TextUtils.isEmpty(screenshotName)) {
            presenter.uploadFile(file, screenshotName, playMode);
        }
    }

    /**
     * conferenceUrl fills the sdp argument of loadSdp and remoteTag fills its url argument.
     */
    @Override
    public void onStreamUrl(String streamId) {
        presenter.loadSdp(streamId, conferenceUrl, remoteTag);
    }

    /**
     * Codes not matched below are ignored. Example: what 1006 first shows the score result, then
     * applies the same ScoreCoinBean to the score display.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean event) {
        // Code 0 restarts the room socket and closes the screen. The isFinishing check keeps
        // finish from being called on a screen that is already closing.
        if (event.what == 0) {
            GameRoomSocket.getInstance().restart();
            if (!isFinishing()) {
                finish();
            }
        } else if (event.what == 1) {
            onNoSeat();
        } else if (event.what == 2) {
            showToastMessage((String) event.obj);
        } else if (event.what == 1001) {
            updateUserInfo((DeviceUserBaseBean) event.obj, 1001);
        } else if (event.what == 1002) {
            onSeatResult((DeviceUserBaseBean) event.obj, 1002);
        } else if (event.what == 1003) {
            onUserSwitched((DeviceUserBaseBean) event.obj, 1003);
        } else if (event.what == 1004) {
            updateUserInfo((DeviceUserBaseBean) event.obj, 1004);
        } else if (event.what == 1005) {
            updateScore((ScoreCoinBean) event.obj);
        } else if (event.what == 1006) {
            ScoreCoinBean scoreCoinBean = (ScoreCoinBean) event.obj;
            showScoreResult(scoreCoinBean);
            updateScore(scoreCoinBean);
        } else if (event.what == 1007) {
            updateRoomInfo((DeviceUserBaseBean) event.obj);
        } else if (event.what == 1009) {
            // 1009 is ignored here
        } else if (event.what == 1010) {
            if (App.getAppConfig().isLoggedIn()) {
                nofFrame.get().showNof((GameNofBean) event.obj);
            }
        } else if (event.what == 1014) {
            CardRetBean cardRetBean = (CardRetBean) event.obj;
            headView.setCardId(cardRetBean.cardIdOther);
            // When isSelfSeated is false, the exit layout is shown for the other card id.
            // Otherwise the card count is reloaded without a dialog.
            if (!isSelfSeated()) {
                showExitGameLayout(cardRetBean.cardIdOther);
            } else {
                onVisitorAction(false);
            }

        } else if (event.what == 1016) {
            String message = (String) event.obj;
            // An empty message leaves the tip view as it was.
            if (!TextUtils.isEmpty(message)) {
                tipView.setRefreshText(message);
                tipView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stops the conference session when a conference token exists. Otherwise it pauses WebRTC
     * playback. Either way this happens before the base class pauses.
     */
    @Override
    public void onPause() {
        //判断关闭
        if (hasConferenceToken()) {
            ConferenceSession.getInstance().stop();
        } else {
            VideoWebRtc.getInstance().setPlaying(false, App.getAppConfig().soundEnabled);
        }
        super.onPause();
    }

    /**
     * Reconnects the socket and resumes the same video path that onPause stopped. It then reloads
     * the score, buff, card, gift list and lottery, each with isResume set to false.
     */
    @Override
    public void onResume() {
        super.onResume();
        GameRoomSocket.getInstance().startConnect();
        if (hasConferenceToken()) {
            ConferenceSession.getInstance().resume();
        } else {
            VideoWebRtc.getInstance().setPlaying(true, App.getAppConfig().soundEnabled);
        }
        onCoinDialogClosed();
        presenter.loadBuff(false);
        onVisitorAction(false);
        onNetworkChanged(false);
        onSelfStateChanged(false);
    }

    /**
     * Unregisters from EventBus so no more events reach this destroyed screen. The sound player is
     * then released and nulled, so a second call skips the release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (overlayHandler != null) {
            overlayHandler.release();
            overlayHandler = null;
        }
    }

    /**
     * Hides the exit layout when the screen comes back and, if isOpen holds, starts the score game
     * again for roomId.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        hideExitGame();
        if (isOpen()) {
            presenter.startScoreGame(roomId);
        }
    }
}
