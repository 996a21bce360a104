/*
 * Runs a game room screen for a player: initView reads the device from the intent, points the
 * shared room socket at the chosen seat and starts the video stream, and presenter results then
 * come back through the View2 callbacks to update views and dialogs. Server pushes arrive as
 * EventBus MessageBean events on the main thread and are routed by their what code. onResume
 * reconnects the socket, resumes the stream and reloads score, task, card, buff and lottery data,
 * while onPause stops the stream and deletes image caches. Task data flows into taskAdapter, whose
 * panel slides in on each load and out again on rank refresh or after a delay.
 */
package com.selrivel.mwbox.ui.game.tbj.other;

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
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.io.File;
import java.util.List;

import app.cache.CacheCleaner;
import callback.ShjPresenterCallback;
import dialog.recharge.BuffDialog;
import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;
import app.request.VideoWebRtc;
import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.DeepLinkRouter;
import app.util.ImageLoader;
import app.util.SoundPlayer;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TbjPlayerActivity extends TbjPlayerBaseActivity<TbjOtherPresenter> implements TbjOtherContract.View2, ShjPresenterCallback {


    @Override
    public void initData() {
        // The presenter is created and attached here; every later callback that calls presenter
        // relies on this having run.
        presenter = new TbjOtherPresenter();
        presenter.attachView(this);
    }


    @Override
    public void openBuffOne(BuffBean info) {
        new BuffDialog(this).bindBuff(info);
    }

    /**
     * Last userNum from showLadderCoin; onRankRefresh sends "0" instead when it is empty or null.
     */
    public String pendingUserNum;

    @Override
    public void showLadderCoin(String userNum) {
        // 保存userNum，刷新排名时使用
        this.pendingUserNum = userNum;
        presenter.loadTbjCoin();
    }

    @Override
    public void onGiftDialogClosed() {
        // Reloads the score data whenever the gift dialog closes; onResume also calls this on each
        // resume.
        presenter.loadGameScoreResult();
    }

    @Override
    public void showGameScore(GameScoreCoinBean coinBean) {
        //更新个人数据
        showScoreResult(coinBean);
        //弹出房间弹框
        int gameCoin = DecimalUtils.parseIntOrDefault(coinBean.gameCoin, 0);//当前游戏币余额
        // An unparsable balance counts as 0. Fewer than 2 coins, or a balance below the room
        // score, routes to the refuel gift flow instead of betting; e.g. balance "50" in a "100"
        // room fails, while "150" opens the bet dialog with 150.
        if (gameCoin < 2 || DecimalUtils.isLessThan(coinBean.gameCoin,roomTitle)){
            onGameError();
            return;
        }

        showBetDialog(gameCoin);
    }
    @Override
    public void initView() {
        super.initView();

        //注册eventbus
        EventBus.getDefault().unregister(this);
        // Unregistering first keeps a repeated initView from registering this subscriber twice,
        // which EventBus rejects with an exception.
        EventBus.getDefault().register(this);

        mediaCallback = new SoundPlayer(this, R.raw.b,
                R.raw.d, R.raw.c);

        //初始化数据
        DeviceLitBean game = (DeviceLitBean) getIntent().getSerializableExtra("device");
        // roomTitle holds the device's score, later used as the minimum balance in showGameScore.
        roomTitle = game.score;
        // -1 when the intent carries no gameP, which selects the device's own seat below.
        roomNumber = getIntent().getIntExtra("gameP", -1);
        bidState = getIntent().getIntExtra("quick", 0);
        gameCode=game.gameName;
        infoView2.setSpannableText(game.gameName);
        extraView1.setSpannableText(String.format(getString(R.string.Z5), game.score));
        infoView3.setSpannableText(String.format(getString(R.string.a6), game.score));
        infoView4.setSpannableText(String.format("%s币", game.score));

        if (!TextUtils.isEmpty(roomTitle)) {
            // The label is computed from the room score and "10" with 0 decimals; it is skipped
            // when there is no score.
            betLabelView2.setSpannableText(String.format("%s币",DecimalUtils.multiplyTruncated(roomTitle,"10",0)));
        }

        buffLayout.setup(this,this);


        // Without a given seat, the room number comes from game.seat and stream, SDP and room data
        // from slot 1; otherwise every lookup uses roomNumber. cachedUserId holds the stream URL
        // and cachedNick the SDP URL, both later passed to requestWebRtc in onStringResult.
        if (roomNumber == -1) {
            //使用设备自带的房间号
            roomNumber = game.seat;
            //获取视频链接
            cachedUserId = game.getPStreamUrl(1);
            //获取视频服务器地址
            cachedNick = game.getPSdpUrl(1);
            sfuId = game.getRoomId(1);
            //初始化房间
            GameRoomSocket.getInstance().setRoomDetails(game.gameMac, game.gameType, roomNumber, game.roomGroup, game.getRoomId(1), game.getSfuType(1));
        } else {
            cachedUserId = game.getPStreamUrl(roomNumber);
            cachedNick = game.getPSdpUrl(roomNumber);
            sfuId = game.getRoomId(roomNumber);
            GameRoomSocket.getInstance().setRoomDetails(game.getPGameMac(roomNumber), game.gameType, roomNumber, game.roomGroup, game.getRoomId(roomNumber), game.getSfuType(roomNumber));
        }
        //设置游戏中
        if (game.isGameStatus(roomNumber) == 1) {
            // A game status of 1 for the seat opens the operation dialog with argument 1 right
            // away.
            showOperationDialog(1);
        }
        //请求WebRtc流
        connectSfu(game);

    }


    @Override
    public void onUserSitChanged(boolean is) {
        presenter.loadCardList(is);
    }

    @Override
    public void onDeviceBound(boolean is) {
        presenter.loadBuff(is);
    }

    @Override
    public void onOpenStateChanged(boolean is) {
        presenter.loadLotteryNum(is);
    }

    @Override
    public void onStartBet() {
        presenter.loadGameScore();
    }

    @Override
    public void onGameError() {
        // Error handling here means loading the refuel gift list; showRefuelGift then picks which
        // dialog appears.
        presenter.getRefuelGiftList();
    }

    @Override
    public void showTbjCoinTask(TBJTaskBaseBean taskBaseBean) {
        // coinList fills the three header tasks and rewordList the rows; the slide-in then
        // schedules the panel's automatic slide-out.
        taskAdapter.setTaskList(taskBaseBean.coinList);
        taskAdapter.notifyDataChanged(true, taskBaseBean.rewordList);
        taskAdapter.slideHeader(this, true);
    }

    @Override
    public void onTaskClaim(int taskType) {
        presenter.receiveTask(taskType);
    }



    @Override
    public void onConfirmClick() {
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildOperationRequest(roomNumber));
    }

    @Override
    public synchronized void onRoundStart(int gameBour) {
        // 发送回合结算请求
        clearBid();
        // Shares this activity's lock with dismissAllDialogs; bids are cleared before the settle
        // request carrying screenshotDir and the round number is sent.
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildSettleRequest(roomNumber, screenshotDir, gameBour));
    }

    /**
     * A visible panel is only slid out on this call; the ladder request waits for a later refresh
     * once the panel is gone.
     */
    @Override
    public void onRankRefresh() {
        // 任务列表展开时先收起，否则刷新排名
        if (taskAdapter.getRecyclerView().getVisibility() == View.VISIBLE)
            taskAdapter.slideHeader(this, false);
        else
            presenter.loadLadderCoin(TextUtils.isEmpty(pendingUserNum) ? "0" : pendingUserNum);
    }

    @Override
    public synchronized void dismissAllDialogs() {
        hideExitIfShowing();

        // Only when isOpen() is true does closing the dialogs also start the game score request.
        if (isOpen()) presenter.startGameScore();
    }

    @Override
    public void onSitRequest(boolean is) {
        presenter.loadSuperCardState(is);
    }

    @Override
    public void sendBet(int count) {
        // The countdown stops in both branches. The bet goes out only while the shown coin text is
        // above 0; otherwise the round is reset and the refuel flow starts.
        timerProgress.setActive(false);
        if (DecimalUtils.isGreaterThan(coinView.getTextNull(), "0")) {
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildPowderRequest(count));
        } else {
            resetBetRound();
            onGameError();
        }
    }


    @Override
    public void onFileCompressed(File file) {
        //上传文件
        if (!TextUtils.isEmpty(screenshotDir))
            presenter.uploadGameFile(file, screenshotDir);
    }

    @Override
    public void onStringResult(String result) {
        // Passes the result together with the SDP URL and stream URL chosen in initView.
        presenter.requestWebRtc(result, cachedNick, cachedUserId);
    }

    @Override
    public void showScoreResult(GameScoreCoinBean gameScoreCoinBean) {
        //展示个人信息
        scoreView.setSpannableText(gameScoreCoinBean.gameScore);
        coinView.setSpannableText(gameScoreCoinBean.gameCoin);
        dateTextView.setTime(gameScoreCoinBean.currentTime);
    }


    @Override
    public void uploadFinished() {
        //上传完成再清理缓存
        try {
            // Any failure while deleting is printed and ignored, so the activity keeps running.
            AndroidUtils.deleteRecursively(top.zibin.luban.Luban.getImageCacheDir(this));
            AndroidUtils.deleteRecursively(CacheCleaner.getCacheDir(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showLotteryNum(boolean isOpen, LotteryNumBean lotteryNumBean) {
        //抽奖次数
        if (TextUtils.isEmpty(lotteryNumBean.userNum) || TextUtils.equals("0", lotteryNumBean.userNum)) {
            // An empty or "0" count hides the badge; INVISIBLE keeps its space in the layout.
            headerView.setVisibility(View.INVISIBLE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            headerView.setSpannableText(lotteryNumBean.userNum);
        }
        //显示抽奖弹框
        if (isOpen)
            getPickerDialog().showTurntable(lotteryNumBean);
    }

    @Override
    public void showRefuelGift(GiftNewUserBean giftBean) {
        // A null gift falls back to the main dialog with argument 0.
        if (giftBean == null) {
            showMainDialog(0);
        } else {
            getLuxuryGiftDialog().bindGift(1, giftBean);
        }
    }

    @Override
    public void showGiftList(boolean isOpen, List<GiftNewUserBean> list) {
        updateGifts(list);
    }

    @Override
    public void onSdpResult(String result, SdpBean sdpBean) {
        // Only a non-empty SDP is handed to the WebRTC singleton; other results are dropped.
        if (sdpBean != null && !TextUtils.isEmpty(sdpBean.sdp)) {
            VideoWebRtc.getInstance().setRemoteSdp(sdpBean.sdp);
        }
    }

    @Override
    public void showCard(boolean isOpen, String userId, String gameCardNum) {
        //独享卡
        cardView.setSpannableText(App.getAppConfig().isWhitelistedPackage() ? String.format("独享卡x%s", gameCardNum) : "独享卡x0");
        //是否显示独享卡弹框
        if (isOpen) {
            // The dialog opens only on isOpen; onResume passes false, so those reloads only
            // refresh the label.
            getBonusDialog().showShareCard(userId, gameCardNum);
        }
    }

    @Override
    public void showStartScore(GameScoreCoinBean gameScoreCoinBean) {
        //个人信息
        showScoreResult(gameScoreCoinBean);
        // The start request is sent after the score is shown and uses the seat chosen in initView.
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildStartGameRequest(roomNumber));
    }

    @Override
    public void showBuff(BuffBean info) {
        //收到buff
        buffLayout.bindBuff(info);
    }

    @Override
    public void openBuffTwo(BuffBean buffBean) {
        // Buff two opens an in-app deep link instead of a dialog.
        DeepLinkRouter.openUrl(this, "ddbox://mall/mall/welfareGiftDay?login=true");
    }


    @Override
    public void showSuperCard(boolean is, int cardStatus) {
        // 显示超级卡
        if (cardStatus == 1) {
            // Status 1 and any other value differ only in the icon; the buy tip shows in both
            // cases when is is true.
            ImageLoader.load(this.giftIconView, R.drawable.he);
            if (is) showBuyCardTip();
        } else {
            ImageLoader.load(this.giftIconView, R.drawable.ie);
            if (is) showBuyCardTip();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑eventbus
        EventBus.getDefault().unregister(this);

        // Releases the sound player and clears the field, so a second pass skips the release.
        if(mediaCallback!=null){
            mediaCallback.release();
            mediaCallback=null;
        }
    }

    /**
     * MAIN thread mode lets each branch below touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean messageBean) {
        // 处理接收到的消息
        int what = messageBean.what;
        // Code 0 restarts the socket and closes the screen unless it is already finishing.
        if (what == 0) {//重启连接并关闭页面
            GameRoomSocket.getInstance().restart();
            if (!isFinishing()) finish();
        } else if (what == 1) {
            onGameError();
        } else if (what == 2) {
            showToastMessage((String) messageBean.obj);
        } else if (what == 1001) {
            updateUser((DeviceUserBaseBean) messageBean.obj, messageBean.what);
        } else if (what == 1002) {
            onDeviceResult((DeviceUserBaseBean) messageBean.obj, messageBean.what);
        } else if (what == 1003) {
            onDeviceUserResult((DeviceUserBaseBean) messageBean.obj, messageBean.what);
        } else if (what == 1004) {
            updateUser((DeviceUserBaseBean) messageBean.obj, messageBean.what);
        } else if (what == 1005) {//推送当前积分游戏币
            // Ret codes: 3 with lottery left enables video, disables bet buttons if gameAtView is
            // enabled and shows a hint; 3 with none disables video and enables betting; 4 does
            // nothing beyond stopping the timer; 5 enables video; any other code updates score and
            // coins. E.g. ret 3 with lotteryNum 0 leaves betting open.
            ScoreCoinBean coinBean = (ScoreCoinBean) messageBean.obj;
            timerProgress.setActive(false);
            if (coinBean.ret == 3) {
                if (coinBean.lotteryNum > 0) {
                    setVideoEnabled(true);
                    if (gameAtView.isEnabled())
                        setBetButtonsEnabled(false);
                    showBidHint(coinBean);
                } else {
                    setVideoEnabled(false);
                    setBetButtonsEnabled(true);
                }
            } else if (coinBean.ret != 4) {
                if (coinBean.ret == 5) {
                    setVideoEnabled(true);
                } else {
                    updateScoreCoin(false, coinBean);
                }
            }

        } else if (what == 1006) {
            ScoreCoinBean coinBean = (ScoreCoinBean) messageBean.obj;
            // A null payload is ignored before any state changes.
            if (coinBean == null) return;
            resetBetRound();
            // Code 6 closes the main dialog, restarts the countdown and toasts the message; any
            // other code shows the room dialog.
            if (coinBean.ret == 6) {
                if (mainDialog != null && mainDialog.isShowing()) {
                    mainDialog.dismiss();
                }
                timerProgress.setActive(true);
                showToastMessage(coinBean.msg);
            } else {
                showRoomDialog();
            }
        } else if (what == 1007) {
            updateRoom((DeviceUserBaseBean) messageBean.obj);
        } else if (what == 1008) {
            updateScoreCoin(true, (ScoreCoinBean) messageBean.obj);
        } else if (what == 1009) {
        } else if (what == 1010) {//中奖信息
            // Win notices are shown only for whitelisted packages.
            if (App.getAppConfig().isWhitelistedPackage()) {
                nofLayout.get().showNof((GameNofBean) messageBean.obj);
            }
        } else if (what == 1011) {
            // The pause-state reset runs before the operation dialog, whose argument arrives as an
            // Integer payload.
            resetOnPause();
            showOperationDialog((Integer) messageBean.obj);
        } else if (what == 1014) {
            CardRetBean cardRetBean = (CardRetBean) messageBean.obj;
            headView.setCardId(cardRetBean.cardIdOther);
            // A player who is not seated gets the exit layout for the other card id; a seated one
            // reloads the card list with false.
            if (!isSeated()) {
                showExitLayout(cardRetBean.cardIdOther);
            } else {
                onUserSitChanged(false);
            }
        } else if (what == 1015) {
            if (messageBean.obj != null && App.getAppConfig().isWhitelistedPackage())
                gxLayout.show((GameGxBean) messageBean.obj);
        } else if (what == 1016) {
            String msg = (String) messageBean.obj;
            // An empty message leaves closeView untouched.
            if (!TextUtils.isEmpty(msg)) {
                closeView.setSpannableText(msg);
                closeView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onPause() {

        // 暂停推流
        if (hasSfuToken()) {
            // With an SFU token the conference session is stopped; otherwise the WebRTC tracks are
            // turned off with the app's config, mirroring onResume.
            owt.conference.ConferenceSession.getInstance().stop();
        } else {
            VideoWebRtc.getInstance().updateTrackState(false, App.getAppConfig().rtcConfig);
        }
        super.onPause();
        try {
            // Caches are cleared on each pause after super.onPause; failures are printed and
            // ignored.
            AndroidUtils.deleteRecursively(top.zibin.luban.Luban.getImageCacheDir(this));
            AndroidUtils.deleteRecursively(CacheCleaner.getCacheDir(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reconnects the room socket before the stream is resumed.
        GameRoomSocket.getInstance().startConnect();
        //推流
        if (hasSfuToken()) {
            owt.conference.ConferenceSession.getInstance().resume();
        } else {
            VideoWebRtc.getInstance().updateTrackState(true, App.getAppConfig().rtcConfig);
        }
        onGiftDialogClosed();

        presenter.loadTbjCoin();
        // Each loader gets false; showCard, showLotteryNum and showSuperCard open no dialog or tip
        // when their flag is false, so these reloads only refresh views.
        onUserSitChanged(false);
        onSitRequest(false);
        onDeviceBound(false);
        onOpenStateChanged(false);
    }

    @Override
    public void onTaskReceived(int taskType) {
        // Header tasks and list rows are updated in place rather than reloaded from the server.
        taskAdapter.markTaskFinished(taskType);
    }
}
