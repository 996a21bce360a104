/*
 * Runs a game room screen. initData reads the device and seat from the intent and connects
 * DzSocketClient to that seat. Socket results arrive as MessageBean events on the main thread and
 * are dispatched by their what code. Work that needs the server goes through TbjPresenter, whose
 * callbacks here update scores, tasks, buffs and dialogs. onResume resumes the socket and stream
 * and runs a series of presenter checks, onPause pauses both and deletes image caches, and
 * onDestroy unregisters from EventBus and releases the stream connection and sound player.
 */
package com.selrivel.mwbox.ui.game.tbj;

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
import com.selrivel.mwbox.ui.game.utils.GameConnectionManager;
import app.util.AndroidUtils;
import app.util.SoundPlayer;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import buff.BuffDialog;
import app.cache.CacheCleaner;
import callback.ShjPresenterCallback;
import app.util.DeepLinkRouter;
import app.util.ImageLoader;
import app.util.DecimalUtils;
import socket.DzMessageFactory;
import socket.DzSocketClient;

public class TbjPlayerActivity extends TbjPlayerBaseActivity<TbjPresenter> implements CclxjPlayerPresenter.View, ShjPresenterCallback {
    /**
     * Last path from onNumberChanged; onTaskRefresh passes it to refreshTask, or "0" while it is
     * empty.
     */
    private String pendingNumber;

    @Override
    public void onTaskClaimed(int type) {
        taskAdapter.markTaskReceived(type);
    }

    @Override
    public void openWelfareGift(BuffBean item) {
        // The BuffBean argument is not used; every item opens the same welfare gift route.
        DeepLinkRouter.open(TbjPlayerActivity.this, "ddBox://mall/mall/welfareGift?login=true");
    }

    @Override
    public void updateGameScore(GameScoreCoinBean item) {
        dateText.setDate(item.currentTime);
        coinView.setText(item.gameCoin);
        scoreView.setText(item.gameScore);
    }

    @Override
    public void onNewUserGift(GiftNewUserBean data) {
        // A null gift opens the deposit dialog with 0; otherwise the recharge dialog shows that
        // gift with 1.
        if (data == null) {
            showDepositDialog(0);
        } else {
            getRechargeDialog().showGift(1, data);
        }
    }

    @Override
    public void onDepositHidden() {
        presenter.hideDepositPanel();
    }

    @Override
    public void onGiftListLoaded(boolean isDialog, List<GiftNewUserBean> data) {
        updateGiftBanner(data);
    }

    @Override
    public void onSdpReceived(String serial, SdpBean data) {
        // Only a non-empty SDP is handed to GameConnectionManager; anything else leaves the stored
        // one as it was.
        if (data != null && !TextUtils.isEmpty(data.sdp)) {
            GameConnectionManager.getInstance().setSdp(data.sdp);
        }
    }

    @Override
    public void onPlayCardResult(boolean isRead) {
        presenter.playCardResult(isRead);
    }

    @Override
    public void onBet() {
        presenter.bet();
    }

    @Override
    public void onCoinBoxUpdate(boolean isSelect, String coinId, String coinCount) {
        // Logged-out users see a count of zero whatever coinCount holds. The card dialog's count
        // changes only when isSelect is true.
        cardNumView.setText(App.getAppConfig().isLoggedIn() ? String.format("独享卡x%s", coinCount) : "独享卡x0");
        if (isSelect) {
            getCardDialog().setCoinCount(coinId, coinCount);
        }
    }

    @Override
    public void clearCaches() {
        // Failures while deleting are printed and swallowed, so the caller goes on either way.
        try {
            AndroidUtils.deleteFile(top.zibin.luban.Luban.getImageCacheDir(this));
            AndroidUtils.deleteFile(CacheCleaner.getDir(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initPresenter() {
        presenter = new TbjPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onReset(boolean isDialog) {
        presenter.reset(isDialog);
    }

    @Override
    public void onAdminExtra() {
        DzSocketClient.getInstance().send(DzMessageFactory.adminExtraMessage(roomIndex));
    }

    @Override
    public synchronized void onBetStart(int coin) {
        // Pending state is reset before the bet-start message leaves with the room index, savePath
        // and coin.
        resetPending();
        DzSocketClient.getInstance().send(DzMessageFactory.betStartMessage(roomIndex, savePath, coin));
    }

    @Override
    public void onNumberChanged(String path) {
        // Stored before refreshNumber so that a later onTaskRefresh sends this value.
        pendingNumber = path;
        presenter.refreshNumber();
    }

    @Override
    public synchronized void onSessionReset() {
        // The exit layout is hidden on every reset, but the presenter resets the session only
        // while this user is seated.
        hideExitLayout();
        if (isSeated()) {
            presenter.sessionReset();
        }
    }

    @Override
    public void showBuff(BuffBean data) {
        buffLayout.bind(data);
    }

    @Override
    public void updateTasks(TBJTaskBaseBean data) {
        // setTasks runs first to fill the header from coinList. The rows then come from
        // rewordList, and the slide-in arms the 10-second auto-hide.
        taskAdapter.setTasks(data.coinList);
        taskAdapter.notifyDataChanged(true, data.rewordList);
        taskAdapter.showTaskBar(this, true);
    }

    @Override
    public void initData() {
        super.initData();

        // Unregistering first keeps EventBus from throwing when initData runs again while this
        // activity is still registered.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        audioHelper = new SoundPlayer(this, R.raw.bgm_key, R.raw.bgm_start, R.raw.bgm_score);
        // The device extra is used without a null check, so the intent must carry it.
        DeviceLitBean device = (DeviceLitBean) getIntent().getSerializableExtra("device");
        gameId = device.score;
        roomIndex = getIntent().getIntExtra("gameP", -1);
        pendingState = getIntent().getIntExtra("quick", 0);
        roomId = device.gameName;
        nameTipView.setText(roomId);
        offView.setText(String.format(getString(R.string.gt_tip3), device.score));
        openView.setText(String.format(getString(R.string.gt_tip4), device.score));
        coin1View.setText(String.format("%s币", device.score));
        if (!TextUtils.isEmpty(gameId))
            coin2View.setText(String.format("%s币", DecimalUtils.scale(gameId, "10", 0)));
        buffLayout.initialize(this, this);

        // With no "gameP" extra, the seat comes from the device, stream index 1 is used for the
        // player id and nick, and the connection uses the device's own MAC. Otherwise the per-seat
        // stream, SDP and serial are used.
        if (roomIndex == -1) {
            roomIndex = device.seat;
            pendingPlayerId = device.getPStreamUrl(1);
            pendingNick = device.getPSdpUrl(1);
            DzSocketClient.getInstance().connect(device.gameMac, device.gameType, roomIndex, device.roomGroup);
        } else {
            pendingPlayerId = device.getPStreamUrl(roomIndex);
            pendingNick = device.getPSdpUrl(roomIndex);
            String serial = device.getPGameMac(roomIndex);
            DzSocketClient.getInstance().connect(serial, device.gameType, roomIndex, device.roomGroup);
        }

        if (device.isGameStatus(roomIndex) == 1)
            showStatusDialog(1);

        // Audio starts 100 ms later through surfaceView's message queue rather than inside
        // initData.
        surfaceView.postDelayed(TbjPlayerActivity.this::initAudio, 100);
    }

    @Override
    public void onBetCoin(int coinRet) {
        // The progress indicator is shown on both branches.
        progress.show();
        // A bet-coin message is sent only when the shown coin balance is not "0"; otherwise
        // the bet resets and the refuel gift list loads.
        if (!DecimalUtils.isEqual(coinView.getTextNull(), "0"))
            DzSocketClient.getInstance().send(DzMessageFactory.betCoinMessage(coinRet));
        else {
            resetBet();
            onFullRoom();
        }
    }

    @Override
    public void onFullRoom() {
        // Used whenever coins run short, both directly and through message code 1.
        presenter.getRefuelGiftList();
    }

    @Override
    public void onImageCompressed(File file) {
        // Uploads are skipped while savePath is empty.
        if (!TextUtils.isEmpty(savePath))
            presenter.uploadImage(file, savePath);
    }

    @Override
    public void updateScoreAndSync(GameScoreCoinBean data) {
        updateGameScore(data);
        DzSocketClient.getInstance().send(DzMessageFactory.scoreSyncMessage(roomIndex));
    }

    @Override
    public void onFrameSaved(String path) {
        presenter.sendFrame(path, pendingNick, pendingPlayerId);
    }

    @Override
    public void onBuyTask(int item) {
        presenter.buyTask(item);
    }

    @Override
    public void onTaskRefresh() {
        // Works as a toggle: a visible bar slides out, and otherwise tasks are requested again,
        // and their result slides the bar in through updateTasks.
        if (taskAdapter.getRecyclerView().getVisibility() == View.VISIBLE)
            taskAdapter.showTaskBar(this, false);
        else
            presenter.refreshTask(TextUtils.isEmpty(pendingNumber) ? "0" : pendingNumber);
    }

    @Override
    public void onSettleCheck(boolean isReport) {
        presenter.settleCheck(isReport);
    }

    @Override
    public void showBuffDialog(BuffBean item) {
        new BuffDialog(TbjPlayerActivity.this).show(item);
    }

    @Override
    public void onDestroy() {
        // EventBus, the stream connection and the sound player are released after the base
        // teardown; audioHelper is cleared so a second release cannot happen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GameConnectionManager.getInstance().release();
        if (audioHelper != null) {
            audioHelper.release();
            audioHelper = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean event) {
        // Code 0 disconnects and closes the screen, 1 loads the refuel gifts, and 2 shows a toast.
        // Codes 1001 to 1004 go to the device handlers. Codes 1009, ret 4 under 1005, and any code
        // not listed do nothing.
        if (event.what == 0) {
            DzSocketClient.getInstance().disconnect();
            if (!isFinishing())
                finish();
        } else if (event.what == 1)
            onFullRoom();
        else if (event.what == 2)
            showToast((String) event.obj);
        else if (event.what == 1001)
            updateDeviceUser((DeviceUserBaseBean) event.obj, 1001);
        else if (event.what == 1002)
            handleDeviceResult((DeviceUserBaseBean) event.obj, 1002);
        else if (event.what == 1003)
            handleSettleResult((DeviceUserBaseBean) event.obj, 1003);
        else if (event.what == 1004)
            updateDeviceUser((DeviceUserBaseBean) event.obj, 1004);
        else if (event.what == 1005) {
            // ret 3 with a positive lotteryNum marks the game as playing, turns betting off if it
            // was on, and shows the tip. ret 3 with zero stops play and turns betting back on. ret
            // 5 only marks playing, and any other ret except 4 goes to handleScoreCoin with false.
            ScoreCoinBean item = (ScoreCoinBean) event.obj;
            progress.show();
            if (item.ret == 3) {
                if (item.lotteryNum > 0) {
                    setPlaying(true);
                    if (atView.isEnabled())
                        setBetEnabled(false);
                    showTbjTip(item);
                } else {
                    setPlaying(false);
                    setBetEnabled(true);
                }
            } else if (item.ret == 4) {
            } else if (item.ret == 5)
                setPlaying(true);
            else
                handleScoreCoin(false, item);
        } else if (event.what == 1006) {
            ScoreCoinBean item = (ScoreCoinBean) event.obj;
            // A null result returns before resetBet, so the bet state stays as it was.
            if (item == null)
                return;
            resetBet();
            // ret 6 closes any open loading dialog and shows the server message; any other ret
            // opens the loading dialog.
            if (item.ret == 6) {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                showToast(item.msg);
            } else
                showLoadingDialog();
        } else if (event.what == 1007)
            updateDeviceInfo((DeviceUserBaseBean) event.obj);
        else if (event.what == 1008)
            handleScoreCoin(true, (ScoreCoinBean) event.obj);
        else if (event.what == 1009) {
        } else if (event.what == 1010) {
            // Notification updates are ignored while logged out.
            if (App.getAppConfig().isLoggedIn())
                gameNofManager.get().update((GameNofBean) event.obj);
        } else if (event.what == 1011) {
            resetBetIfSelected();
            showStatusDialog((Integer) event.obj);
        } else if (event.what == 1014) {
            CardRetBean data = (CardRetBean) event.obj;
            // The card id is set first. Outside a game the exit layout is shown; inside one the
            // play-card result is queried again.
            headView.setCardId(data.cardIdOther);
            if (!isInGame())
                showExitLayout(data.cardIdOther);
            else
                onPlayCardResult(false);
        } else if (event.what == 1015) {
            // Ignored when the payload is null or the user is logged out.
            if (event.obj != null && App.getAppConfig().isLoggedIn())
                gameGxManager.update((GameGxBean) event.obj);
        } else if (event.what == 1016) {
            String str = (String) event.obj;
            // An empty or null string leaves the tip bar unchanged.
            if (!TextUtils.isEmpty(str)) {
                tipBarView.setText(str);
                tipBarView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The stream goes inactive before the socket pauses. Caches are then deleted with the same
        // swallow-on-failure handling as clearCaches.
        GameConnectionManager.getInstance().setActive(false, App.getInstance().soundSetting);
        DzSocketClient.getInstance().pause();
        try {
            AndroidUtils.deleteFile(top.zibin.luban.Luban.getImageCacheDir(this));
            AndroidUtils.deleteFile(CacheCleaner.getDir(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The socket resumes before the stream goes active, then the deposit panel is hidden and
        // each presenter check runs in its non-report, non-dialog form.
        DzSocketClient.getInstance().resume();
        GameConnectionManager.getInstance().setActive(true, App.getInstance().soundSetting);
        onDepositHidden();
        presenter.checkOpen(false);
        onPlayCardResult(false);
        onSettleCheck(false);
        onReset(false);
    }

    @Override
    public void showStreamSwitched(boolean isVideo, int position) {
        // Position 1 shows the sh_ic8 image and, when isVideo, the rule dialog. Any other position
        // shows sh_ic8s and, when isVideo, the pick dialog.
        DzSocketClient.getInstance().switchStream(false, position);
        if (position == 1) {
            ImageLoader.loadResource(shTbjImage, R.mipmap.sh_ic8);
            if (isVideo)
                showRuleDialog();
        } else {
            ImageLoader.loadResource(shTbjImage, R.mipmap.sh_ic8s);
            if (isVideo)
                showPickDialog();
        }
    }

    @Override
    public void onScoreChecked(GameScoreCoinBean bean) {
        // The score views are updated first. For example, gameCoin "5" with gameId "3" opens the
        // bet dialog with 5, while gameCoin "1" loads the refuel gift list.
        updateGameScore(bean);
        int coin = DecimalUtils.toInt(bean.gameCoin, 0);
        // Fewer than 2 coins, or fewer coins than gameId, leads to the refuel gift list instead of
        // the bet dialog.
        if (coin < 2 || DecimalUtils.isGreaterThan(gameId, bean.gameCoin))
            onFullRoom();
        else
            showBetDialog(coin);
    }
}
