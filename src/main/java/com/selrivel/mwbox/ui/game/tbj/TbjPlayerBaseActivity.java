/*
 * Drives a seat-based coin game screen: it binds the layout's views, switches the controls between
 * three states (seat empty, seat held by the current user, seat held by someone else), and turns
 * server beans for device, settle and score/coin results into view updates and dialogs. Whether
 * the user is seated is read from disembarkView's visibility, the active control tab is marked by
 * the selected flags of coinRoot, offButton and openView, and lastScore holds the previous score
 * so that gains can fly up as "+N". Game actions run through hook methods that are empty here
 * (onBet, onBetCoin, onBuyTask, onSessionReset and others), which the click handlers, timers and
 * result handlers call. Dialogs are created lazily and reused, are dismissed in onPause and are
 * released in onDestroy. Video frames from the WebRTC renderer are saved, compressed and passed to
 * onImageCompressed.
 */
package com.selrivel.mwbox.ui.game.tbj;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.bean.game.TBJTaskBean;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.card.CardDialog;
import com.selrivel.mwbox.dialog.deposit.DepositDialog;
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.dialog.game.tbj.TbjGameDialog;
import com.selrivel.mwbox.dialog.gift.GiftDialog;
import com.selrivel.mwbox.dialog.gift.GiftPayDialog;
import com.selrivel.mwbox.dialog.gift.RechargeDialog;
import com.selrivel.mwbox.dialog.nof.NofFrameLayout;
import com.selrivel.mwbox.dialog.other.WebDialog;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.dialog.sh.tbj.TbjClownDialog;
import com.selrivel.mwbox.dialog.sh.tbj.TbjDialog;
import com.selrivel.mwbox.dialog.task.TaskDialog;
import com.selrivel.mwbox.ui.game.main.BannerGameGiftKAdapter;
import com.selrivel.mwbox.ui.game.utils.GameConnectionManager;
import app.util.AndroidUtils;
import app.util.SoundPlayer;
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

import top.zibin.luban.OnCompressListener;

import app.settings.ApiConfig;

import dialogs.ConfirmDialog;
import dialogs.LoadingDialog;
import dialogs.LoseDialog;
import dialogs.WinDialog;

import java.io.File;
import java.util.List;

import picker.DeleteDialog;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;

import socket.DzSocketClient;

import status.StatusDialog;

import top.zibin.luban.Luban;

import app.util.ImageLoader;
import app.util.ActivityUtils;
import app.util.DecimalUtils;

/**
 * Generic over the presenter type so subclasses keep BaseActivity's typed presenter; implementing
 * EglRenderer.FrameListener lets the activity receive captured video frames in onFrame.
 */
public abstract class TbjPlayerBaseActivity<Presenter extends BasePresenter> extends BaseActivity<Presenter> implements EglRenderer.FrameListener {

    /**
     * WebRTC renderer showing the game video; it is also the frame source for onFrame and the
     * target handed to GameConnectionManager.startPlay.
     */
    public SurfaceViewRenderer surfaceView;
    public View gameRoot;
    public CircleImageView headImage, headWearImage;
    public DateTextView dateText;
    public RefreshView nameView, nameTipView, disembarkView;
    public GamePlayerAvatarView playerAvatarView;
    public View repairButton, settingButton, tipView;

    public GameHeadView headView;
    public VisitorLayout visitorLayout;
    public FlyNumView flyNumView;
    public NofFrameLayout nofRoot;
    public RefreshView nofStopView;
    public SoundPlayer audioHelper;
    /**
     * Directory or path handed to AndroidUtils.saveFrame when a captured frame is written to disk.
     */
    public String savePath;
    /**
     * True once enableAudio has switched stream audio on; it keeps enableAudio from calling
     * setAudioEnabled(true) again until disableAudio clears it.
     */
    public boolean audioOn;
    public View adminButton;
    private StatusDialog statusDialog;
    /**
     * roomType is stored by showStatusDialog and read by onProgressStop, where 1 makes the
     * progress bar loop instead of starting a new round; a nonzero pendingState makes clearPending
     * fire onSessionReset.
     */
    public int roomType, pendingState;
    public MyTimeProgress progress;
    public View offButton, brushButton, taskView;
    public TbTaskAdapter taskAdapter;
    public RefreshView offView, openView, coin1TipView, coin1View, coin2TipView, coin2View, coinView, scoreView, levelView, gradeView;
    public View coinRoot, coin1Root, coin2Root, levelLayout, gradeLayout;
    public AppCompatImageView levelImage, gradeImage;
    public GameAtView atView;
    public ExitGameLayout exitLayout;
    public View shItemView;
    public RefreshView shTipView, shNumView;
    public AppCompatImageView shTbjImage;
    public MyTimeTextView timeText;
    public GxGameLayout gxLayout;
    public BuffConstraintLayout buffLayout;
    public BannerViewPager<GiftNewUserBean> bannerPager;
    public View currentLayout;
    public RefreshView currentView;
    private ConfirmDialog confirmDialog;
    private RechargeDialog rechargeDialog;
    private DepositDialog depositDialog;
    private GiftDialog giftDialog;
    public RefreshView cardNumView;
    public View cardZjView;
    private GiftPayDialog giftPayDialog;
    /**
     * Stays -1 until set elsewhere; it is sent as a string to the status and feedback dialogs.
     */
    public int roomIndex = -1;
    /**
     * gameId is used as a numeric multiplier in showBetDialog and as the suffix of the deposit
     * channel; lastScore is the baseline that updateScore compares new scores against.
     */
    public String roomId, gameId, pendingNick, pendingPlayerId, lastScore;
    private LoseDialog loseDialog;
    private WinDialog winDialog;
    public LoadingDialog loadingDialog;
    private TbjGameDialog tbjGameDialog;
    private CardDialog cardDialog;
    private TbjDialog tbjDialog;
    public DeleteDialog deleteDialog;
    /**
     * Built once by createTipAnimation and reused for every recovery tip.
     */
    private TranslateAnimation tipAnimation;

    /**
     * While true, auto-bet ticks from atView skip their one-coin bet.
     */
    private boolean playing = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_tbj_player;
    }

    /**
     * Binds and initialises every view field, then wires the listeners; the order matters because
     * several helpers called here read fields that must already be assigned.
     */
    @Override
    public void initView() {
        ActivityUtils.setTranslucent(this);
        ActivityUtils.setTitlePadding(this, findViewById(R.id.ll_title));
        // Hardware volume keys then adjust the music stream that game audio uses, not the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        surfaceView = findViewById(R.id.surfaceView);
        gameRoot = findViewById(R.id.game_root);
        ImageLoader.loadRes(findViewById(R.id.iv_image_top), R.mipmap.gt_br);
        ImageLoader.loadRes(findViewById(R.id.iv_image_bottom), R.mipmap.gt_br);
        dateText = findViewById(R.id.tv_date);
        headImage = findViewById(R.id.civ_head);
        headWearImage = findViewById(R.id.civ_head_wear);
        nameView = findViewById(R.id.tv_name);
        nameTipView = findViewById(R.id.tv_name_tip);
        disembarkView = findViewById(R.id.tv_disembark);
        disembarkView.setVisibility(View.GONE);
        playerAvatarView = findViewById(R.id.gpav_view);
        playerAvatarView.setVisibility(View.INVISIBLE);

        repairButton = findViewById(R.id.iv_repair);
        repairButton.setVisibility(View.INVISIBLE);
        settingButton = findViewById(R.id.iv_setting);
        settingButton.setVisibility(View.INVISIBLE);
        tipView = findViewById(R.id.iv_tip);
        coinView = findViewById(R.id.tv_coin);
        scoreView = findViewById(R.id.tv_score);
        currentLayout = findViewById(R.id.ll_current);
        currentView = findViewById(R.id.tv_current);
        currentLayout.setVisibility(View.INVISIBLE);
        // Safe this early because the seat is not occupied yet (disembarkView is GONE) and
        // lastScore is null, so updateScore only records "0" and returns before it would touch
        // flyNumView, which is assigned a few lines later.
        updateScore("0");
        headView = findViewById(R.id.cl_head);
        visitorLayout = findViewById(R.id.visitor_rv);

        flyNumView = findViewById(R.id.fly_view);
        nofRoot = findViewById(R.id.nof_root);
        nofRoot.setBaseActivity(this);
        nofStopView = findViewById(R.id.nof_stop);
        nofStopView.setVisibility(View.GONE);
        nofStopView.setOnClickListener(this::hideNofStop);
        adminButton = findViewById(R.id.iv_admin);
        // Admins and managers see the admin button; the same two flags also make showStatusDialog
        // do nothing.
        boolean openAdmin = App.getAppConfig().isAdmin || App.getAppConfig().isManager();
        adminButton.setVisibility(openAdmin ? View.VISIBLE : View.INVISIBLE);
        progress = findViewById(R.id.mp_progress);
        progress.setVisibility(View.INVISIBLE);
        // When a progress cycle ends, onProgressStop decides whether to loop or to start a new
        // round.
        progress.setStopTimerListener(this::onProgressStop);
        offButton = findViewById(R.id.bt_off);
        offView = findViewById(R.id.tv_off);
        openView = findViewById(R.id.tv_open);
        coinRoot = findViewById(R.id.bt_coin_root);
        coin1Root = findViewById(R.id.bt_coin1_root);
        coin1TipView = findViewById(R.id.bt_coin1_tip);
        coin1View = findViewById(R.id.bt_coin1);
        coin2Root = findViewById(R.id.bt_coin2_root);
        coin2TipView = findViewById(R.id.bt_coin2_tip);
        coin2View = findViewById(R.id.bt_coin2);
        atView = findViewById(R.id.bt_coin_at);
        // Clears the playing flag so auto-bet ticks are allowed until a subclass marks play as
        // running.
        setPlaying(false);
        brushButton = findViewById(R.id.bt_brush);
        taskView = findViewById(R.id.v_task);
        taskView.setVisibility(View.INVISIBLE);
        levelLayout = findViewById(R.id.ll_level);
        levelImage = findViewById(R.id.iv_level);
        levelView = findViewById(R.id.tv_level);
        levelLayout.setVisibility(View.GONE);
        gradeLayout = findViewById(R.id.ll_grade);
        gradeImage = findViewById(R.id.iv_grade);
        gradeView = findViewById(R.id.tv_grade);
        gradeLayout.setVisibility(View.GONE);
        exitLayout = findViewById(R.id.exit_root);
        exitLayout.setVisibility(View.GONE);
        exitLayout.setStopTimerListener(this::onExitTimerFinished);
        shItemView = findViewById(R.id.sh_item);
        shTipView = findViewById(R.id.sh_tip);
        shNumView = findViewById(R.id.sh_num);
        shItemView.setVisibility(View.GONE);
        shTbjImage = findViewById(R.id.sh_tbj);
        ImageLoader.loadRes(shTbjImage, R.mipmap.sh_ic8s);
        timeText = findViewById(R.id.tv_start);
        timeText.setVisibility(View.GONE);
        // Both calls need timeText, atView, coin1Root and coin2Root, which are all assigned above;
        // betting starts disabled until the start countdown finishes.
        setTimerSelected(false);
        setBetEnabled(false);
        gxLayout = findViewById(R.id.gx_root);
        gxLayout.setVisibility(View.GONE);
        RecyclerView tb_task_rv = findViewById(R.id.rv_tb_task);
        tb_task_rv.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new TbTaskAdapter();
        tb_task_rv.setAdapter(taskAdapter);
        taskAdapter.setRecyclerView(tb_task_rv);
        // Runs before bindClickListeners, which attaches a listener to taskAdapter.rootView.
        taskAdapter.addHeader(this);
        tb_task_rv.setVisibility(View.GONE);

        buffLayout = findViewById(R.id.buff_root);
        buffLayout.setVisibility(View.INVISIBLE);

        initBanner();
        initCardView();

        // When the app is not in its show-all mode, score and coin totals stay hidden; the same
        // flag also hides the gift banner, masks player nicknames and stops onExitTimerFinished
        // from closing the screen.
        if (!App.getInstance().isShowAll()) {
            scoreView.setVisibility(View.GONE);
            coinView.setVisibility(View.GONE);
        }
        // Clears all three tab selections so that the first selectTab call is not skipped by its
        // already-selected guard.
        resetSelectionViews();
        bindClickListeners();
    }

    /**
     * Puts the three control areas into an unselected, invisible state so no tab is active until
     * updateDeviceUser picks one.
     */
    private void resetSelectionViews() {
        coinRoot.setSelected(false);
        offButton.setSelected(false);
        openView.setSelected(false);

        offButton.setVisibility(View.INVISIBLE);
        openView.setVisibility(View.INVISIBLE);
        coinRoot.setVisibility(View.INVISIBLE);
    }

    private void bindClickListeners() {
        // 关闭Activity
        findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
        // 头像点击
        headImage.setOnClickListener(v -> onHeadClick(v));
        findViewById(R.id.sh_root).setOnClickListener(v -> onRootClick(v));
        // 点击排行榜按钮
        findViewById(R.id.sh_rank).setOnClickListener(v -> onRankClick(v));
        // 管理员按钮
        adminButton.setOnClickListener(v -> onAdminClick(v));
        // 任务按钮
        View tvTask = findViewById(R.id.tv_task);
        // The task button is shown only when isGameEnabled(0) is true, and is otherwise left
        // INVISIBLE so it still takes its space in the layout.
        tvTask.setVisibility(!App.getAppConfig().isGameEnabled(0) ? View.INVISIBLE : View.VISIBLE);
        tvTask.setOnClickListener(v -> onTaskDialogClick(v));
        // 下机
        disembarkView.setOnClickListener(v -> onAvatarMenuClick(v));
        // 报修
        repairButton.setOnClickListener(v -> onFeedbackClick(v));
        settingButton.setOnClickListener(v -> onSettingsClick(v));
        tipView.setOnClickListener(v -> onHelpClick(v));
        // 点击金币，打开充值弹窗
        coinView.setOnClickListener(v -> onDepositClick(v));
        // A tap on the idle-seat view goes to onRepairClick, which turns betting off and fires
        // onSessionReset.
        openView.setOnClickListener(v -> onRepairClick(v));
        // 刷币区域点击
        brushButton.setOnClickListener(v -> onCardBrushClick(v));
        coin1Root.setOnClickListener(this::onCoin1Click);
        coin2Root.setOnClickListener(this::onCoin2Click);
        // 自动下注按钮点击
        atView.setOnClickListener(this::onOpenClick);
        // Auto-bet loop: each tick bets one coin unless a play is marked as running, and when the
        // auto run finishes the bet display is reset, which also stops auto mode.
        atView.setOnGameAtListener(new GameAtView.GameAtListener() {
            @Override
            public void onTick() {
                if (!playing) {
                    onBetCoin(1);
                }
            }

            @Override
            public void onFinish(int coin) {
                resetBet();
            }

            @Override
            public void onStart(int i) {
            }
        });

        // 上机倒计时结束
        timeText.setStopTimerListener(this::onStopTimerFinished);
        // 任务面板按钮
        findViewById(R.id.tv_tb_task).setOnClickListener(this::onTbTaskClick);
        // 领取可领取的任务
        taskAdapter.rootView.setOnClickListener(this::onTaskRefresh);
        // 点击任务项
        taskAdapter.setOnItemClickListener(this::onTaskItemClick);
    }

    /**
     * Claims the task type reported by the adapter's header; a value of 0 or below means nothing
     * is claimable and is ignored.
     */
    private void onTaskRefresh(View view) {
        if (!AndroidUtils.isFastClick()) {
            int claimable = taskAdapter.getClaimableTaskType();
            if (claimable > 0) {
                onBuyTask(claimable);
            }
        }
    }

    /**
     * 领取任务
     */
    public void onBuyTask(int type) {

    }

    /**
     * 切换操作区：1 自己上机，2 他人上机，其他 空闲
     */
    private void selectTab(int index) {
        // Each branch returns at once if its own view is already selected, so repeated device
        // updates for the same state do not reset the bet again. Index 1 shows the betting area
        // plus the repair and settings buttons, index 2 shows offButton, and any other value (0 is
        // used for an empty seat) shows openView; every branch ends by resetting the bet.
        if (index == 1) {
            if (coinRoot.isSelected()) return;
            coinRoot.setSelected(true);
            offButton.setSelected(false);
            openView.setSelected(false);
            offButton.setVisibility(View.GONE);
            openView.setVisibility(View.GONE);
            coinRoot.setVisibility(View.VISIBLE);
            repairButton.setVisibility(View.VISIBLE);
            settingButton.setVisibility(View.VISIBLE);
            resetBet();
        } else if (index == 2) {
            if (offButton.isSelected()) return;
            coinRoot.setSelected(false);
            offButton.setSelected(true);
            openView.setSelected(false);
            offButton.setVisibility(View.VISIBLE);
            openView.setVisibility(View.GONE);
            coinRoot.setVisibility(View.GONE);
            repairButton.setVisibility(View.INVISIBLE);
            settingButton.setVisibility(View.INVISIBLE);
            resetBet();
        } else {
            if (openView.isSelected()) return;
            coinRoot.setSelected(false);
            offButton.setSelected(false);
            openView.setSelected(true);
            offButton.setVisibility(View.GONE);
            openView.setVisibility(View.VISIBLE);
            coinRoot.setVisibility(View.GONE);
            repairButton.setVisibility(View.INVISIBLE);
            settingButton.setVisibility(View.INVISIBLE);
            resetBet();
        }
    }

    /**
     * 更新设备信息
     */
    public void updateDeviceInfo(DeviceUserBaseBean bean) {
        // Pushes the player avatar and room number from a device bean into the header views.
        playerAvatarView.setAvatar(bean.playInfo);
        headView.setRoomInfo(bean.roomInfo, bean.roomNum);
    }

    /**
     * 更新总分和金币
     */
    public void updateScoreCoin(String to, String to2) {
        scoreView.refreshText(to);
        coinView.refreshText(to2);
    }

    /**
     * The round score always updates the fly-up display; the totals for score and coin are
     * replaced only when the bean is for this user (isOther false).
     */
    public void handleScoreCoin(boolean isOther, ScoreCoinBean bean) {
        updateScore(bean.score);
        if (!isOther) {
            updateScoreCoin(bean.totalScore, bean.coin);
        }
    }

    /**
     * Shows the recovery tip only if the item is hidden and the tip text is not empty, so a tip
     * that arrives while the previous one is still animating is dropped. The animation's end
     * callback hides the item again, which allows the next tip through.
     */
    public void showTbjTip(ScoreCoinBean bean) {
        String recovery = bean.getTbjTip();
        if (shItemView.getVisibility() == View.GONE && !TextUtils.isEmpty(recovery)) {
            shItemView.setVisibility(View.VISIBLE);
            shNumView.refreshText("+" + bean.recoveryNum);
            shTipView.refreshText(recovery);
            playScoreSound();
            if (tipAnimation == null) {
                tipAnimation = createTipAnimation();
            }
            shItemView.startAnimation(tipAnimation);
        }
    }

    /**
     * Synchronized so that concurrent callers cannot build two loading dialogs; an existing dialog
     * is shown again only if it is not already visible.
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
     * The default value for the bet dialog is amount times gameId, multiplied and formatted by
     * DecimalUtils with scale 2; a value the user picks comes back through onNumPicked.
     */
    public synchronized void showBetDialog(int amount) {
        if (tbjGameDialog == null) {
            tbjGameDialog = new TbjGameDialog(this, this::onNumPicked);
        }
        if (!tbjGameDialog.isShowing()) {
            String defId = DecimalUtils.format(DecimalUtils.multiply(String.valueOf(amount), gameId, 2), 2);
            tbjGameDialog.showDialog(defId);
        }
    }

    /**
     * Confirm runs onConfirmDialog (network check, then resetAndStart(1)); cancel restarts the
     * progress bar through onCancelConfirm.
     */
    public synchronized void showExitDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, this::onConfirmDialog, this::onCancelConfirm);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.showDialog();
        }
    }

    public void showRuleDialog() {
        if (tbjDialog == null) {
            tbjDialog = new TbjDialog(this);
        }
        if (!tbjDialog.isShowing()) {
            tbjDialog.showDialog();
        }
    }

    /**
     * Unlike the other show methods, this one calls showDialog(5) even when the dialog is already
     * open.
     */
    public void showPickDialog() {
        if (deleteDialog == null) {
            deleteDialog = new DeleteDialog(this, this::onPickDialogResult);
        }
        deleteDialog.showDialog(5);
    }

    /**
     * Admins and managers return before roomType is stored, so for them roomType keeps its earlier
     * value. Type 1 opens the status dialog with the socket's mac and platform and this room's id
     * and index; any other type closes it if it is open.
     */
    public void showStatusDialog(int roomType) {
        if (App.getAppConfig().isAdmin || App.getAppConfig().isManager()) {
            return;
        }
        this.roomType = roomType;
        if (statusDialog == null) {
            statusDialog = new StatusDialog(this);
        }
        if (roomType == 1) {
            if (!statusDialog.isShowing()) {
                statusDialog.showDialog(DzSocketClient.getInstance().getMac(), DzSocketClient.getInstance().getPlatform(), roomId, String.valueOf(roomIndex));
            }
        } else {
            if (statusDialog.isShowing()) {
                statusDialog.close();
            }
        }
    }

    /**
     * 处理设备结果
     */
    public void handleDeviceResult(DeviceUserBaseBean bean, int gameType) {
        // Result codes: 1 is a successful join, 1001 goes to onFullRoom, 1002 and 1003 show fixed
        // toasts, 1004 only refreshes the seat views, and any other code is ignored.
        if (bean == null) {
            return;
        }
        int ret = bean.ret;
        if (ret == 1) {
            // Stream audio is switched off and the score reset before the seat views are rebuilt;
            // background music comes back one second later through enableAudioIfNeeded, and only
            // if the activity is then in the foreground.
            disableAudio();
            stopAudio();
            updateScore("0");
            updateDeviceUser(bean, gameType);
            updateScoreCoin(bean.totalScore, bean.coin);
            //播放背景音乐
            if (App.getInstance().bgmOn) {
                currentLayout.postDelayed(this::enableAudioIfNeeded, 1000);
            }
            onPlayCardResult(false);
        } else if (ret == 1001) {
            onFullRoom();
        } else if (ret == 1002) {
            toast(getString(R.string.game_tip9));
        } else if (ret == 1003) {
            toast(getString(R.string.game_tip10));
        } else if (ret == 1004){
            updateDeviceUser(bean, gameType);
        }
    }

    /**
     * Mode 0 puts the default label back and stops the auto-bet run.
     */
    public void resetBet() {
        updateBetDisplay(0, 0, 0);
    }

    /**
     * Stops auto-bet only when it is running and the user's own betting tab is active; onPause
     * uses this.
     */
    public void resetBetIfSelected() {
        if (atView.isAutoCoin() && coinRoot.isSelected()) {
            resetBet();
        }
    }

    /**
     * The totals refresh on any success, but the win or lose dialog appears only when the bean's
     * mac is empty or matches this client's socket mac; a settle for another device only shows a
     * toast. After a matching settle, the bet, confirm and status dialogs are closed.
     */
    public void handleSettleResult(DeviceUserBaseBean bean, int gameType) {
        int ret = bean.ret;
        if (ret == 1) {
            scoreView.refreshText(bean.totalScore);
            coinView.refreshText(bean.coin);
            if (TextUtils.isEmpty(bean.mac) || TextUtils.equals(bean.mac, DzSocketClient.getInstance().getMac())) {
                updateDeviceUser(bean, gameType);
                showScoreDialog(bean);
                dismissAllDialogs();
            } else {
                toast(getString(R.string.game_tip2));
            }
        } else if (ret == 1004) {
            updateDeviceUser(bean, gameType);
        }
    }

    private synchronized void showScoreDialog(DeviceUserBaseBean bean) {
        if (TextUtils.isEmpty(bean.score) || isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        double num = DecimalUtils.toDouble(bean.score, 0);
        if (num > 0) {
            if (winDialog == null) {
                winDialog = new WinDialog(this, null, this::onScoreDismiss);
            }
            if (!winDialog.isShowing()) {
                winDialog.showDialog(bean.score);
            }
        } else {
            if (loseDialog == null) {
                loseDialog = new LoseDialog(this, null, this::onLoseDismiss);
            }
            if (!loseDialog.isShowing()) {
                loseDialog.showDialog();
            }
        }
    }

    /**
     * The channel label is built once, when the dialog is first created, so later changes to
     * gameId or platform do not change it. Platform "3" picks the first template, so gameId "7"
     * gives "游戏_马戏团_7". The exit countdown is paused before the dialog opens; type 0 opens the
     * normal view and any other type opens the pay view.
     */
    public synchronized void showDepositDialog(int type) {
        if (depositDialog == null) {
            //platform 3：马戏团，其他：魔方
            String channel = String.format(TextUtils.equals("3", DzSocketClient.getInstance().getPlatform()) ? "游戏_马戏团_%s" : "游戏_魔方_%s", gameId);
            depositDialog = new DepositDialog(this, true, channel);
            depositDialog.setOnDismissListener(this::onDepositDismiss);
        }
        if (!depositDialog.isShowing()) {
            hideExitLayout();
            if (type == 0) {
                depositDialog.showDialog();
            } else {
                depositDialog.showPayDialog();
            }
        }
    }

    /**
     * 隐藏进度条
     */
    public void hideProgress() {
        // Acts only while the bar is visible, so calling it again is harmless.
        if (progress.getVisibility() == View.VISIBLE) {
            progress.reset();
            progress.setVisibility(View.INVISIBLE);
            progress.stop();
        }
    }

    /**
     * The banner is hidden and its loop stopped for a null or empty list and whenever show-all
     * mode is off; otherwise it is rebuilt from the list and starts auto-scrolling.
     */
    public void updateGiftBanner(List<GiftNewUserBean> list) {
        if (list == null || list.size() == 0 || !App.getInstance().isShowAll()) {
            bannerPager.setVisibility(View.GONE);
            bannerPager.stopLoop();
        } else {
            bannerPager.setVisibility(View.VISIBLE);
            bannerPager.create(list);
            bannerPager.refresh();
            bannerPager.startLoop();
        }
    }

    /**
     * 处理进度条停止后的逻辑
     */
    public void onProgressStop() {
        // A new round starts only if the bar is still showing, the network and socket are up and
        // no loading dialog is open. With roomType 1 the bar simply restarts; otherwise it is
        // hidden and resetAndStart(2) runs. If any condition fails, the bar restarts so the check
        // comes round again on the next cycle.
        if (progress.getVisibility() == View.VISIBLE &&
                AndroidUtils.isNetworkAvailable() && DzSocketClient.getInstance().isConnected() &&
                (loadingDialog == null || !loadingDialog.isShowing())
        ) {
            if (roomType == 1) {
                progress.reset();
            } else {
                progress.stop();
                progress.setVisibility(View.INVISIBLE);
                resetAndStart(2);
            }
        } else {
            progress.reset();
        }
    }

    /**
     * 关闭投币、退出和状态弹窗
     */
    public void dismissAllDialogs() {
        // Closes the bet, exit-confirm and status dialogs; the win and lose dialogs stay open.
        if (tbjGameDialog != null && tbjGameDialog.isShowing()) {
            tbjGameDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (statusDialog != null && statusDialog.isShowing()) {
            statusDialog.dismiss();
        }
    }

    /**
     * 暂停退出倒计时栏
     */
    public void hideExitLayout() {
        // Pauses the countdown without hiding it; because the bar stays VISIBLE, a later
        // showExitLayout will not call start on it again.
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.pause();
        }
    }

    /**
     * 显示退出倒计时栏
     */
    public void showExitLayout(int cardId) {
        // The countdown starts only from the hidden state, so repeated calls while it is running
        // do not restart it.
        if (exitLayout.getVisibility() == View.GONE) {
            exitLayout.setVisibility(View.VISIBLE);
            exitLayout.start();
        }
        // A nonzero card id adds the card tip, even if the countdown was already running.
        if (cardId != 0) {
            exitLayout.showCardTip();
        }
    }

    /**
     * 完全隐藏退出倒计时栏
     */
    public void hideExitLayoutFull() {
        // Hides and stops the countdown so that the next showExitLayout starts it fresh.
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.setVisibility(View.GONE);
            exitLayout.stop();
        }
    }

    /**
     * 退出倒计时结束
     */
    public void onExitTimerFinished() {
        // The screen closes when the countdown ends only for a non-admin user who is not seated
        // while show-all mode is on; in every other case the bar is just hidden.
        hideExitLayoutFull();
        if (!isSeated() && !App.getAppConfig().isAdmin && App.getInstance().isShowAll()) {
            //退出房间
            finish();
        }
    }

    public CardDialog getCardDialog() {
        if (cardDialog == null) {
            cardDialog = new CardDialog(this);
        }
        return cardDialog;
    }

    /**
     * Speech and coin-sound flags are stored directly. Background music acts only on a change: on
     * to off calls disableAudio and off to on calls enableAudio, and the flag is written first
     * because enableAudio reads it.
     */
    public void applyAudioSettings(boolean bgmOn, boolean ttsOn, boolean coinSfxOn) {
        App.getInstance().ttsOn = ttsOn;
        App.getInstance().coinSfxOn = coinSfxOn;
        if (App.getInstance().bgmOn) {
            App.getInstance().bgmOn = bgmOn;
            if (!bgmOn) {
                disableAudio();
            }
        } else {
            App.getInstance().bgmOn = bgmOn;
            if (bgmOn) {
                enableAudio();
            }
        }
    }

    public GiftDialog getGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new GiftDialog(this, true);
        }
        return giftDialog;
    }

    public GiftPayDialog getGiftPayDialog() {
        if (giftPayDialog == null) {
            giftPayDialog = new GiftPayDialog(this, true);
        }
        return giftPayDialog;
    }

    public RechargeDialog getRechargeDialog() {
        if (rechargeDialog == null) {
            rechargeDialog = new RechargeDialog(this, true);
            rechargeDialog.setOnDismissListener(this::onRechargeDismiss);
        }
        return rechargeDialog;
    }

    private void onDepositDismiss(DialogInterface dialog) {
        onDepositClosed();
    }

    /**
     * If the recharge dialog reports that a deposit is needed once it closes, the normal deposit
     * dialog opens next.
     */
    private void onRechargeDismiss(DialogInterface dialog) {
        if (rechargeDialog.needDeposit()) {
            showDepositDialog(0);
        }
    }

    /**
     * Releases the gift, gift-pay and recharge dialogs; called from onDestroy.
     */
    private void destroyGiftDialogs() {
        if (giftDialog != null) {
            giftDialog.onDestroy();
        }
        if (giftPayDialog != null) {
            giftPayDialog.onDestroy();
        }
        if (rechargeDialog != null) {
            rechargeDialog.onDestroy();
        }
    }

    /**
     * Plays the first sound of audioHelper, used for button taps, when coin sound effects are on
     * and the helper exists.
     */
    public void playTapSound() {
        if (App.getInstance().coinSfxOn && audioHelper != null) {
            audioHelper.playFirst();
        }
    }

    /**
     * Plays the third sound when speech is on; used by score gains and recovery tips.
     */
    public void playScoreSound() {
        if (App.getInstance().ttsOn && audioHelper != null) {
            audioHelper.playThird();
        }
    }

    /**
     * Back while seated opens the leave-seat confirmation instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        //上机中先弹出下机确认
        if (isSeated()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Releases every lazily created dialog and every timer or animation widget before
     * super.onDestroy; the status dialog is dismissed before it is destroyed, and the task
     * adapter's hide runnable is cleared.
     */
    @Override
    public void onDestroy() {
        if (depositDialog != null) depositDialog.onDestroy();
        if (tbjGameDialog != null) tbjGameDialog.onDestroy();
        if (confirmDialog != null) confirmDialog.onDestroy();
        if (winDialog != null) winDialog.onDestroy();
        if (loseDialog != null) loseDialog.onDestroy();
        if (tbjDialog != null) tbjDialog.onDestroy();
        if (deleteDialog != null) deleteDialog.onDestroy();
        if (loadingDialog != null) loadingDialog.onDestroy();
        if (cardDialog != null) cardDialog.onDestroy();
        destroyGiftDialogs();
        if (nofRoot != null) nofRoot.release();
        if (progress != null) progress.release();
        if (atView != null) atView.release();
        if (flyNumView != null) flyNumView.release();
        if (dateText != null) dateText.release();
        if (exitLayout != null) exitLayout.release();
        if (timeText != null) timeText.release();

        if (visitorLayout != null) {
            visitorLayout.release();
        }
        if (gxLayout != null) {
            gxLayout.release();
        }
        if (buffLayout != null) {
            buffLayout.release();
        }
        if (taskAdapter != null) {
            taskAdapter.hideRunnable = null;
        }
        if (statusDialog != null) {
            if (statusDialog.isShowing()) {
                statusDialog.dismiss();
            }
            statusDialog.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Writes the frame to disk and passes the saved path on for compression; any exception is
     * printed and swallowed so it does not propagate back to the renderer that called this
     * listener.
     */
    @Override
    public void onFrame(Bitmap bitmap) {
        try {
            String path = AndroidUtils.saveFrame(this, savePath, bitmap, gameRoot);
            if (!TextUtils.isEmpty(path)) {
                compressAndUpload(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Luban's ignoreBy(200) leaves files under 200 KB uncompressed. If compression fails, the
     * original file is handed on instead, so onImageCompressed receives a file in both outcomes.
     */
    private void compressAndUpload(String savePath) {
        Luban.with(this)
                .ignoreBy(200)
                .load(savePath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        onImageCompressed(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onImageCompressed(new File(savePath));
                    }
                }).launch();
    }

    /**
     * Hook for the compressed frame; empty here.
     */
    public void onImageCompressed(File file) {

    }

    /**
     * Closes every lazily created dialog except the loading and status dialogs, pauses the notice
     * area and stops an auto-bet run if one is active on the user's own tab.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (depositDialog != null && depositDialog.isShowing()) {
            depositDialog.dismiss();
        }
        if (tbjGameDialog != null && tbjGameDialog.isShowing()) {
            tbjGameDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        if (winDialog != null && winDialog.isShowing()) {
            winDialog.dismiss();
        }
        if (loseDialog != null && loseDialog.isShowing()) {
            loseDialog.dismiss();
        }
        if (tbjDialog != null && tbjDialog.isShowing()) {
            tbjDialog.dismiss();
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        if (cardDialog != null && cardDialog.isShowing()) {
            cardDialog.dismiss();
        }
        dismissGiftDialogs();

        if (nofRoot != null) {
            nofRoot.pause();
        }
        resetBetIfSelected();
    }

    /**
     * The recharge dialog's pay type is reset to 0 before it is dismissed, and that dismissal also
     * runs onRechargeDismiss.
     */
    private void dismissGiftDialogs() {
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (giftPayDialog != null && giftPayDialog.isShowing()) {
            giftPayDialog.dismiss();
        }
        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            rechargeDialog.setPayType(0);
            rechargeDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Turns stream audio on only when background music is enabled and it is not already on.
     */
    public void enableAudio() {
        if (App.getInstance().bgmOn && !audioOn) {
            audioOn = true;
            GameConnectionManager.getInstance().setAudioEnabled(true);
        }
    }

    /**
     * Unconditional, so it also resets audioOn when audio was never enabled.
     */
    public void disableAudio() {
        audioOn = false;
        GameConnectionManager.getInstance().setAudioEnabled(false);
    }

    /**
     * Plays the second sound of audioHelper when speech is on; handleDeviceResult calls it after
     * switching audio off.
     */
    public void stopAudio() {
        if (App.getInstance().ttsOn && audioHelper != null) {
            audioHelper.playSecond();
        }
    }

    /**
     * Fires onSessionReset only when there was pending state to clear; resetPending clears it
     * without calling the hook.
     */
    public void clearPending() {
        if (pendingState == 0) {
            return;
        }
        pendingState = 0;
        onSessionReset();
    }

    public void resetPending() {
        if (pendingState != 0) {
            pendingState = 0;
        }
    }

    /**
     * Target of the one-second delay in handleDeviceResult; skipped while the activity is in the
     * background.
     */
    private void enableAudioIfNeeded() {
        if (!isBackground()) {
            enableAudio();
        }
    }

    /**
     * Starts playback on the renderer with the current music setting, routes saved images to
     * onImageSaved, and attaches this activity to GameConnectionManager.
     */
    public void refreshFrameListenerIfNeeded() {
        GameConnectionManager.getInstance().startPlay(App.getInstance().bgmOn, surfaceView, this::onImageSaved);
        GameConnectionManager.getInstance().attach(this);
    }

    /**
     * The leave-seat view is VISIBLE only when the seat belongs to this user; an empty seat sets
     * it INVISIBLE and another player's seat sets it GONE, so both of those count as not seated.
     */
    public boolean isSeated() {
        return disembarkView.getVisibility() == View.VISIBLE;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Checks the network first and the game socket second, and shows a different toast for each
     * failure.
     */
    public boolean checkNetworkAndOpen() {
        if (!AndroidUtils.isNetworkAvailable()) {
            toast(getString(R.string.network_error));
            return false;
        }
        if (!DzSocketClient.getInstance().isConnected()) {
            toast(getString(R.string.game_open));
            return false;
        }
        return true;
    }

    /**
     * Mode 0 stops auto-bet and shows the default label; any other mode switches the label to
     * cancel and starts auto-bet with low and high as arguments (onNumPicked passes the picked
     * index and value).
     */
    public void updateBetDisplay(int mode, int low, int high) {
        if (mode == 0) {
            atView.setLabel(getString(R.string.gq_shot1));
            atView.stopAuto();
        } else {
            atView.setLabel(getString(R.string.cancel));
            atView.startAuto(low, high);
        }
    }

    /**
     * Enables or disables the auto button and both coin buttons together.
     */
    public void setBetEnabled(boolean enabled) {
        atView.setEnabled(enabled);
        coin1Root.setEnabled(enabled);
        coin2Root.setEnabled(enabled);
    }

    /**
     * A selected timer means the start countdown has already finished, and showTimerView will not
     * start it again.
     */
    public void setTimerSelected(boolean selected) {
        timeText.setSelected(selected);
    }

    /**
     * The listener is removed first so that it is never registered twice; a removal that fails is
     * printed and ignored. Scale 1f asks for frames at full size.
     */
    private void refreshFrameListener() {
        try {
            surfaceView.removeFrameListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        surfaceView.addFrameListener(this, 1f);
    }

    /**
     * Binds the card area and gives the header its card view; taps go to onCardClick.
     */
    public void initCardView() {
        View v = findViewById(R.id.card_root);
        cardNumView = findViewById(R.id.card_num);
        cardZjView = findViewById(R.id.card_zj_root);
        headView.setCardView(cardZjView);
        v.setOnClickListener(this::onCardClick);
    }

    /**
     * 卡片列表
     */
    private void onCardClick(View v) {
        // The card list opens only while the user is seated.
        if (!AndroidUtils.isFastClick() && isSeated()) {
            showCardDialog(true);
        }
    }

    /**
     * Hook that opens the card dialog; empty here.
     */
    public void showCardDialog(boolean isGroup) {

    }

    public void onPlayCardResult(boolean isPlay) {

    }

    /**
     * Callback for the settings dialog: applies the three audio flags, then closes the dialog.
     */
    private void applySettings(Dialog dialog, boolean bgmOn, boolean ttsOn, boolean coinSfxOn) {
        applyAudioSettings(bgmOn, ttsOn, coinSfxOn);
        dialog.dismiss();
    }

    public void onBet() {

    }

    public void onRoundStart() {

    }

    public synchronized void onBetStart(int type) {

    }

    public synchronized void onSessionReset() {

    }

    public void onBrush() {

    }

    public void onDepositClosed() {

    }

    /**
     * 更新设备用户信息
     */
    public void updateDeviceUser(DeviceUserBaseBean bean, int gameType) {
        // Reads only player slot 0. A null slot means the seat is empty: the socket's player is
        // cleared, the controls switch to idle, the exit countdown starts and pending state is
        // cleared. Otherwise the player's name, avatar, wear, rank and grade are shown, and the
        // flow splits on whether that player's id matches this user's id.
        visitorLayout.setRoomInfo(bean.mRoomInfo);
        DeviceUserBean info = bean.getPlayBean(0);
        if (info == null) {
            //机位空闲
            DzSocketClient.getInstance().setPlayer(null, null, null);
            levelLayout.setVisibility(View.GONE);
            gradeLayout.setVisibility(View.GONE);
            disembarkView.setVisibility(View.INVISIBLE);

            // The placeholder name and default head image replace the previous player's details.
            nameView.refreshText(getString(R.string.gt_tip15));
            headImage.setImageResource(R.mipmap.ge_head);
            headWearImage.setVisibility(View.INVISIBLE);
            resetBet();
            selectTab(0);
            setTimerSelected(false);
            setBetEnabled(false);
            currentLayout.setVisibility(View.INVISIBLE);
            headView.setCardId(0);
            // With the seat empty the exit countdown runs, and onExitTimerFinished may close the
            // screen once it ends.
            showExitLayout(0);
            updateScore("0");
            hideProgress();
            clearPending();

        } else {
            DzSocketClient.getInstance().setPlayer(info.userId, info.userNick, info.userImage);

            // Outside show-all mode the player's nickname is masked as "***".
            nameView.refreshText(App.getInstance().isShowAll() ? info.userNick : "***");
            ImageLoader.loadUrl(headImage, info.userImage, R.mipmap.user_head, R.mipmap.user_head);

            // A head wear of 0 means none is set, so the wear image is hidden; other values are
            // loaded as resources.
            if (info.mHeadWear == 0) {
                //未设置头像挂件
                headWearImage.setVisibility(View.INVISIBLE);
            } else {
                headWearImage.setVisibility(View.VISIBLE);
                ImageLoader.loadRes(headWearImage, info.mHeadWear);
            }

            if (TextUtils.isEmpty(info.rankName)) {
                //未设置级别
                levelLayout.setVisibility(View.GONE);
            } else {
                levelLayout.setVisibility(View.VISIBLE);
                levelView.refreshText(info.rankName);
                ImageLoader.loadUrl(levelImage, info.rankUrl, R.mipmap.vip_level, R.mipmap.vip_level);
            }

            if (info.mLvIcon == 0) {
                gradeLayout.setVisibility(View.GONE);
            } else {
                gradeLayout.setVisibility(View.VISIBLE);
                gradeView.refreshText(info.mLvTip);
                ImageLoader.loadRes(gradeImage, info.mLvIcon);
            }

            // An empty userId never counts as this user, even if the configured id is also empty.
            if (!TextUtils.isEmpty(info.userId) && TextUtils.equals(info.userId, App.getAppConfig().userId)) {
                //自己在机位上
                disembarkView.setVisibility(View.VISIBLE);
                // disembarkView is made visible first, so isSeated is already true for the updates
                // that follow; a running exit countdown is cancelled and the start countdown and
                // progress bar begin.
                selectTab(1);

                currentLayout.setVisibility(View.VISIBLE);
                headView.setCardId(info.cardIdOther);
                hideExitLayoutFull();
                showTimerView();
                showProgress();
            } else {
                //其他玩家在机位上
                disembarkView.setVisibility(View.GONE);
                // For another player's seat, betting is disabled, the timer is unselected so a
                // later seat of our own starts the countdown again, and the exit countdown runs
                // with a card tip if that player has a card.
                selectTab(2);
                setTimerSelected(false);
                setBetEnabled(false);

                currentLayout.setVisibility(View.INVISIBLE);
                headView.setCardId(info.cardIdOther);
                showExitLayout(info.cardIdOther);
                updateScore("0");
                hideProgress();
                resetPending();
            }
        }

    }

    /**
     * Starts the countdown only if it has not already finished (not selected) and is not already
     * running (still GONE).
     */
    private void showTimerView() {
        if (!timeText.isSelected() && timeText.getVisibility() == View.GONE) {
            //没倒计时就开启倒计时
            timeText.setVisibility(View.VISIBLE);
            timeText.start();
        }
    }

    public void onFullRoom() {
    }

    /**
     * 显示进度
     */
    private void showProgress() {
        // Restarts the bar from zero only if it is hidden, so repeated device updates do not reset
        // a running cycle.
        if (progress.getVisibility() != View.VISIBLE) {
            progress.reset();
            progress.setVisibility(View.VISIBLE);
            progress.start();
        }
    }

    /**
     * Starts a round in a fixed order: reset the bet, then onRoundStart, then onBetStart. The type
     * is 1 when started from the exit confirmation and 2 when started from a progress timeout.
     */
    private synchronized void resetAndStart(int type) {
        resetBet();
        onRoundStart();
        onBetStart(type);
    }

    /**
     * 设置分数
     */
    private void updateScore(String score) {
        // An empty score is ignored. When not seated and there is no baseline yet (empty or "0"),
        // the score is only recorded. Otherwise a rise flies up the difference: lastScore "10" and
        // score "25" gives "+15", with sound only while seated. Any other score, including a drop
        // or "0", just becomes the new baseline.
        if (TextUtils.isEmpty(score)) {
            return;
        }
        currentView.refreshText(String.format(getString(R.string.gj_tip2), score));
        if (!isSeated() && (TextUtils.isEmpty(lastScore) || TextUtils.equals("0", lastScore))) {
            // 未上机
            lastScore = score;
            return;
        }
        if (!TextUtils.equals("0", score) && DecimalUtils.isGreater(score, TextUtils.isEmpty(lastScore) ? "0" : lastScore)) {
            String to = DecimalUtils.subtract(score, TextUtils.isEmpty(lastScore) ? "0" : lastScore, 0);
            lastScore = score;
            flyNumView.fly("+" + to);
            if (isSeated()) {
                playScoreSound();
            }
        } else {
            lastScore = score;
        }
    }

    /**
     * If the network or socket check fails the dialog stays open, so the user can try again.
     */
    private void onConfirmDialog(Dialog dialog) {
        if (checkNetworkAndOpen()) {
            resetAndStart(1);
            dialog.dismiss();
        }
    }

    /**
     * Cancelling leave-seat restarts the progress bar if it had been hidden.
     */
    private void onCancelConfirm(Dialog dialog) {
        showProgress();
        dialog.dismiss();
    }

    /**
     * The chosen option and text are ignored; any pick opens the deposit dialog in its pay view.
     */
    private void onPickDialogResult(DeleteDialog d, int which, String pick) {
        showDepositDialog(1);
        d.dismiss();
    }

    /**
     * A picked bet value starts auto-bet only while the user is still seated.
     */
    private void onNumPicked(int index, int value) {
        if (isSeated()) {
            updateBetDisplay(1, index, value);
        }
    }

    /**
     * Hook for a settle check, called with true from the score area tap; empty here.
     */
    public void onSettleCheck(boolean isAuto) {

    }

    public void onBetCoin(int coin) {

    }

    public void onImageSaved(String path) {

    }

    /**
     * Closing the win dialog and closing the lose dialog (onLoseDismiss) both end the session
     * through onSessionReset before the dialog is dismissed.
     */
    private void onScoreDismiss(Dialog dialog) {
        onSessionReset();
        dialog.dismiss();
    }

    private void onLoseDismiss(Dialog dialog) {
        onSessionReset();
        dialog.dismiss();
    }

    /**
     * Slides the tip upward by five times its own height over 3 seconds; fill-before keeps it at
     * its start position, and the end callback hides it, which lets showTbjTip show the next tip.
     */
    private TranslateAnimation createTipAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -5.0f);
        animation.setFillAfter(false);
        animation.setFillBefore(true);
        animation.setDuration(3000);
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        return animation;
    }

    /**
     * ---------------------------------------操作-------------------------------------------------
     */

    /**
     * 关闭
     */
    private void onCloseClick(View v) {
        // Goes through onBackPressed so that a seated user sees the leave-seat confirmation.
        if (!AndroidUtils.isFastClick()) {
            onBackPressed();
        }
    }

    /**
     * 头像点击
     */
    private void onHeadClick(View v) {
        // The report dialog opens only when the user is not seated and the socket knows whose seat
        // it is, so the report is about another player.
        if (!AndroidUtils.isFastClick() && canOpen() && !isSeated() && !TextUtils.isEmpty(DzSocketClient.getInstance().playUserId)) {
            new ReportDialog(this).showDialog();
        }
    }

    private void onRootClick(View v) {
        if (!AndroidUtils.isFastClick() && canOpen()) {
            // A tap on the score area asks the subclass to check settlement, marked as automatic.
            onSettleCheck(true);
        }
    }

    /**
     * 点击排行榜按钮
     */
    private void onRankClick(View v) {
        if (!AndroidUtils.isFastClick() && canOpen()) {
            new TbjClownDialog(this, false).loadRank();
        }
    }

    /**
     * 打开任务弹窗
     */
    private void onTaskDialogClick(View v) {
        if (!AndroidUtils.isFastClick() && canOpen()) {
            new TaskDialog(this, true).showDialog();
        }
    }

    /**
     * 玩法说明
     */
    private void onHelpClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            // The help page URL ends with the fixed suffix "2".
            new WebDialog(this).showDialog(ApiConfig.HELP_URL + "2");
        }
    }

    /**
     * 打开充值弹窗
     */
    private void onDepositClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            showDepositDialog(0);
        }
    }

    /**
     * Tap on the idle-seat view: turns the bet buttons off and ends the session through the hook.
     */
    private void onRepairClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            playTapSound();
            setBetEnabled(false);
            onSessionReset();
        }
    }

    /**
     * 管理员弹窗
     */
    private void onAdminClick(View v) {
        if (!AndroidUtils.isFastClick() && checkNetworkAndOpen()) {
            new AdminDialog(this).showDialog();
        }
    }

    /**
     * 设置游戏
     */
    private void onSettingsClick(View v) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // Settings changes come back through applySettings.
        new GameSettingDialog(this, true).allShow(this::applySettings);
    }

    /**
     * 反馈
     */
    private void onFeedbackClick(View v) {
        if (isSeated() && !AndroidUtils.isFastClick()) {
            playTapSound();
            // The platform text is parsed with 3 as the fallback when it cannot be read as a
            // number.
            int platform = DecimalUtils.toInt(DzSocketClient.getInstance().getPlatform(), 3);
            new GameFeedbackDialog(this).showDialog(platform, DzSocketClient.getInstance().getMac(), DzSocketClient.getInstance().getPlatform(), roomId, String.valueOf(roomIndex));
        }
    }

    /**
     * 下机
     */
    private void onAvatarMenuClick(View v) {
        // Leaving the seat needs both the network and the socket before the confirmation opens.
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (checkNetworkAndOpen()) {
            showExitDialog();
        }
    }

    private void onCardBrushClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            playTapSound();
            onBrush();
        }
    }

    /**
     * 投 1 币
     */
    private void onCoin1Click(View v) {
        // Uses a shorter 200 ms debounce for fast single bets. It refuses while auto-bet runs or
        // while coin2Root is disabled, which covers the 3-second lockout after a ten-coin bet.
        if (!AndroidUtils.isFastClick(200L)) {
            playTapSound();
            if (atView.isAutoCoin()) {
                toast("请先取消自动投币");
            } else if (!coin2Root.isEnabled()) {
                toast("投币正在进行中，请稍后");
            } else {
                onBetCoin(1);
            }
        }
    }

    /**
     * The banner starts hidden and auto-playing with an 800 ms page scroll; updateGiftBanner shows
     * it once there is data.
     */
    private void initBanner() {
        bannerPager = findViewById(R.id.gift_banner);
        bannerPager.setAdapter(new BannerGameGiftKAdapter());
        bannerPager.setIndicatorVisibility(View.GONE);
        bannerPager.setIndicatorStyle(4);
        bannerPager.setScrollDuration(800);
        bannerPager.setAutoPlay(true);
        bannerPager.setVisibility(View.GONE);
        bannerPager.setOnPageClickListener(this::onBannerItemClick);
    }

    /**
     * When the start countdown finishes, betting is switched on and the timer is marked selected
     * so that showTimerView will not run it again; the success toast appears only if the user is
     * still seated.
     */
    private void onStopTimerFinished() {
        //上机倒计时结束，启用投币
        setBetEnabled(true);
        setTimerSelected(true);
        timeText.setVisibility(View.GONE);
        if (isSeated()) {
            toast("上机成功");
        }
    }

    private void onTbTaskClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            onTbTaskRefresh();
        }
    }

    /**
     * Hook that refreshes the task panel; empty here.
     */
    public void onTbTaskRefresh() {

    }

    /**
     * 点击任务项
     */
    private void onTaskItemClick(BaseQuickAdapter adapter, View v, int position) {
        if (!AndroidUtils.isFastClick()) {
            TBJTaskBean item = taskAdapter.getItem(position);
            // A task is claimed only if it is not flagged and its progress has reached the target:
            // coin 50 with coinTask 50 claims, coin 49 does not.
            if (item != null && !item.taskFlag && item.coin >= item.coinTask) {
                onBuyTask(item.taskType);
            }
        }
    }

    private void onBannerItemClick(View itemView, int position) {
        // Guards against a position beyond the banner's current data, which can happen after the
        // list is replaced.
        if (bannerPager.getData().size() > position) {
            GiftNewUserBean bean = bannerPager.getData().get(position);
            if (!AndroidUtils.isFastClick() && bean != null) {
                // chargeFlag 0 opens the free gift dialog, 1 the paid gift dialog and 2 the
                // recharge dialog; any other value does nothing.
                if (bean.chargeFlag == 0) {
                    getGiftDialog().showDialog(bean);
                } else if (bean.chargeFlag == 1) {
                    getGiftPayDialog().showDialog(bean);
                } else if (bean.chargeFlag == 2) {
                    getRechargeDialog().showDialog(bean);
                }
            }
        }
    }

    /**
     * Bets ten coins and locks the button for 3 seconds: it is disabled and greyed, and
     * resetCoin2Button restores it after 3000 ms. While locked, onCoin1Click and onOpenClick also
     * refuse because they check this button's enabled state.
     */
    private void onCoin2Click(View v) {
        if (!AndroidUtils.isFastClick()) {
            playTapSound();
            if (atView.isAutoCoin()) {
                toast("请先取消自动投币");
            } else if (!coin1Root.isEnabled()) {
                toast("投币正在进行中，请稍后");
            } else {
                coin2Root.setEnabled(false);
                coin2Root.setBackgroundResource(R.mipmap.gt_bo4);
                coin2TipView.setTextColor(getResColor(R.color.color_565656));
                coin2View.setTextColor(getResColor(R.color.color_565656));
                onBetCoin(10);

                coin2Root.postDelayed(this::resetCoin2Button, 3000);
            }
        }
    }

    private void resetCoin2Button() {
        // Runs 3 seconds after the tap, so it checks that the view reference still exists before
        // restoring the enabled state and colours.
        if (coin2Root == null) {
            return;
        }
        coin2Root.setEnabled(true);
        coin2Root.setBackgroundResource(R.mipmap.gt_bo3);
        coin2TipView.setTextColor(getResColor(R.color.color_B84C0D));
        coin2View.setTextColor(getResColor(R.color.color_B84C0D));
    }

    /**
     * Toggles auto-bet: a running auto-bet is stopped; otherwise onBet runs only when both coin
     * buttons are enabled, and during the ten-coin lockout a toast appears instead.
     */
    private void onOpenClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            playTapSound();
            if (atView.isAutoCoin()) {
                resetBet();
            } else if (coin1Root.isEnabled() && coin2Root.isEnabled()) {
                onBet();
            } else {
                toast("投币正在进行中，请稍后");
            }
        }
    }

    /**
     * Tapping the stop notice only hides it again.
     */
    private void hideNofStop(View v) {
        nofStopView.setVisibility(View.GONE);
    }
}
