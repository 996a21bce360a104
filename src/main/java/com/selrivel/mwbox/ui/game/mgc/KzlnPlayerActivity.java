/*
 * Runs one seat of a remotely driven game machine. initData reads the device and seat from the
 * launching Intent and opens the socket to that seat. After that, view callbacks for the joystick,
 * launch, fire stop and score are turned into DzMessageFactory messages and sent through the
 * DzSocketClient singleton. Replies arrive as EventBus MessageBean events on the main thread and
 * are routed by their what code. Bets, gift lists, uploads and timeouts are delegated to the
 * KzlnPresenter built in createPresenter. The socket and GameConnectionManager singletons are
 * paused and resumed with the activity and released on destroy.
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

import app.util.DecimalUtils;
import socket.DzMessageFactory;
import socket.DzSocketClient;
import app.cache.CacheCleaner;

/**
 * Fields such as seatIndex, sessionId, playState, roomNum and timerMode are inherited and shared
 * by every callback here. seatIndex must be resolved in initData before any seat-specific message
 * is built.
 */
public class KzlnPlayerActivity extends KzlnPlayerBaseActivity<KzlnPresenter> implements KzlnContract.PlayerView {

    @Override
    public void setMuted(boolean isMuted) {
        presenter.setMuted(isMuted);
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
    public void onCancelLaunch() {
        // Timer mode 1 only shows a toast. Otherwise the countdown restarts, and when
        // DecimalUtils.isAtLeast accepts the coinView balance against roomNum the scene dialog
        // opens; if not, the refuel gift list is requested.
        if (timerMode == 1){
            showToast("挑战模式下禁止添加火药");
        } else {
            timeView.restart();
			if (DecimalUtils.isAtLeast(coinView.getTextNull(),roomNum)){
				showSceneDialog();
			}else {
				requestRefuelGiftList();
			}
        }
    }

    @Override
    public void onBetReady() {
        if (checkNetworkAndGame()){
            presenter.requestBet();
        }
	}

	@Override
	public void onRockerDirection(int direction, boolean isStop, int moveDirection) {
		// A direction of -1 sends only the rocker move. For a real direction, a stopped press
		// first replays the move, and the direction message is then dropped while the loading
		// dialog is showing.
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
	public void requestRefuelGiftList() {
		presenter.getRefuelGiftList();
	}

	@Override
	public synchronized void onLaunchResult(int timeout) {
		clearRoundFlag();
		DzSocketClient.getInstance().send(DzMessageFactory.buildLaunch(seatIndex, sessionId, timeout));
	}

    @Override
    public void onFireStop() {
        // A seatIndex of -1 addresses no seat, so no fire-stop is sent.
        if (seatIndex != -1) {
			DzSocketClient.getInstance().send(DzMessageFactory.buildFireStop(seatIndex));
        }
    }

    @Override
    public void onLaunchEnd(int direction) {
        DzSocketClient.getInstance().send(DzMessageFactory.buildLaunchEnd(direction));
    }

    @Override
    public void onScoreReady() {
		// The exit layout is hidden even when the network and game check fails and no score
		// request follows.
		hideExitLayout();
		if (checkNetworkAndGame()){
			presenter.requestScore(seatIndex);
		}
	}

    @Override
    public void onImageSaved(File file) {
		// Without a session id the saved image is not uploaded. When it is uploaded, playState is
		// passed along with it.
		if (!TextUtils.isEmpty(sessionId)) {
			presenter.uploadImage(file,sessionId, playState);
		}
	}

    @Override
    public void onVideoTip(String videoUrl) {
        // jsonField1 holds the device streamUrl and jsonField0 its serviceStreamUrl, both set in
        // initData.
        presenter.reportVideo(videoUrl, jsonField1, jsonField0);
    }

    @Override
    public void updateScore(GameScoreCoinBean bean) {
		dateView.setTime(bean.currentTime);
		updateCoin(bean.gameScore, bean.gameCoin);
	}

	@Override
	public void onNewUserGift(GiftNewUserBean giftNewUserBean) {
		// A null gift opens the deposit dialog with 0. A non-null gift is shown by the gift dialog
		// with argument 1.
		if (giftNewUserBean == null){
			showDepositDialog(0);
		}else {
			getGiftDialog().showGift(1,giftNewUserBean);
		}
	}

	@Override
	public void onGiftListLoaded(boolean show, List<GiftNewUserBean> list) {
		showGiftList(list);
	}

    @Override
    public void onSdpReceived(String peerNick, SdpBean sdpBean) {
        if (sdpBean != null && !TextUtils.isEmpty(sdpBean.sdp)) {
            GameConnectionManager.getInstance().setRemoteSdp(sdpBean.sdp);
        }
    }

    @Override
    public void onCardResult(boolean success, String cardId, String num) {
        // Logged-out users always see a count of 0. When logged in, num "3" shows 独享卡x3. The card
        // dialog opens only on success.
        cardNumView.setText(App.getAppConfig().isLoggedIn() ? String.format("独享卡x%s", num) : "独享卡x0");
        if (success) {
			getCardDialog().showCard(cardId, num);
        }
	}

	@Override
	public void clearCache() {
		// Caches are wiped only in play state 0, the state set when the stream becomes unavailable
		// or live info is null.
		if (playState == 0) {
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
	    // The presenter must be attached before any callback here forwards to it.
	    presenter = new KzlnPresenter();
	    presenter.attach(this);
    }


    @Override
    public void onScoreCoinGained(GameScoreCoinBean bean) {
		updateScore(bean);
        // After the display updates, the message echoes pendingCode, the tzCoin extra read in
        // initData.
        DzSocketClient.getInstance().send(DzMessageFactory.buildScoreCoin(seatIndex, pendingCode));
    }

    @Override
    public void onScoreCoinReceived(GameScoreCoinBean bean, int isSave) {
        updateScore(bean);
		DzSocketClient.getInstance().send(DzMessageFactory.buildScoreCoinOnly(isSave));
    }

    @Override
    public void initData() {
        super.initData();
        // Unregistering first leaves exactly one registration if initData runs again, because
        // EventBus rejects registering a subscriber twice.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        audioController = new SoundPlayer(this, R.raw.bgm_key,0,R.raw.bgm_score);
        // The Intent must carry a DeviceLitBean under "device". Its fields fill the room state
        // below.
        DeviceLitBean litBean = (DeviceLitBean) getIntent().getSerializableExtra("device");
        jsonField0 = litBean.serviceStreamUrl;
		jsonField1 = litBean.streamUrl;
        seatIndex = getIntent().getIntExtra("gameP",-1);//位置
        pendingFlag = getIntent().getIntExtra("quick",1);//快速开始
        roomCode = litBean.gameName;
        pendingRound = getIntent().getIntExtra("tzTime",0);
        pendingCode = getIntent().getStringExtra("tzCoin");
        roomNum = litBean.score;
        roomInfoView.setText(String.format(getString(R.string.gd_tip15),litBean.gameName,litBean.score));
		// The coin value is score times 10 with 0 decimals, so score "2" gives "20", which fills
		// both placeholders of the tip.
		String coin = DecimalUtils.multiply(litBean.score,"10",0);
        tipView.setText(String.format(getString(R.string.game_mgc_tip),coin,coin));
        // A seat of -1 means none was passed, so the device's own seat and gameMac are used.
        // Otherwise getPGameMac supplies the MAC for the requested seat.
        if (seatIndex == -1){
            seatIndex = litBean.seat;
            openView.setText(String.format("%sP上机",String.valueOf(seatIndex)));
            DzSocketClient.getInstance().connect(litBean.gameMac,litBean.gameType,seatIndex,litBean.roomGroup);
        }else {
			openView.setText(String.format("%sP上机",String.valueOf(seatIndex)));
			DzSocketClient.getInstance().connect(litBean.getPGameMac(seatIndex),litBean.gameType,seatIndex,litBean.roomGroup);
        }
		// The player is started 100 ms later through the surface view's queue, after the connect
		// call has been issued.
		surfaceView.postDelayed(this::initPlayer,100);
    }

    @Override
    public void onStreamStateChanged(boolean available) {
        // An available stream maps to play state 1 and an unavailable one to 0. The player is
        // resumed in both cases.
        setPlayState(available ? 1 : 0);
        resumePlayer();
    }

    @Override
    public void onDialogDismiss() {
        presenter.onDialogDismiss();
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
    public void onRoomTimeout(boolean isPlayer) {
        presenter.checkRoomTimeout(isPlayer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity. Clearing audioController
        // after release makes a later call skip it.
        EventBus.getDefault().unregister(this);
        GameConnectionManager.getInstance().release();
        if (audioController != null){
            audioController.release();
            audioController = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageLiveBean messageBean) {
        onMessageLive(messageBean);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The stream and socket pause together, and onResume restarts them in reverse order.
        // Unlike clearCache, the cache directories are deleted here whatever playState is.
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
		// Once the transport is back, dialogs, the player view and the room timeout are refreshed
		// through the presenter, and sound is unmuted.
		DzSocketClient.getInstance().resume();
        GameConnectionManager.getInstance().setActive(true, App.getInstance().liveMode);
		onDialogDismiss();
		refreshPlayerView();
		onRoomTimeout(false);
		setMuted(false);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageBean messageBean) {
		// Code 0 closes the socket and finishes at most once. Code 1 reloads refuel gifts, and
		// code 2 toasts a string. Codes 1001 to 1016 cast obj to a type fixed per code, so an obj
		// of any other type throws ClassCastException.
		int what = messageBean.what;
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
			refreshUser((DeviceUserBaseBean) messageBean.obj, 1001);
		} else if (what == 1002) {
			handleEnterResult((DeviceUserBaseBean) messageBean.obj, 1002);
		} else if (what == 1003) {
			onUserUpdate((DeviceUserBaseBean) messageBean.obj, 1003);
		} else if (what == 1004) {
			refreshUser((DeviceUserBaseBean) messageBean.obj, 1004);
		} else if (what == 1005) {
			refreshScore((ScoreCoinBean) messageBean.obj);
		} else if (what == 1006) {
			ScoreCoinBean bean = (ScoreCoinBean) messageBean.obj;
			showResultDialog(bean);
			refreshScore(bean);
		} else if (what == 1007) {
			updateRoomInfo((DeviceUserBaseBean) messageBean.obj);
		} else if (what == 1014) {
			CardRetBean bean = (CardRetBean) messageBean.obj;
			headerView.setCardId(bean.cardIdOther);
			// The other player's card id always goes to the header. If not disembarked, the exit
			// layout shows it; otherwise the room timeout is rechecked as a non-player.
			if (!isDisembarked()) {
				showExitGameLayout(bean.cardIdOther);
			}else {
				onRoomTimeout(false);
			}
		} else if (what == 1010) {
			// Notices for codes 1010, 1012 and 1015 reach logged-in users only.
			if (App.getAppConfig().isLoggedIn()) {
				nofFrameLayout.get().showNof((GameNofBean) messageBean.obj);
			}
        } else if (what == 1012) {
            if (App.getAppConfig().isLoggedIn()) {
                showShMessage((ShMsgBean) messageBean.obj);
            }
        } else if (what == 1015) {
			if (messageBean.obj != null && App.getAppConfig().isLoggedIn()) {
				gxGameLayout.showGx((GameGxBean) messageBean.obj);
			}
		} else if (what == 1016) {
			String msg = (String) messageBean.obj;
			// An empty message leaves the stop notice unchanged.
			if (!TextUtils.isEmpty(msg)) {
				nofStopView.setText(msg);
				nofStopView.setVisibility(View.VISIBLE);
			}
	    }
    }

}
