/*
 * Runs a game-room screen that shows one player seat over a live video stream. Seat, coin, score
 * and dialog state sit in public fields that subclasses read and fill. Server replies arrive
 * through handleRetResult, onEnterResult, updateSeat and handleScoreResult. These switch the panel
 * between an empty seat, the current user seated and another user seated, and they start or stop
 * the countdown progress, the auto timer and the exit timer. Hooks such as onStartAction,
 * onButtonAction and refreshSeatState do nothing in this class. Video comes from a conference
 * session or a WebRTC session, chosen by sfuRoomId, and each prepareScreenshot call saves and
 * compresses one frame.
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

import app.base.BasePresenter;

import top.zibin.luban.OnCompressListener;

import app.settings.ApiConfig;

import game.deposit.GameDepositDialog;

import app.duel.ConfirmDialog;
import app.duel.DareDialog;
import app.duel.DareResultDialog;
import app.duel.DuelStarDialog;
import app.duel.LoseDialog;
import app.duel.ScoreDialog;

import app.gift.GiftDialog;
import app.gift.MorningGiftDialog;
import app.gift.NewUserGiftDialog;
import app.live.dialog.LoadingDialog;

import java.io.File;
import java.util.List;

import lottery.dialog.LotteryDialog;

import org.webrtc.EglRenderer;

import owt.conference.ConferenceSession;

import popup.PopupCallback;

import game.team.PopupDialog;

import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;
import app.request.VideoWebRtc;

import app.dialog.ShareDialog;

import top.zibin.luban.Luban;

import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.ImageLoader;
import app.util.SoundPlayer;

/**
 * The activity registers as an EglRenderer frame listener only from prepareScreenshot until the
 * first frame arrives; onFrame takes that one bitmap and then removes the listener on the UI
 * thread.
 */
public abstract class NmwPlayerBaseActivity<P extends BasePresenter> extends BaseActivity<P> implements EglRenderer.FrameListener {
    public CircleImageView avatarView;
    public CircleImageView headwearView;
    public RefreshView nickView, statusView;
    public RefreshNetWorkView networkView;
    public RefreshView ownerView, spareView;
    public GameHeadView headView;
    public VisitorLayout visitorLayout;
    public View hintView;
    public RefreshView extraRefreshView, inviteView;
    public View extraView;
    public RefreshView coinView, totalScoreView;
    public CoinRefreshView coinRefreshView;
    public GameStopLongImageView longPressButton;
    public GameBtnImageView button1, button2;
    public RefreshView toggleView;
    public View actionView;
    public AppCompatImageView statusIcon;
    public MyTimeTextView timeTextView;
    public MgcAutoView autoView;
    public MyTimeProgress timeProgress;
    public View adminView;
    public View placeholderView;
    public View rankView;
    public AppCompatImageView rankIcon;
    public RefreshView rankTextView;
    public View levelView;
    public AppCompatImageView levelIcon;
    public RefreshView levelTipView;
    public GamePlayerAvatarView playerAvatarView;
    public View footerView;
    public ExitGameLayout exitGameLayout;
    public BuffConstraintLayout buffLayout;
    public View cardView;
    public RefreshView spareRefreshView;
    public BannerViewPager<GiftNewUserBean> giftBanner;
    public NewUserGiftDialog freeGiftDialog;
    public MorningGiftDialog paidGiftDialog;
    public GiftDialog giftDialog;
    public RefreshView tipView;
    public View popupMaskView;
    // 日期
    public DateTextView dateTextView;
    public ScoreDialog scoreDialog;
    public LotteryDialog lotteryDialog;
    public GameDepositDialog depositDialog;
    public LoadingDialog progressDialog;
    // 输弹窗
    public LoseDialog loseDialog;
    // 比倍弹窗
    public DareDialog dareDialog;
    /**
     * Set on each dareFlag 1 result in handleScoreResult, before the dare dialog is shown.
     */
    private ScoreCoinBean dareBean;
    // 比倍结果弹窗
    public DareResultDialog dareResultDialog;
    public DuelStarDialog duelStarDialog;
    public ConfirmDialog confirmDialog;
    public ShareDialog shareDialog;

    public NofFrameLayout nofLayout;
    public RefreshView closeView;
    public MySurfaceViewRenderer renderer;
    /**
     * Built by prepareScreenshot from the user id and the current millis; onFrame passes it to
     * saveScreenshot.
     */
    public String screenshotName;
    public View screenshotView;
    /**
     * 截图状态 0未截图 1已截图
     */
    public int captureState;
    /**
     * Kind of the pending capture: 0 when set by the retry path, 1 after a successful seat reply.
     * handleRetResult starts no new capture while it is already 1.
     */
    public int captureMode;
    public String gameCode;
    public String sfuRoomId;
    /**
     * Used only in the deposit dialog's module name, which is fixed when that dialog is first
     * created.
     */
    public String roomNumber;
    /**
     * Zero selects the default 60-unit progress (progressMode 0); any other value becomes the
     * progress max and selects progressMode 1. It also decides between refreshSeatState and
     * resumeGame in onPendingCleared.
     */
    public int maxCountdown;
    public SoundPlayer soundPlayer;
    /**
     * Non-zero marks a pending state. clearPending only zeroes it, while onPendingCleared zeroes
     * it and then refreshes the seat or resumes the game.
     */
    public int pendingFlag;
    /**
     * 进度条类型 0默认60秒 1自定义时长
     */
    public int progressMode;
    public String streamUrl, sdpUrl, tzCoin;
    /**
     * Seat index sent with each powder-coin request in requestPowderCoin.
     */
    public int seat;


    @Override
    public int getLayoutId() {
        return R.layout.activity_nmw_player;
    }

    @Override
    public void initView() {
        ActivityUtils.setupWindow(this);
        ActivityUtils.fitStatusBar(this, findViewById(R.id.layout_top));
        // Hardware volume keys change the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The invite popup (被邀请) listens for the invite socket's invites from here until onDestroy.
        popupDialog = new PopupDialog(this, R.style.E, false, false, GameRoomSocket.getInstance().getGameType(), null);
        renderer = findViewById(R.id.surface_renderer);
        screenshotView = findViewById(R.id.view_screenshot);
        ImageLoader.loadResource(findViewById(R.id.iv_decor_left), R.drawable.bg_game_decor);
        ImageLoader.loadResource(findViewById(R.id.iv_decor_right), R.drawable.bg_game_decor);
        dateTextView = findViewById(R.id.tv_date);
        avatarView = findViewById(R.id.iv_avatar);
        headwearView = findViewById(R.id.iv_headwear);
        nickView = findViewById(R.id.tv_nick);
        statusView = findViewById(R.id.tv_status);
        networkView = findViewById(R.id.tv_network);
        ownerView = findViewById(R.id.tv_owner);
        spareView = findViewById(R.id.tv_spare);
        headView = findViewById(R.id.game_head);
        visitorLayout = findViewById(R.id.visitor_layout);
        hintView = findViewById(R.id.view_hint);
        extraRefreshView = findViewById(R.id.tv_extra);
        inviteView = findViewById(R.id.tv_invite);
        extraView = findViewById(R.id.view_extra);
        coinView = findViewById(R.id.tv_coin);
        totalScoreView = findViewById(R.id.tv_total_score);
        coinRefreshView = findViewById(R.id.coin_refresh);
        // The coin view is given game type 7, the same number appended to the help URL in
        // onHelpClick.
        coinRefreshView.setGameType(7);
        longPressButton = findViewById(R.id.iv_long_press);
        button1 = findViewById(R.id.btn_game_first);
        button2 = findViewById(R.id.btn_game_second);
        toggleView = findViewById(R.id.tv_toggle);
        toggleView.setSelected(false);
        actionView = findViewById(R.id.view_action);
        statusIcon = findViewById(R.id.iv_status);
        timeTextView = findViewById(R.id.tv_time);
        autoView = findViewById(R.id.auto_view);
        actionView.setEnabled(true);
        actionView.setSelected(false);
        timeProgress = findViewById(R.id.time_progress);
        // The progress is made visible only while its stop listener is attached, then left
        // INVISIBLE. showCountdown starts it only when it is not VISIBLE, and hideProgress acts
        // only when it is VISIBLE, so it stays idle until the current user takes the seat.
        timeProgress.setVisibility(View.VISIBLE);
        timeProgress.setStopTimerListener(this::onProgressStop);
        timeProgress.setVisibility(View.INVISIBLE);
        // The action controls stay GONE until updateSeat finds the current user in the seat.
        setActionViewsVisibility(View.GONE);
        coinRefreshView.setVisibility(View.INVISIBLE);
        headView.setVisibility(View.INVISIBLE);
        ownerView.setVisibility(View.INVISIBLE);
        inviteView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        nofLayout = findViewById(R.id.nof_layout);
        nofLayout.setBaseActivity(this);
        closeView = findViewById(R.id.tv_close);
        closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(this::onCloseViewClick);
        adminView = findViewById(R.id.iv_admin);
        // Only admins see the admin icon; INVISIBLE keeps its space in the layout for everyone
        // else.
        adminView.setVisibility(App.getAppConfig().isAdmin ? View.VISIBLE : View.INVISIBLE);
        popupMaskView = findViewById(R.id.view_popup_mask);
        popupMaskView.setVisibility(View.GONE);
        View popUpView = findViewById(R.id.view_popup);
        popUpView.setOnClickListener(this::onPopupClick);
        View taskView = findViewById(R.id.tv_task);
        // One config check, isGameEnabled(0), shows or hides the task entry and the popup entry
        // together.
        if (App.getAppConfig().isGameEnabled(0)) {
            taskView.setVisibility(View.VISIBLE);
            popUpView.setVisibility(View.VISIBLE);
        } else {
            taskView.setVisibility(View.INVISIBLE);
            popUpView.setVisibility(View.GONE);
        }
        placeholderView = findViewById(R.id.view_placeholder);
        placeholderView.setVisibility(View.INVISIBLE);
        rankView = findViewById(R.id.layout_rank);
        rankIcon = findViewById(R.id.iv_rank);
        rankTextView = findViewById(R.id.tv_rank);
        rankView.setVisibility(View.GONE);
        levelView = findViewById(R.id.layout_level);
        levelIcon = findViewById(R.id.iv_level);
        levelTipView = findViewById(R.id.tv_level_tip);
        levelView.setVisibility(View.GONE);
        playerAvatarView = findViewById(R.id.player_avatar);
        playerAvatarView.setVisibility(View.INVISIBLE);
        footerView = findViewById(R.id.view_footer);
        exitGameLayout = findViewById(R.id.exit_game_layout);
        exitGameLayout.setVisibility(View.GONE);
        exitGameLayout.setStopTimerListener(this::onExitTimeout);
        buffLayout = findViewById(R.id.buff_layout);
        buffLayout.setVisibility(View.INVISIBLE);

        initGiftBanner();
        initHeadViews();

        tipView = findViewById(R.id.tv_tip);
        tipView.setVisibility(View.GONE);
        findViewById(R.id.btn_bottom_panel).setOnClickListener(this::onExtraClick);

        // When isNotReviewUser is false the coin and total score stay hidden; updateSeat also
        // masks the nickname as "***" in that case.
        if (!App.getAppConfig().isNotReviewUser()) {
            coinView.setVisibility(View.INVISIBLE);
            totalScoreView.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        avatarView.setOnClickListener(this::onReportClick);
        adminView.setOnClickListener(this::onAdminClick);
        findViewById(R.id.iv_help).setOnClickListener(this::onHelpClick);
        findViewById(R.id.iv_setting).setOnClickListener(this::onSettingsClick);
        taskView.setOnClickListener(this::onTaskClick);

        ownerView.setOnClickListener(this::onCoinViewClick);
        coinView.setOnClickListener(this::onDepositClick);
        inviteView.setOnClickListener(this::onInviteClick);
        // Each game button stops any sound on press and sends its own action code (2 for the
        // first, 3 for the second) with false. Release sends -1 with true. onButtonAction does
        // nothing in this class.
        button1.setOnGameBtnEventListener(new GameBtnImageView.GameBtnEventListener() {
            @Override
            public void onPress() {
                stopSound();
                onButtonAction(2, false);
            }

            @Override
            public void onRelease() {
                onButtonAction(-1, true);
            }
        });

        button2.setOnGameBtnEventListener(new GameBtnImageView.GameBtnEventListener() {
            @Override
            public void onPress() {
                stopSound();
                onButtonAction(3, false);
            }

            @Override
            public void onRelease() {
                onButtonAction(-1, true);
            }
        });

        // The long-press icon switches to its on image while held and back to off on stop. Each
        // tick goes to onLongPressTick, which does nothing here.
        longPressButton.configure(100, new GameStopLongImageView.PressListener() {
            @Override
            public void onStart() {
                longPressButton.setImageResource(R.drawable.ic_long_press_on);
                stopSound();
            }

            @Override
            public void onTick() {
                onLongPressTick();
            }

            @Override
            public void onStop() {
                longPressButton.setImageResource(R.drawable.ic_long_press_off);
            }
        });

        coinRefreshView.setOnClickListener(this::onSettingClick);
        toggleView.setOnClickListener(this::onToggleClick);
        actionView.setOnClickListener(this::onActionClick);
        // When the time text's timer stops, the auto view's timer is toggled, which fires
        // onTimerStart or onTimerStop below.
        timeTextView.setStopTimerListener(this::toggleAutoTimer);
        // On start, the progress is blocked only in default mode (progressMode 0) and the long
        // press is disabled. On stop, everything is reset, including the toggle, so the toggle
        // never stays selected after the auto timer ends.
        autoView.setAutoTimerListener(new MgcAutoView.AutoTimerListener() {
            @Override
            public void onTimerStart() {

                timeProgress.setBlock(progressMode != 1);
                actionView.setEnabled(true);
                longPressButton.setEnabled(false);
                longPressButton.setImageResource(R.drawable.ic_long_press_on);
                statusIcon.setImageResource(R.drawable.ic_action_auto);
                onAutoStart();
            }

            @Override
            public void onTimerStop() {
                timeProgress.setBlock(false);
                actionView.setEnabled(true);
                longPressButton.setEnabled(true);
                longPressButton.setImageResource(R.drawable.ic_long_press_off);
                statusIcon.setImageResource(R.drawable.ic_action_normal);
                toggleView.setSelected(false);
                toggleView.setDrawableTop(R.drawable.ic_toggle_off);
                onAutoStopped();
            }
        });
    }

    private void onCloseViewClick(View view) {
        closeView.setVisibility(View.GONE);
    }

    /**
     * The banner starts hidden with auto play set; setGiftBanner shows it only when it has data
     * for a non-review user.
     */
    private void initGiftBanner() {
        giftBanner = findViewById(R.id.banner_gift);
        giftBanner.setAdapter(new BannerGameGiftKAdapter());
        giftBanner.setIndicatorVisibility(View.GONE);
        giftBanner.setPageStyle(4);
        giftBanner.setScrollDuration(800);
        giftBanner.setAutoPlay(true);
        giftBanner.setVisibility(View.GONE);
        giftBanner.setOnPageClickListener(this::onGiftBannerClick);
    }

    /**
     * The team popup of this room (被邀请), made in initView; it shows itself when an invite
     * arrives.
     */
    public PopupDialog popupDialog;

    private void onPopupClick(View view) {
        if (popupDialog != null) {
            popupDialog.showDialog();
        }
    }

    /**
     * Removing first means the activity is registered only once, even if an earlier capture never
     * got a frame. A failed removal is logged and ignored. The 1.0f scale asks EglRenderer for
     * full-size frames.
     */
    private void refreshFrameListener() {
        try {
            renderer.removeFrameListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        renderer.addFrameListener(this, 1.0f);
    }

    /**
     * The five action controls share one visibility value, so they always appear or vanish
     * together.
     */
    private void setActionViewsVisibility(int visibility) {
        toggleView.setVisibility(visibility);
        actionView.setVisibility(visibility);
        longPressButton.setVisibility(visibility);
        button1.setVisibility(visibility);
        button2.setVisibility(visibility);
    }

    @Override
    public void showPopup(int count) {
        // The room id string is parsed as an int with 1 as the fallback, so "abc" gives 1. The
        // mask view is shown from onShow until onDismiss.
        showPopupWithCallback(DecimalUtils.parseIntOrDefault(GameRoomSocket.getInstance().getRoomIdString(), 1), new PopupCallback() {
            @Override
            public void onShow(String text) {
                popupMaskView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismiss() {
                popupMaskView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Synchronized, lazy creation. A dialog that is already showing is left alone, so repeated
     * calls don't stack messages.
     */
    private synchronized void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.showMessage("10");
        }
    }


    /**
     * ownerView is VISIBLE only to the seated current user, so only that user reaches the exit
     * confirmation through this click.
     */
    private void onCoinViewClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            showConfirmExit(0);
        }
    }

    private void onInviteClick(View view) {
        // Uses a refresh throttle instead of the fast-click check; within the throttle window the
        // click is dropped without any sound change.
        if (!AndroidUtils.isRefreshTooFast()) {
            stopSound();
            refreshSeatState();
        }
    }

    public void refreshSeatState() {

    }

    private void onSettingClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            stopSound();
            onSettingAction();
        }
    }

    public void onSettingAction() {

    }

    /**
     * Ignored on a fast click, when the room is not open (isOpen shows its own toast) or while the
     * auto timer runs. Selecting calls onSeatSelected; deselecting resets the icons and calls
     * onAutoStopped.
     */
    private void onToggleClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }

        if (!isOpen() || autoView.isRunning()) {
            return;
        }

        if (toggleView.isSelected()) {
            toggleView.setSelected(false);
            toggleView.setDrawableTop(R.drawable.ic_toggle_off);
            statusIcon.setImageResource(R.drawable.ic_action_normal);
            stopSound();
            onAutoStopped();
        } else {
            toggleView.setSelected(true);
            toggleView.setDrawableTop(R.drawable.ic_toggle_on);
            stopSound();
            onSeatSelected();
        }
    }

    public void onSeatSelected() {

    }

    public void onAutoStopped() {

    }

    public void onAutoStart() {

    }

    /**
     * Checks run in this order: fast click, then room open, then authority. Each failing check
     * except the first shows its own toast, and the press state is never touched.
     */
    private void onActionClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!isOpen()) {
            return;
        }

        if (!checkAuthority()) {
            return;
        }

        statusIcon.setImageResource(R.drawable.ic_action_pressed);

        // The action and long press stay disabled until onTimerStart or onTimerStop of the auto
        // view, or handleRetResult, enables them again.
        actionView.setEnabled(false);
        longPressButton.setEnabled(false);
        timeTextView.start();
        stopSound();
        // Outside auto mode, a default-mode progress restarts with restart(3); in auto mode it is
        // unpaused instead. A custom-mode progress (progressMode 1) is left as it is in both
        // cases.
        if (!autoView.isRunning()) {
            if (progressMode == 0) {
                timeProgress.restart(3);
            }
        } else {
            if (progressMode == 0) {
                timeProgress.setPause(false);
            }
        }
    }

    /**
     * 判断是否有操作权限 true代表有权限 false无权限
     *
     * @return boolean
     */
    public boolean checkAuthority() {
        // Admins always pass. Others need level 6 or more, so level 5 gets the no_permission toast
        // and false.
        if (!App.getAppConfig().isAdmin && App.getAppConfig().getLevel() < 6) {
            showToastMessage(getString(R.string.no_permission));
            return false;
        } else {
            return true;
        }
    }

    public void onStartAction(int state) {

    }

    /**
     * Shows the loading dialog, prepares a mode 0 capture, then calls onStartAction(state) 2000 ms
     * later on timeProgress's handler. Callers pass 1 from the confirm dialog and 2 from the
     * progress stop.
     */
    private synchronized void showLoadingAndRetry(int state) {
        showLoadingDialog();
        prepareScreenshot(0);
        timeProgress.postDelayed(() -> onRetryStart(state), 2000);
    }

    public void prepareScreenshot(int type) {
        captureState = 0;
        captureMode = type;
        // "%1s" and "%2s" are only minimum widths, so longer values are copied as they are: userId
        // "u9" at millis 1234567 gives "u9_1234567".
        screenshotName = String.format("%1s_%2s", App.getAppConfig().userId, String.valueOf(System.currentTimeMillis()));
        // captureState is reset before the listener is attached, so the first frame after this
        // call is the one captured.
        refreshFrameListener();
    }

    private void onRetryStart(int state) {
        onStartAction(state);
    }

    private void onExtraClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            setBottomPanel(true);
        }
    }

    public void setBottomPanel(boolean isShow) {

    }

    private void onBackClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            onBackPressed();
        }
    }

    private void onReportClick(View view) {
        if (!AndroidUtils.isFastClick()) {

            if (!checkLogin()) {
                return;
            }
            // Reporting needs a login and is offered only when the current user is not in the seat
            // and the socket has a non-empty owner id.
            if (!isSeatVisible() && !TextUtils.isEmpty(GameRoomSocket.getInstance().ownerId)) {
                new ReportDialog(this).showReportForCurrentUser();
            }
        }
    }

    private void onAdminClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            // isOpen shows its own toast when it fails, so no admin data is loaded while offline
            // or disconnected.
            if (!isOpen()) {
                return;
            }
            new AdminDialog(this).loadAdminData();
        }
    }

    private void onHelpClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            new WebDialog(this).loadUrl(ApiConfig.GAME_HELP_URL + "7");
        }
    }

    private void onSettingsClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // The callback applies all three flags before dismissing, so the settings take effect even
        // if the dismiss triggers other listeners.
        new GameSettingDialog(this, true).allShow(((dialog, isAudioOpen, isAutoOpen, isScreenFullOpen) -> {
            //应用标志
            applyGameSettings(isAudioOpen, isAutoOpen, isScreenFullOpen);
            dialog.dismiss();
        }));
    }

    /**
     * 应用游戏设置标志
     *
     * @param isAudioEnabled 是否开启音频
     */
    public void applyGameSettings(boolean isAudioEnabled, boolean isCoinAnimationAuto, boolean isScreenFullOpen) {
        App.getAppConfig().coinAnimationAuto = isCoinAnimationAuto;
        App.getAppConfig().screenFullOpen = isScreenFullOpen;
        if (App.getAppConfig().audioEnabled) {
            App.getAppConfig().audioEnabled = isAudioEnabled;

            if (isSfuRoom()) {
                if (!isAudioEnabled) {
                    ConferenceSession.getInstance().setAudioEnabled(false);
                }
            } else {
                if (!isAudioEnabled) {
                    VideoWebRtc.getInstance().setAudioEnabledAsync(false);
                }
            }
        } else {
            App.getAppConfig().audioEnabled = isAudioEnabled;
            if (isSfuRoom()) {
                if (isAudioEnabled) {
                    ConferenceSession.getInstance().setAudioEnabled(true);
                }
            } else {
                if (isAudioEnabled) {
                    VideoWebRtc.getInstance().setAudioEnabledAsync(true);
                }
            }
        }
    }

    /**
     * 判断是房间SFU 还是webRtc流
     *
     * @return boolean
     */
    public boolean isSfuRoom() {
        // A non-empty sfuRoomId selects the conference session, and null or "" selects WebRTC;
        // startStream and applyGameSettings both branch on this.
        return !TextUtils.isEmpty(sfuRoomId);
    }

    private void onTaskClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            if (!checkLogin()) {
                return;
            }

            new TaskDialog(NmwPlayerBaseActivity.this, true).reloadCurrentTab();
        }
    }

    public void initHeadViews() {
        // The card layout is handed to headView, which is later given card ids by updateSeat.
        cardView = findViewById(R.id.layout_card);
        headView.setCardView(cardView);
        spareRefreshView = findViewById(R.id.tv_card);
        final View card1View = findViewById(R.id.btn_card);
        card1View.setOnClickListener(this::onCardClick);
    }

    private void onCardClick(View view) {
        if (!AndroidUtils.isFastClick()) {

            // The card dialog opens only for the seated current user; showCardDialog does nothing
            // in this class.
            if (!isSeatVisible()) {
                return;
            }

            showCardDialog(true);
        }

    }

    /**
     * Uses ownerView as the flag for "the current user is seated". updateSeat makes it VISIBLE
     * only in the branch where the user is seated, INVISIBLE for an empty seat and GONE for
     * another player. Back, report, card and exit timeout all depend on this.
     */
    public boolean isSeatVisible() {
        return ownerView.getVisibility() == View.VISIBLE;
    }


    public void showCardDialog(boolean visible) {

    }

    /**
     * Visitors are refreshed on every call. The bean at play index 0 decides which of three states
     * the panel shows: empty seat, current user seated, or another user seated.
     */
    public void updateSeat(DeviceUserBaseBean playDevice, int gameStart) {
        visitorLayout.showVisitors(playDevice.mRoomInfo);
        final DeviceUserBean bean = playDevice.getPlayBean(0);
        // Empty seat: the socket's player is cleared, invite is shown, and the exit timer starts
        // with card 0, so no limit is applied. Timers and progress stop, and onPendingCleared may
        // refresh or resume before the popup is set to 0.
        if (bean == null) {
            GameRoomSocket.getInstance().setPlayer(null, null, null);
            rankView.setVisibility(View.GONE);
            levelView.setVisibility(View.GONE);
            ownerView.setVisibility(View.INVISIBLE);
            nickView.setSpannableText(getString(R.string.seat_empty_name));
            statusView.setSpannableText(getString(R.string.seat_empty_status));
            statusView.setTextColor(getColorValue(R.color.status_idle));
            avatarView.setImageResource(R.drawable.ic_seat_empty);
            headwearView.setVisibility(View.INVISIBLE);
            setActionViewsVisibility(View.GONE);
            coinRefreshView.setVisibility(View.INVISIBLE);
            inviteView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
            headView.setCardId(0);
            showExitLayout(0);
            stopAutoTimer();
            hideProgress();
            onPendingCleared();
            refreshPopup(0);
        } else {
            GameRoomSocket.getInstance().setPlayer(bean.userId, bean.userNick, bean.userImage);
            nickView.setSpannableText(App.getAppConfig().isNotReviewUser() ? bean.userNick : "***");
            statusView.setSpannableText(getString(R.string.seat_playing_status));
            statusView.setTextColor(getColorValue(R.color.status_playing));
            ImageLoader.loadImage(avatarView, bean.userImage, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
            // A headwear value of 0 means none, so the view is hidden; otherwise it is loaded as a
            // resource id.
            if (bean.mHeadWear == 0) {
                headwearView.setVisibility(View.INVISIBLE);
            } else {
                headwearView.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(headwearView, bean.mHeadWear);
            }

            // Rank is shown only to admins, and only when the seated player has a non-empty rank
            // name.
            if (!TextUtils.isEmpty(bean.rankName) && App.getAppConfig().isAdmin) {
                rankView.setVisibility(View.VISIBLE);
                rankTextView.setSpannableText(bean.rankName);
                ImageLoader.loadImage(rankIcon, bean.rankUrl, R.drawable.ic_rank_default, R.drawable.ic_rank_default);
            } else {
                rankView.setVisibility(View.GONE);
            }

            if (bean.mLvIcon == 0) {
                levelView.setVisibility(View.GONE);
            } else {
                levelView.setVisibility(View.VISIBLE);
                levelTipView.setSpannableText(bean.mLvTip);
                ImageLoader.loadResource(levelIcon, bean.mLvIcon);
            }

            // Both ids must match and be non-empty, so a player with an empty id never counts as
            // the current user even if the config id is also empty.
            if (!TextUtils.isEmpty(bean.userId) && TextUtils.equals(bean.userId, App.getAppConfig().userId)) {
                ownerView.setVisibility(View.VISIBLE);
                setActionViewsVisibility(View.VISIBLE);
                coinRefreshView.setVisibility(View.VISIBLE);
                inviteView.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                headView.setCardId(bean.cardIdOther);
                hideExitLayout();
                // showCountdown does nothing if the progress is already visible, so repeated seat
                // updates don't restart a running countdown.
                showCountdown();
                refreshPopup(1);
            } else {
                ownerView.setVisibility(View.GONE);
                setActionViewsVisibility(View.GONE);
                coinRefreshView.setVisibility(View.INVISIBLE);
                inviteView.setVisibility(View.GONE);
                hintView.setVisibility(View.VISIBLE);
                headView.setCardId(bean.cardIdOther);
                showExitLayout(bean.cardIdOther);
                stopAutoTimer();
                hideProgress();
                clearPending();
                refreshPopup(0);
            }
        }
    }

    public void updatePlayInfo(DeviceUserBaseBean playDevice) {
        playerAvatarView.setAvatar(playDevice.playInfo);
        headView.showUsers(playDevice.roomInfo, playDevice.roomNum);
    }

    /**
     * 清除等待处理状态标志
     */
    public void clearPending() {
        if (pendingFlag != 0) {
            pendingFlag = 0;
        }
    }

    public void toggleAutoTimer() {
        autoView.toggleTimer();
    }

    /**
     * The timer starts only on the change from GONE to VISIBLE; calling again while visible does
     * not restart it. A non-zero card limits the time left on every call.
     */
    public void showExitLayout(int cardId) {
        if (exitGameLayout.getVisibility() == View.GONE) {
            exitGameLayout.setVisibility(View.VISIBLE);
            exitGameLayout.start();
        }
        if (cardId != 0) {
            exitGameLayout.limitRemaining();
        }

    }

    public void hideExitLayout() {
        // Stops the timer only if the layout was visible, so hiding twice is harmless.
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.setVisibility(View.GONE);
            exitGameLayout.stopTimer();
        }
    }

    public void updateScoreCoin(ScoreCoinBean scoreCoinBean) {
        showTotalAndCoin(scoreCoinBean.totalScore, scoreCoinBean.coin);
    }

    /**
     * 显示倒计时进度条
     */
    private void showCountdown() {
        if (timeProgress.getVisibility() != View.VISIBLE) {
            if (maxCountdown == 0) {
                timeProgress.setMax(60);
                progressMode = 0;
            } else {
                timeProgress.setMax(maxCountdown);
                progressMode = 1;
            }

            timeProgress.setPause(false);
            timeProgress.setVisibility(View.VISIBLE);
            timeProgress.start();
        }

    }

    /**
     * 隐藏进度条
     */
    public void hideProgress() {
        // Resets the mode to 0 so that the next showCountdown works it out again from
        // maxCountdown.
        if (timeProgress.getVisibility() == View.VISIBLE) {
            progressMode = 0;
            timeProgress.setPause(false);
            timeProgress.setVisibility(View.GONE);
            timeProgress.stop();
        }
    }


    /**
     * 停止自动计时
     */
    public void stopAutoTimer() {
        // The progress is unblocked in the same step, so a stopped auto timer never leaves it
        // blocked.
        if (autoView != null) {
            autoView.stopTimer();
            timeProgress.setBlock(false);
        }
    }

    private void onDepositClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            showDepositDialog(0);
        }
    }

    /**
     * Created once; its dismissal always closes the bottom panel through setBottomPanel(false).
     */
    public synchronized LotteryDialog getLotteryDialog() {
        if (lotteryDialog == null) {
            lotteryDialog = new LotteryDialog(this);
            lotteryDialog.setOnDismissListener(this::onLotteryDismissed);
        }
        return lotteryDialog;
    }

    public NewUserGiftDialog getGiftFreeDialog() {
        if (freeGiftDialog == null) {
            freeGiftDialog = new NewUserGiftDialog(this, true);
        }
        return freeGiftDialog;
    }

    public MorningGiftDialog getGiftPaidDialog() {
        if (paidGiftDialog == null) {
            paidGiftDialog = new MorningGiftDialog(this, true);
        }
        return paidGiftDialog;
    }

    /**
     * Synchronized, lazy creation. When not already showing, any visible exit countdown is reset
     * first. Type 0 reloads from the start, and any other type opens the second tab.
     */
    public synchronized void showDepositDialog(int type) {
        if (depositDialog == null) {
            String moudleName = String.format("游戏_金币大战牛魔王_%s", roomNumber);
            depositDialog = new GameDepositDialog(this, true, moudleName, gameCode);
            depositDialog.setOnDismissListener(this::onDepositDismissed);
        }
        if (!depositDialog.isShowing()) {
            resetExitCountdown();
            if (type == 0) {
                depositDialog.resetAndLoad();
            } else {
                depositDialog.selectTab2();
            }
        }
    }

    public void onDepositClosed() {

    }

    private void onDepositDismissed(DialogInterface dialog) {
        onDepositClosed();
    }

    public GiftDialog getGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new GiftDialog(this, true);
            giftDialog.setOnDismissListener(this::onGiftDialogDismissed);
        }
        return giftDialog;
    }

    private void onGiftBannerClick(View view, int position) {
        // The bounds check comes before get, so a click on a position beyond the current data is
        // dropped instead of throwing.
        if (giftBanner.getData().size() <= position) {
            return;
        }
        GiftNewUserBean bean = giftBanner.getData().get(position);
        if (AndroidUtils.isFastClick() || bean == null) return;
        // chargeFlag 0 opens NewUserGiftDialog, 1 opens MorningGiftDialog and 2 opens GiftDialog;
        // any other value, or a null bean, does nothing.
        if (bean.chargeFlag == 0) {
            getGiftFreeDialog().bindGift(bean);
        } else if (bean.chargeFlag == 1) {
            getGiftPaidDialog().bindGift(bean);
        } else if (bean.chargeFlag == 2) {
            getGiftDialog().showGift(bean);
        }
    }

    private void onGiftDialogDismissed(DialogInterface dialog) {
        // The deposit dialog follows only when the gift dialog reports its stage ready;
        // dismissGiftDialogs sets stage 0 before it dismisses.
        if (giftDialog.isStageReady()) {
            showDepositDialog(0);
        }
    }

    public void setGiftBanner(List<GiftNewUserBean> list) {
        // Hidden and stopped for a null or empty list, or when isNotReviewUser is false; otherwise
        // the data is replaced and looping restarts.
        if (list == null || list.size() == 0 || !App.getAppConfig().isNotReviewUser()) {
            giftBanner.setVisibility(View.GONE);
            giftBanner.stopLoop();
        } else {
            giftBanner.setVisibility(View.VISIBLE);
            giftBanner.refreshData(list);
            giftBanner.notifyChanged();
            giftBanner.startLoop();
        }
    }

    private void onLotteryDismissed(DialogInterface dialog) {
        setBottomPanel(false);
    }

    /**
     * 展示积分和金币
     *
     * @param totalScore
     * @param coin
     */
    public void showTotalAndCoin(String totalScore, String coin) {
        totalScoreView.setSpannableText(totalScore);
        coinView.setSpannableText(coin);
    }

    public synchronized void resumeGame() {

    }

    private void onLoseDismiss(Dialog dialog) {
        refreshSeatState();
        dialog.dismiss();
    }

    private void onScoreDialogDismiss(Dialog dialog) {
        refreshSeatState();
        dialog.dismiss();
    }

    public synchronized void handleScoreResult(ScoreCoinBean scoreCoinBean) {
        //房间检查
        if (!TextUtils.isEmpty(scoreCoinBean.mac) && !TextUtils.equals(scoreCoinBean.mac, GameRoomSocket.getInstance().getMac())) {
            showToastMessage(getString(R.string.device_mismatch));
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Checked after the loading dialog is dismissed, so a finishing activity still clears the
        // loader but shows no result dialog.
        if (isFinishing()) {
            return;
        }
        // dareFlag 1 opens the dare dialog and 2 opens the dare result; any other flag is treated
        // as a plain score.
        if (scoreCoinBean.dareFlag == 1) {
            dareBean = scoreCoinBean;
            if (dareDialog == null) {
                // The dare callback reads the bean of the latest dare result.
                // Later results reuse that dialog with their own bean.
                dareDialog = new DareDialog(this, () -> showDareStar(dareBean));
            }
            if (!dareDialog.isShowing()) {
                dareDialog.showDare();
            }
        } else if (scoreCoinBean.dareFlag == 2) {
            if (dareResultDialog == null) {
                dareResultDialog = new DareResultDialog(this);
            }
            if (!dareResultDialog.isShowing()) {
                dareResultDialog.showResult();
            }
        } else {
            if (TextUtils.isEmpty(scoreCoinBean.score)) {
                return;
            }
            // Unparsable text counts as 0. For example, "12.5" gives flag 0 and
            // ScoreDialog.showWin("12.5"), while "0", "-3" or "abc" give flag -1 and the lose
            // dialog.
            int flag = DecimalUtils.parseDoubleOrDefault(scoreCoinBean.score, 0) > 0 ? 0 : -1;
            if (flag < 0) {
                if (loseDialog == null) {
                    // Both result dialogs refresh the seat state when dismissed through the second
                    // callback.
                    loseDialog = new LoseDialog(this, false, Dialog::dismiss, this::onLoseDismiss);
                }
                if (!loseDialog.isShowing()) {
                    loseDialog.showLose();
                }
            } else {
                if (scoreDialog == null) {
                    scoreDialog = new ScoreDialog(this, false, Dialog::dismiss, this::onScoreDialogDismiss);
                }
                if (!scoreDialog.isShowing()) {
                    scoreDialog.showWin(scoreCoinBean.score);
                }
            }
        }
    }


    public void showDuelStar(ScoreCoinBean scoreCoinBean) {
        if (duelStarDialog == null) {
            // Closing the duel star dialog dismisses it and then finishes the activity unless it
            // is already finishing.
            duelStarDialog = new DuelStarDialog(this, 1, this::onDuelDismiss);
        }
        if (!duelStarDialog.isShowing()) {
            duelStarDialog.showScore(scoreCoinBean);
        }
    }


    private void onDuelDismiss(DuelStarDialog dialog) {
        dialog.dismiss();
        if (!isFinishing()) {
            finish();
        }
    }

    public synchronized void showConfirmExit(int mode) {
        // While the coin view is still adding coins, no confirmation is shown; only a toast
        // appears.
        if (coinRefreshView != null && coinRefreshView.isAdding()) {
            showToastMessage("添加代币完成后在下机...");
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, this::onWaitDismiss, this::onConfirmExit);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.showConfirm();
        }
    }

    public void stopAutoAction() {

    }

    private void onConfirmExit(Dialog dialog) {
        // showCountdown restarts the progress only if it is hidden, then the dialog closes.
        showCountdown();
        dialog.dismiss();
    }

    private void onWaitDismiss(Dialog dialog) {
        // The auto timer stops in any case. When the room is not open, isOpen shows its toast and
        // the dialog stays up; otherwise the retry with state 1 starts and the dialog closes.
        stopAutoTimer();
        if (isOpen()) {
            showLoadingAndRetry(1);
            dialog.dismiss();
        }
    }

    /**
     * 重置退出倒计时
     */
    public void resetExitCountdown() {
        // Reset only while the exit layout is visible, so a hidden exit timer is never restarted
        // by this call.
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.resetCountdown();
        }
    }

    public void onExitTimeout() {
        hideExitLayout();
        // After the timeout the activity finishes only for a user who is not seated, is not an
        // admin and is not a review user.
        if (!isSeatVisible() && !App.getAppConfig().isAdmin && App.getAppConfig().isNotReviewUser()) {
            finish();
        }
    }

    public void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    public void requestPowderCoin() {
        final String coinStr = "10";
        // A request with seat and "10" is sent only when handleAdd(10) returns false.
        if (!coinRefreshView.handleAdd(10)) {
            GameRoomSocket.getInstance().send(GameRequestBuilder.buildPowderCoinRequest(seat, coinStr));
        }
    }

    public void handleRetResult(DeviceUserBaseBean deviceUserBean, final int gameStart) {
        if (deviceUserBean == null) {
            return;
        }
        // On ret 1 the action and toggle are reset to idle before updateSeat, so a stale pressed
        // or auto state never carries over to the new seat.
        if (deviceUserBean.ret == 1) {
            actionView.setEnabled(true);
            actionView.setSelected(false);
            statusIcon.setImageResource(R.drawable.ic_action_normal);
            toggleView.setSelected(false);
            toggleView.setDrawableTop(R.drawable.ic_toggle_off);
            updateSeat(deviceUserBean, gameStart);
            showTotalAndCoin(deviceUserBean.totalScore, deviceUserBean.coin);
            onRoomChanged(false);
            // A capture of mode 1 starts only if the last capture was not mode 1; after a retry
            // sets mode 0, the next success captures again.
            if (captureMode != 1) {
                prepareScreenshot(1);
            }
        } else {
            // 1001 goes to onRoomFull, 1002 and 1003 show toasts, and 1004 still updates the seat;
            // other codes are ignored.
            if (deviceUserBean.ret == 1001) {
                onRoomFull();
            } else if (deviceUserBean.ret == 1002) {
                showToastMessage(getString(R.string.seat_busy));
            } else if (deviceUserBean.ret == 1003) {
                showToastMessage(getString(R.string.seat_failed));
            } else if (deviceUserBean.ret == 1004) {
                updateSeat(deviceUserBean, gameStart);
            }
        }
    }

    public void onRoomChanged(boolean changedBySelf) {

    }

    public void onRoomFull() {

    }

    public void onEnterResult(DeviceUserBaseBean deviceUserBean, final int gameStart) {
        // On ret 1 a mac that does not match shows a toast and leaves the seat untouched; a
        // matching or empty mac updates the seat and closes any confirm dialog.
        if (deviceUserBean.ret == 1) {
            if (!TextUtils.isEmpty(deviceUserBean.mac) && !TextUtils.equals(deviceUserBean.mac, GameRoomSocket.getInstance().getMac())) {
                showToastMessage(getString(R.string.device_mismatch));
            } else {
                updateSeat(deviceUserBean, gameStart);
                dismissConfirmDialog();
            }
        } else if (deviceUserBean.ret == 1004) {
            updateSeat(deviceUserBean, gameStart);
        }
    }

    public void onLongPressTick() {

    }

    public void onButtonAction(int action, boolean endRedaction) {

    }

    public void onSdpReceived(String sdp) {

    }

    public void startStream(DeviceLitBean deviceLitBean) {
        // The conference session starts at once with the SFU details. The WebRTC path waits 100 ms
        // on the renderer's handler before initVideoSession.
        if (isSfuRoom()) {
            ConferenceSession.getInstance().start(renderer, App.getAppConfig().audioEnabled, deviceLitBean.mSfuIp, deviceLitBean.mSfuName, deviceLitBean.mSfuPwd, deviceLitBean.mSfuTokenUrl, sfuRoomId);
        } else {
            renderer.postDelayed(this::initVideoSession, 100);
        }
    }

    private void initVideoSession() {
        // start is given onSdpReceived as the SDP callback before initAsync; onSdpReceived does
        // nothing in this class.
        VideoWebRtc.getInstance().start(App.getAppConfig().audioEnabled, renderer, this::onSdpReceived);
        VideoWebRtc.getInstance().initAsync(this);
    }

    /**
     * 停止音效
     */
    public void stopSound() {
        if (soundPlayer != null) {
            soundPlayer.stop();
        }

    }

    public void onPendingCleared() {

        // Does nothing when no pending flag is set. Otherwise it clears the flag, then refreshes
        // the seat for the default countdown (maxCountdown 0) or calls resumeGame for a custom
        // one.
        if (pendingFlag == 0) {
            return;
        }
        pendingFlag = 0;
        if (maxCountdown == 0) {
            refreshSeatState();
        } else {
            resumeGame();
        }
    }

    public ShareDialog getShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        return shareDialog;
    }

    private void showDareStar(ScoreCoinBean scoreCoinBean) {
        showDuelStar(scoreCoinBean);
    }

    @Override
    public void finish() {
        // super.finish runs first; the five result dialogs are then dismissed so none stays
        // attached to the finishing window.
        super.finish();
        if (scoreDialog != null && scoreDialog.isShowing()) {
            scoreDialog.dismiss();
        }
        if (loseDialog != null && loseDialog.isShowing()) {
            loseDialog.dismiss();
        }
        if (dareDialog != null && dareDialog.isShowing()) {
            dareDialog.dismiss();
        }
        if (dareResultDialog != null && dareResultDialog.isShowing()) {
            dareResultDialog.dismiss();
        }
        if (duelStarDialog != null && duelStarDialog.isShowing()) {
            duelStarDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // A seated user is asked to confirm leaving the seat instead of leaving the screen.
        if (isSeatVisible()) {
            showConfirmExit(3);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Released outside the try, so the popup is released even if a later release throws.
        if (popupDialog != null) {
            popupDialog.onDestroy();
        }
        // One shared try: an exception stops the remaining releases in this block, but
        // super.onDestroy still runs.
        try {
            if (confirmDialog != null) {
                confirmDialog.onDestroy();
            }
            if (depositDialog != null) {
                depositDialog.onDestroy();
            }

            if (progressDialog != null) {
                progressDialog.onDestroy();
            }

            if (scoreDialog != null) {
                scoreDialog.onDestroy();
            }

            if (loseDialog != null) {
                loseDialog.onDestroy();
            }

            if (dareDialog != null) {
                dareDialog.onDestroy();
            }

            if (dareResultDialog != null) {
                dareResultDialog.onDestroy();
            }

            if (duelStarDialog != null) {
                duelStarDialog.onDestroy();
            }

            if (shareDialog != null) {
                shareDialog.onDestroy();
            }
            if (lotteryDialog != null) {
                lotteryDialog.onDestroy();
            }

            destroyGiftDialogs();
            if (nofLayout != null) {
                nofLayout.release();
            }

            if (longPressButton != null) {
                longPressButton.release();
            }

            if (timeProgress != null) {
                timeProgress.release();
            }
            if (networkView != null) {
                networkView.release();
            }

            if (timeTextView != null) {
                timeTextView.release();
            }

            if (dateTextView != null) {
                dateTextView.release();
            }

            if (autoView != null) {
                autoView.release();
            }

            if (exitGameLayout != null) {
                exitGameLayout.release();
            }
            if (visitorLayout != null) {
                visitorLayout.release();
            }
            if (buffLayout != null) {
                buffLayout.release();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void destroyGiftDialogs() {
        if (freeGiftDialog != null) {
            freeGiftDialog.onDestroy();
        }
        if (paidGiftDialog != null) {
            paidGiftDialog.onDestroy();
        }
        if (giftDialog != null) {
            giftDialog.onDestroy();
        }
    }

    @Override
    public void onFrame(Bitmap bitmap) {
        // captureState stays 1 after the first frame, so later frames before the listener is
        // removed are ignored.
        if (captureState != 0) {
            return;
        }
        captureState = 1;
        try {
            // Any save or compress exception is logged. The listener removal below still runs,
            // because it sits in its own try.
            String path = AndroidUtils.saveScreenshot(this, screenshotName, bitmap, screenshotView);
            if (!TextUtils.isEmpty(path)) {
                compressImage(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Removal is posted to the UI thread instead of running inside the frame callback.
            runOnUiThread(this::removeFrameListenerSafely);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onImageCompressed(File file) {

    }

    private void compressImage(String path) {
        // Luban skips compressing files under 100 KB. On error the uncompressed path is passed on,
        // so onImageCompressed receives a file on success or failure.
        Luban.with(NmwPlayerBaseActivity.this).ignoreBy(100).load(path).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }


            @Override
            public void onSuccess(File file) {
                onImageCompressed(file);
            }

            @Override
            public void onError(Throwable e) {
                onImageCompressed(new File(path));
            }
        }).launch();
    }

    private void removeFrameListenerSafely() {
        renderer.removeFrameListener(this);
    }

    /**
     * Network monitoring stops here and restarts in onResume. Open dialogs are dismissed and the
     * auto timer stops, so nothing keeps running while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (networkView != null) {
            networkView.stopMonitoring();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (depositDialog != null && depositDialog.isShowing()) {
            depositDialog.dismiss();
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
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
        stopAutoTimer();
    }

    private void dismissGiftDialogs() {
        if (freeGiftDialog != null && freeGiftDialog.isShowing()) {
            freeGiftDialog.dismiss();
        }
        if (paidGiftDialog != null && paidGiftDialog.isShowing()) {
            paidGiftDialog.dismiss();
        }
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.setStage(0);
            giftDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (networkView != null) {
            networkView.startMonitoring();
        }
    }

    /**
     * Shows a toast on failure, so callers only return and never show their own message.
     */
    public boolean isOpen() {
        if (!AndroidUtils.isNetworkAvailable()) {
            showToastMessage(getString(R.string.network_unavailable));
            return false;
        } else if (!GameRoomSocket.getInstance().isConnected()) {
            showToastMessage(getString(R.string.room_disconnected));
            return false;
        } else
            return true;
    }

    /**
     * Once the countdown ends and the room is reachable with no loader showing, the progress is
     * hidden and a retry with state 2 starts. In any other case a custom-mode progress gets max 15
     * and the progress is paused.
     */
    public void onProgressStop() {
        stopAutoTimer();
        if (timeProgress.getVisibility() == View.VISIBLE && AndroidUtils.isNetworkAvailable() && GameRoomSocket.getInstance().isConnected()) {
            if (progressDialog == null || !progressDialog.isShowing()) {
                timeProgress.stop();
                timeProgress.setVisibility(View.INVISIBLE);
                showLoadingAndRetry(2);
                return;
            }
        }
        if (progressMode == 1) {
            timeProgress.setMax(15);
        }
        timeProgress.setPause(true);
    }

}
