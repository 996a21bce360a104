/*
 * Drives the player screen of a claw-style game room: it binds the layout's views, turns taps,
 * long presses and joystick moves into seat commands, and redraws the seat area from server seat
 * and score results. Whether the current user holds the seat is kept as the visibility of
 * ownerView, which updateUserInfo sets and isSeatOwner reads, so nearly every owner-only action
 * depends on that method having run. Leaving or timing out goes through a loading dialog, a fresh
 * screenshot session and a delayed joinSeat call. The first decoded video frame after each
 * startRecording is saved, compressed and handed to onImageCompressed. The subclass fills in the
 * empty hooks that send the actual socket messages.
 */
package com.selrivel.mwbox.ui.game.mgc.mgc;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import app.settings.ApiConfig;

import app.base.BasePresenter;

import app.coin.GunpowderDialog;

import top.zibin.luban.OnCompressListener;

import game.deposit.GameDepositDialog;

import app.duel.ConfirmDialog;
import app.duel.DareDialog;
import app.duel.DareResultDialog;
import app.duel.DuelStarDialog;
import app.live.dialog.LoadingDialog;
import app.duel.LoseDialog;
import app.duel.ScoreDialog;

import lottery.dialog.LotteryDialog;

import popup.PopupCallback;

import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;
import app.request.VideoWebRtc;

import app.dialog.ShareDialog;

import app.team.dialog.TeamContinueGiveupDialog;

import game.team.PopupDialog;

import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.ImageLoader;
import app.util.SoundPlayer;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.bean.sh.ShMsgBean;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.baoji.BaoJiRecordDialog;
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.dialog.nof.NofFrameLayout;
import com.selrivel.mwbox.dialog.other.WebDialog;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.dialog.sh.mgc.MgcDialog;
import com.selrivel.mwbox.dialog.sh.rank.GameRankDialog;
import com.selrivel.mwbox.dialog.task.TaskDialog;
import com.selrivel.mwbox.ui.game.mgc.LiveBaseActivity;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.DateTextView;
import com.selrivel.mwbox.widget.ExitGameLayout;
import com.selrivel.mwbox.widget.GameHeadView;
import com.selrivel.mwbox.widget.GamePView;
import com.selrivel.mwbox.widget.GameTeamView;
import com.selrivel.mwbox.widget.GxGameLayout;
import com.selrivel.mwbox.widget.MgcAutoView;
import com.selrivel.mwbox.widget.MgcLongImageView;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.VisitorLayout;
import com.selrivel.mwbox.widget.buff.BuffConstraintLayout;
import com.selrivel.mwbox.widget.rockerview.Direction;
import com.selrivel.mwbox.widget.rockerview.Joystick8View;

import java.io.File;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;

/**
 * Base class for a room's player screen; it also receives video frames so it can take one
 * screenshot per recording session.
 */
public abstract class MgcPlayerBaseActivity<P extends BasePresenter> extends LiveBaseActivity<P> implements EglRenderer.FrameListener {
    public SurfaceViewRenderer videoRenderer;
    public CircleImageView avatarView;
    public CircleImageView headWearView;
    public CircleImageView giftIconView;
    /**
     * Text views whose text is set through setSpannableText; coinView also opens the deposit
     * dialog when tapped.
     */
    public RefreshView nameView, statusView, coinView, giftCoinView, rankView, levelView;
    public View ownerView, floatGiftView, tipView, rankBadgeView, levelBadgeView;
    public RefreshView joinView, lockSeatView, closeView;
    public RefreshView muteView, roomRefreshView, closeButtonView, cardIdView;
    public GamePView gamePView;
    public GameHeadView headView;
    public View cardView, seatHeadView, screenshotTarget;
    public View actionView, lockView, seatView, adminView;
    public View micView;
    public Joystick8View joystickView;
    public MyTimeTextView timeTextView;
    public AppCompatImageView voiceImageView, frameImageView, rankIconView, levelIconView;
    public MgcLongImageView longImageView;
    public MgcAutoView autoView;
    public DateTextView dateView;
    public ExitGameLayout exitLayout;
    public NofFrameLayout nofLayout;
    public GxGameLayout gxLayout;
    public BuffConstraintLayout buffLayout;
    public VisitorLayout visitorLayout;
    public GameTeamView teamView;
    /**
     * Created lazily by showGiftAnimation and reused for every later gift.
     */
    public TranslateAnimation fadeAnimation;
    /**
     * Built lazily by getTeamTimerDialog; onTimerStop dismisses it if it is still showing when the
     * countdown ends.
     */
    public TeamContinueGiveupDialog teamTimerDialog;//继续放弃组队的倒计时dialog

    public String roomId, roomName, gameTag;

    /**
     * Set by startRecording as userId_millis, so each session writes a new file.
     */
    public String sessionId;//截图的文件名称
    /**
     * hasSfuRoom tests this, and the result picks ConferenceSession over VideoWebRtc for video and
     * microphone.
     */
    public String sfuRoomId;//软件视频服务器的房间id，没有就为空
    public String extraId;
    public String nickName;

    /**
     * seatIndex stays -1 until a seat is known, and the long-press and action handlers send
     * nothing while it is -1; joinState is cleared back to 0 by resetSeatState and clearTeamFlag.
     */
    public int seatIndex = -1, gameMode, joinState;//当前座位号、0游戏模式、1精英模式
    //timerMode 0游戏倒计时  1组队倒计时
    public int teamTime, recordMode, timerMode, frameCaptured;

    public SoundPlayer voiceController;//音频管理
    public LoadingDialog loadingDialog;
    public PopupDialog popupDialog;
    public GunpowderDialog seatDialog;
    public ConfirmDialog exitConfirmDialog;//退出
    public ScoreDialog scoreDialog;//金币对话框
    public LoseDialog noScoreDialog;//没有金币对话框
    public DuelStarDialog prizeDialog;
    public DareDialog dareDialog;
    /**
     * Holds the result shown in the dare dialog so its confirm callback, fixed when the dialog is
     * first built, claims the latest result.
     */
    private ScoreCoinBean dareScoreBean;
    public DareResultDialog giftDialog;
    public MgcDialog buyCardDialog;//购买月卡
    public ShareDialog teamDialog;
    public LotteryDialog shareDialog;

    public GameDepositDialog gameDialog;

    /**
     * Binds every view, sets its first visibility and wires the click, timer and gesture
     * listeners; views hidden here are shown later by updateUserInfo, startTimer or the timer
     * handlers.
     */
    @Override
    public void initView() {
        super.initView();
        //把安卓系统的音频控制保持在音乐中
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The invite popup (被邀请) listens for the invite socket's invites from here until onDestroy.
        popupDialog = new PopupDialog(this, R.style.E, false, false, GameRoomSocket.getInstance().getGameType(), null);
        videoRenderer = findViewById(R.id.eh);
        ImageLoader.loadRes(findViewById(R.id.Y8), R.drawable.B4);
        ImageLoader.loadRes(findViewById(R.id.X8), R.drawable.B4);
        closeView = findViewById(R.id.al);
        dateView = findViewById(R.id.Lj);
        avatarView = findViewById(R.id.V1);
        headWearView = findViewById(R.id.b2);
        nameView = findViewById(R.id.fl);
        statusView = findViewById(R.id.Am);
        ownerView = findViewById(R.id.Zj);
        ownerView.setVisibility(View.INVISIBLE);
        lockSeatView = findViewById(R.id.ml);
        gamePView = findViewById(R.id.if_);
        coinView = findViewById(R.id.pj);
        headView = findViewById(R.id.Fb);
        headView.setVisibility(View.INVISIBLE);
        gamePView.setBottomHead(findViewById(R.id.a0));
        visitorLayout = findViewById(R.id.yo);
        joystickView = findViewById(R.id.c5);
        joystickView.setVisibility(View.GONE);
        joinView = findViewById(R.id.Fl);
        lockView = findViewById(R.id.Dl);
        joinView.setVisibility(View.GONE);
        lockView.setVisibility(View.GONE);
        seatView = findViewById(R.id.ta);
        seatView.setVisibility(View.GONE);
        timeTextView = findViewById(R.id.Rm);
        timeTextView.setVisibility(View.GONE);
        longImageView = findViewById(R.id.a9);
        voiceImageView = findViewById(R.id.G8);
        actionView = findViewById(R.id.lb);
        timeTextView.setStopTimerListener(this::onTimerStop);
        autoView = findViewById(R.id.Ic);
        muteView = findViewById(R.id.Jc);
        nofLayout = findViewById(R.id.Ed);
        nofLayout.setBaseActivity(this);
        adminView = findViewById(R.id.a8);
        // The admin entry is visible only to admins; INVISIBLE keeps its space in the layout.
        adminView.setVisibility(App.getAppConfig().isAdmin ? View.VISIBLE : View.INVISIBLE);
        tipView = findViewById(R.id.Sh);
        tipView.setVisibility(View.GONE);
        View stopView = findViewById(R.id.Rh);
        stopView.setOnClickListener(this::onStopClick);

        View taskView = findViewById(R.id.Lm);
        View adminClick = findViewById(R.id.Pm);
        // One feature flag shows or hides the task, admin-action and invite entries together.
        if (App.getAppConfig().isGameEnabled(0)) {
            taskView.setVisibility(View.VISIBLE);
            adminClick.setVisibility(View.VISIBLE);
            stopView.setVisibility(View.VISIBLE);
        } else {
            taskView.setVisibility(View.INVISIBLE);
            adminClick.setVisibility(View.INVISIBLE);
            stopView.setVisibility(View.GONE);
        }
        rankBadgeView = findViewById(R.id.Ib);
        rankIconView = findViewById(R.id.c9);
        rankView = findViewById(R.id.Ok);
        rankBadgeView.setVisibility(View.GONE);
        levelBadgeView = findViewById(R.id.Eb);
        levelIconView = findViewById(R.id.L8);
        levelView = findViewById(R.id.tk);
        levelBadgeView.setVisibility(View.GONE);
        micView = findViewById(R.id.Ub);
        seatHeadView = findViewById(R.id.Fg);
        frameImageView = findViewById(R.id.Cg);
        ImageLoader.loadRes(frameImageView, R.drawable.de);
        floatGiftView = findViewById(R.id.Bg);
        giftIconView = findViewById(R.id.Ag);
        giftCoinView = findViewById(R.id.Dg);
        floatGiftView.setVisibility(View.GONE);
        closeButtonView = findViewById(R.id.Fd);
        closeButtonView.setVisibility(View.GONE);
        closeButtonView.setOnClickListener(this::onHideClick);
        exitLayout = findViewById(R.id.F5);
        exitLayout.setVisibility(View.GONE);
        exitLayout.setStopTimerListener(this::onExitGame);
        gxLayout = findViewById(R.id.b7);
        gxLayout.setVisibility(View.GONE);
        buffLayout = findViewById(R.id.n1);
        buffLayout.setVisibility(View.INVISIBLE);
        roomRefreshView = findViewById(R.id.Hc);
        roomRefreshView.setVisibility(View.GONE);
        findViewById(R.id.Gc).setOnClickListener(this::onSwitchClick);
        teamView = findViewById(R.id.Xh);
        teamView.setVisibility(View.GONE);
        teamView.setStopTimerListener(this::onTeamTimeout);
        initHeadViews();
        // For users for whom isNotReviewUser is false, the close tip and the coin entry are hidden
        // for good.
        if (!App.getAppConfig().isNotReviewUser()) {
            closeView.setVisibility(View.GONE);
            coinView.setVisibility(View.GONE);
        }
        findViewById(R.id.d8).setOnClickListener(this::onBackClick);
        avatarView.setOnClickListener(this::onReportClick);
        seatHeadView.setOnClickListener(this::onMicClick);
        findViewById(R.id.Eg).setOnClickListener(this::onRankClick);
        findViewById(R.id.f8).setOnClickListener(this::onRecordClick);
        taskView.setOnClickListener(this::onTaskClick);
        adminClick.setOnClickListener(this::onAdminClick);
        adminView.setOnClickListener(this::onAdminDialogClick);
        findViewById(R.id.F9).setOnClickListener(this::onWebClick);
        findViewById(R.id.el).setOnClickListener(this::onSettingClick);
        findViewById(R.id.w9).setOnClickListener(this::onFeedbackClick);
        closeView.setOnClickListener(this::onCloseClick);
        coinView.setOnClickListener(this::onJoinClick);
        ownerView.setOnClickListener(this::onSitDownClick);
        joinView.setOnClickListener(this::onLeaveSeatClick);
        voiceImageView.setOnClickListener(this::onVoiceClick);
        // Touches on the long button map to command types: click 0, press 1, release 2, each sent
        // only once a seat is known.
        longImageView.setOnGameLongEventListener(new MgcLongImageView.LongEventListener() {
            @Override
            public void onTick() {
                // While the button is held, each tick pauses the countdown, but only in game timer
                // mode 0.
                if (timerMode == 0) {
                    timeTextView.setRunning(false);
                }
            }

            @Override
            public void onPress(boolean isEnable) {
                // isEnable false means the button is being driven by auto play, so a touch from
                // the user ends auto play.
                if (!isEnable) {
                    autoView.stopTimer();
                }
                if (seatIndex != -1) {
                    sendLongPressCommand(seatIndex, 1);
                }
            }

            @Override
            public void onRelease(boolean isEnable) {
                if (!isEnable) {
                    autoView.stopTimer();
                }
                if (seatIndex != -1) {
                    sendLongPressCommand(seatIndex, 2);
                }
            }

            @Override
            public void onClick(boolean isEnable) {
                if (!isEnable) {
                    autoView.stopTimer();
                }
                if (seatIndex != -1) {
                    sendLongPressCommand(seatIndex, 0);
                }
            }
        });
        //托管
        autoView.setOnClickListener(this::onAutoClick);
        // Auto play locks the long button and holds it down until the auto timer stops, which
        // releases and unlocks it.
        autoView.setAutoTimerListener(new MgcAutoView.AutoTimerListener() {
            @Override
            public void onTimerStart() {
                longImageView.setEnabled(false);
                longImageView.beginPress();
            }

            @Override
            public void onTimerStop() {
                //托管结束，恢复
                longImageView.setEnabled(true);
                longImageView.endPress();
            }
        });
        muteView.setOnClickListener(this::onMuteClick);
        actionView.setOnClickListener(this::onActionClick);
        // The joystick reports two directions, an angle and a dir code; the angle is passed on but
        // onJoystickAngle does not read it.
        joystickView.setAngleUpdateListener((direction, direction2, angle, dir) -> onJoystickAngle(direction, direction2, angle, dir));
    }

    private void onHideClick(View v) {
        closeButtonView.setVisibility(View.GONE);
    }

    /**
     * Plays the tip sound first, then runs the subclass's voice action.
     */
    public final void onVoiceClick(View v) {
        sendMicOn();
        onVoiceAction();
    }

    private void onStopClick(View v) {
        if (popupDialog != null) {
            popupDialog.showDialog();
        }
    }

    private void onWebClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            new WebDialog(this).loadUrl(ApiConfig.WEB_BASE_URL + "1");
        }
    }

    private void onSettingClick(View v) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // The dialog reports the microphone choice plus two flags, which onSettingsApplied stores
        // before closing the dialog.
        new GameSettingDialog(this, false).allShow((dialog, isMicrophoneOn, whh, yysTs) -> onSettingsApplied(dialog, isMicrophoneOn, whh, yysTs));
    }

    public final void onSettingsApplied(Dialog dialog, boolean isMicrophoneOn, boolean whh, boolean yysTs) {
        applyGameOptions(isMicrophoneOn, whh, yysTs);
        dialog.dismiss();
    }

    public void onTimerStop() {
        if (teamTimerDialog != null && teamTimerDialog.isShowing()) {
            teamTimerDialog.dismiss();
        }
        stopAutoView();
        if (timeTextView.getVisibility() == View.VISIBLE) {
            if (AndroidUtils.isNetworkAvailable()) {
                if (GameRoomSocket.getInstance().sendHeartbeat()) {
                    if (loadingDialog == null || !loadingDialog.isShowing()) {
                        timeTextView.setVisibility(View.INVISIBLE);
                        setPlayState(0);
                        scheduleSeatJoin(2);
                        return;
                    }
                }
            }
        }
        if (timerMode == 1) {
            timeTextView.setMax(15);
        }
        timeTextView.setRunning(true);
    }

    /**
     * Binds the header views; this is an overridable step that initView calls after the main views
     * exist.
     */
    public void initHeadViews() {
        //头部的视图在这里初始化
        View headClick = findViewById(R.id.x1);
        cardIdView = findViewById(R.id.u1);
        cardView = findViewById(R.id.B1);
        headView.setCardView(cardView);
        headClick.setOnClickListener(this::onSetupClick);
    }

    /**
     * Header taps reach onSeatToggle only for the seat owner.
     */
    public final void onSetupClick(View v) {
        if (!AndroidUtils.isFastClick() && isSeatOwner()) {
            onSeatToggle(true);
        }
    }

    /**
     * Hook for the subclass; fromClick tells a header tap (true) from a room-entry refresh
     * (false).
     */
    public void onSeatToggle(boolean fromClick) {

    }

    public void onReportStart(boolean isStart) {

    }

    /**
     * Auto play needs admin rights or level 6 or above; for example, a non-admin at level 5 gets
     * the toast and the timer stays as it was.
     */
    public final void onAutoClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            if (!App.getAppConfig().isAdmin && App.getAppConfig().getLevel() < 6) {
                showToast(getString(R.string.z5));
                return;
            }
            autoView.toggleTimer();
        }
    }

    public final void enableMuteView() {
        muteView.setEnabled(true);
    }

    /**
     * Muting is refused while auto play runs. Otherwise it flips the selected state, label and
     * button image, then locks the view for 2000 ms so it cannot be flipped again right away.
     */
    public final void onMuteClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            if (autoView.isRunning()) {
                showToast(getString(R.string.r5));
            } else {
                //两秒内禁止再次切换
                muteView.setEnabled(false);
                if (muteView.isSelected()) {
                    muteView.setSelected(false);
                    muteView.setSpannableText(getString(R.string.u5));
                    longImageView.setImageResource(R.drawable.w2);
                } else {
                    muteView.setSelected(true);
                    muteView.setSpannableText(getString(R.string.A5));
                    longImageView.setImageResource(R.drawable.z2);
                }
                muteView.postDelayed(() -> enableMuteView(), 2000);
            }
        }
    }

    /**
     * dir -1 means the stick was released, which sends -1 and resets the background. Otherwise UP
     * sends 1, DOWN 0, LEFT 2 and RIGHT 3, with the flag true when a second direction is reported.
     * Any other direction sends nothing.
     */
    public final void onJoystickAngle(Direction direction, Direction direction2, double angle, int dir) {

        if (dir == -1) {
            joystickView.setBackgroundResource(R.drawable.o2);
            sendJoystickCommand(-1, true, seatIndex);
        } else {
            if (direction == Direction.UP) {
                joystickView.setBackgroundResource(R.drawable.s2);
                sendJoystickCommand(1, direction2 != Direction.NO, seatIndex);
            } else if (direction == Direction.DOWN) {
                joystickView.setBackgroundResource(R.drawable.p2);
                sendJoystickCommand(0, direction2 != Direction.NO, seatIndex);
            } else if (direction == Direction.LEFT) {
                joystickView.setBackgroundResource(R.drawable.q2);
                sendJoystickCommand(2, direction2 != Direction.NO, seatIndex);
            } else if (direction == Direction.RIGHT) {
                joystickView.setBackgroundResource(R.drawable.r2);
                sendJoystickCommand(3, direction2 != Direction.NO, seatIndex);
            }
        }
    }

    /**
     * Hook for the subclass to send the joystick command for the given seat.
     */
    public void sendJoystickCommand(int diretion, boolean showArrow, int index) {
    }

    /**
     * Stores the sound flags, then touches the audio track only when the microphone setting
     * actually changes. On to off mutes it, off to on unmutes it, and a setting that does not
     * change sends nothing. The SFU session is used when a room id is set, the peer connection
     * otherwise.
     */
    public void applyGameOptions(boolean isMicrophoneOn, boolean whh, boolean yysTs) {
        App.getAppConfig().giftSound = whh;
        App.getAppConfig().soundTip = yysTs;
        if (App.getAppConfig().microphoneOn) {
            App.getAppConfig().microphoneOn = isMicrophoneOn;
            if (!hasSfuRoom()) {
                if (!isMicrophoneOn) {
                    VideoWebRtc.getInstance().setAudioEnabledAsync(false);
                }
            } else {
                if (!isMicrophoneOn) {
                    owt.conference.ConferenceSession.getInstance().setAudioEnabled(false);
                }
            }
        } else {
            App.getAppConfig().microphoneOn = isMicrophoneOn;
            if (!hasSfuRoom()) {
                if (isMicrophoneOn) {
                    VideoWebRtc.getInstance().setAudioEnabledAsync(true);
                }
            } else {
                if (isMicrophoneOn) {
                    owt.conference.ConferenceSession.getInstance().setAudioEnabled(true);
                }
            }
        }
    }

    /**
     * When the team countdown runs out, only the seat owner is asked to continue or give up.
     */
    public final void onTeamTimeout() {
        if (isSeatOwner()) {
            teamView.setVisibility(View.GONE);
            getTeamTimerDialog().showWithCountdown();
        }
    }

    /**
     * Seat actions need a known seat and are ignored on fast repeated taps.
     */
    public final void onActionClick(View v) {
        if (seatIndex != -1 && !AndroidUtils.isFastClick()) {
            sendMicOn();
            onSeatAction();
        }
    }

    public void onSeatAction() {

    }

    public void onVoiceAction() {

    }

    public void requestRefuelGiftList() {

    }

    /**
     * Common path for leaving the seat after a timeout (mode 2) or a confirmed exit (mode 1). When
     * the team panel is up it first sends the month-card request with 0, then shows the loading
     * dialog, begins a new screenshot session, and calls joinSeat with the mode 2500 ms later.
     */
    private synchronized void scheduleSeatJoin(final int joinMode) {
        if (teamView.getVisibility() == View.VISIBLE) {
            GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildMonthCardRequest(0));
        }
        showLoadingDialog();
        startRecording(0);
        timeTextView.postDelayed(() -> joinSeat(joinMode), 2500);
    }

    /**
     * Hook for the subclass; joinSeat passes the join mode here as the argument.
     */
    public synchronized void onSeatChanged(int seatIndex) {

    }

    //循环帧回调，屏幕截图，只截取一次
    @Override
    public void onFrame(Bitmap bitmap) {
        if (frameCaptured == 0) {
            frameCaptured = 1;
            try {
                String imagePath = AndroidUtils.saveScreenshot(this, sessionId, bitmap, screenshotTarget);
                // An empty path means nothing was saved, so compression is skipped.
                if (!TextUtils.isEmpty(imagePath)) {
                    compressImage(imagePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                runOnUiThread(this::stopFrameCapture);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopAutoView() {
        if (autoView != null) {
            autoView.stopTimer();
        }
    }

    private void onCloseClick(View v) {
        closeView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.i;
    }

    /**
     * Room ids that do not parse fall back to 1, so "abc" requests popups for room 1; the tip view
     * follows the popup's show and hide callbacks.
     */
    @Override
    public void requestPopup(int type) {
        loadPopup(DecimalUtils.parseIntOrDefault(GameRoomSocket.getInstance().getRoomIdString(), 1), new PopupCallback() {
            @Override
            public void onShow(final String data) {
                tipView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                tipView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts a screenshot session: it clears the captured flag, records why the session began,
     * names the file from userId and the current millis (user 42 at 1234 gives "42_1234"), then
     * registers the frame listener again.
     */
    public void startRecording(int resetMode) {
        frameCaptured = 0;
        recordMode = resetMode;
        this.sessionId = String.format("%1s_%2s", App.getAppConfig().userId, String.valueOf(System.currentTimeMillis()));
        resetFrameListener();
    }

    private void onJoinClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            showGameDialog(0);
        }
    }

    private void onSwitchClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            onSwitchMode(true);
        }
    }

    public void onSwitchMode(boolean fromClick) {

    }

    private void onBackClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            onBackPressed();
        }
    }

    private void onReportClick(View v) {
        // Reporting is for logged-in viewers who do not hold the seat, and only while the socket
        // knows a seat owner.
        if (!AndroidUtils.isFastClick() && checkLogin() && !isSeatOwner() && !TextUtils.isEmpty(GameRoomSocket.getInstance().ownerId)) {
            new ReportDialog(this).showReportForCurrentUser();
        }
    }

    private void onMicClick(View v) {
        if (!AndroidUtils.isFastClick() && checkLogin()) {
            onReportStart(true);
        }
    }

    private void onRankClick(View v) {
        if (!AndroidUtils.isFastClick() && checkLogin()) {
            new GameRankDialog(this, false, 1000).loadRank();
        }
    }

    private void onRecordClick(View v) {
        if (!AndroidUtils.isFastClick() && checkLogin()) {
            new BaoJiRecordDialog(this).showDialog();
        }
    }

    private void onTaskClick(View v) {
        if (!AndroidUtils.isFastClick() && checkLogin()) {
            new TaskDialog(this, false).reloadCurrentTab();
        }
    }

    private void onAdminClick(View v) {
        if (!AndroidUtils.isFastClick() && checkLogin()) {
            getActionDialog().showDialog(0);
        }
    }

    private void onAdminDialogClick(View v) {
        if (!AndroidUtils.isFastClick() && isOpen()) {
            new AdminDialog(this).loadAdminData();
        }
    }

    private void onFeedbackClick(View v) {
        if (!isSeatOwner() || AndroidUtils.isFastClick()) {
            return;
        }
        // The seat index goes out as a string, so -1 is sent as "-1" when no seat is known.
        new GameFeedbackDialog(this).showFeedbackDialog(1, GameRoomSocket.getInstance().getRoomName(), GameRoomSocket.getInstance().getRoomIdString(), gameTag, String.valueOf(seatIndex));
    }

    private void onSitDownClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            showExitConfirm(0);
        }
    }

    private void onLeaveSeatClick(View v) {
        // Uses the longer fast-click window, so a repeated tap does not send a second leave.
        if (!AndroidUtils.isFastClickLong()) {
            sendMicOn();
            onLeave();
        }
    }

    /**
     * Removing before adding keeps exactly one registration; scale 1.0f asks for full-size frames.
     */
    private void resetFrameListener() {
        try {
            videoRenderer.removeFrameListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //注册帧回调
        videoRenderer.addFrameListener(this, 1.0f);
    }

    public final void stopFrameCapture() {
        //移除帧回调
        videoRenderer.removeFrameListener(this);
    }

    /**
     * Luban leaves files under 100 KB as they are. On failure the original file is passed on, so
     * onImageCompressed is called on both the success and the error path.
     */
    private void compressImage(final String imgPath) {
        //压缩失败时使用原图
        top.zibin.luban.Luban.with(this).ignoreBy(100).load(imgPath).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                onImageCompressed(file);
            }

            @Override
            public void onError(Throwable e) {
                onImageCompressed(new File(imgPath));
            }
        }).launch();
    }

    public void onImageCompressed(File file) {

    }

    /**
     * Redraws the seat for one of three cases. An empty seat clears the owner info, offers
     * joining, shows the exit countdown and stops every timer. The current user's seat shows the
     * controls and starts the countdown. Another user's seat hides the controls, starts a capped
     * exit countdown when that player holds a card, and clears the team flag.
     */
    public void updateUserInfo(DeviceUserBaseBean baseBean, int playerNum) {
        visitorLayout.showVisitors(baseBean.mRoomInfo);
        DeviceUserBean userBean = baseBean.getPlayUserBean(seatIndex);
        if (userBean == null) {
            GameRoomSocket.getInstance().setOwnerInfo(null, null, null);
            rankBadgeView.setVisibility(View.GONE);
            levelBadgeView.setVisibility(View.GONE);
            ownerView.setVisibility(View.INVISIBLE);
            nameView.setSpannableText(getString(R.string.P5));
            statusView.setSpannableText(getString(R.string.Q5));
            statusView.setTextColor(getResColor(R.color.a3));
            avatarView.setImageResource(R.drawable.v2);
            headWearView.setVisibility(View.INVISIBLE);
            joystickView.setVisibility(View.GONE);
            seatView.setVisibility(View.GONE);
            joinView.setVisibility(View.VISIBLE);
            lockView.setVisibility(View.GONE);
            // The team panel is hidden and its timer resumed only if it was on screen.
            if (teamView.getVisibility() == View.VISIBLE) {
                teamView.setVisibility(View.GONE);
                teamView.resumeTimer();
            }
            headView.setCardId(0);
            showExitLayer(0);
            stopAutoView();
            stopTimer();
            resetSeatState();
            setPlayState(0);
        } else {
            GameRoomSocket.getInstance().setOwnerInfo(userBean.userId, userBean.userNick, userBean.userImage);
            // For users for whom isNotReviewUser is false, the nickname is masked.
            nameView.setSpannableText(App.getAppConfig().isNotReviewUser() ? userBean.userNick : "***");
            statusView.setSpannableText(getString(R.string.R5));
            statusView.setTextColor(getResColor(R.color.t2));
            ImageLoader.loadUrl(avatarView, userBean.userImage, R.drawable.hg, R.drawable.hg);
            if (userBean.mHeadWear == 0) {
                headWearView.setVisibility(View.INVISIBLE);
            } else {
                headWearView.setVisibility(View.VISIBLE);
                ImageLoader.loadRes(headWearView, userBean.mHeadWear);
            }
            // The rank badge is shown only to admins and only when a rank name exists.
            if (!TextUtils.isEmpty(userBean.rankName) && App.getAppConfig().isAdmin) {
                rankBadgeView.setVisibility(View.VISIBLE);
                rankView.setSpannableText(userBean.rankName);
                ImageLoader.loadUrl(rankIconView, userBean.rankUrl, R.drawable.Tg, R.drawable.Tg);
            } else {
                rankBadgeView.setVisibility(View.GONE);
            }
            if (userBean.mLvIcon == 0) {
                levelBadgeView.setVisibility(View.GONE);
            } else {
                levelBadgeView.setVisibility(View.VISIBLE);
                levelView.setSpannableText(userBean.mLvTip);
                ImageLoader.loadRes(levelIconView, userBean.mLvIcon);
            }
            // The occupant counts as the current user only when the ids match and are not empty;
            // this sets ownerView visible, which isSeatOwner reads.
            if (!TextUtils.isEmpty(userBean.userId) && TextUtils.equals(userBean.userId, App.getAppConfig().userId)) {
                ownerView.setVisibility(View.VISIBLE);
                joystickView.setVisibility(View.VISIBLE);
                seatView.setVisibility(View.VISIBLE);
                joinView.setVisibility(View.GONE);
                lockView.setVisibility(View.GONE);
                closeView.setVisibility(View.GONE);
                headView.setCardId(userBean.cardIdOther);
                hideExitLayer();
                startTimer();
                setPlayState(1);
            } else {
                ownerView.setVisibility(View.GONE);
                joystickView.setVisibility(View.GONE);
                seatView.setVisibility(View.GONE);
                joinView.setVisibility(View.GONE);
                lockView.setVisibility(View.VISIBLE);
                headView.setCardId(userBean.cardIdOther);
                showExitLayer(userBean.cardIdOther);
                stopAutoView();
                stopTimer();
                clearTeamFlag();
                setPlayState(0);
            }
        }
    }

    //发送长按命令
    public void sendLongPressCommand(int seatIndex, int longTouchType) {

    }

    /**
     * Acts only when joinState is set, and clears it first so a second call does nothing. With no
     * team time it leaves when the socket has a game code, and otherwise only when the user is not
     * an admin. With team time it takes the team leave path.
     */
    public void resetSeatState() {
        if (joinState == 0) {
            return;
        }
        joinState = 0;
        if (teamTime == 0) {
            if (!TextUtils.isEmpty(GameRoomSocket.getInstance().getGameCode())) {
                onLeave();
            } else {
                if (!App.getAppConfig().isAdmin) {
                    onLeave();
                }
            }
        } else {
            onTeamLeave();
        }
    }

    public void onTeamLeave() {

    }

    //清除组队标志
    public void clearTeamFlag() {
        if (joinState != 0) {
            joinState = 0;
        }
    }

    public ShareDialog getTeamDialog() {
        if (teamDialog == null) {
            teamDialog = new ShareDialog(this);
        }
        return teamDialog;
    }

    /**
     * ret 1 is applied only when the result's mac is empty or matches this room's name; a mismatch
     * shows a toast instead. ret 1004 is applied without the check and without closing dialogs,
     * and any other ret is ignored.
     */
    public void handleSeatResult(DeviceUserBaseBean baseBean, int playerNum) {
        final int resultCode = baseBean.ret;
        if (resultCode == 1) {
            if (!TextUtils.isEmpty(baseBean.mac) && !TextUtils.equals(baseBean.mac, GameRoomSocket.getInstance().getRoomName())) {
                showToast(getString(R.string.c4));
            } else {
                updateUserInfo(baseBean, playerNum);
                dismissDialogs();
            }
        } else if (resultCode == 1004) {
            updateUserInfo(baseBean, playerNum);
        }
    }

    public void dismissDialogs() {
        if (exitConfirmDialog != null && exitConfirmDialog.isShowing()) {
            exitConfirmDialog.dismiss();
        }
        if (seatDialog != null && seatDialog.isShowing()) {
            seatDialog.dismiss();
        }
    }

    //游戏所有用户信息的更新
    public void updatePlayerInfo(DeviceUserBaseBean statusBean) {
        gamePView.setPHeadView(statusBean.playInfo);
        headView.showUsers(statusBean.roomInfo, statusBean.roomNum);
    }

    public void onLeave() {

    }

    public void onSeatStop() {

    }

    /**
     * Resets the exit countdown, not its visibility, and only while it is shown.
     */
    public void hideExitIfVisible() {
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.resetCountdown();
        }
    }

    public void onFrameUpload(String imagePath) {

    }

    /**
     * Slides the view up by five of its own heights over 3 s; fillAfter false puts it back
     * afterwards, and the end callback hides it again.
     */
    private TranslateAnimation createFadeAnimation() {
        TranslateAnimation fadeAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -5f);
        fadeAnimation.setFillAfter(false);
        fadeAnimation.setFillBefore(true);
        fadeAnimation.setDuration(3000L);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (floatGiftView != null) {
                    floatGiftView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return fadeAnimation;
    }

    /**
     * Starts the countdown only if it was hidden, so repeated calls keep the running count; a
     * nonzero card id also calls limitRemaining each time.
     */
    public void showExitLayer(int layerType) {
        if (exitLayout.getVisibility() == View.GONE) {
            exitLayout.setVisibility(View.VISIBLE);
            exitLayout.start();
        }
        if (layerType != 0) {
            exitLayout.limitRemaining();
        }
    }

    public void hideExitLayer() {
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.setVisibility(View.GONE);
            exitLayout.stopTimer();
        }
    }

    /**
     * When the exit countdown ends, a viewer who does not hold the seat, is not an admin and
     * passes isNotReviewUser is sent out of the room.
     */
    public void onExitGame() {
        hideExitLayer();
        if (!isSeatOwner() && !App.getAppConfig().isAdmin && App.getAppConfig().isNotReviewUser()) {
            finish();
        }
    }

    /**
     * Both checks show their own toast; the heartbeat send doubles as the connection test.
     */
    public boolean isOpen() {
        if (!AndroidUtils.isNetworkAvailable()) {
            showToast(getString(R.string.M8));
            return false;
        }
        if (!GameRoomSocket.getInstance().sendHeartbeat()) {
            showToast(getString(R.string.i3));
            return false;
        }
        return true;
    }

    /**
     * Plays the third sound when the giftSound flag is on and a player has been set.
     */
    public void sendMicOff() {
        if (App.getAppConfig().giftSound && voiceController != null) {
            voiceController.playThird();
        }
    }

    /**
     * Plays the first sound when the soundTip flag is on and a player has been set.
     */
    public void sendMicOn() {
        if (App.getAppConfig().soundTip && voiceController != null) {
            voiceController.playFirst();
        }
    }

    /**
     * The seat state lives in the view: ownerView is VISIBLE only after updateUserInfo matched the
     * current user.
     */
    public boolean isSeatOwner() {
        return ownerView.getVisibility() == View.VISIBLE;
    }

    public final void joinSeat(int reason) {
        onSeatChanged(reason);
    }

    /**
     * Stops only a visible countdown and sets the mode back to game mode 0.
     */
    public void stopTimer() {
        if (timeTextView.getVisibility() == View.VISIBLE) {
            timerMode = 0;
            timeTextView.setRunning(false);
            timeTextView.setVisibility(View.GONE);
            timeTextView.stop();
        }
    }

    /**
     * Does nothing while the countdown is visible. Otherwise it uses 90 seconds with no team time,
     * or teamTime in team mode 1, and starts it paused (setRunning false).
     */
    private void startTimer() {
        if (timeTextView.getVisibility() != View.VISIBLE) {
            if (teamTime == 0) {
                timeTextView.setMax(90);
                timerMode = 0;
            } else {
                timeTextView.setMax(teamTime);
                timerMode = 1;
            }
            timeTextView.setRunning(false);
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.start();
        }
    }

    /**
     * When the connection check fails, the dialog stays open so the user can try again.
     */
    public final void onExitConfirm(Dialog dialog) {
        stopAutoView();
        if (isOpen()) {
            scheduleSeatJoin(1);
            dialog.dismiss();
        }
    }

    /**
     * Cancel resumes the countdown through startTimer, which does nothing if the countdown is
     * still visible.
     */
    public final void onExitCancel(Dialog dialog) {
        startTimer();
        dialog.dismiss();
    }

    /**
     * The dialog is built once and reused, and it is not shown a second time while already open.
     */
    public synchronized void showExitConfirm(final int reason) {
        if (exitConfirmDialog == null) {
            exitConfirmDialog = new ConfirmDialog(this, this::onExitConfirm, this::onExitCancel);
        }
        if (!exitConfirmDialog.isShowing()) {
            exitConfirmDialog.showConfirm();
        }
    }

    public void showSeatDialog() {
        if (seatDialog == null) {
            // The gunpowder picker of the score rooms; the chosen count goes out as the powder coin.
            seatDialog = new GunpowderDialog(this, roomId, type -> onSeatSelected(String.valueOf(type)));
        }
        if (!seatDialog.isShowing()) {
            seatDialog.show();
        }
    }

    public void onDialogCancel() {

    }

    /**
     * Sends the chosen count as a string, together with the current seat index, which may be -1.
     */
    public final void onSeatSelected(final String seatNum) {
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildPowderCoinRequest(seatIndex, seatNum));
    }

    /**
     * Confirm sends the month-card request with 0, then runs onTimerStop, which can start the
     * rejoin. Cancel sends it with 1 and restarts a 90-second countdown.
     */
    public TeamContinueGiveupDialog getTeamTimerDialog() {
        if (teamTimerDialog == null) {
            teamTimerDialog = new TeamContinueGiveupDialog(this, new TeamContinueGiveupDialog.Listener() {
                @Override
                public void onConfirm() {
                    showToast("组队时间已截止，正在为您下机...");
                    GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildMonthCardRequest(0));
                    onTimerStop();
                }

                @Override
                public void onCancel() {
                    GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildMonthCardRequest(1));
                    timeTextView.setMax(90);
                    timeTextView.setRunning(true);
                }
            });
        }
        return teamTimerDialog;
    }

    /**
     * The dialog's label uses gameMode as it is on first creation and is not rebuilt later. Type 0
     * reloads from the start, any other type opens the second tab, and neither runs while it is
     * already showing.
     */
    public synchronized void showGameDialog(int type) {
        if (gameDialog == null) {
            if (gameMode == 1) {
                gameDialog = new GameDepositDialog(this, false, String.format("游戏_万圣夜精英房_%s", roomId), gameTag);
            } else {
                gameDialog = new GameDepositDialog(this, false, String.format("游戏_万圣夜_%s", roomId), gameTag);
            }
            gameDialog.setOnDismissListener(this::onGameDialogDismiss);
        }
        if (!gameDialog.isShowing()) {
            hideExitIfVisible();
            if (type == 0) {
                gameDialog.resetAndLoad();
            } else {
                gameDialog.selectTab2();
            }
        }
    }

    public final void onGameDialogDismiss(DialogInterface dialog) {
        onDialogCancel();
    }

    /**
     * Closing this dialog calls onSwitchMode(false), telling it apart from the switch button's
     * onSwitchMode(true).
     */
    public synchronized LotteryDialog getShareDialog() {
        if (shareDialog == null) {
            shareDialog = new LotteryDialog(this);
            shareDialog.setOnDismissListener(this::onPauseDialogDismiss);
        }
        return shareDialog;
    }

    public final void onPauseDialogDismiss(DialogInterface dialog) {
        onSwitchMode(false);
    }

    /**
     * Closing the prize dialog finishes the activity, unless it is already finishing.
     */
    public void showPrizeDialog(final ScoreCoinBean kldResBean) {
        if (prizeDialog == null) {
            prizeDialog = new DuelStarDialog(this, 1, this::onPrizeDismiss);
        }
        if (!prizeDialog.isShowing()) {
            prizeDialog.showScore(kldResBean);
        }
    }

    public final void onPrizeDismiss(DuelStarDialog dialog) {
        dialog.dismiss();
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * A mac mismatch with this room shows a toast and nothing else. Otherwise dareFlag 1 opens the
     * dare dialog, 2 opens its result, and any other flag with a score shows a win above 0 or a
     * loss. "0.00", or text that does not parse, falls to 0 and counts as a loss. An empty score
     * shows nothing.
     */
    public synchronized void handleScoreResult(final ScoreCoinBean resScoreBean) {
        if (!TextUtils.isEmpty(resScoreBean.mac) && !TextUtils.equals(resScoreBean.mac, GameRoomSocket.getInstance().getRoomName())) {
            showToast(getString(R.string.c4));
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (!isFinishing()) {
                if (resScoreBean.dareFlag == 1) {
                    if (dareDialog == null) {
                        dareDialog = new DareDialog(this, () -> onCoinScore(dareScoreBean));
                    }
                    // The stored result is replaced only when a new dare dialog opens, so a dialog
                    // already open keeps the result it was shown with.
                    if (!dareDialog.isShowing()) {
                        dareScoreBean = resScoreBean;
                        dareDialog.showDare();
                    }
                } else if (resScoreBean.dareFlag == 2) {
                    if (giftDialog == null) {
                        giftDialog = new DareResultDialog(this);
                    }
                    if (!giftDialog.isShowing()) {
                        giftDialog.showResult();
                    }
                } else if (!TextUtils.isEmpty(resScoreBean.score)) {
                    double score = DecimalUtils.parseDoubleOrDefault(resScoreBean.score, 0);
                    if (score > 0) {
                        if (scoreDialog == null) {
                            scoreDialog = new ScoreDialog(this, null, this::onScoreDialogDismiss);
                        }
                        if (!scoreDialog.isShowing()) {
                            scoreDialog.showScore(resScoreBean.score);
                        }
                    } else {
                        if (noScoreDialog == null) {
                            noScoreDialog = new LoseDialog(this, null, this::onNoScoreDismiss);
                        }
                        if (!noScoreDialog.isShowing()) {
                            noScoreDialog.showLose();
                        }
                    }
                }
            }
        }
    }

    public final void onScoreDialogDismiss(Dialog dialog) {
        onSeatStop();
        dialog.dismiss();
    }

    public final void onNoScoreDismiss(Dialog dialog) {
        onSeatStop();
        dialog.dismiss();
    }

    public final void onCoinScore(ScoreCoinBean resScoreBean) {
        //弹框领奖
        showPrizeDialog(resScoreBean);
    }

    public void showScoreCoin(ScoreCoinBean resScoreBean) {
        setScore(resScoreBean.totalScore, resScoreBean.coin);
    }

    /**
     * A gift that arrives while the previous one is still animating is dropped, since the view is
     * then visible. The icon is looked up by name, so soulType 3 loads "mgc_dm3".
     */
    public void showGiftAnimation(final ShMsgBean bean) {
        if (floatGiftView.getVisibility() == View.GONE) {
            floatGiftView.setVisibility(View.VISIBLE);
            giftCoinView.setSpannableText("+" + bean.num);
            ImageLoader.loadRes(giftIconView, AndroidUtils.getDrawableId(this, "mgc_dm" + bean.soulType));
            sendMicOff();
            if (fadeAnimation == null) {
                fadeAnimation = createFadeAnimation();
            }
            floatGiftView.startAnimation(fadeAnimation);
        }
    }

    /**
     * Only the coin value is shown; score is not read here.
     */
    public void setScore(final String score, final String coin) {
        coinView.setSpannableText(coin);
    }

    public boolean hasSfuRoom() {
        return !TextUtils.isEmpty(sfuRoomId);
    }

    /**
     * With an SFU room id the conference session starts with the server details from the bean.
     * Otherwise the peer connection starts 100 ms later, posted on the renderer.
     */
    public void onDeviceLit(final DeviceLitBean bean) {
        if (hasSfuRoom()) {
            owt.conference.ConferenceSession.getInstance().start(videoRenderer, App.getAppConfig().microphoneOn, bean.mSfuIp, bean.mSfuName, bean.mSfuPwd, bean.mSfuTokenUrl, sfuRoomId);
        } else {
            videoRenderer.postDelayed(this::startVideoSdk, 100);
        }
    }

    /**
     * Frames passed to onFrameUpload come from the peer connection's callback, not from the
     * one-shot screenshot listener.
     */
    public final void startVideoSdk() {
        VideoWebRtc.getInstance().start(App.getAppConfig().microphoneOn, videoRenderer, this::onFrameUpload);
        VideoWebRtc.getInstance().initAsync(this);
    }

    private synchronized void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // The dialog is built once and not shown again while it is already up.
        if (!loadingDialog.isShowing()) {
            loadingDialog.showMessage("1000");
        }
    }

    /**
     * A seat owner must confirm leaving; anyone else goes back as normal.
     */
    @Override
    public void onBackPressed() {
        if (isSeatOwner()) {
            showExitConfirm(1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The result dialogs are closed after super.finish so none stays on screen while the activity
     * closes.
     */
    @Override
    public void finish() {
        super.finish();
        if (scoreDialog != null && scoreDialog.isShowing()) {
            scoreDialog.dismiss();
        }
        if (noScoreDialog != null && noScoreDialog.isShowing()) {
            noScoreDialog.dismiss();
        }
        if (dareDialog != null && dareDialog.isShowing()) {
            dareDialog.dismiss();
        }
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (prizeDialog != null && prizeDialog.isShowing()) {
            prizeDialog.dismiss();
        }
    }

    /**
     * Closes every transient dialog and stops auto play so nothing keeps running in the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (exitConfirmDialog != null && exitConfirmDialog.isShowing()) {
            exitConfirmDialog.dismiss();
        }
        if (gameDialog != null && gameDialog.isShowing()) {
            gameDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (seatDialog != null && seatDialog.isShowing()) {
            seatDialog.dismiss();
        }
        if (buyCardDialog != null && buyCardDialog.isShowing()) {
            buyCardDialog.dismiss();
        }
        if (teamDialog != null && teamDialog.isShowing()) {
            teamDialog.dismiss();
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (nofLayout != null) {
            nofLayout.dismissAll();
        }
        stopAutoView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each release is in one try block, so an exception skips the releases after it but still
     * reaches super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (popupDialog != null) {
            popupDialog.onDestroy();
        }
        try {
            if (exitConfirmDialog != null) {
                exitConfirmDialog.onDestroy();
            }
            if (gameDialog != null) {
                gameDialog.onDestroy();
            }
            if (loadingDialog != null) {
                loadingDialog.onDestroy();
            }
            if (seatDialog != null) {
                seatDialog.onDestroy();
            }
            if (scoreDialog != null) {
                scoreDialog.onDestroy();
            }
            if (noScoreDialog != null) {
                noScoreDialog.onDestroy();
            }
            if (dareDialog != null) {
                dareDialog.onDestroy();
            }
            if (giftDialog != null) {
                giftDialog.onDestroy();
            }
            if (prizeDialog != null) {
                prizeDialog.onDestroy();
            }
            if (buyCardDialog != null) {
                buyCardDialog.onDestroy();
            }
            if (teamDialog != null) {
                teamDialog.onDestroy();
            }
            if (teamTimerDialog != null) {
                teamTimerDialog.onDestroy();
            }
            if (shareDialog != null) {
                shareDialog.onDestroy();
            }
            if (nofLayout != null) {
                nofLayout.release();
            }
            if (timeTextView != null) {
                timeTextView.release();
            }
            if (longImageView != null) {
                longImageView.release();
            }
            if (dateView != null) {
                dateView.release();
            }
            if (autoView != null) {
                autoView.release();
            }
            if (exitLayout != null) {
                exitLayout.release();
            }
            if (visitorLayout != null) {
                visitorLayout.release();
            }
            if (gxLayout != null) {
                gxLayout.release();
            }
            if (buffLayout != null) {
                buffLayout.release();
            }
            if (teamView != null) {
                teamView.pauseTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * The tip is built once with its done callback; every call reloads its card data, and done
     * opens the deposit dialog on its second tab.
     */
    public void showBuyCardTip() {
        if (buyCardDialog == null) {
            buyCardDialog = new MgcDialog(this);
            buyCardDialog.createBuyCardTip(this::onBuyCardDone);
        }
        buyCardDialog.reloadShCard();
    }

    public final void onBuyCardDone() {
        showGameDialog(1);
    }

    /**
     * A null result is ignored. ret 1 redraws the seat and score, applies the team state only when
     * both sysTime and teamEndTime are nonzero, and starts one entry screenshot session unless one
     * already began on entry. 1002 and 1003 each show a toast, 1004 redraws only, and other codes
     * do nothing.
     */
    public void handleEnterRoom(final DeviceUserBaseBean statusBean, int playerNum) {
        if (statusBean == null) return;
        final int resultCode = statusBean.ret;
        if (resultCode == 1) {
            //成功
            updateUserInfo(statusBean, playerNum);
            setScore(statusBean.totalScore, statusBean.coin);
            if (statusBean.sysTime != 0 && statusBean.teamEndTime != 0) {
                teamView.setTeam(statusBean);
            }
            onSeatToggle(false);
            if (recordMode != 1) {
                startRecording(1);
            }
        } else if (resultCode == 1001) {
            // As in the other rooms (Bbl, Nmw, Jbcs), 1001 fetches the refuel gift list.
            requestRefuelGiftList();
        } else if (resultCode == 1002) {
            showToast(getString(R.string.j4));
        } else if (resultCode == 1003) {
            showToast(getString(R.string.W3));
        } else if (resultCode == 1004) {
            updateUserInfo(statusBean, playerNum);
        }
    }
}
