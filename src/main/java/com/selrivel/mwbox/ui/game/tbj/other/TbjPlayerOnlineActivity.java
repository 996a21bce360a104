/*
 * Runs one player's online session on a game device: it reads the device bean from the launching
 * intent, binds room data to the shared GameRoomSocket and starts video, then passes user actions
 * to the presenter or the socket and shows the results of presenter callbacks. Socket results
 * arrive as MessageBean events on the EventBus, and onMessageEvent handles them on the main thread
 * according to their numeric code. Fields such as seatIndex, roomNumber and cardNo are set here
 * and read by several paths: seatIndex comes from initView and goes into the seat, settle and
 * start requests. onResume reloads score, buff, card, invite, gift and lottery data each time the
 * screen returns, and onPause stops or mutes video and deletes image caches.
 */
package com.selrivel.mwbox.ui.game.tbj.other;

import android.app.Dialog;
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
import com.selrivel.mwbox.bean.game.MessageBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.game.TBJTaskBaseBean;
import com.selrivel.mwbox.bean.sh.ShMsgBean;
import com.selrivel.mwbox.bean.sh.TbjMsgBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.io.File;
import java.util.List;

import app.cache.CacheCleaner;
import callback.ShjPresenterCallback;
import dialog.recharge.BuffDialog;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;
import app.request.VideoWebRtc;

import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.DeepLinkRouter;
import app.util.ImageLoader;
import app.util.SoundPlayer;

public class TbjPlayerOnlineActivity extends TbjPlayerOnlineBaseActivity<TbjOtherPresenter> implements TbjOtherContract.View2, ShjPresenterCallback {
    /**
     * Last value passed to showLadderCoin; showRecord sends it back to the presenter, or "0" while
     * it is still empty.
     */
    public String cardNo;

    @Override
    public void openBuffOne(BuffBean data) {
        BuffDialog buffDialog = new BuffDialog(this);
        buffDialog.bindBuff(data);
    }

    @Override
    public void showLadderCoin(String result) {
        // Stores the ladder result before asking for coin data, so the next showRecord request
        // carries it.
        cardNo = result;
        presenter.loadTbjCoin();
    }

    /**
     * 积分
     */
    @Override
    public void showGameScore(GameScoreCoinBean result) {
        showScoreResult(result);
        // gameCoin is parsed leniently, and an unparsable value counts as 0 coins.
        int betScore = DecimalUtils.parseIntOrDefault(result.gameCoin, 0);
        // The bet dialog needs at least 2 coins and a balance not below the room score; for
        // example, gameCoin "1" fails the first test and goes to the refuel gift flow instead.
        if (betScore >= 2 && !DecimalUtils.isLessThan(result.gameCoin, roomNumber)) {
            showInputDialog(betScore);
        } else {
            onEnterRefused();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // 先注销再注册，避免重复注册
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        soundPlayer = new SoundPlayer(this, R.raw.b, R.raw.d, R.raw.c);
        // No null check is made on the bean, so any launcher must put a DeviceLitBean under
        // "device".
        DeviceLitBean mDeviceBean = (DeviceLitBean) getIntent().getSerializableExtra("device");
        roomNumber = mDeviceBean.score;
        // -1 means the intent chose no seat; the branch below then takes the seat from the bean.
        seatIndex = getIntent().getIntExtra("gameP", -1);
        pendingAction = getIntent().getIntExtra("quick", 0);
        roomCode = mDeviceBean.gameName;
        infoView.setTextValue(roomCode);
        doubleView.setTextValue(String.format(getString(R.string.Z5), mDeviceBean.score));
        singleBetTitle.setTextValue(String.format(getString(R.string.a6), mDeviceBean.score));
        singleBetCoin.setTextValue(String.format("%s币", mDeviceBean.score));
        if (!TextUtils.isEmpty(roomNumber)) {
            // The ten-bet price is the room score times 10, truncated to whole coins; a score of
            // "5" shows "50币". It is skipped when the score is empty.
            multiBetCoin.setTextValue(String.format("%s币", DecimalUtils.multiplyTruncated(roomNumber, "10", 0)));
        }
        buffLayout.setup(this, this);
        // Without a chosen seat, stream, SDP and room ids come from slot 1 and the bean's own
        // gameMac; with a seat, every id, including the device MAC, is read for that seat.
        if (seatIndex == -1) {
            seatIndex = mDeviceBean.seat;
            userIdStr = mDeviceBean.getPStreamUrl(1);
            roomIdStr = mDeviceBean.getPSdpUrl(1);
            sfuRoomName = mDeviceBean.getRoomId(1);
            GameRoomSocket.getInstance().setRoomData(mDeviceBean.gameMac, mDeviceBean.gameType, seatIndex,
                    mDeviceBean.roomGroup, mDeviceBean.teamNo, mDeviceBean.teamGroup, mDeviceBean.teamMange,
                    mDeviceBean.getRoomId(1), mDeviceBean.getSfuType(1), mDeviceBean.roomUserNum);
        } else {
            userIdStr = mDeviceBean.getPStreamUrl(seatIndex);
            roomIdStr = mDeviceBean.getPSdpUrl(seatIndex);
            sfuRoomName = mDeviceBean.getRoomId(seatIndex);
            GameRoomSocket.getInstance().setRoomData(mDeviceBean.getPGameMac(seatIndex), mDeviceBean.gameType, seatIndex,
                    mDeviceBean.roomGroup, mDeviceBean.teamNo, mDeviceBean.teamGroup, mDeviceBean.teamMange,
                    mDeviceBean.getRoomId(seatIndex), mDeviceBean.getSfuType(seatIndex), mDeviceBean.roomUserNum);
        }
        // If the seat already reports status 1, the live dialog opens before video starts.
        if (mDeviceBean.isGameStatus(seatIndex) == 1) {
            updateLiveDialog(1);
        }
        initVideo(mDeviceBean);
    }

    @Override
    public void onDepositClosed() {
        presenter.loadGameScoreResult();
    }

    @Override
    public void onCardClick(boolean isState) {
        presenter.loadCardList(isState);
    }

    @Override
    public void onSeated(boolean isState) {
        presenter.loadGiftList(isState);
    }

    @Override
    public void showLottery(boolean isState) {
        presenter.loadLotteryNum(isState);
    }

    @Override
    public void showTbjCoinTask(TBJTaskBaseBean result) {
        taskAdapter.setTaskList(result.coinList);
        taskAdapter.notifyDataChanged(true, result.rewordList);
        taskAdapter.slideHeader(this, true);
    }

    @Override
    public void onEnterRefused() {
        presenter.getRefuelGiftList();
    }

    @Override
    public void startAutoBet() {
        presenter.loadGameScore();
    }

    @Override
    public void claimTask(int coinId) {
        presenter.receiveTask(coinId);
    }

    @Override
    public void showRecord() {
        // Works as a toggle: an open task list slides shut, otherwise the ladder data is requested
        // with the stored card number.
        if (taskAdapter.getRecyclerView().getVisibility() == View.VISIBLE) {
            taskAdapter.slideHeader(this, false);
        } else {
            presenter.loadLadderCoin(TextUtils.isEmpty(cardNo) ? "0" : cardNo);
        }
    }

    @Override
    public void requestSeat() {
        GameRoomSocket.getInstance().send(GameRequestBuilder.buildOperationRequest(seatIndex));
    }

    /**
     * Synchronized with requestPlay on the activity, so a leave and a play request are never
     * handled at the same time; the pending quick action is cleared before the settle request goes
     * out.
     */
    @Override
    public synchronized void requestLeave(int coinType) {
        clearPendingAction();
        GameRoomSocket.getInstance().send(GameRequestBuilder.buildSettleRequest(seatIndex, screenshotName, coinType));
    }

    @Override
    public void invite(boolean isState) {
        presenter.loadSuperCardState(isState);
    }

    @Override
    public synchronized void requestPlay() {
        hideExitLayout();
        // The score start is only requested while isOpen() holds; showStartScore is where the
        // start-game request is sent.
        if (isOpen()) {
            presenter.startGameScore();
        }
    }

    @Override
    public void insertCoin(int dolls) {
        // The timer stops first; a coin count above 0 sends the insert request, otherwise the bet
        // state is reset and the refuel gift flow starts.
        timeProgress.setActive(false);
        if (DecimalUtils.isGreaterThan(coinView.getTextNull(), "0")) {
            GameRoomSocket.getInstance().send(GameRequestBuilder.buildPowderRequest(dolls));
        } else {
            resetGameAt();
            onEnterRefused();
        }
    }

    /**
     * 上传文件
     */
    @Override
    public void uploadScreenshot(File file) {
        // Without a screenshot name there is nothing to upload under, so the call is skipped.
        if (!TextUtils.isEmpty(screenshotName)) {
            presenter.uploadGameFile(file, screenshotName);
        }
    }

    @Override
    public void onWebRtcResult(String sdpString) {
        presenter.requestWebRtc(sdpString, roomIdStr, userIdStr);
    }

    @Override
    public void showScoreResult(GameScoreCoinBean result) {
        dateView.setTime(result.currentTime);
        // 投币数
        coinView.setTextValue(result.gameCoin);
        // 积分
        totalScoreView.setTextValue(result.gameScore);
    }

    @Override
    public void uploadFinished() {
        // Failures while deleting the two cache directories are only printed, so upload completion
        // never throws.
        try {
            AndroidUtils.deleteRecursively(top.zibin.luban.Luban.getImageCacheDir(this));
            AndroidUtils.deleteRecursively(CacheCleaner.getCacheDir(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLotteryNum(boolean vis, LotteryNumBean lotteryNumBean) {
        // An empty or "0" count hides the tip but keeps its space; the turntable opens only when
        // vis is true.
        if (TextUtils.isEmpty(lotteryNumBean.userNum) || TextUtils.equals("0", lotteryNumBean.userNum)) {
            lotteryTipView.setVisibility(View.INVISIBLE);
        } else {
            lotteryTipView.setVisibility(View.VISIBLE);
            lotteryTipView.setTextValue(lotteryNumBean.userNum);
        }
        if (vis) {
            getLotteryDialog().showTurntable(lotteryNumBean);
        }
    }

    @Override
    public void showRefuelGift(GiftNewUserBean giftBean) {
        // A null gift falls back to the deposit dialog at 0; otherwise the gift dialog opens with
        // type 1.
        if (giftBean == null) {
            showDepositDialog(0);
        } else {
            getGiftDialog().bindGift(1, giftBean);
        }
    }

    @Override
    public void showGiftList(boolean vis, List<GiftNewUserBean> data) {
        updateBanner(data);
    }

    @Override
    public void onSdpResult(String gameMac, SdpBean server) {
        // Only a non-empty remote SDP is applied, so an empty answer leaves the connection as it
        // is.
        if (server != null && !TextUtils.isEmpty(server.sdp)) {
            VideoWebRtc.getInstance().setRemoteSdpAsync(server.sdp);
        }
    }

    @Override
    public void showCard(boolean vis, String cardNo, String countText) {
        // Outside the whitelisted package the label always shows a count of 0, whatever countText
        // holds.
        String cardText = App.getAppConfig().isWhitelistedPackage() ? String.format("独享卡x%s", countText) : "独享卡x0";
        cardTextView.setTextValue(cardText);
        if (vis) {
            getShareDialog().showShareCard(cardNo, countText);
        }
    }

    @Override
    public void showStartScore(GameScoreCoinBean result) {
        showScoreResult(result);
        // The score views are refreshed before the start request is sent for this seat.
        GameRoomSocket.getInstance().send(GameRequestBuilder.buildStartGameRequest(seatIndex));
    }

    @Override
    public void showBuff(BuffBean result) {
        buffLayout.bindBuff(result);
    }

    @Override
    public void openBuffTwo(BuffBean buffBean) {
        DeepLinkRouter.openUrl(this, "ddbox://mall/mall/welfareGiftDay?login=true");
    }

    @Override
    public void showSuperCard(boolean vis, int isCard) {
        // Both branches open the card task dialog when vis is true; isCard only chooses the bulb
        // icon.
        if (isCard == 1) {
            ImageLoader.load(bulbIconView, R.drawable.he);
            if (vis) {
                showCardTaskDialog();
            }
        } else {
            ImageLoader.load(bulbIconView, R.drawable.ie);
            if (vis) {
                showCardTaskDialog();
            }
        }
    }

    @Override
    public void initData() {
        // The presenter is created and attached here, and every load and request above goes
        // through it.
        presenter = new TbjOtherPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initView; the sound player is released
        // and set to null so it is not released a second time.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    /**
     * Dispatches socket results by code; each case casts message.obj to the type that code
     * carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean message) {
        int what = message.what;
        switch (what) {
            case 0:
                // Code 0 closes the socket before finishing, and finish is skipped if the activity
                // is already finishing.
                GameRoomSocket.getInstance().disconnect();
                if (!isFinishing()) {
                    finish();
                }
                break;
            case 1:
                onEnterRefused();
                break;
            case 2:
                showToastMessage((String) message.obj);
                break;
            case 1001:
                DeviceUserBaseBean loginData = (DeviceUserBaseBean) message.obj;
                updatePlayer(loginData, 1001);
                // The team view updates only during play, and only when both times are non-zero.
                if (isPlaying() && loginData.sysTime != 0 && loginData.teamEndTime != 0) {
                    teamView.setTeam(loginData);
                }
                break;
            case 1002:
                handleEnterResult((DeviceUserBaseBean) message.obj, 1002);
                break;
            case 1003:
                handlePlayResult((DeviceUserBaseBean) message.obj, 1003);
                break;
            case 1004:
                updatePlayer((DeviceUserBaseBean) message.obj, 1004);
                break;
            case 1005:
                ScoreCoinBean drawBack = (ScoreCoinBean) message.obj;
                timeProgress.setActive(false);
                // ret 3 with lottery draws left turns auto-bet on and manual bet off before
                // showing recovery; with none left this is reversed. ret 4 does nothing, ret 5
                // only enables auto-bet, and any other ret is passed to onScoreCoin as a failure.
                switch (drawBack.ret) {
                    case 3:
                        if (drawBack.lotteryNum > 0) {
                            setAutoBetEnabled(true);
                            if (gameAtView.isEnabled()) {
                                setBetEnabled(false);
                            }
                            showRecovery(drawBack);
                        } else {
                            setAutoBetEnabled(false);
                            setBetEnabled(true);
                        }
                        break;
                    case 4:
                        break;
                    case 5:
                        setAutoBetEnabled(true);
                        break;
                    default:
                        onScoreCoin(false, drawBack);
                        break;
                }
                break;
            case 1006:
                ScoreCoinBean drawObj = (ScoreCoinBean) message.obj;
                // A null result returns before resetGameAt, so the bet state stays as it was.
                if (drawObj == null) {
                    return;
                }
                resetGameAt();
                // ret 6 closes an open deposit dialog, restarts the timer and shows the server
                // message; any other ret shows the loading dialog.
                if (drawObj.ret == 6) {
                    Dialog dialog = depositDialog;
                    if (dialog != null && dialog.isShowing()) {
                        depositDialog.dismiss();
                    }
                    timeProgress.setActive(true);
                    showToastMessage(drawObj.msg);
                } else {
                    showLoadingDialog();
                }
                break;
            case 1007:
                DeviceUserBaseBean buff = (DeviceUserBaseBean) message.obj;
                updateRoomInfo(buff);
                break;
            case 1008:
                onScoreCoin(true, (ScoreCoinBean) message.obj);
                break;
            case 1010:
                // Notices are shown only in the whitelisted package.
                if (App.getAppConfig().isWhitelistedPackage()) {
                    nofLayout.get().showNof((GameNofBean) message.obj);
                }
                break;
            case 1011:
                stopAutoBetOnPause();
                // Auto-bet is stopped before the live dialog changes; obj must be an Integer
                // state.
                updateLiveDialog((Integer) message.obj);
                break;
            case 1014:
                CardRetBean cardRetBean = (CardRetBean) message.obj;
                headView.setCardId(cardRetBean.cardIdOther);
                // When not playing, the exit layout shows the other card id; during play only the
                // card list is reloaded, without its dialog.
                if (!isPlaying()) {
                    showExitLayout(cardRetBean.cardIdOther);
                } else {
                    onCardClick(false);
                }
                break;
            case 1015:
                if (message.obj != null && App.getAppConfig().isWhitelistedPackage()) {
                    gxLayout.show((GameGxBean) message.obj);
                }
                break;
            case 1016:
                String messageText = (String) message.obj;
                // An empty message leaves the tip view unchanged.
                if (TextUtils.isEmpty(messageText)) {
                    return;
                }
                nofTipView.setTextValue(messageText);
                nofTipView.setVisibility(View.VISIBLE);
                break;
            case 1017:
                ShMsgBean data = (ShMsgBean) message.obj;
                if (data.sysTime != 0 && data.teamEndTime != 0) {
                    teamView.setTeam(data);
                }
                break;
            case 1019:
                // The four text views take jp1, jp2, jp3 and all in that order; a null payload is
                // ignored.
                if (message.obj != null) {
                    TbjMsgBean gameJiang = (TbjMsgBean) message.obj;
                    gifFirstText.setTextValue(gameJiang.jp1);
                    gifSecondText.setTextValue(gameJiang.jp2);
                    gifThirdText.setTextValue(gameJiang.jp3);
                    gifFourthText.setTextValue(gameJiang.all);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // SFU sessions are stopped, while plain WebRTC only turns its tracks off; onResume
        // reverses each.
        if (useSfu()) {
            owt.conference.ConferenceSession.getInstance().stop();
        } else {
            VideoWebRtc.getInstance().updateTrackState(false, App.getAppConfig().trackMode);
        }
        super.onPause();
        try {
            // The same cache cleanup as uploadFinished runs on every pause, and its errors are
            // only printed.
            AndroidUtils.deleteRecursively(top.zibin.luban.Luban.getImageCacheDir(this));
            AndroidUtils.deleteRecursively(CacheCleaner.getCacheDir(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The socket resumes before video and before the data reloads that follow.
        GameRoomSocket.getInstance().resume();
        if (useSfu()) {
            owt.conference.ConferenceSession.getInstance().resume();
        } else {
            VideoWebRtc.getInstance().updateTrackState(true, App.getAppConfig().trackMode);
        }
        // Score, buff, card, invite, seat gift and lottery data are all reloaded with the flag
        // false each time the screen returns.
        onDepositClosed();
        presenter.loadBuff(false);
        onCardClick(false);
        invite(false);
        onSeated(false);
        showLottery(false);
    }

    @Override
    public void onTaskReceived(int itemCount) {
        // Marks the task entry finished using the count passed back by the presenter.
        taskAdapter.markTaskFinished(itemCount);
    }
}
