/*
 * Game player screen that turns user input into socket messages and presenter calls, and reacts to
 * events posted on EventBus. initData reads the device and seat from the intent, connects
 * DzSocketClient, and posts initGameUtils 100 ms later. Rocker, seat, round and challenge actions
 * are built by DzMessageFactory and sent over the shared DzSocketClient instance. onMessageEvent
 * dispatches incoming MessageBean codes to view updates on the main thread. onResume and onPause
 * switch the socket and GameConnectionManager on and off, and onDestroy unregisters from EventBus
 * and releases both the connection and the audio player.
 */
package com.selrivel.mwbox.ui.game.mgc;

import android.text.TextUtils;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.card.CardRetBean;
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
import com.selrivel.mwbox.bean.sh.ShMsgBean;
import com.selrivel.mwbox.ui.game.utils.GameConnectionManager;
import app.util.AndroidUtils;
import app.util.SoundPlayer;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.cache.CacheCleaner;
import app.util.DecimalUtils;
import socket.DzMessageFactory;
import socket.DzSocketClient;
import top.zibin.luban.Luban;

public class CclxjPlayerActivity extends CclxjPlayerBaseActivity<CclxjPlayerPresenter> implements CclxjPlayerContract.CclxjPlayerView {
    @Override
    public void onHyAction() {
        // timerMode 1 is the challenge mode, where adding is refused with a toast. Otherwise the
        // timer view is stopped before either dialog opens.
        if (timerMode == 1) {
            showToast("挑战模式下禁止添加火药");
        }else {
            timeView.stop();
            // When the displayed coins equal roomNum, the per-play score taken from the device in
            // initData, the chat dialog opens instead of the refuel gift list.
            if (DecimalUtils.isEqual(coinView.getTextNull(), roomNum)) {
                showChatDialog();
            } else {
                loadRefuelGiftList();
            }
        }
    }

    @Override
    public void onRoomReset() {
        if (canOpenGame()) {
            presenter.reset();
        }
    }

    @Override
    public void onRockerDirection(int direction, boolean isMoving, int gameP) {
        // A direction of -1 means the rocker was released, so only a stop is sent for that seat.
        if (direction == -1) {
            DzSocketClient.getInstance().send(DzMessageFactory.buildStop(gameP));
        } else {
            // While moving, a stop is sent first so the previous direction ends before the new one
            // begins.
            if (isMoving) {
                DzSocketClient.getInstance().send(DzMessageFactory.buildStop(gameP));
            }

            // 等待弹窗显示时不发送方向
            if (waitDialog == null || !waitDialog.isShowing()) {
                DzSocketClient.getInstance().send(DzMessageFactory.buildDirection(direction, gameP));
            }
        }
    }

    @Override
    public void loadRefuelGiftList() {
        presenter.getRefuelGiftList();
    }

    @Override
    public synchronized void onRoundEnd(int second) {
        clearPendingFlag();
        DzSocketClient.getInstance().send(DzMessageFactory.buildRoundEnd(seatIndex, sessionId, second));
    }

    @Override
    public void onSeatLeave() {
        // A seatIndex of -1 means no seat was chosen, so no leave message is sent.
        if (seatIndex != -1) {
            DzSocketClient.getInstance().send(DzMessageFactory.buildLeave(seatIndex));
        }
    }

    @Override
    public void onSeatChanged(int gameP) {
        DzSocketClient.getInstance().send(DzMessageFactory.buildSeatChange(gameP));
    }

    @Override
    public void onDialogClosed() {
        hideExitLayout();
        if (canOpenGame()) {
            presenter.finishGame(seatIndex);
        }
    }

    @Override
    public void onImageReady(File imageFile) {
        // Without a session id there is nothing to attach the image to, so the upload is skipped.
        if (!TextUtils.isEmpty(sessionId)) {
            presenter.uploadImage(imageFile, sessionId, sessionState);
        }
    }

    @Override
    public void onBitmapSaved(String filePath) {
        presenter.shareImage(filePath, gameName, roomTitle);
    }

    @Override
    public void updateScore(GameScoreCoinBean gameScoreCoinBean) {
        dateTextView.setTime(gameScoreCoinBean.currentTime);
        updateCoin(gameScoreCoinBean.gameScore, gameScoreCoinBean.gameCoin);
    }

    @Override
    public void showNewUserGift(GiftNewUserBean giftNewUserBean) {
        // A null gift means none is available, which sets the new-user gift state to 0 instead of
        // opening the dialog.
        if (giftNewUserBean == null) {
            setNewUserGiftState(0);
        } else {
            getGiftDialog().showGift(1, giftNewUserBean);
        }
    }

    @Override
    public void onGiftList(boolean isLogin, List<GiftNewUserBean> giftNewUserBeans) {
        setGiftList(giftNewUserBeans);
    }

    @Override
    public void onSdpResult(String msg, SdpBean sdpBean) {
        if (sdpBean != null && !TextUtils.isEmpty(sdpBean.sdp)) {
            GameConnectionManager.getInstance().setSdp(sdpBean.sdp);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new CclxjPlayerPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Unregistering first makes a repeated initData safe, since EventBus throws if a
        // subscriber that is already registered registers again.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        audioController = new SoundPlayer(this, R.raw.bgm_key, 0, R.raw.bgm_score);
        // The "device" extra must be present; it feeds the room title, game name, device mac, cost
        // and connection details below.
        DeviceLitBean deviceEntity = (DeviceLitBean) getIntent().getSerializableExtra("device");
        roomTitle = deviceEntity.serviceStreamUrl;
        gameName = deviceEntity.streamUrl;

        // A missing gameP gives -1, which makes the seat come from the device further down; a
        // missing quick defaults the pending flag to 1.
        this.seatIndex = getIntent().getIntExtra("gameP", -1);
        this.pendingFlag = getIntent().getIntExtra("quick", 1);
        this.deviceMac = deviceEntity.gameName;

        // 挑战时，停币秒数、停币数量
        pendingScore = getIntent().getIntExtra("tzTime", 0);
        // ownerMac is sent later by onScoreAndCoin in the challenge coin message.
        ownerMac = getIntent().getStringExtra("tzCoin");

        String perTimeCoin = deviceEntity.score;
        roomNum = perTimeCoin;
        nameTipView.setText(String.format(getString(R.string.gd_tip15), deviceEntity.gameName, deviceEntity.score));
        // Divides the per-play score by 10 with no decimals; for example a score of "50" gives
        // "5", which fills both placeholders of the tip.
        String temp = DecimalUtils.divide(perTimeCoin, "10", 0);
        tipView.setText(String.format(getString(R.string.game_mgc_tip), temp, temp));

        // With no seat passed in, the device's own seat and gameMac are used. Otherwise the mac
        // for the given seat comes from getPGameMac.
        if (seatIndex == -1) {
            seatIndex = deviceEntity.seat;
            openView.setText(String.format("%sP上机", String.valueOf(seatIndex)));
            DzSocketClient.getInstance().connect(deviceEntity.gameMac, deviceEntity.gameType,
                    seatIndex, deviceEntity.roomGroup);
        } else {
            openView.setText(String.format("%sP上机", String.valueOf(seatIndex)));
            DzSocketClient.getInstance().connect(deviceEntity.getPGameMac(seatIndex),
                    deviceEntity.gameType, seatIndex, deviceEntity.roomGroup);
        }
        // Posting on surfaceRenderer runs initGameUtils on the main thread 100 ms later, after
        // this setup has finished.
        surfaceRenderer.postDelayed(this::initGameUtils, 100L);
    }

    @Override
    public void setConnected(boolean success) {
        // The live state is 1 on success and 0 on failure, and startLive runs in both cases.
        setLiveState(success ? 1 : 0);
        startLive();
    }

    @Override
    public void onDepositClosed() {
        presenter.checkDeposit();
    }

    @Override
    public void onLiveInfo(LiveInfoBean liveInfo) {
        // Without live info the state goes to 0. With it, the URL and gift status are stored
        // before the state moves to 3.
        if (liveInfo == null) {
            setLiveState(0);
        } else {
            liveUrl = liveInfo.liveUrl;
            setGiftStatus(liveInfo.giftStatus);
            setLiveState(3);
        }
    }

    @Override
    public void onSeatStateChanged(boolean seat) {
        presenter.setSeatState(seat);
    }

    @Override
    public void onSoloCardUpdate(boolean isSet, String userCount, String boutonName) {
        // Logged-out users always see a count of zero. The card dialog opens only when isSet is
        // true.
        cardNumView.setText(App.getAppConfig().isLoggedIn() ? String.format("独享卡x%s", boutonName) : "独享卡x0");
        if (isSet) {
            getCardDialog().showCardNumber(userCount, boutonName);
        }
    }

    @Override
    public void clearCache() {
        // Cache files are deleted only while sessionState is 0, and deletion errors are printed
        // rather than rethrown.
        if (sessionState == 0) {
            try {
                AndroidUtils.deleteFile(Luban.getImageCacheDir(this));
                AndroidUtils.deleteFile(CacheCleaner.getCacheDir(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onScoreAndCoin(GameScoreCoinBean gameScoreCoinBean) {
        updateScore(gameScoreCoinBean);
        // The score is refreshed first, then the challenge coin message goes out with this seat
        // and ownerMac.
        DzSocketClient.getInstance().send(DzMessageFactory.buildChallengeCoin(seatIndex, ownerMac));
    }

    @Override
    public void onScoreCoinSeat(GameScoreCoinBean gameScoreCoinBean, int seatFlag) {
        updateScore(gameScoreCoinBean);
        DzSocketClient.getInstance().send(DzMessageFactory.buildSeatFlag(seatFlag));
    }

    @Override
    public void setMuteState(boolean isMute) {
        presenter.setMute(isMute);
    }

    @Override
    public void resumeStream() {
        presenter.resumeStream();
    }

    @Override
    public void pauseStream() {
        presenter.pauseStream();
    }

    @Override
    public void onDestroy() {
        // EventBus and the shared connection are released here; audioController is nulled so it is not
        // released twice.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GameConnectionManager.getInstance().release();
        if (audioController != null) {
            audioController.release();
            audioController = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageLiveBean liveMessage) {
        onLiveMessage(liveMessage);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Deactivating with the current session key and pausing the socket stop game traffic while
        // the screen is hidden. Both caches are then cleared on every pause.
        GameConnectionManager.getInstance().setActive(false, App.getInstance().sessionKey);
        DzSocketClient.getInstance().pause();
        try {
            AndroidUtils.deleteFile(Luban.getImageCacheDir(this));
            AndroidUtils.deleteFile(CacheCleaner.getCacheDir(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The socket resumes before the connection manager is reactivated. Then deposit, stream,
        // seat state and mute are refreshed, with the seat state cleared and sound unmuted.
        DzSocketClient.getInstance().resume();
        GameConnectionManager.getInstance().setActive(true, App.getInstance().sessionKey);
        onDepositClosed();
        resumeStream();
        onSeatStateChanged(false);
        setMuteState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean messageBean) {
        // Dispatches on the what code, and codes not listed are ignored. Each branch casts obj to
        // the type it expects, so a sender pairing a code with another type would raise
        // ClassCastException.
        int what = messageBean.what;
        if (what == 0) {
            // 关闭
            DzSocketClient.getInstance().close();
            // The guard avoids calling finish again on a screen that is already closing.
            if (!isFinishing()) {
                finish();
            }
        } else if (what == 1) {
            loadRefuelGiftList();
        } else if (what == 2) {
            showToast((String) messageBean.obj);
        } else if (what == 1001) {
            updateUserView((DeviceUserBaseBean) messageBean.obj, 1001);
        } else if (what == 1002) {
            handleDeviceUser((DeviceUserBaseBean) messageBean.obj, 1002);
        } else if (what == 1003) {
            handleRoomSwitch((DeviceUserBaseBean) messageBean.obj, 1003);
        } else if (what == 1004) {
            updateUserView((DeviceUserBaseBean) messageBean.obj, 1004);
        } else if (what == 1005) {
            showScoreCoin((ScoreCoinBean) messageBean.obj);
        } else if (what == 1006) {
            ScoreCoinBean scoreCoinEntity = (ScoreCoinBean) messageBean.obj;
            // 1006 both applies the score and coin update and displays it; 1005 only displays it.
            handleScoreCoin(scoreCoinEntity);
            showScoreCoin(scoreCoinEntity);
        } else if (what == 1007) {
            updateHeadInfo((DeviceUserBaseBean) messageBean.obj);
        } else if (what == 1010) {
            // Codes 1010, 1012 and 1015 update the UI only for logged-in users.
            if (App.getAppConfig().isLoggedIn()) {
                nofFrameLayout.get().update((GameNofBean) messageBean.obj);
            }
        } else if (what == 1012) {
            if (App.getAppConfig().isLoggedIn()) {
                showShItem((ShMsgBean) messageBean.obj);
            }
        } else if (what == 1014) {
            CardRetBean cardRetEntity = (CardRetBean) messageBean.obj;
            gameHeadView.setCardId(cardRetEntity.cardIdOther);
            // A seated user only has the seat state refreshed. Otherwise the exit layout is shown
            // with the other card id.
            if (isSeated()) {
                onSeatStateChanged(false);
            } else {
                showExitLayout(cardRetEntity.cardIdOther);
            }
        } else if (what == 1015) {
            if (messageBean.obj != null && App.getAppConfig().isLoggedIn()) {
                gxGameLayout.update((GameGxBean) messageBean.obj);
            }
        } else if (what == 1016) {
            String message = (String) messageBean.obj;
            // An empty message leaves stopView unchanged.
            if (!TextUtils.isEmpty(message)) {
                stopView.setText(message);
                stopView.setVisibility(View.VISIBLE);
            }
        }
    }
}
