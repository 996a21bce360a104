/*
 * Runs one seat of a game machine. It reads the device passed in the intent, points the shared
 * GameRoomSocket at the chosen seat's machine, and turns joystick, long-press and seat actions
 * into socket requests. Loads and actions go through MgcGamePresenter, and their results come back
 * through the view callbacks, which fill the views or send the next request. Socket and app events
 * arrive on the main thread through EventBus, and onMessageEvent dispatches them by their numeric
 * what code. initViews registers for those events, and onResume restarts video and reloads the
 * room data. onPause stops video and deletes the image caches, and onDestroy unregisters and
 * releases the sound player.
 */
package com.selrivel.mwbox.ui.game.mgc.mgc;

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
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.MessageBean;
import com.selrivel.mwbox.bean.game.MessageLiveBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.sh.ShMsgBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.io.File;
import java.util.List;

import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.DeepLinkRouter;
import app.util.ImageLoader;
import app.util.SoundPlayer;

import dialog.recharge.BuffDialog;

import org.greenrobot.eventbus.EventBus;

import app.cache.CacheCleaner;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;
import app.request.VideoWebRtc;

public class MgcPlayerActivity extends MgcPlayerBaseActivity<MgcGamePresenter> implements MgcPlayerContract.MgcPlayerView, callback.ShjPresenterCallback {

    @Override
    public void initViews() {
        super.initViews();
        // Unregistering first keeps a repeated initViews call from registering this subscriber
        // twice with the event bus.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        // Released and set to null in onDestroy, so it is only ever released once.
        voiceController = new SoundPlayer(this, R.raw.b, 0, R.raw.c);
        DeviceLitBean device = (DeviceLitBean) getIntent().getSerializableExtra("device");
        // serviceStreamUrl lands in nickName and streamUrl in extraId; onFrameUpload hands both to
        // presenter.startStream.
        nickName = device.serviceStreamUrl;
        extraId = device.streamUrl;
        sfuRoomId = device.roomId;
        // -1 means the intent had no "gameP" extra; the branch below then falls back to
        // device.seat.
        seatIndex = getIntent().getIntExtra("gameP", -1);
        joinState = getIntent().getIntExtra("quick", 1);
        gameTag = device.gameName;
        teamTime = getIntent().getIntExtra("tzTime", 0);
        // roomName holds the "tzCoin" extra, which onScoreCoin sends as the challenge coin; roomId
        // holds device.score, the balance that onSeatAction compares the coin view against.
        roomName = getIntent().getStringExtra("tzCoin");
        roomId = device.score;
        gameMode = device.roomType;
        String score = DecimalUtils.multiplyTruncated(roomId, "10", 0);
        closeView.setTextValue(String.format(getString(R.string.e3), score, score));
        lockSeatView.setTextValue(String.format(getString(R.string.A4), device.gameName, device.score));
        // INVISIBLE rather than GONE keeps the layout space; the toggle's selected state later
        // picks mode 2 in sendLongPressCommand.
        muteView.setVisibility(gameMode == 0 ? View.VISIBLE : View.INVISIBLE);
        buffLayout.setListener(this, this);
        // Without a "gameP" seat the device's own seat, gameMac, and the room id and SFU type for
        // seat 1 are used; with one, the per-seat mac, room id and SFU type for seatIndex are
        // used.
        if (seatIndex == -1) {
            seatIndex = device.seat;
            joinView.setTextValue(String.format("%sP上机", String.valueOf(device.seat)));
            GameRoomSocket.getInstance().setRoomData(device.gameMac, device.gameType, seatIndex, device.roomGroup, device.teamNo, device.teamGroup, device.teamMange, device.getRoomId(1), device.getSfuType(1), device.roomUserNum);
        } else {
            joinView.setTextValue(String.format("%sP上机", String.valueOf(seatIndex)));
            GameRoomSocket.getInstance().setRoomData(device.getPGameMac(seatIndex), device.gameType, seatIndex, device.roomGroup, device.teamNo, device.teamGroup, device.teamMange, device.getRoomId(seatIndex), device.getSfuType(seatIndex), device.roomUserNum);
        }
        // Runs after setRoomData, so the socket already holds this seat's room data when the
        // device is handled.
        onDeviceLit(device);
    }

    @Override
    public void onDialogCancel() {
        // Also runs on every resume; false is passed through to the presenter's buff load.
        presenter.loadBuffInfo(false);
    }

    @Override
    public void onLiveClosed() {
        presenter.stopLive();
    }

    @Override
    public void onReportStart(boolean isSDK) {
        presenter.loadLiveInfo(isSDK);
    }

    @Override
    public void showNewUserGift(GiftNewUserBean data) {
        if (data == null) {
            showGameDialog(0);
        } else {
            getNewUserGiftDialog().bindGift(data);
        }
    }

    @Override
    public void showGiftList(boolean first, List<GiftNewUserBean> data) {
        bindBanner(data);
    }

    @Override
    public void requestRefuelGiftList() {
        presenter.getRefuelGiftList();
    }

    @Override
    public void openBuffOne(BuffBean data) {
        new BuffDialog(this).bindBuff(data);
    }

    @Override
    public void openBuffTwo(BuffBean data) {
        DeepLinkRouter.open(this, "ddbox://mall/mall/welfareGiftDay?login=true");
    }

    @Override
    public void showBuffInfo(BuffBean data) {
        buffLayout.setBuff(data);
    }

    @Override
    public void onSeatAction() {
        // Example: with a coin view of "5" and a roomId of "10", the check below fails and the
        // refuel gift list is requested instead of the seat dialog.
        if (timerMode == 1) {
            showToast("挑战模式下禁止添加火药");
        } else {
            // The countdown is paused before either dialog opens.
            timeTextView.setCounting(false);
            if (DecimalUtils.isGreaterOrEqual(coinView.getTextNull(), roomId)) {
                showSeatDialog();
            } else {
                requestRefuelGiftList();
            }
        }
    }

    public void onRecordStop() {
        if (isOpen()) {
            presenter.stopRecord();
        }
    }

    @Override
    public void sendJoystickCommand(int key, boolean release, int value) {
        // A key of -1 sends only the stop. A release with a real key sends the stop and then the
        // move, and the move is dropped while the loading dialog is up.
        if (key == -1) {
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildStopRequest(value));
        } else {
            if (release) {
                GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildStopRequest(value));
            }
            // 加载弹窗显示时不发送按键
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildMoveRequest(key, value));
            }
        }
    }

    /**
     * This method is synchronized so concurrent settles are sent one at a time. The join flag is
     * cleared before each settle, as the other rooms clear their pending state.
     */
    @Override
    public synchronized void onSeatChanged(int value) {
        clearTeamFlag();
        // Carries the current sessionId, which may still be empty if no session has been set.
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildSettleRequest(seatIndex, sessionId, value));
    }

    // The result dialogs' 确定 after a round: the player leaves the seat (no new start).
    @Override
    public void onSeatStop() {
        // seatIndex can still be -1 when the device itself reported seat -1; no leave request is
        // sent then.
        if (seatIndex != -1) {
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildLeaveSeatRequest(seatIndex));
        }
    }

    @Override
    public void sendLongPressCommand(int value, int type) {
        // Only mode 0 pauses the countdown on a long press.
        if (gameMode == 0) {
            timeTextView.setCounting(false);
        }
        // Type 0 sends an operate request, 1 an operate-mode request (mode 1 when mute is not
        // selected, 2 when it is), and 2 a stop; any other type sends nothing.
        if (type == 0) {
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildOperateRequest(value));
        } else if (type == 1) {
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildOperateModeRequest(value, !muteView.isSelected() ? 1 : 2));
        } else if (type == 2) {
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildOperateStopRequest(value));
        }
    }

    // The base's onLeave is the take-seat path (the empty seat's "上机" button and the quick join):
    // the exit layer goes, then the score check starts the seat.
    @Override
    public void onLeave() {
        // hideExitLayer always runs, but the join request is sent only when isOpen() is true.
        hideExitLayer();
        if (isOpen()) {
            presenter.joinSeat(seatIndex);
        }
    }

    @Override
    public void onImageCompressed(File file) {
        // TextUtils.isEmpty also covers null, so no upload happens before a session exists.
        if (!TextUtils.isEmpty(sessionId)) {
            presenter.uploadFile(file, sessionId, recordMode);
        }
    }

    @Override
    public void onFrameUpload(String data) {
        presenter.startStream(data, extraId, nickName);
    }

    @Override
    public void onSdpAnswer(String data, SdpBean result) {
        // The remote description is applied only when the answer carries a non-empty sdp.
        if (result != null && !TextUtils.isEmpty(result.sdp)) {
            VideoWebRtc.getInstance().setRemoteSdp(result.sdp);
        }
    }

    @Override
    public void clearCache() {
        // 清理图片缓存
        if (recordMode == 0) {
            // Delete failures are only logged, so cleanup never interrupts the caller.
            try {
                AndroidUtils.deleteFile(top.zibin.luban.Luban.getImageCacheDir(this));
                AndroidUtils.deleteFile(CacheCleaner.getCacheDir(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLottery(boolean checked, LotteryNumBean result) {
        // Example: userNum "3" shows the badge with 3, while "0", "" or null hide it; result
        // itself must not be null.
        if (!TextUtils.isEmpty(result.userNum) && !TextUtils.equals("0", result.userNum)) {
            roomRefreshView.setVisibility(View.VISIBLE);
            roomRefreshView.setTextValue(result.userNum);
        } else {
            roomRefreshView.setVisibility(View.INVISIBLE);
        }
        // The turntable dialog opens only on a checked load; unchecked loads just refresh the
        // badge.
        if (checked) {
            getShareDialog().showTurntable(result);
        }
    }

    @Override
    public void showLiveInfo(LiveInfoBean data) {
        bindLiveInfo(data);
    }

    @Override
    public void onSwitchMode(boolean isSDK) {
        presenter.loadLiveStatus(isSDK);
    }

    @Override
    public void onSeatToggle(boolean isOpen) {
        presenter.loadExclusiveCard(isOpen);
    }

    public void refreshLottery(boolean show) {
        presenter.loadLotteryNum(show);
    }

    public void refreshNewUserGift() {
        presenter.loadNewUserGift(false);
    }

    // The team seat's start (teamTime from "tzTime"): the score check, then onScoreCoin sends the
    // challenge start with the "tzCoin" coin.
    @Override
    public void onTeamLeave() {
        presenter.loadGameInfo();
    }

    @Override
    public void createPresenter() {
        (presenter = new MgcGamePresenter()).attachView(this);
    }

    @Override
    public void onLiveStateChanged(boolean isOpen) {
        // Maps open to state 1 and closed to state 0, then refreshes the session.
        setLiveState(isOpen ? 1 : 0);
        refreshSession();

    }

    @Override
    public void onLiveInfo(LiveInfoBean data) {
        if (data == null) {
            setLiveState(0);
            bindLiveInfo(null);
        } else {
            // Live state 3 is used when live info arrives. Null info switches the live state to 0 and
            // clears the live view.
            videoUrl = data.liveUrl;
            updateGiftStatus(data.giftStatus);
            setLiveState(3);
            bindLiveInfo(data);
        }
    }

    @Override
    public void onScoreCoin(GameScoreCoinBean result) {
        showScore(result);
        // Sent after the score is shown and uses the "tzCoin" value from the intent, not the
        // returned coin.
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildDareStartGameRequest(seatIndex, roomName));
    }

    @Override
    public void showScore(GameScoreCoinBean result) {
        dateView.setTime(result.currentTime);
        setScore(result.gameScore, result.gameCoin);
    }

    @Override
    public void onScoreCoinSeat(GameScoreCoinBean result, int seat) {
        showScore(result);
        // Starts the seat passed in by the presenter, not necessarily seatIndex.
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildStartGameRequest(seat));
    }

    @Override
    public void showRoomStatus(boolean isStart, int status) {
        // Status 1 loads one frame image and any other status the other; in both cases the
        // buy-card tip appears only when isStart is true.
        if (status == 1) {
            ImageLoader.loadImage(frameImageView, R.drawable.ce);
            if (isStart) {
                showBuyCardTip();
            }
        } else {
            ImageLoader.loadImage(frameImageView, R.drawable.de);
            if (isStart) {
                showBuyCardTip();
            }
        }
    }

    @Override
    public void showExclusiveCard(boolean showDialog, String gameMac, String count) {
        // Builds outside the whitelisted package always show zero cards, whatever count arrives.
        cardIdView.setTextValue(App.getAppConfig().isWhitelistedPackage() ? String.format("独享卡x%s", count) : "独享卡x0");
        if (showDialog) {
            getTeamDialog().showShareCard(gameMac, count);
        }
    }

    @Override
    public void onPause() {
        // Stops whichever video path is active: the SFU conference when the room has one,
        // otherwise WebRTC playback.
        if (hasSfuRoom()) {
            owt.conference.ConferenceSession.getInstance().stop();
        } else {
            VideoWebRtc.getInstance().setPlaying(false, App.getAppConfig().videoOption);
        }
        super.onPause();
        try {
            // Unlike clearCache, this deletes both caches on every pause, whatever recordMode is.
            AndroidUtils.deleteFile(top.zibin.luban.Luban.getImageCacheDir(this));
            AndroidUtils.deleteFile(CacheCleaner.getCacheDir(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // After super, the socket resumes first, then video, then each load runs with false.
        super.onResume();
        GameRoomSocket.getInstance().resume();
        if (hasSfuRoom()) {
            owt.conference.ConferenceSession.getInstance().resume();
        } else {
            VideoWebRtc.getInstance().setPlaying(true, App.getAppConfig().videoOption);
        }
        onDialogCancel();
        presenter.loadRoomStatus(false);
        onSeatToggle(false);
        refreshNewUserGift();
        onReportStart(false);
        refreshLottery(false);
        onSwitchMode(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same subscriber that initViews registered.
        EventBus.getDefault().unregister(MgcPlayerActivity.this);
        if (voiceController != null) {
            voiceController.release();
            voiceController = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean event) {
        // Codes 0 to 2 are app events: 0 restarts the socket and closes the screen, 1 requests the
        // refuel list, 2 toasts the string in obj; codes from 1001 up carry beans whose type
        // depends on the code.
        if (event.what == 0) {
            GameRoomSocket.getInstance().restart();
            // finish is skipped if the activity is already finishing.
            if (!isFinishing()) {
                finish();
            }
        } else if (event.what == 1) {
            requestRefuelGiftList();
        } else if (event.what == 2) {
            String text = (String) event.obj;
            showToast(text);
        } else if (event.what == 1001) {
            DeviceUserBaseBean player = (DeviceUserBaseBean) event.obj;
            updateUserInfo(player, 1001);
            // The team view is updated only for the seat owner, and only when both times are
            // non-zero.
            if (isSeatOwner()) {
                if (player.sysTime != 0 && player.teamEndTime != 0) {
                    teamView.setTeam(player);
                }
            }
        } else if (event.what == 1002) {
            DeviceUserBaseBean call = (DeviceUserBaseBean) event.obj;
            handleEnterRoom(call, 1002);
        } else if (event.what == 1003) {
            DeviceUserBaseBean member = (DeviceUserBaseBean) event.obj;
            handleSeatResult(member, 1003);
        } else if (event.what == 1004) {
            DeviceUserBaseBean data = (DeviceUserBaseBean) event.obj;
            updateUserInfo(data, 1004);
        } else if (event.what == 1005) {
            ScoreCoinBean result = (ScoreCoinBean) event.obj;
            showScoreCoin(result);
        } else if (event.what == 1006) {
            ScoreCoinBean result = (ScoreCoinBean) event.obj;
            // ret 7 is handled apart from every other result: it never reaches handleScoreResult
            // or showScoreCoin, and only its msg is toasted.
            if (result.ret == 7) {
                // With the loading dialog up, it is marked rejected, challenge mode resets the
                // countdown to 90, and the countdown restarts.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.rejected = true;
                    if (timerMode == 1) {
                        timeTextView.setMax(90);
                    }
                    timeTextView.setCounting(true);
                }
                showToast(result.msg);
            } else {
                handleScoreResult(result);
                showScoreCoin(result);
            }
        } else if (event.what == 1007) {
            DeviceUserBaseBean player = (DeviceUserBaseBean) event.obj;
            updatePlayerInfo(player);
        } else if (event.what == 1010) {
            // Codes 1010, 1012 and 1015 take effect only in the whitelisted package.
            if (App.getAppConfig().isWhitelistedPackage()) {
                nofLayout.get().showNof((GameNofBean) event.obj);
            }
        } else if (event.what == 1012) {
            if (App.getAppConfig().isWhitelistedPackage()) {
                showGiftAnimation((ShMsgBean) event.obj);
            }
        } else if (event.what == 1014) {
            CardRetBean data = (CardRetBean) event.obj;
            headView.setCardId(data.cardIdOther);
            // 判断用户是否在上机状态
            if (!isSeatOwner()) {
                // Non-owners get the exit layer with the other card id; seat owners instead reload
                // the exclusive card count without a dialog.
                showExitLayer(data.cardIdOther);
            } else {
                onSeatToggle(false);
            }
        } else if (event.what == 1015) {
            if (event.obj != null && App.getAppConfig().isWhitelistedPackage()) {
                gxLayout.add((GameGxBean) event.obj);
            }
        } else if (event.what == 1016) {
            String orderId = (String) event.obj;
            // Empty or null order ids leave the close button unchanged.
            if (!TextUtils.isEmpty(orderId)) {
                closeButtonView.setTextValue(orderId);
                closeButtonView.setVisibility(View.VISIBLE);
            }
        } else if (event.what == 1017) {
            ShMsgBean player = (ShMsgBean) event.obj;
            // Unlike code 1001, this has no seat-owner check; it is skipped only when either time
            // is zero.
            if (player.sysTime == 0 || player.teamEndTime == 0) {
                return;
            }
            teamView.setTeam(player);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageLiveBean event) {
        // Live messages go straight to the base class handler.
        handleMessage(event);
    }

}
