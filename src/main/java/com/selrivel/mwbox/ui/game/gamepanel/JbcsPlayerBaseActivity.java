/*
 * Base activity for a game room screen that a subclass extends by overriding its empty hooks.
 * initView binds the views, hides the player controls and wires every button, and the room
 * socket's seat and user results then drive updateUserInfo. updateUserInfo switches the screen
 * between three layouts: empty seat, seat held by this user, and seat held by someone else.
 * Starting a game runs a chain: the timeText countdown, then autoView's auto play, then the
 * onAutoStart and onAutoStop button states. Each startPlayback arms a one-shot frame capture that
 * saves, compresses and passes an image to onImageSaved. Dialogs are created lazily, kept in
 * fields, dismissed in onPause and destroyed in onDestroy.
 */
package com.selrivel.mwbox.ui.game.gamepanel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.dialog.nof.NofFrameLayout;
import com.selrivel.mwbox.dialog.other.WebDialog;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.dialog.task.TaskDialog;
import com.selrivel.mwbox.ui.game.main.adapter.BannerGameGiftKAdapter;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.CoinRefreshView;
import com.selrivel.mwbox.widget.DateTextView;
import com.selrivel.mwbox.widget.ExitGameLayout;
import com.selrivel.mwbox.widget.GameBtnImageView;
import com.selrivel.mwbox.widget.GameHeadView;
import com.selrivel.mwbox.widget.GamePlayerAvatarView;
import com.selrivel.mwbox.widget.GameStopLongImageView;
import com.selrivel.mwbox.widget.MgcAutoView;
import com.selrivel.mwbox.widget.MySurfaceViewRenderer;
import com.selrivel.mwbox.widget.MyTimeProgress;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.RefreshNetWorkView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.VisitorLayout;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.buff.BuffConstraintLayout;

import app.settings.ApiConfig;

import app.base.BasePresenter;

import top.zibin.luban.OnCompressListener;

import game.deposit.GameDepositDialog;

import app.duel.ConfirmDialog;
import app.duel.LoseDialog;
import app.duel.ScoreDialog;

import app.gift.GiftDialog;
import app.gift.MorningGiftDialog;
import app.gift.NewUserGiftDialog;
import app.live.dialog.LoadingDialog;

import lottery.dialog.LotteryDialog;

import popup.PopupCallback;

import game.team.PopupDialog;

import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;
import app.request.VideoWebRtc;

import app.dialog.ShareDialog;

import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.ImageLoader;
import app.util.SoundPlayer;

import java.io.File;
import java.util.List;

import org.webrtc.EglRenderer;

import top.zibin.luban.Luban;

/**
 * Implements EglRenderer.FrameListener so that frameRenderer can hand decoded video frames to
 * onFrame while a listener is registered by resetFrameListener.
 */
public abstract class JbcsPlayerBaseActivity<P extends BasePresenter> extends BaseActivity<P> implements EglRenderer.FrameListener {

    public MySurfaceViewRenderer frameRenderer;
    public View captureView;
    public GameBtnImageView leftButton, rightButton;
    public GameStopLongImageView stopButton;
    public View startButton;
    public AppCompatImageView playIcon;
    public GameHeadView headView;
    public RefreshView ownerRefresh, tipRefresh, coinRefresh, scoreRefresh, micButton;
    public View hintView, placeholderView, levelLayout, seatView, rankLayout;
    public CoinRefreshView coinRefreshView;
    public RefreshView ownerBtn;
    public DateTextView dateText;
    public CircleImageView avatarImage, headwearImage;
    public RefreshView nickRefresh, statusRefresh, rankRefresh, levelRefresh;
    public RefreshView pingRefresh;
    public RefreshNetWorkView networkView;
    public GamePlayerAvatarView avatarView;
    public MyTimeTextView timeText;
    public MgcAutoView autoView;
    public MyTimeProgress timeProgress;
    public View shareView, extraView, linkView, sideButton;
    public AppCompatImageView rankIcon, levelIcon;
    public RefreshView tipView, tipCardRefresh;
    public NofFrameLayout nofFrame;
    public SoundPlayer overlayHandler;
    public ExitGameLayout exitLayout;

    public VisitorLayout visitorLayout;
    public BuffConstraintLayout buffLayout;

    public LoadingDialog waitDialog;
    public ScoreDialog scoreDialog;
    public LoseDialog zeroScoreDialog;
    public ConfirmDialog exitDialog;
    public ShareDialog bagDialog;
    public GameDepositDialog coinTipDialog;
    public LotteryDialog leaveDialog;

    public int frameCaptured; // 0 = waiting for a frame, 1 = frame taken
    /**
     * Holds the argument of the last startPlayback call. onSeatResult starts playback with 1 only
     * when this is not already 1, so repeated successful seat results do not re-arm the capture.
     */
    public int playMode;
    /**
     * resetRoomState calls onRestart only while this is nonzero and then clears it;
     * resetRequestFlag just clears it.
     */
    public int seatStatus;
    /**
     * A non-empty sfuToken selects the conference session for video and audio. An empty one
     * selects VideoWebRtc (see hasConferenceToken).
     */
    public String conferenceUrl, sessionId, remoteTag, sfuToken;
    /**
     * screenshotName is rebuilt on each startPlayback. gameName is read once, when the deposit
     * dialog is first created.
     */
    public String screenshotName, gameName;
    /**
     * Sent with the coin request in requestCoinBalance.
     */
    public int roomId;

    /**
     * Hook called with true from the home button and with false when the leave dialog is
     * dismissed.
     */
    public void onSelfStateChanged(boolean left) {

    }

    /**
     * Hook for seat result code 1001 in onSeatResult.
     */
    public void onNoSeat() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.h;
    }

    /**
     * Each click handler starts with a fast-click guard so that a double tap does not open two
     * dialogs or send an action twice.
     */
    private void onHomeClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        onSelfStateChanged(true);
    }

    private void onBackClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        onBackPressed();
    }

    /**
     * The team popup of this room (被邀请), made in initView; it shows itself when an invite
     * arrives.
     */
    public PopupDialog popupDialog;

    /**
     * popupDialog is built in initView, so a click before initView ran is ignored instead of
     * throwing.
     */
    private void onMenuClick(View view) {
        if (popupDialog != null) popupDialog.showDialog();
    }

    private void onTaskClick(View view) {
        if (AndroidUtils.isFastClick() || !checkLogin()) return;
        new TaskDialog(this, true).showDialog();
    }

    /**
     * Report opens only for a logged-in user who does not hold the seat, while the socket knows a
     * room owner id.
     */
    private void onReportClick(View view) {
        if (!AndroidUtils.isFastClick() && checkLogin() && !isSelfSeated() && !TextUtils.isEmpty(GameRoomSocket.getInstance().ownerId))
            new ReportDialog(this).showReportForCurrentUser();
    }

    /**
     * isOpen shows its own toast on failure, so this handler needs none.
     */
    private void onAdminClick(View view) {
        if (AndroidUtils.isFastClick() || !isOpen()) return;
        new AdminDialog(this).showDialog();
    }

    private void onWebClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        new WebDialog(this).loadUrl(ApiConfig.WEB_URL + "4");
    }

    private void onSettingClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        // The dialog reports three flags. applySettings stores them through applyGameSettings and
        // then closes the dialog.
        new GameSettingDialog(this, true).allShow((dialog, audioEnabled, fullScreen, selfManaged) -> applySettings(dialog, audioEnabled, fullScreen, selfManaged));
    }

    private void onVisitorClick(View view) {
        // Only a seated user can trigger the visitor action.
        if (!AndroidUtils.isFastClick() && isSelfSeated()) onVisitorAction(true);
    }

    public final void onSeatClick(View view) {
        // Same path as back press while seated: opens the exit confirmation, passing 0 as its
        // origin.
        if (!AndroidUtils.isFastClick()) showExitDialog(0);
    }

    private void onCoinClick(View view) {
        if (!AndroidUtils.isFastClick()) showCoinTipDialog(0);
    }

    private void onExitClick(View view) {
        // Uses the refresh-rate guard rather than isFastClick, so it has its own timing window.
        if (!AndroidUtils.isRefreshTooFast()) {
            dismissOverlay();
            onRestart();
        }
    }

    private void onRefreshClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            dismissOverlay();
            onCoinRefresh();
        }
    }

    private void onTimerClick(View view) {
        // Allows at most one timer refresh per 300 ms.
        if (!AndroidUtils.isClickTooFast(300L)) {
            dismissOverlay();
            onRefreshTimer();
        }
    }

    private void onMicToggleClick(View view) {
        // Ignored while auto play runs, because autoView owns the mic button state then, and
        // onAutoStop resets it.
        if (AndroidUtils.isFastClick() || !isOpen() || autoView.isRunning()) return;
        // Selected means the feature is on. Tapping a selected button turns it off through
        // onAutoStop1; tapping an unselected one turns it on through onSetupDone.
        if (micButton.isSelected()) {
            micButton.setSelected(false);
            micButton.setDrawableTop(R.drawable.d3);
            playIcon.setImageResource(R.drawable.j3);
            dismissOverlay();
            onAutoStop1();
        } else {
            micButton.setSelected(true);
            micButton.setDrawableTop(R.drawable.e3);
            dismissOverlay();
            onSetupDone();
        }
    }

    /**
     * Pressing start disables both start and stop and starts the auto countdown. When that
     * countdown ends, onAutoTimeOut starts auto play. While auto play runs, pressing start stops
     * it instead.
     */
    private void onStartClick(View view) {
        // A running autoView turns this button into a stop button, and that path skips the network
        // and permission checks.
        if (autoView.isRunning()) {
            if (!AndroidUtils.isFastClick()) stopAutoTimer();
            return;
        }
        // Checks run in order: double tap, then network and socket, then level or admin
        // permission. Each failing check returns without changing any view.
        if (AndroidUtils.isFastClick() || !isOpen() || !checkPlayPermission()) return;
        playIcon.setImageResource(R.drawable.k3);
        // Both buttons stay disabled during the countdown. autoView's start callback, onAutoStart,
        // re-enables start so it can stop auto play.
        startButton.setEnabled(false);
        stopButton.setEnabled(false);
        timeText.startTimer();
        dismissOverlay();
        // Clears the expired look on the turn countdown, which onTimerStop sets when it cannot
        // act.
        timeProgress.setExpired(false);
    }

    /**
     * Kept as a method reference so onFrame can post the removal to the UI thread.
     */
    public final void removeFrameListener() {
        frameRenderer.removeFrameListener(this);
    }

    public final void onCoinDialogDismiss(DialogInterface dialog) {
        onCoinDialogClosed();
    }

    public final void onLeaveDialogDismiss(DialogInterface dialog) {
        onSelfStateChanged(false);
    }

    private void hideTipView(View view) {
        tipView.setVisibility(View.GONE);
    }

    public final void onPaidDialogDismiss(DialogInterface dialog) {
        // Reopens the deposit dialog's first page after the paid gift dialog closes, but only when
        // that dialog reports its stage as ready. dismissDialogs sets stage 0 before dismissing,
        // so that dismissal reaches this check with the stage already reset.
        if (paidGiftDialog.isStageReady()) showCoinTipDialog(0);
    }

    public void onCoinDialogClosed() {

    }

    public final void onExitDialogCancel(Dialog dialog) {
        // Cancelling the exit dialog resumes the turn countdown if it was hidden.
        showTimeProgress();
        dialog.dismiss();
    }

    private void onQuitConfirm(Dialog dialog) {
        // Auto play stops even if the quit cannot proceed. When isOpen fails, the dialog stays
        // open so the user can retry.
        stopAutoTimer();
        if (isOpen()) {
            // Action type 1 marks a requested quit; onTimerStop uses 2 when the turn timer runs
            // out.
            scheduleDelayedAction(1);
            dialog.dismiss();
        }
    }

    public void onCoinRefresh() {

    }

    private void onBtnPressAction(int index, boolean needReset) {
        dismissOverlay();
        onGameBtnAction(index, needReset);
    }

    /**
     * Reached from timeText's stop listener when the start countdown ends. autoView then calls
     * back onAutoStart.
     */
    public final void onAutoTimeOut() {
        autoView.startAuto();
    }

    private void onAutoStart() {
        // Blocks the turn progress while auto play runs, and disables stop so manual stop cannot
        // overlap auto play. Start stays enabled to act as the stop for auto play.
        timeProgress.setBlock(true);
        startButton.setEnabled(true);
        stopButton.setEnabled(false);
        stopButton.setImageResource(R.drawable.h3);
        playIcon.setImageResource(R.drawable.l3);
        onAutoStart1();
    }

    private void onAutoStop() {
        // Undoes onAutoStart and also deselects the mic button, so a later mic tap starts from the
        // off state.
        timeProgress.setBlock(false);
        startButton.setEnabled(true);
        stopButton.setEnabled(true);
        stopButton.setImageResource(R.drawable.g3);
        playIcon.setImageResource(R.drawable.j3);
        micButton.setSelected(false);
        micButton.setDrawableTop(R.drawable.d3);
        onAutoStop1();
    }

    public void onAutoStart1() {

    }

    public void onAutoStop1() {

    }

    /**
     * Called with 2 for a left press and 3 for a right press, both with second false. Releasing
     * either button sends -1 with second true.
     */
    public void onGameBtnAction(int direction, boolean second) {

    }

    /**
     * Also used as the settings dialog callback, so the dialog closes only after the values are
     * applied.
     */
    public final void applySettings(Dialog dialog, boolean audioEnabled, boolean fullScreen, boolean selfManaged) {
        applyGameSettings(audioEnabled, fullScreen, selfManaged);
        dialog.dismiss();
    }

    public void onExitGameStop() {
        // When the exit countdown ends, a viewer who is neither seated nor admin, and for whom
        // isNotReviewUser is true, leaves the room screen.
        hideExitGameLayout();
        if (!isSelfSeated() && !App.getAppConfig().isAdmin && App.getAppConfig().isNotReviewUser()) finish();
    }

    /**
     * Full screen and self-managed flags are stored as given. Audio is pushed to the active stream
     * only when the stored flag changes, for example from true to false: the first branch stores
     * false and mutes. Setting true again while already true stores it and touches no stream.
     */
    public void applyGameSettings(boolean audioEnabled, boolean fullScreen, boolean selfManaged) {
        App.getAppConfig().fullScreen = fullScreen;
        App.getAppConfig().selfManaged = selfManaged;
        // The branch is chosen by the old value, read before it is overwritten below.
        if (App.getAppConfig().audioEnabled) {
            App.getAppConfig().audioEnabled = audioEnabled;
            if (hasConferenceToken()) {
                if (!audioEnabled) owt.conference.ConferenceSession.getInstance().setAudioEnabled(false);
            } else {
                if (!audioEnabled) VideoWebRtc.getInstance().setAudioEnabled(false);
            }
        } else {
            App.getAppConfig().audioEnabled = audioEnabled;
            if (hasConferenceToken()) {
                if (audioEnabled) owt.conference.ConferenceSession.getInstance().setAudioEnabled(true);
            } else {
                if (audioEnabled) VideoWebRtc.getInstance().setAudioEnabled(true);
            }
        }
    }

    /**
     * Start, stop, left, right, mic and side buttons are shown and hidden as one group.
     * updateUserInfo shows them only for the seated user.
     */
    public final void setControlsVisibility(int visibility) {
        sideButton.setVisibility(visibility);
        micButton.setVisibility(visibility);
        startButton.setVisibility(visibility);
        stopButton.setVisibility(visibility);
        leftButton.setVisibility(visibility);
        rightButton.setVisibility(visibility);
    }

    @Override
    public void initView() {
        // Runs before any room data arrives, so every seat-dependent view starts hidden or empty
        // until updateUserInfo.
        ActivityUtils.setImmersive(this);
        ActivityUtils.fitStatusBar(this, findViewById(R.id.ic));
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The invite popup (被邀请) listens for the invite socket's invites from here until onDestroy.
        popupDialog = new PopupDialog(this, R.style.E, false, false, GameRoomSocket.getInstance().getGameType(), null);
        frameRenderer = findViewById(R.id.eh);
        captureView = findViewById(R.id.l6);
        ImageLoader.loadResource(findViewById(R.id.Y8), R.drawable.i3);
        ImageLoader.loadResource(findViewById(R.id.X8), R.drawable.i3);
        dateText = findViewById(R.id.Lj);
        avatarImage = findViewById(R.id.V1);
        headwearImage = findViewById(R.id.b2);
        nickRefresh = findViewById(R.id.fl);
        statusRefresh = findViewById(R.id.Am);

        networkView = findViewById(R.id.kn);
        ownerBtn = findViewById(R.id.Zj);
        pingRefresh = findViewById(R.id.ml);

        headView = findViewById(R.id.e2);
        visitorLayout = findViewById(R.id.yo);
        hintView = findViewById(R.id.K0);
        ownerRefresh = findViewById(R.id.Dl);
        tipRefresh = findViewById(R.id.Fl);
        placeholderView = findViewById(R.id.pb);
        coinRefresh = findViewById(R.id.pj);
        scoreRefresh = findViewById(R.id.sm);
        coinRefreshView = findViewById(R.id.tb);
        // Fixed game type 6 for the coin widget.
        coinRefreshView.setGameType(6);
        stopButton = findViewById(R.id.k8);
        leftButton = findViewById(R.id.b9);
        rightButton = findViewById(R.id.u9);
        sideButton = findViewById(R.id.ak);
        micButton = findViewById(R.id.Vk);

        startButton = findViewById(R.id.c2);
        playIcon = findViewById(R.id.c8);
        timeText = findViewById(R.id.Ti);
        autoView = findViewById(R.id.Ic);
        startButton.setEnabled(true);
        startButton.setSelected(false);

        timeProgress = findViewById(R.id.Nc);
        timeProgress.setVisibility(View.VISIBLE);
        // onTimerStop runs when the turn progress countdown ends.
        timeProgress.setStopTimerListener(this::onTimerStop);
        timeProgress.setVisibility(View.INVISIBLE);
        // Player controls start hidden and appear when updateUserInfo finds that the seat holds
        // this user.
        setControlsVisibility(View.GONE);
        coinRefreshView.setVisibility(View.INVISIBLE);
        headView.setVisibility(View.INVISIBLE);
        ownerBtn.setVisibility(View.INVISIBLE);
        tipRefresh.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        nofFrame = findViewById(R.id.Ed);
        nofFrame.setBaseActivity(this);
        tipView = findViewById(R.id.Fd);
        tipView.setVisibility(View.GONE);
        tipView.setOnClickListener(this::hideTipView);

        shareView = findViewById(R.id.a8);
        // The admin button is visible only to admins.
        shareView.setVisibility(App.getAppConfig().isAdmin ? View.VISIBLE : View.INVISIBLE);
        linkView = findViewById(R.id.Sh);
        linkView.setVisibility(View.GONE);

        View menuRefresh = findViewById(R.id.Rh);
        menuRefresh.setOnClickListener(this::onMenuClick);
        View taskRefresh = findViewById(R.id.Lm);
        // Game flag 0 decides whether the task and menu entries are shown. The task entry keeps
        // its space when hidden (INVISIBLE), while the menu entry does not (GONE).
        if (App.getAppConfig().isGameEnabled(0)) {
            taskRefresh.setVisibility(View.VISIBLE);
            menuRefresh.setVisibility(View.VISIBLE);
        } else {
            taskRefresh.setVisibility(View.INVISIBLE);
            menuRefresh.setVisibility(View.GONE);
        }
        extraView = findViewById(R.id.ho);
        extraView.setVisibility(View.INVISIBLE);

        rankLayout = findViewById(R.id.Ib);
        rankIcon = findViewById(R.id.c9);
        rankRefresh = findViewById(R.id.Ok);
        rankLayout.setVisibility(View.GONE);

        levelLayout = findViewById(R.id.Eb);
        levelIcon = findViewById(R.id.L8);
        levelRefresh = findViewById(R.id.tk);
        levelLayout.setVisibility(View.GONE);

        avatarView = findViewById(R.id.P6);
        avatarView.setVisibility(View.INVISIBLE);
        seatView = findViewById(R.id.Ub);

        exitLayout = findViewById(R.id.F5);
        exitLayout.setVisibility(View.GONE);
        // When the exit countdown ends, onExitGameStop may finish the activity.
        exitLayout.setStopTimerListener(this::onExitGameStop);

        buffLayout = findViewById(R.id.n1);
        buffLayout.setVisibility(View.INVISIBLE);

        initBanner();

        // Must come after headView is assigned above, because initCardView hands cardLayout to
        // headView.
        initCardView();

        // For review users the coin and score counters are hidden.
        if (!App.getAppConfig().isNotReviewUser()) {
            coinRefresh.setVisibility(View.INVISIBLE);
            scoreRefresh.setVisibility(View.INVISIBLE);
        }

        tipCardRefresh = findViewById(R.id.Hc);
        tipCardRefresh.setVisibility(View.GONE);

        findViewById(R.id.Gc).setOnClickListener(this::onHomeClick);
        findViewById(R.id.p8).setOnClickListener(this::onBackClick);
        avatarImage.setOnClickListener(this::onReportClick);
        shareView.setOnClickListener(this::onAdminClick);
        findViewById(R.id.Sm).setOnClickListener(this::onWebClick);

        findViewById(R.id.el).setOnClickListener(this::onSettingClick);
        taskRefresh.setOnClickListener(this::onTaskClick);

        ownerBtn.setOnClickListener(this::onSeatClick);
        coinRefresh.setOnClickListener(this::onCoinClick);

        tipRefresh.setOnClickListener(this::onExitClick);

        // Press sends a direction through onBtnPressAction, which first calls dismissOverlay.
        // Release sends -1 directly.
        leftButton.setOnGameBtnEventListener(new GameBtnImageView.GameBtnEventListener() {
            @Override
            public void onPress() {
                onBtnPressAction(2, false);
            }

            @Override
            public void onRelease() {
                onGameBtnAction(-1, true);
            }
        });

        rightButton.setOnGameBtnEventListener(new GameBtnImageView.GameBtnEventListener() {
            @Override
            public void onPress() {
                onBtnPressAction(3, false);
            }

            @Override
            public void onRelease() {
                onGameBtnAction(-1, true);
            }
        });

        // Holding stop calls onGameStop from onTick, while onStart and onStop swap the button
        // image for the pressed state.
        stopButton.configure(100, new GameStopLongImageView.PressListener() {
            @Override
            public void onTick() {
                onGameStop();
            }

            @Override
            public void onStart() {
                stopButton.setImageResource(R.drawable.h3);
                dismissOverlay();
            }

            @Override
            public void onStop() {
                stopButton.setImageResource(R.drawable.g3);
            }
        });

        coinRefreshView.setOnClickListener(this::onRefreshClick);
        sideButton.setOnClickListener(this::onTimerClick);
        micButton.setOnClickListener(this::onMicToggleClick);
        startButton.setOnClickListener(this::onStartClick);

        // Links the two countdown views: timeText ending starts autoView, and autoView's start and
        // stop callbacks set the button states.
        timeText.setStopTimerListener(this::onAutoTimeOut);
        autoView.setAutoTimerListener(new MgcAutoView.AutoTimerListener() {
            @Override
            public void onTimerStart() {
                onAutoStart();
            }

            @Override
            public void onTimerStop() {
                onAutoStop();
            }
        });
    }

    /**
     * Calls playFirst on overlayHandler when one is set; without one it does nothing. Most user
     * actions call this before acting.
     */
    public void dismissOverlay() {
        if (overlayHandler != null) overlayHandler.playFirst();
    }

    public void onRefreshTimer() {
    }

    public void onVisitorAction(boolean check) {

    }

    public void onGameStop() {

    }

    public void resetRoomState() {
        // Returning early on 0 keeps repeated empty-seat updates from calling onRestart again.
        if (seatStatus == 0) return;
        seatStatus = 0;
        onRestart();
    }

    public void resetRequestFlag() {
        if (seatStatus != 0) seatStatus = 0;
    }

    public void onRestart() {
        super.onRestart();
    }

    /**
     * Shows the wait dialog, re-arms frame capture with playMode 0, and after 2000 ms on the UI
     * thread calls onDelayedAction with the given type. Because playMode is then 0, the next
     * successful seat result starts playback again.
     */
    private synchronized void scheduleDelayedAction(int actionType) {
        showWaitDialog();
        startPlayback(0);
        timeProgress.postDelayed(() -> onDelayedAction(actionType), 2000);
    }

    public void onDelayedAction(int actionType) {
    }

    public void onSetupDone() {
    }

    /**
     * Lazily created and reused. onPause dismisses it and onDestroy releases it.
     */
    public ShareDialog getBagDialog() {
        if (bagDialog == null) bagDialog = new ShareDialog(this);
        return bagDialog;
    }

    /**
     * The dismiss listener is attached once, at creation, and reports onSelfStateChanged(false).
     */
    public synchronized LotteryDialog getLeaveDialog() {
        if (leaveDialog == null) {
            leaveDialog = new LotteryDialog(this);
            leaveDialog.setOnDismissListener(this::onLeaveDialogDismiss);
        }
        return leaveDialog;
    }

    private synchronized void showWaitDialog() {
        if (waitDialog == null) waitDialog = new LoadingDialog(this);
        // Skips showing while already visible, so concurrent schedules do not stack dialogs.
        // onTimerStop also checks isShowing to avoid a second schedule.
        if (!waitDialog.isShowing()) waitDialog.showMessage("1000");
    }

    public final void dismissDialogs() {
        // Only visible dialogs are dismissed. The paid dialog has its stage reset first.
        if (freeGiftDialog != null && freeGiftDialog.isShowing()) freeGiftDialog.dismiss();
        if (coinGiftDialog != null && coinGiftDialog.isShowing()) coinGiftDialog.dismiss();
        if (paidGiftDialog != null && paidGiftDialog.isShowing()) {
            paidGiftDialog.setStage(0);
            paidGiftDialog.dismiss();
        }
    }

    public final void destroyDialogs() {
        if (freeGiftDialog != null) freeGiftDialog.onDestroy();
        if (coinGiftDialog != null) coinGiftDialog.onDestroy();
        if (paidGiftDialog != null) paidGiftDialog.onDestroy();
    }

    private void showTimeProgress() {
        // Visibility works as the running flag here. A call while already visible does not restart
        // the countdown.
        if (timeProgress.getVisibility() != View.VISIBLE) {
            timeProgress.setExpired(false);
            timeProgress.setVisibility(View.VISIBLE);
            timeProgress.startTimer();
        }
    }

    public void hideTimeProgress() {
        // Mirror of showTimeProgress. It stops the countdown only if visible, so repeated calls
        // are harmless.
        if (timeProgress.getVisibility() == View.VISIBLE) {
            timeProgress.setExpired(false);
            timeProgress.setVisibility(View.GONE);
            timeProgress.stopTimer();
        }
    }

    public void onTimerStop() {
        // The turn countdown has ended.
        stopAutoTimer();
        // Acts only when the bar is still shown, the network and socket are up and no wait dialog
        // is open. In that case it hides the bar and schedules action 2; otherwise it just marks
        // the bar expired.
        if (timeProgress.getVisibility() == View.VISIBLE && AndroidUtils.isNetworkAvailable() && GameRoomSocket.getInstance().isConnected()
                && (waitDialog == null || !waitDialog.isShowing())) {
            timeProgress.stopTimer();
            timeProgress.setVisibility(View.INVISIBLE);
            scheduleDelayedAction(2);
            return;
        }
        timeProgress.setExpired(true);
    }

    public synchronized void showScoreResult(ScoreCoinBean bean) {
        // A result that carries a mac differing from the socket's is rejected with a toast. An
        // empty mac is accepted.
        if (!TextUtils.isEmpty(bean.mac) && !TextUtils.equals(bean.mac, GameRoomSocket.getInstance().getMac())) {
            showToastMessage(getString(R.string.c4));
            return;
        }
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
        // The wait dialog is closed even when the score is empty, so a scoreless reply still ends
        // the wait.
        if (TextUtils.isEmpty(bean.score) || isFinishing()) return;
        // The score is parsed as a double with default 0. "12.5" opens the score dialog, while
        // "0", "-3" and unparseable text open the lose dialog.
        if (DecimalUtils.parseDoubleOrDefault(bean.score, 0) > 0) {
            // Both result dialogs are created once and reused. Their confirm restarts the room
            // through onRestart before dismissing; their cancel only closes them.
            if (scoreDialog == null) {
                scoreDialog = new ScoreDialog(this, false, Dialog::dismiss, dialog -> onScoreDialogCancel(dialog));
            }
            if (!scoreDialog.isShowing()) scoreDialog.showScore(bean.score);
        } else {
            if (zeroScoreDialog == null) {
                zeroScoreDialog = new LoseDialog(this, false, Dialog::dismiss, dialog -> onScoreDialogConfirm(dialog));
            }
            if (!zeroScoreDialog.isShowing()) zeroScoreDialog.showLose();
        }
    }

    public final void onScoreDialogCancel(Dialog dialog) {
        onRestart();
        dialog.dismiss();
    }

    public final void onScoreDialogConfirm(Dialog dialog) {
        onRestart();
        dialog.dismiss();
    }

    public boolean checkPlayPermission() {
        // Playing needs admin rights or level 6 or higher; level 5 gets the toast and false.
        if (App.getAppConfig().isAdmin || App.getAppConfig().getLevel() >= 6) return true;
        showToastMessage(getString(R.string.z5));
        return false;
    }

    public synchronized void showExitDialog(int from) {
        // Leaving is refused while coins are still being added.
        if (coinRefreshView != null && coinRefreshView.isAdding()) {
            showToastMessage("添加代币完成后在下机...");
            return;
        }
        // Created once with both callbacks bound. Confirm goes to onQuitConfirm and cancel to
        // onExitDialogCancel.
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog(this,
                    dialog -> onQuitConfirm(dialog),
                    dialog -> onExitDialogCancel(dialog));
        }
        if (!exitDialog.isShowing()) {
            exitDialog.showConfirm();
        }
    }

    /**
     * Used when a user switch succeeds, so a stale exit prompt closes.
     */
    public void dismissExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) exitDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // The invite popup is released outside the try block, so a failure below cannot skip it.
        if (popupDialog != null) {
            popupDialog.onDestroy();
        }
        // Any exception stops the remaining releases in this block but is caught, so
        // super.onDestroy still runs.
        try {
            if (exitDialog != null) exitDialog.onDestroy();
            if (coinTipDialog != null) coinTipDialog.onDestroy();
            if (waitDialog != null) waitDialog.onDestroy();
            if (scoreDialog != null) scoreDialog.onDestroy();
            if (zeroScoreDialog != null) zeroScoreDialog.onDestroy();
            if (bagDialog != null) bagDialog.onDestroy();
            if (leaveDialog != null) leaveDialog.onDestroy();

            destroyDialogs();
            if (nofFrame != null) nofFrame.release();
            if (stopButton != null) stopButton.release();
            if (timeProgress != null) timeProgress.release();
            if (networkView != null) networkView.release();
            if (timeText != null) timeText.release();
            if (dateText != null) dateText.release();
            if (autoView != null) autoView.release();
            if (exitLayout != null) exitLayout.release();

            if (visitorLayout != null) visitorLayout.release();
            if (buffLayout != null) buffLayout.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    // Saves a single frame after each playback start, then stops listening.
    @Override
    public void onFrame(Bitmap bitmap) {
        // frameCaptured is cleared by startPlayback. Setting it before saving makes later frames
        // skip the body even before the listener removal below takes effect.
        if (frameCaptured == 0) {
            frameCaptured = 1;
            try {
                // saveScreenshot receives both the bitmap and captureView. An empty path skips
                // compression, and onImageSaved is not called.
                String path = AndroidUtils.saveScreenshot(this, screenshotName, bitmap, captureView);
                if (!TextUtils.isEmpty(path)) {
                    compressAndUpload(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try { // 防止异步线程更改UI操作
                // The removal is posted to the UI thread rather than done inside the frame
                // callback.
                runOnUiThread(this::removeFrameListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void compressAndUpload(String originalPath) {
        // Luban leaves files below 100 KB uncompressed. Whether compression succeeds or fails,
        // onImageSaved receives a file.
        Luban.with(this)
                .ignoreBy(100)
                .load(originalPath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        onImageSaved(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a compression error the uncompressed screenshot is passed on instead.
                        onImageSaved(new File(originalPath));
                    }
                })
                .launch();
    }

    public void onImageSaved(File file) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The network view pauses and resumes with the activity.
        if (networkView != null) networkView.resume();
    }

    @Override
    public void onPause() {
        // Leaving the foreground closes every dialog created so far and stops auto play, so none
        // of them is left open in the background.
        super.onPause();
        if (networkView != null) networkView.pause();

        if (exitDialog != null && exitDialog.isShowing()) exitDialog.dismiss();
        if (coinTipDialog != null && coinTipDialog.isShowing()) coinTipDialog.dismiss();
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
        if (scoreDialog != null && scoreDialog.isShowing()) scoreDialog.dismiss();
        if (zeroScoreDialog != null && zeroScoreDialog.isShowing()) zeroScoreDialog.dismiss();
        if (bagDialog != null && bagDialog.isShowing()) bagDialog.dismiss();
        if (leaveDialog != null && leaveDialog.isShowing()) leaveDialog.dismiss();

        dismissDialogs();
        if (nofFrame != null) nofFrame.dismissAll();
        stopAutoTimer();
    }

    @Override
    public void onBackPressed() {
        // A seated user must confirm before leaving. Others leave directly.
        if (isSelfSeated()) showExitDialog(3);
        else super.onBackPressed();
    }

    @Override
    public void showPopup(int area) {
        // The room id string is parsed with default 1. linkView follows the popup's show and hide
        // callbacks.
        showPopupWithCallback(DecimalUtils.parseIntOrDefault(GameRoomSocket.getInstance().getRoomIdString(), 1), new PopupCallback() {
            @Override
            public void onShow(String url) {
                linkView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                linkView.setVisibility(View.GONE);
            }
        });
    }

    public void updateScore(ScoreCoinBean bean) {
        updateScoreView(bean.totalScore, bean.coin);
    }

    public void updateBanner(List<GiftNewUserBean> list) {
        // The banner is hidden and its loop stopped for a null or empty list, and for review
        // users.
        if (list == null || list.size() == 0 || !App.getAppConfig().isNotReviewUser()) {
            bannerPager.setVisibility(View.GONE);
            bannerPager.stopLoop();
            return;
        }
        bannerPager.setVisibility(View.VISIBLE);
        bannerPager.create(list);
        bannerPager.refresh();
        bannerPager.startLoop();
    }

    public void stopAutoTimer() {
        // Only autoView is null-checked. A call before initView does nothing, because autoView and
        // timeProgress are bound together there.
        if (autoView != null) {
            autoView.stopTimer();
            // Unblocks the turn progress that onAutoStart blocked.
            timeProgress.setBlock(false);
        }
    }

    public void showExitGameLayout(int userIdCode) {
        // The countdown starts only when the layout goes from GONE to visible. Repeated calls keep
        // the running timer.
        if (exitLayout.getVisibility() == View.GONE) {
            exitLayout.setVisibility(View.VISIBLE);
            exitLayout.startTimer();
        }
        // A nonzero card id also shows the card tip.
        if (userIdCode != 0) exitLayout.showCardTip();
    }

    public void hideExitGame() {
        if (exitLayout.getVisibility() == View.VISIBLE) {
            // Pauses without hiding, used while the deposit dialog opens.
            exitLayout.pauseTimer();
        }
    }

    public void hideExitGameLayout() {
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.setVisibility(View.GONE);
            exitLayout.stopTimer();
        }
    }

    public boolean isSelfSeated() {
        // Seat ownership is read from ownerBtn, which updateUserInfo makes VISIBLE only when the
        // seated user id equals this app's user id.
        return ownerBtn.getVisibility() == View.VISIBLE;
    }

    public boolean isOpen() {
        // Both failures toast before returning false, so callers need no message of their own.
        if (!AndroidUtils.isNetworkAvailable()) {
            showToastMessage(getString(R.string.M8));
            return false;
        }
        if (!GameRoomSocket.getInstance().isConnected()) {
            showToastMessage(getString(R.string.i3));
            return false;
        }
        return true;
    }

    public boolean hasConferenceToken() {
        return !TextUtils.isEmpty(sfuToken);
    }

    public void updateUserInfo(DeviceUserBaseBean bean, int isH5) {
        // Three outcomes: no player in slot 0 gives the empty-seat layout, this user gives the
        // controls, and another user gives the viewer layout with the exit countdown.
        visitorLayout.setRoomInfo(bean.mRoomInfo);
        DeviceUserBean user = bean.getPlayBean(0);
        // Empty seat: clears the socket's player, restores the default texts and avatar, shows the
        // exit countdown without a card tip, and calls resetRoomState, which restarts if
        // seatStatus was nonzero.
        if (user == null) {
            GameRoomSocket.getInstance().setPlayer(null, null, null);
            rankLayout.setVisibility(View.GONE);
            levelLayout.setVisibility(View.GONE);

            ownerBtn.setVisibility(View.INVISIBLE);
            nickRefresh.setSpannableText(getString(R.string.P5));
            statusRefresh.setSpannableText(getString(R.string.Q5));
            statusRefresh.setTextColor(getColorValue(R.color.a3));

            avatarImage.setImageResource(R.drawable.v2);
            headwearImage.setVisibility(View.INVISIBLE);

            setControlsVisibility(View.GONE);
            coinRefreshView.setVisibility(View.INVISIBLE);
            tipRefresh.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);

            headView.setCardId(0);

            showExitGameLayout(0);
            stopAutoTimer();
            hideTimeProgress();
            resetRoomState();
            refreshPopup(0);
            return;
        }

        GameRoomSocket.getInstance().setPlayer(user.userId, user.userNick, user.userImage);
        // Review users see a masked nickname.
        nickRefresh.setSpannableText(App.getAppConfig().isNotReviewUser() ? user.userNick : "***");
        statusRefresh.setSpannableText(getString(R.string.R5));
        statusRefresh.setTextColor(getColorValue(R.color.t2));
        ImageLoader.loadUrl(avatarImage, user.userImage, R.drawable.hg, R.drawable.hg);

        if (user.mHeadWear == 0) headwearImage.setVisibility(View.INVISIBLE);
        else {
            headwearImage.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(headwearImage, user.mHeadWear);
        }

        // Rank is shown only to admins and only when a rank name exists.
        if (TextUtils.isEmpty(user.rankName) || !App.getAppConfig().isAdmin) {
            rankLayout.setVisibility(View.GONE);
        } else {
            rankLayout.setVisibility(View.VISIBLE);
            rankRefresh.setSpannableText(user.rankName);
            ImageLoader.loadUrl(rankIcon, user.rankUrl, R.drawable.Tg, R.drawable.Tg);
        }

        // An icon id of 0 means the player has no level badge.
        if (user.mLvIcon != 0) {
            levelLayout.setVisibility(View.VISIBLE);
            levelRefresh.setSpannableText(user.mLvTip);
            ImageLoader.loadResource(levelIcon, user.mLvIcon);
        } else {
            levelLayout.setVisibility(View.GONE);
        }

        // An empty user id never matches, so it falls into the other-player branch.
        if (!TextUtils.isEmpty(user.userId) && TextUtils.equals(user.userId, App.getAppConfig().userId)) {
            ownerBtn.setVisibility(View.VISIBLE);

            setControlsVisibility(View.VISIBLE);
            coinRefreshView.setVisibility(View.VISIBLE);
            tipRefresh.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
            headView.setCardId(user.cardIdOther);

            hideExitGameLayout();
            // This starts the turn countdown for the seated user; the exit countdown is hidden.
            showTimeProgress();

            refreshPopup(1);
        } else {
            // Another player is seated. This viewer's countdowns and auto play stop, and the exit
            // countdown shows the card tip when cardIdOther is nonzero.
            ownerBtn.setVisibility(View.GONE);
            setControlsVisibility(View.GONE);

            coinRefreshView.setVisibility(View.INVISIBLE);
            tipRefresh.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            headView.setCardId(user.cardIdOther);

            showExitGameLayout(user.cardIdOther);
            stopAutoTimer();
            hideTimeProgress();
            resetRequestFlag();

            refreshPopup(0);
        }
    }

    public void updateRoomInfo(DeviceUserBaseBean bean) {
        avatarView.setAvatar(bean.playInfo);
        headView.showUsers(bean.roomInfo, bean.roomNum);
    }

    public void onStreamUrl(String url) {

    }

    public final void startRtcPlay() {
        // Audio starts from the stored setting, and each stream url reported by the player goes to
        // onStreamUrl.
        VideoWebRtc.getInstance().start(App.getAppConfig().audioEnabled, frameRenderer, url -> onStreamUrl(url));
        VideoWebRtc.getInstance().initAsync(this);
    }

    public void connectConference(DeviceLitBean config) {
        // With a token, the conference session plays into frameRenderer. Without one, the WebRTC
        // player starts 100 ms later on the renderer's handler.
        if (hasConferenceToken()) owt.conference.ConferenceSession.getInstance().start(
                frameRenderer, App.getAppConfig().audioEnabled, config.mSfuIp, config.mSfuName, config.mSfuPwd, config.mSfuTokenUrl, sfuToken);
        else frameRenderer.postDelayed(this::startRtcPlay, 100);
    }

    public void onSeatResult(DeviceUserBaseBean bean, int isH5) {
        // A null bean is ignored. Codes other than 1 and 1001 to 1004 do nothing.
        if (bean == null) return;
        int result = bean.ret;
        if (result == 1) {
            updateUserInfo(bean, isH5);
            updateScoreView(bean.totalScore, bean.coin);
            onNetworkChanged(false);
            // Code 1 refreshes user and score. Example: the first result with playMode 0 calls
            // startPlayback(1); a second code 1 result finds playMode 1 and skips it.
            if (playMode != 1) startPlayback(1);
        } else if (result == 1001) {
            onNoSeat();
        } else if (result == 1002) {
            showToastMessage(getString(R.string.j4));
        } else if (result == 1003) {
            showToastMessage(getString(R.string.W3));
        } else if (result == 1004) {
            updateUserInfo(bean, isH5);
        }
    }

    public void onUserSwitched(DeviceUserBaseBean bean, int isH5) {
        int result = bean.ret;
        if (result == 1) {
            // The mac check matches showScoreResult, but the toast here still leaves the bean
            // unapplied.
            if (!TextUtils.isEmpty(bean.mac) && !TextUtils.equals(bean.mac, GameRoomSocket.getInstance().getMac())) {
                showToastMessage(getString(R.string.c4));
            } else {
                updateUserInfo(bean, isH5);
                dismissExitDialog();
            }
        } else if (result == 1004) {
            updateUserInfo(bean, isH5);
        }
    }

    public void updateScoreView(String sliverScore, String goldScore) {
        scoreRefresh.setSpannableText(sliverScore);
        coinRefresh.setSpannableText(goldScore);
    }

    public void onNetworkChanged(boolean close) {

    }

    public void startPlayback(int checkBonus) {
        // Re-arms the one-shot capture in onFrame and records the mode for onSeatResult.
        frameCaptured = 0;
        playMode = checkBonus;
        String userId = App.getAppConfig().userId;
        // Builds "<userId>_<millis>". The widths 1 and 2 only pad shorter values, so an empty user
        // id becomes a single space.
        screenshotName = String.format("%1s_%2s", userId, String.valueOf(System.currentTimeMillis()));

        resetFrameListener();
    }

    private void resetFrameListener() {
        // Removing first keeps one registration when startPlayback is called again. A failing
        // removal is logged and the add still happens.
        try {
            frameRenderer.removeFrameListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Scale 1.0 gives frames at full renderer size.
        frameRenderer.addFrameListener(this, 1.0F);
    }

    // label 0 opens the first page of the deposit dialog, any other value the second one.
    public synchronized void showCoinTipDialog(int label) {
        if (coinTipDialog == null) {
            // The mark text and sessionId are captured at first creation. Later changes to
            // gameName or sessionId do not reach the reused dialog.
            String markText = String.format("游戏_金币传说_%s", gameName);
            coinTipDialog = new GameDepositDialog(this, true, markText, sessionId);
            coinTipDialog.setOnDismissListener(this::onCoinDialogDismiss);
        }
        if (!coinTipDialog.isShowing()) {
            // The exit countdown is paused, not stopped, while the dialog opens.
            hideExitGame();
            if (label == 0) coinTipDialog.resetAndLoad();
            else coinTipDialog.selectTab2();
        }
    }

    public void requestCoinBalance() {
        // A coin request for 10 is sent only when the widget's checkCoin(10) returns false.
        if (!coinRefreshView.checkCoin(10)) {
            GameRoomSocket.getInstance().send(GameRequestBuilder.buildPowderCoinRequest(roomId, String.valueOf(10)));
        }
    }

    public final void onGiftItemClick(View view, int position) {
        // The position is bounds-checked before get, because the banner data can change between
        // the click and this call.
        if (bannerPager.getData().size() <= position) return;
        GiftNewUserBean bean = bannerPager.getData().get(position);
        if (AndroidUtils.isFastClick() || bean == null) return;
        // chargeFlag selects the dialog: 0 gives the free gift, 1 the coin gift and 2 the paid
        // gift. Other values are ignored.
        if (bean.chargeFlag == 0) {
            getFreeGiftDialog().bindGift(bean);
        } else if (bean.chargeFlag == 1) {
            getCoinGiftDialog().bindGift(bean);
        } else if (bean.chargeFlag == 2) {
            getPaidGiftDialog().showGift(bean);
        }
    }

    public BannerViewPager<GiftNewUserBean> bannerPager;

    public final void initBanner() {
        bannerPager = findViewById(R.id.x6);
        bannerPager.setAdapter(new BannerGameGiftKAdapter());
        bannerPager.setPageMargin(8);
        bannerPager.setIndicatorGap(4);
        bannerPager.setScrollDuration(800);
        bannerPager.setAutoPlay(true);
        bannerPager.setVisibility(View.GONE);
        // The banner stays hidden until updateBanner receives a non-empty list.
        bannerPager.setOnPageClickListener(this::onGiftItemClick);
    }

    public MorningGiftDialog coinGiftDialog;

    /**
     * Lazy getters create each gift dialog once. dismissDialogs and destroyDialogs check the
     * fields for null, so dialogs never opened are skipped.
     */
    public MorningGiftDialog getCoinGiftDialog() {
        if (coinGiftDialog == null) {
            coinGiftDialog = new MorningGiftDialog(this, true);
        }
        return coinGiftDialog;
    }

    public NewUserGiftDialog freeGiftDialog;

    public NewUserGiftDialog getFreeGiftDialog() {
        if (freeGiftDialog == null) {
            freeGiftDialog = new NewUserGiftDialog(this, true);
        }
        return freeGiftDialog;
    }

    public GiftDialog paidGiftDialog;

    public GiftDialog getPaidGiftDialog() {
        if (paidGiftDialog == null) {
            paidGiftDialog = new GiftDialog(this, true);
            // Only the paid dialog has a dismiss listener, which can chain into the deposit
            // dialog.
            paidGiftDialog.setOnDismissListener(this::onPaidDialogDismiss);
        }
        return paidGiftDialog;
    }

    public View cardLayout;
    public RefreshView cardRefresh;

    public void initCardView() {
        View bag = findViewById(R.id.x1);
        cardRefresh = findViewById(R.id.u1);
        cardLayout = findViewById(R.id.B1);
        headView.setCardView(cardLayout);
        // The bag button triggers the visitor action through onVisitorClick, which acts only for a
        // seated user.
        bag.setOnClickListener(this::onVisitorClick);
    }
}
