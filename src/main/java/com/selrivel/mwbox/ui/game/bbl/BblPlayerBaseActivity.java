/*
 * Drives a live-video claw-style game room screen whose subclasses supply the play actions. It
 * binds the room views in initViews, then redraws them from server results: onDeviceUserResult and
 * onDeviceUserSwitch feed updatePlayerInfo, and handleDareResult picks which result dialog to
 * show. Seat state is not kept in a field; isSeated reads the quit button's visibility, which
 * updatePlayerInfo sets, so many click handlers depend on the last player update. A play session
 * runs from startCountdown or startSession through onEnterDelayed, re-arms a one-frame video
 * capture, and sends that frame to compression. Dialogs are created lazily on first use and
 * reused, some are dismissed in onPause and finish, and each created one is destroyed in
 * onDestroy.
 */
package com.selrivel.mwbox.ui.game.bbl;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.base.BasePresenter;

import popup.PopupCallback;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.dialog.nof.NofFrameLayout;
import com.selrivel.mwbox.dialog.other.WebDialog;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.dialog.sh.bbl.BblCollectDialog;
import com.selrivel.mwbox.dialog.sh.rank.GameRankDialog;
import com.selrivel.mwbox.dialog.task.TaskDialog;
import com.selrivel.mwbox.ui.game.mgc.LiveBaseActivity;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.CoinBblRefreshView;
import com.selrivel.mwbox.widget.DateTextView;
import com.selrivel.mwbox.widget.ExitGameLayout;
import com.selrivel.mwbox.widget.GameHeadView;
import com.selrivel.mwbox.widget.GamePlayerAvatarView;
import com.selrivel.mwbox.widget.GxGameLayout;
import com.selrivel.mwbox.widget.MgcAutoView;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.VisitorLayout;
import com.selrivel.mwbox.widget.buff.BuffConstraintLayout;

import app.settings.ApiConfig;

import game.deposit.GameDepositDialog;
import game.team.PopupDialog;

import app.duel.ConfirmDialog;
import app.duel.DareDialog;
import app.duel.DareResultDialog;
import app.duel.DuelStarDialog;
import app.live.dialog.LoadingDialog;
import app.duel.LoseDialog;
import app.duel.ScoreDialog;

import java.io.File;

import lottery.dialog.LotteryDialog;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;

import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;
import app.request.VideoWebRtc;

import app.dialog.ShareDialog;

import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.ImageLoader;
import app.util.SoundPlayer;

/**
 * Implements EglRenderer.FrameListener so onFrame receives rendered video frames once
 * registerFrameListener has attached this activity to videoRenderer.
 */
public abstract class BblPlayerBaseActivity<P extends BasePresenter> extends LiveBaseActivity<P> implements EglRenderer.FrameListener
{
    public AppCompatImageView rankIcon;
    public AppCompatImageView levelIcon;
    public RefreshView levelText;
    public RefreshView coinsText;
    public RefreshView coinText;
    public RefreshView scoreText;
    public RefreshView roomInfoText;
    public MyTimeTextView countdownView;
    public VisitorLayout visitorView;
    public NofFrameLayout noticeLayout;
    public DateTextView dateView;
    public GamePlayerAvatarView playerAvatarView;
    public CoinBblRefreshView coinRefreshView;
    // 自动模式的开启和关闭
    public MgcAutoView autoView;
    public ExitGameLayout exitLayout;
    public GxGameLayout gxLayout;
    public BuffConstraintLayout buffLayout;
    public SurfaceViewRenderer videoRenderer;
    public View captureTarget;
    /**
     * Nonzero marks pending work; resetTimerState and clearPending reset it to 0, and
     * resetTimerState does nothing while it is already 0.
     */
    public int pendingFlag;
    public CircleImageView avatarView;
    // 服务端下发的倒计时时长，0 表示使用默认时长
    public int timerMax;
    public CircleImageView headWearView;
    // 倒计时模式，0: 默认时长，1: 使用 timerMax
    public int timerMode;
    public GameHeadView gameHeadView;
    /**
     * Opaque key held for subclasses; nothing here reads or writes it.
     */
    public String sessionKey;
    public String gameCode;
    public RefreshView nickText;
    public String pendingTip;
    public RefreshView stateText;
    /**
     * A non-empty value switches audio and video to the conference session (see isSfuMode); it is
     * also passed to that session in onDeviceLit.
     */
    public String sfuToken;
    public RefreshView quitButton;
    public String roomName;
    public RefreshView infoText;
    // 本轮游戏分数
    public String currentScore;
    public String mediaId;
    public SoundPlayer gameListener;
    public ShareDialog tipDialog;
    public BblCollectDialog buyCardDialog;
    public TranslateAnimation tipAnimation;
    public GameDepositDialog gameDialog;
    public ConfirmDialog exitDialog;
    public RefreshView rankNameText;
    public LoadingDialog waitingDialog;
    public RefreshView levelTipText;
    public ScoreDialog resultDialog;
    public RefreshView tipText;
    public LoseDialog emptyResultDialog;
    public RefreshView recoveryText;
    public DareDialog dareDialog;
    /**
     * Latest bean with dareFlag 1; the dare dialog's action reads this field when run, so it shows
     * the newest bean rather than the one current at dialog creation.
     */
    private ScoreCoinBean dareBean;
    public RefreshView closeButton;
    public DareResultDialog dareFailDialog;
    public RefreshView cardCountText;
    public DuelStarDialog scoreCoinDialog;
    public View visitorBar;
    /**
     * Built by startSession as user id, underscore, current millis (user "42" at millis 1000 gives
     * "42_1000") and used as the screenshot name in onFrame.
     */
    public String sessionId;
    public View sitButton;
    /**
     * Mode of the last startSession call; 0 after startCountdown, so the next successful
     * onDeviceUserResult starts a fresh session with mode 1, while mode 1 suppresses that restart.
     */
    public int enterMode;
    public View seatedBar;
    // 截图标记，0: 待截取，1: 已截取
    public int frameSent;
    public View recordButton;
    public LotteryDialog infoDialog;
    public View helpButton;
    public View adminButton;
    public View rankBadge;
    public View levelBadge;
    public View extraView;
    public View bblTipView;
    public View cardView;
    public View loadingView;
    public AppCompatImageView backgroundImage;
    /**
     * -1 until a subclass assigns the real room; it is sent in room commands and feedback as is.
     */
    public int roomId = -1;

    /**
     * Static so it can serve as a method-reference click listener that hides whichever view was
     * clicked.
     */
    public static void hideView(View view)
    {
        view.setVisibility(View.GONE);
    }

    /**
     * Stores a new round score and plays the win sound only on a real rise. Empty input is ignored
     * entirely. The value "0" is stored silently, and an empty currentScore compares as "0".
     * Example: currentScore "5" and input "8" plays the sound and stores "8"; input "3" stores "3"
     * with no sound.
     */
    private void applyScore(String scoreStr)
    {
        if (!TextUtils.isEmpty(scoreStr))
        {
            if (!TextUtils.equals("0", scoreStr) && DecimalUtils.isGreaterThan(scoreStr, !TextUtils.isEmpty(currentScore) ? currentScore : "0"))
            {
                // 分数增加，播放提示音
                notifyActionEnd();
            }
            currentScore = scoreStr;
        }
    }

    /**
     * Lazily creates the lottery dialog once; its dismissal routes to onLeaveRequest(false) via
     * onInfoDialogDismiss.
     */
    public synchronized LotteryDialog getDialog()
    {
        if (infoDialog == null)
        {
            infoDialog = new LotteryDialog(this);
            infoDialog.setOnDismissListener(this::onInfoDialogDismiss);
        }
        return infoDialog;
    }

    /**
     * Created on first use and reused; handleDareResult is where this dialog gets dismissed once a
     * result arrives.
     */
    private synchronized void showWaitingDialog()
    {
        if (waitingDialog == null)
        {
            waitingDialog = new LoadingDialog(this);
        }
        if (!waitingDialog.isShowing())
        {
            waitingDialog.show();
        }
    }

    public final void onRoomTipClick(View view)
    {
        if (!AndroidUtils.isFastClick())
        {
            // Tapping the room tip starts play only for the seated player; spectators' taps do
            // nothing.
            if (isSeated())
            {
                onStartPlay(true);
            }
        }
    }

    public final void showScoreCoin(ScoreCoinBean scoreCoinBean)
    {
        showScoreCoinDialog(scoreCoinBean);
    }

    /**
     * Both result dialogs clear state before closing, so the room is ready for the next round when
     * either is confirmed.
     */
    public final void onResultDismiss(Dialog dialog)
    {
        resetState();
        dialog.dismiss();
    }

    public final void onEmptyResultDismiss(Dialog dialog)
    {
        resetState();
        dialog.dismiss();
    }

    @Override
    public void initViews()
    {
        // The base views must exist before lookups here; every view below is bound in this call,
        // so handlers that touch them are only valid after initViews.
        super.initViews();
        // 控制音量键的硬件
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The invite popup (被邀请) listens for the invite socket's invites from here until onDestroy.
        popupDialog = new PopupDialog(this, R.style.E, false, false, GameRoomSocket.getInstance().getGameType(), null);
        // Resource ids are referenced as they stand; the visibility each view starts with here is
        // later changed by updatePlayerInfo, showCountdown and related methods.
        videoRenderer = findViewById(R.id.eh);
        captureTarget = findViewById(R.id.l6);
        ImageView imageView = findViewById(R.id.Y8);
        ImageLoader.loadRes(imageView, R.drawable.j2);
        imageView = findViewById(R.id.X8);
        ImageLoader.loadRes(imageView, R.drawable.j2);

        dateView = findViewById(R.id.Lj);
        avatarView = findViewById(R.id.V1);
        headWearView = findViewById(R.id.b2);
        nickText = findViewById(R.id.fl);
        stateText = findViewById(R.id.Am);
        quitButton = findViewById(R.id.Zj);
        // Starting INVISIBLE means isSeated reports false until updatePlayerInfo sees the current
        // user in the seat.
        quitButton.setVisibility(View.INVISIBLE);
        infoText = findViewById(R.id.ml);
        // 观战中
        visitorView = findViewById(R.id.yo);

        gameHeadView = findViewById(R.id.e2);

        visitorBar = findViewById(R.id.K0);
        visitorBar.setVisibility(View.GONE);

        levelText = findViewById(R.id.Dl);
        sitButton = findViewById(R.id.L0);
        sitButton.setVisibility(View.GONE);
        coinsText = findViewById(R.id.Fl);
        coinText = findViewById(R.id.pj);
        scoreText = findViewById(R.id.sm);
        seatedBar = findViewById(R.id.r2);
        seatedBar.setVisibility(View.INVISIBLE);

        countdownView = findViewById(R.id.Rm);
        countdownView.setVisibility(View.INVISIBLE);
        recordButton = findViewById(R.id.Y7);
        coinRefreshView = findViewById(R.id.rk);
        coinRefreshView.setVisibility(View.INVISIBLE);

        helpButton = findViewById(R.id.J8);
        autoView = findViewById(R.id.sk);
        // Seeds currentScore with "0" so the first real score is compared against zero.
        applyScore("0");
        noticeLayout = findViewById(R.id.Ed);
        noticeLayout.setBaseActivity(this);

        closeButton = findViewById(R.id.Fd);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(this::onCloseClick);
        adminButton = findViewById(R.id.a8);
        // INVISIBLE rather than GONE keeps the layout space for non-admins.
        adminButton.setVisibility(App.getAppConfig().isAdmin ? View.VISIBLE : View.INVISIBLE);

        loadingView = findViewById(R.id.Sh);
        loadingView.setVisibility(View.GONE);

        View chatClickView = findViewById(R.id.Rh);
        chatClickView.setOnClickListener(this::onChatClick);

        View taskView = findViewById(R.id.Lm);
        // Task entry and chat entry are shown together or hidden together depending on whether
        // game 0 is enabled in the app config.
        if (App.getAppConfig().isGameEnabled(0))
        {
            taskView.setVisibility(View.VISIBLE);
            chatClickView.setVisibility(View.VISIBLE);
        } else
        {
            taskView.setVisibility(View.INVISIBLE);
            chatClickView.setVisibility(View.GONE);
        }

        rankBadge = findViewById(R.id.Ib);
        rankIcon = findViewById(R.id.c9);
        rankNameText = findViewById(R.id.Ok);
        rankBadge.setVisibility(View.GONE);

        levelBadge = findViewById(R.id.Eb);
        levelIcon = findViewById(R.id.L8);
        levelTipText = findViewById(R.id.tk);
        levelBadge.setVisibility(View.GONE);

        playerAvatarView = findViewById(R.id.P6);
        playerAvatarView.setVisibility(View.INVISIBLE);
        extraView = findViewById(R.id.Ub);

        backgroundImage = findViewById(R.id.zg);
        ImageLoader.loadRes(backgroundImage, R.drawable.ge);

        exitLayout = findViewById(R.id.F5);
        exitLayout.setVisibility(View.GONE);
        exitLayout.setStopTimerListener(this::onExitTimer);

        bblTipView = findViewById(R.id.Bg);
        tipText = findViewById(R.id.Hg);
        recoveryText = findViewById(R.id.Dg);
        bblTipView.setVisibility(View.GONE);

        gxLayout = findViewById(R.id.b7);
        gxLayout.setVisibility(View.GONE);

        buffLayout = findViewById(R.id.n1);
        buffLayout.setVisibility(View.INVISIBLE);

        roomInfoText = findViewById(R.id.Hc);
        roomInfoText.setVisibility(View.GONE);
        View settingButton = findViewById(R.id.Gc);
        settingButton.setOnClickListener(this::onRoomSettingClick);

        // Must follow the gameHeadView lookup above, because initRoomViews hands the card view to
        // gameHeadView.
        initRoomViews();

        // Review users lose the background overlay and the coin and score labels; other users get
        // an overlay that hides itself when tapped.
        if (App.getAppConfig().isNotReviewUser())
        {
            View background = findViewById(R.id.ln);
            background.setOnClickListener(BblPlayerBaseActivity::hideView);
        } else
        {
            View background = findViewById(R.id.ln);
            background.setVisibility(View.GONE);
            coinText.setVisibility(View.INVISIBLE);
            scoreText.setVisibility(View.INVISIBLE);
        }

        // 返回大厅
        View backButton = findViewById(R.id.d8);
        backButton.setOnClickListener(this::onBackClick);
        avatarView.setOnClickListener(this::onReportClick);
        adminButton.setOnClickListener(this::onAdminClick);
        View feedbackButton = findViewById(R.id.w9);
        feedbackButton.setOnClickListener(this::onFeedbackClick);
        taskView.setOnClickListener(this::onTaskClick);
        View helpWebButton = findViewById(R.id.F9);
        helpWebButton.setOnClickListener(this::onHelpWebClick);

        View praiseButton = findViewById(R.id.el);
        praiseButton.setOnClickListener(this::onSettingClick);
        View bblRankButton = findViewById(R.id.Fg);
        bblRankButton.setOnClickListener(this::onRankClick);
        View recordBblRankButton = findViewById(R.id.Eg);
        recordBblRankButton.setOnClickListener(this::onRankDialogClick);
        // Tapping the coin label opens the deposit dialog at its default tab (resetPanelState(0)).
        coinText.setOnClickListener(this::onGameClick);
        countdownView.setStopTimerListener(this::onCountdownEnd);

        quitButton.setOnClickListener(this::onShowDialogClick);
        sitButton.setOnClickListener(this::onSitDownClick);

        // 500 is handed to the coin view as is; its finish event reports the player seated and
        // each tap plays the click sound.
        coinRefreshView.setup(500, new CoinBblRefreshView.OnCoinListener()
        {
            @Override
            public void onBegin()
            {
            }

            @Override
            public void onFinish()
            {
                onPlayerSeated();
            }

            @Override
            public void onTap()
            {
                notifyActionStart();
            }
        });
        recordButton.setOnClickListener(this::onStandClick);
        helpButton.setOnClickListener(this::onHelpClick);
        autoView.setOnClickListener(this::onAutoClick);
    }

    /**
     * Closing the recharge dialog also leaves the room; the isFinishing check avoids a second
     * finish call.
     */
    public final void onRechargeDismiss(DuelStarDialog duelStarDialog)
    {
        duelStarDialog.dismiss();
        if (!isFinishing())
        {
            finish();
        }
    }

    /**
     * Confirm path of the exit dialog: auto mode stops first, then a new countdown session starts
     * only if network and socket heartbeat pass; otherwise isOpen shows a toast and the dialog
     * stays open.
     */
    public final void onTimerConfirm(Dialog dialog)
    {
        resetAutoView();
        if (isOpen())
        {
            startCountdown(1);
            dialog.dismiss();
        }
    }

    /**
     * Cancel resumes the countdown; showCountdown restarts it only if it is not already visible.
     */
    public final void onExitCancel(Dialog dialog)
    {
        showCountdown();
        dialog.dismiss();
    }

    /**
     * Buy-card confirmation opens the deposit dialog on its second tab instead of resetting it.
     */
    public final void onBuyCardConfirm()
    {
        resetPanelState(1);
    }

    /**
     * Runs 2000 ms after startCountdown posts it, passing the mode through to onSeatUpdate.
     */
    public final void onEnterDelayed(int mode)
    {
        onSeatUpdate(mode);
    }

    /**
     * Sound flags are stored directly, but audio is toggled only on a change: audioOn true with
     * localAudio false disables reception, audioOn false with localAudio true enables it, and an
     * unchanged value touches nothing. The conference session is used when sfuToken is set,
     * otherwise the WebRTC player.
     */
    public void applySettings(boolean localAudio, boolean stopEnabled, boolean startEnabled)
    {
        App.getAppConfig().winSoundOn = stopEnabled;
        App.getAppConfig().clickSoundOn = startEnabled;
        if (App.getAppConfig().audioOn)
        {
            App.getAppConfig().audioOn = localAudio;
            if (isSfuMode())
            {
                if (!localAudio)
                {
                    //关闭本地接收声音
                    owt.conference.ConferenceSession.getInstance().setAudioEnabled(false);
                }
            } else
            {
                if (!localAudio)
                {
                    // 关闭音频播放
                    VideoWebRtc.getInstance().setAudioEnabledAsync(false);
                }
            }
        } else
        {
            App.getAppConfig().audioOn = localAudio;
            if (isSfuMode())
            {
                if (localAudio)
                {
                    //开启本地接收声音
                    owt.conference.ConferenceSession.getInstance().setAudioEnabled(true);
                }
            } else
            {
                if (localAudio)
                {
                    // 开启音频播放
                    VideoWebRtc.getInstance().setAudioEnabledAsync(true);
                }
            }
        }
    }

    /**
     * Hooks from here on with empty bodies do nothing in this abstract class; a subclass may
     * override them to react to the matching event.
     */
    public synchronized void onRoundReady()
    {

    }

    public void onSeatUpdate(int paCount)
    {

    }

    public void onHelpAction()
    {

    }

    public void onMenuAction()
    {

    }

    /**
     * The team popup of this room (被邀请), made in initView; it shows itself when an invite
     * arrives.
     */
    public PopupDialog popupDialog;

    /**
     * Does nothing if initViews has not yet created the popup.
     */
    public final void onChatClick(View view)
    {
        if (popupDialog != null)
        {
            popupDialog.showDialog();
        }
    }

    public void onCardAction()
    {
    }

    public synchronized void resetState()
    {

    }

    public void onPlayerSeated()
    {
    }

    public void setVideoEnabled(boolean flag)
    {
    }

    public void requestRefuelGiftList()
    {
    }

    /**
     * Luban skips compression for files under 100 KB; on error the original file at path is passed
     * on instead, so onImageCompressed receives a file on success and on failure.
     */
    public final void compressImage(String path)
    {
        top.zibin.luban.Luban.with(this).ignoreBy(100).load(path).setCompressListener(new top.zibin.luban.OnCompressListener()
        {
            @Override
            public void onSuccess(File file)
            {
                onImageCompressed(file);
            }

            @Override
            public void onError(Throwable e)
            {
                onImageCompressed(new File(path));
            }

            @Override
            public void onStart()
            {
            }
        }).launch();
    }

    public void onImageCompressed(File file)
    {

    }

    /**
     * Removes first so the listener is not added twice when sessions restart; a failed removal is
     * only logged. Scale 1.0f requests frames at full resolution.
     */
    public final void registerFrameListener()
    {
        try
        {
            videoRenderer.removeFrameListener(this);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        videoRenderer.addFrameListener(this, 1.0f);
    }

    public void onStreamEvent(String event)
    {
    }

    /**
     * Click sound: plays only when clickSoundOn is set and a sound player has been assigned.
     */
    public void notifyActionStart()
    {
        if (App.getAppConfig().clickSoundOn)
        {
            // 播放声音
            if (gameListener != null)
            {
                gameListener.playFirst();
            }
        }
    }

    public final void onShowDialogClick(View view)
    {
        if (!AndroidUtils.isFastClick())
        {
            showExitDialog(0);
        }
    }

    /**
     * Win sound, gated by winSoundOn; applyScore and showBblTip trigger it.
     */
    public void notifyActionEnd()
    {
        if (App.getAppConfig().winSoundOn)
        {
            // 播放声音
            if (gameListener != null)
            {
                gameListener.playSecond();
            }
        }
    }

    /**
     * Sitting down plays the click sound and hands over to resetState, which is empty here.
     */
    public final void onSitDownClick(View view)
    {
        if (!AndroidUtils.isFastClick())
        {
            notifyActionStart();
            resetState();
        }
    }

    /**
     * Clears a pending flag and finishes it one of two ways: with no server timer (timerMax 0)
     * state is reset, otherwise onRoundReady runs. Calling it again after the flag is cleared is a
     * no-op.
     */
    public void resetTimerState()
    {
        if (pendingFlag == 0)
        {
            return;
        }
        pendingFlag = 0;
        if (timerMax == 0)
        {
            resetState();
        } else
        {
            onRoundReady();
        }
    }

    public final void onStandClick(View view)
    {
        // Uses its own 300 ms click window instead of the default fast-click check.
        if (!AndroidUtils.isClickTooFast(300L))
        {
            notifyActionStart();
            onCardAction();
        }
    }

    public void sendRoomCommand()
    {
        // Sends the room's id with an amount fixed at "10" over the shared room socket.
        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildPowderCoinRequest(roomId, String.valueOf(10)));
    }

    public void clearPending()
    {
        if (pendingFlag != 0)
        {
            pendingFlag = 0;
        }
    }

    public final void onRoomSettingClick(View view)
    {
        if (!AndroidUtils.isFastClick())
        {
            onLeaveRequest(true);
        }
    }

    public void onLeaveRequest(boolean flag)
    {
    }

    /**
     * Built once with confirm wired to onTimerConfirm and cancel to onExitCancel; the type
     * argument does not change which dialog appears.
     */
    public synchronized void showExitDialog(int type)
    {
        if (exitDialog == null)
        {
            exitDialog = new ConfirmDialog(this, dialog -> onTimerConfirm(dialog), dialog -> onExitCancel(dialog));
        }
        if (!exitDialog.isShowing())
        {
            exitDialog.showConfirm();
        }
    }

    public final TranslateAnimation createTipAnimation()
    {
        // Moves the view upward by five times its own height, relative to itself, over 3000 ms.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -5f);
        animation.setFillAfter(false);               //结束后不保持位移的状态
        animation.setFillBefore(true);               //位移后回到初始位置的动画
        animation.setDuration(3000);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Hiding the tip at the end sets it back to GONE, which is what lets showBblTip
                // display the next tip.
                if (bblTipView != null)
                {
                    bblTipView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });
        return animation;
    }

    /**
     * The confirm callback is attached only when the dialog is first built; later calls just
     * reload the cards if it is not already on screen.
     */
    public void showBuyCardDialog()
    {
        if (buyCardDialog == null)
        {
            buyCardDialog = new BblCollectDialog(this);
            buyCardDialog.createBuyCardTip(this::onBuyCardConfirm);
        }
        if (!buyCardDialog.isShowing())
        {
            buyCardDialog.reloadBblCard();
        }
    }

    @Override
    public synchronized void resetPanelState(int type)
    {
        // The title uses roomName as it is at first creation; later room name changes do not
        // update the reused dialog.
        if (gameDialog == null)
        {
            String title = String.format("游戏_爆爆乐_%s", roomName);
            gameDialog = new GameDepositDialog(this, false, title, gameCode);
            gameDialog.setOnDismissListener(this::onGameDialogDismiss);
        }
        if (!gameDialog.isShowing())
        {
            // The exit-layout countdown is reset before the deposit dialog opens, so time spent
            // recharging is not lost.
            closeExitLayout();
            if (type == 0)
            {
                gameDialog.resetAndLoad();
            } else
            {
                gameDialog.selectTab2();
            }
        }
    }

    public void onRankOpen(boolean flag)
    {

    }

    public void dismissSettings()
    {
        if (exitDialog != null && exitDialog.isShowing())
        {
            exitDialog.dismiss();
        }
    }

    /**
     * Runs from initViews after gameHeadView is bound; a subclass overriding it must keep that
     * order.
     */
    public void initRoomViews()
    {
        View actionView = findViewById(R.id.x1);
        cardCountText = findViewById(R.id.u1);
        cardView = findViewById(R.id.B1);
        gameHeadView.setCardView(cardView);
        actionView.setOnClickListener(this::onRoomTipClick);
    }

    public void startSession(int mode)
    {
        // Re-arms onFrame so this session captures one new frame under a new session id.
        frameSent = 0;
        enterMode = mode;
        sessionId = String.format("%1s_%2s", App.getAppConfig().userId, String.valueOf(System.currentTimeMillis()));
        // 截屏开启
        registerFrameListener();
    }

    public final void onBackClick(View view)
    {
        if (!AndroidUtils.isFastClick())
        {
            onBackPressed();
        }
    }

    public void closeExitLayout()
    {
        if (exitLayout.getVisibility() == View.VISIBLE)
        {
            exitLayout.resetCountdown();
        }
    }

    /**
     * Reporting applies only to a spectator while the room has an owner, meaning someone else is
     * playing.
     */
    public final void onReportClick(View view)
    {
        if (!AndroidUtils.isFastClick() && checkLogin())
        {
            if (!isSeated() && !TextUtils.isEmpty(GameRoomSocket.getInstance().ownerId))
            {
                ReportDialog reportDialog = new ReportDialog(this);
                reportDialog.showReportForCurrentUser();
            }
        }
    }

    /**
     * Shows and starts the exit layout the first time it is needed; a nonzero card value further
     * limits its remaining time. Example: an empty room passes 0 and just starts the timer.
     */
    public void updateExitLayout(int cardValue)
    {
        if (exitLayout.getVisibility() == View.GONE)
        {
            exitLayout.setVisibility(View.VISIBLE);
            exitLayout.start();
        }
        if (cardValue != 0)
        {
            exitLayout.limitRemaining();
        }
    }

    /**
     * Three outcomes: no player in slot 0 clears the owner and shows the empty seat; the current
     * user in the seat shows seated controls and starts the countdown; another user shows
     * spectator controls and stops the countdown. The quit button visibility set here is what
     * isSeated reads afterward.
     */
    public void updatePlayerInfo(DeviceUserBaseBean deviceUserBean, int n)
    {
        visitorView.setRoomInfo(deviceUserBean.mRoomInfo);
        DeviceUserBean bean = deviceUserBean.getPlayBean(0);
        if (bean == null)
        {
            // 房间无人游戏时清空房主
            GameRoomSocket.getInstance().setOwnerInfo(null, null, null);
            rankBadge.setVisibility(View.GONE);
            levelBadge.setVisibility(View.GONE);
            quitButton.setVisibility(View.INVISIBLE);
            nickText.setSpannableText(getString(R.string.P5));
            stateText.setSpannableText(getString(R.string.Q5));
            stateText.setTextColor(getColorRes(R.color.a3));
            avatarView.setImageResource(R.drawable.v2);
            headWearView.setVisibility(View.INVISIBLE);
            visitorBar.setVisibility(View.GONE);
            sitButton.setVisibility(View.VISIBLE);
            seatedBar.setVisibility(View.INVISIBLE);
            coinRefreshView.setVisibility(View.INVISIBLE);
            gameHeadView.setCardId(0);
            updateExitLayout(0);
            applyScore("0");
            resetAutoView();
            // 停止倒计时
            hideCountdown();
            // Resolves any pending flag now that the seat is empty.
            resetTimerState();
            setPlayState(0);
        } else
        {
            GameRoomSocket.getInstance().setOwnerInfo(bean.userId, bean.userNick, bean.userImage);

            nickText.setSpannableText(bean.userNick);
            stateText.setSpannableText(getString(R.string.R5));
            stateText.setTextColor(getColorRes(R.color.t2));
            ImageLoader.loadUrl(avatarView, bean.userImage, R.drawable.hg, R.drawable.hg);

            if (bean.mHeadWear == 0)
            {
                headWearView.setVisibility(View.INVISIBLE);
            } else
            {
                headWearView.setVisibility(View.VISIBLE);
                ImageLoader.loadRes(headWearView, bean.mHeadWear);
            }

            // The rank badge appears only for admin viewers, and only when a rank name is present.
            if (!TextUtils.isEmpty(bean.rankName) && App.getAppConfig().isAdmin)
            {
                rankBadge.setVisibility(View.VISIBLE);
                rankNameText.setSpannableText(bean.rankName);
                ImageLoader.loadUrl(rankIcon, bean.rankUrl, R.drawable.Tg, R.drawable.Tg);
            } else
            {
                rankBadge.setVisibility(View.GONE);
            }

            // A level icon of 0 means no level badge; otherwise the resource id is loaded
            // directly.
            if (bean.mLvIcon == 0)
            {
                levelBadge.setVisibility(View.GONE);
            } else
            {
                levelBadge.setVisibility(View.VISIBLE);
                levelTipText.setSpannableText(bean.mLvTip);

                ImageLoader.loadRes(levelIcon, bean.mLvIcon);
            }

            // 当前玩家是否为自己
            if (!TextUtils.isEmpty(bean.userId) && TextUtils.equals(bean.userId, App.getAppConfig().userId))
            {
                quitButton.setVisibility(View.VISIBLE);
                visitorBar.setVisibility(View.GONE);
                sitButton.setVisibility(View.GONE);
                seatedBar.setVisibility(View.VISIBLE);
                coinRefreshView.setVisibility(View.VISIBLE);
                gameHeadView.setCardId(bean.cardIdOther);
                // The seated player has no exit countdown; it belongs to spectators only.
                hideExitLayout();
                showCountdown();
                setPlayState(1);
            } else
            {
                quitButton.setVisibility(View.GONE);
                visitorBar.setVisibility(View.VISIBLE);
                sitButton.setVisibility(View.GONE);
                seatedBar.setVisibility(View.INVISIBLE);
                coinRefreshView.setVisibility(View.INVISIBLE);
                gameHeadView.setCardId(bean.cardIdOther);
                updateExitLayout(bean.cardIdOther);
                applyScore("0");
                resetAutoView();
                hideCountdown();

                // Unlike the empty-seat branch, a pending flag is only cleared here, without
                // running the reset or onRoundReady.
                clearPending();
                setPlayState(0);
            }
        }
    }

    public final void onAdminClick(View view)
    {
        if (!AndroidUtils.isFastClick())
        {
            // The admin dialog opens only after the network and heartbeat check passes.
            if (isOpen())
            {
                AdminDialog adminDialog = new AdminDialog(this);
                adminDialog.loadAdminData();
            }
        }
    }

    public void hideExitLayout()
    {
        if (exitLayout.getVisibility() == View.VISIBLE)
        {
            exitLayout.setVisibility(View.GONE);
            exitLayout.stopTimer();
        }
    }

    public void updateRoomAvatar(DeviceUserBaseBean devUserBean)
    {
        playerAvatarView.setAvatar(devUserBean.playInfo);
        gameHeadView.showUsers(devUserBean.roomInfo, devUserBean.roomNum);
    }

    public final void onFeedbackClick(View view)
    {
        if (isSeated() && !AndroidUtils.isFastClick())
        {
            // 反馈
            GameFeedbackDialog gameFeedbackDialog = new GameFeedbackDialog(this);
            gameFeedbackDialog.showFeedbackDialog(5, GameRoomSocket.getInstance().getRoomName(), GameRoomSocket.getInstance().getRoomIdString(), gameCode, String.valueOf(roomId));
        }
    }

    /**
     * When the exit countdown runs out, a spectator who is neither admin nor review user is sent
     * out of the room; others just lose the timer view.
     */
    public void onExitTimer()
    {
        hideExitLayout();
        if (!isSeated() && !App.getAppConfig().isAdmin && App.getAppConfig().isNotReviewUser())
        {
            finish();
        }
    }

    /**
     * Updates the round score first so the win sound can fire, then the labels.
     */
    public void updateScore(ScoreCoinBean scoreCoinBean)
    {
        applyScore(scoreCoinBean.score);
        updateScoreLabels(scoreCoinBean.totalScore, scoreCoinBean.coin);
    }

    public final void onTaskClick(View view)
    {
        if (!AndroidUtils.isFastClick())
        {
            if (checkLogin())
            {
                //  展示任务
                TaskDialog taskDialog = new TaskDialog(this, false);
                taskDialog.reloadCurrentTab();
            }
        }
    }

    public void onResultDismissed()
    {
    }

    /**
     * The first argument goes to scoreText and the second to coinText; callers pass total score
     * then coins.
     */
    public void updateScoreLabels(String downloadHappyBeans, String downloadScore)
    {
        scoreText.setSpannableText(downloadHappyBeans);
        coinText.setSpannableText(downloadScore);
    }

    public final void onHelpWebClick(View view)
    {
        if (!AndroidUtils.isFastClick())
        {
            WebDialog tipDialog = new WebDialog(this);
            tipDialog.loadUrl(ApiConfig.WEB_BASE_URL + "3");
        }
    }

    public ShareDialog getTipDialog()
    {
        if (tipDialog == null)
        {
            tipDialog = new ShareDialog(this);
        }
        return tipDialog;
    }

    /**
     * A tip arriving while the previous one is still animating is dropped, since the view is not
     * GONE until the animation ends. The animation object is created once and reused.
     */
    public void showBblTip(ScoreCoinBean scoreCoinBean)
    {
        String tip = scoreCoinBean.getBblTip();
        if (bblTipView.getVisibility() == View.GONE && !TextUtils.isEmpty(tip))
        {
            bblTipView.setVisibility(View.VISIBLE);
            recoveryText.setSpannableText("+" + scoreCoinBean.recoveryNum);
            tipText.setSpannableText(tip);
            notifyActionEnd();
            if (tipAnimation == null)
            {
                tipAnimation = createTipAnimation();
            }
            bblTipView.startAnimation(tipAnimation);
        }
    }

    public void onStartPlay(boolean flag)
    {
    }

    @Override
    public void finish()
    {
        // Dialogs still showing are dismissed after the base finish so none remain attached to the
        // closing activity.
        super.finish();
        if (emptyResultDialog != null && emptyResultDialog.isShowing())
        {
            emptyResultDialog.dismiss();
        }
        if (resultDialog != null && resultDialog.isShowing())
        {
            resultDialog.dismiss();
        }
        if (dareFailDialog != null && dareFailDialog.isShowing())
        {
            dareFailDialog.dismiss();
        }
        if (dareDialog != null && dareDialog.isShowing())
        {
            dareDialog.dismiss();
        }
        if (scoreCoinDialog != null && scoreCoinDialog.isShowing())
        {
            scoreCoinDialog.dismiss();
        }
    }

    /**
     * Results for another room (mac differs from the room name) only toast and leave the waiting
     * dialog up. Otherwise the waiting dialog closes and dareFlag picks the dialog: 1 dare, 2 dare
     * failure, anything else a score result.
     */
    public synchronized void handleDareResult(ScoreCoinBean bean)
    {
        if (!TextUtils.isEmpty(bean.mac))
        {
            if (!TextUtils.equals(bean.mac, GameRoomSocket.getInstance().getRoomName()))
            {
                showToast(getString(R.string.c4));
                return;
            }
        }
        if (waitingDialog != null && waitingDialog.isShowing())
        {
            waitingDialog.dismiss();
        }
        // Checked after the waiting dialog is dismissed, so a closing activity still clears it but
        // opens nothing new.
        if (isFinishing())
        {
            return;
        }

        if (bean.dareFlag == 1)
        {
            dareBean = bean;
            if (dareDialog == null)
            {
                // The dare dialog is created once, and its action reads the latest dare bean.
                dareDialog = new DareDialog(this, () -> showScoreCoin(dareBean));
            }
            if (!dareDialog.isShowing())
            {
                dareDialog.showDare();
            }
        } else if (bean.dareFlag == 2)
        {
            if (dareFailDialog == null)
            {
                dareFailDialog = new DareResultDialog(this);
            }
            if (!dareFailDialog.isShowing())
            {
                dareFailDialog.showResult();
            }
        } else
        {
            if (TextUtils.isEmpty(bean.score))
            {
                return;
            }
            // Unparseable scores count as 0. Example: "12.5" opens the score dialog; "0", "-1" or
            // "abc" open the lose dialog.
            if (DecimalUtils.parseDoubleOrDefault(bean.score, 0) > 0)
            {
                if (resultDialog == null)
                {
                    // Both result dialogs' 确定 calls resetState before closing, through
                    // onResultDismiss or onEmptyResultDismiss; their 取消 only closes them.
                    resultDialog = new ScoreDialog(this, false, Dialog::dismiss, dialog -> onResultDismiss(dialog));
                }
                if (!resultDialog.isShowing())
                {
                    resultDialog.showScore(bean.score);
                }
            } else
            {
                if (emptyResultDialog == null)
                {
                    emptyResultDialog = new LoseDialog(this, false, Dialog::dismiss, dialog -> onEmptyResultDismiss(dialog));
                }
                if (!emptyResultDialog.isShowing())
                {
                    emptyResultDialog.showLose();
                }
            }
        }
    }

    /**
     * Closing the lottery dialog asks the subclass to leave with flag false.
     */
    public final void onInfoDialogDismiss(DialogInterface dialog)
    {
        onLeaveRequest(false);
    }

    public void showScoreCoinDialog(ScoreCoinBean scoreCoinBean)
    {
        // Its dismiss callback is onRechargeDismiss, so closing this dialog finishes the activity.
        if (scoreCoinDialog == null)
        {
            scoreCoinDialog = new DuelStarDialog(this, 1, dialog -> onRechargeDismiss(dialog));
        }
        if (!scoreCoinDialog.isShowing())
        {
            scoreCoinDialog.showScore(scoreCoinBean);
        }
    }

    /**
     * At timeout, if the countdown is visible, network and heartbeat pass, and no waiting dialog
     * is up, the timer hides, operation 0 is sent and a mode-2 session starts. If any check fails,
     * the timer is put into loop mode, with a 15 max when a server timer is in use.
     */
    public void onCountdownEnd()
    {
        resetAutoView();
        if (countdownView.getVisibility() == View.VISIBLE)
        {
            if (AndroidUtils.isNetworkAvailable())
            {
                if (GameRoomSocket.getInstance().sendHeartbeat())
                {
                    if (waitingDialog == null || !waitingDialog.isShowing())
                    {
                        // 隐藏定时器
                        countdownView.setVisibility(View.INVISIBLE);

                        GameRoomSocket.getInstance().sendMessage(GameRequestBuilder.buildOperationRequest(0));
                        startCountdown(2);
                        return;
                    }
                }
            }
        }

        if (timerMode == 1)
        {
            countdownView.setMax(15);
        }
        countdownView.setLoop(true);
    }

    public final void onGameDialogDismiss(DialogInterface dialog)
    {
        onResultDismissed();
    }

    /**
     * Waiting dialog first, then a new session with enterMode 0, then onSeatUpdate after 2000 ms;
     * handleDareResult later closes the waiting dialog.
     */
    public final synchronized void startCountdown(int mode)
    {
        showWaitingDialog();
        startSession(0);
        countdownView.postDelayed(() -> onEnterDelayed(mode), 2000);
    }

    public boolean checkVipLevel()
    {
        // Non-admins below level 6 are blocked with a toast; admins pass at any level.
        if (!App.getAppConfig().isAdmin && App.getAppConfig().getLevel() < 6)
        {
            showToast(getString(R.string.z5));
            return false;
        }
        return true;
    }

    /**
     * Null results are ignored. Code 1 refreshes the player and labels, disables video via the
     * hook and starts a mode-1 session unless one is already marked; 1001 requests the gift list;
     * 1002 and 1003 toast; 1004 only refreshes the player. Other codes do nothing.
     */
    public void onDeviceUserResult(DeviceUserBaseBean devUserBean, int type)
    {
        if (devUserBean == null)
        {
            return;
        }
        if (devUserBean.ret == 1)
        {
            applyScore("0");
            updatePlayerInfo(devUserBean, type);
            updateScoreLabels(devUserBean.totalScore, devUserBean.coin);
            setVideoEnabled(false);
            if (enterMode != 1)
            {
                startSession(1);
            }
        } else if (devUserBean.ret == 1001)
        {
            requestRefuelGiftList();
        } else if (devUserBean.ret == 1002)
        {
            showToast(getString(R.string.j4));
        } else if (devUserBean.ret == 1003)
        {
            showToast(getString(R.string.W3));
        } else if (devUserBean.ret == 1004)
        {
            updatePlayerInfo(devUserBean, type);
        }
    }

    /**
     * Applies a successful switch only for this room, then closes the exit dialog since the seat
     * may have changed; 1004 refreshes without that room check.
     */
    public void onDeviceUserSwitch(DeviceUserBaseBean bean, int type)
    {
        if (bean.ret == 1)
        {
            if (!TextUtils.isEmpty(bean.mac))
            {
                if (!TextUtils.equals(bean.mac, GameRoomSocket.getInstance().getRoomName()))
                {
                    showToast(getString(R.string.c4));
                    return;
                }
            }
            updatePlayerInfo(bean, type);
            dismissSettings();
        } else if (bean.ret == 1004)
        {
            updatePlayerInfo(bean, type);
        }
    }

    public void onDeviceLit(DeviceLitBean deviceLitBean)
    {
        // With an SFU token the conference session renders into videoRenderer; otherwise direct
        // WebRTC starts 100 ms later on the renderer's queue.
        if (isSfuMode())
        {
            owt.conference.ConferenceSession.getInstance().start(videoRenderer, App.getAppConfig().audioOn, deviceLitBean.mSfuIp, deviceLitBean.mSfuName, deviceLitBean.mSfuPwd, deviceLitBean.mSfuTokenUrl, sfuToken);
        } else
        {
            videoRenderer.postDelayed(() -> startVideo(), 100);
        }
    }

    public void resetAutoView()
    {
        // autoView is null before initViews, so this is a no-op there; otherwise auto mode stops
        // and the countdown is unblocked.
        if (autoView != null)
        {
            autoView.stopTimer();
            countdownView.setBlock(false);
        }
    }

    public boolean isSeated()
    {
        // Seat state is read from the UI, so it is only correct after updatePlayerInfo has run.
        return quitButton.getVisibility() == View.VISIBLE;
    }

    public boolean isSfuMode()
    {
        return !TextUtils.isEmpty(sfuToken);
    }

    public final void showCountdown()
    {
        // Restarts only from a hidden state. Example: timerMax 0 gives a 360 max and timerMode 0;
        // timerMax 30 gives a 30 max and timerMode 1, which onCountdownEnd reads.
        if (countdownView.getVisibility() != View.VISIBLE)
        {
            if (timerMax == 0)
            {
                countdownView.setMax(360);
                timerMode = 0;
            } else
            {
                countdownView.setMax(timerMax);
                timerMode = 1;
            }
            countdownView.setLoop(false);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.startTimer();
        }
    }

    public void hideCountdown()
    {
        // Uses GONE while initViews uses INVISIBLE; showCountdown treats both as hidden.
        if (countdownView.getVisibility() == View.VISIBLE)
        {
            timerMode = 0;
            countdownView.setLoop(false);
            countdownView.setVisibility(View.GONE);
            countdownView.stopTimer();
        }
    }

    public final void startVideo()
    {
        // Passes the current audio setting and routes stream events to onStreamEvent.
        VideoWebRtc.getInstance().start(App.getAppConfig().audioOn, videoRenderer, this::onStreamEvent);
        VideoWebRtc.getInstance().initAsync(this);
    }

    @Override
    public void onBackPressed()
    {
        // A seated player must confirm through the exit dialog; spectators leave directly.
        if (isSeated())
        {
            showExitDialog(3);
        } else
        {
            super.onBackPressed();
        }
    }

    /**
     * Each failing check shows its own toast; the heartbeat call is used as the socket liveness
     * test.
     */
    public boolean isOpen()
    {
        if (!AndroidUtils.isNetworkAvailable())
        {
            showToast(getString(R.string.M8));
            return false;
        }
        if (!GameRoomSocket.getInstance().sendHeartbeat())
        {
            showToast(getString(R.string.i3));
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy()
    {
        // Teardown runs before super.onDestroy, and each null check allows destruction when
        // initViews or a dialog was never reached.
        if (popupDialog != null)
        {
            popupDialog.onDestroy();
        }
        // 销毁定时器
        if (countdownView != null)
        {
            countdownView.release();
        }

        if (gameDialog != null)
        {
            gameDialog.onDestroy();
        }
        if (exitDialog != null)
        {
            exitDialog.onDestroy();
        }
        if (resultDialog != null)
        {
            resultDialog.onDestroy();
        }
        if (emptyResultDialog != null)
        {
            emptyResultDialog.onDestroy();
        }
        if (dareDialog != null)
        {
            dareDialog.onDestroy();
        }
        if (dareFailDialog != null)
        {
            dareFailDialog.onDestroy();
        }
        if (scoreCoinDialog != null)
        {
            scoreCoinDialog.onDestroy();
        }
        if (buyCardDialog != null)
        {
            buyCardDialog.onDestroy();
        }
        if (tipDialog != null)
        {
            tipDialog.onDestroy();
        }
        if (infoDialog != null)
        {
            infoDialog.onDestroy();
        }
        if (noticeLayout != null)
        {
            noticeLayout.release();
        }
        if (dateView != null)
        {
            dateView.release();
        }
        if (autoView != null)
        {
            autoView.release();
        }
        if (exitLayout != null)
        {
            exitLayout.release();
        }
        if (coinRefreshView != null)
        {
            coinRefreshView.release();
        }

        if (visitorView != null)
        {
            visitorView.release();
        }

        if (gxLayout != null)
        {
            gxLayout.release();
        }
        if(buffLayout!=null){
            buffLayout.release();
        }
        super.onDestroy();
    }

    @Override
    public void onFrame(Bitmap srcBitmap)
    {
        // 每次会话只截取一帧
        if (frameSent == 0)
        {
            // 截图
            frameSent = 1;
            try
            {
                // An empty path means nothing was saved, so compression is skipped.
                String photo = AndroidUtils.saveScreenshot(this, sessionId, srcBitmap, captureTarget);
                if (!TextUtils.isEmpty(photo))
                {
                    compressImage(photo);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                // 移除帧监听
                runOnUiThread(this::removeFrameListener);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Dialogs tied to an interaction are closed when the screen pauses, and auto mode stops so
        // it does not keep running unseen.
        if (gameDialog != null && gameDialog.isShowing())
        {
            gameDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing())
        {
            exitDialog.dismiss();
        }
        if (buyCardDialog != null && buyCardDialog.isShowing())
        {
            buyCardDialog.dismiss();
        }
        if (tipDialog != null && tipDialog.isShowing())
        {
            tipDialog.dismiss();
        }
        if (infoDialog != null && infoDialog.isShowing())
        {
            infoDialog.dismiss();
        }
        if (noticeLayout != null)
        {
            noticeLayout.dismissAll();
        }
        if (coinRefreshView != null)
        {
            coinRefreshView.pause();
        }
        resetAutoView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void showPopup(int type)
    {
        // The room id string falls back to 1 when it does not parse as an integer; the callback
        // toggles loadingView.
        showPopupWithCallback(DecimalUtils.parseIntOrDefault(GameRoomSocket.getInstance().getRoomIdString(), 1), new PopupCallback()
        {
            @Override
            public void onShow(String text)
            {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide()
            {
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.f;
    }

    /**
     * Applies the three switches first, then closes the settings dialog.
     */
    public final void onSettingApplied(Dialog dialog, boolean localAudio, boolean stopEnabled, boolean startEnabled)
    {
        applySettings(localAudio, stopEnabled, startEnabled);
        dialog.dismiss();
    }

    public final void onSettingClick(View view)
    {
        if (!AndroidUtils.isFastClick())
        {
            new GameSettingDialog(this, false).allShow(this::onSettingApplied);
        }
    }

    public final void onRankClick(View view)
    {
        if (!AndroidUtils.isFastClick())
        {
            if (checkLogin())
            {
                onRankOpen(true);
            }
        }
    }

    public final void onRankDialogClick(View view)
    {
        if (!AndroidUtils.isFastClick())
        {
            if (checkLogin())
            {
                // 5 is passed as the rank dialog's game type, the same value the feedback dialog
                // receives.
                new GameRankDialog(this, false, 5).loadRank();
            }
        }
    }

    public final void onGameClick(View view)
    {
        if (!AndroidUtils.isFastClick())
        {
            resetPanelState(0);
        }
    }

    public final void onHelpClick(View view)
    {
        if (!AndroidUtils.isFastClick())
        {
            notifyActionStart();
            onHelpAction();
        }
    }

    public final void onAutoClick(View view)
    {
        if (!AndroidUtils.isFastClick())
        {
            // Auto mode requires level 6 or admin; the click sound plays only after that check
            // passes.
            if (checkVipLevel())
            {
                notifyActionStart();
                onMenuAction();
            }
        }
    }

    /**
     * Called through runOnUiThread from onFrame after the single capture.
     */
    public final void removeFrameListener()
    {
        videoRenderer.removeFrameListener(this);
    }

    public final void onCloseClick(View view)
    {
        closeButton.setVisibility(View.GONE);
    }
}
