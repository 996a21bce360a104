/*
 * Runs the player screen of a coin-betting game room that shows a live video stream. initView
 * binds the layout, sets each widget's starting visibility and wires the click handlers through
 * bindClicks; socket results then arrive through onDeviceResult and onDeviceUserResult, which feed
 * updateUser. updateUser decides from the seated player's userId whether the seat is empty, held
 * by another user or held by the current user, and switches tabs, timers, the exit countdown and
 * bet state to match. Whether the user is seated is not kept in a field: isSeated reads
 * seatedView's visibility, so the visibility that updateUser sets controls betting, feedback, the
 * back key and score fly-ups. Many hooks such as sendBet, onStartBet, onRoundStart and
 * dismissAllDialogs have empty bodies here and are overridden by subclasses. Dialogs are created
 * on first use and released in onDestroy.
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
import com.selrivel.mwbox.widget.GxGameLayout;
import com.selrivel.mwbox.widget.MyTimeProgress;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.VisitorLayout;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.buff.BuffConstraintLayout;

import app.base.BasePresenter;

import top.zibin.luban.OnCompressListener;

import app.settings.ApiConfig;

import game.deposit.GameDepositDialog;

import app.duel.ConfirmDialog;
import app.live.dialog.LoadingDialog;
import app.duel.LoseDialog;
import app.duel.ScoreDialog;

import app.gift.GiftDialog;
import app.gift.NewUserGiftDialog;
import app.gift.MorningGiftDialog;

import java.io.File;
import java.util.List;

import lottery.dialog.LotteryDialog;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;

import popup.PopupCallback;

import game.team.PopupDialog;

import input.InputDialog;
import room.RoomDialog;

import app.request.GameRoomSocket;
import app.request.VideoWebRtc;

import app.dialog.ShareDialog;

import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.ImageLoader;
import app.util.SoundPlayer;

/**
 * 投币机游玩
 */

public abstract class TbjPlayerBaseActivity<P extends BasePresenter> extends BaseActivity<P> implements EglRenderer.FrameListener {
    /**
     * Game-rules button; bindClicks routes its click to onWebClick.
     */
    public View rulesView;
    /**
     * Guard for startPublish so audio publishing is switched on only once; stopPublish always
     * clears it.
     */
    public boolean isPublishing;
    public View settingView;
    /**
     * Sound player driven by resumeMedia, pauseMedia and releaseMedia; every call is skipped while
     * it is null.
     */
    public SoundPlayer mediaCallback;
    /**
     * Shown only while the current user holds the seat (updateUser) and hidden otherwise;
     * onDeviceResult also posts its delayed publish on it.
     */
    public View seatInfoView;
    /**
     * Task list adapter; bindClicks attaches the item and header listeners, and onDestroy clears
     * its pending auto-hide task.
     */
    public TbTaskAdapter taskAdapter;
    public View adminView;
    /**
     * Gift dialogs chosen by a banner item's chargeFlag in onGiftClick: 0 opens this one, 1 the
     * morning dialog, 2 the luxury dialog.
     */
    public NewUserGiftDialog normalGiftDialog;
    public MorningGiftDialog vipGiftDialog;
    public GiftDialog luxuryGiftDialog;
    /**
     * Floating hint bubble; showBidHint shows it only while it is GONE, and the bubble animation
     * hides it again when it ends.
     */
    public View bubbleView;
    public View cardContainerView;
    /**
     * Shows the coin total; clicking it opens the main dialog on its first tab.
     */
    public RefreshView coinView;
    public ShareDialog bonusDialog;
    /**
     * Shows the total score, written by updateScore and onDeviceUserResult; hidden for review
     * users.
     */
    public RefreshView scoreView;
    public CardTaskDialog bidDialog;
    /**
     * Shows the current bet score formatted by updateBet.
     */
    public RefreshView betView;
    /**
     * Created once by createBubbleAnimation and reused for every bubble.
     */
    public TranslateAnimation bubbleAnimation;
    public RefreshView extraView1;
    public RoomDialog roomDialog;
    /**
     * Tab shown when the seat is empty; clicking it runs onStopBetClick.
     */
    public RefreshView tab2View;
    public GameDepositDialog mainDialog;
    /**
     * Auto-bet control: while running it fires onTick, and each tick sends one bet unless video
     * mode is on.
     */
    public GameAtView gameAtView;
    public InputDialog betDialog;
    public AppCompatImageView giftIconView;
    public ScoreDialog scoreDialog;
    public AppCompatImageView rankIconView;
    public LoseDialog loseDialog;
    public AppCompatImageView levelIconView;
    /**
     * Its showing state makes onTimerStop keep the turn timer stopped; showScoreResult dismisses
     * it.
     */
    public LoadingDialog loadingDialog;
    public View captureView;
    public ConfirmDialog confirmDialog;
    /**
     * Tab shown while another user holds the seat.
     */
    public View tab2View1;
    /**
     * Tab shown while the current user holds the seat; resetOnPause stops auto-betting only when
     * it is selected.
     */
    public View tab1View;
    /**
     * Directory handed to AndroidUtils.saveScreenshot when onFrame stores a frame.
     */
    public String screenshotDir;
    /**
     * Single-bet button; its enabled state also gates onBidRightClick and onStartClick.
     */
    public View bidLeftView;
    /**
     * 0 lets the next video frame be saved in onFrame, which sets it to 1 so only one frame is
     * stored; resetBetCount sets it back to 0.
     */
    public int captureState;
    /**
     * Ten-bet button; onBidRightClick disables it for three seconds, and onBidLeftClick refuses to
     * bet while it is disabled.
     */
    public View bidRightView;
    public LotteryDialog pickerDialog;
    public View roomHintView;
    public View rankContainerView;
    public View levelContainerView;
    public View taskView;
    public View loadingView;
    /**
     * Turn timer shown only while the current user is seated; when it runs out, onTimerStop
     * decides whether a new round starts.
     */
    public MyTimeProgress timerProgress;
    public SurfaceViewRenderer videoRenderer;
    public CircleImageView avatarView;
    /**
     * Header countdown; its selected flag is used as a lock so it runs once for each seat (see
     * showHeader and onBetReset).
     */
    public MyTimeTextView timeText;
    public CircleImageView headWearView;
    public FlyNumView flyNumView;
    public GameHeadView headView;
    /**
     * Notification layer; it is given this activity, has its items dismissed in onPause and is
     * released in onDestroy.
     */
    public NofFrameLayout nofLayout;
    public RefreshView nickView;
    public VisitorLayout visitorLayout;
    public RefreshView infoView2;
    public DateTextView dateTextView;
    /**
     * Visibility of this view is the seat flag read by isSeated: only updateUser's current-user
     * branch makes it VISIBLE.
     */
    public RefreshView seatedView;
    public ExitGameLayout exitLayout;
    public RefreshView infoView3;
    /**
     * Found and hidden in initView and released in onDestroy.
     */
    public GxGameLayout gxLayout;
    public RefreshView infoView4;
    public GamePlayerAvatarView playerAvatarView;
    public RefreshView betLabelView1;
    public BuffConstraintLayout buffLayout;
    public RefreshView betLabelView2;
    /**
     * Auto-looping gift banner filled by updateGifts.
     */
    public BannerViewPager<GiftNewUserBean> giftBanner;
    public RefreshView rankNameView;
    public RefreshView levelTipView;
    /**
     * Last type passed to showOperationDialog; onTimerStop keeps the timer stopped while it is 1.
     */
    public int dialogType;
    public RefreshView recoveryView;
    /**
     * Nonzero while a bid is pending; resetBid also dismisses dialogs when it clears it, while
     * clearBid only zeroes it.
     */
    public int bidState;
    public RefreshView tipTextView;
    public String cachedUserId;
    public RefreshView closeView;
    public String cachedNick;
    public RefreshView cardView;
    /**
     * When non-empty, audio and video use the conference session instead of VideoWebRtc (see
     * hasSfuToken).
     */
    public String sfuId;
    public RefreshView headerView;
    /**
     * Previous bet score seen by updateBet, used to work out the increase shown by the fly-up
     * number.
     */
    public String lastScore;
    public View confirmView1;
    /**
     * Used as the divisor in showBetDialog and put into the main dialog's statement label.
     */
    public String roomTitle;
    public View feedbackView;
    /**
     * 游戏编码
     */
    public String gameCode;
    /**
     * -1 until set; sent as text to the room dialog and the feedback dialog.
     */
    public int roomNumber = -1;
    /**
     * Created in initView and released in onDestroy; onInfoClick opens it.
     */
    public PopupDialog popupDialog;
    /**
     * When true, auto-bet ticks do not send bets; initView starts it as false.
     */
    public boolean isVideoEnabled = false;

    /**
     * Created on first use and reused afterwards; onDestroy and onPause reach it through
     * destroyGiftDialogs and dismissGiftDialogs.
     */
    public NewUserGiftDialog getNormalGiftDialog() {
        if (normalGiftDialog == null) {
            normalGiftDialog = new NewUserGiftDialog(this, true);
        }
        return normalGiftDialog;
    }

    /**
     * Created on first use, like the normal gift dialog.
     */
    public MorningGiftDialog getVipGiftDialog() {
        if (vipGiftDialog == null) {
            vipGiftDialog = new MorningGiftDialog(this, true);
        }
        return vipGiftDialog;
    }

    /**
     * Created on first use; onDestroy releases it and onPause dismisses it.
     */
    public ShareDialog getBonusDialog() {
        if (bonusDialog == null) {
            bonusDialog = new ShareDialog(this);
        }
        return bonusDialog;
    }

    /**
     * Synchronized so concurrent callers get one instance; its dismissal calls
     * onOpenStateChanged(false), the counterpart of onSeatClick's onOpenStateChanged(true).
     */
    public synchronized LotteryDialog getPickerDialog() {
        if (pickerDialog == null) {
            pickerDialog = new LotteryDialog(this);
            pickerDialog.setOnDismissListener(dialog -> onSettingDismiss(dialog));
        }
        return pickerDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.q;
    }

    @Override
    public void initView() {
        ActivityUtils.setFullScreen(this);
        ActivityUtils.setStatusBarPadding(this, findViewById(R.id.ic));
        // The hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The invite popup (被邀请) listens for the invite socket's invites from here until onDestroy.
        popupDialog = new PopupDialog(this, R.style.E, false, false, GameRoomSocket.getInstance().getGameType(), null);
        // 视频初始化
        videoRenderer = findViewById(R.id.eh);
        // Image area passed to saveScreenshot along with each captured frame.
        captureView = findViewById(R.id.l6);
        ImageLoader.loadResource((ImageView) findViewById(R.id.Y8), R.drawable.L4);
        ImageLoader.loadResource((ImageView) findViewById(R.id.X8), R.drawable.L4);
        dateTextView = findViewById(R.id.Lj);
        avatarView = findViewById(R.id.V1);
        headWearView = findViewById(R.id.b2);
        nickView = findViewById(R.id.fl);
        infoView2 = findViewById(R.id.ml);
        seatedView = findViewById(R.id.Zj);
        // Starts GONE, so isSeated is false until updateUser marks the current user as seated.
        seatedView.setVisibility(View.GONE);
        playerAvatarView = findViewById(R.id.P6);
        playerAvatarView.setVisibility(View.INVISIBLE);
        feedbackView = findViewById(R.id.t9);
        feedbackView.setVisibility(View.INVISIBLE);
        settingView = findViewById(R.id.w9);
        settingView.setVisibility(View.INVISIBLE);
        rulesView = findViewById(R.id.F9);
        coinView = findViewById(R.id.pj);
        scoreView = findViewById(R.id.sm);
        seatInfoView = findViewById(R.id.xb);
        betView = findViewById(R.id.Ij);
        seatInfoView.setVisibility(View.INVISIBLE);
        // With seatedView GONE and lastScore still null, updateBet takes its plain branch and only
        // records "0" as the baseline, so no fly-up number appears at start-up.
        updateBet("0");
        headView = findViewById(R.id.e2);
        visitorLayout = findViewById(R.id.yo);
        flyNumView = findViewById(R.id.T5);
        nofLayout = findViewById(R.id.Ed);
        // The notification layer needs this activity before it can show anything.
        nofLayout.setBaseActivity(this);
        closeView = findViewById(R.id.Fd);
        closeView.setVisibility(View.GONE);
        // The close view only hides itself.
        closeView.setOnClickListener(view -> onCloseClick(view));
        adminView = findViewById(R.id.a8);
        // Only admins or managers see the admin button; everyone else gets INVISIBLE, which keeps
        // its space in the layout.
        adminView.setVisibility(App.getAppConfig().isAdmin || App.getAppConfig().isManager() ? View.VISIBLE : View.INVISIBLE);
        loadingView = findViewById(R.id.Sh);
        loadingView.setVisibility(View.GONE);
        View infoView1 = findViewById(R.id.Rh);
        infoView1.setOnClickListener(view -> onInfoClick(view));
        taskView = findViewById(R.id.Lm);
        // When game 0 is enabled in the app config, the task button and the invite info button are
        // shown; otherwise the info button is removed from the layout.
        if (App.getAppConfig().isGameEnabled(0)) {
            taskView.setVisibility(View.VISIBLE);
            infoView1.setVisibility(View.VISIBLE);
        } else {
            taskView.setVisibility(View.INVISIBLE);
            infoView1.setVisibility(View.GONE);
        }
        timerProgress = findViewById(R.id.Nc);
        timerProgress.setVisibility(View.INVISIBLE);
        // The turn timer's expiry is handled by onTimerStop.
        timerProgress.setStopTimerListener(this::onTimerStop);
        tab2View1 = findViewById(R.id.K0);
        extraView1 = findViewById(R.id.Dl);
        tab2View = findViewById(R.id.Fl);
        tab1View = findViewById(R.id.I0);
        bidLeftView = findViewById(R.id.C0);
        infoView3 = findViewById(R.id.D0);
        infoView4 = findViewById(R.id.B0);
        bidRightView = findViewById(R.id.F0);
        betLabelView1 = findViewById(R.id.G0);
        betLabelView2 = findViewById(R.id.E0);
        gameAtView = findViewById(R.id.H0);
        // Starts with video mode off, so auto-bet ticks send bets.
        setVideoEnabled(false);
        confirmView1 = findViewById(R.id.A0);
        roomHintView = findViewById(R.id.ho);
        // Shown only through code outside this file; starts INVISIBLE.
        roomHintView.setVisibility(View.INVISIBLE);
        // 段位
        rankContainerView = findViewById(R.id.Ib);
        rankIconView = findViewById(R.id.c9);
        rankNameView = findViewById(R.id.Ok);
        rankContainerView.setVisibility(View.GONE);
        // 等级
        levelContainerView = findViewById(R.id.Eb);
        levelIconView = findViewById(R.id.L8);
        levelTipView = findViewById(R.id.tk);
        levelContainerView.setVisibility(View.GONE);
        exitLayout = findViewById(R.id.F5);
        exitLayout.setVisibility(View.GONE);
        // When the exit countdown runs out, onExitGameTimeout may close the screen.
        exitLayout.setStopTimerListener(this::onExitGameTimeout);
        bubbleView = findViewById(R.id.Bg);
        tipTextView = findViewById(R.id.Hg);
        recoveryView = findViewById(R.id.Dg);
        // Starts GONE because showBidHint only animates a bubble that is GONE.
        bubbleView.setVisibility(View.GONE);
        giftIconView = findViewById(R.id.Gg);
        ImageLoader.loadResource(giftIconView, R.drawable.ie);
        timeText = findViewById(R.id.zm);
        timeText.setVisibility(View.GONE);
        // Unselected so the first showHeader call can start the header countdown; the bet buttons
        // stay disabled until that countdown ends in onBetReset.
        setTimerSelected(false);
        setBetButtonsEnabled(false);
        gxLayout = findViewById(R.id.b7);
        gxLayout.setVisibility(View.GONE);
        RecyclerView timeList = findViewById(R.id.wg);
        timeList.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new TbTaskAdapter();
        timeList.setAdapter(taskAdapter);
        // The adapter is told of its RecyclerView and builds its header here; bindClicks later
        // sets a listener on taskAdapter.headerContainer, so it must run after this.
        taskAdapter.onAttachedToRecyclerView(timeList);
        taskAdapter.initHeaderView(this);
        timeList.setVisibility(View.GONE);
        buffLayout = findViewById(R.id.n1);
        buffLayout.setVisibility(View.INVISIBLE);
        headerView = findViewById(R.id.Hc);
        headerView.setVisibility(View.GONE);
        View yeView = findViewById(R.id.Gc);
        yeView.setOnClickListener(view -> onSeatClick(view));
        initGiftBanner();
        initCardView();
        // Review users never see score or coin values.
        if (!App.getAppConfig().isNotReviewUser()) {
            scoreView.setVisibility(View.GONE);
            coinView.setVisibility(View.GONE);
        }
        // resetTabs clears every tab's selected flag, so the first selectTab call from updateUser
        // always takes effect.
        resetTabs();
        // Must come last: it uses views found above, including avatarView, timeText and the task
        // adapter.
        bindClicks();
    }

    private TranslateAnimation createBubbleAnimation() {
        // Moves the view upward by five times its own height over three seconds; for example, a 40
        // px bubble rises 200 px.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF, -5.0f);
        // Without fill-after the bubble jumps back to where it started; the listener then hides it
        // so showBidHint can run again.
        animation.setFillAfter(false);
        animation.setFillBefore(true);
        animation.setDuration(3000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bubble view may already be gone when the animation ends, so it is
                // null-checked first.
                if (bubbleView != null) {
                    bubbleView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        return animation;
    }

    /**
     * Releases only the gift dialogs that were created; called from onDestroy.
     */
    private void destroyGiftDialogs() {
        if (normalGiftDialog != null) {
            normalGiftDialog.onDestroy();
        }
        if (vipGiftDialog != null) {
            vipGiftDialog.onDestroy();
        }
        if (luxuryGiftDialog != null) {
            luxuryGiftDialog.onDestroy();
        }
    }

    /**
     * Dismisses only the gift dialogs that are showing; called from onPause.
     */
    private void dismissGiftDialogs() {
        if (normalGiftDialog != null && normalGiftDialog.isShowing()) {
            normalGiftDialog.dismiss();
        }
        if (vipGiftDialog != null && vipGiftDialog.isShowing()) {
            vipGiftDialog.dismiss();
        }
        if (luxuryGiftDialog != null && luxuryGiftDialog.isShowing()) {
            // The luxury dialog's stage is set to 0 before it is dismissed; its dismiss listener,
            // onLuxuryDismiss, opens the main dialog only when isStageReady reports true.
            luxuryGiftDialog.setStage(0);
            luxuryGiftDialog.dismiss();
        }
    }

    /**
     * Hidden until updateGifts receives a non-empty list; pages change every 800 ms and a page
     * click goes to onGiftClick.
     */
    private void initGiftBanner() {
        giftBanner = findViewById(R.id.x6);
        BannerGameGiftKAdapter adapter = new BannerGameGiftKAdapter();
        giftBanner.setAdapter(adapter);
        giftBanner.setPageStyle(8);
        giftBanner.setIndicatorVisibility(4);
        giftBanner.setInterval(800);
        giftBanner.setAutoPlay(true);
        giftBanner.setVisibility(View.GONE);
        giftBanner.setOnPageClickListener((view, position) -> onGiftClick(view, position));
    }

    /**
     * 游戏规则
     *
     * @param view 视图对象
     */
    public final void onWebClick(View view) {
        // Repeated taps are dropped by the fast-click guard; the rules page URL is RULE_URL with
        // "2" appended.
        if (AndroidUtils.isFastClick()) {
            return;
        }
        WebDialog ruleDialog = new WebDialog(this);
        String url = ApiConfig.RULE_URL + "2";
        ruleDialog.loadUrl(url);
    }

    /**
     * The turn timer ran out: it only marks itself stopped when it is hidden, the network or
     * socket is down, the loading dialog is showing, or dialogType is 1. Otherwise it stops, hides
     * and restarts the round with stage 2. For example, a connected seated user with no dialog
     * open and dialogType 0 gets restartRound(2).
     */
    public void onTimerStop() {
        if (timerProgress.getVisibility() != View.VISIBLE || !AndroidUtils.isNetworkAvailable() || !GameRoomSocket.getInstance().isConnected()) {
            timerProgress.setStopped(true);
        } else if (loadingDialog == null || !loadingDialog.isShowing()) {
            if (dialogType == 1) {
                timerProgress.setStopped(true);
            } else {
                timerProgress.stop();
                timerProgress.setVisibility(View.INVISIBLE);
                restartRound(2);
            }
        } else {
            timerProgress.setStopped(true);
        }
    }

    /**
     * Read by the auto-bet tick and by the static isVideoEnabled helper.
     */
    public void setVideoEnabled(boolean videoEnabled) {
        isVideoEnabled = videoEnabled;
    }

    /**
     * Called from initView after headView is found, because the card container is handed to
     * headView.
     */
    public void initCardView() {
        View cardIconView = findViewById(R.id.x1);
        cardView = findViewById(R.id.u1);
        cardContainerView = findViewById(R.id.B1);
        headView.setCardView(cardContainerView);
        cardIconView.setOnClickListener(view -> onCardClick(view));
    }

    /**
     * Only a seated user's card click reaches the onUserSitChanged(true) hook.
     */
    public final void onCardClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!isSeated()) {
            return;
        }
        onUserSitChanged(true);
    }

    /**
     * 是否可触发
     *
     * @return 是否可触发
     */
    public boolean isOpen() {
        // Checks the network first, then the socket, and shows a toast for whichever check fails;
        // onBetCancel, onBetTaskClick and onAdminClick use it before acting.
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

    /**
     * Empty here; onCardClick calls it with true for a seated user.
     */
    public void onUserSitChanged(boolean isSeat) {
    }

    /**
     * Empty here and synchronized; resetBid, onStopBetClick and the score and lose dialog
     * callbacks call it.
     */
    public synchronized void dismissAllDialogs() {
    }

    /**
     * Refreshes the visitor list, then handles the player at index 0. The type argument is not
     * read here.
     */
    public void updateUser(DeviceUserBaseBean deviceUserBaseBean, int type) {
        visitorLayout.showVisitors(deviceUserBaseBean.mRoomInfo);
        // 游戏中用户
        DeviceUserBean deviceUserBean = deviceUserBaseBean.getPlayBean(0);
        // Empty seat: clears the socket's player, hides the rank and level views, resets the nick
        // and avatar, selects the empty-seat tab, zeroes the bet, hides the turn timer and starts
        // the exit countdown with no card tip.
        if (deviceUserBean == null) {
            GameRoomSocket.getInstance().setPlayer(null, null, null);
            rankContainerView.setVisibility(View.GONE);
            levelContainerView.setVisibility(View.GONE);
            seatedView.setVisibility(View.INVISIBLE);
            nickView.setSpannableText(getString(R.string.P5));
            avatarView.setImageResource(R.drawable.v2);
            headWearView.setVisibility(View.INVISIBLE);
            // resetBid is used here instead of clearBid, so a pending bid also dismisses dialogs
            // when the seat empties.
            resetBetRound();
            selectTab(0);
            seatInfoView.setVisibility(View.INVISIBLE);
            headView.setCardId(0);
            showExitLayout(0);
            updateBet("0");
            hideTimer();
            resetBid();
            refreshPopup(0);
        } else {
            // 用户信息
            GameRoomSocket.getInstance().setPlayer(deviceUserBean.userId, deviceUserBean.userNick, deviceUserBean.userImage);
            // 用户昵称
            nickView.setSpannableText(App.getAppConfig().isNotReviewUser() ? deviceUserBean.userNick : "***");
            // 用户头像
            ImageLoader.loadUrl(avatarView, deviceUserBean.userImage, R.drawable.hg, R.drawable.hg);
            // 用户头像挂件
            if (deviceUserBean.mHeadWear == 0) {
                // A headwear value of 0 means none; any other value is loaded as a drawable
                // resource.
                headWearView.setVisibility(View.INVISIBLE);
            } else {
                headWearView.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(headWearView, deviceUserBean.mHeadWear);
            }
            // Rank details are shown only to admins and only when the player has a rank name.
            if (TextUtils.isEmpty(deviceUserBean.rankName) || !App.getAppConfig().isAdmin) {
                rankContainerView.setVisibility(View.GONE);
            } else {
                rankContainerView.setVisibility(View.VISIBLE);
                rankNameView.setSpannableText(deviceUserBean.rankName);
                ImageLoader.loadUrl(rankIconView, deviceUserBean.rankUrl, R.drawable.Tg, R.drawable.Tg);
            }
            // A level icon of 0 hides the whole level block.
            if (deviceUserBean.mLvIcon == 0) {
                levelContainerView.setVisibility(View.GONE);
            } else {
                levelContainerView.setVisibility(View.VISIBLE);
                levelTipView.setSpannableText(deviceUserBean.mLvTip);
                ImageLoader.loadResource(levelIconView, deviceUserBean.mLvIcon);
            }
            // An empty userId counts as another user. Another user: the seat flag is cleared, tab
            // 2 is selected, the exit countdown shows that user's card, and any bid is cleared
            // without dismissing dialogs. Current user: seatedView becomes VISIBLE, which is the
            // only place isSeated turns true; the exit countdown is hidden and the header and turn
            // timers start.
            if (TextUtils.isEmpty(deviceUserBean.userId) || !TextUtils.equals(deviceUserBean.userId, App.getAppConfig().userId)) {
                // 其他用户在玩
                seatedView.setVisibility(View.GONE);
                // selectTab returns early when this tab is already selected, so repeated updates
                // for the same player do not reset the auto-bet round.
                selectTab(2);
                seatInfoView.setVisibility(View.INVISIBLE);
                headView.setCardId(deviceUserBean.cardIdOther);
                showExitLayout(deviceUserBean.cardIdOther);
                updateBet("0");
                hideTimer();
                clearBid();
                refreshPopup(0);
            } else {
                // 当前用户在玩
                seatedView.setVisibility(View.VISIBLE);
                selectTab(1);
                seatInfoView.setVisibility(View.VISIBLE);
                headView.setCardId(deviceUserBean.cardIdOther);
                hideExitLayout();
                showHeader();
                showTimer();
                refreshPopup(1);
            }
        }
    }

    /**
     * 发送下注
     *
     * @param count 下注次数
     */
    public void sendBet(int count) {
    }

    /**
     * Lets onFrame save the next video frame; restartRound calls it at every new round.
     */
    public void resetBetCount() {
        captureState = 0;
    }

    /**
     * Dismisses dialogs only when a bid was actually pending (bidState nonzero).
     */
    public void resetBid() {
        if (bidState == 0) {
            return;
        }
        bidState = 0;
        dismissAllDialogs();
    }

    /**
     * Zeroes a pending bid without touching dialogs; used when another user takes the seat.
     */
    public void clearBid() {
        if (bidState != 0) {
            bidState = 0;
        }
    }

    /**
     * The visibility check keeps the timer from being restarted while it is already running;
     * setStopped(false) comes before start.
     */
    private void showTimer() {
        if (timerProgress.getVisibility() != View.VISIBLE) {
            timerProgress.setStopped(false);
            timerProgress.setVisibility(View.VISIBLE);
            timerProgress.start();
        }
    }

    /**
     * Stops the timer only if it is visible, so extra calls have no effect.
     */
    public void hideTimer() {
        if (timerProgress.getVisibility() == View.VISIBLE) {
            timerProgress.setStopped(false);
            timerProgress.setVisibility(View.INVISIBLE);
            timerProgress.stop();
        }
    }

    /**
     * Passes the playing user's info to the avatar view and the room's user list and count to the
     * header.
     */
    public void updateRoom(DeviceUserBaseBean deviceUserBean) {
        playerAvatarView.setAvatar(deviceUserBean.playInfo);
        headView.showUsers(deviceUserBean.roomInfo, deviceUserBean.roomNum);
    }

    public final void showHeader() {
        // timeText stays selected once its countdown has finished (see onBetReset) until 开始 clears
        // it (onStopBetClick), so the header timer runs once for each seat 开始 takes.
        if (timeText.isSelected()) {
            return;
        }
        // Starts the countdown only when it is GONE; onBetReset sets it back to GONE when the
        // countdown ends.
        if (timeText.getVisibility() == View.GONE) {
            timeText.setVisibility(View.VISIBLE);
            timeText.startTimer();
        }
    }

    /**
     * Stops the exit countdown only when it is visible.
     */
    public void hideExitLayout() {
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.setVisibility(View.GONE);
            exitLayout.stopTimer();
        }
    }

    /**
     * The exit countdown ended: a user who is not seated, not an admin and not a review user
     * leaves the screen; anyone else stays with the layout hidden.
     */
    public void onExitGameTimeout() {
        hideExitLayout();
        if (!isSeated() && !App.getAppConfig().isAdmin && App.getAppConfig().isNotReviewUser()) {
            finish();
        }
    }

    /**
     * 显示下机倒计时
     *
     * @param cardId 卡片ID
     */
    public void showExitLayout(int cardId) {
        // The countdown starts whatever the card is; a card id of 0 skips the card tip.
        if (exitLayout.getVisibility() == View.GONE) {
            exitLayout.setVisibility(View.VISIBLE);
            exitLayout.startTimer();
        }
        if (cardId == 0) {
            return;
        }
        exitLayout.showCardTip();
    }

    /**
     * 更新得分
     *
     * @param score 得分
     */
    private void updateBet(String score) {
        // An empty score changes nothing, not even lastScore.
        if (TextUtils.isEmpty(score)) {
            return;
        }
        betView.setSpannableText(String.format(getString(R.string.e5), score));
        // A fly-up number is considered only when the user is seated or a nonzero earlier score
        // exists. A score of "0", or one not greater than lastScore, just becomes the new
        // baseline. For example, lastScore "120" and score "150" give "+30", then lastScore
        // becomes "150" and, if seated, pauseMedia runs.
        if (isSeated() || (!TextUtils.isEmpty(lastScore) && !TextUtils.equals("0", lastScore))) {
            if (TextUtils.equals("0", score) || !DecimalUtils.isGreaterThan(score, TextUtils.isEmpty(lastScore) ? "0" : lastScore)) {
                lastScore = score;
                return;
            }
            // The increase is computed by DecimalUtils.subtractTruncated with a scale argument of
            // 0, treating a missing baseline as "0".
            String num = DecimalUtils.subtractTruncated(score, !TextUtils.isEmpty(lastScore) ? lastScore : "0", 0);
            lastScore = score;
            flyNumView.showNumber("+" + num);
            if (isSeated()) {
                pauseMedia();
            }
        } else {
            lastScore = score;
        }
    }

    /**
     * Clears and hides all three tabs; selectTab's early returns depend on these selected flags.
     */
    public final void resetTabs() {
        tab1View.setSelected(false);
        tab2View1.setSelected(false);
        tab2View.setSelected(false);
        tab2View1.setVisibility(View.INVISIBLE);
        tab2View.setVisibility(View.INVISIBLE);
        tab1View.setVisibility(View.INVISIBLE);
    }

    /**
     * Synchronized so a timer expiry and a confirm-dialog cancel cannot interleave: it stops
     * auto-betting, re-arms frame capture, then passes the stage (2 from onTimerStop, 1 from
     * onBetCancel) to onRoundStart.
     */
    private synchronized void restartRound(int stage) {
        resetBetRound();
        resetBetCount();
        onRoundStart(stage);
    }

    /**
     * Empty here; receives the stage from restartRound.
     */
    public synchronized void onRoundStart(int stage) {
    }

    /**
     * Detaches this activity as a frame listener; onFrame posts this to the UI thread after saving
     * one frame.
     */
    public final void removeFrameListenerSafely() {
        videoRenderer.removeFrameListener(this);
    }

    /**
     * Removing first keeps the listener from being registered twice; it is then added at full
     * frame scale (1.0), and a failed removal is only logged.
     */
    private void startFrameCapture() {
        try {
            videoRenderer.removeFrameListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoRenderer.addFrameListener(this, 1.0F);
    }

    /**
     * Starts audio publishing only when isTopActivity returns false; onDeviceResult schedules it
     * one second after a ret of 1.
     */
    public final void publishIfNeeded() {
        if (!isTopActivity()) {
            startPublish();
        }
    }

    /**
     * Luban leaves files under 200 KB as they are; on a compression error the original file is
     * passed on, so onFileCompressed receives a file in either case.
     */
    private void compressAndUpload(String filePath) {
        top.zibin.luban.Luban.with(this)
                .ignoreBy(200)
                .load(filePath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        onFileCompressed(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFileCompressed(new File(filePath));
                    }
                })
                .launch();
    }

    /**
     * 压缩完成
     *
     * @param file 文件对象
     */
    public void onFileCompressed(File file) {
    }

    /**
     * Stops auto-betting and restores the idle label.
     */
    public void resetBetRound() {
        showBetState(0, 0, 0);
    }

    /**
     * State 0 shows the idle label and stops the auto-bet view; any other state shows the running
     * label and starts it with the two times chosen in the bet dialog.
     */
    public void showBetState(int state, int time0, int time1) {
        if (state == 0) {
            gameAtView.setSpannableText(getString(R.string.w5));
            gameAtView.stopAuto();
        } else {
            gameAtView.setSpannableText(getString(R.string.d0));
            gameAtView.startAuto(time0, time1);
        }
    }

    /**
     * Turns the auto-bet control and both bid buttons on or off together; each bid click also
     * checks the other button, so disabling here blocks both.
     */
    public void setBetButtonsEnabled(boolean enabled) {
        gameAtView.setEnabled(enabled);
        bidLeftView.setEnabled(enabled);
        bidRightView.setEnabled(enabled);
    }

    /**
     * The selected flag is the lock showHeader checks before starting the header countdown.
     */
    public void setTimerSelected(boolean selected) {
        timeText.setSelected(selected);
    }

    /**
     * True only while seatedView is VISIBLE; updateUser sets that, and INVISIBLE or GONE both read
     * as not seated.
     */
    public boolean isSeated() {
        return seatedView.getVisibility() == View.VISIBLE;
    }

    /**
     * Skipped when voice is off or publishing is already on; otherwise turns audio on through the
     * conference session if sfuId is set, or through VideoWebRtc.
     */
    public void startPublish() {
        if (!App.getAppConfig().voiceEnabled || isPublishing) {
            return;
        }
        isPublishing = true;
        if (hasSfuToken()) {
            owt.conference.ConferenceSession.getInstance().setAudioEnabled(true);
        } else {
            VideoWebRtc.getInstance().setAudioEnabledAsync(true);
        }
    }

    /**
     * Clears the flag and turns audio off through the same path startPublish chose, with no early
     * return.
     */
    public void stopPublish() {
        isPublishing = false;
        if (hasSfuToken()) {
            owt.conference.ConferenceSession.getInstance().setAudioEnabled(false);
        } else {
            VideoWebRtc.getInstance().setAudioEnabledAsync(false);
        }
    }

    /**
     * Called from onPause: stops a running auto-bet only when the current user's tab is selected.
     */
    public void resetOnPause() {
        if (gameAtView.isRunning() && tab1View.isSelected()) {
            this.resetBetRound();
        }
    }

    /**
     * True when sfuId is non-empty; this picks the conference path over VideoWebRtc.
     */
    public boolean hasSfuToken() {
        return !TextUtils.isEmpty(sfuId);
    }

    /**
     * Starts the VideoWebRtc stream into the renderer, with onStringResult as its callback, and
     * then initializes it asynchronously.
     */
    public final void connectVideo() {
        VideoWebRtc.getInstance().start(App.getAppConfig().voiceEnabled, videoRenderer, this::onStringResult);
        VideoWebRtc.getInstance().initAsync(this);
    }

    public void onStringResult(String url) {
    }

    /**
     * With an sfuId, the conference session starts using the server address, name, password and
     * token URL from the bean; without one, connectVideo is posted to the renderer 100 ms later.
     */
    public void connectSfu(DeviceLitBean deviceLiteBean) {
        if (hasSfuToken()) {
            owt.conference.ConferenceSession.getInstance().start(videoRenderer, App.getAppConfig().voiceEnabled, deviceLiteBean.mSfuIp, deviceLiteBean.mSfuName, deviceLiteBean.mSfuPwd, deviceLiteBean.mSfuTokenUrl, sfuId);
        } else {
            videoRenderer.postDelayed(() -> connectVideo(), 100);
        }
    }

    /**
     * musicEnabled gates playThird; onDeviceResult calls it when a device result with ret 1
     * arrives.
     */
    public void resumeMedia() {
        if (App.getAppConfig().musicEnabled && mediaCallback != null) {
            mediaCallback.playThird();
        }
    }

    /**
     * musicEnabled gates playSecond; called when a fly-up number or a bid hint appears.
     */
    public void pauseMedia() {
        if (App.getAppConfig().musicEnabled && mediaCallback != null) {
            mediaCallback.playSecond();
        }
    }

    /**
     * soundEnabled gates playFirst; most bet and menu buttons call it on a click.
     */
    public void releaseMedia() {
        if (App.getAppConfig().soundEnabled && mediaCallback != null) {
            mediaCallback.playFirst();
        }
    }

    /**
     * Empty here; onStartClick calls it when auto-betting is off and both bid buttons are enabled.
     */
    public void onStartBet() {
    }

    public void onConfirmClick() {
    }

    /**
     * Empty here; onSitClick calls it with true after a login check.
     */
    public void onSitRequest(boolean boxId) {
    }

    /**
     * The bet count is bet divided by roomTitle with scale 2, read as an int with a default of 2;
     * for example, bet 100 with roomTitle "50" gives "2.00", and the dialog opens with 2.
     */
    public synchronized void showBetDialog(int bet) {
        if (betDialog == null) {
            betDialog = new InputDialog(this, (time0, time1) -> onBetSelected(time0, time1));
        }
        if (!betDialog.isShowing()) {
            String bidResult = DecimalUtils.divideTruncated(String.valueOf(bet), roomTitle, 2);
            int bidCount = DecimalUtils.parseIntFromDoubleOrDefault(bidResult, 2);
            betDialog.showInput(bidCount);
        }
    }

    /**
     * The chosen times start auto-betting only if the user is still seated when the dialog
     * returns.
     */
    public final void onBetSelected(int time0, int time1) {
        if (isSeated()) {
            showBetState(1, time0, time1);
        }
    }

    /**
     * Shows a single reusable loading dialog; while it is showing, onTimerStop will not restart
     * the round.
     */
    public synchronized void showRoomDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The confirm dialog's first callback is onBetCancel and its second is onCloseDialog; the back
     * key and the seated view open it.
     */
    public synchronized void showGameDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, dialog -> onBetCancel(dialog), dialog -> onCloseDialog(dialog));
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.showConfirm();
        }
    }

    /**
     * Needs a live network and socket; otherwise isOpen's toast appears and the dialog stays open.
     * On success the round restarts with stage 1 before the dialog closes.
     */
    public final void onBetCancel(Dialog dialog) {
        if (isOpen()) {
            restartRound(1);
            dialog.dismiss();
        }
    }

    /**
     * Resumes the turn timer if it was hidden, then closes the dialog.
     */
    public final void onCloseDialog(Dialog dialog) {
        showTimer();
        dialog.dismiss();
    }

    public void onOpenStateChanged(boolean isShow) {
    }

    public void onDeviceBound(boolean isBind) {
    }

    /**
     * Uses the socket's game type rather than the gameType argument, reading its text form with 1
     * as the default; the loading view is visible while the popup shows.
     */
    @Override
    public void showPopup(int gameType) {
        showPopupWithCallback(DecimalUtils.parseIntOrDefault(String.valueOf(GameRoomSocket.getInstance().getGameType()), 1), new PopupCallback() {
            @Override
            public void onShow(String remark) {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Music and sound flags are stored directly; voice changes publishing only when it flips. On
     * to off calls stopPublish, off to on calls startPublish, and an unchanged value does nothing.
     */
    public void updateStreamState(boolean voiceEnabled, boolean musicEnabled, boolean soundEnabled) {
        App.getAppConfig().musicEnabled = musicEnabled;
        App.getAppConfig().soundEnabled = soundEnabled;
        if (App.getAppConfig().voiceEnabled) {
            App.getAppConfig().voiceEnabled = voiceEnabled;
            if (!voiceEnabled) {
                stopPublish();
            }
        } else {
            App.getAppConfig().voiceEnabled = voiceEnabled;
            if (voiceEnabled) {
                startPublish();
            }
        }
    }

    /**
     * score0 goes to the score view and score1 to the coin view.
     */
    public void updateScore(String score0, String score1) {
        scoreView.setSpannableText(score0);
        coinView.setSpannableText(score1);
    }

    /**
     * The bet score is always updated; lottery results skip the totals.
     */
    public void updateScoreCoin(boolean isLottery, ScoreCoinBean scoreCoinBean) {
        updateBet(scoreCoinBean.score);
        if (isLottery) {
            return;
        }
        updateScore(scoreCoinBean.totalScore, scoreCoinBean.coin);
    }

    /**
     * Created on first use; its buy-card callback opens the main dialog on its second tab, and
     * reloadCard runs only while it is not showing.
     */
    public void showBuyCardTip() {
        if (bidDialog == null) {
            bidDialog = new CardTaskDialog(this);
            bidDialog.createBuyCardTip(() -> showMainDialogOnce());
        }
        if (!bidDialog.isShowing()) {
            bidDialog.reloadCard();
        }
    }

    /**
     * 展示游戏弹窗
     */
    public synchronized void showMainDialog(int type) {
        // Created once, so the statement label keeps the roomTitle and game type from the first
        // call. Game type "3" picks the first label form. Dismissal goes to onGiftDialogClosed.
        if (mainDialog == null) {
            String statement = String.format(TextUtils.equals("3", String.valueOf(GameRoomSocket.getInstance().getGameType())) ? "游戏_马戏团_%s" : "游戏_魔方_%s", roomTitle);
            mainDialog = new GameDepositDialog(this, true, statement, gameCode);
            mainDialog.setOnDismissListener(dialog -> onMainDialogDismiss(dialog));
        }
        if (!mainDialog.isShowing()) {
            // The exit countdown is paused, not hidden, while the dialog opens; type 0 reloads the
            // dialog, any other type opens its second tab.
            hideExitIfShowing();
            if (type == 0) {
                mainDialog.resetAndLoad();
            } else {
                mainDialog.selectTab2();
            }
        }
    }

    public void updateGifts(List<GiftNewUserBean> giftList) {
        // A null or empty list, or a review user, hides the banner and stops its looping.
        if (giftList == null || giftList.size() == 0 || !App.getAppConfig().isNotReviewUser()) {
            giftBanner.setVisibility(View.GONE);
            giftBanner.stopLoop();
            return;
        }
        giftBanner.setVisibility(View.VISIBLE);
        giftBanner.create(giftList);
        giftBanner.resetPosition();
        giftBanner.startLoop();
    }

    /**
     * Used as the buy-card callback so the main dialog opens on its second tab.
     */
    private void showMainDialogOnce() {
        showMainDialog(1);
    }

    public final void onGiftClick(View view, int position) {
        // Positions outside the banner's data are ignored; chargeFlag values other than 0, 1 or 2
        // open nothing.
        if (giftBanner.getData().size() > position) {
            GiftNewUserBean bean = (GiftNewUserBean) giftBanner.getData().get(position);
            if (!AndroidUtils.isFastClick() && bean != null) {
                int chargeFlag = bean.chargeFlag;
                if (chargeFlag == 0) {
                    getNormalGiftDialog().bindGift(bean);
                } else if (chargeFlag == 1) {
                    getVipGiftDialog().bindGift(bean);
                } else if (chargeFlag == 2) {
                    getLuxuryGiftDialog().showGift(bean);
                }
            }
        }
    }

    /**
     * Bound to the coin view; opens the main dialog on its first tab.
     */
    public final void onRefreshClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        showMainDialog(0);
    }

    public final void onStopBetClick(View view) {
        // Uses the repeat-click guard instead of the fast-click guard used elsewhere; bound to the
        // empty-seat tab.
        if (AndroidUtils.isFastRepeatClick()) {
            return;
        }
        releaseMedia();
        setBetButtonsEnabled(false);
        // The header countdown runs again for this seat, and its end (onBetReset) turns the bets on.
        setTimerSelected(false);
        // Dialogs close after the bet buttons are disabled and the header lock is cleared.
        dismissAllDialogs();
    }

    /**
     * 显示结算结果
     *
     * @param deviceUserBaseBean 用户设备信息
     */
    public final synchronized void showScoreResult(DeviceUserBaseBean deviceUserBaseBean) {
        // An empty score, or a screen that is finishing, shows nothing.
        if (TextUtils.isEmpty(deviceUserBaseBean.score) || isFinishing()) {
            return;
        }
        // Any open loading dialog is closed before the result dialog appears.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A score that parses above 0 shows the score dialog; anything else, including "0", shows
        // the lose dialog. Each dialog is created once and reused.
        if (DecimalUtils.parseDoubleOrDefault(deviceUserBaseBean.score, 0) > 0) {
            if (scoreDialog == null) {
                scoreDialog = new ScoreDialog(this, null, Dialog::dismiss, dialog -> onDialogConfirmed(dialog));
            }
            if (!scoreDialog.isShowing()) {
                scoreDialog.showScore(deviceUserBaseBean.score);
            }
        } else {
            if (loseDialog == null) {
                loseDialog = new LoseDialog(this, null, Dialog::dismiss, dialog -> onDialogCancelled(dialog));
            }
            if (!loseDialog.isShowing()) {
                loseDialog.showLose();
            }
        }
    }

    /**
     * Both result-dialog callbacks run the dismissAllDialogs hook before closing the dialog.
     */
    public final void onDialogConfirmed(Dialog dialog) {
        dismissAllDialogs();
        dialog.dismiss();
    }

    public final void onDialogCancelled(Dialog dialog) {
        dismissAllDialogs();
        dialog.dismiss();
    }

    /**
     * Bound to confirmView1; plays the click sound and passes control to onConfirmClick.
     */
    public final void onEndClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        releaseMedia();
        onConfirmClick();
    }

    /**
     * Pauses the exit countdown and leaves it visible; showMainDialog calls it before opening.
     */
    public void hideExitIfShowing() {
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.pauseTimer();
        }
    }

    /**
     * A hint is dropped if the bubble is already visible or animating, or if the hint is empty;
     * otherwise the recovery number gets a "+" prefix and the shared animation runs.
     */
    public void showBidHint(ScoreCoinBean scoreCoinBean) {
        String hint = scoreCoinBean.getTbjTip();
        if (bubbleView.getVisibility() != View.GONE || TextUtils.isEmpty(hint)) {
            return;
        }
        bubbleView.setVisibility(View.VISIBLE);
        recoveryView.setSpannableText("+" + scoreCoinBean.recoveryNum);
        tipTextView.setSpannableText(hint);
        pauseMedia();
        if (bubbleAnimation == null) {
            bubbleAnimation = createBubbleAnimation();
        }
        bubbleView.startAnimation(bubbleAnimation);

    }

    /**
     * Dismissing the main dialog notifies the onGiftDialogClosed hook.
     */
    private void onMainDialogDismiss(DialogInterface dialog) {
        onGiftDialogClosed();
    }

    public void onGiftDialogClosed() {
    }

    public final void onBidLeftClick(View view) {
        // Has a shorter 200 ms repeat guard than the other buttons; refuses while auto-betting
        // runs or while the ten-bet button is cooling down, then sends one bet.
        if (AndroidUtils.isFastClickWithin(200L)) {
            return;
        }
        releaseMedia();
        if (gameAtView.isRunning()) {
            showToastMessage("请先取消自动投币");
            return;
        }
        if (!bidRightView.isEnabled()) {
            showToastMessage("投币正在进行中，请稍后");
            return;
        }
        sendBet(1);
    }

    /**
     * 1 is the current user's tab, 2 another user's, and any other value the empty-seat tab. Each
     * branch returns early if its tab is already selected, so resetBetRound runs only on a change;
     * feedback and settings show only on tab 1.
     */
    private void selectTab(int position) {
        if (position == 1) {
            if (tab1View.isSelected()) {
                return;
            }
            tab1View.setSelected(true);
            tab2View1.setSelected(false);
            tab2View.setSelected(false);
            tab2View1.setVisibility(View.GONE);
            tab2View.setVisibility(View.GONE);
            tab1View.setVisibility(View.VISIBLE);
            feedbackView.setVisibility(View.VISIBLE);
            settingView.setVisibility(View.VISIBLE);
            resetBetRound();
        } else if (position == 2) {
            if (tab2View1.isSelected()) {
                return;
            }
            tab1View.setSelected(false);
            tab2View1.setSelected(true);
            tab2View.setSelected(false);
            tab2View1.setVisibility(View.VISIBLE);
            tab2View.setVisibility(View.GONE);
            tab1View.setVisibility(View.GONE);
            feedbackView.setVisibility(View.INVISIBLE);
            settingView.setVisibility(View.INVISIBLE);
            resetBetRound();
        } else {
            if (tab2View.isSelected()) {
                return;
            }
            tab1View.setSelected(false);
            tab2View1.setSelected(false);
            tab2View.setSelected(true);
            tab2View1.setVisibility(View.GONE);
            tab2View.setVisibility(View.VISIBLE);
            tab1View.setVisibility(View.GONE);
            feedbackView.setVisibility(View.INVISIBLE);
            settingView.setVisibility(View.INVISIBLE);
            resetBetRound();
        }
    }

    /**
     * The seat info view's click calls onOpenStateChanged(true); the picker dialog's dismissal
     * later calls it with false.
     */
    private void onSeatClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        onOpenStateChanged(true);
    }

    /**
     * Created on first use; its dismissal may open the main dialog through onLuxuryDismiss.
     */
    public GiftDialog getLuxuryGiftDialog() {
        if (luxuryGiftDialog == null) {
            luxuryGiftDialog = new GiftDialog(this, true);
            luxuryGiftDialog.setOnDismissListener(dialog -> onLuxuryDismiss(dialog));
        }
        return luxuryGiftDialog;
    }

    /**
     * Opens the main dialog on its first tab only when the luxury dialog reports its stage as
     * ready.
     */
    public final void onLuxuryDismiss(DialogInterface dialog) {
        if (luxuryGiftDialog.isStageReady()) {
            showMainDialog(0);
        }
    }

    /**
     * Opens the invite popup made in initView; nothing happens if it is null.
     */
    private void onInfoClick(View view) {
        if (popupDialog == null) {
            return;
        }
        popupDialog.showDialog();
    }

    public final void onTaskItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // Skips missing items, tasks already flagged, and tasks whose coin is below coinTask; for
        // example, coin 80 against coinTask 100 is ignored.
        TBJTaskBean taskBean = taskAdapter.getItem(position);
        if (taskBean == null || taskBean.taskFlag || taskBean.coin < taskBean.coinTask) {
            return;
        }
        onTaskClaim(taskBean.taskType);
    }

    /**
     * Empty here; receives the task type from an item click or the header click.
     */
    public void onTaskClaim(int taskType) {
    }

    /**
     * Runs three seconds after a ten-bet click and restores the button's enabled state, background
     * and label colours.
     */
    public final void resetBidButton() {
        if (bidRightView == null) {
            return;
        }
        bidRightView.setEnabled(true);
        bidRightView.setBackgroundResource(R.drawable.I4);
        betLabelView1.setTextColor(getColorValue(R.color.C1));
        betLabelView2.setTextColor(getColorValue(R.color.C1));
    }

    /**
     * Admins and managers never get this dialog. The type is stored first because onTimerStop
     * reads it; type 1 opens the room dialog with the socket's mac and seat, gameCode and
     * roomNumber, and any other type closes it.
     */
    public void showOperationDialog(int type) {
        if (App.getAppConfig().isAdmin || App.getAppConfig().isManager()) {
            return;
        }
        this.dialogType = type;
        if (this.roomDialog == null) {
            this.roomDialog = new RoomDialog(this);
        }
        if (this.dialogType == 1) {
            if (!this.roomDialog.isShowing()) {
                this.roomDialog.showRoom(GameRoomSocket.getInstance().getMac(), GameRoomSocket.getInstance().getUserSeat(), this.gameCode, String.valueOf(this.roomNumber));
            }
        } else if (this.roomDialog.isShowing()) {
            this.roomDialog.closeRoom();
        }
    }

    /**
     * Refuses while auto-betting runs or while the single-bet button is disabled. Then it disables
     * this button, greys its labels, sends ten bets and re-enables it after three seconds.
     */
    public final void onBidRightClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        releaseMedia();
        if (gameAtView.isRunning()) {
            showToastMessage("请先取消自动投币");
            return;
        }
        if (!bidLeftView.isEnabled()) {
            showToastMessage("投币正在进行中，请稍后");
            return;
        }
        bidRightView.setEnabled(false);
        bidRightView.setBackgroundResource(R.drawable.J4);
        betLabelView1.setTextColor(getColorValue(R.color.v0));
        betLabelView2.setTextColor(getColorValue(R.color.v0));
        sendBet(10);
        bidRightView.postDelayed(() -> resetBidButton(), 3000);
    }

    public void onRankRefresh() {
    }

    /**
     * The picker dialog's dismiss listener reports the open state as closed.
     */
    public final void onSettingDismiss(DialogInterface dialog) {
        onOpenStateChanged(false);
    }

    /**
     * For ret 1 the totals are always written. If the result names a mac other than the socket's,
     * only a toast follows; otherwise the user, the score result and a dialog cleanup follow. For
     * ret 1004 only the user is updated, and other codes are ignored.
     */
    public void onDeviceUserResult(DeviceUserBaseBean deviceUserBaseBean, int stage) {
        if (deviceUserBaseBean.ret == 1) {
            scoreView.setSpannableText(deviceUserBaseBean.totalScore);
            coinView.setSpannableText(deviceUserBaseBean.coin);
            if (!TextUtils.isEmpty(deviceUserBaseBean.mac) && !TextUtils.equals(deviceUserBaseBean.mac, GameRoomSocket.getInstance().getMac())) {
                showToastMessage(getString(R.string.c4));
            } else {
                // 更新用户
                updateUser(deviceUserBaseBean, stage);
                // 显示结果
                showScoreResult(deviceUserBaseBean);
                // 隐藏弹窗
                hideAllDialogs();
            }
        } else if (deviceUserBaseBean.ret == 1004) {
            // 更新用户
            updateUser(deviceUserBaseBean, stage);
        }
    }

    /**
     * Closes the bet, confirm and room dialogs that are showing, leaving them for reuse.
     */
    public void hideAllDialogs() {
        if (betDialog != null && betDialog.isShowing()) {
            betDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (roomDialog != null && roomDialog.isShowing()) {
            roomDialog.dismiss();
        }
    }

    /**
     * 处理设备结果
     *
     * @param deviceUserBaseBean 用户设备信息
     * @param stage              状态
     */
    public void onDeviceResult(DeviceUserBaseBean deviceUserBaseBean, int stage) {
        // A null result is ignored.
        if (deviceUserBaseBean == null) {
            return;
        }
        // For ret 1, publishing is stopped first and, when voice is enabled, restarted through
        // publishIfNeeded one second later; the bet resets to "0" before the user and totals are
        // refreshed.
        if (deviceUserBaseBean.ret == 1) {
            stopPublish();
            resumeMedia();
            updateBet("0");
            updateUser(deviceUserBaseBean, stage);
            updateScore(deviceUserBaseBean.totalScore, deviceUserBaseBean.coin);
            if (App.getAppConfig().voiceEnabled) {
                seatInfoView.postDelayed(() -> publishIfNeeded(), 1000);
            }
            onDeviceBound(false);
            return;
        }
        // 1001 goes to the onGameError hook, 1002 and 1003 each show a toast, 1004 refreshes the
        // user, and any other code is ignored.
        if (deviceUserBaseBean.ret == 1001) {
            onGameError();
            return;
        }
        if (deviceUserBaseBean.ret == 1002) {
            showToastMessage(getString(R.string.j4));
            return;
        }
        if (deviceUserBaseBean.ret == 1003) {
            showToastMessage(getString(R.string.W3));
            return;
        }
        if (deviceUserBaseBean.ret == 1004) {
            updateUser(deviceUserBaseBean, stage);
        }
    }

    public void onGameError() {
    }

    /**
     * Only a seated user can open feedback; the game type is read as an int with a default of 3
     * and also sent as text.
     */
    public final void onFeedbackClick(View view) {
        if (!isSeated() || AndroidUtils.isFastClick()) {
            return;
        }
        releaseMedia();
        int value = DecimalUtils.parseIntOrDefault(String.valueOf(GameRoomSocket.getInstance().getGameType()), 3);
        new GameFeedbackDialog(this).showFeedbackDialog(value, GameRoomSocket.getInstance().getMac(), String.valueOf(GameRoomSocket.getInstance().getGameType()), gameCode, String.valueOf(roomNumber));
    }

    /**
     * Requires the network and socket before opening the confirm dialog; bound to the seated view.
     */
    public final void onBetTaskClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!isOpen()) {
            return;
        }
        showGameDialog();
    }

    @Override
    public void onDestroy() {
        if (popupDialog != null) {
            popupDialog.onDestroy();
        }
        if (mainDialog != null) {
            mainDialog.onDestroy();
        }
        if (betDialog != null) {
            betDialog.onDestroy();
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
        if (bidDialog != null) {
            bidDialog.onDestroy();
        }
        if (loadingDialog != null) {
            loadingDialog.onDestroy();
        }
        if (bonusDialog != null) {
            bonusDialog.onDestroy();
        }
        if (pickerDialog != null) {
            pickerDialog.onDestroy();
        }
        destroyGiftDialogs();
        if (nofLayout != null) {
            nofLayout.release();
        }
        if (timerProgress != null) {
            timerProgress.release();
        }
        if (gameAtView != null) {
            gameAtView.release();
        }
        if (flyNumView != null) {
            flyNumView.release();
        }
        if (dateTextView != null) {
            dateTextView.release();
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
        // The adapter's pending auto-hide task is dropped here.
        if (taskAdapter != null) {
            // This drops the adapter's pending auto-hide task so it does not run after the
            // activity is destroyed.
            taskAdapter.autoHideRunnable = null;
        }
        if (roomDialog != null) {
            if (roomDialog.isShowing()) {
                roomDialog.dismiss();
            }
            roomDialog.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * A login check precedes opening the rank dialog.
     */
    public final void onRankClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!checkLogin()) {
            return;
        }
        new GameRankDialog(this, true, 999).loadRank();
    }

    /**
     * Bound to the close view in initView.
     */
    private void onCloseClick(View view) {
        closeView.setVisibility(View.GONE);
    }

    /**
     * Requires the network and socket before opening the admin dialog.
     */
    public final void onAdminClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!isOpen()) {
            return;
        }
        new AdminDialog(this).showDialog();
    }

    public final void onSyncClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        onRankRefresh();
    }

    /**
     * Claims the adapter's next task type only when it is positive.
     */
    public final void onRankRefreshClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        int taskType = taskAdapter.getNextTaskType();
        if (taskType > 0) {
            onTaskClaim(taskType);
        }
    }

    // Saves only the first frame after a capture reset, then detaches the listener
    @Override
    public void onFrame(Bitmap bitmap) {
        // captureState is set before saving, so a failed save is not retried on later frames; the
        // listener removal is posted with runOnUiThread.
        if (captureState == 0) {
            captureState = 1;
            try {
                String filePath = AndroidUtils.saveScreenshot(this, screenshotDir, bitmap, captureView);
                // An empty path means nothing was saved, so compression is skipped.
                if (!TextUtils.isEmpty(filePath)) {
                    compressAndUpload(filePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                runOnUiThread(this::removeFrameListenerSafely);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds every button; most handlers first drop fast repeated taps.
     */
    public final void bindClicks() {
        View backView = findViewById(R.id.p8);
        backView.setOnClickListener(view -> onBackClick(view));
        avatarView.setOnClickListener(view -> onReportClick(view));
        View seatView2 = findViewById(R.id.Fg);
        seatView2.setOnClickListener(view -> onSitClick(view));
        View rankButton = findViewById(R.id.Eg);
        rankButton.setOnClickListener(view -> onRankClick(view));
        adminView.setOnClickListener(view -> onAdminClick(view));
        taskView.setOnClickListener(view -> onTaskClick(view));
        seatedView.setOnClickListener(view -> onBetTaskClick(view));
        feedbackView.setOnClickListener(view -> onFeedbackClick(view));
        settingView.setOnClickListener(view -> onSettingClick(view));
        rulesView.setOnClickListener(view -> onWebClick(view));
        coinView.setOnClickListener(view -> onRefreshClick(view));
        tab2View.setOnClickListener(view -> onStopBetClick(view));
        confirmView1.setOnClickListener(view -> onEndClick(view));
        bidLeftView.setOnClickListener(view -> onBidLeftClick(view));
        bidRightView.setOnClickListener(view -> onBidRightClick(view));
        gameAtView.setOnClickListener(view -> onStartClick(view));
        gameAtView.setOnGameAtListener(new GameAtView.GameAtListener() {
            @Override
            public void onStart(int stage) {
            }

            @Override
            public void onFinish(int stage) {
                // When auto-betting finishes, the idle label returns.
                resetBetRound();
            }

            @Override
            public void onTick() {
                // Each auto-bet tick sends one bet unless video mode is enabled.
                if (!isVideoEnabled) {
                    sendBet(1);
                }
            }
        });
        // The header countdown's end enables the bet buttons through onBetReset.
        timeText.setStopTimerListener(() -> onBetReset());
        findViewById(R.id.Mm).setOnClickListener(view -> onSyncClick(view));
        taskAdapter.headerContainer.setOnClickListener(view -> onRankRefreshClick(view));
        taskAdapter.setOnItemClickListener((adapter, view, position) -> onTaskItemClick(adapter, view, position));
    }

    /**
     * When the header timer finishes, the bet buttons are enabled and the timer is locked
     * selected, so showHeader will not start it again until 开始 (onStopBetClick) clears it.
     */
    public final void onBetReset() {
        setBetButtonsEnabled(true);
        setTimerSelected(true);
        timeText.setVisibility(View.GONE);
        // The success toast appears only when the user is still seated.
        if (isSeated()) {
            showToastMessage("上机成功");
        }
    }

    /**
     * A login check precedes the seat request hook.
     */
    public final void onSitClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!checkLogin()) {
            return;
        }
        onSitRequest(true);
    }

    /**
     * A click while auto-betting runs stops it; otherwise the onStartBet hook runs only when both
     * bid buttons are enabled.
     */
    public final void onStartClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        releaseMedia();
        if (gameAtView.isRunning()) {
            resetBetRound();
            return;
        }
        if (!bidLeftView.isEnabled() || !bidRightView.isEnabled()) {
            showToastMessage("投币正在进行中，请稍后");
            return;
        }
        onStartBet();
    }

    /**
     * Reporting is allowed only to a logged-in user who is not seated, while the socket has an
     * owner id.
     */
    public final void onReportClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!checkLogin()) {
            return;
        }
        if (isSeated() || TextUtils.isEmpty(GameRoomSocket.getInstance().ownerId)) {
            return;
        }
        new ReportDialog(this).showDialog();
    }

    /**
     * A new settings dialog is built for each click; applying settings goes through
     * onSettingApplied.
     */
    public final void onSettingClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        GameSettingDialog settingDialog = new GameSettingDialog(this, true);
        settingDialog.allShow((dialog, voiceEnabled, musicEnabled, soundEnabled) -> onSettingApplied(dialog, voiceEnabled, musicEnabled, soundEnabled));
    }

    /**
     * The new flags are stored and publishing toggled before the dialog closes.
     */
    public final void onSettingApplied(Dialog dialog, boolean voiceEnabled, boolean musicEnabled, boolean soundEnabled) {
        updateStreamState(voiceEnabled, musicEnabled, soundEnabled);
        dialog.dismiss();
    }

    /**
     * 任务
     *
     * @param view 视图对象
     */
    public final void onTaskClick(View view) {
        // A login check precedes opening the task dialog.
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!checkLogin()) {
            return;
        }
        new TaskDialog(this, true).showDialog();
    }

    /**
     * Reads the video flag of the given activity.
     */
    public static boolean isVideoEnabled(TbjPlayerBaseActivity tbjPlayerActivity) {
        return tbjPlayerActivity.isVideoEnabled;
    }

    @Override
    public void onBackPressed() {
        // A seated user gets the confirm dialog instead of leaving.
        if (isSeated()) {
            showGameDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The back button behaves like the system back key.
     */
    public final void onBackClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        onBackPressed();
    }

    @Override
    public void onPause() {
        // Every dialog that is showing is dismissed, the gift dialogs and notifications are
        // cleared, and a running auto-bet on the current user's tab stops.
        super.onPause();
        if (mainDialog != null && mainDialog.isShowing()) {
            mainDialog.dismiss();
        }
        if (betDialog != null && betDialog.isShowing()) {
            betDialog.dismiss();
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
        if (bidDialog != null && bidDialog.isShowing()) {
            bidDialog.dismiss();
        }
        if (bonusDialog != null && bonusDialog.isShowing()) {
            bonusDialog.dismiss();
        }
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
        dismissGiftDialogs();
        if (nofLayout != null) {
            nofLayout.dismissAll();
        }
        resetOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
