/*
 * Runs a live game-machine screen for one seat, including a challenge variant. initView reads the
 * device plus the challenge time and coin from the intent. It then resolves the seat's stream, SDP
 * and SFU room, gives them to GameRoomSocket and starts the stream. Button, timer and seat
 * callbacks become socket messages tagged with seat, and progressMode decides which of them hide
 * the countdown. Replies arrive through GameContract.View2 callbacks and EventBus MessageBean
 * events. showScore later sends the tzCoin read at startup as the challenge coin amount.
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
import app.util.Logger;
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

/**
 * Game screen for one seat, with an added challenge mode. progressMode 1 blocks coin insertion and
 * keeps the countdown visible during actions. The intent also carries a challenge time and
 * challenge coin amount.
 */
public class NmwPlayerActivity extends NmwPlayerBaseActivity<GamePanelPresenter> implements GameContract.View2, ShjPresenterCallback {

    /**
     * presenter is only assigned here, so every presenter call in the callbacks below depends on
     * this having run first.
     */
    @Override
    public void initData() {
        presenter = new GamePanelPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Unregistering first lets initView run again without EventBus throwing for a subscriber
        // that is already registered.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        soundPlayer = new SoundPlayer(this, R.raw.b);
        DeviceLitBean deviceLitBean = (DeviceLitBean) getIntent().getSerializableExtra("device");
        roomNumber = deviceLitBean.score;
        // A missing "gameP" extra yields -1 and the fallback branch. A missing "tzTime" gives 0.
        // getStringExtra returns null when "tzCoin" is absent, and that value is later sent as it
        // is by showScore.
        seat = getIntent().getIntExtra("gameP", -1);
        pendingFlag = getIntent().getIntExtra("quick", 0);
        maxCountdown = getIntent().getIntExtra("tzTime", 0);
        tzCoin = getIntent().getStringExtra("tzCoin");
        gameCode = deviceLitBean.gameName;
        spareView.setRefreshText(String.format(getString(R.string.A4), deviceLitBean.gameName, deviceLitBean.score));
        extraRefreshView.setRefreshText(String.format(getString(R.string.Z5), deviceLitBean.score));
        inviteView.setRefreshText(String.format(getString(R.string.d5), deviceLitBean.score));
        coinRefreshView.setRefreshText(String.format(getString(R.string.h5), DecimalUtils.multiply("10", deviceLitBean.score, 0)));
        buffLayout.bind(this, this);
        // Example: with no "gameP" extra, seat becomes the device's own seat and the stream, SDP
        // and room id come from index 1 with gameMac. With "gameP" 2, they come from index 2 with
        // getPGameMac(2).
        if (seat == -1) {
            seat = deviceLitBean.seat;
            streamUrl = deviceLitBean.getPStreamUrl(1);
            sdpUrl = deviceLitBean.getPSdpUrl(1);
            sfuRoomId = deviceLitBean.getRoomId(1);
            GameRoomSocket.getInstance().setRoomDetails(deviceLitBean.gameMac, deviceLitBean.gameType, seat, deviceLitBean.roomGroup, deviceLitBean.getRoomId(1), deviceLitBean.getSfuType(1));
        } else {
            streamUrl = deviceLitBean.getPStreamUrl(seat);
            sdpUrl = deviceLitBean.getPSdpUrl(seat);
            sfuRoomId = deviceLitBean.getRoomId(seat);
            GameRoomSocket.getInstance().setRoomDetails(deviceLitBean.getPGameMac(seat), deviceLitBean.gameType, seat, deviceLitBean.roomGroup, deviceLitBean.getRoomId(seat), deviceLitBean.getSfuType(seat));
        }
        // Called only after streamUrl, sdpUrl, sfuRoomId and the socket's room details are all
        // set.
        startStream(deviceLitBean);
    }

    @Override
    public void onSettingAction() {
        // Coins cannot be inserted in challenge mode (progressMode 1). The toast explains this and no
        // balance check is made.
        if (progressMode == 1) {
            showToastMessage("挑战模式下禁止投币");
        } else {
            timeProgress.show(false);
            // isEnough checks the coin text against roomNumber. A pass requests coins. A failure
            // falls back to onRoomFull and its refuel gift list.
            if (DecimalUtils.isEnough(coinView.getTextNull(), roomNumber)) {
                requestPowderCoin();
            } else {
                onRoomFull();
            }
        }
    }

    @Override
    public void onAutoStart() {
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buttonMessage(1, seat));
    }

    @Override
    public void onDepositClosed() {
        presenter.loadScore();
    }

    @Override
    public void onButtonAction(int bType, boolean isAuto) {
        // Only progressMode 0 hides the countdown; in any other mode it stays up. A bType of -1
        // sends a cancel, and any other value is sent as that button code.
        if (progressMode == 0) {
            timeProgress.show(false);
        }
        if (bType == -1) {
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.cancelButtonMessage(seat));
        } else {
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buttonMessage(bType, seat));
        }
    }

    public void onRefreshTimer() {
        if (progressMode == 0) {
            timeProgress.show(false);
        }
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.refreshTimerMessage(seat));
    }

    /**
     * synchronized on the activity, so two threads cannot run the open check and the refresh at
     * once. Nothing happens when isOpen is false.
     */
    @Override
    public synchronized void resumeGame() {
        if (isOpen()) {
            presenter.refresh();
        }
    }

    /**
     * clearPending runs before the delayed action is sent with the seat, screenshotName and delay.
     */
    @Override
    public void onStartAction(int delay) {
        clearPending();
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.delayedActionMessage(seat, screenshotName, delay));
    }

    @Override
    public void showCardDialog(boolean isResume) {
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

    /**
     * Sends the game-stop message for the seat. The countdown is hidden first only in progressMode
     * 0.
     */
    @Override
    public void onLongPressTick() {
        if (progressMode == 0) {
            timeProgress.show(false);
        }
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.gameStopMessage(seat));
    }

    /**
     * Sends button code 0 for the seat. The countdown is hidden first only in progressMode 0.
     */
    @Override
    public void onSeatSelected() {
        if (progressMode == 0) {
            timeProgress.show(false);
        }
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buttonMessage(0, seat));
    }

    @Override
    public void onAutoStopped() {
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.autoStopMessage(seat));
    }

    @Override
    public void onRoomChanged(boolean isResume) {
        presenter.loadGiftList(isResume);
    }

    @Override
    public void setBottomPanel(boolean isResume) {
        presenter.loadLottery(isResume);
    }

    @Override
    public void onRoomFull() {
        presenter.getRefuelGiftList();
    }

    @Override
    public void updateScore(GameScoreCoinBean msg) {
        dateTextView.setCurrentTime(msg.currentTime);
        showTotalAndCoin(msg.gameScore, msg.gameCoin);
    }

    /**
     * Refreshes the display, then reports the added coin with bType passed through unchanged.
     */
    @Override
    public void showScoreStartResult(GameScoreCoinBean msg, int bType) {
        updateScore(msg);
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.coinAddedMessage(bType));
    }


    /**
     * After the display refresh, sends the challenge coin message with tzCoin exactly as it came
     * from the intent.
     */
    @Override
    public void showScore(GameScoreCoinBean msg) {
        updateScore(msg);
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.challengeCoinMessage(seat, tzCoin));
    }

    @Override
    public void onUploadDone() {
        // Caches are cleared only when captureMode is 0.
        if (captureMode == 0) {
            try {
                AndroidUtils.deleteRecursively(top.zibin.luban.Luban.getImageCacheDir(this));
                AndroidUtils.deleteRecursively(CacheCleaner.getCacheDir(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLottery(boolean refresh, LotteryNumBean item) {
        // A missing or "0" count hides the badge with INVISIBLE, which keeps its layout space. A
        // refresh also opens the turntable dialog.
        if (TextUtils.isEmpty(item.userNum) || TextUtils.equals("0", item.userNum)) {
            tipView.setVisibility(View.INVISIBLE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setRefreshText(item.userNum);
        }
        if (refresh) {
            getLotteryDialog().showTurntable(item);
        }

    }


    @Override
    public void showRefuelGift(GiftNewUserBean item) {
        // A null gift opens the deposit dialog with 0. Otherwise the gift dialog is bound to the
        // gift with type 1.
        if (item == null) {
            showDepositDialog(0);
        } else {
            getGiftDialog().bindGift(1, item);
        }
    }

    @Override
    public void showGiftList(boolean refresh, List<GiftNewUserBean> items) {
        setGiftBanner(items);
    }

    @Override
    public void showCard(boolean showDialog, String token, String count) {
        // A logged-out user always sees the fixed label with 0, whatever count holds.
        spareRefreshView.setRefreshText(App.getAppConfig().isLoggedIn() ? String.format("独享卡x%s", count) : "独享卡x0");
        if (showDialog) {
            getShareDialog().showShareCard(token, count);
        }
    }

    /**
     * Overload for the SDP reply. A null reply or an empty sdp is dropped; otherwise it is logged
     * and passed to WebRTC.
     */
    @Override
    public void onSdpReceived(String token, SdpBean item) {
        if (item != null && !TextUtils.isEmpty(item.sdp)) {
            Logger.debug("zab", "===bindWebRtc======");
            VideoWebRtc.getInstance().setRemoteSdp(item.sdp);
        }
    }

    @Override
    public void showBuff(BuffBean buffBean) {
        buffLayout.setBuff(buffBean);
    }

    @Override
    public void onImageCompressed(File file) {
        // Without a screenshotName the file is not uploaded. Otherwise captureMode is passed as
        // the upload type.
        if (!TextUtils.isEmpty(screenshotName)) {
            presenter.uploadFile(file, screenshotName, captureMode);
        }
    }

    /**
     * Overload taking only a stream id. sdpUrl fills the sdp argument of loadSdp and streamUrl
     * fills its url argument.
     */
    @Override
    public void onSdpReceived(String streamId) {
        presenter.loadSdp(streamId, sdpUrl, streamUrl);
    }

    /**
     * Delivered on the main thread by EventBus, and codes not matched below are ignored. Code 0
     * restarts the socket and closes the screen unless it is already finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean event) {
        if (event.what == 0) {
            GameRoomSocket.getInstance().restart();
            if (!isFinishing()) {
                finish();
            }
        } else if (event.what == 1) {
            onRoomFull();
        } else if (event.what == 2) {
            showToastMessage((String) event.obj);
        } else if (event.what == 1001) {
            // Codes 1001 and 1004 both go to updateSeat, each passing its own code.
            updateSeat((DeviceUserBaseBean) event.obj, 1001);
        } else if (event.what == 1002) {
            handleRetResult((DeviceUserBaseBean) event.obj, 1002);
        } else if (event.what == 1003) {
            onEnterResult((DeviceUserBaseBean) event.obj, 1003);
        } else if (event.what == 1004) {
            updateSeat((DeviceUserBaseBean) event.obj, 1004);
        } else if (event.what == 1005) {
            updateScoreCoin((ScoreCoinBean) event.obj);
        } else if (event.what == 1006) {
            ScoreCoinBean scoreCoinBean = (ScoreCoinBean) event.obj;
            handleScoreResult(scoreCoinBean);
            updateScoreCoin(scoreCoinBean);
        } else if (event.what == 1007) {
            updatePlayInfo((DeviceUserBaseBean) event.obj);
        } else if (event.what == 1009) {
            // 1009 is ignored here
        } else if (event.what == 1010) {
            if (App.getAppConfig().isLoggedIn()) {
                nofLayout.get().showNof((GameNofBean) event.obj);
            }
        } else if (event.what == 1014) {
            CardRetBean cardRetBean = (CardRetBean) event.obj;
            headView.setCardId(cardRetBean.cardIdOther);
            // When isSeatVisible is false, the exit layout is shown for the other card id.
            // Otherwise the card data is reloaded without a dialog.
            if (!isSeatVisible()) {
                showExitLayout(cardRetBean.cardIdOther);
            } else {
                showCardDialog(false);
            }

        } else if (event.what == 1016) {
            String message = (String) event.obj;
            if (!TextUtils.isEmpty(message)) {
                closeView.setRefreshText(message);
                closeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stops the conference session for an SFU room. Otherwise it pauses WebRTC playback.
     */
    @Override
    public void onPause() {
        //判断关闭
        if (isSfuRoom()) {
            ConferenceSession.getInstance().stop();
        } else {
            VideoWebRtc.getInstance().setPlaying(false, App.getAppConfig().soundEnabled);
        }
        // Unlike onUploadDone, this removes the cache directories on every pause, whatever the
        // captureMode. Errors are only logged, so the pause always completes.
        super.onPause();
        try {
            AndroidUtils.deleteRecursively(top.zibin.luban.Luban.getImageCacheDir(this));
            AndroidUtils.deleteRecursively(CacheCleaner.getCacheDir(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reconnects the socket and resumes the same video path that onPause stopped. It then reloads
     * the score, buff, card, gift list and lottery, each with isResume set to false.
     */
    @Override
    public void onResume() {
        super.onResume();
        GameRoomSocket.getInstance().startConnect();
        if (isSfuRoom()) {
            ConferenceSession.getInstance().resume();
        } else {
            VideoWebRtc.getInstance().setPlaying(true, App.getAppConfig().soundEnabled);
        }
        onDepositClosed();
        presenter.loadBuff(false);
        showCardDialog(false);
        onRoomChanged(false);
        setBottomPanel(false);
    }

    /**
     * Stops event delivery to this destroyed screen, then releases the sound player and nulls it
     * so a repeat call skips the release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    /**
     * Hides the exit layout and, if isOpen holds, starts the score game again for the current
     * seat.
     */
    @Override
    public void refreshSeatState() {
        hideExitLayout();
        if (isOpen()) {
            presenter.startScoreGame(seat);
        }
    }
}
