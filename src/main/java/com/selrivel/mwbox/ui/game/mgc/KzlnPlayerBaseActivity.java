/*
 * Base screen for a seated player of a remotely run game. It shows the live WebRTC video, binds
 * the on-screen controls, and turns seat packets from the socket client into either the seated
 * layout or the spectator layout. While the local user holds the seat a timer runs. Its expiry, or
 * a confirmed disembark, reaches startLaunch, which shows a wait dialog, starts a frame-capture
 * session whose snapshots are compressed and passed to onImageSaved, and calls onLaunchResult
 * after 2.5 seconds. Round state lives in pendingFlag, pendingRound, maxRound and timerMode,
 * shared by the timer, finishRound and the result dialogs. Subclasses supply behaviour through
 * empty hook methods, and initView must run before any packet handler because they all use the
 * bound views.
 */
package com.selrivel.mwbox.ui.game.mgc;

import android.content.DialogInterface;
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

import app.base.BasePresenter;

import chat.ChatDialog;

import top.zibin.luban.OnCompressListener;

import app.settings.ApiConfig;

import gamedialog.DareDialog;
import gamedialog.ExitConfirmDialog;
import gamedialog.NoScoreDialog;
import gamedialog.ScoreDialog;
import gamedialog.WaitDialog;

import socket.DzMessageFactory;
import socket.DzSocketClient;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;

import top.zibin.luban.Luban;

import app.util.ImageLoader;
import app.util.DecimalUtils;

/**
 * 空中猎鸟玩家的基类
 */

public abstract class KzlnPlayerBaseActivity<P extends BasePresenter> extends LiveBaseActivity<P> implements EglRenderer.FrameListener {

    // 拉流控件
    public SurfaceViewRenderer surfaceView;
    // 顶部消息
    public RefreshView tipView;
    // 时间
    public DateTextView dateView;
    // 玩家的头像和头饰
    public CircleImageView headView, headWearView;
    // 玩家的名字
    public RefreshView nameView, stateView;
    // 下机
    public View disembarkView;
    // 房间的名字
    public RefreshView nameTipView;
    // HP
    public GamePView hpView;
    // 金币
    public RefreshView coinView;
    // 头部的view
    public GameHeadView headerView;
    // 多人
    public VisitorLayout visitorView;
    // 摇杆
    public Joystick8View rockerView;
    // 上机,下机
    public RefreshView openView;
    /**
     * Shown, together with openView, instead of the controls when the seat is taken by someone
     * else; openView is shown when the seat is empty.
     */
    public View offView;
    // 左侧操作区
    public View leftRoot;
    // 倒计时
    public MyTimeTextView timeView;
    // 发射
    public MgcLongImageKzlnView launchView;
    // 加速
    public AppCompatImageView fireView;
    // 添火
    public View addHyLayout;
    // 自动
    public MgcAutoView autoView;
    // 切换发射模式
    public RefreshView qhView;
    // 滚动提示
    public NofFrameLayout nofLayout;
    // 管理按钮
    public View adminView;
    // 等级信息
    public View levelLayout, gradeLayout, rateLayout;
    public AppCompatImageView levelIcon, gradeIcon;
    public RefreshView levelView, gradeView;
    public MgcShDialog shDialog;
    public View shRoot, shItem;
    public CircleImageView shImage;
    public RefreshView shNumView;
    /**
     * Built once by createShAnimation and reused for every incoming message.
     */
    private TranslateAnimation shAnimation;
    public RefreshView nofStopView;
    // 退出游戏倒计时
    public ExitGameLayout exitGameLayout;
    public GxGameLayout gxGameLayout;
    // 卡片个数
    public RefreshView cardNumView;
    private CardDialog cardDialog;
    public View cardZjRoot;

    // 声音控制器
    public SoundPlayer audioController;
    // 座位号
    public int seatIndex = -1;
    // 机台编号
    public String roomNum;
    public String roomCode;

    // 游戏状态
    public int playState;
    /**
     * Set by startSession to "<userId>_<millis>"; onFrame uses it to name saved frames.
     */
    public String sessionId;

    // 一轮结束标记
    public int pendingFlag;
    // 倒计时模式
    public int timerMode;
    public String pendingCode;
    // 轮数
    public int pendingRound;
    // 最大轮数
    public int maxRound;
    public String jsonField0, jsonField1;
    private DepositDialog depositDialog;
    // 下机确认
    private ExitConfirmDialog confirmDialog;
    // 等待
    public WaitDialog loadingDialog;
    private ChatDialog sceneDialog;
    private ScoreDialog scoreDialog;
    private NoScoreDialog noScoreDialog;
    private DareDialog dareDialog;
    private GameOtherDialog otherDialog;

    /**
     * The disembark button is made VISIBLE only when the seated user is the logged-in user, so
     * true means the local user holds the seat.
     */
    public boolean isDisembarked() {
        return disembarkView.getVisibility() == View.VISIBLE;
    }

    /**
     * Hook called by the launch view on each tick, with the local seatIndex.
     */
    public void onLaunchEnd(int seatId) {
    }

    /**
     * Hook called 2.5 seconds after startLaunch; result is 1 for a confirmed disembark and 2 for a
     * timer expiry.
     */
    public synchronized void onLaunchResult(int result) {
    }

    /**
     * Shows a toast and returns false when either the device network or the game socket is down;
     * launch, admin and confirm paths are gated on it.
     */
    public boolean checkNetworkAndGame() {
        if (!AndroidUtils.isNetworkConnected()) {
            showToast(getString(R.string.network_error));
            return false;
        }
        if (!DzSocketClient.getInstance().isConnected()) {
            showToast(getString(R.string.game_open));
            return false;
        }
        return true;
    }

    /**
     * Snapshot session 0 is started at once, and the result hook is deferred so capture can run
     * before it.
     */
    private synchronized void startLaunch(int result) {
        showLoadingDialog();
        // 开始截图
        startSession(0);
        timeView.postDelayed(() -> onLaunchResult(result), 2500L);
    }

    /**
     * Runs at most once per flagged round. For example, with pendingFlag 1 and pendingRound 0 a
     * non-admin gets onScoreReady (an admin gets nothing); with pendingRound 3, onBetReady runs. A
     * second call returns early because the flag is already 0.
     */
    public void finishRound() {
        if (pendingFlag == 0) {
            return;
        }
        pendingFlag = 0;
        if (pendingRound == 0) {
            if (!App.getAppConfig().isAdmin) {
                onScoreReady();
            }
        } else {
            onBetReady();
        }
    }

    /**
     * Drops the round-end marker without calling any hook; used when another player takes the
     * seat.
     */
    public void clearRoundFlag() {
        if (pendingFlag != 0) {
            pendingFlag = 0;
        }
    }

    /**
     * For ret 1 a packet stamped with another device's mac only gives a toast, while an empty mac
     * counts as this device. ret 1004 updates the seat without the mac check and leaves dialogs
     * open, and other codes are ignored.
     */
    public void onUserUpdate(DeviceUserBaseBean packageBean, int seatId) {
        int ret = packageBean.ret;
        if (ret == 1) {
            // 更新信息
            if (!TextUtils.isEmpty(packageBean.mac) && !TextUtils.equals(packageBean.mac, DzSocketClient.getInstance().getMac())) {
                showToast(getString(R.string.game_tip2));
            } else {
                updatePlayerInfo(packageBean, seatId);
                dismissDialogs();
            }
        } else if (ret == 1004) {
            updatePlayerInfo(packageBean, seatId);
        }
    }

    /**
     * Reply to a seat request. ret 1 applies the seat, coin and loading state, 1001 goes to
     * onPlayRefused, 1002 and 1003 give toasts, and 1004 is a mid-game refresh.
     */
    public void onUserResult(DeviceUserBaseBean packageBean, int seatId) {
        if (packageBean == null) {
            return;
        }
        int ret = packageBean.ret;
        if (ret == 1) {
            // 上机成功
            updatePlayerInfo(packageBean, seatId);
            // 金币更新
            updateCoin(packageBean.totalScore, packageBean.coin);
            // 关闭 loading
            setLoading(false);
            // 更新游戏信息
            if (playState != 1) {
                // 不是游戏状态
                startSession(1);
            }
        } else if (ret == 1001) {
            onPlayRefused();
        } else if (ret == 1002) {
            showToast(getString(R.string.game_tip9));
        } else if (ret == 1003) {
            showToast(getString(R.string.game_tip10));
        } else if (ret == 1004) {
            // 中途更新信息
            updatePlayerInfo(packageBean, seatId);
        }
    }

    public void onBetReady() {
    }

    public void onScoreReady() {
    }

    public void updateScore(ScoreCoinBean bean) {
        updateCoin(bean.totalScore, bean.coin);
    }

    /**
     * Only the coin string reaches the view.
     */
    public void updateCoin(String totalScore, String coin) {
        coinView.setContent(coin);
    }

    public void onVideoTip(String text) {
    }

    /**
     * Must run after headerView is bound, because it hands the card root to the header.
     */
    public void initCardView() {
        findViewById(R.id.card_root).setOnClickListener(this::onCardClick);
        cardNumView = findViewById(R.id.card_num);
        cardZjRoot = findViewById(R.id.card_zj_root);
        headerView.setCardView(cardZjRoot);
    }

    /**
     * Binds every view and starts most controls hidden or gone; updatePlayerInfo reveals them once
     * a seat packet arrives.
     */
    @Override
    public void initView() {
        super.initView();
        // Hardware volume keys then act on the music stream that plays the game audio.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        surfaceView = findViewById(R.id.surfaceView);
        // top和bottom
        ImageLoader.loadResource(findViewById(R.id.iv_image_top), R.mipmap.gt_bg1);
        ImageLoader.loadResource(findViewById(R.id.iv_image_bottom), R.mipmap.gt_bg1);

        tipView = findViewById(R.id.tv_mgc_tip);
        dateView = findViewById(R.id.tv_date);
        // 玩家的头像
        headView = findViewById(R.id.civ_head);
        headWearView = findViewById(R.id.civ_head_wear);
        // 玩家的名字
        nameView = findViewById(R.id.tv_name);
        // 玩家的状态
        stateView = findViewById(R.id.tv_state);
        // 下机
        disembarkView = findViewById(R.id.tv_disembark);
        // INVISIBLE rather than GONE, because isDisembarked reads this visibility as the seated
        // flag.
        disembarkView.setVisibility(View.INVISIBLE);
        // 房间的名字
        nameTipView = findViewById(R.id.tv_name_tip);
        // HP
        hpView = findViewById(R.id.p_hp_layout);
        // 金币
        coinView = findViewById(R.id.tv_coin);
        headerView = findViewById(R.id.ll_head);
        headerView.setVisibility(View.INVISIBLE);
        // 底部
        hpView.setBottomHead(findViewById(R.id.b_root));
        // 多人在线的游戏
        visitorView = findViewById(R.id.visitor_rv);
        // 摇杆
        rockerView = findViewById(R.id.dv_rocker);
        rockerView.setVisibility(View.GONE);
        openView = findViewById(R.id.tv_open);
        offView = findViewById(R.id.tv_off);
        openView.setVisibility(View.GONE);
        offView.setVisibility(View.GONE);
        // 左侧操作区
        leftRoot = findViewById(R.id.left_root);
        leftRoot.setVisibility(View.GONE);
        // 倒计时
        timeView = findViewById(R.id.tv_time);
        timeView.setVisibility(View.GONE);
        // 发射
        launchView = findViewById(R.id.iv_launch);
        ImageLoader.loadResource(launchView, R.mipmap.ge_launch_1);
        // 加速
        fireView = findViewById(R.id.iv_fire);
        // 添火
        addHyLayout = findViewById(R.id.ll_add_hy);
        // When the countdown or round counter runs out, onTimerStop decides whether to launch.
        timeView.setStopTimerListener(this::onTimerStop);
        // 自动
        autoView = findViewById(R.id.mgc_auto);
        // 切换
        qhView = findViewById(R.id.mgc_qh);
        nofLayout = findViewById(R.id.nof_root);
        nofLayout.setBaseActivity(this);
        // 管理
        adminView = findViewById(R.id.iv_admin);
        adminView.setVisibility(App.getAppConfig().isAdmin ? View.VISIBLE : View.INVISIBLE);
        View taskView = findViewById(R.id.tv_task);
        // The task entry is shown only when game feature 0 is enabled in the app config.
        taskView.setVisibility(App.getAppConfig().isGameEnabled(0) ? View.VISIBLE : View.INVISIBLE);
        levelLayout = findViewById(R.id.ll_level);
        levelIcon = findViewById(R.id.iv_level);
        levelView = findViewById(R.id.tv_level);
        levelLayout.setVisibility(View.GONE);
        gradeLayout = findViewById(R.id.ll_grade);
        gradeIcon = findViewById(R.id.iv_grade);
        gradeView = findViewById(R.id.tv_grade);
        gradeLayout.setVisibility(View.GONE);
        rateLayout = findViewById(R.id.ll_rate);
        shRoot = findViewById(R.id.sh_root);
        shRoot.setVisibility(View.GONE);
        shItem = findViewById(R.id.sh_item);
        shImage = findViewById(R.id.sh_image);
        shNumView = findViewById(R.id.sh_num);
        shItem.setVisibility(View.GONE);
        nofStopView = findViewById(R.id.nof_stop);
        nofStopView.setVisibility(View.GONE);
        nofStopView.setOnClickListener(this::onStopClick);
        exitGameLayout = findViewById(R.id.exit_root);
        exitGameLayout.setVisibility(View.GONE);
        exitGameLayout.setStopTimerListener(this::exitTimerStop);
        gxGameLayout = findViewById(R.id.gx_root);
        gxGameLayout.setVisibility(View.GONE);

        initCardView();

        // When user info is hidden, the tip banner and coin display are removed as well.
        if (!App.getInstance().showUserInfo()) {
            tipView.setVisibility(View.GONE);
            coinView.setVisibility(View.GONE);
        }

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        headView.setOnClickListener(this::onReportClick);
        shRoot.setOnClickListener(this::onShClick);
        View rankView = findViewById(R.id.sh_rank);
        rankView.setVisibility(View.GONE);
        rankView.setOnClickListener(this::onRankClick);
        View bjView = findViewById(R.id.iv_bj);
        bjView.setVisibility(View.GONE);
        bjView.setOnClickListener(this::onRecordClick);
        taskView.setOnClickListener(this::onTaskClick);
        adminView.setOnClickListener(this::onAdminClick);
        findViewById(R.id.iv_tip).setOnClickListener(this::onTipClick);
        findViewById(R.id.tv_music).setOnClickListener(this::onMusicClick);
        findViewById(R.id.iv_setting).setOnClickListener(this::onFeedbackClick);
        tipView.setOnClickListener(this::onQhTipClick);
        coinView.setOnClickListener(this::onCoinClick);
        disembarkView.setOnClickListener(this::onDisembarkClick);
        openView.setOnClickListener(this::onOpenClick);
        fireView.setOnClickListener(this::onFireClick);
        // 发射的 listener
        launchView.setOnGameLongEventListener(new MgcLongImageKzlnView.KzlnLongEventListener() {
            @Override
            public void onCycleComplete() {
                // In countdown mode each finished press cycle restarts the 90-step timer, so an
                // active player does not reach expiry; in round mode the count keeps running.
                if (timerMode == 0) {
                    timeView.reset();
                }
            }

            @Override
            public void onEventEnd() {
                // Any end of a manual launch hold also cancels auto mode.
                autoView.stop();
            }

            @Override
            public void onTick() {
                onLaunchEnd(seatIndex);
            }
        });
        autoView.setOnClickListener(this::onAutoViewClick);
        // While auto mode runs, manual launching is disabled and its ticking paused, and both
        // return when auto stops.
        autoView.setAutoTimerListener(new MgcAutoView.AutoTimerListener() {
            @Override
            public void onTimerStart() {
                launchView.setEnabled(false);
                launchView.pauseTicking();
            }

            @Override
            public void onTimerStop() {
                launchView.setEnabled(true);
                launchView.resumeTicking();
            }
        });
        qhView.setOnClickListener(this::toggleQh);
        addHyLayout.setOnClickListener(this::onAddHyClick);
        // 摇杆的枚举
        rockerView.setAngleUpdateListener(this::onRockerAngle);
    }

    /**
     * Cards can be used only by the player holding the seat.
     */
    private void onCardClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        if (!isDisembarked()) return;
        onUseCard(true);
    }

    /**
     * Called when the exit countdown ends. The screen closes only for a non-admin spectator while
     * user info is shown.
     */
    public void exitTimerStop() {
        hideExitGameLayout();
        if (!isDisembarked() && !App.getAppConfig().isAdmin && App.getInstance().showUserInfo()) {
            finish();
        }
    }

    /**
     * Example: userId "u7" at millis 1700000000000 gives sessionId "u7_1700000000000". playState 0
     * marks a launch snapshot, and 1 marks the start of play.
     */
    public void startSession(int playState) {
        this.playState = playState;
        sessionId = String.format("%1s_%2s", App.getAppConfig().userId, String.valueOf(System.currentTimeMillis()));
        registerFrameListener();
    }

    private void registerFrameListener() {
        try {
            // Removed first so the activity is never registered twice; a failure here is only
            // logged.
            surfaceView.removeFrameListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Scale 1.0 asks the renderer for full-size bitmaps.
        surfaceView.addFrameListener(this, 1.0f);
    }

    /**
     * Each delivered bitmap is written to captureDir under the session id, and an empty path skips
     * upload.
     */
    @Override
    public void onFrame(Bitmap bitmap) {
        try {
            String filePath = AndroidUtils.saveFrame(this, sessionId, bitmap, captureDir);
            if (!TextUtils.isEmpty(filePath)) {
                compressAndUpload(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onImageSaved(File saveFile) {
    }

    // 压缩失败时使用原图
    private void compressAndUpload(String filePath) {
        Luban.with(this).ignoreBy(100).load(filePath).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                onImageSaved(file);
            }

            @Override
            public void onError(Throwable e) {
                onImageSaved(new File(filePath));
            }
        }).launch();
    }

    /**
     * Starts the stream into surfaceView with the current bgm setting, and routes video status
     * text to onVideoTip.
     */
    public void initPlayer() {
        GameConnectionManager.getInstance().startPlay(App.getAppConfig().bgmEnabled, surfaceView, this::onVideoTip);
        GameConnectionManager.getInstance().bindActivity(this);
    }

    /**
     * Click sound, gated by the musicEnabled flag.
     */
    public void playEffect() {
        if (App.getAppConfig().musicEnabled) {
            if (audioController != null) {
                audioController.playFirst();
            }
        }
    }

    /**
     * Played when a message item appears, gated by the effectEnabled flag.
     */
    public void resumeSound() {
        if (App.getInstance().effectEnabled) {
            if (audioController != null) {
                audioController.playThird();
            }
        }
    }

    /**
     * Created once and reused, so its label keeps the roomNum current at first display. type 0
     * opens the deposit page and any other value opens exchange.
     */
    @Override
    public synchronized void showDepositDialog(int type) {
        if (depositDialog == null) {
            depositDialog = new DepositDialog(this, false, String.format("\u6e38\u620f_\u7a7a\u4e2d\u730e\u9e1f_%s", roomNum));
            depositDialog.setOnDismissListener(this::onDepositDismiss);
        }
        if (!depositDialog.isShowing()) {
            // 之前的收缩
            collapseExitLayout();
            if (type == 0) {
                depositDialog.showDeposit();
            } else {
                depositDialog.showExchange();
            }
        }
    }

    private void onDepositDismiss(DialogInterface dialog) {
        onDialogDismiss();
    }

    /**
     * The chat dialog is created once, and text it returns is sent with the current seatIndex.
     */
    public void showSceneDialog() {
        if (sceneDialog == null) {
            sceneDialog = new ChatDialog(this, 9, roomNum, text -> {
                sendMessage(text);
            });
        }
        if (!sceneDialog.isShowing()) {
            sceneDialog.show();
        }
    }

    /**
     * Hook run when the deposit dialog is dismissed.
     */
    public void onDialogDismiss() {
    }

    /**
     * Stores all three flags, but the stream's sound is toggled only when bgm changes. Example:
     * bgm was on and the new value is off, so sound is disabled; on and still on, nothing is
     * called.
     */
    public void applyAudioSettings(boolean bgmEnabled, boolean effectEnabled, boolean musicEnabled) {
        App.getInstance().effectEnabled = effectEnabled;
        App.getAppConfig().musicEnabled = musicEnabled;
        if (App.getAppConfig().bgmEnabled) {
            // 原来有音乐
            App.getAppConfig().bgmEnabled = bgmEnabled;
            if (!bgmEnabled) {
                GameConnectionManager.getInstance().setSoundEnabled(false);
            }
        } else {
            // 没有
            App.getAppConfig().bgmEnabled = bgmEnabled;
            if (bgmEnabled) {
                GameConnectionManager.getInstance().setSoundEnabled(true);
            }
        }
    }

    /**
     * Passes the packet's play and room info to the HP strip and the header.
     */
    public void updateRoomInfo(DeviceUserBaseBean packageBean) {
        hpView.setPHeadView(packageBean.playInfo);
        headerView.setRoomInfo(packageBean.roomInfo, packageBean.roomNum);
    }

    /**
     * Three layouts follow from the occupant of seatIndex: empty seat, the local user, or another
     * user. Each also sets the timer, auto mode and round flag to match.
     */
    public void updatePlayerInfo(DeviceUserBaseBean packageBean, int seatId) {
        // 游戏房间信息
        visitorView.setRoomInfo(packageBean.mRoomInfo);
        // Looks the occupant up by the seatIndex field; the seatId argument is not read here.
        DeviceUserBean userBean = packageBean.getPlayUserBean(seatIndex);
        if (userBean == null) {
            // With no occupant the socket client's player is cleared; onReportClick later checks
            // that player id.
            DzSocketClient.getInstance().setPlayer(null, null, null);
            // 等级信息
            levelLayout.setVisibility(View.GONE);
            gradeLayout.setVisibility(View.GONE);
            disembarkView.setVisibility(View.INVISIBLE);
            nameView.setContent(getString(R.string.gt_tip15));
            stateView.setContent(getString(R.string.gt_tip16));
            stateView.setTextColor(getResColor(R.color.color_FFFFFF));
            headView.setImageResource(R.mipmap.ge_head);
            headWearView.setVisibility(View.INVISIBLE);
            rockerView.setVisibility(View.GONE);
            leftRoot.setVisibility(View.GONE);
            openView.setVisibility(View.VISIBLE);
            offView.setVisibility(View.GONE);
            headerView.setCardId(0);
            // 显示退出游戏倒计时
            showExitGameLayout(0);
            stopAutoView();
            hideTimer();
            // An emptied seat ends the flagged round and triggers the matching hook.
            finishRound();
        } else {
            DzSocketClient.getInstance().setPlayer(userBean.userId, userBean.userNick, userBean.userImage);
            // The nickname is masked as "***" when user info is hidden.
            nameView.setContent(App.getInstance().showUserInfo() ? userBean.userNick : "***");
            stateView.setContent(getString(R.string.gt_tip17));
            stateView.setTextColor(getResColor(R.color.color_FCCF44));
            ImageLoader.loadUrl(headView, userBean.userImage, R.mipmap.user_head, R.mipmap.user_head);
            if (userBean.mHeadWear == 0) {
                headWearView.setVisibility(View.INVISIBLE);
            } else {
                headWearView.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(headWearView, userBean.mHeadWear);
            }
            // 等级信息
            if (TextUtils.isEmpty(userBean.rankName)) {
                levelLayout.setVisibility(View.GONE);
            } else {
                levelLayout.setVisibility(View.VISIBLE);
                levelView.setContent(userBean.rankName);
                ImageLoader.loadUrl(levelIcon, userBean.rankUrl, R.mipmap.vip_level, R.mipmap.vip_level);
            }
            if (userBean.mLvIcon == 0) {
                gradeLayout.setVisibility(View.GONE);
            } else {
                gradeLayout.setVisibility(View.VISIBLE);
                gradeView.setContent(userBean.mLvTip);
                ImageLoader.loadResource(gradeIcon, userBean.mLvIcon);
            }
            // The local user owns the seat only when a non-empty occupant id equals the logged-in
            // user id.
            if (!TextUtils.isEmpty(userBean.userId) && TextUtils.equals(userBean.userId, App.getAppConfig().userId)) {
                disembarkView.setVisibility(View.VISIBLE);
                rockerView.setVisibility(View.VISIBLE);
                leftRoot.setVisibility(View.VISIBLE);
                openView.setVisibility(View.GONE);
                offView.setVisibility(View.GONE);
                tipView.setVisibility(View.GONE);
                headerView.setCardId(userBean.cardIdOther);
                hideExitGameLayout();
                // startTimer does nothing if the timer is already visible, so refresh packets
                // don't restart it.
                startTimer();
            } else {
                disembarkView.setVisibility(View.GONE);
                rockerView.setVisibility(View.GONE);
                leftRoot.setVisibility(View.GONE);
                openView.setVisibility(View.GONE);
                offView.setVisibility(View.VISIBLE);
                headerView.setCardId(userBean.cardIdOther);
                showExitGameLayout(userBean.cardIdOther);
                stopAutoView();
                hideTimer();
                // Another player took the seat, so a pending round end is dropped rather than
                // dispatched.
                clearRoundFlag();
            }
        }
    }

    /**
     * Shown by startLaunch and dismissed by showResultDialog, onPause, or the ret 1 path of
     * onUserResult through setLoading.
     */
    private synchronized void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showWait("1000");
        }
    }

    /**
     * Confirm: auto mode stops and, if connected, the launch starts with result 1 and the dialog
     * closes; offline, it stays open after the toast. Cancel: the timer is restarted and the
     * dialog closes.
     */
    public synchronized void showConfirmDialog(int type) {
        if (confirmDialog == null) {
            confirmDialog = new ExitConfirmDialog(this, dialog -> {
                // 取消自动
                stopAutoView();
                if (checkNetworkAndGame()) {
                    startLaunch(1);
                    dialog.dismiss();
                }
            }, dialog -> {
                // 倒计时
                startTimer();
                dialog.dismiss();
            });
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.showConfirm();
        }
    }

    /**
     * Closes only the confirm and chat dialogs, run after a seat update from this device.
     */
    public void dismissDialogs() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (sceneDialog != null && sceneDialog.isShowing()) {
            sceneDialog.dismiss();
        }
    }

    public CardDialog getCardDialog() {
        if (cardDialog == null) {
            cardDialog = new CardDialog(this);
        }
        return cardDialog;
    }

    public void showShDialog() {
        if (shDialog == null) {
            shDialog = new MgcShDialog(this);
        }
        shDialog.showDialog();
    }

    /**
     * Ignored while a previous item is still animating, because the item is visible until the
     * animation ends. soulType 3, for example, selects the mipmap "mgc_dm3".
     */
    public void showShMessage(ShMsgBean packageBean) {
        if (shItem.getVisibility() == View.GONE) {
            shItem.setVisibility(View.VISIBLE);
            shNumView.setContent("+" + packageBean.num);
            shImage.setImageResource(AndroidUtils.getMipmapId(this, "mgc_dm" + packageBean.soulType));
            resumeSound();
            if (shAnimation == null) {
                shAnimation = createShAnimation();
            }
            shItem.startAnimation(shAnimation);
        }
    }

    /**
     * Packets from another device's mac are rejected before the loading dialog is touched;
     * otherwise loading is closed first, and nothing more is shown if the activity is finishing.
     */
    public synchronized void showResultDialog(ScoreCoinBean packageBean) {
        if (!TextUtils.isEmpty(packageBean.mac) && !TextUtils.equals(packageBean.mac, DzSocketClient.getInstance().getMac())) {
            showToast(getString(R.string.game_tip2));
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (isFinishing()) return;
        int dareFlag = packageBean.dareFlag;
        // dareFlag 1 opens the dare dialog, 2 opens the extra-round dialog, and any other value
        // opens a score dialog.
        if (dareFlag == 1) {
            // 对赌
            if (dareDialog == null) {
                dareDialog = new DareDialog(this);
            }
            if (!dareDialog.isShowing()) {
                dareDialog.show();
            }
        } else if (dareFlag == 2) {
            if (otherDialog == null) {
                otherDialog = new GameOtherDialog(this, dlg -> {
                    // Only when a round limit and pending code exist, the limit is copied back
                    // into pendingRound before onBetReady runs.
                    if (maxRound != 0 && !TextUtils.isEmpty(pendingCode)) {
                        pendingRound = maxRound;
                        onBetReady();
                    }
                    dlg.dismiss();
                });
            }
            if (!otherDialog.isShowing()) {
                otherDialog.showForDevice(DzSocketClient.getInstance().getMac());
            }
        } else {
            // An empty score closes loading but shows no dialog.
            if (TextUtils.isEmpty(packageBean.score)) return;
            // A score above 0 opens the win dialog; zero, negative or unparsed values open the
            // no-score dialog, and both end in onScoreReady.
            if (DecimalUtils.toDouble(packageBean.score, 0) > 0) {
                if (scoreDialog == null) {
                    scoreDialog = new ScoreDialog(this, null, dlg -> {
                        onScoreReady();
                        dlg.dismiss();
                    });
                }
                if (!scoreDialog.isShowing()) {
                    scoreDialog.showScore(packageBean.score);
                }
            } else {
                if (noScoreDialog == null) {
                    noScoreDialog = new NoScoreDialog(this, null, dlg -> {
                        onScoreReady();
                        dlg.dismiss();
                    });
                }
                if (!noScoreDialog.isShowing()) {
                    noScoreDialog.showNoScore();
                }
            }
        }
    }

    /**
     * Hook for joystick moves; direction -1 means released, and 0 to 3 mean down, up, left and
     * right.
     */
    public void onRockerDirection(int direction, boolean flag, int seatId) {
    }

    /**
     * state -1 is a release. Otherwise each of the four main directions sets its background and
     * reports, with flag true when a previous direction was held. Any other direction changes
     * nothing.
     */
    private void onRockerAngle(Direction direction, Direction lastDirection, double angle, int state) {
        if (state == -1) {
            rockerView.setBackgroundResource(R.mipmap.ge_di);
            onRockerDirection(-1, true, seatIndex);
        } else if (direction == Direction.UP) {
            rockerView.setBackgroundResource(R.mipmap.ge_dit);
            onRockerDirection(1, lastDirection != Direction.NO, seatIndex);
        } else if (direction == Direction.DOWN) {
            rockerView.setBackgroundResource(R.mipmap.ge_dib);
            onRockerDirection(0, lastDirection != Direction.NO, seatIndex);
        } else if (direction == Direction.LEFT) {
            rockerView.setBackgroundResource(R.mipmap.ge_dil);
            onRockerDirection(2, lastDirection != Direction.NO, seatIndex);
        } else if (direction == Direction.RIGHT) {
            rockerView.setBackgroundResource(R.mipmap.ge_dir);
            onRockerDirection(3, lastDirection != Direction.NO, seatIndex);
        }
    }

    /**
     * Starts only from a non-visible timer. Example: pendingRound 0 gives a 90-step countdown in
     * mode 0, and pendingRound 5 gives maxRound 5 in mode 1. pendingRound is then zeroed.
     */
    private void startTimer() {
        if (timeView.getVisibility() != View.VISIBLE) {
            if (pendingRound == 0) {
                // 开始倒计时
                timeView.setMax(90);
                timerMode = 0;
            } else {
                // 开始轮数
                maxRound = pendingRound;
                timeView.setMax(maxRound);
                timerMode = 1;
            }
            pendingRound = 0;
            timeView.reset();
            timeView.setVisibility(View.VISIBLE);
            timeView.start();
        }
    }

    /**
     * 停止倒计时
     */
    public void hideTimer() {
        // No-op unless visible; the timer is reset before it is stopped, and the mode returns to
        // countdown.
        if (timeView.getVisibility() == View.VISIBLE) {
            timerMode = 0;
            timeView.reset();
            timeView.setVisibility(View.GONE);
            timeView.stop();
        }
    }

    /**
     * Auto mode stops either way. If the timer was hidden, the network or socket is down, or a
     * launch is already loading, no launch happens: round mode is cut to 15 and the timer is
     * reset.
     */
    public void onTimerStop() {
        stopAutoView();
        if (timeView.getVisibility() != View.VISIBLE
                || !AndroidUtils.isNetworkConnected() || !DzSocketClient.getInstance().isConnected()
                || loadingDialog != null && loadingDialog.isShowing()) {
            if (timerMode == 1) {
                timeView.setMax(15);
            }
            timeView.reset();
            return;
        }
        // INVISIBLE keeps the layout slot; startTimer treats it as stopped, but hideTimer won't
        // touch it.
        timeView.setVisibility(View.INVISIBLE);
        setControlState(0);
        startLaunch(2);
    }

    /**
     * The countdown starts only on a GONE-to-VISIBLE change, while a nonzero card id shows the
     * card even on an already visible panel.
     */
    public void showExitGameLayout(int cardId) {
        if (exitGameLayout.getVisibility() == View.GONE) {
            exitGameLayout.setVisibility(View.VISIBLE);
            exitGameLayout.start();
        }
        // 卡片
        if (cardId != 0) {
            exitGameLayout.showCard();
        }
    }

    public void collapseExitLayout() {
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.collapse();
        }
    }

    public void hideExitGameLayout() {
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.setVisibility(View.GONE);
            exitGameLayout.stop();
        }
    }

    /**
     * The null check lets this run from onPause before initView has bound the view.
     */
    public void stopAutoView() {
        if (autoView != null) {
            autoView.stop();
        }
    }

    /**
     * 切换发射模式
     *
     * @param view View
     */
    private void toggleQh(View view) {
        if (AndroidUtils.isFastClick()) return;
        if (autoView.isRunning()) {
            showToast(getString(R.string.gq_auto_tip));
            return;
        }
        qhView.setEnabled(false);
        if (qhView.isSelected()) {
            qhView.setSelected(false);
            qhView.setContent(getString(R.string.gq_ks));
            ImageLoader.loadResource(launchView, R.mipmap.ge_launch_1);
            // 设置
            launchView.setQh(false);
        } else {
            qhView.setSelected(true);
            qhView.setContent(getString(R.string.gq_zc));
            ImageLoader.loadResource(launchView, R.mipmap.ge_launch_2);
            // 设置
            launchView.setQh(true);
        }
        qhView.postDelayed(this::enableQhButton, 2000L);
    }

    private void enableQhButton() {
        qhView.setEnabled(true);
    }

    private void sendMessage(String text) {
        DzSocketClient.getInstance().send(DzMessageFactory.chatMessage(seatIndex, text));
    }

    /**
     * Requires a logged-in user; the rank list is opened in a new dialog each click.
     */
    private void onRankClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        if (!checkLogin()) return;
        new MgcPumpkinDialog(this, false).loadRank();
    }

    /**
     * Only the seated player can send feedback, which is tagged with game type 9, device mac and
     * number, room code and seat.
     */
    private void onFeedbackClick(View view) {
        if (!isDisembarked()) return;
        if (AndroidUtils.isFastClick()) return;
        // 建议
        new GameFeedbackDialog(this).showFeedback(9,
                DzSocketClient.getInstance().getMac(), DzSocketClient.getInstance().getDeviceNo(), roomCode, String.valueOf(seatIndex));
    }

    private void onShClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        if (!checkLogin()) return;
        showShDialog();
    }

    /**
     * Only a spectator can report, and only while the seat has an occupant id.
     */
    private void onReportClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        if (!checkLogin()) return;
        if (isDisembarked()) return;
        if (TextUtils.isEmpty(DzSocketClient.getInstance().playerUserId)) return;
        new ReportDialog(this).showReport();
    }

    private void onAddHyClick(View view) {
        if (seatIndex == -1) return;
        if (AndroidUtils.isFastClick()) return;
        playEffect();
        onAddHy();
    }

    public void onAddHy() {
    }

    public void onUseCard(boolean use) {
    }

    /**
     * The three returned flags map to bgm, effect and music, in that order.
     */
    private void onMusicClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        new GameSettingDialog(this, false).allShow((dialog, m, e, v) -> {
            applyAudioSettings(m, e, v);
            dialog.dismiss();
        });
    }

    private void onBackClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        onBackPressed();
    }

    /**
     * The seated player must confirm leaving the seat instead of backing out directly.
     */
    @Override
    public void onBackPressed() {
        if (isDisembarked()) {
            showConfirmDialog(1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_mgc_player_kzln;
    }

    /**
     * Every open dialog except the extra-round one is closed, the scrolling notice is paused, and
     * auto mode stops.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (depositDialog != null && depositDialog.isShowing()) {
            depositDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (sceneDialog != null && sceneDialog.isShowing()) {
            sceneDialog.dismiss();
        }
        if (scoreDialog != null && scoreDialog.isShowing()) {
            scoreDialog.dismiss();
        }
        if (noScoreDialog != null && noScoreDialog.isShowing()) {
            noScoreDialog.dismiss();
        }
        if (dareDialog != null && dareDialog.isShowing()) {
            dareDialog.dismiss();
        }
        if (shDialog != null && shDialog.isShowing()) {
            shDialog.dismiss();
        }
        if (cardDialog != null && cardDialog.isShowing()) {
            cardDialog.dismiss();
        }
        if (nofLayout != null) {
            // 停止
            nofLayout.pause();
        }
        stopAutoView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The admin panel opens only with network and socket up.
     */
    private void onAdminClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        if (!checkNetworkAndGame()) {
            return;
        }
        // 后台
        new AdminDialog(this).showAdmin();
    }

    private void onTaskClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        if (!checkLogin()) return;
        new TaskDialog(this, false).showTasks();
    }

    private void onTipClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        new WebDialog(this).loadUrl(ApiConfig.WEB_URL + "6");
    }

    private void onRecordClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        if (!checkLogin()) return;
        new BaoJiRecordDialog(this).showRecords();
    }

    private void onStopClick(View view) {
        nofStopView.setVisibility(View.GONE);
    }

    /**
     * Shown for an empty seat; the request itself is left to the onScoreReady hook.
     */
    private void onOpenClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        playEffect();
        onScoreReady();
    }

    private void onDisembarkClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        // 下机
        showConfirmDialog(0);
    }

    private void onCoinClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        // 分数
        showDepositDialog(0);
    }

    private void onQhTipClick(View view) {
        tipView.setVisibility(View.GONE);
    }

    /**
     * No fast-click guard, so each tap sounds and reaches onFireStop.
     */
    private void onFireClick(View view) {
        playEffect();
        onFireStop();
    }

    /**
     * Auto mode is allowed for admins or users at level 6 and above.
     */
    private void onAutoViewClick(View view) {
        // 自动
        if (AndroidUtils.isFastClick()) return;
        if (App.getAppConfig().isAdmin || App.getAppConfig().getLevel() >= 6) {
            autoView.start();
        } else {
            showToast(getString(R.string.gq_vip));
        }
    }

    public void onFireStop() {
    }

    /**
     * Moves the item up by five of its own heights over 3 seconds. Without fill-after it snaps
     * back, and the end handler hides it, which lets showShMessage accept the next message.
     */
    private TranslateAnimation createShAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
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
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (shItem != null) {
                    shItem.setVisibility(View.GONE);
                }
            }
        });
        return animation;
    }

    /**
     * Releases every dialog and widget that holds timers or resources. The catch makes sure
     * super.onDestroy still runs if a release throws.
     */
    @Override
    public void onDestroy() {
        try {
            // 释放所有的view
            if (confirmDialog != null) {
                confirmDialog.onDestroy();
            }
            if (depositDialog != null) {
                depositDialog.onDestroy();
            }
            if (loadingDialog != null) {
                loadingDialog.onDestroy();
            }
            if (sceneDialog != null) {
                sceneDialog.onDestroy();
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
            if (otherDialog != null) {
                otherDialog.onDestroy();
            }
            if (shDialog != null) {
                shDialog.onDestroy();
            }
            if (cardDialog != null) {
                cardDialog.onDestroy();
            }
            if (nofLayout != null) {
                nofLayout.release();
            }
            if (timeView != null) {
                timeView.release();
            }
            if (launchView != null) {
                launchView.release();
            }
            if (dateView != null) {
                dateView.release();
            }

            if (autoView != null) {
                autoView.release();
            }
            if (exitGameLayout != null) {
                exitGameLayout.release();
            }
            if (visitorView != null) {
                visitorView.release();
            }
            if (gxGameLayout != null) {
                gxGameLayout.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
