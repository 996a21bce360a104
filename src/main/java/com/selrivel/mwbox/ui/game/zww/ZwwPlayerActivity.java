/*
 * Drives the game-room screen: it reads the device bean from the launch intent, sets the
 * GameRoomSocket room details and calls connectSfu, then relays seat, move and settle commands to
 * the socket. HTTP work goes through PlayerPresenterImpl, whose results come back through the
 * PlayerView callbacks. Socket events arrive as EventBus MessageBean posts handled on the main
 * thread and routed by their what code. Starting a game takes two steps: onPlayStateUpdate asks
 * the presenter for the balance, and only showGameScoreStart then sends the start request.
 */
package com.selrivel.mwbox.ui.game.zww;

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
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.util.List;

import app.util.SoundPlayer;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import owt.conference.ConferenceSession;

import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;
import app.request.VideoWebRtc;

public class ZwwPlayerActivity extends ZwwPlayerBaseActivity<PlayerPresenterImpl>
        implements PlayerContract.PlayerView {

    @Override
    public void initPresenter() {
        presenter = new PlayerPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Unregistering first keeps a repeated initView from registering twice, which EventBus
        // refuses with an exception.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        mSoundManager = new SoundPlayer(this, false, R.raw.b, R.raw.d,
                R.raw.g, R.raw.e, R.raw.a);

        // Fields are copied crosswise, e.g. serviceStreamUrl into mNickName and streamUrl into
        // mDeviceName, and those two later become the streamUrl and api of the SDP request.
        DeviceLitBean bean = (DeviceLitBean) getIntent().getSerializableExtra("device");
        mNickName = bean.serviceStreamUrl;
        mDeviceName = bean.streamUrl;
        mSfuToken = bean.roomId;
        mRoomCode = bean.gameName;
        mGameName = bean.score;
        // Defaults to 0 when the quick extra is absent.
        mSeatState = getIntent().getIntExtra("quick", 0);

        tvSeatStatus.setTextValue(String.format(getString(R.string.Z5), bean.score));
        btnEmptySeat.setTextValue(String.format(getString(R.string.d5), bean.score));

        if (TextUtils.isEmpty(bean.gameDesc)) {
            tvRoomName.setTextValue(bean.gameName);
        } else {
            // With a description the title joins both, e.g. gameName "A" and gameDesc "B" give
            // "A-B"; otherwise it is just the name.
            tvRoomName.setTextValue(bean.gameName + "-" + bean.gameDesc);
        }

        // A seat of 0 is sent as 1; other seats pass through.
        GameRoomSocket.getInstance().setRoomDetails(bean.gameMac, bean.gameType, bean.seat == 0 ? 1 : bean.seat, bean.roomGroup, bean.getRoomId(1), bean.getSfuType(1));
        connectSfu(bean);
    }

    @Override
    public void onScoreConfirmed() {
        // mCanEnter stays false until a 1006 event sets it back to true.
        mCanEnter = false;
        timeProgress.setStopped(false);
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildPowderRequest(1));
    }

    @Override
    public void onPlayStopped() {
        clearState();
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildOperationDefaultRequest());
    }

    @Override
    public void onGameDialogDismissed() {
        presenter.loadGameScore();
    }

    @Override
    public void onRoomMessage(String msg) {
        presenter.requestSdp(msg, mDeviceName, mNickName);
    }

    @Override
    public void onSeatClick(boolean isLoading) {
        presenter.loadCardList(isLoading);
    }

    @Override
    public void onRoomJoined(boolean isShowLoading) {
        presenter.loadGiftList(isShowLoading);
    }

    @Override
    public void onRoomClosed() {
        presenter.getRefuelGiftList();
    }

    @Override
    public void onRecharge(boolean isLoading) {
        //请求抽奖次数
        presenter.loadLotteryNum(isLoading);
    }

    @Override
    public void showGameScoreCoin(GameScoreCoinBean bean) {
        tvDate.setTime(bean.currentTime);
        setScoreAndCoin(bean.gameScore, bean.gameCoin);
    }

    @Override
    public void showLotteryNum(boolean refresh, LotteryNumBean numBean) {
        // An empty count or "0" hides the badge rather than showing zero.
        if (TextUtils.isEmpty(numBean.userNum) || TextUtils.equals("0", numBean.userNum)) {
            tvCount.setVisibility(View.INVISIBLE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setTextValue(numBean.userNum);
        }
        // Only a user-triggered load opens the turntable; onResume passes false, so it just
        // refreshes the badge.
        if (refresh) {
            getShareDialog().showTurntable(numBean);
        }
    }

    @Override
    public void showRefuelGift(GiftNewUserBean bean) {
        // Null means the refuel list failed or was empty, so gift dialog 0 is shown instead of
        // calling bindGift(1, bean).
        if (bean == null) {
            showGiftDialog(0);
        } else {
            getGiftDialogTwo().bindGift(1, bean);
        }
    }

    @Override
    public void showGiftList(boolean refresh, List<GiftNewUserBean> list) {
        setBannerData(list);
    }

    @Override
    public void onSdpReceived(String oldSdp, SdpBean bean) {
        // A null bean means the SDP request failed and the toggle is left as is; a reply enables
        // it even when its sdp is empty, but only a non-empty sdp is applied as the remote
        // description.
        if (bean != null) {
            btnToggle.setEnabled(true);
            if (!TextUtils.isEmpty(bean.sdp)) {
                VideoWebRtc.getInstance().setRemoteSdpAsync(bean.sdp);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean msg) {
        int what = msg.what;
        // Code 0 restarts the socket and closes the screen unless it is already finishing.
        if (what == 0) {
            GameRoomSocket.getInstance().restart();
            if (!isFinishing()) {
                finish();
            }
        } else if (what == 1) {
            // When seated, code 1 settles with isSit false, which stops the timer, then loads the
            // refuel gift list; otherwise it only toasts.
            if (isSelfSeated()) {
                onReadyChanged(false);
                onRoomClosed();
            } else {
                showToastMessage((String) msg.obj);
            }
        } else if (what == 2) {
            showToastMessage((String) msg.obj);
        } else if (what == 1001) {
            updateSeatInfo((DeviceUserBaseBean) msg.obj);
        } else if (what == 1002) {
            handleDeviceResult((DeviceUserBaseBean) msg.obj);
        } else if (what == 1003) {
            handleSeatResult((DeviceUserBaseBean) msg.obj);
        } else if (what == 1004) {
            updateSeatInfo((DeviceUserBaseBean) msg.obj);
        } else if (what == 1005) {
            ScoreCoinBean sb = (ScoreCoinBean) msg.obj;
            updateScoreCoin(sb);
        } else if (what == 1006) {
            // 1006 reopens entry, updates the balance, then passes the same bean to onScoreResult.
            mCanEnter = true;
            ScoreCoinBean sb = (ScoreCoinBean) msg.obj;
            updateScoreCoin(sb);
            onScoreResult(sb);
        } else if (what == 1009) {
        } else if (what == 1010) {
            // Notices show only for logged-in users who are not VIP.
            if (!App.getAppConfig().isVip() && App.getAppConfig().isLoggedIn()) {
                nofLayout.showNof((GameNofBean) msg.obj);
            }
        } else if (what == 1014) {
            CardRetBean bean = (CardRetBean) msg.obj;
            headView.setCardId(bean.cardIdOther);
            // After storing cardIdOther on the header, an unseated user gets the exit layout and a
            // seated one reloads the card list with no indicator.
            if (!isSelfSeated()) {
                showExitLayout(bean.cardIdOther);
            } else {
                onSeatClick(false);
            }
        } else if (what == 1016) {
            String url = (String) msg.obj;
            if (!TextUtils.isEmpty(url)) {
                btnClose.setTextValue(url);
                btnClose.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        // hasSfuToken picks the path: either the conference session is stopped, or the WebRtc
        // tracks are switched off.
        if (hasSfuToken()) {
            ConferenceSession.getInstance().stop();
        } else {
            VideoWebRtc.getInstance().updateTrackState(false, false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The socket reconnects first, then the four loads run with false, so they refresh
        // balance, card count, banner and lottery badge without indicators, toasts or dialogs.
        GameRoomSocket.getInstance().startConnect();
        if (hasSfuToken()) {
            ConferenceSession.getInstance().resume();
        } else {
            VideoWebRtc.getInstance().updateTrackState(true, false);
        }
        onGameDialogDismissed();
        onSeatClick(false);
        onRoomJoined(false);
        onRecharge(false);
    }

    @Override
    public void showGameScoreStart(GameScoreCoinBean bean) {
        showGameScoreCoin(bean);
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildStartGameRequest(1));
    }

    @Override
    public void showShareCard(boolean refresh, String cardId, String cardNum) {
        // Logged-out users always see x0; refresh also opens the recharge dialog's card view.
        tvTitle.setTextValue(App.getAppConfig().isLoggedIn() ? String.format("独享卡x%s", cardNum) : "独享卡x0");
        if (refresh) {
            getRechargeDialog().showShareCard(cardId, cardNum);
        }
    }

    @Override
    public void onToggleChanged(boolean isOpen) {
        VideoWebRtc.getInstance().closeAsync();
    }

    @Override
    public void sendGameCommand(int cmd, boolean down) {
        // -1 stops the current move
        if (cmd == -1) {
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildStopRequest(1));
        } else {
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildMoveRequest(cmd, 1));
        }
    }

    @Override
    public synchronized void onReadyChanged(boolean isSit) {
        if (!isSit) {
            timeProgress.setStopped(true);
        }
        // The settle request carries 2 for sitting and 1 for standing; the timer is stopped only
        // when standing.
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildSettleRequest(1, "", isSit ? 2 : 1));
    }

    @Override
    public synchronized void onPlayStateUpdate() {
        hideExitTip();
        // Balance is fetched only when isOpen holds; showGameScoreStart then sends the start
        // request.
        if (isOpen()) {
            presenter.startGameScore();
        }
    }
}
