/*
 * Drives the player screen for one seat of a game machine. It reads the device and seat from the
 * launching intent, points the shared DzSocketClient at that room, and turns view callbacks
 * (actions, timers, score refresh, settlement confirm) into socket messages built by
 * DzMessageFactory. Server events arrive as EventBus MessageBean objects, keyed by integer codes
 * and handled on the main thread. The presenter parses game messages and queries card, settle and
 * deposit state. Pause and resume toggle the socket and the stream, and destroy releases them.
 */
package com.selrivel.mwbox.ui.game.dz;

import android.text.TextUtils;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.card.CardRetBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.GameNofBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.MessageBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.sh.DzMsgBean;
import com.selrivel.mwbox.ui.game.utils.GameConnectionManager;
import app.util.SoundPlayer;

import gamesocket.DzMessageFactory;
import gamesocket.DzSocketClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DzPlayerActivity extends DzPlayerBaseActivity<CclxjPlayerPresenter> implements DzPlayerContract.CclxjPlayerView {

    @Override
    public void initPresenter() {
        // The presenter must exist and be attached before any callback below, since many of them
        // forward straight to it.
        presenter = new CclxjPlayerPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        //订阅
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);

        //游戏声音
        soundPlayer = new SoundPlayer(this, R.raw.bgm_key, 0, R.raw.bgm_score);
        DeviceLitBean device = (DeviceLitBean) getIntent().getSerializableExtra("device");
        deviceCode = device.gameName;
        machineName = device.score;
        // -1 marks that no seat was passed. The branch below then takes the seat from the device
        // and uses index 1 for the stream and SDP URLs.
        seatIndex = getIntent().getIntExtra("gameP", -1);
        seatStatus = getIntent().getIntExtra("quick", 0);
        binding.tvGameTip.setContent(String.format(getString(R.string.gd_tip24), device.gameName, device.score));
        //游戏信息
        if (seatIndex == -1) {
            // With no "gameP" extra, seatIndex becomes device.seat, but the URLs still come from
            // slot 1 and the MAC comes from device.gameMac rather than a per-seat lookup.
            seatIndex = device.seat;
            userIdCache = device.getPStreamUrl(1);
            roomName = device.getPSdpUrl(1);
            DzSocketClient.getDefault().setRoomInfo(device.gameMac, device.gameType, seatIndex, device.roomGroup);
        } else {
            userIdCache = device.getPStreamUrl(seatIndex);
            roomName = device.getPSdpUrl(seatIndex);
            // A seat was passed, so the stream URL, SDP URL and machine MAC are all taken from
            // that seat's slot.
            DzSocketClient.getDefault().setRoomInfo(device.getPGameMac(seatIndex), device.gameType, seatIndex, device.roomGroup);
        }
        // Event subscription runs 100 ms later, posted on the root layout, so it happens after the
        // views set up above.
        binding.layoutRoot.postDelayed(this::subscribeGameEvents, 100L);
    }

    @Override
    public void updateGameScore(GameScoreCoinBean entity) {
        showGameScore(entity);
        // After the local score is shown, the server is asked for this seat's total score, which
        // comes back as event 1005.
        DzSocketClient.getDefault().send(DzMessageFactory.buildTotalScore(seatIndex));
    }

    @Override
    public void onGopStop() {
        DzSocketClient.getDefault().send(DzMessageFactory.buildGopStop(seatIndex));
    }

    @Override
    public void onPlayerAction(int action) {
        DzSocketClient.getDefault().send(DzMessageFactory.buildAction(action, seatIndex));
    }

    @Override
    public synchronized void onTimerChanged(int countdown) {
        // The timer message carries an empty string as its second field; only the seat and
        // countdown vary.
        DzSocketClient.getDefault().send(DzMessageFactory.buildTimer(seatIndex, "", countdown));
    }

    @Override
    public synchronized void onTimerStart() {
        // The countdown view is hidden even when checkNetworkAndGame fails, in which case no timer
        // is started.
        hideCountdownView();
        if (checkNetworkAndGame()) {
            presenter.startTimer();
        }
    }

    @Override
    public void showGameScore(GameScoreCoinBean entity) {
        setScores(entity.gameScore, entity.gameCoin);
    }

    @Override
    public void onSettleConfirmed() {
        // The local settled flag and the settle view are cleared before the confirmation (value 1)
        // is sent.
        settled = false;
        binding.settleView.reset();
        DzSocketClient.getDefault().send(DzMessageFactory.buildConfirm(1));
    }

    @Override
    public void onNewUserGift(GiftNewUserBean bean) {
        // A null gift opens the gift shop on index 0. A non-null gift is shown in the dialog with
        // type 1.
        if (bean == null) {
            showGiftShop(0);
        } else {
            getGiftShopDialog().setGift(1, bean);
        }
    }

    @Override
    public void onGiftListLoaded(boolean success, List<GiftNewUserBean> entities) {
        updateGiftList(entities);
    }

    @Override
    public void onGameMessage(String content) {
        // roomName and userIdCache hold the SDP and stream URLs picked in initViews, so parsing
        // depends on initViews having run.
        presenter.parseGameMessage(content, roomName, userIdCache);
    }

    @Override
    public void onSdpReceived(String userId, SdpBean value) {
        // A missing or empty SDP leaves the remote connection unchanged.
        if (value != null && !TextUtils.isEmpty(value.sdp)) {
            GameConnectionManager.getInstance().setRemoteSdp(value.sdp);
        }
    }

    @Override
    public void onCardChanged(boolean update, String cardOwner, String cardOther) {
        // The label shows cardOther only for a logged-in user, for example "独享卡x3"; otherwise it
        // always reads "独享卡x0". cardOwner reaches only the dialog, and only when update is true.
        binding.tvCard.setContent(App.getAppConfig().isLoggedIn() ? String.format("独享卡x%s", cardOther) : "独享卡x0");
        if (update) {
            getCardDialog().updateCards(cardOwner, cardOther);
        }
    }

    @Override
    public void onRoomFull() {
        presenter.getRefuelGiftList();
    }

    @Override
    public void onCardRootClick(boolean isClose) {
        presenter.updateCardState(isClose);
    }

    @Override
    public void onSettleChanged(boolean isClose) {
        presenter.updateSettleState(isClose);
    }

    @Override
    public void onDepositHidden() {
        presenter.queryDeposit();
    }


    //----------------------------------------------------------------eventbus--------------------------------------------------


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops main-thread events from reaching a screen that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        GameConnectionManager.getInstance().release();
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean main) {
        // Each code casts main.obj to a fixed type, so a sender using the wrong payload type
        // causes a ClassCastException. Code 0 closes the socket and finishes the screen unless it
        // is already finishing.
        if (main.what == 0) {
            DzSocketClient.getDefault().close();
            if (!isFinishing()){
                finish();
            }
        } else if (main.what == 1) {
            onRoomFull();
        } else if (main.what == 2) {
            showMessage((String) main.obj);
        } else if (main.what == 1001) {
            updateUserInfo((DeviceUserBaseBean) main.obj);
        } else if (main.what == 1002) {
            onDeviceResult((DeviceUserBaseBean) main.obj);
            // A device result is followed by a fresh deposit query.
            onDepositHidden();
        } else if (main.what == 1003) {
            onMacResult((DeviceUserBaseBean) main.obj);
        } else if (main.what == 1004) {
            updateUserInfo((DeviceUserBaseBean) main.obj);
        } else if (main.what == 1005) {
            ScoreCoinBean score = (ScoreCoinBean) main.obj;
            setScores(score.totalScore, score.coin);
        } else if (main.what == 1006) {
            //不处理
        } else if (main.what == 1007) {
            updateRoomInfo((DeviceUserBaseBean) main.obj);
        } else if (main.what == 1009) {
            //不处理
        } else if (main.what == 1010) {
            // Notices are added only when notices are not switched off and the user is logged in.
            if (!App.getInstance().isNoticeOff() && App.getAppConfig().isLoggedIn()) {
                binding.noticeView.get().addNotice((GameNofBean) main.obj);
            }
        } else if (main.what == 1014) {
            CardRetBean result = (CardRetBean) main.obj;
            binding.cardView.setCardId(result.cardIdOther);
            // With no seat taken, a countdown starts for the new card. When already seated, the
            // card state is refreshed instead.
            if (!isSeated()) {
                showCountdown(result.cardIdOther);
            } else {
                onCardRootClick(false);
            }
        } else if (main.what == 1016) {
            String text = (String) main.obj;
            // Empty text leaves the offline banner as it was.
            if (!TextUtils.isEmpty(text)) {
                binding.tvOffline.setContent(text);
                binding.tvOffline.setVisibility(View.VISIBLE);
            }
        } else if (main.what == 1018) {
            showSettleDialog((DzMsgBean) main.obj);
        }
    }

    /**
     * 生命周期
     */
    @Override
    public void onPause() {
        super.onPause();
        // The stream is deactivated before the socket pauses. onResume reverses this order.
        GameConnectionManager.getInstance().setActive(false, App.getInstance().streamSetting);
        DzSocketClient.getDefault().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DzSocketClient.getDefault().resume();
        GameConnectionManager.getInstance().setActive(true, App.getInstance().streamSetting);
        // After resuming, the deposit, card and settle states are queried again so the screen
        // picks up changes made while it was paused.
        onDepositHidden();
        onCardRootClick(false);
        onSettleChanged(false);
    }
}
