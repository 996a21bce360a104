/*
 * A base screen for one seat of a live device game. initView binds the layout's views and routes
 * clicks, the joystick, the long-press launch view and the auto view into empty hook methods that
 * subclasses fill in. Server replies come in through handleDeviceUser, handleRoomSwitch and
 * handleScoreCoin, and updateUserView sorts the seat at seatIndex into empty, held by this user,
 * or held by someone else. The countdown, driven by the shared fields dareTime, lastDareTime and
 * timerMode, leads into startRoundTimer. That method opens a wait dialog, starts a new sessionId
 * and requests video frames, which are saved, compressed and passed to onImageReady. Dialogs are
 * created on first use, dismissed in onPause and destroyed in onDestroy.
 */
package com.selrivel.mwbox.ui.game.mgc;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.bean.sh.ShMsgBean;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.baoji.BaoJiRecordDialog;
import com.selrivel.mwbox.dialog.card.CardDialog;
import com.selrivel.mwbox.dialog.deposit.DepositDialog;
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog;
import com.selrivel.mwbox.dialog.game.other.GameOtherDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.dialog.nof.NofFrameLayout;
import com.selrivel.mwbox.dialog.other.WebDialog;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.dialog.sh.mgc.MgcPumpkinDialog;
import com.selrivel.mwbox.dialog.sh.mgc.MgcShDialog;
import com.selrivel.mwbox.dialog.task.TaskDialog;
import com.selrivel.mwbox.ui.game.utils.GameConnectionManager;
import app.util.AndroidUtils;
import app.util.SoundPlayer;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.DateTextView;
import com.selrivel.mwbox.widget.ExitGameLayout;
import com.selrivel.mwbox.widget.GameHeadView;
import com.selrivel.mwbox.widget.GamePView;
import com.selrivel.mwbox.widget.GxGameLayout;
import com.selrivel.mwbox.widget.MgcAutoView;
import com.selrivel.mwbox.widget.MgcLongImageKzlnView;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.VisitorLayout;
import com.selrivel.mwbox.widget.rockerview.Direction;
import com.selrivel.mwbox.widget.rockerview.Joystick8View;

import java.io.File;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;

import app.base.BasePresenter;

import chat.ChatDialog;

import top.zibin.luban.OnCompressListener;

import app.settings.ApiConfig;

import socket.DzMessageFactory;
import socket.DzSocketClient;

import app.util.ImageLoader;
import app.util.DecimalUtils;

import gamedialog.DareTipDialog;
import gamedialog.LeaveConfirmDialog;
import gamedialog.NoScoreDialog;
import gamedialog.ScoreDialog;
import gamedialog.WaitDialog;

/**
 * Subclasses provide the game actions by overriding the empty hooks (onSeatLeave, onDialogClosed,
 * onHyAction, onRockerDirection, onSeatChanged, onRoomReset, onRoundEnd, onDepositClosed,
 * onImageReady, onStreamEvent, showCard). Frames requested through refreshFrameListener arrive at
 * onFrame through the EglRenderer.FrameListener interface.
 */
public abstract class CclxjPlayerBaseActivity<P extends BasePresenter> extends LiveBaseActivity<P> implements EglRenderer.FrameListener {

    public View leftRootView;
    public View shRootView;
    public View adminView;
    public View cardZjRootView;
    public CircleImageView headView, headWearView, shImageView;
    public DateTextView dateTextView;
    public RefreshView nameView, stateView, nameTipView, coinView, levelView, gradeView, shNumView, stopView,
            tipView, cardNumView, launchSwitchView, openView;
    public GamePView hpView;
    public GameHeadView gameHeadView;
    public ExitGameLayout exitGameLayout;
    public GxGameLayout gxGameLayout;
    public SurfaceViewRenderer surfaceRenderer;
    public MgcAutoView autoView;
    public MgcLongImageKzlnView launchView;
    public AppCompatImageView levelIconView, gradeIconView, fireView;
    public Joystick8View rockerView;
    public MyTimeTextView timeView;
    public SoundPlayer audioController;
    /**
     * sessionId has the form userId_millis, for example "u1_12345", and names the files saved from
     * captured frames.
     */
    public String ownerMac, deviceMac, gameName, roomNum, dareId, sessionId;
    public View levelLayout, gradeLayout, disembarkView, shItemView, rateLayout, addHyView, offView;
    public VisitorLayout visitorLayout;
    public NofFrameLayout nofFrameLayout;

    /**
     * A value of -1 means no seat has been chosen, and onHyClick ignores taps while it holds. The
     * value is passed to getPlayUserBean, the joystick hook and chat messages.
     */
    public int seatIndex = -1;
    /**
     * A non-zero value marks pending work. resetPendingState clears it and then continues the
     * round or room, while clearPendingFlag only clears it.
     */
    public int pendingState;
    // 挑战倒计时秒数，0 表示使用默认时长
    public int dareTime;
    /**
     * Holds the last non-zero dareTime that startTimer used, so that onDareConfirm can put the
     * same duration back.
     */
    public int lastDareTime;

    /**
     * Set to 0 by startRoundTimer, to 1 by the first successful device-user reply after that, and
     * to the request id by beginSession.
     */
    public int sessionState;

    private ScoreDialog winDialog;
    private NoScoreDialog loseDialog;
    public WaitDialog waitDialog;
    private ChatDialog chatDialog;
    private DareTipDialog dareDialog;
    private GameOtherDialog dareConfirmDialog;
    private LeaveConfirmDialog confirmDialog;

    private DepositDialog depositDialog;
    private CardDialog cardDialog;

    public MgcShDialog pumpkinDialog;

    /**
     * Built on the first showShItem call and reused for later items.
     */
    private TranslateAnimation shAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_mgc_player_kzln;
    }

    @Override
    public void refreshSeatInfo() {
    }

    @Override
    public void initView() {
        super.initView();
        // While this screen is in front, the hardware volume keys control the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        surfaceRenderer = findViewById(R.id.surfaceView);
        ImageLoader.loadRes(findViewById(R.id.iv_image_top), R.mipmap.gt_bg1);
        ImageLoader.loadRes(findViewById(R.id.iv_image_bottom), R.mipmap.gt_bg1);
        tipView = findViewById(R.id.tv_mgc_tip);
        dateTextView = findViewById(R.id.tv_date);
        headView = findViewById(R.id.civ_head);
        headWearView = findViewById(R.id.civ_head_wear);
        nameView = findViewById(R.id.tv_name);
        stateView = findViewById(R.id.tv_state);
        disembarkView = findViewById(R.id.tv_disembark);
        // disembarkView starts out INVISIBLE, so isSeated returns false until updateUserView finds
        // this user on the seat.
        disembarkView.setVisibility(View.INVISIBLE);
        nameTipView = findViewById(R.id.tv_name_tip);
        hpView = findViewById(R.id.p_hp_layout);
        coinView = findViewById(R.id.tv_coin);
        gameHeadView = findViewById(R.id.ll_head);
        gameHeadView.setVisibility(View.INVISIBLE);

        hpView.setBottomHead(findViewById(R.id.b_root));
        visitorLayout = findViewById(R.id.visitor_rv);
        rockerView = findViewById(R.id.dv_rocker);
        rockerView.setVisibility(View.GONE);
        // 开启和离开
        openView = findViewById(R.id.tv_open);
        offView = findViewById(R.id.tv_off);
        openView.setVisibility(View.GONE);
        offView.setVisibility(View.GONE);
        leftRootView = findViewById(R.id.left_root);
        leftRootView.setVisibility(View.GONE);
        timeView = findViewById(R.id.tv_time);
        timeView.setVisibility(View.GONE);
        launchView = findViewById(R.id.iv_launch);
        ImageLoader.loadRes(launchView, R.mipmap.ge_launch_1);
        fireView = findViewById(R.id.iv_fire);
        addHyView = findViewById(R.id.ll_add_hy);
        timeView.setStopTimerListener(this::onTimerStop);
        autoView = findViewById(R.id.mgc_auto);

        launchSwitchView = findViewById(R.id.mgc_qh);

        nofFrameLayout = findViewById(R.id.nof_root);
        nofFrameLayout.setBaseActivity(this);

        adminView = findViewById(R.id.iv_admin);
        // INVISIBLE rather than GONE keeps the icon's space in the layout for non-admins.
        adminView.setVisibility(App.getAppConfig().isAdmin ? View.VISIBLE : View.INVISIBLE);
        View task = findViewById(R.id.tv_task);
        task.setVisibility(App.getAppConfig().isGameEnabled(0) ? View.VISIBLE : View.INVISIBLE);

        levelLayout = findViewById(R.id.ll_level);
        levelIconView = findViewById(R.id.iv_level);
        levelView = findViewById(R.id.tv_level);
        levelLayout.setVisibility(View.GONE);
        gradeLayout = findViewById(R.id.ll_grade);
        gradeIconView = findViewById(R.id.iv_grade);
        gradeView = findViewById(R.id.tv_grade);
        gradeLayout.setVisibility(View.GONE);
        rateLayout = findViewById(R.id.ll_rate);

        shRootView = findViewById(R.id.sh_root);
        shRootView.setVisibility(View.GONE);
        shItemView = findViewById(R.id.sh_item);
        shImageView = findViewById(R.id.sh_image);
        shNumView = findViewById(R.id.sh_num);

        shItemView.setVisibility(View.GONE);
        stopView = findViewById(R.id.nof_stop);
        stopView.setVisibility(View.GONE);
        stopView.setOnClickListener(this::hideStopView);
        exitGameLayout = findViewById(R.id.exit_root);
        exitGameLayout.setVisibility(View.GONE);
        exitGameLayout.setStopTimerListener(this::onExitTimeout);
        gxGameLayout = findViewById(R.id.gx_root);
        gxGameLayout.setVisibility(View.GONE);
        // Must run after gameHeadView is found, because bindCardViews hands the card container to
        // it.
        bindCardViews();
        if (!App.getInstance().isFullVersion()) {
            tipView.setVisibility(View.GONE);
            coinView.setVisibility(View.GONE);
        }
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        headView.setOnClickListener(this::onReportClick);
        shRootView.setOnClickListener(this::onShClick);
        View shRankView = findViewById(R.id.sh_rank);
        shRankView.setVisibility(View.GONE);
        shRankView.setOnClickListener(this::onRankClick);
        View bjView = findViewById(R.id.iv_bj);
        bjView.setVisibility(View.GONE);
        bjView.setOnClickListener(this::onRecordClick);
        task.setOnClickListener(this::onTaskClick);
        adminView.setOnClickListener(this::onAdminClick);
        findViewById(R.id.iv_tip).setOnClickListener(this::onTipClick);
        findViewById(R.id.tv_music).setOnClickListener(this::onMusicClick);
        findViewById(R.id.iv_setting).setOnClickListener(this::onFeedbackClick);
        tipView.setOnClickListener(this::hideTipView);
        coinView.setOnClickListener(this::onCoinClick);
        disembarkView.setOnClickListener(this::onDisembarkClick);
        openView.setOnClickListener(this::onOpenClick);
        fireView.setOnClickListener(this::onFireClick);

        // Each completed long-press cycle resets the countdown only in timerMode 0, so a dare
        // countdown keeps running. The end of an event stops auto mode, and each tick reports the
        // current seat to onSeatChanged.
        launchView.setOnGameLongEventListener(new MgcLongImageKzlnView.KzlnLongEventListener() {
            @Override
            public void onCycleComplete() {
                if (timerMode == 0) {
                    timeView.reset();
                }
            }

            @Override
            public void onEventEnd() {
                autoView.stop();
            }

            @Override
            public void onTick() {
                onSeatChanged(seatIndex);
            }
        });

        autoView.setOnClickListener(this::onAutoClick);
        // While auto mode runs, the launch view refuses touches and ticks on its own. Stopping
        // auto mode gives control back and pauses the ticking.
        autoView.setAutoTimerListener(new MgcAutoView.AutoTimerListener() {
            @Override
            public void onTimerStart() {
                launchView.setEnabled(false);
                launchView.resumeTicking();
            }

            @Override
            public void onTimerStop() {
                launchView.setEnabled(true);
                launchView.pauseTicking();
            }
        });
        launchSwitchView.setOnClickListener(this::onSwitchClick);
        addHyView.setOnClickListener(this::onHyClick);

        // An autoOrManual value of -1 is a release: the background resets and the hook receives
        // direction -1. Otherwise the codes are UP 1, DOWN 0, LEFT 2 and RIGHT 3, with active true
        // when the second direction is not NO. Any other direction changes nothing.
        rockerView.setAngleUpdateListener((direction, direction1, angle, autoOrManual) -> {
            if (autoOrManual == -1) {
                rockerView.setBackgroundResource(R.mipmap.ge_di);
                onRockerDirection(-1, true, seatIndex);
            } else if (direction == Direction.UP) {
                rockerView.setBackgroundResource(R.mipmap.ge_dit);
                onRockerDirection(1, direction1 != Direction.NO, seatIndex);
            } else if (direction == Direction.DOWN) {
                rockerView.setBackgroundResource(R.mipmap.ge_dib);
                onRockerDirection(0, direction1 != Direction.NO, seatIndex);
            } else if (direction == Direction.LEFT) {
                rockerView.setBackgroundResource(R.mipmap.ge_dil);
                onRockerDirection(2, direction1 != Direction.NO, seatIndex);
            } else if (direction == Direction.RIGHT) {
                rockerView.setBackgroundResource(R.mipmap.ge_dir);
                onRockerDirection(3, direction1 != Direction.NO, seatIndex);
            }
        });
    }

    /**
     * When the exit countdown runs out, the layout is hidden. A full-version user who is neither
     * seated nor an admin then has the screen closed.
     */
    public void onExitTimeout() {
        hideExitGame();
        if (!isSeated() && !App.getAppConfig().isAdmin && App.getInstance().isFullVersion()) {
            finish();
        }
    }

    /**
     * Empty hook. startRoundTimer calls it 2.5 seconds later with its request id: 1 after a leave
     * is confirmed, 2 after the countdown expires.
     */
    public synchronized void onRoundEnd(int requestId) {

    }

    public void bindCardViews() {
        View cardView = findViewById(R.id.card_root);
        cardNumView = findViewById(R.id.card_num);
        cardZjRootView = findViewById(R.id.card_zj_root);
        gameHeadView.setCardView(cardZjRootView);

        // The card dialog opens only for a seated user, and fast repeat taps are dropped.
        cardView.setOnClickListener(v -> {
            if (!AndroidUtils.isFastClick() && isSeated()) {
                showCard(true);
            }
        });
    }

    /**
     * Creates the card dialog once and returns the same instance afterwards. onPause dismisses
     * that instance and onDestroy destroys it.
     */
    public CardDialog getCardDialog() {
        if (cardDialog == null) {
            cardDialog = new CardDialog(this);
        }
        return cardDialog;
    }

    /**
     * The same MgcShDialog instance is reused and kept in pumpkinDialog, so that onPause and
     * onDestroy can reach it.
     */
    public void openShDialog() {
        if (pumpkinDialog == null) {
            pumpkinDialog = new MgcShDialog(this);
        }
        pumpkinDialog.showDialog();
    }

    /**
     * A null reply is ignored. ret 1 is success, which refreshes the views, coins and seat and
     * clears loading. 1001 is a seat error, 1002 and 1003 show toasts, and 1004 refreshes only the
     * seat views. Any other code does nothing.
     */
    public void handleDeviceUser(DeviceUserBaseBean response, int requestId) {
        if (response == null) return;
        if (response.ret == 1) {
            updateUserView(response, requestId);
            updateCoin(response.totalScore, response.coin);
            refreshSeatInfo();
            setLoading(false);
            // The first success after startRoundTimer (state 0) moves to state 1, builds a new
            // sessionId and requests frames again. Later successes keep the same id.
            if (sessionState != 1) {
                sessionState = 1;
                sessionId = String.format("%1s_%2s", App.getAppConfig().userId, String.valueOf(System.currentTimeMillis()));
                // 拍照监听
                refreshFrameListener();
            }
        } else if (response.ret == 1001) {
            handleSeatError();
        } else if (response.ret == 1002) {
            showToast(getString(R.string.game_tip9));
        } else if (response.ret == 1003) {
            showToast(getString(R.string.game_tip10));
        } else if (response.ret == 1004) {
            updateUserView(response, requestId);
        }
    }

    /**
     * 拍照监听
     */
    private void refreshFrameListener() {
        // The listener is removed before it is added so that it is never registered twice. An
        // exception from the removal is only logged, so the add still runs. A scale of 1.0f
        // requests frames at full size.
        try {
            surfaceRenderer.removeFrameListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        surfaceRenderer.addFrameListener(this, 1.0f);
    }

    private void onBackClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            onBackPressed();
        }
    }

    private void onMusicClick(View v) {
        if (AndroidUtils.isFastClick()) return;
        // The settings dialog reports the three switches; applySettings stores them and then
        // closes the dialog.
        new GameSettingDialog(this, false)
                .allShow((dialog, gameMusic, bgMusic, outCloseMusic) -> this.applySettings(dialog, gameMusic, bgMusic, outCloseMusic));
    }

    private void applySettings(Dialog dialog, boolean gameMusic, boolean bgMusic, boolean outCloseMusic) {
        updateSettings(gameMusic, bgMusic, outCloseMusic);
        dialog.dismiss();
    }

    private void onFeedbackClick(View v) {
        if (isSeated() && !AndroidUtils.isFastClick()) {
            // Only a seated user can send feedback. The call passes the fixed type 10, the
            // socket's mac and device id, the owner mac, and the seat as text.
            new GameFeedbackDialog(this).showDialog(10,
                    DzSocketClient.getInstance().getMac(),
                    DzSocketClient.getInstance().getDeviceId(),
                    ownerMac,
                    String.valueOf(seatIndex));
        }
    }

    private void onReportClick(View v) {
        // Reporting is open only to logged-in users who are not seated, and only once the socket
        // knows a player user id.
        if (AndroidUtils.isFastClick() || !checkLogin() || isSeated()) return;
        if (!TextUtils.isEmpty(DzSocketClient.getInstance().playerUserId)) {
            new ReportDialog(this).showDialog();
        }
    }

    private void onShClick(View v) {
        if (AndroidUtils.isFastClick() || !checkLogin()) return;
        openShDialog();
    }

    private void onRecordClick(View v) {
        if (AndroidUtils.isFastClick() || !checkLogin()) return;
        new BaoJiRecordDialog(this).showDialog();
    }

    private void onTaskClick(View v) {
        if (AndroidUtils.isFastClick() || !checkLogin()) return;
        new TaskDialog(this, false).showDialog();
    }

    private void onAdminClick(View v) {
        // The admin dialog needs both network access and a live socket connection; canOpenGame
        // shows a toast for whichever is missing.
        if (AndroidUtils.isFastClick() || !canOpenGame()) return;
        new AdminDialog(this).showDialog();
    }

    private void onTipClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            new WebDialog(this).showUrl(ApiConfig.WEB_BASE_URL + "8");
        }
    }

    private void onCoinClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            showDepositDialog(0);
        }
    }

    private void onDisembarkClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            // Leaving the seat always asks for confirmation first through the shared confirm
            // dialog.
            showConfirmDialog(0);
        }
    }

    private void onOpenClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            // Music stops only when the outCloseMusic setting is on, and then the onDialogClosed
            // hook runs.
            stopAudioIfEnabled();
            onDialogClosed();
        }
    }

    private void onFireClick(View v) {
        // Every tap stops the music (if that setting is on) and calls the onSeatLeave hook.
        stopAudioIfEnabled();
        onSeatLeave();
    }

    private void onAutoClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            // Auto mode is limited to admins and to users at level 6 or higher. Everyone else gets
            // a toast instead.
            if (!App.getAppConfig().isAdmin && App.getAppConfig().getLevel() < 6) {
                showToast(getString(R.string.gq_vip));
            } else {
                autoView.start();
            }
        }
    }

    public void stopAudioIfEnabled() {
        if (App.getInstance().outCloseMusic && audioController != null) {
            audioController.stop();
        }
    }

    public void onSeatLeave() {

    }

    public void onDialogClosed() {

    }

    public void onHyAction() {

    }

    public void onRockerDirection(int direction, boolean active, int seatIndex) {

    }

    public void hideExitGame() {
        // Hides the exit countdown and stops it. hideExitLayout differs: it only resets the
        // countdown and leaves it visible.
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.setVisibility(View.GONE);
            exitGameLayout.stop();
        }
    }

    private void onSwitchClick(View v) {
        if (AndroidUtils.isFastClick()) return;
        // The launch mode cannot change while auto mode is running.
        if (autoView.isRunning()) {
            showToast(getString(R.string.gq_auto_tip));
            return;
        }
        // The switch is disabled for 2 seconds so rapid taps cannot flip the mode twice. The
        // selected state chooses between launch image 1 and 2 and sets setQh to match.
        launchSwitchView.setEnabled(false);
        if (launchSwitchView.isSelected()) {
            launchSwitchView.setSelected(false);
            launchSwitchView.setContent(getString(R.string.gq_ks));
            ImageLoader.loadRes(launchView, R.mipmap.ge_launch_1);
            launchView.setQh(false);
        } else {
            launchSwitchView.setSelected(true);
            launchSwitchView.setContent(getString(R.string.gq_zc));
            ImageLoader.loadRes(launchView, R.mipmap.ge_launch_2);
            launchView.setQh(true);
        }
        launchSwitchView.postDelayed(this::enableLaunchSwitch, 2000);
    }

    private void enableLaunchSwitch() {
        launchSwitchView.setEnabled(true);
    }

    public void onImageReady(File file) {
    }

    private void compressAndUpload(String imagePath) {
        // Luban leaves files under 100 KB uncompressed. If compression fails, the original file is
        // passed on, so onImageReady receives a file in both cases.
        top.zibin.luban.Luban.with(this)
                .ignoreBy(100)
                .load(imagePath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        onImageReady(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        File file = new File(imagePath);
                        onImageReady(file);
                    }
                }).launch();
    }

    @Override
    public void onFrame(Bitmap bitmap) {
        try {
            // The frame is saved under sessionId and the inherited captureTag. An empty path skips
            // the upload, and any exception is logged so the render callback never throws.
            String filePath = AndroidUtils.saveBitmap(this, sessionId, bitmap, captureTag);
            if (!TextUtils.isEmpty(filePath)) {
                compressAndUpload(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showExitLayout(int type) {
        // The countdown starts only when the layout was hidden, so repeated calls do not restart
        // it. A non-zero type also shows the card tip.
        if (exitGameLayout.getVisibility() == View.GONE) {
            exitGameLayout.setVisibility(View.VISIBLE);
            exitGameLayout.start();
        }
        if (type != 0) {
            exitGameLayout.showCardTip();
        }
    }

    /**
     * Connection audio changes only when gameMusic actually flips. For example, true to false
     * disables it and false to true enables it, while an unchanged value makes no call. bgMusic
     * and outCloseMusic are stored as they are.
     */
    public void updateSettings(boolean gameMusic, boolean bgMusic, boolean outCloseMusic) {
        App.getInstance().bgMusic = bgMusic;
        App.getInstance().outCloseMusic = outCloseMusic;
        if (App.getInstance().gameMusic) {
            App.getInstance().gameMusic = gameMusic;
            if (!gameMusic) {
                GameConnectionManager.getInstance().setAudioEnabled(false);
            }
        } else {
            App.getInstance().gameMusic = gameMusic;
            if (gameMusic) {
                GameConnectionManager.getInstance().setAudioEnabled(true);
            }
        }
    }

    public void resumeAudioIfEnabled() {
        // Background audio resumes only when the bgMusic setting is on.
        if (App.getInstance().bgMusic && audioController != null) {
            audioController.resume();
        }
    }

    private TranslateAnimation createShAnimation() {
        // Moves the item upward by five times its own height over 3 seconds. fillBefore and no
        // fillAfter snap it back at the end, and onAnimationEnd hides it so showShItem can show
        // the next item.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -5f);
        translateAnimation.setFillAfter(false);
        translateAnimation.setFillBefore(true);
        translateAnimation.setDuration(3000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (shItemView != null) {
                    shItemView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return translateAnimation;
    }

    public void updateCoin(String tSymbol, String coin) {
        // Only the coin text is shown; tSymbol is not displayed.
        coinView.setContent(coin);
    }

    @Override
    public void onPause() {
        // Every visible dialog is closed so none stays attached while paused. The nof layout is
        // then paused and auto mode is stopped.
        super.onPause();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (depositDialog != null && depositDialog.isShowing()) {
            depositDialog.dismiss();
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (chatDialog != null && chatDialog.isShowing()) {
            chatDialog.dismiss();
        }
        if (winDialog != null && winDialog.isShowing()) {
            winDialog.dismiss();
        }
        if (loseDialog != null && loseDialog.isShowing()) {
            loseDialog.dismiss();
        }
        if (dareDialog != null && dareDialog.isShowing()) {
            dareDialog.dismiss();
        }
        if (pumpkinDialog != null && pumpkinDialog.isShowing()) {
            pumpkinDialog.dismiss();
        }
        if (cardDialog != null && cardDialog.isShowing()) {
            cardDialog.dismiss();
        }
        if (nofFrameLayout != null) {
            nofFrameLayout.pause();
        }
        stopAutoView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Destroys each dialog that was created and releases the timer-driven widgets. An
        // exception skips the remaining releases but is only logged, and super.onDestroy still
        // runs.
        try {
            if (confirmDialog != null) {
                confirmDialog.onDestroy();
            }
            if (depositDialog != null) {
                depositDialog.onDestroy();
            }
            if (waitDialog != null) {
                waitDialog.onDestroy();
            }
            if (chatDialog != null) {
                chatDialog.onDestroy();
            }
            if (winDialog != null) {
                winDialog.onDestroy();
            }
            if (loseDialog != null) {
                loseDialog.onDestroy();
            }
            if (dareDialog != null) {
                dareDialog.onDestroy();
            }
            if (dareConfirmDialog != null) {
                dareConfirmDialog.onDestroy();
            }
            if (pumpkinDialog != null) {
                pumpkinDialog.onDestroy();
            }
            if (cardDialog != null) {
                cardDialog.onDestroy();
            }
            if (nofFrameLayout != null) {
                nofFrameLayout.release();
            }
            if (timeView != null) {
                timeView.release();
            }
            if (launchView != null) {
                launchView.release();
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
            if (gxGameLayout != null) {
                gxGameLayout.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While seated, the back key opens the leave confirmation instead of closing the screen.
        if (isSeated()) {
            showConfirmDialog(1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 提示
     */
    public synchronized void showConfirmDialog(int type) {
        // Created once with confirm routed to onConfirmJoin and cancel routed to onCancelJoin, and
        // shown only if it is not already showing.
        if (confirmDialog == null) {
            confirmDialog = new LeaveConfirmDialog(this, dialog -> onConfirmJoin(dialog), dialog -> onCancelJoin(dialog));
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.showDialog();
        }
    }

    public boolean isSeated() {
        // updateUserView sets disembarkView VISIBLE only when the seat's user id equals this app's
        // user id, so this visibility doubles as the seated flag.
        return disembarkView.getVisibility() == View.VISIBLE;
    }

    public boolean canOpenGame() {
        // The network is checked before the socket, and each failure shows its own toast.
        if (!AndroidUtils.isNetworkAvailable()) {
            showToast(getString(R.string.network_error));
            return false;
        }
        if (!DzSocketClient.getInstance().isConnected()) {
            showToast(getString(R.string.game_open));
            return false;
        }
        return true;
    }

    private void onCancelJoin(Dialog dialog) {
        // Cancelling restarts the countdown. startTimer does nothing if the countdown is still
        // visible.
        startTimer();
        dialog.dismiss();
    }

    private void onConfirmJoin(Dialog dialog) {
        // Auto mode stops first. If the connection check fails, the dialog stays open; otherwise
        // round request 1 starts.
        stopAutoView();
        if (!canOpenGame()) {
            return;
        }
        startRoundTimer(1);
        dialog.dismiss();
    }

    private synchronized void startRoundTimer(int requestId) {
        // Shows the wait dialog, resets sessionState to 0, builds a new sessionId, requests
        // frames, and calls onRoundEnd 2500 ms later through timeView's handler.
        showWaitDialog();
        sessionState = 0;
        sessionId = String.format("%1s_%2s", App.getAppConfig().userId, String.valueOf(System.currentTimeMillis()));
        // 拍照监听
        refreshFrameListener();
        timeView.postDelayed(() -> onRoundEnd(requestId), 2500);
    }

    // 分数和钻石
    public void updateScore(ScoreCoinBean response) {
        updateCoin(response.totalScore, response.coin);
    }

    private synchronized void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.showDialog("1000");
        }
    }

    public synchronized void handleScoreCoin(ScoreCoinBean response) {
        // A reply for a different mac only shows a toast. An empty mac is accepted.
        if (!TextUtils.isEmpty(response.mac) && !TextUtils.equals(response.mac, DzSocketClient.getInstance().getMac())) {
            showToast(getString(R.string.game_tip2));
            return;
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // The wait dialog is closed first. After that, nothing more is shown if the screen is
        // finishing.
        if (isFinishing()) return;
        // dareFlag 1 shows the dare tip and 2 shows the dare confirmation. Any other value is
        // treated as a score: "12.5" shows the win dialog, while "0" or an unparsable score (read
        // as 0) shows the lose dialog. An empty score shows nothing.
        switch (response.dareFlag) {
            case 1:
                if (dareDialog == null) {
                    dareDialog = new DareTipDialog(this);
                }
                if (!dareDialog.isShowing()) {
                    dareDialog.show();
                }
                break;
            case 2:
                if (dareConfirmDialog == null) {
                    dareConfirmDialog = new GameOtherDialog(this, dialog -> onDareConfirm(dialog));
                }
                if (!dareConfirmDialog.isShowing()) {
                    dareConfirmDialog.showDialog(DzSocketClient.getInstance().getMac());
                }
                break;
            default:
                if (TextUtils.isEmpty(response.score)) return;
                if (DecimalUtils.toDouble(response.score, 0) > 0) {
                    if (winDialog == null) {
                        winDialog = new ScoreDialog(this, null, dialog -> onWinDialogClose(dialog));
                    }
                    if (!winDialog.isShowing()) {
                        winDialog.showScore(response.score);
                    }
                } else {
                    if (loseDialog == null) {
                        loseDialog = new NoScoreDialog(this, null, dialog -> onLoseDialogClose(dialog));
                    }
                    if (!loseDialog.isShowing()) {
                        loseDialog.showDialog();
                    }
                }
                break;
        }
    }

    private void onLoseDialogClose(Dialog dialog) {
        onDialogClosed();
        dialog.dismiss();
    }


    private void onDareConfirm(Dialog dialog) {
        // The previous dare time is restored, and the room reset, only when both lastDareTime and
        // dareId are set. The dialog closes in every case.
        if (lastDareTime != 0 && !TextUtils.isEmpty(dareId)) {
            dareTime = lastDareTime;
            onRoomReset();
        }
        dialog.dismiss();
    }

    private void onWinDialogClose(Dialog dialog) {
        onDialogClosed();
        dialog.dismiss();
    }

    public void resetPendingState() {
        // Does nothing when nothing is pending. With dareTime 0, non-admins continue through
        // onDialogClosed. With a dare time set, onRoomReset runs for every user, admins included.
        if (pendingState == 0) {
            return;
        }
        pendingState = 0;
        if (dareTime == 0) {
            if (!App.getAppConfig().isAdmin) {
                onDialogClosed();
            }
        } else {
            onRoomReset();
        }
    }

    public void onRoomReset() {

    }

    public void clearPendingFlag() {
        // Clears the flag without running any follow-up hook; this is used when another user holds
        // the seat.
        if (pendingState != 0) {
            pendingState = 0;
        }
    }

    @Override
    public synchronized void showDepositDialog(int type) {
        if (depositDialog == null) {
            // The label is fixed when the dialog is first created, so it keeps the roomNum of that
            // moment. Closing the dialog calls the onDepositClosed hook.
            depositDialog = new DepositDialog(this, false, String.format("游戏_虫虫历险记_%s", roomNum));
            depositDialog.setOnDismissListener(dialog -> onDepositClosed());
        }
        if (!depositDialog.isShowing()) {
            // The exit countdown is reset before the deposit dialog opens. Type 0 opens the first
            // page and any other type opens the second.
            hideExitLayout();
            if (type == 0) {
                depositDialog.showFirstPage();
            } else {
                depositDialog.showSecondPage();
            }
        }
    }

    public void onDepositClosed() {

    }

    public void hideExitLayout() {
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.reset();
        }
    }

    public void onSeatChanged(int direction) {

    }

    public void updateHeadInfo(DeviceUserBaseBean response) {
        hpView.setPHeadView(response.playInfo);
        gameHeadView.setRoomInfo(response.roomInfo, response.roomNum);
    }

    public void dismissDialogs() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (chatDialog != null && chatDialog.isShowing()) {
            chatDialog.dismiss();
        }
    }

    public void showChatDialog() {
        if (chatDialog == null) {
            // Chat is created once for type 10 and this room. Each sent message is wrapped with
            // seatIndex and sent over the socket.
            chatDialog = new ChatDialog(this, 10, roomNum, this::sendChatMessage);
        }
        if (!chatDialog.isShowing()) {
            chatDialog.show();
        }
    }

    private void sendChatMessage(String message) {
        DzSocketClient.getInstance().send(DzMessageFactory.buildChatMessage(seatIndex, message));
    }

    public void updateUserView(DeviceUserBaseBean response, int index) {
        // The visitor list is always refreshed. The player on seatIndex then decides among three
        // states: empty, this user, or another user.
        visitorLayout.setData(response.mRoomInfo);
        DeviceUserBean userBean = response.getPlayUserBean(seatIndex);
        if (userBean == null) {
            // Empty seat: the socket's player is cleared, the idle view is shown, the exit
            // countdown starts, and auto mode and the timer stop. resetPendingState then continues
            // any pending work.
            DzSocketClient.getInstance().setPlayUser(null, null, null);
            // 空闲状态
            levelLayout.setVisibility(View.GONE);
            gradeLayout.setVisibility(View.GONE);
            disembarkView.setVisibility(View.INVISIBLE);
            nameView.setContent(getString(R.string.gt_tip15));
            stateView.setContent(getString(R.string.gt_tip16));
            stateView.setTextColor(getColorCompat(R.color.color_FFFFFF));
            headView.setImageResource(R.mipmap.ge_head);
            headWearView.setVisibility(View.INVISIBLE);
            rockerView.setVisibility(View.GONE);
            leftRootView.setVisibility(View.GONE);
            openView.setVisibility(View.VISIBLE);
            offView.setVisibility(View.GONE);
            gameHeadView.setCardId(0);
            showExitLayout(0);
            stopAutoView();
            hideTimer();
            resetPendingState();
        } else {
            // 在座
            DzSocketClient.getInstance().setPlayUser(userBean.userId, userBean.userNick, userBean.userImage);
            // 游戏状态
            nameView.setContent(App.getInstance().isFullVersion() ? userBean.userNick : "***");
            stateView.setContent(getString(R.string.gt_tip17));
            stateView.setTextColor(getColorCompat(R.color.color_FCCF44));
            ImageLoader.loadUrl(headView, userBean.userImage, R.mipmap.user_head, R.mipmap.user_head);
            if (userBean.mHeadWear == 0) {
                headWearView.setVisibility(View.INVISIBLE);
            } else {
                headWearView.setVisibility(View.VISIBLE);
                ImageLoader.loadRes(headWearView, userBean.mHeadWear);
            }
            if (TextUtils.isEmpty(userBean.rankName)) {
                levelLayout.setVisibility(View.GONE);
            } else {
                levelLayout.setVisibility(View.VISIBLE);
                levelView.setContent(userBean.rankName);
                ImageLoader.loadUrl(levelIconView, userBean.rankUrl, R.mipmap.vip_level, R.mipmap.vip_level);
            }
            if (userBean.mLvIcon == 0) {
                gradeLayout.setVisibility(View.GONE);
            } else {
                gradeLayout.setVisibility(View.VISIBLE);
                gradeView.setContent(userBean.mLvTip);
                ImageLoader.loadRes(gradeIconView, userBean.mLvIcon);
            }
            // An empty user id never counts as this user. When the ids match, the controls appear,
            // the exit countdown is hidden, and the round countdown starts.
            if (!TextUtils.isEmpty(userBean.userId) && TextUtils.equals(userBean.userId, App.getAppConfig().userId)) {
                disembarkView.setVisibility(View.VISIBLE);
                rockerView.setVisibility(View.VISIBLE);
                leftRootView.setVisibility(View.VISIBLE);
                openView.setVisibility(View.GONE);
                offView.setVisibility(View.GONE);
                tipView.setVisibility(View.GONE);
                gameHeadView.setCardId(userBean.cardIdOther);
                hideExitGame();
                // 开始计时
                startTimer();
            } else {
                // Another user holds the seat: the controls are hidden, the exit countdown shows
                // the card tip when cardIdOther is non-zero, auto mode and the timer stop, and the
                // pending flag is cleared without continuing.
                disembarkView.setVisibility(View.GONE);
                rockerView.setVisibility(View.GONE);
                leftRootView.setVisibility(View.GONE);
                openView.setVisibility(View.GONE);
                offView.setVisibility(View.VISIBLE);
                gameHeadView.setCardId(userBean.cardIdOther);
                showExitLayout(userBean.cardIdOther);
                stopAutoView();
                hideTimer();
                clearPendingFlag();
            }
        }
    }

    private void onHyClick(View v) {
        // Ignored until a seat has been chosen.
        if (seatIndex == -1 || AndroidUtils.isFastClick()) return;
        stopAudioIfEnabled();
        onHyAction();
    }

    public void stopAutoView() {
        if (autoView != null) {
            autoView.stop();
        }
    }

    public void initConnection() {
        // Connects with the current gameMusic setting, renders into surfaceRenderer, and routes
        // stream messages to onStreamEvent. The activity is bound after the connect call.
        GameConnectionManager.getInstance().connect(App.getInstance().gameMusic, surfaceRenderer, this::onStreamEvent);
        GameConnectionManager.getInstance().bindActivity(this);
    }

    public void handleRoomSwitch(DeviceUserBaseBean response, int requestId) {
        // ret 1 with a matching or empty mac refreshes the seat and closes the chat and confirm
        // dialogs; a different mac shows only a toast. ret 1004 refreshes the seat, and any other
        // code is ignored.
        if (response.ret == 1) {
            if (!TextUtils.isEmpty(response.mac) && !TextUtils.equals(response.mac, DzSocketClient.getInstance().getMac())) {
                showToast(getString(R.string.game_tip2));
            } else {
                updateUserView(response, requestId);
                dismissDialogs();
            }
        } else if (response.ret == 1004) {
            updateUserView(response, requestId);
        }
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // Does nothing while the countdown is visible. A dareTime of 0 gives 90 seconds in mode 0.
        // A dareTime of 30 gives 30 seconds in mode 1 and is saved in lastDareTime. dareTime is
        // then cleared, so the next start falls back to 90 unless it is set again.
        if (timeView.getVisibility() == View.VISIBLE) return;
        int time = dareTime;
        if (time == 0) {
            timeView.setMax(90);
            timerMode = 0;
        } else {
            lastDareTime = time;
            timeView.setMax(time);
            timerMode = 1;
        }
        dareTime = 0;
        timeView.reset();
        timeView.setVisibility(View.VISIBLE);
        timeView.start();
    }

    /**
     * 0 is the default 90-second countdown and 1 is a dare countdown. The launch listener and
     * onTimerStop read this field.
     */
    public int timerMode;

    /**
     * 移除定时器停止计时
     */
    public void hideTimer() {
        if (timeView.getVisibility() == View.VISIBLE) {
            // Acts only while the countdown is visible, and returns it to mode 0.
            timerMode = 0;
            timeView.reset();
            timeView.setVisibility(View.GONE);
            timeView.stop();
        }
    }

    public void onTimerStop() {
        // When the countdown is visible, the device is online, the socket is connected and no wait
        // dialog is open, the countdown goes INVISIBLE, the operation stops and round request 2
        // starts. Otherwise the countdown resets, and a dare countdown is shortened to 15 seconds.
        stopAutoView();
        if (timeView.getVisibility() == View.VISIBLE && AndroidUtils.isNetworkAvailable() && DzSocketClient.getInstance().isConnected()
                && (waitDialog == null || !waitDialog.isShowing())) {
            timeView.setVisibility(View.INVISIBLE);
            stopOperation(0);
            startRoundTimer(2);
            return;
        }
        if (timerMode == 1) {
            timeView.setMax(15);
        }
        timeView.reset();
    }

    private void hideStopView(View v) {
        stopView.setVisibility(View.GONE);
    }

    private void hideTipView(View v) {
        tipView.setVisibility(View.GONE);
    }

    private void onRankClick(View v) {
        if (AndroidUtils.isFastClick() || !checkLogin()) return;
        new MgcPumpkinDialog(this, false).showDialog();
    }

    public void beginSession(int requestId) {
        // Unlike handleDeviceUser, sessionState takes the request id here, and a new sessionId and
        // frame request follow.
        sessionState = requestId;
        sessionId = String.format("%1s_%2s", App.getAppConfig().userId, String.valueOf(System.currentTimeMillis()));
        refreshFrameListener();
    }

    public void showShItem(ShMsgBean response) {
        // Acts only when no item is on screen, so an item that arrives mid-animation is dropped.
        // For example, soulType 3 with num 5 shows "+5" with the mipmap "mgc_dm3" and resumes
        // background audio.
        if (shItemView.getVisibility() == View.GONE) {
            shItemView.setVisibility(View.VISIBLE);
            shNumView.setContent("+" + response.num);
            shImageView.setImageResource(AndroidUtils.getMipmapId(this, "mgc_dm" + response.soulType));
            resumeAudioIfEnabled();
            if (shAnimation == null) {
                shAnimation = createShAnimation();
            }
            shItemView.startAnimation(shAnimation);
        }
    }

    /**
     * Empty hook that receives the stream messages registered in initConnection.
     */
    public void onStreamEvent(String message) {
    }

    /**
     * Empty hook, called when a seated user taps the card area.
     */
    public void showCard(boolean show) {
    }
}
