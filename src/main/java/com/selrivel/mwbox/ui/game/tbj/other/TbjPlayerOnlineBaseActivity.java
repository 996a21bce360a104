/*
 * Runs the screen for one game machine seat. initView binds every view, then initListeners wires
 * clicks. Server results come in through handleEnterResult, handlePlayResult, onScoreCoin and
 * updatePlayer. updatePlayer switches the control panel among three states: the user is playing,
 * another player holds the seat, or the seat is free. The shared flag behind most checks is
 * isPlaying, which reads whether leaveView is visible; only updatePlayer makes it visible, and
 * only when the seat's player is the current user. Video and live audio use a conference session
 * when sfuRoomName is non-empty, otherwise VideoWebRtc. Dialogs are created on first use,
 * dismissed in onPause and destroyed in onDestroy. Request methods such as requestPlay,
 * requestLeave, insertCoin and claimTask have empty bodies in this class.
 */
package com.selrivel.mwbox.ui.game.tbj.other;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.bean.game.TBJTaskBean;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.dialog.nof.NofFrameLayout;
import com.selrivel.mwbox.dialog.other.WebDialog;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.dialog.sh.rank.GameRankDialog;
import com.selrivel.mwbox.dialog.sh.tbj.CardTaskDialog;
import com.selrivel.mwbox.dialog.task.TaskDialog;
import com.selrivel.mwbox.ui.game.main.adapter.BannerGameGiftKAdapter;
import com.selrivel.mwbox.ui.game.tbj.adapter.TbTaskAdapter;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.DateTextView;
import com.selrivel.mwbox.widget.ExitGameLayout;
import com.selrivel.mwbox.widget.FlyNumView;
import com.selrivel.mwbox.widget.GameAtView;
import com.selrivel.mwbox.widget.GameHeadView;
import com.selrivel.mwbox.widget.GamePlayerAvatarView;
import com.selrivel.mwbox.widget.GameTeamView;
import com.selrivel.mwbox.widget.GxGameLayout;
import com.selrivel.mwbox.widget.MyTimeProgress;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.VisitorLayout;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.buff.BuffConstraintLayout;

import game.deposit.GameDepositDialog;

import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.ImageLoader;
import app.util.SoundPlayer;

import app.duel.ConfirmDialog;
import app.live.dialog.LoadingDialog;
import app.duel.LoseDialog;
import app.duel.ScoreDialog;

import app.dialog.ShareDialog;

import app.team.dialog.TeamContinueGiveupDialog;

import app.base.BasePresenter;

import top.zibin.luban.OnCompressListener;

import app.settings.ApiConfig;

import app.gift.GiftDialog;
import app.gift.NewUserGiftDialog;
import app.gift.MorningGiftDialog;

import input.InputDialog;
import room.RoomDialog;

import lottery.dialog.LotteryDialog;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;

import popup.PopupCallback;
import game.team.PopupDialog;

import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;
import app.request.VideoWebRtc;

import java.io.File;
import java.util.List;

/**
 * Implements EglRenderer.FrameListener so that onFrame receives rendered video frames while
 * startFrameCapture has this activity registered on renderer.
 */
public abstract class TbjPlayerOnlineBaseActivity<P extends BasePresenter> extends BaseActivity<P> implements EglRenderer.FrameListener {
    public RefreshView gifThirdText;
    public BannerViewPager<GiftNewUserBean> bannerPager;
    public RefreshView gifFourthText;
    public RefreshView gifFifthText;
    /**
     * Set by updateLiveDialog for users who are not admins or managers. When it is 1,
     * onTimeProgressStop holds the countdown instead of leaving the seat.
     */
    public int panelMode;
    public RefreshView gifSixthText;
    /**
     * Any nonzero value marks a deferred play request. resumePendingPlay consumes it and calls
     * requestPlay once updatePlayer sees the seat empty. clearPendingAction drops it when another
     * player takes the seat.
     */
    public int pendingAction;
    public RefreshView gifSeventhText;
    /**
     * Kept as strings; in this class the fields below are read as decimal or display text, never
     * parsed as ids.
     */
    public String roomIdStr;
    public RefreshView gifEighthText;
    public String userIdStr;
    public AppCompatImageView gifView;
    /**
     * A non-empty value makes useSfu true, which routes initVideo, startLiveAudio and
     * stopLiveAudio to the conference session. Null or empty routes them to VideoWebRtc.
     */
    public String sfuRoomName;
    public View recordButton;
    /**
     * The previous score shown by updateScore, as a decimal string, so the next call can work out
     * how much the score rose.
     */
    public String lastScore;
    public View feedbackView;
    /**
     * Read as a decimal string: showInputDialog multiplies the coin count by it, and
     * showDepositDialog puts it in the deposit title the first time that dialog is built.
     */
    public String roomNumber;
    public View helpView;
    /**
     * Passed unchanged to the deposit, feedback and room dialogs.
     */
    public String roomCode;
    public View settingView;
    /**
     * Latch for startLiveAudio, so audio is switched on once per start. stopLiveAudio clears it.
     */
    public boolean sessionStarted;
    public View playingLayout;
    public SoundPlayer soundPlayer;
    public View adminView;
    public TbTaskAdapter taskAdapter;
    public View recoveryLayout;
    public NewUserGiftDialog normalGiftDialog;
    public View cardLayout;
    public MorningGiftDialog vipGiftDialog;
    public View taskView;
    public GiftDialog giftDialog;
    public View popupTipView;
    public ShareDialog shareDialog;
    public GameTeamView teamView;
    public TeamContinueGiveupDialog teamDialog;
    public RefreshView coinView;
    public CardTaskDialog cardTaskDialog;
    public RefreshView totalScoreView;
    /**
     * Built once by createRecoveryAnimation and reused by every later showRecovery call.
     */
    public TranslateAnimation recoveryAnimation;
    public RefreshView scoreView;
    /**
     * Created on first use by updateLiveDialog. onDestroy dismisses it if showing before
     * destroying it.
     */
    public RoomDialog liveRoomSession;
    public RefreshView doubleView;
    public GameDepositDialog depositDialog;
    public RefreshView startView;
    public InputDialog inputDialog;
    public GameAtView gameAtView; // 自动投注
    public ScoreDialog scoreDialog;
    public AppCompatImageView bulbIconView;
    public LoseDialog loseDialog;
    public AppCompatImageView rankIconView;
    public LoadingDialog loadingDialog;
    public ConfirmDialog confirmDialog;
    /**
     * File name handed to AndroidUtils.saveFrame when onFrame stores a captured frame.
     */
    public String screenshotName;
    /**
     * Latch for onFrame. 0 lets the next frame be saved and flips it to 1; while it is 1, frames
     * are ignored until resetFrameState sets it back to 0.
     */
    public int frameState;
    public LotteryDialog lotteryDialog;
    public SurfaceViewRenderer renderer;
    public CircleImageView avatarView;
    public AppCompatImageView lvIconView;
    public CircleImageView headwearView;
    public View captureView;
    public GameHeadView headView;
    public View otherPlayingLayout;
    public RefreshView nickView;
    public View myControlLayout;
    public RefreshView infoView;
    public View singleBetView; // 投注单倍
    public RefreshView leaveView;
    public View multiBetView;
    public RefreshView singleBetTitle;
    public View hintLayout;
    public RefreshView singleBetCoin;
    public View rankLayout;
    public RefreshView multiBetTitle;
    public View lvLayout;
    public RefreshView multiBetCoin;
    public MyTimeProgress timeProgress;
    public RefreshView rankNameView;
    public MyTimeTextView timeText;
    public RefreshView lvTipView;
    public FlyNumView flyNumView;
    public RefreshView recoveryNumView;
    public NofFrameLayout nofLayout;
    public RefreshView recoveryTipView;
    public VisitorLayout visitorLayout;
    public RefreshView nofTipView;
    public DateTextView dateView;
    public RefreshView cardTextView;
    public ExitGameLayout exitLayout;
    public RefreshView lotteryTipView;
    public GxGameLayout gxLayout;
    public RefreshView gifFirstText;
    public GamePlayerAvatarView avatarLayout;
    public RefreshView gifSecondText;
    public BuffConstraintLayout buffLayout;
    /**
     * Starts at -1. It is passed as a string to the feedback dialog and the room dialog.
     */
    public int seatIndex = -1;
    public PopupDialog popupDialog;
    /**
     * Read through the static isAutoBetEnabled from the GameAtView tick listener. While true,
     * ticks do not insert a coin. initView sets it to false.
     */
    public boolean autoBetEnabled = false;

    /**
     * Debounced seat request; requestSeat has an empty body in this class.
     */
    private void onSeatClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            requestSeat();
        }
    }

    /**
     * Only starts the countdown if it is not already visible, so repeated calls from updatePlayer
     * do not restart a running timer. The hold set by onTimeProgressStop is cleared first.
     */
    private void showTimeProgress() {
        if (timeProgress.getVisibility() != View.VISIBLE) {
            timeProgress.setHold(false);
            timeProgress.setVisibility(View.VISIBLE);
            timeProgress.start();
        }
    }

    private void onBackClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            onBackPressed();
        }
    }

    /**
     * A report dialog opens only when four checks pass: the click is not debounced, the user is
     * logged in, the user is not playing this seat, and the socket has a non-empty ownerId.
     */
    private void onReportClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            if (checkLogin()) {
                if (!isPlaying()) {
                    if (!TextUtils.isEmpty(GameRoomSocket.getInstance().ownerId)) {
                        new ReportDialog(this).showDialog();
                    }
                }
            }
        }
    }

    /**
     * Checks login before calling invite(true); invite has an empty body in this class.
     */
    private void onInviteClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            if (checkLogin()) {
                invite(true);
            }
        }
    }

    /**
     * Opens the rank dialog and loads it once login is confirmed.
     */
    private void onRankClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            if (checkLogin()) {
                new GameRankDialog(this, true, 999).loadRank();
            }
        }
    }

    /**
     * Order matters. Giving up the team (buildMonthCardRequest(0)) goes out while the team view still shows.
     * Auto-bet and the frame latch are reset before the leave request, so nothing fires after
     * leaving. Type 1 is an exit the user confirmed. Type 2 comes from the countdown ending.
     */
    private synchronized void leaveGame(int type) {
        if (teamView.getVisibility() == View.VISIBLE) {
            GameRoomSocket.getInstance().send(GameRequestBuilder.buildMonthCardRequest(0));
        }
        resetGameAt();
        resetFrameState();
        // requestLeave has an empty body here. The type given to leaveGame is passed through
        // unchanged.
        requestLeave(type);
    }

    /**
     * Confirming the win dialog asks to play again before closing it.
     */
    private void onScoreDialogConfirm(Dialog dialog) {
        requestPlay();
        dialog.dismiss();
    }

    /**
     * When isOpen fails (no network or the socket is down) the dialog stays open and isOpen shows
     * a toast. Otherwise it leaves with type 1.
     */
    private void onExitConfirm(Dialog dialog) {
        if (isOpen()) {
            leaveGame(1);
            dialog.dismiss();
        }
    }

    /**
     * Slides the layout up by five times its own height over 3000 ms. fillBefore true and
     * fillAfter false leave the view at its resting place once done. The end listener sets it to
     * GONE, which showRecovery requires before it will show another recovery.
     */
    private TranslateAnimation createRecoveryAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -5.0f);
        animation.setFillAfter(false);
        animation.setFillBefore(true);
        animation.setDuration(3000L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                View view = recoveryLayout;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        return animation;
    }

    /**
     * Destroys the three gift dialogs that exist; it is called only from onDestroy.
     */
    private void destroyGiftDialogs() {
        if (normalGiftDialog != null) {
            normalGiftDialog.onDestroy();
        }
        if (vipGiftDialog != null) {
            vipGiftDialog.onDestroy();
        }
        if (giftDialog != null) {
            giftDialog.onDestroy();
        }
    }

    /**
     * Dismisses only the gift dialogs that are showing. The full gift dialog has its stage reset
     * to 0 first, so the stage is already 0 when onGiftDismiss checks isStageReady.
     */
    private void dismissGiftDialogs() {
        if (normalGiftDialog != null && normalGiftDialog.isShowing()) {
            normalGiftDialog.dismiss();
        }
        if (vipGiftDialog != null && vipGiftDialog.isShowing()) {
            vipGiftDialog.dismiss();
        }
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.setStage(0);
            giftDialog.dismiss();
        }
    }

    /**
     * Clears all three selected flags and hides the three views with INVISIBLE. Because nothing is
     * selected, the first switchControlPanel call for any state gets past its early-return check.
     */
    private void resetControlState() {
        myControlLayout.setSelected(false);
        otherPlayingLayout.setSelected(false);
        startView.setSelected(false);
        otherPlayingLayout.setVisibility(View.INVISIBLE);
        startView.setVisibility(View.INVISIBLE);
        myControlLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The banner starts GONE and appears only when updateBanner receives a non-empty list. The
     * indicator argument 8 is the value of View.GONE.
     */
    private void initBanner() {
        bannerPager = findViewById(R.id.x6);
        bannerPager.setAdapter(new BannerGameGiftKAdapter());
        bannerPager.setIndicatorVisibility(8);
        bannerPager.setPageStyle(4);
        bannerPager.setScrollDuration(800);
        bannerPager.setAutoPlay(true);
        bannerPager.setVisibility(View.GONE);
        bannerPager.setOnPageClickListener(this::onBannerClick);
    }

    /**
     * Dismissing the lottery dialog calls showLottery(false), which has an empty body in this
     * class.
     */
    private void onLotteryDismiss(DialogInterface dialog) {
        showLottery(false);
    }

    /**
     * Starts playback into renderer with the current liveSound setting, reports through
     * onWebRtcResult, and only then hands this activity to VideoWebRtc.
     */
    private void startWebRtc() {
        VideoWebRtc.getInstance().play(App.getAppConfig().liveSound, renderer, this::onWebRtcResult);
        VideoWebRtc.getInstance().setActivity(this);
    }

    /**
     * Removes the listener before adding it so the activity is never registered twice. If removal
     * throws, the exception is printed and registration still goes ahead. A scale of 1.0f asks for
     * full-size frames.
     */
    private void startFrameCapture() {
        try {
            renderer.removeFrameListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        renderer.addFrameListener(this, 1.0f);
    }

    private void onNofTipClick(View view) {
        nofTipView.setVisibility(View.GONE);
    }

    /**
     * The popup dialog is built in initView, so it is null only before that runs.
     */
    private void onPopupClick(View view) {
        PopupDialog popupDialog = this.popupDialog;
        if (popupDialog != null) {
            popupDialog.showDialog();
        }
    }

    private void onLotteryClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            showLottery(true);
        }
    }

    /**
     * Runs when the team countdown ends. While the user is playing, the team strip is hidden and
     * the continue-or-give-up dialog is shown.
     */
    private void onTeamTimerStop() {
        if (isPlaying()) {
            teamView.setVisibility(View.GONE);
            getTeamDialog().showDialog();
        }
    }

    /**
     * Called on the UI thread, posted from onFrame.
     */
    private void stopFrameCapture() {
        renderer.removeFrameListener(this);
    }

    // 1: 自己在玩  2: 他人在玩  其他: 空闲
    private void switchControlPanel(int state) {
        // Each branch returns at once if its layout is already selected, so repeated updatePlayer
        // calls in the same state do not stop a running auto-bet. Otherwise the branch selects one
        // layout, hides the other two with GONE and stops auto-bet through resetGameAt.
        if (state == 1) {
            if (myControlLayout.isSelected()) {
                return;
            }
            myControlLayout.setSelected(true);
            otherPlayingLayout.setSelected(false);
            startView.setSelected(false);
            otherPlayingLayout.setVisibility(View.GONE);
            startView.setVisibility(View.GONE);
            myControlLayout.setVisibility(View.VISIBLE);
            resetGameAt();
        } else if (state == 2) {
            if (otherPlayingLayout.isSelected()) {
                return;
            }
            myControlLayout.setSelected(false);
            otherPlayingLayout.setSelected(true);
            startView.setSelected(false);
            otherPlayingLayout.setVisibility(View.VISIBLE);
            startView.setVisibility(View.GONE);
            myControlLayout.setVisibility(View.GONE);
            resetGameAt();
        } else {
            if (startView.isSelected()) {
                return;
            }
            myControlLayout.setSelected(false);
            otherPlayingLayout.setSelected(false);
            startView.setSelected(true);
            otherPlayingLayout.setVisibility(View.GONE);
            startView.setVisibility(View.VISIBLE);
            myControlLayout.setVisibility(View.GONE);
            resetGameAt();
        }
    }

    private void onAdminClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            if (isOpen()) {
                new AdminDialog(this).showDialog();
            }
        }
    }

    // 分数增加时飘出增量
    private void updateScore(String score) {
        // Empty input changes nothing: the display and lastScore stay as they were.
        if (TextUtils.isEmpty(score)) return;

        scoreView.setContent(String.format(getString(R.string.e5), score));
        boolean isGaming = isPlaying();
        String zero = "0";

        // While the user is not playing, a blank or "0" baseline just stores the new score without
        // showing a rise, so the first value seen becomes the baseline.
        if (!isGaming && (TextUtils.isEmpty(lastScore) || TextUtils.equals("0", lastScore))) {
            lastScore = score;
            return;
        }

        // Example: lastScore "120" and score "150" gives greaterThan true and a difference of 30.
        // flyNumView shows "+30", and the win sound plays if the user is playing. A lower or equal
        // score, or "0", only stores the new value. updatePlayer passes "0" for this reason: both
        // paths leave lastScore at "0".
        if (!TextUtils.equals("0", score) && DecimalUtils.greaterThan(score, TextUtils.isEmpty(lastScore) ? "0" : lastScore)) {
            String changedScore = DecimalUtils.subtract(score, !TextUtils.isEmpty(lastScore) ? lastScore : zero, 0);
            lastScore = score;
            flyNumView.showNum("+" + changedScore);
            if (isPlaying()) {
                playWinSound();
            }
        } else {
            lastScore = score;
        }
    }

    private void onTaskClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            if (checkLogin()) {
                new TaskDialog(this, true).showDialog();
            }
        }
    }

    private void onExitClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            if (isOpen()) {
                showExitDialog();
            }
        }
    }

    /**
     * Settings open only while the user holds the seat. onSettingResult applies the three
     * switches.
     */
    private void onSettingClick(View view) {
        if (isPlaying() && !AndroidUtils.isFastClick()) {
            new GameSettingDialog(this, true).allShow(this::onSettingResult);
        }
    }

    /**
     * Opens the help page at ApiConfig.WEB_URL with "2" appended.
     */
    private void onHelpClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            new WebDialog(this).loadUrl(ApiConfig.WEB_URL + "2");
        }
    }

    /**
     * Must run after initView has bound every view and created taskAdapter, because every line
     * here dereferences them directly. initView calls it last.
     */
    private void initListeners() {
        findViewById(R.id.p8).setOnClickListener(this::onBackClick);
        avatarView.setOnClickListener(this::onReportClick);
        findViewById(R.id.Fg).setOnClickListener(this::onInviteClick);
        findViewById(R.id.Eg).setOnClickListener(this::onRankClick);
        adminView.setOnClickListener(this::onAdminClick);
        taskView.setOnClickListener(this::onTaskClick);
        leaveView.setOnClickListener(this::onExitClick);
        feedbackView.setOnClickListener(this::onFeedbackClick);
        settingView.setOnClickListener(this::onSettingClick);
        helpView.setOnClickListener(this::onHelpClick);
        coinView.setOnClickListener(this::onCoinClick);
        startView.setOnClickListener(this::onStartClick);
        recordButton.setOnClickListener(this::onRecordClick);
        singleBetView.setOnClickListener(this::onSingleBetClick);
        multiBetView.setOnClickListener(this::onMultiBetClick);
        gameAtView.setOnClickListener(this::onGameAtClick);
        // Each GameAtView tick inserts one coin unless autoBetEnabled is true. When the run
        // finishes, auto-bet is reset to its stopped title.
        gameAtView.setOnGameAtListener(new GameAtView.GameAtListener() {
            @Override
            public void onStart(int second) {
            }

            @Override
            public void onFinish(int second) {
                resetGameAt();
            }

            @Override
            public void onTick() {
                if (!isAutoBetEnabled(TbjPlayerOnlineBaseActivity.this)) {
                    insertCoin(1);
                }
            }
        });
        // When the seat-time text finishes, onTimeTextStop enables the bet buttons.
        timeText.setStopTimerListener(this::onTimeTextStop);
        findViewById(R.id.Mm).setOnClickListener(this::onSeatClick);
        taskAdapter.headerContainer.setOnClickListener(this::onClaimAllClick);
        taskAdapter.setOnItemClickListener(this::onTaskItemClick);
    }

    /**
     * Type 0 makes showDepositDialog reset and reload the deposit dialog.
     */
    private void onCoinClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            showDepositDialog(0);
        }
    }

    /**
     * The bet buttons are disabled before the play request. onTimeTextStop enables them again once
     * the seat countdown ends.
     */
    private void onStartClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            playClickSound();
            setBetEnabled(false);
            requestPlay();
        }
    }

    /**
     * Does nothing for a blank score or while the activity is finishing. The score is parsed with
     * 0 as default, so "12.5" opens the win dialog, while "0", "-3" or unparsable text opens the
     * lose dialog. Each dialog is built once, and its confirm button calls requestPlay again.
     */
    private synchronized void showResultDialog(DeviceUserBaseBean data) {
        if (!TextUtils.isEmpty(data.score) && !isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (DecimalUtils.parseDouble(data.score, 0) > 0.0) {
                if (scoreDialog == null) {
                    scoreDialog = new ScoreDialog(this, false, Dialog::dismiss, this::onScoreDialogConfirm);
                }
                if (!scoreDialog.isShowing()) {
                    scoreDialog.showScore(data.score);
                }
            } else {
                if (loseDialog == null) {
                    loseDialog = new LoseDialog(this, false, Dialog::dismiss, this::onLoseDialogConfirm);
                }
                if (!loseDialog.isShowing()) {
                    loseDialog.showDialog();
                }
            }
        }
    }

    /**
     * Static accessor the anonymous GameAtView listener uses to read autoBetEnabled on this
     * activity.
     */
    public static boolean isAutoBetEnabled(TbjPlayerOnlineBaseActivity activity) {
        return activity.autoBetEnabled;
    }

    private void onRecordClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            playClickSound();
            showRecord();
        }
    }

    /**
     * Compresses the saved frame with Luban, using a size threshold of 200. If compression fails,
     * the original file at path is uploaded instead, so either outcome reaches uploadScreenshot.
     */
    private void compressImage(final String path) {
        top.zibin.luban.Luban.with(this).ignoreBy(200).load(path)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        uploadScreenshot(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadScreenshot(new File(path));
                    }

                    @Override
                    public void onStart() {

                    }
                })
                .launch();
    }

    /**
     * Inserts ten coins and locks the multi button for 3000 ms with the disabled background and
     * colours; restoreMultiBet undoes this. The click is refused while auto-bet runs, or while the
     * single button is disabled, which setBetEnabled does to all three bet controls together.
     */
    private void onMultiBetClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            playClickSound();
            if (gameAtView.isAuto()) {
                showToast("请先取消自动投币");
            } else if (!singleBetView.isEnabled()) {
                showToast("投币正在进行中，请稍后");
            } else {
                multiBetView.setEnabled(false);
                multiBetView.setBackgroundResource(R.drawable.J4);
                multiBetTitle.setTextColor(getColorValue(R.color.v0));
                multiBetCoin.setTextColor(getColorValue(R.color.v0));
                insertCoin(10);
                multiBetView.postDelayed(this::restoreMultiBet, 3000L);
            }
        }
    }

    /**
     * Starts only when the text is hidden and not selected. onTimeTextStop selects it, and only
     * initView clears that flag in this class, so the countdown runs once per activity.
     */
    private void startTimeText() {
        if (!timeText.isSelected() && timeText.getVisibility() == View.GONE) {
            timeText.setVisibility(View.VISIBLE);
            timeText.start();
        }
    }

    public void pauseExitLayout() {
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.pause();
        }
    }

    /**
     * Ends the seat countdown: the bet buttons are enabled, the text is marked selected so
     * startTimeText will not restart it, and a toast confirms the seat if the user is playing.
     */
    public final void onTimeTextStop() {
        setBetEnabled(true);
        setTimeTextSelected(true);
        timeText.setVisibility(View.GONE);
        if (isPlaying()) {
            showToast("上机成功");
        }
    }

    /**
     * ret 1 is a successful entry. Live audio stops so the start sound plays, the score baseline
     * resets to "0", then the player and coins update. Audio resumes after 1000 ms if liveSound is
     * on. The team strip is set only when sysTime and teamEndTime are both nonzero. 1001 calls
     * onEnterRefused, 1002 and 1003 show toasts, 1004 only refreshes the player, and any other
     * code is ignored. Null data is ignored.
     */
    public void handleEnterResult(DeviceUserBaseBean data, int seat) {
        if (data == null) {
            return;
        }
        int ret = data.ret;
        if (ret == 1) {
            stopLiveAudio();
            playStartSound();
            updateScore("0");
            updatePlayer(data, seat);
            updateCoins(data.totalScore, data.coin);
            if (App.getAppConfig().liveSound) {
                playingLayout.postDelayed(this::resumeLiveAudio, 1000L);
            }
            if (data.sysTime != 0L && data.teamEndTime != 0L) {
                teamView.setTeam(data);
            }
            onSeated(false);
        } else if (ret == 1001) {
            onEnterRefused();
        } else if (ret == 1002) {
            showToast(getString(R.string.j4));
        } else if (ret == 1003) {
            showToast(getString(R.string.W3));
        } else if (ret == 1004) {
            updatePlayer(data, seat);
        }
    }

    /**
     * Starts the exit countdown only if it is hidden, so repeated calls do not restart it. A
     * nonzero cardId shows the card tip on every call.
     */
    public void showExitLayout(int cardId) {
        if (exitLayout.getVisibility() == View.GONE) {
            exitLayout.setVisibility(View.VISIBLE);
            exitLayout.start();
        }
        if (cardId != 0) {
            exitLayout.showCardTip();
        }
    }

    public void hideExitLayout() {
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.setVisibility(View.GONE);
            exitLayout.stop();
        }
    }

    /**
     * Claims the next task type from the adapter; zero or negative means there is nothing to
     * claim.
     */
    public final void onClaimAllClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            int taskType = taskAdapter.getNextTaskType();
            if (taskType > 0) {
                claimTask(taskType);
            }
        }
    }

    /**
     * Type 0 restores the idle title and stops auto-bet; the coin arguments are ignored on that
     * path.
     */
    public void resetGameAt() {
        updateGameAt(0, 0, 0);
    }

    /**
     * When the exit countdown ends, the activity finishes only if all three hold: the user is not
     * playing, is not an admin, and isNotReviewUser is true. Otherwise the layout is just hidden.
     */
    public void onExitTimerStop() {
        hideExitLayout();
        if (!isPlaying() && !App.getAppConfig().isAdmin && App.getAppConfig().isNotReviewUser()) {
            finish();
        }
    }

    /**
     * Claims only when taskFlag is false and coin has reached coinTask. Example: coin 50 with
     * coinTask 50 claims; coin 49 does nothing.
     */
    public final void onTaskItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!AndroidUtils.isFastClick()) {
            TBJTaskBean taskBean = taskAdapter.getItem(position);
            if (taskBean != null && !taskBean.taskFlag && taskBean.coin >= taskBean.coinTask) {
                claimTask(taskBean.taskType);
            }
        }
    }

    /**
     * Called from onPause. It stops auto-bet only when it is running on the user's own control
     * panel.
     */
    public void stopAutoBetOnPause() {
        if (gameAtView.isAuto() && myControlLayout.isSelected()) {
            resetGameAt();
        }
    }

    @Override
    public void initView() {
        // Binding order matters: headView must exist before initCard, and every view before
        // resetControlState and initListeners.
        ActivityUtils.setFullScreen(this);
        ActivityUtils.setStatusBarPadding(this, findViewById(R.id.ic));
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The invite popup (被邀请) listens for the invite socket's invites from here until onDestroy.
        popupDialog = new PopupDialog(this, R.style.E, false, false, GameRoomSocket.getInstance().getGameType(), null);
        renderer = findViewById(R.id.eh);
        captureView = findViewById(R.id.l6);
        ImageLoader.loadRes((ImageView) findViewById(R.id.Y8), R.drawable.L4);
        ImageLoader.loadRes((ImageView) findViewById(R.id.X8), R.drawable.L4);
        dateView = findViewById(R.id.Lj);
        avatarView = findViewById(R.id.V1);
        headwearView = findViewById(R.id.b2);
        nickView = findViewById(R.id.fl);
        infoView = findViewById(R.id.ml);
        leaveView = findViewById(R.id.Zj);
        leaveView.setVisibility(View.INVISIBLE);
        gifView = findViewById(R.id.Se);
        gifFirstText = findViewById(R.id.Te);
        gifSecondText = findViewById(R.id.Ue);
        gifThirdText = findViewById(R.id.Ve);
        gifFourthText = findViewById(R.id.We);
        gifFifthText = findViewById(R.id.Xe);
        gifSixthText = findViewById(R.id.Ye);
        gifSeventhText = findViewById(R.id.Qe);
        gifEighthText = findViewById(R.id.Re);
        avatarLayout = findViewById(R.id.P6);
        avatarLayout.setVisibility(View.INVISIBLE);
        feedbackView = findViewById(R.id.t9);
        settingView = findViewById(R.id.w9);
        helpView = findViewById(R.id.F9);
        coinView = findViewById(R.id.pj);
        totalScoreView = findViewById(R.id.sm);
        playingLayout = findViewById(R.id.xb);
        scoreView = findViewById(R.id.Ij);
        playingLayout.setVisibility(View.INVISIBLE);
        // Safe this early: leaveView is INVISIBLE, so the user is not playing, and lastScore is
        // null, so updateScore returns before it would touch flyNumView, which is bound later.
        updateScore("0");
        headView = findViewById(R.id.e2);
        visitorLayout = findViewById(R.id.yo);
        flyNumView = findViewById(R.id.T5);
        nofLayout = findViewById(R.id.Ed);
        nofLayout.setBaseActivity(this);
        nofTipView = findViewById(R.id.Fd);
        nofTipView.setVisibility(View.GONE);
        nofTipView.setOnClickListener(this::onNofTipClick);
        adminView = findViewById(R.id.a8);
        // The admin button shows only for admins or managers. Other users get INVISIBLE, so the
        // layout keeps its space.
        adminView.setVisibility(!App.getAppConfig().isAdmin && !App.getAppConfig().isManager() ? View.INVISIBLE : View.VISIBLE);
        popupTipView = findViewById(R.id.Sh);
        popupTipView.setVisibility(View.GONE);
        View popupButton = findViewById(R.id.Rh);
        popupButton.setOnClickListener(this::onPopupClick);
        taskView = findViewById(R.id.Lm);
        // The task button and popup button follow the game-enabled flag for index 0.
        if (App.getAppConfig().isGameEnabled(0)) {
            taskView.setVisibility(View.VISIBLE);
            popupButton.setVisibility(View.VISIBLE);
        } else {
            taskView.setVisibility(View.INVISIBLE);
            popupButton.setVisibility(View.GONE);
        }
        timeProgress = findViewById(R.id.Nc);
        timeProgress.setVisibility(View.INVISIBLE);
        // When the seat countdown ends, onTimeProgressStop decides whether to leave or hold.
        timeProgress.setStopTimerListener(this::onTimeProgressStop);
        otherPlayingLayout = findViewById(R.id.K0);
        doubleView = findViewById(R.id.Dl);
        startView = findViewById(R.id.Fl);
        myControlLayout = findViewById(R.id.I0);
        singleBetView = findViewById(R.id.C0);
        singleBetTitle = findViewById(R.id.D0);
        singleBetCoin = findViewById(R.id.B0);
        multiBetView = findViewById(R.id.F0);
        multiBetTitle = findViewById(R.id.G0);
        multiBetCoin = findViewById(R.id.E0);
        gameAtView = findViewById(R.id.H0);
        setAutoBetEnabled(false);
        recordButton = findViewById(R.id.A0);
        hintLayout = findViewById(R.id.ho);
        hintLayout.setVisibility(View.INVISIBLE);
        rankLayout = findViewById(R.id.Ib);
        rankIconView = findViewById(R.id.c9);
        rankNameView = findViewById(R.id.Ok);
        rankLayout.setVisibility(View.GONE);
        lvLayout = findViewById(R.id.Eb);
        lvIconView = findViewById(R.id.L8);
        lvTipView = findViewById(R.id.tk);
        lvLayout.setVisibility(View.GONE);
        exitLayout = findViewById(R.id.F5);
        exitLayout.setVisibility(View.GONE);
        exitLayout.setStopTimerListener(this::onExitTimerStop);
        recoveryLayout = findViewById(R.id.Bg);
        recoveryTipView = findViewById(R.id.Hg);
        recoveryNumView = findViewById(R.id.Dg);
        recoveryLayout.setVisibility(View.GONE);
        bulbIconView = findViewById(R.id.Gg);
        ImageLoader.loadRes(bulbIconView, R.drawable.ie);
        timeText = findViewById(R.id.zm);
        timeText.setVisibility(View.GONE);
        // The time text starts unselected and the bet controls disabled. onTimeTextStop flips both
        // after the seat countdown.
        setTimeTextSelected(false);
        setBetEnabled(false);
        gxLayout = findViewById(R.id.b7);
        gxLayout.setVisibility(View.GONE);
        RecyclerView taskRecyclerView = findViewById(R.id.wg);
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new TbTaskAdapter();
        taskRecyclerView.setAdapter(taskAdapter);
        taskAdapter.onAttachedToRecyclerView(taskRecyclerView);
        taskAdapter.initHeaderView(this);
        taskRecyclerView.setVisibility(View.GONE);
        buffLayout = findViewById(R.id.n1);
        buffLayout.setVisibility(View.INVISIBLE);
        lotteryTipView = findViewById(R.id.Hc);
        lotteryTipView.setVisibility(View.GONE);
        findViewById(R.id.Gc).setOnClickListener(this::onLotteryClick);
        teamView = findViewById(R.id.Xh);
        teamView.setVisibility(View.GONE);
        teamView.setStopTimerListener(this::onTeamTimerStop);
        initBanner();
        initCard();
        // When isNotReviewUser is false, the total score and coin counters are hidden.
        if (!App.getAppConfig().isNotReviewUser()) {
            totalScoreView.setVisibility(View.GONE);
            coinView.setVisibility(View.GONE);
        }
        // Puts all three control panels into the unselected, hidden state that switchControlPanel
        // expects.
        resetControlState();
        initListeners();
    }

    /**
     * Called when the deposit dialog is dismissed; its body is empty in this class.
     */
    public void onDepositClosed() {

    }

    /**
     * There is no null check here, so data must be non-null. On ret 1 the coins always update. The
     * player and result dialog update only when data.mac is blank or equals the socket's mac;
     * otherwise a toast is shown. On 1004 only the player is refreshed.
     */
    public void handlePlayResult(DeviceUserBaseBean data, int seat) {
        int ret = data.ret;
        if (ret == 1) {
            totalScoreView.setContent(data.totalScore);
            coinView.setContent(data.coin);
            if (TextUtils.isEmpty(data.mac) || TextUtils.equals(data.mac, GameRoomSocket.getInstance().getMac())) {
                updatePlayer(data, seat);
                showResultDialog(data);
                dismissSeatDialogs();
            } else {
                showToast(getString(R.string.c4));
            }
        } else if (ret == 1004) {
            updatePlayer(data, seat);
        }
    }

    /**
     * Created on first use and kept for onPause and onDestroy to dismiss and destroy.
     */
    public ShareDialog getShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        return shareDialog;
    }

    /**
     * Only acts when the countdown is visible, clearing the hold before stopping it.
     */
    public void hideTimeProgress() {
        if (timeProgress.getVisibility() == View.VISIBLE) {
            timeProgress.setHold(false);
            timeProgress.setVisibility(View.INVISIBLE);
            timeProgress.stop();
        }
    }

    public void onCardClick(boolean isAll) {
    }

    /**
     * Leaves with type 2 only when all of these hold: the countdown is visible, the network and
     * socket are up, no loading dialog is showing, and panelMode is not 1. Every other case holds
     * the countdown instead. The team dialog's confirm button also calls this after giving up the
     * team.
     */
    public void onTimeProgressStop() {
        if (teamDialog != null && teamDialog.isShowing()) {
            teamDialog.dismiss();
        }
        if (timeProgress.getVisibility() == View.VISIBLE && AndroidUtils.isNetworkConnected() && GameRoomSocket.getInstance().isConnected()) {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                if (panelMode == 1) {
                    timeProgress.setHold(true);
                    return;
                }
                timeProgress.stop();
                timeProgress.setVisibility(View.INVISIBLE);
                leaveGame(2);
                return;
            }
        }
        timeProgress.setHold(true);
    }

    public void resetFrameState() {
        frameState = 0;
    }

    public void onSeated(boolean isUp) {

    }

    /**
     * Synchronized so only one lottery dialog is built. Its dismiss listener routes to
     * showLottery(false).
     */
    public synchronized LotteryDialog getLotteryDialog() {
        if (lotteryDialog == null) {
            lotteryDialog = new LotteryDialog(this);
            lotteryDialog.setOnDismissListener(this::onLotteryDismiss);
        }
        return lotteryDialog;
    }

    public final void onLoseDialogConfirm(Dialog dialog) {
        requestPlay();
        dialog.dismiss();
    }

    public void showLottery(boolean isEnter) {
    }

    /**
     * Confirming the input dialog starts auto-bet with the given last coin and coin value, but
     * only while the user holds the seat.
     */
    public final void onInputConfirm(int lastCoin, int coinValue) {
        if (isPlaying()) {
            updateGameAt(1, lastCoin, coinValue);
        }
    }

    public NewUserGiftDialog getNormalGiftDialog() {
        if (normalGiftDialog == null) {
            normalGiftDialog = new NewUserGiftDialog(this, true);
        }
        return normalGiftDialog;
    }

    public MorningGiftDialog getVipGiftDialog() {
        if (vipGiftDialog == null) {
            vipGiftDialog = new MorningGiftDialog(this, true);
        }
        return vipGiftDialog;
    }

    /**
     * Cancelling the exit dialog restarts the seat countdown only if it was hidden; a visible one
     * keeps running.
     */
    public final void onExitCancel(Dialog dialog) {
        showTimeProgress();
        dialog.dismiss();
    }

    public GiftDialog getGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new GiftDialog(this, true);
            // Closing the gift dialog may open the deposit dialog, depending on its stage.
            giftDialog.setOnDismissListener(this::onGiftDismiss);
        }
        return giftDialog;
    }

    /**
     * Type 1 makes showDepositDialog open the deposit dialog on its second tab.
     */
    public final void onBuyCard() {
        showDepositDialog(1);
    }

    public void onEnterRefused() {
    }

    /**
     * Posted 1000 ms after entering a seat. It skips audio if the app went to the background
     * meanwhile.
     */
    public final void resumeLiveAudio() {
        if (!isInBackground()) {
            startLiveAudio();
        }
    }

    public void startAutoBet() {

    }

    public void claimTask(int taskType) {

    }

    /**
     * voice sets effectSound, cover sets clickSound and open sets liveSound. Audio is touched only
     * when liveSound changes: on to off stops it, off to on starts it. On to on and off to off
     * make no audio call.
     */
    public void applySettings(boolean open, boolean voice, boolean cover) {
        App.getAppConfig().effectSound = voice;
        App.getAppConfig().clickSound = cover;
        if (App.getAppConfig().liveSound) {
            App.getAppConfig().liveSound = open;
            if (!open) {
                stopLiveAudio();
            }
        } else {
            App.getAppConfig().liveSound = open;
            if (open) {
                startLiveAudio();
            }
        }
    }

    public void requestSeat() {
    }

    public void showRecord() {

    }

    /**
     * Cancel sends the request with argument 1, sets the countdown maximum to 90 and holds it.
     * Confirm sends the request with argument 0 and runs onTimeProgressStop, which can leave the
     * seat with type 2.
     */
    public TeamContinueGiveupDialog getTeamDialog() {
        if (teamDialog == null) {
            teamDialog = new TeamContinueGiveupDialog(this, new TeamContinueGiveupDialog.Listener() {
                @Override
                public void onCancel() {
                    GameRoomSocket.getInstance().send(GameRequestBuilder.buildMonthCardRequest(1));
                    timeProgress.setMax(90);
                    timeProgress.setHold(true);
                }

                @Override
                public void onConfirm() {
                    showToast("组队时间已截止，正在为您下机...");
                    GameRoomSocket.getInstance().send(GameRequestBuilder.buildMonthCardRequest(0));
                    onTimeProgressStop();
                }
            });
        }
        return teamDialog;
    }

    public synchronized void requestLeave(int flag) {
    }

    public void invite(boolean isMail) {

    }

    public synchronized void requestPlay() {
    }

    public void insertCoin(int multiple) {
    }

    public void uploadScreenshot(File file) {

    }

    /**
     * When resuming, an existing GifDrawable is restarted, and any other drawable, or none, causes
     * the GIF resource to be loaded. When pausing, only a GifDrawable is stopped. Exceptions are
     * printed and ignored.
     */
    public void toggleGif(boolean resume) {
        try {
            if (resume) {
                if (gifView.getDrawable() != null && gifView.getDrawable() instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) gifView.getDrawable();
                    if (gifDrawable != null) {
                        gifDrawable.start();
                    }
                } else {
                    ImageLoader.loadGif(gifView, R.drawable.Y4);
                }
            } else {
                if (gifView.getDrawable() != null && gifView.getDrawable() instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) gifView.getDrawable();
                    if (gifDrawable != null) {
                        gifDrawable.stop();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onWebRtcResult(String result) {
    }

    /**
     * With a conference room name the session starts at once using the server details from data.
     * Otherwise VideoWebRtc starts 100 ms later through renderer's post queue.
     */
    public void initVideo(DeviceLitBean data) {
        if (useSfu()) {
            owt.conference.ConferenceSession.getInstance().start(renderer, App.getAppConfig().liveSound, data.mSfuIp, data.mSfuName, data.mSfuPwd, data.mSfuTokenUrl, sfuRoomName);
        } else {
            renderer.postDelayed(this::startWebRtc, 100L);
        }
    }

    /**
     * Does nothing when liveSound is off or audio was already started since the last
     * stopLiveAudio.
     */
    public void startLiveAudio() {
        if (App.getAppConfig().liveSound && !sessionStarted) {
            sessionStarted = true;
            if (useSfu()) {
                owt.conference.ConferenceSession.getInstance().setAudioEnabled(true);
            } else {
                VideoWebRtc.getInstance().setAudioEnabled(true);
            }
        }
    }

    /**
     * Visibility of leaveView is the playing flag for this class. updatePlayer makes it VISIBLE
     * only when the seat's userId equals the current user's id.
     */
    public boolean isPlaying() {
        return leaveView.getVisibility() == View.VISIBLE;
    }

    /**
     * Always disables audio on the active path and clears the latch, whatever the liveSound
     * setting.
     */
    public void stopLiveAudio() {
        sessionStarted = false;
        if (useSfu()) {
            owt.conference.ConferenceSession.getInstance().setAudioEnabled(false);
        } else {
            VideoWebRtc.getInstance().setAudioEnabled(false);
        }
    }

    public boolean useSfu() {
        return !TextUtils.isEmpty(sfuRoomName);
    }

    /**
     * Each of the three sound methods checks its own setting and skips silently if soundPlayer is
     * null.
     */
    public void playClickSound() {
        if (App.getAppConfig().clickSound) {
            if (soundPlayer != null) {
                soundPlayer.playFirst();
            }
        }
    }

    public final void onDepositDismiss(DialogInterface dialog) {
        onDepositClosed();
    }

    public void playWinSound() {
        if (App.getAppConfig().effectSound) {
            if (soundPlayer != null) {
                soundPlayer.playSecond();
            }
        }
    }

    public void playStartSound() {
        if (App.getAppConfig().effectSound) {
            if (soundPlayer != null) {
                soundPlayer.playThird();
            }
        }
    }

    /**
     * Opens the deposit dialog after the full gift dialog closes with its stage ready.
     * dismissGiftDialogs resets the stage first, so closing it on pause does not trigger this.
     */
    public final void onGiftDismiss(DialogInterface dialog) {
        if (giftDialog.isStageReady()) {
            showDepositDialog(0);
        }
    }

    /**
     * Runs when updatePlayer finds the seat empty. A zero pendingAction means no play was
     * deferred.
     */
    public void resumePendingPlay() {
        if (pendingAction == 0) {
            return;
        }
        pendingAction = 0;
        requestPlay();
    }

    /**
     * Positions past the end of the banner data are ignored. chargeFlag 0 uses the normal gift
     * dialog, 1 the VIP one and 2 the full gift dialog; any other value does nothing.
     */
    public final void onBannerClick(View view, int position) {
        if (bannerPager.getData().size() > position) {
            GiftNewUserBean giftDepositLiveBean = (GiftNewUserBean) bannerPager.getData().get(position);
            if (!AndroidUtils.isFastClick() && giftDepositLiveBean != null) {
                int type = giftDepositLiveBean.chargeFlag;
                if (type == 0) {
                    getNormalGiftDialog().bindGift(giftDepositLiveBean);
                } else if (type == 1) {
                    getVipGiftDialog().bindGift(giftDepositLiveBean);
                } else if (type == 2) {
                    getGiftDialog().showGift(giftDepositLiveBean);
                }
            }
        }
    }

    public void clearPendingAction() {
        if (pendingAction != 0) {
            pendingAction = 0;
        }
    }

    public void setAutoBetEnabled(boolean enable) {
        this.autoBetEnabled = enable;
    }

    /**
     * Type 0 stops auto-bet and shows the idle title. Any other type shows the running title and
     * starts auto-bet with lastCoin and coinValue.
     */
    public void updateGameAt(int type, int lastCoin, int coinValue) {
        if (type == 0) {
            gameAtView.setTitle(getString(R.string.w5));
            gameAtView.stop();
        } else {
            gameAtView.setTitle(getString(R.string.d0));
            gameAtView.start(lastCoin, coinValue);
        }
    }

    /**
     * Enables or disables auto-bet, single and multi together. The bet click handlers read the
     * other button's enabled state as a sign that a bet is in progress.
     */
    public void setBetEnabled(boolean enable) {
        gameAtView.setEnabled(enable);
        singleBetView.setEnabled(enable);
        multiBetView.setEnabled(enable);
    }

    /**
     * Checks the network before the socket, and each failure shows its own toast and returns
     * false.
     */
    public boolean isOpen() {
        if (!AndroidUtils.isNetworkConnected()) {
            showToast(getString(R.string.M8));
            return false;
        }
        if (!GameRoomSocket.getInstance().isConnected()) {
            showToast(getString(R.string.i3));
            return false;
        }
        return true;
    }

    public void setTimeTextSelected(boolean enable) {
        timeText.setSelected(enable);
    }

    public final void onLookClick(View view) {
        if (!AndroidUtils.isFastClick() && isPlaying()) {
            onCardClick(true);
        }
    }

    /**
     * Needs headView to be bound already. The look flag opens the card view only while the user is
     * playing.
     */
    public void initCard() {
        View lookFlag = findViewById(R.id.x1);
        cardTextView = findViewById(R.id.u1);
        cardLayout = findViewById(R.id.B1);
        headView.setCardView(cardLayout);
        lookFlag.setOnClickListener(this::onLookClick);
    }

    /**
     * Reads only play slot 0 of data. If it is empty, the seat is cleared: idle panel, exit
     * countdown with no card tip, score reset, pending play resumed. If it is the current user,
     * leaveView becomes visible and the timers start. If it is someone else, the other-player
     * panel shows, with the card tip when cardIdOther is nonzero, and pending play is dropped.
     */
    public void updatePlayer(DeviceUserBaseBean data, int seat) {
        visitorLayout.setRoomInfo(data.mRoomInfo);
        DeviceUserBean playBean = data.getPlayBean(0);
        if (playBean == null) {
            GameRoomSocket.getInstance().setPlayer(null, null, null);
            rankLayout.setVisibility(View.GONE);
            lvLayout.setVisibility(View.GONE);
            leaveView.setVisibility(View.INVISIBLE);
            nickView.setContent(getString(R.string.P5));
            avatarView.setImageResource(R.drawable.v2);
            headwearView.setVisibility(View.INVISIBLE);
            resetGameAt();
            switchControlPanel(0);
            playingLayout.setVisibility(View.INVISIBLE);
            if (teamView.getVisibility() == View.VISIBLE) {
                teamView.setVisibility(View.GONE);
                teamView.stopTimer();
            }
            headView.setCardId(0);
            showExitLayout(0);
            updateScore("0");
            hideTimeProgress();
            resumePendingPlay();
            setPlayingState(0);
        } else {
            GameRoomSocket.getInstance().setPlayer(playBean.userId, playBean.userNick, playBean.userImage);
            // When isNotReviewUser is false the nickname is masked as "***".
            nickView.setContent(App.getAppConfig().isNotReviewUser() ? playBean.userNick : "***");
            ImageLoader.load(avatarView, playBean.userImage, R.drawable.hg, R.drawable.hg);
            if (playBean.mHeadWear == 0) {
                headwearView.setVisibility(View.INVISIBLE);
            } else {
                headwearView.setVisibility(View.VISIBLE);
                ImageLoader.loadRes(headwearView, playBean.mHeadWear);
            }
            // The rank badge shows only to admin viewers, and only when rankName is non-empty.
            if (!TextUtils.isEmpty(playBean.rankName) && App.getAppConfig().isAdmin) {
                rankLayout.setVisibility(View.VISIBLE);
                rankNameView.setContent(playBean.rankName);
                ImageLoader.load(rankIconView, playBean.rankUrl, R.drawable.Tg, R.drawable.Tg);
            } else {
                rankLayout.setVisibility(View.GONE);
            }
            if (playBean.mLvIcon == 0) {
                lvLayout.setVisibility(View.GONE);
            } else {
                lvLayout.setVisibility(View.VISIBLE);
                lvTipView.setContent(playBean.mLvTip);
                ImageLoader.loadRes(lvIconView, playBean.mLvIcon);
            }
            // 当前机位玩家是否为自己
            if (!TextUtils.isEmpty(playBean.userId) && TextUtils.equals(playBean.userId, App.getAppConfig().userId)) {
                leaveView.setVisibility(View.VISIBLE);
                switchControlPanel(1);
                playingLayout.setVisibility(View.VISIBLE);
                headView.setCardId(playBean.cardIdOther);
                hideExitLayout();
                startTimeText();
                showTimeProgress();
                setPlayingState(1);
            } else {
                leaveView.setVisibility(View.INVISIBLE);
                switchControlPanel(2);
                playingLayout.setVisibility(View.INVISIBLE);
                headView.setCardId(playBean.cardIdOther);
                showExitLayout(playBean.cardIdOther);
                updateScore("0");
                hideTimeProgress();
                clearPendingAction();
                setPlayingState(0);
            }
        }
    }

    public void updateRoomInfo(DeviceUserBaseBean data) {
        avatarLayout.setAvatar(data.playInfo);
        headView.setRoomInfo(data.roomInfo, data.roomNum);
    }

    /**
     * While the user holds the seat, back opens the exit confirmation instead of closing the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (isPlaying()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Dialogs are created on first use, so each is null-checked before destroy. The room dialog is
     * dismissed if showing before it is destroyed, and super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        if (popupDialog != null) {
            popupDialog.onDestroy();
        }
        if (depositDialog != null) {
            depositDialog.onDestroy();
        }
        if (inputDialog != null) {
            inputDialog.onDestroy();
        }
        if (confirmDialog != null) {
            confirmDialog.onDestroy();
        }
        if (scoreDialog != null) {
            scoreDialog.onDestroy();
        }
        if (loseDialog != null) {
            loseDialog.onDestroy();
        }
        if (cardTaskDialog != null) {
            cardTaskDialog.onDestroy();
        }
        if (loadingDialog != null) {
            loadingDialog.onDestroy();
        }
        if (shareDialog != null) {
            shareDialog.onDestroy();
        }
        if (teamDialog != null) {
            teamDialog.onDestroy();
        }
        destroyGiftDialogs();
        if (nofLayout != null) {
            nofLayout.release();
        }
        if (timeProgress != null) {
            timeProgress.release();
        }
        if (gameAtView != null) {
            gameAtView.release();
        }
        if (flyNumView != null) {
            flyNumView.release();
        }
        if (dateView != null) {
            dateView.release();
        }
        if (exitLayout != null) {
            exitLayout.release();
        }
        if (timeText != null) {
            timeText.release();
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
            teamView.release();
        }
        if (lotteryDialog != null) {
            lotteryDialog.onDestroy();
        }
        if (taskAdapter != null) {
            taskAdapter.autoHideRunnable = null;
        }
        if (liveRoomSession != null) {
            if (liveRoomSession.isShowing()) {
                liveRoomSession.dismiss();
            }
            liveRoomSession.onDestroy();
        }
        super.onDestroy();
    }

    // 截取一帧画面，保存后压缩上传
    @Override
    public void onFrame(Bitmap bitmap) {
        // Saves one frame per reset of frameState. onFrame runs on the renderer's thread, and
        // EglRenderer does not allow a listener to be removed from that thread, so removal is
        // posted to the UI thread.
        if (frameState == 0) {
            frameState = 1;
            try {
                // An empty path from saveFrame means nothing is compressed or uploaded.
                String shotPath = AndroidUtils.saveFrame(this, screenshotName, bitmap, captureView);
                if (!TextUtils.isEmpty(shotPath)) {
                    compressImage(shotPath);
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

    /**
     * Closes every showing dialog, stops the user's own auto-bet and pauses the GIF. onResume
     * restarts only the GIF.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (depositDialog != null && depositDialog.isShowing()) {
            depositDialog.dismiss();
        }
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (scoreDialog != null && scoreDialog.isShowing()) {
            scoreDialog.dismiss();
        }
        if (loseDialog != null && loseDialog.isShowing()) {
            loseDialog.dismiss();
        }
        if (cardTaskDialog != null && cardTaskDialog.isShowing()) {
            cardTaskDialog.dismiss();
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (lotteryDialog != null && lotteryDialog.isShowing()) {
            lotteryDialog.dismiss();
        }
        dismissGiftDialogs();
        if (nofLayout != null) {
            nofLayout.dismissAll();
        }
        stopAutoBetOnPause();
        toggleGif(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        toggleGif(true);
    }

    /**
     * The user's seat is parsed as an int, falling back to 1. The callback shows or hides the
     * popup tip view.
     */
    @Override
    public void showPopup(int type) {
        requestPopup(DecimalUtils.parseIntOrDefault(GameRoomSocket.getInstance().getUserSeat(), 1), new PopupCallback() {
            @Override
            public void onShow(String originData) {
                popupTipView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                popupTipView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Feedback opens only while the user holds the seat. It sends the socket's mac and seat,
     * roomCode and seatIndex.
     */
    public final void onFeedbackClick(View view) {
        if (isPlaying() && !AndroidUtils.isFastClick()) {
            playClickSound();
            // The game type picks the feedback options.
            int deviceNo = GameRoomSocket.getInstance().getGameType();
            new GameFeedbackDialog(this).showFeedbackDialog(deviceNo, GameRoomSocket.getInstance().getMac(), GameRoomSocket.getInstance().getUserSeat(), roomCode, String.valueOf(seatIndex));
        }
    }

    public void updateCoins(String totalScore, String coin) {
        totalScoreView.setContent(totalScore);
        coinView.setContent(coin);
    }

    public final void onSettingResult(Dialog dialog, boolean open, boolean voice, boolean cover) {
        applySettings(open, voice, cover);
        dialog.dismiss();
    }

    /**
     * With onlyScore true, only the score and its rise animation update; the counters stay as they
     * are.
     */
    public void onScoreCoin(boolean onlyScore, ScoreCoinBean data) {
        updateScore(data.score);
        if (!onlyScore) {
            updateCoins(data.totalScore, data.coin);
        }
    }

    /**
     * Ignored while a recovery is still showing or when the tip is empty. The animation's end
     * listener hides the layout again, which allows the next recovery.
     */
    public void showRecovery(ScoreCoinBean data) {
        String tbjTip = data.getTbjTip();
        if (recoveryLayout.getVisibility() == View.GONE && !TextUtils.isEmpty(tbjTip)) {
            recoveryLayout.setVisibility(View.VISIBLE);
            recoveryNumView.setContent("+" + data.recoveryNum);
            recoveryTipView.setContent(tbjTip);
            playWinSound();
            if (recoveryAnimation == null) {
                recoveryAnimation = createRecoveryAnimation();
            }
            recoveryLayout.startAnimation(recoveryAnimation);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.p;
    }

    /**
     * A showing loading dialog also stops onTimeProgressStop from leaving the seat.
     */
    public synchronized void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showDialog();
        }
    }

    /**
     * The default value is coin times roomNumber, rounded to two decimals. Example: coin 5 and
     * roomNumber "0.5" gives 2.5.
     */
    public synchronized void showInputDialog(int coin) {
        if (inputDialog == null) {
            inputDialog = new InputDialog(this, this::onInputConfirm);
        }
        if (!inputDialog.isShowing()) {
            inputDialog.showDialog(DecimalUtils.round(DecimalUtils.multiply(String.valueOf(coin), roomNumber, 2), 2));
        }
    }

    /**
     * The title and code are taken when the dialog is first built, so later changes to roomNumber
     * or roomCode do not reach it. Type 0 resets and reloads it; any other type selects the second
     * tab. The exit countdown pauses while it opens.
     */
    public synchronized void showDepositDialog(int type) {
        if (depositDialog == null) {
            String title = String.format("游戏_魔方联机_%s", roomNumber);
            String code = roomCode;
            depositDialog = new GameDepositDialog(this, true, title, code);
            depositDialog.setOnDismissListener(this::onDepositDismiss);
        }
        if (!depositDialog.isShowing()) {
            pauseExitLayout();
            if (type == 0) {
                depositDialog.resetAndLoad();
            } else {
                depositDialog.selectTab2();
            }
        }
    }

    /**
     * Uses a 200 ms click guard. It is refused while auto-bet runs, or while the multi button is
     * disabled, which includes its 3000 ms lock after a ten-coin bet.
     */
    public final void onSingleBetClick(View view) {
        if (!AndroidUtils.isClickTooFast(200L)) {
            playClickSound();
            if (gameAtView.isAuto()) {
                showToast("请先取消自动投币");
            } else if (!multiBetView.isEnabled()) {
                showToast("投币正在进行中，请稍后");
            } else {
                insertCoin(1);
            }
        }
    }

    /**
     * Synchronized and built once, so repeated back presses or exit clicks never stack two
     * confirmation dialogs.
     */
    public synchronized void showExitDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, this::onExitConfirm, this::onExitCancel);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.showDialog();
        }
    }

    /**
     * The banner shows only for a non-empty list when isNotReviewUser is true; otherwise it is
     * hidden and its loop stopped.
     */
    public void updateBanner(List<GiftNewUserBean> list) {
        if (list != null && list.size() != 0 && App.getAppConfig().isNotReviewUser()) {
            bannerPager.setVisibility(View.VISIBLE);
            bannerPager.setData(list);
            bannerPager.create();
            bannerPager.startLoop();
        } else {
            bannerPager.setVisibility(View.GONE);
            bannerPager.stopLoop();
        }
    }

    /**
     * Runs 3000 ms after a multi bet through postDelayed. It returns early if multiBetView is
     * null, otherwise restoring the enabled state, background and colours.
     */
    public final void restoreMultiBet() {
        View multiBetView = this.multiBetView;
        if (multiBetView == null) {
            return;
        }
        multiBetView.setEnabled(true);
        this.multiBetView.setBackgroundResource(R.drawable.I4);
        multiBetTitle.setTextColor(getColorValue(R.color.C1));
        multiBetCoin.setTextColor(getColorValue(R.color.C1));
    }

    /**
     * Built once with a buy-card tip that opens the deposit dialog on its second tab.
     */
    public void showCardTaskDialog() {
        if (cardTaskDialog == null) {
            cardTaskDialog = new CardTaskDialog(this);
            cardTaskDialog.createBuyCardTip(this::onBuyCard);
        }
        if (!cardTaskDialog.isShowing()) {
            cardTaskDialog.showDialog();
        }
    }

    /**
     * Admins and managers are ignored entirely, and panelMode is left as it was. Type 1 opens the
     * room dialog if it is hidden; any other type only refreshes it when it is showing.
     */
    public void updateLiveDialog(int type) {
        if (!App.getAppConfig().isAdmin && !App.getAppConfig().isManager()) {
            panelMode = type;
            if (liveRoomSession == null) {
                liveRoomSession = new RoomDialog(this);
            }
            if (type == 1) {
                if (!liveRoomSession.isShowing()) {
                    liveRoomSession.showRoom(GameRoomSocket.getInstance().getMac(), GameRoomSocket.getInstance().getUserSeat(), roomCode, String.valueOf(seatIndex));
                }
            } else if (liveRoomSession.isShowing()) {
                liveRoomSession.refresh();
            }
        }
    }

    /**
     * Called after a play result for the current user, closing the input, exit-confirm and room
     * dialogs.
     */
    public void dismissSeatDialogs() {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (liveRoomSession != null && liveRoomSession.isShowing()) {
            liveRoomSession.dismiss();
        }
    }

    /**
     * A running auto-bet is stopped. Otherwise startAutoBet runs only when both bet buttons are
     * enabled; startAutoBet has an empty body in this class.
     */
    public final void onGameAtClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            playClickSound();
            if (gameAtView.isAuto()) {
                resetGameAt();
            } else {
                // 检查其他按钮有效状态，确保按钮可用
                if (singleBetView.isEnabled() && multiBetView.isEnabled()) {
                    startAutoBet();
                } else {
                    showToast("投币正在进行中，请稍后");
                }
            }
        }
    }
}
