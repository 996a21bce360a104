/*
 * Runs one seat of a remotely driven game machine, with team data. initViews reads the device and
 * seat from the Intent and connects to that seat, passing team number, group and manager.
 * Direction, launch, long-press and seat-state callbacks then become DzMessageFactory messages
 * sent through the DzSocketClient singleton. Replies arrive as EventBus MessageBean events on the
 * main thread and are routed by their what code, including team timing and a result code 7 that
 * aborts a pending launch. Bets, gifts, uploads, deposit, music and head state go to the
 * MgcPresenter built in createPresenter.
 */
package com.selrivel.mwbox.ui.game.mgc;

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
import com.selrivel.mwbox.bean.sh.ShMsgBean;
import com.selrivel.mwbox.ui.game.utils.GameConnectionManager;
import app.util.AndroidUtils;
import app.util.SoundPlayer;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.ShjPresenterCallback;
import dialog.BuffDialog;
import app.util.DeepLinkRouter;
import app.util.ImageLoader;
import app.util.DecimalUtils;
import socket.DzMessageFactory;
import socket.DzSocketClient;
import app.cache.CacheCleaner;

/**
 * Seat, tags, timer mode and room values are inherited fields shared by all callbacks. seatIndex,
 * roomCode and pendingScore are only meaningful after initViews.
 */
public class MgcPlayerActivity extends MgcPlayerBaseActivity<MgcPresenter> implements MgcContract.MgcPlayerView, ShjPresenterCallback {


	@Override
	public void setMuted(boolean isAudio) {
		presenter.setMuted(isAudio);
	}

	@Override
	public void refreshPlayerView() {
		presenter.refreshPlayerView();
	}

	@Override
	public void hideDialogs() {
		presenter.hideDialogs();
	}

	@Override
	public void requestRefuelGiftList() {
		presenter.getRefuelGiftList();
	}

	@Override
	public void openMallGift(BuffBean bean) {
		// The deep link carries login=true into the welfare gift page.
		DeepLinkRouter.open(this,"ddBox://mall/mall/welfareGift?login=true");
	}

	@Override
	public void onRoundStart() {
		// Timer mode 1 only shows a toast. Otherwise the countdown restarts, and when
		// DecimalUtils.isAtLeast accepts the coinView balance against roomNum the chat dialog
		// opens; if not, refuel gifts are requested.
		if (timerMode == 1){
			showToast("挑战模式下禁止添加火药");
		} else {
			timeText.restart();
			if (DecimalUtils.isAtLeast(coinView.getTextNull(),roomNum)){
				showChatDialog();
			}else {
				requestRefuelGiftList();
			}
		}
	}

	@Override
	public void onPendingConfirm() {
		if (checkNetworkAndGame()){
			presenter.requestBet();
		}
	}

	@Override
	public void onDirectionSent(int direction, boolean isStop, int moveDirection) {
		// A direction of -1 sends only the rocker move. For a real direction, a stopped press
		// first replays the move, and the direction is dropped while loadingDialog is showing.
		if (direction == -1){
			DzSocketClient.getInstance().send(DzMessageFactory.buildRocker(moveDirection));
		}else {
			if (isStop){//过程中弹窗停止发送指令，指令通通缓存；这个时候需要补上点击移动的
				DzSocketClient.getInstance().send(DzMessageFactory.buildRocker(moveDirection));
			}
			if (loadingDialog == null || !loadingDialog.isShowing()) {
				DzSocketClient.getInstance().send(DzMessageFactory.buildDirection(direction, moveDirection));
			}
		}
	}

	@Override
	public synchronized void onRoundTick(int tick) {
		showLoadingDialog();
		DzSocketClient.getInstance().send(DzMessageFactory.buildLaunch(seatIndex, frameTag, tick));
	}

	@Override
	public void onLongPressEnd() {
		// A seatIndex of -1 has no seat to address, so nothing is sent.
		if (seatIndex != -1) {
			DzSocketClient.getInstance().send(DzMessageFactory.buildFireStop(seatIndex));
		}
	}

	@Override
	public void updateScore(GameScoreCoinBean socketBean) {
		dateText.setTime(socketBean.currentTime);
		refreshCoin(socketBean.gameScore,socketBean.gameCoin);
	}

	@Override
	public void sendLongPress(int direction, int action) {
		// In timer mode 0, every long-press action restarts the countdown. Action 0 ends the
		// launch, and action 2 requests a gift. Action 1 fires with mode 1 when switchButton is
		// unselected and mode 2 when selected. Any other action sends nothing.
		if (timerMode == 0){
			timeText.restart();
		}
		if (action == 0){
			DzSocketClient.getInstance().send(DzMessageFactory.buildLaunchEnd(direction));
		}else if (action == 1){
			DzSocketClient.getInstance().send(DzMessageFactory.buildFire(direction, !switchButton.isSelected() ? 1 : 2));
		}else if (action == 2){
			DzSocketClient.getInstance().send(DzMessageFactory.buildGiftRequest(direction));
		}
	}

	@Override
	public void onNewUserGift(GiftNewUserBean giftNewUserBean) {
		if (giftNewUserBean == null){
			showDepositDialog(0);
		}else {
			getGiftDialog().showGift(1,giftNewUserBean);
		}
	}

	@Override
	public void onCoinPrompt() {
		// The exit layout is hidden even when the check fails and no score request is made.
		hideExitLayout();
		if (checkNetworkAndGame()){
			presenter.requestScore(seatIndex);
		}
	}

	@Override
	public void onGiftListLoaded(boolean show, List<GiftNewUserBean> list) {
		showGiftList(list);
	}

	@Override
	public void onFrameSaved(File file) {
		// Without a frameTag the saved frame is not uploaded. When it is uploaded, deviceMode is
		// passed with it.
		if (!TextUtils.isEmpty(frameTag)) {
			presenter.uploadImage(file,frameTag, deviceMode);
		}
	}

	@Override
	public void onSdpReceived(String peerNick, SdpBean sdpBean) {
		if (sdpBean != null && !TextUtils.isEmpty(sdpBean.sdp)) {
			GameConnectionManager.getInstance().setRemoteSdp(sdpBean.sdp);
		}
	}

	@Override
	public void onUploadDone(String body) {
		// In this class roomCode holds the streamUrl and roomTitle holds the serviceStreamUrl, as
		// set in initViews.
		presenter.reportUpload(body, roomCode, roomTitle);
	}

	@Override
	public void onCardResult(boolean success, String cardId, String num) {
		// Logged-out users always see a count of 0. When logged in, num "3" shows 独享卡x3.
		cardNumView.setText(App.getAppConfig().isLoggedIn() ? String.format("独享卡x%s", num) : "独享卡x0");
		if (success) {
			getCardDialog().showCard(cardId, num);
		}
	}

	@Override
	public void clearCache() {
		// Caches are wiped only while deviceMode is 0.
		if (deviceMode == 0) {
			try {
				AndroidUtils.deleteFile(top.zibin.luban.Luban.getImageCacheDir(this));
				AndroidUtils.deleteFile(CacheCleaner.getCacheDir(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void createPresenter() {
		presenter = new MgcPresenter();
		presenter.attach(this);
	}

	@Override
	public void onScoreCoinGained(GameScoreCoinBean bean) {
		updateScore(bean);
		// After the display updates, the message echoes pendingScore, the tzCoin extra read in
		// initViews.
		DzSocketClient.getInstance().send(DzMessageFactory.buildScoreCoin(seatIndex, pendingScore));
	}

	@Override
	public void onScoreCoinReceived(GameScoreCoinBean bean, int score) {
		updateScore(bean);
		DzSocketClient.getInstance().send(DzMessageFactory.buildScoreCoinOnly(score));
	}

    @Override
    public void onBuffReceived(BuffBean buffBean) {
        buffLayout.setBuff(buffBean);
    }

    @Override
	public void initViews() {
		super.initViews();
		// Unregistering first keeps a single EventBus registration if initViews runs again,
		// because registering the same subscriber twice is rejected.
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().register(this);
		voiceHelper = new SoundPlayer(this, R.raw.bgm_key,0,R.raw.bgm_score);
		// The Intent must carry a DeviceLitBean under "device". Its fields fill the room state
		// below.
		DeviceLitBean litBean = (DeviceLitBean) getIntent().getSerializableExtra("device");
		roomTitle = litBean.serviceStreamUrl;
		roomCode = litBean.streamUrl;
		seatIndex = getIntent().getIntExtra("gameP",-1);//位置
		pendingFlag = getIntent().getIntExtra("quick",1); //快速开始
		roomName = litBean.gameName;
		pendingRound = getIntent().getIntExtra("tzTime",0);
		pendingScore = getIntent().getStringExtra("tzCoin");
		roomNum = litBean.score;
		roomType = litBean.roomType;
		// The coin value is score times 10 with 0 decimals, so score "2" gives "20", which fills
		// both tip placeholders.
		String coin = DecimalUtils.multiply(litBean.score,"10",0);
		tipView.setText(String.format(getString(R.string.game_mgc_tip),coin,coin));
		roomInfoView.setText(String.format(getString(R.string.gd_tip15),litBean.gameName,litBean.score));
		// The fire-mode switch read by sendLongPress is visible only for roomType 0. INVISIBLE
		// still keeps its layout space.
		switchButton.setVisibility(roomType == 0 ? View.VISIBLE : View.INVISIBLE);

		buffLayout.init(this,this);
		// A seat of -1 falls back to the device's own seat and gameMac. Otherwise getPGameMac
		// gives the requested seat's MAC. Both paths send the same team fields.
		if (seatIndex == -1){
			seatIndex = litBean.seat;
			openView.setText(String.format("%sP上机",String.valueOf(seatIndex)));
			DzSocketClient.getInstance().connectWithTeam(litBean.gameMac,litBean.gameType,seatIndex,litBean.roomGroup,litBean.teamNo,litBean.teamGroup,litBean.teamMange);
		}else {
			openView.setText(String.format("%sP上机",String.valueOf(seatIndex)));
			DzSocketClient.getInstance().connectWithTeam(litBean.getPGameMac(seatIndex),litBean.gameType,seatIndex,litBean.roomGroup,litBean.teamNo,litBean.teamGroup,litBean.teamMange);
		}
		// The game manager starts 100 ms later through the renderer's queue, after the connect
		// call.
		surfaceRenderer.postDelayed(this::initGameManager,100);
	}

	@Override
	public void onStreamStateChanged(boolean available) {
		// An available stream maps to play state 1 and an unavailable one to 0. The player is
		// resumed in both cases.
		setPlayState(available ? 1 : 0);
		resumePlayer();
	}

	@Override
	public void onLiveInfo(LiveInfoBean liveInfoBean) {
		if (liveInfoBean == null) {
			setPlayState(0);
		} else {
			liveUrl = liveInfoBean.liveUrl;
			setGiftStatus(liveInfoBean.giftStatus);
			// Live info stores the URL and gift status and moves to play state 3. A null value
			// falls back to 0.
			setPlayState(3);
		}
	}

	@Override
	public void onDepositCancel() {
		presenter.cancelDeposit();
	}

	@Override
	public void showBuffDialog(BuffBean buffBean) {
		new BuffDialog(this).showBuff(buffBean);
	}

	@Override
	public void onMusicToggle(boolean isPlaying) {
		presenter.toggleMusic(isPlaying);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops events from reaching a destroyed activity. Nulling voiceHelper after
		// release makes a later call skip it.
		EventBus.getDefault().unregister(this);
		GameConnectionManager.getInstance().release();
		if (voiceHelper != null){
			voiceHelper.release();
			voiceHelper = null;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageLiveBean messageBean) {
		onMessageLive(messageBean);
	}


	@Override
	public void onPause() {
		super.onPause();
		// The stream and socket pause together, and onResume restarts them in reverse order. The
		// cache directories are deleted here whatever deviceMode is.
		GameConnectionManager.getInstance().setActive(false, App.getInstance().liveMode);
		DzSocketClient.getInstance().pause();
		try {
			AndroidUtils.deleteFile(top.zibin.luban.Luban.getImageCacheDir(this));
			AndroidUtils.deleteFile(CacheCleaner.getCacheDir(this));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Once the transport is back, the deposit is cancelled and status is refreshed. Music, the
		// player view and head state are reset with false, and sound is unmuted.
		DzSocketClient.getInstance().resume();
		GameConnectionManager.getInstance().setActive(true, App.getInstance().liveMode);
		onDepositCancel();
		presenter.refreshStatus(false);
		onMusicToggle(false);
		refreshPlayerView();
		onHeadToggle(false);
		setMuted(false);
	}

	@Override
	public void onHeadToggle(boolean hasPlayer) {
		presenter.toggleHead(hasPlayer);
	}

	@Override
	public void onSeatStateChanged(boolean needConfirm, int keySE) {
		// The seat state is sent with false before any UI change. keySE 1 shows sh_ic1 and, if
		// confirmation is needed, the Sh dialog. Any other value shows sh_ic1s and the confirm
		// dialog.
		DzSocketClient.getInstance().sendState(false, keySE);
		if (keySE == 1) {
			ImageLoader.load(shIcon, R.mipmap.sh_ic1);
			if (needConfirm){
				showShDialog();
			}
		} else {
			ImageLoader.load(shIcon, R.mipmap.sh_ic1s);
			if (needConfirm){
				showConfirmDialog();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageBean messageBean) {
		int what = messageBean.what;
		// Code 0 closes the socket and finishes at most once. Code 1 reloads refuel gifts, and
		// code 2 toasts a string. Higher codes cast obj to a type fixed per code, so a mismatched
		// obj throws ClassCastException.
		if (what == 0) {
			DzSocketClient.getInstance().close();
			if (!isFinishing()) {
				finish();
			}
		} else if (what == 1) {
			requestRefuelGiftList();
		} else if (what == 2) {
			showToast((String) messageBean.obj);
		} else if (what == 1001) {
			DeviceUserBaseBean bean = (DeviceUserBaseBean) messageBean.obj;
			refreshUser(bean, 1001);
			// Team timing is shown only when seated and both sysTime and teamEndTime are non-zero.
			if (isSeated() && bean.sysTime != 0 && bean.teamEndTime != 0) {
				teamView.setTeam(bean);
			}
		} else if (what == 1002) {
			handleEnterResult((DeviceUserBaseBean) messageBean.obj, 1002);
		} else if (what == 1003) {
			handleRejoinResult((DeviceUserBaseBean) messageBean.obj, 1003);
		} else if (what == 1004) {
			refreshUser((DeviceUserBaseBean) messageBean.obj, 1004);
		} else if (what == 1005) {
			refreshScore((ScoreCoinBean) messageBean.obj);
		} else if (what == 1006) {
			ScoreCoinBean bean = (ScoreCoinBean) messageBean.obj;
			// On ret 7, a showing launch dialog is marked aborted and the countdown restarts,
			// after being set to 90 in timer mode 1. bean.msg is then toasted and the score is not
			// refreshed.
			if (bean.ret == 7){
				if (loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.aborted = true;
					if (timerMode == 1){
						timeText.setMax(90);
					}
					timeText.restart();
				}
				showToast(bean.msg);
			}else {
				showScoreResult(bean);
				refreshScore(bean);
			}
		} else if (what == 1007) {
			refreshHead((DeviceUserBaseBean) messageBean.obj);
		} else if (what == 1014) {
			CardRetBean bean = (CardRetBean) messageBean.obj;
			headView.setCardId(bean.cardIdOther);
			// The other player's card id always goes to the head view. An unseated user sees the
			// exit layout; otherwise music is toggled off.
			if (!isSeated()) {
				showExitLayout(bean.cardIdOther);
			}else {
				onMusicToggle(false);
			}
		} else if (what == 1010) {
			// Notices for codes 1010, 1012 and 1015 reach logged-in users only.
			if (App.getAppConfig().isLoggedIn()) {
				stopView.get().showNof((GameNofBean) messageBean.obj);
			}
		} else if (what == 1012) {
			if (App.getAppConfig().isLoggedIn()) {
				showShItem((ShMsgBean) messageBean.obj);
			}
		} else if (what == 1015) {
			if (messageBean.obj != null && App.getAppConfig().isLoggedIn()) {
				gxLayout.showGx((GameGxBean) messageBean.obj);
			}
		} else if (what == 1016) {
			String msg = (String) messageBean.obj;
			// An empty message leaves the stop notice unchanged.
			if (!TextUtils.isEmpty(msg)) {
				nofStopView.setText(msg);
				nofStopView.setVisibility(View.VISIBLE);
			}
		}else if (what == 1017){
			ShMsgBean bean = (ShMsgBean) messageBean.obj;
			// Code 1017 carries team timing alone. Zero times leave teamView unchanged.
			if (bean.sysTime != 0 && bean.teamEndTime != 0){
				teamView.setTeam(bean);
			}
		}
	}
}
