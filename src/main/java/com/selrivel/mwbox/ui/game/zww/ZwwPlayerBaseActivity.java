/*
 * Runs a game room screen: initView finds the views, sets their starting visibility and wires
 * every click and press listener, and server results then drive the screen. Those results arrive
 * through handleDeviceResult and handleSeatResult, and both end in updateSeatInfo. updateSeatInfo
 * switches the screen between an empty seat, the user's own seat and another player's seat, and
 * with it the controls, the play countdown, the exit countdown and the background music. Shared
 * flags carry state between steps: mCanEnter blocks the exit dialog between a joined device result
 * and the countdown's end, and mMusicPlaying makes music start and stop act only on changes. Game
 * actions go to empty hooks such as sendGameCommand, onReadyChanged, onPlayStopped and
 * onRoomJoined, which subclasses fill in. onPause closes dialogs and stops music and network
 * monitoring, onResume restarts them, and onDestroy releases everything.
 */
package com.selrivel.mwbox.ui.game.zww;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.dialog.nof.NofFrameLayout;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.dialog.task.TaskDialog;
import com.selrivel.mwbox.ui.game.main.adapter.BannerGameGiftKAdapter;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.DateTextView;
import com.selrivel.mwbox.widget.ExitGameLayout;
import com.selrivel.mwbox.widget.GameBtnImageView;
import com.selrivel.mwbox.widget.GameHeadView;
import com.selrivel.mwbox.widget.MyTimeProgress;
import com.selrivel.mwbox.widget.RefreshNetWorkView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;

import app.dialog.ShareDialog;

import lottery.dialog.LotteryDialog;

import game.deposit.GameDepositDialog;
import game.team.PopupDialog;

import java.util.List;

import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.ImageLoader;
import app.util.SoundPlayer;

import app.duel.ConfirmDialog;
import app.duel.LoseDialog;
import app.duel.ScoreDialog;

import org.webrtc.SurfaceViewRenderer;

import owt.conference.ConferenceSession;

import popup.PopupCallback;

import app.gift.GiftDialog;
import app.gift.NewUserGiftDialog;
import app.gift.MorningGiftDialog;

import app.request.GameRoomSocket;
import app.request.VideoWebRtc;

import app.base.BasePresenter;

/**
 * 抓娃娃游戏房间基类
 */
public abstract class ZwwPlayerBaseActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * Created on first use by showExitDialog and reused after that; onPause, dismissAllDialogs and
     * onDestroy each close it.
     */
    public ConfirmDialog mExitDialog;
    public GameHeadView headView;

    /**
     * Empty hook; connectToRoom passes it to VideoWebRtc.start as the callback for room messages.
     */
    public void onRoomMessage(String message) {
    }

    /**
     * Empty hook; handleDeviceResult calls it when the result code is 1001.
     */
    public void onRoomClosed() {
    }

    public AppCompatImageView imgPlay;
    /**
     * Records whether music was asked to play, not what the MediaPlayer is doing: startBgm sets it
     * before playBgm even while playback is still being prepared.
     */
    public boolean mMusicPlaying;
    /**
     * Does nothing when the sound setting is off or mSoundManager is null; nothing in this class
     * assigns mSoundManager, and onDestroy sets it back to null.
     */
    public void pauseSound() {
        if (App.getAppConfig().soundEnabled) {
            if (mSoundManager != null) {
                mSoundManager.pause();
            }
        }
    }

    /**
     * Calls onPlayStateUpdate only when mSeatState actually changes from nonzero to 0, so repeated
     * empty-seat updates fire the hook at most once.
     */
    public void onStateReset() {
        if (mSeatState == 0) {
            return;
        }
        mSeatState = 0;
        onPlayStateUpdate();
    }
    /**
     * Only 0 is written here, by onStateReset and clearState; any nonzero value comes from outside
     * this class.
     */
    public int mSeatState;

    /**
     * Same reset as onStateReset but without calling onPlayStateUpdate; updateSeatInfo uses it
     * when another player holds the seat.
     */
    public void clearState() {
        if (mSeatState != 0) {
            mSeatState = 0;
        }
    }

    public GameBtnImageView btnGameUp, btnGameCenter, btnGameLeft, btnGameRight;
    /**
     * imgPlay shares the direction buttons' visibility, so the play button shows only when they
     * do.
     */
    public void setControlButtonsVisibility(int visibility) {
        btnGameUp.setVisibility(visibility);
        btnGameCenter.setVisibility(visibility);
        btnGameLeft.setVisibility(visibility);
        btnGameRight.setVisibility(visibility);
        imgPlay.setVisibility(visibility);
    }

    public RefreshView tvNick, tvStatus, tvCount;
    public RefreshView tvCoin, tvTotalScore;
    public RefreshView tvSeatStatus, btnEmptySeat, btnSit;
    public View layoutEmptySeat, layoutOtherSeat;
    public MyTimeProgress timeProgress;
    public RefreshNetWorkView viewNetwork;
    public RefreshView btnClose;
    public RefreshView tvRoomName, tvTitle;
    public ExitGameLayout exitGameLayout;
    public SoundPlayer mSoundManager;
    public boolean mCanEnter = true;
    public NofFrameLayout nofLayout;
    public BannerViewPager<GiftNewUserBean> bannerPager;
    public DateTextView tvDate;
    public String mGameName, mNickName, mDeviceName, mRoomCode;
    public CircleImageView ivAvatar, ivHeadWear;
    public View layoutRank, layoutRankBadge, layoutLevelBadge, cardView;
    public AppCompatImageView imgRankIcon, imgLevelIcon;
    public RefreshView tvRankName, tvLevelTip;

    /**
     * The starting state is the empty-seat view with no controls. btnSit starts INVISIBLE, so
     * isSelfSeated is false until updateSeatInfo matches the current user. btnToggle starts
     * selected, so key codes pass through unmapped.
     */
    @Override
    public void initView() {
        ActivityUtils.setupWindow(this);
        ActivityUtils.fitTopView(this, findViewById(R.id.ic));

        // Hardware volume keys then control the music stream, the same stream playBgm sets on its
        // player.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The invite popup (被邀请) listens for the invite socket's invites from here until onDestroy.
        popupDialog = new PopupDialog(this, R.style.E, false, false, GameRoomSocket.getInstance().getGameType(), null);

        videoRenderer = findViewById(R.id.eh);
        tvRoomName = findViewById(R.id.Vm);
        tvDate = findViewById(R.id.Lj);
        ivAvatar = findViewById(R.id.V1);
        ivHeadWear = findViewById(R.id.b2);
        tvNick = findViewById(R.id.fl);
        tvStatus = findViewById(R.id.Am);
        viewNetwork = findViewById(R.id.kn);

        btnSit = findViewById(R.id.Zj);
        // btnSit's visibility works as the self-seated flag that isSelfSeated reads. Changing it
        // changes back-button, feedback, report and owner-click behaviour.
        btnSit.setVisibility(View.INVISIBLE);
        headView = findViewById(R.id.e2);
        headView.setVisibility(View.INVISIBLE);

        layoutEmptySeat = findViewById(R.id.pb);
        tvCoin = findViewById(R.id.pj);
        tvTotalScore = findViewById(R.id.sm);

        layoutOtherSeat = findViewById(R.id.K0);
        tvSeatStatus = findViewById(R.id.Dl);
        btnEmptySeat = findViewById(R.id.Fl);
        layoutEmptySeat.setVisibility(View.VISIBLE);
        layoutOtherSeat.setVisibility(View.GONE);
        // The empty-seat layout shows, but its button stays hidden until updateSeatInfo finds seat
        // 0 empty.
        btnEmptySeat.setVisibility(View.GONE);

        btnGameUp = findViewById(R.id.H9);
        btnGameCenter = findViewById(R.id.g8);
        btnGameLeft = findViewById(R.id.b9);
        btnGameRight = findViewById(R.id.u9);
        imgPlay = findViewById(R.id.i8);
        setControlButtonsVisibility(View.GONE);
        btnToggle = findViewById(R.id.l8);
        btnToggle.setVisibility(View.INVISIBLE);
        // In the selected state dispatchKeyAction sends key codes unchanged; onToggleClick flips
        // it.
        btnToggle.setSelected(true);
        btnToggle.setEnabled(true);

        nofLayout = findViewById(R.id.Ed);
        nofLayout.setBaseActivity(this);

        btnClose = findViewById(R.id.Fd);
        btnClose.setVisibility(View.GONE);
        btnClose.setOnClickListener(this::onCloseClick);

        btnAdmin = findViewById(R.id.a8);
        // INVISIBLE rather than GONE keeps the admin button's space in the layout for users who
        // are not VIP.
        btnAdmin.setVisibility(App.getAppConfig().isVip() ? View.VISIBLE : View.INVISIBLE);

        layoutNotice = findViewById(R.id.Sh);
        layoutNotice.setVisibility(View.GONE);
        View imgInfo = findViewById(R.id.Rh);
        imgInfo.setOnClickListener(this::onInfoClick);

        View btnTask = findViewById(R.id.Lm);
        // The task button and the info icon both depend on isGameEnabled(0); the task button keeps
        // its space, while the info icon collapses.
        if (App.getAppConfig().isGameEnabled(0)) {
            btnTask.setVisibility(View.VISIBLE);
            imgInfo.setVisibility(View.VISIBLE);
        } else {
            btnTask.setVisibility(View.INVISIBLE);
            imgInfo.setVisibility(View.GONE);
        }

        layoutRank = findViewById(R.id.ho);
        layoutRank.setVisibility(View.INVISIBLE);
        layoutRankBadge = findViewById(R.id.Ib);
        imgRankIcon = findViewById(R.id.c9);
        tvRankName = findViewById(R.id.Ok);
        layoutRankBadge.setVisibility(View.GONE);
        layoutLevelBadge = findViewById(R.id.Eb);
        imgLevelIcon = findViewById(R.id.L8);
        tvLevelTip = findViewById(R.id.tk);
        layoutLevelBadge.setVisibility(View.GONE);

        exitGameLayout = findViewById(R.id.F5);
        exitGameLayout.setVisibility(View.GONE);
        exitGameLayout.setStopTimerListener(this::onExitLayoutTimeout);

        tvTitle = findViewById(R.id.Hc);
        tvTitle.setVisibility(View.GONE);
        View btnRecharge = findViewById(R.id.Gc);
        btnRecharge.setOnClickListener(this::onRechargeClick);

        // initCardView calls headView.setCardView, so headView must already be found, which
        // happens above. setBannerData needs bannerPager, which initBanner sets.
        initBanner();
        initCardView();

        // When isNotReviewUser() is false, score and coin are hidden. Their views and the coin
        // click listener stay bound.
        if (!App.getAppConfig().isNotReviewUser()) {
            tvTotalScore.setVisibility(View.INVISIBLE);
            tvCoin.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.p8).setOnClickListener(this::onExitClick);
        ivAvatar.setOnClickListener(this::onReportClick);
        btnAdmin.setOnClickListener(this::onAdminClick);
        btnTask.setOnClickListener(this::onTaskClick);
        findViewById(R.id.F8).setOnClickListener(this::onFeedbackClick);
        tvCoin.setOnClickListener(this::onGiftClick);

        btnSit.setOnClickListener(this::onSitClick);
        timeProgress = findViewById(R.id.Nc);
        timeProgress.setVisibility(View.INVISIBLE);
        timeProgress.setStopTimerListener(this::onTimeUp);

        findViewById(R.id.w9).setOnClickListener(this::onSettingClick);

        btnEmptySeat.setOnClickListener(this::onEmptySeatClick);

        imgPlay.setOnClickListener(this::onPlayClick);
        btnToggle.setOnClickListener(this::onToggleClick);
        // Each direction button sends a fixed key code on press: btnGameUp 1, btnGameCenter 0,
        // btnGameLeft 2, btnGameRight 3. Each first plays the click sound. Every release sends -1
        // with isUp true, which dispatchKeyAction passes straight on whatever the toggle state.
        btnGameUp.setOnGameBtnEventListener(new GameBtnImageView.GameBtnEventListener() {
            @Override
            public void onPress() {
                playClickSound();
                ZwwPlayerBaseActivity.this.dispatchKeyAction(1, false);
            }

            @Override
            public void onRelease() {
                ZwwPlayerBaseActivity.this.dispatchKeyAction(-1, true);
            }
        });

        btnGameCenter.setOnGameBtnEventListener(new GameBtnImageView.GameBtnEventListener() {
            @Override
            public void onPress() {
                playClickSound();
                ZwwPlayerBaseActivity.this.dispatchKeyAction(0, false);
            }

            @Override
            public void onRelease() {
                ZwwPlayerBaseActivity.this.dispatchKeyAction(-1, true);
            }
        });

        btnGameLeft.setOnGameBtnEventListener(new GameBtnImageView.GameBtnEventListener() {
            @Override
            public void onPress() {
                playClickSound();
                ZwwPlayerBaseActivity.this.dispatchKeyAction(2, false);
            }

            @Override
            public void onRelease() {
                ZwwPlayerBaseActivity.this.dispatchKeyAction(-1, true);
            }
        });

        btnGameRight.setOnGameBtnEventListener(new GameBtnImageView.GameBtnEventListener() {
            @Override
            public void onPress() {
                playClickSound();
                ZwwPlayerBaseActivity.this.dispatchKeyAction(3, false);
            }

            @Override
            public void onRelease() {
                ZwwPlayerBaseActivity.this.dispatchKeyAction(-1, true);
            }
        });
    }

    /**
     * With a non-empty mSfuToken, starts a ConferenceSession on videoRenderer using the SFU
     * address, name, password and token URL from bean. Without a token, it posts connectToRoom 100
     * ms later on the renderer, which uses VideoWebRtc instead.
     */
    public void connectSfu(DeviceLitBean bean) {
        if (hasSfuToken()) {
            ConferenceSession.getInstance().start(videoRenderer, false,
                    bean.mSfuIp, bean.mSfuName, bean.mSfuPwd, bean.mSfuTokenUrl, mSfuToken);
        } else {
            videoRenderer.postDelayed(this::connectToRoom, 100);
        }
    }

    /**
     * Needs headView to be found already; the owner area's click goes to onOwnerClick.
     */
    public void initCardView() {
        View ownerView = findViewById(R.id.x1);
        tvCount = findViewById(R.id.u1);
        cardView = findViewById(R.id.B1);
        headView.setCardView(cardView);
        ownerView.setOnClickListener(this::onOwnerClick);
    }

    /**
     * btnSit is VISIBLE only in updateSeatInfo's own-seat branch. INVISIBLE (empty seat) and GONE
     * (another player) both read as not seated.
     */
    public boolean isSelfSeated() {
        return btnSit.getVisibility() == View.VISIBLE;
    }

    /**
     * Reads seat 0 from the bean through getPlayBean(0) and picks one of three views: seat empty,
     * seat held by this user, or seat held by someone else. It also passes the full user list to
     * headView and updates the socket's owner info.
     */
    public void updateSeatInfo(DeviceUserBaseBean bean) {
        headView.showUsers(bean.roomInfo, bean.roomNum);

        DeviceUserBean pwdBean = bean.getPlayBean(0);
        // Empty seat: the socket's owner is cleared and the default avatar and texts show. The
        // empty-seat button appears and the exit countdown starts with no limit. The play
        // countdown stops, music resumes and the state is reset with notification.
        if (pwdBean == null) {
            GameRoomSocket.getInstance().setOwnerInfo(null, null, null);

            layoutRankBadge.setVisibility(View.GONE);
            layoutLevelBadge.setVisibility(View.GONE);

            btnSit.setVisibility(View.INVISIBLE);
            tvNick.setSpannableText(getString(R.string.P5));
            tvStatus.setSpannableText(getString(R.string.Q5));
            tvStatus.setTextColor(getColorValue(R.color.a3));
            ivAvatar.setImageResource(R.drawable.v2);
            ivHeadWear.setVisibility(View.INVISIBLE);

            layoutEmptySeat.setVisibility(View.VISIBLE);
            btnEmptySeat.setVisibility(View.VISIBLE);
            layoutOtherSeat.setVisibility(View.GONE);

            setControlButtonsVisibility(View.GONE);
            headView.setCardId(0);

            showExitLayout(0);
            hideTimeProgress();
            startBgm();

            onStateReset();
            refreshPopup(0);
        } else {
            GameRoomSocket.getInstance().setOwnerInfo(pwdBean.userId, pwdBean.userNick, pwdBean.userImage);

            // The nickname shows as "***" to users for whom isNotReviewUser() is false.
            tvNick.setSpannableText(App.getAppConfig().isNotReviewUser() ? pwdBean.userNick : "***");
            tvStatus.setSpannableText(getString(R.string.R5));
            tvStatus.setTextColor(getColorValue(R.color.t2));

            ImageLoader.loadImage(ivAvatar, pwdBean.userImage, R.drawable.hg, R.drawable.hg);
            // An mHeadWear of 0 means no head wear; any other value goes to
            // ImageLoader.loadResource.
            if (pwdBean.mHeadWear == 0) {
                ivHeadWear.setVisibility(View.INVISIBLE);
            } else {
                ivHeadWear.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(ivHeadWear, pwdBean.mHeadWear);
            }

            // The rank badge needs both a non-empty rankName and a VIP viewer; otherwise it is
            // hidden.
            if (!TextUtils.isEmpty(pwdBean.rankName) && App.getAppConfig().isVip()) {
                layoutRankBadge.setVisibility(View.VISIBLE);
                tvRankName.setSpannableText(pwdBean.rankName);
                ImageLoader.loadImage(imgRankIcon, pwdBean.rankUrl, R.drawable.Tg, R.drawable.Tg);
            } else {
                layoutRankBadge.setVisibility(View.GONE);
            }

            if (pwdBean.mLvIcon == 0) {
                layoutLevelBadge.setVisibility(View.GONE);
            } else {
                layoutLevelBadge.setVisibility(View.VISIBLE);
                tvLevelTip.setSpannableText(pwdBean.mLvTip);
                ImageLoader.loadResource(imgLevelIcon, pwdBean.mLvIcon);
            }

            // An empty userId never counts as a match, so a seat with a blank id takes the
            // other-player branch even when the app's userId is blank too.
            if (!TextUtils.isEmpty(pwdBean.userId) && TextUtils.equals(pwdBean.userId, App.getAppConfig().userId)) {
                btnSit.setVisibility(View.VISIBLE);

                layoutEmptySeat.setVisibility(View.GONE);
                btnEmptySeat.setVisibility(View.GONE);
                layoutOtherSeat.setVisibility(View.GONE);

                setControlButtonsVisibility(View.VISIBLE);
                headView.setCardId(pwdBean.cardIdOther);

                // The exit countdown stops and the play countdown starts. showTimeProgress
                // restarts only a hidden timer, so repeated updates for the same seated user keep
                // the running countdown.
                resetExitLayout();
                showTimeProgress();
                stopBgm();
                refreshPopup(1);
            } else {
                btnSit.setVisibility(View.GONE);

                layoutEmptySeat.setVisibility(View.VISIBLE);
                btnEmptySeat.setVisibility(View.GONE);
                layoutOtherSeat.setVisibility(View.VISIBLE);

                setControlButtonsVisibility(View.GONE);
                headView.setCardId(pwdBean.cardIdOther);

                // A nonzero cardIdOther also makes the exit countdown call limitRemaining; the
                // empty-seat branch passes 0 and so sets no limit.
                showExitLayout(pwdBean.cardIdOther);
                hideTimeProgress();
                startBgm();
                // Uses clearState, so onPlayStateUpdate is not called when another player takes
                // the seat.
                clearState();
                refreshPopup(0);
            }
        }
    }

    public boolean hasSfuToken() {
        return !TextUtils.isEmpty(mSfuToken);
    }

    public void updateScoreCoin(ScoreCoinBean bean) {
        setScoreAndCoin(bean.totalScore, bean.coin);
    }

    /**
     * Dismiss listener of the deposit dialog built in showGiftDialog; it only forwards to the
     * onGameDialogDismissed hook.
     */
    protected void onGameDialogDismiss(DialogInterface dialog) {
        onGameDialogDismissed();
    }

    public void setScoreAndCoin(String score, String coin) {
        tvTotalScore.setSpannableText(score);
        tvCoin.setSpannableText(coin);
    }

    /**
     * Dismiss listener of the lottery dialog from getShareDialog. It calls onRecharge(false),
     * while the recharge button calls onRecharge(true).
     */
    private void onShareDialogDismiss(DialogInterface dialog) {
        onRecharge(false);
    }

    public ShareDialog mRechargeDialog;
    /**
     * Created on first call and reused; onPause closes it and onDestroy destroys it.
     */
    public ShareDialog getRechargeDialog() {
        if (mRechargeDialog == null) {
            mRechargeDialog = new ShareDialog(this);
        }
        return mRechargeDialog;
    }

    public NewUserGiftDialog mGiftDialog;
    public NewUserGiftDialog getGiftDialog() {
        if (mGiftDialog == null) {
            mGiftDialog = new NewUserGiftDialog(this, true);
        }
        return mGiftDialog;
    }

    public MorningGiftDialog mGiftDialogOne;
    public MorningGiftDialog getGiftDialogOne() {
        if (mGiftDialogOne == null) {
            mGiftDialogOne = new MorningGiftDialog(this, true);
        }
        return mGiftDialogOne;
    }

    public GiftDialog mGiftDialogTwo;
    /**
     * The dismiss listener is attached only once, when the dialog is first created.
     */
    public GiftDialog getGiftDialogTwo() {
        if (mGiftDialogTwo == null) {
            mGiftDialogTwo = new GiftDialog(this, true);
            mGiftDialogTwo.setOnDismissListener(this::onGiftDialogDismiss);
        }
        return mGiftDialogTwo;
    }

    /**
     * After this gift dialog closes, the deposit dialog opens on its first path only if
     * isStageReady() holds. onPause calls setStage(0) before dismissing it.
     */
    private void onGiftDialogDismiss(DialogInterface dialog) {
        if (mGiftDialogTwo.isStageReady()) {
            showGiftDialog(0);
        }
    }

    /**
     * Results for another machine are dropped: a non-empty mac that differs from the socket's mac
     * shows a toast and stops. An empty mac is accepted. An empty score does nothing. Otherwise
     * the score is parsed, with 0 when parsing fails. Above 0 shows the score dialog, so "12.5"
     * shows it, while "0", "-3" or "abc" show the lose dialog. A dialog already showing drops the
     * duplicate result.
     */
    public synchronized void onScoreResult(ScoreCoinBean bean) {
        if (!TextUtils.isEmpty(bean.mac) && !TextUtils.equals(bean.mac, GameRoomSocket.getInstance().getMac())) {
            showToastMessage(getString(R.string.c4));
            return;
        }
        if (TextUtils.isEmpty(bean.score)) return;
        if (DecimalUtils.parseDoubleOrDefault(bean.score, 0) > 0) {
            if (mScoreDialog == null) {
                mScoreDialog = new ScoreDialog(this, false,
                        this::onScoreDialogCancel,
                        this::onScoreDialogConfirm);
            }
            if (mScoreDialog.isShowing()) return;
            // The score dialog pauses sound effects, while the lose dialog plays a sound instead.
            pauseSound();
            mScoreDialog.showDialog(bean.score);
        } else {
            if (mCoinDialog == null) {
                mCoinDialog = new LoseDialog(this, false,
                        this::onCoinDialogCancel,
                        this::onCoinDialogConfirm);
            }
            if (mCoinDialog.isShowing()) return;
            playScoreSound();
            mCoinDialog.showDialog();
        }
    }

    /**
     * Cancelling the score dialog reports not-ready before closing it.
     */
    private void onScoreDialogCancel(Dialog dialog) {
        onReadyChanged(false);
        dialog.dismiss();
    }

    /**
     * When isOpen fails, the dialog stays up and only isOpen's toast shows. On success,
     * resetPlayButton re-enables the play button that onPlayClick disabled.
     */
    protected void onScoreDialogConfirm(Dialog dialog) {
        if (isOpen()) {
            onScoreConfirmed();
            dialog.dismiss();
            resetPlayButton();
        }
    }

    private void onCoinDialogCancel(Dialog dialog) {
        onReadyChanged(false);
        dialog.dismiss();
    }

    /**
     * Same confirm path as the score dialog: onScoreConfirmed, then dismiss, then resetPlayButton.
     */
    protected void onCoinDialogConfirm(Dialog dialog) {
        if (isOpen()) {
            onScoreConfirmed();
            dialog.dismiss();
            resetPlayButton();
        }
    }

    public void onScoreConfirmed() {
    }

    /**
     * Hides the exit countdown, then closes the room only for a viewer who is not seated, not VIP
     * and for whom isNotReviewUser() is true. A VIP viewer, for example, stays in the room.
     */
    public void onExitLayoutTimeout() {
        resetExitLayout();
        if (!isSelfSeated()
                && !App.getAppConfig().isVip()
                && App.getAppConfig().isNotReviewUser()) {
            finish();
        }
    }

    public ScoreDialog mScoreDialog;
    public LoseDialog mCoinDialog;
    /**
     * Checks the network first and then room membership; each failure shows its own toast and
     * returns false. Actions that talk to the room call it before acting.
     */
    public boolean isOpen() {
        if (!AndroidUtils.isNetworkAvailable()) {
            showToastMessage(getString(R.string.M8));
            return false;
        }
        if (!GameRoomSocket.getInstance().isInRoom()) {
            showToastMessage(getString(R.string.i3));
            return false;
        }
        return true;
    }

    /**
     * Releases always pass through unchanged. Presses pass through while btnToggle is selected and
     * are remapped when it is not: 1 to 2, 0 to 3, 2 to 0 and 3 to 1. For example, btnGameLeft
     * pressed with the toggle off sends sendGameCommand(0, false). Any other key pressed with the
     * toggle off sends nothing.
     */
    public final void dispatchKeyAction(int key, boolean isUp) {
        if (isUp) {
            sendGameCommand(key, true);
        } else if (btnToggle.isSelected()) {
            sendGameCommand(key, false);
        // btnToggle 未选中时对方向按键做映射
        } else if (key == 1) {
            sendGameCommand(2, false);
        } else if (key == 0) {
            sendGameCommand(3, false);
        } else if (key == 2) {
            sendGameCommand(0, false);
        } else if (key == 3) {
            sendGameCommand(1, false);
        }
    }

    /**
     * Each sound helper checks its setting and that mSoundManager is non-null; this one plays the
     * third sound.
     */
    public void playCoinSound() {
        if (App.getAppConfig().soundEnabled) {
            if (mSoundManager != null) {
                mSoundManager.playThird();
            }
        }
    }

    /**
     * Plays the second sound; onScoreResult uses it for the lose dialog.
     */
    public void playScoreSound() {
        if (App.getAppConfig().soundEnabled) {
            if (mSoundManager != null) {
                mSoundManager.playSecond();
            }
        }
    }

    /**
     * Plays the fourth sound; resetPlayButton uses it.
     */
    public void playWarnSound() {
        if (App.getAppConfig().soundEnabled) {
            if (mSoundManager != null) {
                mSoundManager.playFourth();
            }
        }
    }

    /**
     * Controlled by clickEnabled rather than soundEnabled, so click sounds can stay on while other
     * effects are off.
     */
    public void playClickSound() {
        if (App.getAppConfig().clickEnabled) {
            if (mSoundManager != null) {
                mSoundManager.playFirst();
            }
        }
    }

    /**
     * Undoes onPlayClick: re-enables imgPlay and restores its first image. It also stops music and
     * plays the warning sound.
     */
    public final void resetPlayButton() {
        imgPlay.setEnabled(true);
        imgPlay.setImageResource(R.drawable.B5);
        stopBgm();
        playWarnSound();
    }

    public View btnToggle, btnAdmin, layoutNotice;
    public GameDepositDialog mGameDialog;
    /**
     * Opens the deposit dialog, built once with the title "游戏_抓娃娃_" plus mGameName and with
     * mRoomCode. mGameName and mRoomCode should therefore be set before the first call. A showing
     * dialog makes this a no-op. The exit countdown is paused; type 0 resets and loads, any other
     * type selects the second tab.
     */
    public synchronized void showGiftDialog(int type) {
        if (mGameDialog == null) {
            String title = String.format("%s_抓娃娃_%s", "游戏", mGameName);
            mGameDialog = new GameDepositDialog(this, true, title, mRoomCode);
            mGameDialog.setOnDismissListener(this::onGameDialogDismiss);
        }
        if (mGameDialog.isShowing()) return;
        hideExitTip();
        if (type == 0) {
            mGameDialog.resetAndLoad();
        } else {
            mGameDialog.selectTab2();
        }
    }

    /**
     * While mCanEnter is false, meaning after a joined device result and before the countdown
     * ends, only a toast shows. The confirm dialog is created once and is not shown twice.
     */
    public synchronized void showExitDialog() {
        if (!mCanEnter) {
            showToastMessage("请下抓后在退出房间");
            return;
        }
        if (mExitDialog == null) {
            mExitDialog = new ConfirmDialog(this,
                    this::onExitDialogConfirm,
                    this::onExitDialogCancel);
        }
        if (mExitDialog.isShowing()) return;
        mExitDialog.showDialog();
    }

    /**
     * Confirming needs isOpen; it then reports not-ready and closes. When isOpen fails, the dialog
     * stays open.
     */
    private void onExitDialogConfirm(Dialog dialog) {
        if (isOpen()) {
            onReadyChanged(false);
            dialog.dismiss();
        }
    }

    /**
     * Cancelling restarts the play countdown if it was hidden; a countdown already showing keeps
     * running.
     */
    private void onExitDialogCancel(Dialog dialog) {
        showTimeProgress();
        dialog.dismiss();
    }

    /**
     * Created by the first playBgm call; onDestroy releases it and sets it to null.
     */
    public MediaPlayer mBgmPlayer;
    /**
     * Starts playback once asynchronous preparation ends, unless the activity is finishing or
     * onDestroy has already cleared the player.
     */
    private void onBgmPrepared(MediaPlayer mediaPlayer) {
        if (isFinishing()) return;
        if (mBgmPlayer != null) {
            mBgmPlayer.start();
        }
    }

    /**
     * The first call builds a looping player on the music stream from a raw resource and prepares
     * it asynchronously; onBgmPrepared then starts it. Later calls start the existing player
     * directly unless finishing. Any exception is printed and swallowed, and mMusicPlaying stays
     * as startBgm set it.
     */
    public final synchronized void playBgm() {
        try {
            if (mBgmPlayer == null) {
                mBgmPlayer = new MediaPlayer();
                mBgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mBgmPlayer.setLooping(true);

                AssetFileDescriptor mAFD = App.getInstance().getResources().openRawResourceFd(R.raw.f);
                mBgmPlayer.setDataSource(mAFD.getFileDescriptor(), mAFD.getStartOffset(), mAFD.getLength());
                mBgmPlayer.setOnPreparedListener(this::onBgmPrepared);
                mBgmPlayer.prepareAsync();
            } else {
                if (isFinishing()) return;
                if (mBgmPlayer != null) {
                    mBgmPlayer.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses only while the player reports playing; errors are printed and swallowed.
     */
    public void pauseBgm() {
        try {
            if (mBgmPlayer != null && mBgmPlayer.isPlaying()) {
                mBgmPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A fresh settings dialog is made on each click, with fromRoom set to true; the chosen values
     * come back through onSettingApplied.
     */
    private void onSettingClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        boolean fromRoom = true;
        GameSettingDialog dialog = new GameSettingDialog(this, fromRoom);
        dialog.allShow(this::onSettingApplied);
    }

    private void onSettingApplied(Dialog dialog, boolean isMusicOpen, boolean isSoundOpen,
                                  boolean isClickOpen) {
        applySettings(isMusicOpen, isSoundOpen, isClickOpen);
        dialog.dismiss();
    }

    /**
     * Stores the sound and click flags directly. Music acts only on a change: on to off stops it,
     * off to on starts it, and no change leaves playback alone. bgmEnabled is written before
     * startBgm because startBgm reads it.
     */
    public void applySettings(boolean isMusicOpen, boolean isSoundOpen, boolean isClickOpen) {
        App.getAppConfig().soundEnabled = isSoundOpen;
        App.getAppConfig().clickEnabled = isClickOpen;
        if (App.getAppConfig().bgmEnabled) {
            App.getAppConfig().bgmEnabled = isMusicOpen;
            if (!isMusicOpen) stopBgm();
        } else {
            App.getAppConfig().bgmEnabled = isMusicOpen;
            if (isMusicOpen) startBgm();
        }
    }

    /**
     * Pauses the exit countdown without hiding it.
     */
    public void hideExitTip() {
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.pauseTimer();
        }
    }

    /**
     * Acts only when the countdown is not visible, whether INVISIBLE or GONE. It clears the
     * time-up flag, shows the countdown and starts its timer, so a running countdown is never
     * restarted.
     */
    private void showTimeProgress() {
        if (timeProgress.getVisibility() != View.VISIBLE) {
            timeProgress.setTimeUp(false);
            timeProgress.setVisibility(View.VISIBLE);
            timeProgress.startTimer();
        }
    }

    /**
     * When the countdown ends with it still visible, the network up and the user in the room, it
     * stops, allows leaving again, hides and reports ready. In every other case it only sets the
     * time-up flag.
     */
    public void onTimeUp() {
        if (timeProgress.getVisibility() == View.VISIBLE
                && AndroidUtils.isNetworkAvailable()
                && GameRoomSocket.getInstance().isInRoom()) {
            timeProgress.stopTimer();
            mCanEnter = true;
            timeProgress.setVisibility(View.INVISIBLE);
            onReadyChanged(true);
        } else {
            timeProgress.setTimeUp(true);
        }
    }

    /**
     * Stops and hides a visible countdown and clears its time-up flag; a hidden one is left alone.
     */
    public void hideTimeProgress() {
        if (timeProgress.getVisibility() == View.VISIBLE) {
            timeProgress.setTimeUp(false);
            timeProgress.setVisibility(View.GONE);
            timeProgress.stopTimer();
        }
    }

    /**
     * A null or empty list, or a user for whom isNotReviewUser() is false, hides the banner and
     * stops its loop. Otherwise the banner shows, loads the list and starts looping.
     */
    public void setBannerData(List<GiftNewUserBean> list) {
        if (list == null
                || list.size() == 0
                || !App.getAppConfig().isNotReviewUser()) {
            bannerPager.setVisibility(View.GONE);
            bannerPager.stopLoop();
            return;
        }
        bannerPager.setVisibility(View.VISIBLE);
        bannerPager.create(list);
        bannerPager.refresh();
        bannerPager.startLoop();
    }

    private void initBanner() {
        bannerPager = findViewById(R.id.x6);
        bannerPager.setAdapter(new BannerGameGiftKAdapter());
        // 8 is the value of View.GONE.
        bannerPager.setIndicatorVisibility(8);
        bannerPager.setIndicatorStyle(4);
        bannerPager.setScrollDuration(800);
        bannerPager.setAutoPlay(true);
        bannerPager.setVisibility(View.GONE);
        bannerPager.setOnPageClickListener(this::onBannerGiftClick);
    }

    /**
     * The bounds check comes first, then the fast-click and null checks. chargeFlag chooses the
     * dialog: 0 binds the new-user gift dialog, 1 the morning gift dialog and 2 shows the gift
     * dialog. Any other value does nothing.
     */
    private void onBannerGiftClick(View view, int position) {
        if (bannerPager.getData().size() > position) {
            GiftNewUserBean bean = bannerPager.getData().get(position);
            if (AndroidUtils.isFastClick()) return;
            if (bean == null) return;
            if (bean.chargeFlag == 0) {
                getGiftDialog().bindGift(bean);
            } else if (bean.chargeFlag == 1) {
                getGiftDialogOne().bindGift(bean);
            } else if (bean.chargeFlag == 2) {
                getGiftDialogTwo().showGift(bean);
            }
        }
    }

    /**
     * Starts the countdown only when it is GONE, so a running one keeps its time. A nonzero
     * onlineId calls limitRemaining on every call, even when the countdown was already running.
     */
    public void showExitLayout(int onlineId) {
        if (exitGameLayout.getVisibility() == View.GONE) {
            exitGameLayout.setVisibility(View.VISIBLE);
            exitGameLayout.start();
        }
        if (onlineId != 0) {
            exitGameLayout.limitRemaining();
        }
    }

    /**
     * Hides and stops the exit countdown only if it is visible.
     */
    public void resetExitLayout() {
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.setVisibility(View.GONE);
            exitGameLayout.stopTimer();
        }
    }

    /**
     * Requires login; a new task dialog is made on each click.
     */
    private void onTaskClick(View view) {
        if (AndroidUtils.isFastClick() || !checkLogin()) return;
        new TaskDialog(this, true).reloadCurrentTab();
    }

    /**
     * Only for a user in their own seat; it sends feedback type 2 with the socket's mac and owner
     * id and mRoomCode.
     */
    private void onFeedbackClick(View view) {
        if (!isSelfSeated()) return;
        if (AndroidUtils.isFastClick()) return;
        new GameFeedbackDialog(this).showFeedback(2,
                GameRoomSocket.getInstance().getMac(),
                GameRoomSocket.getInstance().ownerId, mRoomCode);
    }

    /**
     * Reporting needs login, a viewer who is not seated and a non-empty owner id on the socket,
     * which means someone holds the seat.
     */
    private void onReportClick(View view) {
        if (AndroidUtils.isFastClick()
                || !checkLogin()
                || isSelfSeated()
                || TextUtils.isEmpty(GameRoomSocket.getInstance().ownerId)) return;
        new ReportDialog(this).showDialog();
    }

    /**
     * Gated by isOpen, so the admin dialog opens only online and inside the room.
     */
    private void onAdminClick(View view) {
        if (AndroidUtils.isFastClick() || !isOpen()) return;
        new AdminDialog(this).loadAdminData();
    }

    /**
     * Tapping the coin text opens the deposit dialog on its first path.
     */
    protected void onGiftClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        showGiftDialog(0);
    }

    /**
     * A seated user gets the exit confirmation instead of leaving; anyone else leaves normally.
     */
    @Override
    public void onBackPressed() {
        if (isSelfSeated()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Goes through onBackPressed so the exit button applies the same seat check.
     */
    private void onExitClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        onBackPressed();
    }

    private void onRechargeClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        onRecharge(true);
    }

    /**
     * Empty hook: the recharge button passes true and dismissing the lottery dialog passes false.
     */
    public void onRecharge(boolean force) {
    }

    /**
     * Destroys every dialog that was created and releases the widgets, the sound player and the
     * music player. mSoundManager and mBgmPlayer are set to null so later sound calls and
     * onBgmPrepared skip them. super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        if (popupDialog != null) {
            popupDialog.onDestroy();
        }
        if (mGameDialog != null) {
            mGameDialog.onDestroy();
        }
        if (mExitDialog != null) {
            mExitDialog.onDestroy();
        }
        if (mScoreDialog != null) {
            mScoreDialog.onDestroy();
        }
        if (mCoinDialog != null) {
            mCoinDialog.onDestroy();
        }
        if (mRechargeDialog != null) {
            mRechargeDialog.onDestroy();
        }
        if (mShareDialog != null) {
            mShareDialog.onDestroy();
        }

        releaseGiftDialogs();

        if (nofLayout != null) {
            nofLayout.release();
        }
        if (timeProgress != null) {
            timeProgress.release();
        }

        if (viewNetwork != null) {
            this.viewNetwork.release();
        }
        if (tvDate != null) {
            tvDate.release();
        }
        if (exitGameLayout != null) {
            exitGameLayout.release();
        }
        if (mSoundManager != null) {
            this.mSoundManager.release();
            mSoundManager = null;
        }
        if (mBgmPlayer != null) {
            mBgmPlayer.release();
            mBgmPlayer = null;
        }
        super.onDestroy();
    }

    private void releaseGiftDialogs() {
        if (mGiftDialog != null) {
            mGiftDialog.onDestroy();
        }
        if (mGiftDialogOne != null) {
            mGiftDialogOne.onDestroy();
        }
        if (mGiftDialogTwo != null) {
            mGiftDialogTwo.onDestroy();
        }
    }

    /**
     * Closes the deposit, exit, recharge, lottery and gift dialogs, but not the score or lose
     * dialogs. It also stops network monitoring and music.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mGameDialog != null && mGameDialog.isShowing()) {
            mGameDialog.dismiss();
        }
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }
        if (mRechargeDialog != null && mRechargeDialog.isShowing()) {
            mRechargeDialog.dismiss();
        }
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        if (mGiftDialog != null && mGiftDialog.isShowing()) {
            mGiftDialog.dismiss();
        }
        if (mGiftDialogOne != null && mGiftDialogOne.isShowing()) {
            mGiftDialogOne.dismiss();
        }
        if (mGiftDialogTwo != null && mGiftDialogTwo.isShowing()) {
            mGiftDialogTwo.setStage(0);
            mGiftDialogTwo.dismiss();
        }
        if (viewNetwork != null) {
            viewNetwork.stopMonitoring();
        }
        stopBgm();
    }

    /**
     * Restarts network monitoring; startBgm does nothing when music is off or already marked as
     * playing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewNetwork != null) {
            viewNetwork.startMonitoring();
        }
        startBgm();
    }

    /**
     * Acts only when the music setting is on and music is not already marked as playing, so
     * repeated calls start it once.
     */
    public void startBgm() {
        if (App.getAppConfig().bgmEnabled && !mMusicPlaying) {
            mMusicPlaying = true;
            playBgm();
        }
    }

    /**
     * Acts only when music is marked as playing; it clears the flag before pausing.
     */
    public void stopBgm() {
        if (mMusicPlaying) {
            mMusicPlaying = false;
            pauseBgm();
        }
    }

    /**
     * Fallback used when no SFU token is present; room messages go to onRoomMessage.
     */
    private void connectToRoom() {
        VideoWebRtc.getInstance().start(false, videoRenderer, this::onRoomMessage);
        VideoWebRtc.getInstance().initAsync(this);
    }

    public void onGameDialogDismissed() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.t;
    }

    /**
     * Empty hook. It receives the code after dispatchKeyAction's mapping, with isStop false for
     * presses and -1 with isStop true for releases.
     */
    public void sendGameCommand(int direction, boolean isStop) {
    }

    public SurfaceViewRenderer videoRenderer;
    /**
     * Empty hook: onTimeUp passes true; the score and lose cancels and the exit confirm pass
     * false.
     */
    public synchronized void onReadyChanged(boolean isReady) {
    }

    /**
     * Code 1 checks the mac the same way onScoreResult does, then updates the seats and closes the
     * exit, score and lose dialogs. Code 1004 only updates the seats, with no mac check. Any other
     * code is ignored.
     */
    public void handleSeatResult(DeviceUserBaseBean bean) {
        if (bean.ret == 1) {
            if (!TextUtils.isEmpty(bean.mac)
                    && !TextUtils.equals(bean.mac, GameRoomSocket.getInstance().getMac())) {
                showToastMessage(getString(R.string.c4));
                return;
            }
            updateSeatInfo(bean);
            dismissAllDialogs();
        } else if (bean.ret == 1004) {
            updateSeatInfo(bean);
        }
    }

    /**
     * Empty hook called by onStateReset and by the empty-seat button.
     */
    public synchronized void onPlayStateUpdate() {
    }

    public String mSfuToken;
    /**
     * A null bean is ignored. Code 1 blocks leaving until onTimeUp, clears the time-up flag and
     * resets the play button, then updates the seats, score and coin. It then calls
     * onRoomJoined(false). resetPlayButton stops music before updateSeatInfo, which starts it
     * again unless the user is seated. 1001 closes the room, 1002 and 1003 show toasts, 1004
     * updates the seats, and other codes are ignored.
     */
    public void handleDeviceResult(DeviceUserBaseBean bean) {
        if (bean == null) return;
        if (bean.ret == 1) {
            mCanEnter = false;
            timeProgress.setTimeUp(false);
            resetPlayButton();
            updateSeatInfo(bean);
            setScoreAndCoin(bean.totalScore, bean.coin);
            onRoomJoined(false);
        } else if (bean.ret == 1001) {
            onRoomClosed();
        } else if (bean.ret == 1002) {
            showToastMessage(getString(R.string.j4));
        } else if (bean.ret == 1003) {
            showToastMessage(getString(R.string.W3));
        } else if (bean.ret == 1004) {
            updateSeatInfo(bean);
        }
    }

    public void onSeatClick(boolean isSit) {
    }

    /**
     * Throttled with isRefreshTooFast rather than isFastClick; it plays the click sound and calls
     * onPlayStateUpdate.
     */
    public void onEmptySeatClick(View view) {
        if (!AndroidUtils.isRefreshTooFast()) {
            playClickSound();
            onPlayStateUpdate();
        }
    }

    /**
     * After the fast-click and isOpen gates, imgPlay is disabled and shows its second image until
     * resetPlayButton restores it. The coin sound plays and the onPlayStopped hook runs.
     */
    private void onPlayClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        if (!isOpen()) return;
        imgPlay.setEnabled(false);
        imgPlay.setImageResource(R.drawable.C5);
        playCoinSound();
        onPlayStopped();
    }

    /**
     * Each click disables the toggle, and this class never enables it again. The selected state
     * flips, which changes dispatchKeyAction's mapping, and the new state goes to onToggleChanged.
     */
    private void onToggleClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        playClickSound();
        btnToggle.setEnabled(false);
        btnToggle.setSelected(!btnToggle.isSelected());
        onToggleChanged(btnToggle.isSelected());
    }

    public void onToggleChanged(boolean open) {
    }

    public void onPlayStopped() {
    }

    /**
     * btnSit shows only in the user's own seat, so this opens the exit dialog for a seated user.
     */
    private void onSitClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            showExitDialog();
        }
    }

    /**
     * Only hides the close button; subclasses may override it.
     */
    protected void onCloseClick(View view) {
        btnClose.setVisibility(View.GONE);
    }

    /**
     * Does something only for a seated user, calling onSeatClick(true).
     */
    private void onOwnerClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        if (isSelfSeated()) {
            onSeatClick(true);
        }
    }

    public LotteryDialog mShareDialog;
    /**
     * Despite the name, builds a LotteryDialog once, with its dismiss listener leading to
     * onRecharge(false).
     */
    public synchronized LotteryDialog getShareDialog() {
        if (mShareDialog == null) {
            mShareDialog = new LotteryDialog(this);
            mShareDialog.setOnDismissListener(this::onShareDialogDismiss);
        }
        return mShareDialog;
    }

    @Override
    public void showPopup(int type) {
        // The socket's owner id is parsed as an int, with 1 as the default when parsing fails. The
        // callback shows layoutNotice when content appears and hides it again.
        int userId = DecimalUtils.parseIntOrDefault(GameRoomSocket.getInstance().ownerId, 1);
        showPopupWithCallback(userId, new PopupCallback() {
            @Override
            public void onShow(String content) {
                layoutNotice.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                layoutNotice.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The team popup of this room (被邀请), made in initView; it shows itself when an invite
     * arrives.
     */
    public PopupDialog popupDialog;

    /**
     * The info icon closes the team popup if one exists.
     */
    private void onInfoClick(View view) {
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
    }

    /**
     * Empty hook; handleDeviceResult passes false after a successful join.
     */
    public void onRoomJoined(boolean isVoice) {
    }

    /**
     * Closes only the exit, score and lose dialogs; gift, deposit and lottery dialogs stay open.
     */
    public void dismissAllDialogs() {
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }
        if (mScoreDialog != null && mScoreDialog.isShowing()) {
            mScoreDialog.dismiss();
        }
        if (mCoinDialog != null && mCoinDialog.isShowing()) {
            mCoinDialog.dismiss();
        }
    }
}
