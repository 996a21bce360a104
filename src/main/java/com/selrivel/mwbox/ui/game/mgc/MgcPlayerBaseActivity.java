/*
 * Drives a player screen for a live-video claw-style game, as an abstract activity that subclasses
 * finish by overriding its empty hook methods (requestOpen, onRoundTick, sendLongPress,
 * onDirectionSent, onPendingConfirm and others). initViews binds the layout, sets the starting
 * visibility of every panel and routes each click to a private handler. Server replies enter
 * through handleEnterResult, handleRejoinResult and showScoreResult, and all seat changes go
 * through refreshUser, which switches the screen between an empty seat, the user's own seat and
 * someone else's seat. The fields seatIndex, pendingScore, pendingState, maxScore and timerMode
 * are shared between the round countdown and the follow-up open requests. Video frames from the
 * renderer are saved, compressed and handed to onFrameSaved.
 */
package com.selrivel.mwbox.ui.game.mgc;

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
import com.selrivel.mwbox.dialog.sh.mgc.MgcShRecordDialog;
import com.selrivel.mwbox.dialog.task.TaskDialog;
import com.selrivel.mwbox.ui.game.utils.GameConnectionManager;
import app.util.AndroidUtils;
import app.util.SoundPlayer;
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

import app.base.BasePresenter;

import chat.ChatDialog;

import top.zibin.luban.OnCompressListener;

import app.settings.ApiConfig;

import gamedialog.DareDialog;
import gamedialog.LeaveConfirmDialog;
import gamedialog.NoScoreDialog;
import gamedialog.ScoreDialog;
import gamedialog.WaitDialog;

import app.util.ImageLoader;
import app.util.DecimalUtils;

import socket.DzMessageFactory;
import socket.DzSocketClient;

import tipdialog.DeleteDialog;

import top.zibin.luban.Luban;

/**
 * Implements the WebRTC frame listener so the surface renderer can hand a captured Bitmap to
 * onFrame; P is passed straight through to LiveBaseActivity.
 */
public abstract class MgcPlayerBaseActivity<P extends BasePresenter> extends LiveBaseActivity<P> implements EglRenderer.FrameListener {
    public SurfaceViewRenderer surfaceRenderer;//视频画布

    public CircleImageView headImage;//头像
    public CircleImageView headWearImage;//头像框
    public RefreshView nameView;//昵称
    public RefreshView stateView;//状态
    public View disembarkView;//下机
    public RefreshView coinView;//金币
    public GameHeadView headView;

    public VisitorLayout visitorLayout;//观众
    public Joystick8View rockerView;//摇杆
    public View leftRootView;
    public RefreshView openView;//开分
    public View offView;//下分

    public View cardZjRootView;
    /**
     * Built lazily by getCardDialog, then dismissed in onPause and destroyed in onDestroy.
     */
    private CardDialog cardDialog;
    public DeleteDialog deleteDialog;

    public View adminView;//管理员
    public View levelLayout;//等级
    public AppCompatImageView levelImage;
    public RefreshView levelView;
    public View gradeLayout;//段位
    public AppCompatImageView gradeImage;
    public RefreshView gradeView;

    public View rateLayout;
    public GamePView hpView;//血条

    public MgcLongImageView launchImage;//发射
    public AppCompatImageView fireImage;
    public View addHyView;
    public MgcShDialog shDialog;

    public View shRootView;
    public View shItemView;
    public CircleImageView shImage;
    public RefreshView shNumView;
    public AppCompatImageView shMgcImage;
    public NofFrameLayout nofLayout;
    public RefreshView stopView;
    public ExitGameLayout exitLayout;
    public GxGameLayout gxLayout;
    public BuffConstraintLayout buffLayout;
    public GameTeamView teamView;
    public MgcAutoView autoView;//自动

    public RefreshView nameTipView;
    public RefreshView tipView;
    public DateTextView dateText;

    private ChatDialog chatDialog;
    public MyTimeTextView timeText;//倒计时

    /**
     * Shown by startTimer while a round request is in flight and dismissed by showScoreResult;
     * while it is showing, onTimerStop will not start another round.
     */
    public WaitDialog waitDialog;
    private ScoreDialog scoreDialog;
    private NoScoreDialog noScoreDialog;
    private LeaveConfirmDialog leaveDialog;
    private DareDialog dareDialog;
    private GameOtherDialog gameOtherDialog;
    private DepositDialog depositDialog;
    public SoundPlayer voiceHelper;
    public RefreshView cardNumView;

    public String roomName;                 //房间名称
    public String roomTitle;
    public String roomId, roomCode;
    /**
     * Rebuilt on every setDeviceMode call as "userId_millis", for example "u7_12345", so each
     * captured frame is saved under a new file name.
     */
    public String frameTag;                      //截图文件名

    public String roomDesc;
    /**
     * Copied from pendingScore when the round timer starts in custom mode; onDareConfirm puts it
     * back into pendingScore to repeat that round length.
     */
    public int maxScore;
    /**
     * A non-zero value is used once: showRoundTimer takes it as the countdown maximum and then
     * zeroes it, and finishPendingRound picks onPendingConfirm over requestOpen while it is
     * non-zero.
     */
    public int pendingScore;
    /**
     * A non-zero value marks a pending follow-up; finishPendingRound consumes it once and
     * clearPendingState drops it, and both leave it at 0.
     */
    public int pendingState;
    /**
     * Set to 1 after a successful enter and to 0 by startTimer; each setDeviceMode call also
     * re-registers the frame listener.
     */
    public int deviceMode;
    /**
     * 0 is the default 90-step countdown, which each launch tick resets; 1 uses a custom maximum
     * from pendingScore and falls back to 15 when it expires without a round ending.
     */
    public int timerMode;//1 自定义倒计时

    public int roomType;//1 精英房

    /**
     * -1 means no seat; the launch and add handlers send nothing while it is -1.
     */
    public int seatIndex = -1;


    @Override
    public void initViews() {
        // The base class runs first so its own setup is done before these views are looked up.
        super.initViews();
        // Lets the hardware volume keys control the music stream that carries the game audio.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        surfaceRenderer = findViewById(R.id.surfaceView);
        ImageLoader.loadRes((ImageView) findViewById(R.id.iv_image_top), R.mipmap.gt_bg1);
        ImageLoader.loadRes((ImageView) findViewById(R.id.iv_image_bottom), R.mipmap.gt_bg1);

        tipView = findViewById(R.id.tv_mgc_tip);

        dateText = findViewById(R.id.tv_date);
        headImage = findViewById(R.id.civ_head);
        headWearImage = findViewById(R.id.civ_head_wear);
        nameView = findViewById(R.id.tv_name);
        stateView = findViewById(R.id.tv_state);

        disembarkView = findViewById(R.id.tv_disembark);
        // The visibility of this view is the only "seated" flag (see isSeated), so starting
        // INVISIBLE means the user is not seated until refreshUser says otherwise.
        disembarkView.setVisibility(View.INVISIBLE);

        nameTipView = findViewById(R.id.tv_name_tip);
        hpView = findViewById(R.id.p_hp_layout);
        coinView = findViewById(R.id.tv_coin);
        headView = findViewById(R.id.ll_head);
        headView.setVisibility(View.INVISIBLE);
        // Gives the HP bar a reference to the bottom root view.
        hpView.setBottomHead(findViewById(R.id.b_root));

        visitorLayout = findViewById(R.id.visitor_rv);
        rockerView = findViewById(R.id.dv_rocker);
        rockerView.setVisibility(View.GONE);

        openView = findViewById(R.id.tv_open);
        offView = findViewById(R.id.tv_off);
        openView.setVisibility(View.GONE);
        offView.setVisibility(View.GONE);

        leftRootView = findViewById(R.id.left_root);
        leftRootView.setVisibility(View.GONE);

        timeText = findViewById(R.id.tv_time);
        timeText.setVisibility(View.GONE);
        launchImage = findViewById(R.id.iv_launch);
        fireImage = findViewById(R.id.iv_fire);
        addHyView = findViewById(R.id.ll_add_hy);

        //倒计时结束回调
        timeText.setStopTimerListener(this::onTimerStop);

        autoView = findViewById(R.id.mgc_auto);
        switchButton = findViewById(R.id.mgc_qh);

        nofLayout = findViewById(R.id.nof_root);
        // The layout keeps a reference to this activity; onPause pauses it and onDestroy releases
        // it.
        nofLayout.setBaseActivity(this);

        adminView = findViewById(R.id.iv_admin);
        // Uses INVISIBLE rather than GONE so the toolbar keeps its spacing for non-admins.
        adminView.setVisibility(App.getAppConfig().isAdmin ? View.VISIBLE : View.INVISIBLE);

        View taskView = findViewById(R.id.tv_task);
        View taskTeamView = findViewById(R.id.tv_team_task);
        if (App.getAppConfig().isGameEnabled(0)) {
            taskView.setVisibility(View.VISIBLE);
            taskTeamView.setVisibility(View.VISIBLE);
        } else {
            taskView.setVisibility(View.INVISIBLE);
            taskTeamView.setVisibility(View.INVISIBLE);
        }

        levelLayout = findViewById(R.id.ll_level);
        levelImage = findViewById(R.id.iv_level);
        levelView = findViewById(R.id.tv_level);
        levelLayout.setVisibility(View.GONE);

        gradeLayout = findViewById(R.id.ll_grade);
        gradeImage = findViewById(R.id.iv_grade);
        gradeView = findViewById(R.id.tv_grade);
        gradeLayout.setVisibility(View.GONE);

        rateLayout = findViewById(R.id.ll_rate);

        shRootView = findViewById(R.id.sh_root);
        shMgcImage = findViewById(R.id.sh_mgc);
        ImageLoader.loadRes(shMgcImage, R.mipmap.sh_ic1s);

        shItemView = findViewById(R.id.sh_item);
        shImage = findViewById(R.id.sh_image);
        shNumView = findViewById(R.id.sh_num);
        shItemView.setVisibility(View.GONE);

        stopView = findViewById(R.id.nof_stop);
        stopView.setVisibility(View.GONE);
        stopView.setOnClickListener(v -> onStopClick(v));

        exitLayout = findViewById(R.id.exit_root);
        exitLayout.setVisibility(View.GONE);
        exitLayout.setStopTimerListener(() -> onExitGame());

        gxLayout = findViewById(R.id.gx_root);
        gxLayout.setVisibility(View.GONE);

        buffLayout = findViewById(R.id.buff_root);
        buffLayout.setVisibility(View.INVISIBLE);

        teamView = findViewById(R.id.team_root);
        teamView.setVisibility(View.GONE);
        teamView.setStopTimerListener(() -> onTeamTimeout());

        initCardView();
        // The tip and coin views are hidden for review users, who also see "***" in place of
        // player nicknames in refreshUser.
        if (!App.getAppConfig().isNotReviewUser()) {
            tipView.setVisibility(View.GONE);
            coinView.setVisibility(View.GONE);
        }

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick(v));
        headImage.setOnClickListener(v -> onReportClick(v));
        shRootView.setOnClickListener(v -> onShRootClick(v));
        findViewById(R.id.sh_rank).setOnClickListener(v -> onRankClick(v));
        findViewById(R.id.iv_bj).setOnClickListener(v -> onRecordClick(v));
        taskView.setOnClickListener(v -> onTaskClick(v));
        taskTeamView.setOnClickListener(v -> onTeamTaskClick(v));
        adminView.setOnClickListener(v -> onAdminClick(v));
        findViewById(R.id.iv_tip).setOnClickListener(v -> onHelpClick(v));
        findViewById(R.id.tv_music).setOnClickListener(v -> onMusicClick(v));
        findViewById(R.id.iv_setting).setOnClickListener(v -> onSettingClick(v));
        tipView.setOnClickListener(v -> onTipClick(v));
        coinView.setOnClickListener(v -> onCoinClick(v));
        disembarkView.setOnClickListener(v -> onDisembarkClick(v));
        openView.setOnClickListener(v -> onOpenClick(v));
        fireImage.setOnClickListener(v -> onFireClick(v));
        // Each callback stops auto mode only when a manual touch triggered it (isAuto false).
        // Press sends status 1 and release or click sends 0, and nothing is sent without a seat.
        launchImage.setOnGameLongEventListener(new MgcLongImageView.LongEventListener() {
            @Override
            public void onTick() {
                // In the default timer mode each hold tick restarts the countdown, so steady play
                // keeps the idle timer from running out; custom mode keeps counting down.
                if (timerMode == 0) {
                    timeText.resetTime();
                }
            }

            @Override
            public void onPress(boolean isAuto) {
                if (!isAuto) autoView.stopAuto();
                if (seatIndex != -1) sendLongPress(seatIndex, 1);
            }

            @Override
            public void onRelease(boolean isAuto) {
                if (!isAuto) autoView.stopAuto();
                if (seatIndex != -1) sendLongPress(seatIndex, 0);
            }

            @Override
            public void onClick(boolean isAuto) {
                if (!isAuto) autoView.stopAuto();
                if (seatIndex != -1) sendLongPress(seatIndex, 0);
            }
        });
        autoView.setOnClickListener(v -> onAutoClick(v));
        // While auto mode runs, the launch button is disabled and held pressed by code, which
        // fires onPress(true); stopping auto re-enables it and releases the press.
        autoView.setAutoTimerListener(new MgcAutoView.AutoTimerListener() {
            @Override
            public void onTimerStart() {
                launchImage.setEnabled(false);
                launchImage.beginPress();
            }

            @Override
            public void onTimerStop() {
                launchImage.setEnabled(true);
                launchImage.endPress();
            }
        });
        switchButton.setOnClickListener(v -> onSwitchClick(v));
        addHyView.setOnClickListener(v -> onAddHyClick(v));
        rockerView.setAngleUpdateListener((direction1, direction2, angle, state) -> onRockerAngle(direction1, direction2, angle, state));
    }

    /**
     * Each dialog-opening handler uses AndroidUtils.isFastClick as a debounce; this one also needs
     * both the network and the game socket to be up.
     */
    private void onAdminClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!checkNetworkAndGame()) {
            return;
        }
        new AdminDialog(this).showDialog();
    }

    /**
     * Only restarts the exit countdown when it is already showing, so opening the deposit dialog
     * gives the user more time before being sent out.
     */
    public void resetExitTimer() {
        if (exitLayout.getVisibility() == View.VISIBLE)
            exitLayout.resetTime();
    }

    /**
     * The countdown starts only on the change from GONE to VISIBLE, so repeated calls do not
     * restart it; a non-zero cardId also shows the card. When it runs out, onExitGame is called.
     */
    public void showExitLayout(int cardId) {
        if (exitLayout.getVisibility() == View.GONE) {
            exitLayout.setVisibility(View.VISIBLE);
            exitLayout.startTime();
        }
        if (cardId != 0) exitLayout.showCard();
    }

    /**
     * Stops the countdown along with hiding it, so onExitGame cannot fire later.
     */
    public void hideExitLayout() {
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.setVisibility(View.GONE);
            exitLayout.stopTime();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_mgc_player;
    }

    /**
     * start receives the live-sound setting, the renderer to draw video on and onUploadDone as its
     * callback; attach then links this activity to the manager.
     */
    public void initGameManager() {
        GameConnectionManager.getInstance().start(App.getAppConfig().liveSound, surfaceRenderer, this::onUploadDone);
        GameConnectionManager.getInstance().attach(this);
    }

    /**
     * Must run after headView is bound, because it passes the card view to headView; initViews
     * calls it in that order.
     */
    public void initCardView() {
        View cardView = findViewById(R.id.card_root);
        cardNumView = findViewById(R.id.card_num);
        cardZjRootView = findViewById(R.id.card_zj_root);
        headView.setCardView(cardZjRootView);
        cardView.setOnClickListener(v -> onCardClick(v));
    }

    /**
     * Creates the dialog once and never stacks a second copy; "1000" is passed through to showWait
     * as given.
     */
    private synchronized void showWaitDialog() {
        if (waitDialog == null) waitDialog = new WaitDialog(this);
        if (!waitDialog.isShowing()) waitDialog.showWait("1000");
    }

    public CardDialog getCardDialog() {
        if (cardDialog == null) cardDialog = new CardDialog(this);
        return cardDialog;
    }

    /**
     * getPlayUserBean(seatIndex) picks the occupant. If there is none, the seat is empty: the
     * socket's play user is cleared, the open button appears, the exit countdown starts, and
     * finishPendingRound may request a new opening. If the occupant is this user, the controls
     * appear and the round timer starts. Otherwise the user is watching another player and any
     * pending state is dropped.
     */
    public void refreshUser(DeviceUserBaseBean bean, int previousSeatIndex) {
        visitorLayout.setRoomInfo(bean.mRoomInfo);
        DeviceUserBean userBean = bean.getPlayUserBean(seatIndex);
        if (userBean == null) {
            DzSocketClient.getInstance().setPlayUser(null, null, null);
            levelLayout.setVisibility(View.GONE);
            gradeLayout.setVisibility(View.GONE);
            disembarkView.setVisibility(View.INVISIBLE);
            nameView.setRefreshText(getString(R.string.gt_tip15));
            stateView.setRefreshText(getString(R.string.gt_tip16));
            stateView.setTextColor(getResColor(R.color.color_FFFFFF));
            headImage.setImageResource(R.mipmap.ge_head);
            headWearImage.setVisibility(View.INVISIBLE);
            rockerView.setVisibility(View.GONE);
            leftRootView.setVisibility(View.GONE);
            openView.setVisibility(View.VISIBLE);
            offView.setVisibility(View.GONE);

            // The team countdown is stopped only if it was running, which keeps stopTeam from
            // being called twice.
            if (teamView.getVisibility() == View.VISIBLE) {
                teamView.setVisibility(View.GONE);
                teamView.stopTeam();
            }
            headView.setCardId(0);
            showExitLayout(0);
            stopAutoView();
            hideTimer();
            finishPendingRound();
        } else {
            DzSocketClient.getInstance().setPlayUser(userBean.userId, userBean.userNick, userBean.userImage);
            // Review users see "***" instead of the real nickname.
            nameView.setRefreshText(App.getAppConfig().isNotReviewUser() ? userBean.userNick : "***");
            stateView.setRefreshText(getString(R.string.gt_tip17));
            stateView.setTextColor(getResColor(R.color.color_FCCF44));
            ImageLoader.load(headImage, userBean.userImage, R.mipmap.user_head, R.mipmap.user_head);
            // 0 means no head frame; any other value is used as a drawable resource id.
            if (userBean.mHeadWear == 0) {
                headWearImage.setVisibility(View.INVISIBLE);
            } else {
                headWearImage.setVisibility(View.VISIBLE);
                ImageLoader.loadRes(headWearImage, userBean.mHeadWear);
            }

            if (TextUtils.isEmpty(userBean.rankName)) {
                levelLayout.setVisibility(View.GONE);
            } else {
                levelLayout.setVisibility(View.VISIBLE);
                levelView.setRefreshText(userBean.rankName);
                ImageLoader.load(levelImage, userBean.rankUrl, R.mipmap.vip_level, R.mipmap.vip_level);
            }
            // mLvIcon works like mHeadWear: 0 hides the grade, and anything else is a resource id.
            if (userBean.mLvIcon == 0) {
                gradeLayout.setVisibility(View.GONE);
            } else {
                gradeLayout.setVisibility(View.VISIBLE);
                gradeView.setRefreshText(userBean.mLvTip);
                ImageLoader.loadRes(gradeImage, userBean.mLvIcon);
            }

            // The isEmpty check keeps an empty occupant id from matching an empty local user id.
            if (!TextUtils.isEmpty(userBean.userId) && TextUtils.equals(userBean.userId, App.getAppConfig().userId)) {
                // Making disembarkView VISIBLE is what makes isSeated return true from now on.
                disembarkView.setVisibility(View.VISIBLE);
                rockerView.setVisibility(View.VISIBLE);
                leftRootView.setVisibility(View.VISIBLE);
                openView.setVisibility(View.GONE);
                offView.setVisibility(View.GONE);
                tipView.setVisibility(View.GONE);
                headView.setCardId(userBean.cardIdOther);

                hideExitLayout();
                showRoundTimer();
            } else {
                disembarkView.setVisibility(View.GONE);
                rockerView.setVisibility(View.GONE);
                leftRootView.setVisibility(View.GONE);
                openView.setVisibility(View.GONE);
                offView.setVisibility(View.VISIBLE);
                headView.setCardId(userBean.cardIdOther);

                // The other player's card id also decides whether the exit layout shows their
                // card.
                showExitLayout(userBean.cardIdOther);
                stopAutoView();
                hideTimer();
                clearPendingState();
            }
        }
    }

    /**
     * Runs when the exit countdown ends; it closes the screen only for unseated users who are
     * neither admins nor review users.
     */
    public void onExitGame() {
        hideExitLayout();
        if (!isSeated()) {
            if (!App.getAppConfig().isAdmin && App.getAppConfig().isNotReviewUser()) {
                finish();
            }
        }
    }

    /**
     * Only userJl is shown; totalJl takes no part in the display.
     */
    public void refreshCoin(String totalJl, String userJl) {
        coinView.setRefreshText(userJl);
    }

    public void refreshHead(DeviceUserBaseBean bean) {
        hpView.setPHeadView(bean.playInfo);
        headView.setRoomInfo(bean.roomInfo, bean.roomNum);
    }

    public void refreshScore(ScoreCoinBean bean) {
        refreshCoin(bean.totalScore, bean.coin);
    }

    /**
     * Runs only while the item is hidden, so items that arrive during the 3-second animation are
     * not shown. The icon is looked up by name, e.g. soulType 2 gives "mgc_dm2". The animation
     * object is created once and reused, and its end callback hides the item again.
     */
    public void showShItem(ShMsgBean bean) {
        if (shItemView.getVisibility() == View.GONE) {
            shItemView.setVisibility(View.VISIBLE);
            shNumView.setRefreshText("+" + bean.num);
            shImage.setImageResource(AndroidUtils.getMipmapId(this, "mgc_dm" + bean.soulType));
            playVoice();
            if (animation == null) animation = createTipAnimation();
            shItemView.startAnimation(animation);
        }
    }

    public void showShDialog() {
        if (shDialog == null) shDialog = new MgcShDialog(this);
        shDialog.showDialog();
    }

    /**
     * Reads the seat state from the disembark view's visibility, which refreshUser sets; there is
     * no separate boolean.
     */
    public boolean isSeated() {
        return disembarkView.getVisibility() == View.VISIBLE;
    }

    public void stopAutoView() {
        if (autoView != null) autoView.stopAuto();
    }

    /**
     * Does nothing if the timer is already visible. With pendingScore 0 it counts 90 in mode 0;
     * with pendingScore 30 it sets maxScore to 30, a maximum of 30 and mode 1. pendingScore is
     * then zeroed so the custom length applies to one round only.
     */
    private void showRoundTimer() {
        if (timeText.getVisibility() != View.VISIBLE) {
            if (pendingScore == 0) {
                timeText.setMax(90);
                timerMode = 0;
            } else {
                maxScore = pendingScore;
                timeText.setMax(pendingScore);
                timerMode = 1;
            }
            pendingScore = 0;
            timeText.resetTime();
            timeText.setVisibility(View.VISIBLE);
            timeText.startTime();
        }
    }

    public void hideTimer() {
        if (timeText.getVisibility() == View.VISIBLE) {
            // The mode goes back to 0 so the next showRoundTimer starts from a clean state.
            timerMode = 0;
            timeText.resetTime();
            timeText.setVisibility(View.GONE);
            timeText.stopTime();
        }
    }

    /**
     * Created once; confirming it opens the quick deposit dialog through onDeleteConfirm.
     */
    public void showConfirmDialog() {
        if (deleteDialog == null)
            deleteDialog = new DeleteDialog(this, (dialog, type, msg) -> onDeleteConfirm(dialog, type, msg));
        deleteDialog.showDialog(5);
    }

    private void onDeleteConfirm(DeleteDialog dialog, int type, String msg) {
        showDepositDialog(1);
        dialog.dismiss();
    }

    /**
     * The dialog is built once, and roomType at that first call picks the label text, which
     * includes the room name. The early return means the exit timer is reset only when the dialog
     * is newly shown. Type 0 shows the full deposit view and any other value the quick one.
     */
    @Override
    public synchronized void showDepositDialog(int type) {
        if (depositDialog == null) {
            if (roomType == 1) {
                depositDialog = new DepositDialog(this, false, String.format("游戏_万圣夜精英房_%s", roomName));
            } else {
                depositDialog = new DepositDialog(this, false, String.format("游戏_万圣夜_%s", roomName));
            }
            depositDialog.setOnDismissListener(dialog -> onDepositDismiss(dialog));
        }
        if (depositDialog.isShowing()) return;
        resetExitTimer();

        if (type == 0) {
            depositDialog.showDeposit();
        } else {
            depositDialog.showQuickDeposit();
        }
    }

    /**
     * Checks the network first and then the game socket, showing a matching toast and returning
     * false at the first failure.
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
     * A null bean is ignored. ret 1 means entered, 1001 coins expired, 1002 and 1003 show toasts,
     * 1004 only refreshes the seat, and any other code does nothing.
     */
    public void handleEnterResult(DeviceUserBaseBean bean, int previousSeatIndex) {
        if (bean == null) {
            return;
        }
        if (bean.ret == 1) {
            refreshUser(bean, previousSeatIndex);
            refreshCoin(bean.totalScore, bean.coin);
            // The team panel is set only when both the server time and the team end time are
            // non-zero.
            if (bean.sysTime != 0L && bean.teamEndTime != 0L) {
                teamView.setTeam(bean);
            }
            showLoading(false);
            // Switching only when the mode differs avoids a new frame tag and another listener
            // registration on repeated successes.
            if (deviceMode != 1) {
                setDeviceMode(1);
            }
        } else if (bean.ret == 1001) {
            showCoinExpired();
        } else if (bean.ret == 1002) {
            showToast(getString(R.string.game_tip9));
        } else if (bean.ret == 1003) {
            showToast(getString(R.string.game_tip10));
        } else if (bean.ret == 1004) {
            refreshUser(bean, previousSeatIndex);
        }
    }

    /**
     * bean is dereferenced without a null check, so callers must pass a non-null bean.
     */
    public void handleRejoinResult(DeviceUserBaseBean bean, int previousSeatIndex) {
        if (bean.ret == 1) {
            // A non-empty mac that differs from the client's device means the reply belongs to
            // another machine, so the seat is left unchanged.
            if (!TextUtils.isEmpty(bean.mac) && !TextUtils.equals(bean.mac, DzSocketClient.getInstance().getMac())) {
                showToast(getString(R.string.game_tip2));
                return;
            }
            refreshUser(bean, previousSeatIndex);
            dismissDialogs();
        } else if (bean.ret == 1004) {
            refreshUser(bean, previousSeatIndex);
        }
    }

    /**
     * After the same device check as rejoin, the wait dialog from startTimer is closed before
     * isFinishing is tested. dareFlag 1 shows the dare dialog and 2 the other-game dialog;
     * otherwise the score decides, e.g. "12.5" opens the score dialog, while "0" or an unparseable
     * value (default 0) opens the no-score one.
     */
    public synchronized void showScoreResult(ScoreCoinBean bean) {
        if (!TextUtils.isEmpty(bean.mac) && !TextUtils.equals(bean.mac, DzSocketClient.getInstance().getMac())) {
            showToast(getString(R.string.game_tip2));
            return;
        }

        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
        if (isFinishing()) return;
        if (bean.dareFlag == 1) {
            if (dareDialog == null) dareDialog = new DareDialog(this);
            if (!dareDialog.isShowing()) dareDialog.show();
        } else if (bean.dareFlag == 2) {
            if (gameOtherDialog == null)
                gameOtherDialog = new GameOtherDialog(this, dialog -> onDareConfirm(dialog));
            if (!gameOtherDialog.isShowing())
                gameOtherDialog.showDialog(DzSocketClient.getInstance().getMac());
        } else {
            // An empty score shows no result dialog at all.
            if (TextUtils.isEmpty(bean.score)) return;
            if (DecimalUtils.toDouble(bean.score, 0) > 0.0) {
                if (scoreDialog == null)
                    scoreDialog = new ScoreDialog(this, null, (dialog) -> onScoreConfirm(dialog));
                if (!scoreDialog.isShowing()) scoreDialog.showScore(bean.score);
            } else {
                if (noScoreDialog == null)
                    noScoreDialog = new NoScoreDialog(this, null, (dialog) -> onNoScoreConfirm(dialog));
                if (!noScoreDialog.isShowing()) noScoreDialog.showNoScore();
            }
        }
    }

    /**
     * Repeats the last custom round length: maxScore becomes pendingScore before onPendingConfirm,
     * and only when both maxScore and roomDesc are set.
     */
    private void onDareConfirm(Dialog dialog) {
        if (maxScore != 0 && !TextUtils.isEmpty(roomDesc)) {
            pendingScore = maxScore;
            onPendingConfirm();
        }
        dialog.dismiss();
    }

    /**
     * Both result dialogs send the user straight into another opening request when confirmed.
     */
    private void onScoreConfirm(Dialog dialog) {
        requestOpen();
        dialog.dismiss();
    }

    private void onNoScoreConfirm(Dialog dialog) {
        requestOpen();
        dialog.dismiss();
    }

    /**
     * Each call makes a fresh frameTag from the user id and the current milliseconds, then
     * re-registers so the next frame is captured under that name.
     */
    public void setDeviceMode(int deviceMode) {
        this.deviceMode = deviceMode;
        frameTag = String.format("%1s_%2s", App.getAppConfig().userId, String.valueOf(System.currentTimeMillis()));
        registerFrameListener();
    }

    /**
     * The old registration is removed first so this activity is not added twice; the try block
     * lets re-registration go ahead even if removal throws. Scale 1.0f asks for the frame at full
     * size.
     */
    private void registerFrameListener() {
        try {
            surfaceRenderer.removeFrameListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        surfaceRenderer.addFrameListener(this, 1.0f);
    }

    public void clearPendingState() {
        if (pendingState != 0) {
            pendingState = 0;
        }
    }

    /**
     * Consumes pendingState once. With no pending score it calls requestOpen when a round id
     * exists, or for non-admins when there is none, so an admin with no round id gets nothing.
     * With a pending score it calls onPendingConfirm.
     */
    public void finishPendingRound() {
        if (pendingState == 0) return;
        pendingState = 0;
        if (pendingScore == 0) {
            if (!TextUtils.isEmpty(DzSocketClient.getInstance().getRoundId())) {
                requestOpen();
            } else if (!App.getAppConfig().isAdmin) {
                requestOpen();
            }
        } else {
            onPendingConfirm();
        }
    }

    /**
     * Closes only the leave and chat dialogs, which rejoining makes outdated.
     */
    public void dismissDialogs() {
        if (leaveDialog != null && leaveDialog.isShowing()) {
            leaveDialog.dismiss();
        }
        if (chatDialog != null && chatDialog.isShowing()) {
            chatDialog.dismiss();
        }
    }

    /**
     * Created once with its confirm and cancel handlers; a dialog that is already showing is left
     * as it is.
     */
    public synchronized void showLeaveDialog(int type) {
        if (leaveDialog == null) {
            leaveDialog = new LeaveConfirmDialog(this, dialog -> onLeaveConfirm(dialog), dialog -> onLeaveCancel(dialog));
        }
        if (!leaveDialog.isShowing()) leaveDialog.showConfirm();
    }

    /**
     * Auto mode stops first. If the connection check fails the dialog stays open, so the user can
     * retry.
     */
    private void onLeaveConfirm(Dialog dialog) {
        stopAutoView();
        if (checkNetworkAndGame()) {
            startTimer(1);
            dialog.dismiss();
        }
    }

    /**
     * Restarts the round timer if it was hidden; showRoundTimer does nothing when it is still
     * visible.
     */
    private void onLeaveCancel(Dialog dialog) {
        showRoundTimer();
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // A seated user has to confirm leaving instead of simply going back.
        if (isSeated()) {
            showLeaveDialog(1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Open dialogs are dismissed so none stay attached to a paused window, and auto mode stops
        // so nothing keeps firing in the background.
        if (leaveDialog != null && leaveDialog.isShowing()) leaveDialog.dismiss();
        if (depositDialog != null && depositDialog.isShowing()) depositDialog.dismiss();
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
        if (chatDialog != null && chatDialog.isShowing()) chatDialog.dismiss();
        if (scoreDialog != null && scoreDialog.isShowing()) scoreDialog.dismiss();
        if (noScoreDialog != null && noScoreDialog.isShowing()) noScoreDialog.dismiss();
        if (dareDialog != null && dareDialog.isShowing()) dareDialog.dismiss();
        if (shDialog != null && shDialog.isShowing()) shDialog.dismiss();
        if (deleteDialog != null && deleteDialog.isShowing()) deleteDialog.dismiss();
        if (cardDialog != null && cardDialog.isShowing()) cardDialog.dismiss();

        if (nofLayout != null) nofLayout.pause();
        stopAutoView();

    }

    /**
     * Created once; each message it sends goes out through sendChatMessage with the current seat
     * index.
     */
    public void showChatDialog() {
        if (chatDialog == null)
            chatDialog = new ChatDialog(this, 1, roomName, (content) -> sendChatMessage(content));
        if (!chatDialog.isShowing()) chatDialog.show();
    }

    @Override
    public void onDestroy() {
        // All releases share one try block: an exception skips the rest of the releases, but
        // super.onDestroy still runs.
        try {
            if (leaveDialog != null) leaveDialog.onDestroy();
            if (depositDialog != null) depositDialog.onDestroy();
            if (waitDialog != null) waitDialog.onDestroy();
            if (chatDialog != null) chatDialog.onDestroy();
            if (scoreDialog != null) scoreDialog.onDestroy();
            if (noScoreDialog != null) noScoreDialog.onDestroy();
            if (dareDialog != null) dareDialog.onDestroy();
            if (gameOtherDialog != null) gameOtherDialog.onDestroy();
            if (shDialog != null) shDialog.onDestroy();
            if (deleteDialog != null) deleteDialog.onDestroy();
            if (cardDialog != null) cardDialog.onDestroy();
            if (nofLayout != null) nofLayout.release();
            if (timeText != null) timeText.release();
            if (launchImage != null) launchImage.release();
            if (dateText != null) dateText.release();
            if (autoView != null) autoView.release();
            if (exitLayout != null) exitLayout.release();
            if (visitorLayout != null) {
                visitorLayout.release();
            }
            if (gxLayout != null) {
                gxLayout.release();
            }
            if (buffLayout != null) {
                buffLayout.release();
            }
            if (teamView != null) teamView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Plays the third sound only when effect sounds are on and voiceHelper has been set.
     */
    public void playVoice() {
        if (App.getAppConfig().effectSound) {
            if (voiceHelper != null) {
                voiceHelper.playThird();
            }
        }
    }

    /**
     * Plays the first sound when click sounds are on; the open, fire and add handlers use it as
     * click feedback.
     */
    public void stopVoice() {
        if (App.getAppConfig().clickSound) {
            if (voiceHelper != null) {
                voiceHelper.playFirst();
            }
        }
    }

    /**
     * Hook the fire button calls; empty here.
     */
    public void onRoundStart() {

    }

    /**
     * Shows the wait dialog and switches to device mode 0, which captures a new frame, then calls
     * onRoundTick(mode) 2500 ms later on the main thread. Mode 1 comes from confirming leave and
     * mode 2 from the countdown expiring.
     */
    private synchronized void startTimer(int mode) {
        showWaitDialog();
        setDeviceMode(0);
        timeText.postDelayed(() -> onTimerFinished(mode), 2500);
    }

    private void onTimerFinished(int timerMode) {
        onRoundTick(timerMode);
    }

    public synchronized void onRoundTick(int timerMode) {
    }

    /**
     * Hook for the launch button: status 1 is press and 0 is release or click.
     */
    public void sendLongPress(int seatIndex, int status) {
    }

    /**
     * Receives the compressed frame, or the original file if compression failed.
     */
    public void onFrameSaved(File file) {

    }

    /**
     * Passed to GameConnectionManager.start as its callback in initGameManager.
     */
    public void onUploadDone(String imageUrl) {

    }

    /**
     * Created once by createTipAnimation and reused for every item popup.
     */
    private TranslateAnimation animation;

    /**
     * Moves the view up by five times its own height over 3000 ms. fillAfter false lets it snap
     * back, and the end callback hides shItemView.
     */
    private TranslateAnimation createTipAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -5.0f);
        animation.setFillAfter(false);
        animation.setFillBefore(true);
        animation.setDuration(3000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (shItemView != null) shItemView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    @Override
    public void onFrame(Bitmap bitmap) {
        try {
            // The file goes into frameDir, which comes from the base class, under the current
            // frameTag; an empty path means nothing was saved, so there is nothing to upload.
            String path = AndroidUtils.saveBitmap(this, frameTag, bitmap, frameDir);
            if (!TextUtils.isEmpty(path)) {
                compressAndUpload(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void compressAndUpload(final String path) {
        // ignoreBy(100) sets the size threshold below which the library skips compression. Either
        // way onFrameSaved gets a file: the compressed one on success, or the original path on
        // error.
        Luban.with(this).ignoreBy(100)
                .load(path)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        onFrameSaved(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFrameSaved(new File(path));
                    }
                }).launch();
    }

    private void sendChatMessage(String content) {
        // The message is built with the current seatIndex, which may be -1 when the user is not
        // seated.
        DzSocketClient.getInstance().send(DzMessageFactory.chat(seatIndex, content));
    }

    /**
     * Forwards the deposit dialog's dismissal to the onDepositHidden hook.
     */
    private void onDepositDismiss(DialogInterface dialog) {
        onDepositHidden();
    }

    public void onDepositHidden() {
    }

    public void onPendingConfirm() {

    }

    /**
     * Runs when the countdown ends, and from onTeamTimeout. If the timer is visible, both network
     * and socket are up and no wait dialog is showing, the round ends: the timer is hidden,
     * onTimeUp(0) runs and startTimer(2) begins. Otherwise the countdown restarts, at 15 in custom
     * mode or at its current maximum in default mode.
     */
    public void onTimerStop() {
        stopAutoView();
        if (timeText.getVisibility() == View.VISIBLE && AndroidUtils.isNetworkConnected() && DzSocketClient.getInstance().isConnected()) {
            if (waitDialog == null || !waitDialog.isShowing()) {
                // INVISIBLE rather than GONE; hideTimer acts only on VISIBLE, so it leaves this
                // state alone.
                timeText.setVisibility(View.INVISIBLE);
                onTimeUp(0);
                startTimer(2);
                return;
            }
        }
        if (timerMode == 1) {
            timeText.setMax(15);
        }
        timeText.resetTime();
    }

    private void onMusicClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // Opens the sound settings; the chosen values come back through onSettingsApplied.
        new GameSettingDialog(this, false).allShow((gameSettingDialog, liveVoice, effectVoice, clickVoice) -> onSettingsApplied(gameSettingDialog, liveVoice, effectVoice, clickVoice));
    }

    /**
     * Effect and click flags are stored directly. The stream audio is toggled only when liveSound
     * actually changes: true to false disables it, false to true enables it, and an unchanged
     * value makes no call.
     */
    public void applyGameFlags(boolean liveVoice, boolean effectVoice, boolean clickVoice) {
        App.getAppConfig().effectSound = effectVoice;
        App.getAppConfig().clickSound = clickVoice;
        if (App.getAppConfig().liveSound) {
            App.getAppConfig().liveSound = liveVoice;
            if (!App.getAppConfig().liveSound) {
                GameConnectionManager.getInstance().setAudioEnabled(false);
            }
        } else {
            App.getAppConfig().liveSound = liveVoice;
            if (App.getAppConfig().liveSound) {
                GameConnectionManager.getInstance().setAudioEnabled(true);
            }
        }
    }

    /**
     * Only seated users can send feedback, which carries the device mac, device name, room id and
     * seat index as a string.
     */
    private void onSettingClick(View view) {
        if (isSeated()) {
            if (AndroidUtils.isFastClick()) {
                return;
            }
            new GameFeedbackDialog(this).showFeedback(1, DzSocketClient.getInstance().getMac(), DzSocketClient.getInstance().getDeviceName(), roomId, String.valueOf(seatIndex));
        }
    }

    private void onTipClick(View view) {
        tipView.setVisibility(View.GONE);
    }

    private void onCoinClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            showDepositDialog(0);
        }
    }

    private void onDisembarkClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            showLeaveDialog(0);
        }
    }

    private void onOpenClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            stopVoice();
            requestOpen();
        }
    }

    /**
     * There is no debounce here, unlike most handlers, so every tap reaches onRoundStart.
     */
    private void onFireClick(View view) {
        stopVoice();
        onRoundStart();
    }

    /**
     * Hook for stick input: direction is -1 on release, 1 up, 0 down, 2 left, 3 right.
     */
    public void onDirectionSent(int direction, boolean isMoving, int seat) {

    }

    public RefreshView switchButton;

    /**
     * Blocked while auto mode runs. Each tap toggles the selected state, label and launch image,
     * then disables the button for 2000 ms to rate-limit switching.
     */
    private void onSwitchClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (autoView.isAuto()) {
            showToast(getString(R.string.gq_auto_tip));
            return;
        }
        switchButton.setEnabled(false);
        if (switchButton.isSelected()) {
            switchButton.setSelected(false);
            switchButton.setRefreshText(getString(R.string.gq_ks));
            launchImage.setImageResource(R.mipmap.ge_launch);
        } else {
            switchButton.setSelected(true);
            switchButton.setRefreshText(getString(R.string.gq_zc));
            launchImage.setImageResource(R.mipmap.ge_launch_ls);
        }
        switchButton.postDelayed(() -> resetSwitchButton(), 2000);
    }

    private void resetSwitchButton() {
        switchButton.setEnabled(true);
    }

    /**
     * Auto mode is allowed for admins or users at level 6 and above; everyone else gets a toast.
     */
    private void onAutoClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            if (App.getAppConfig().isAdmin || App.getAppConfig().getLevel() >= 6) {
                autoView.startAuto();
            } else {
                showToast(getString(R.string.gq_vip));
            }
        }
    }

    /**
     * Needs a seat, checked before the debounce so unseated taps are ignored.
     */
    private void onAddHyClick(View view) {
        if (seatIndex == -1) {
            return;
        }
        if (AndroidUtils.isFastClick()) {
            return;
        }
        stopVoice();
        onAddHyAction();
    }

    public void onAddHyAction() {

    }

    /**
     * State -1 means released and sends (-1, true). Otherwise the primary direction picks the code
     * and isMoving is true when a secondary direction exists, e.g. UP with direction2 NO sends (1,
     * false). Any other primary direction sends nothing and keeps the current background.
     */
    private void onRockerAngle(Direction direction1, Direction direction2, double angle, int state) {
        if (state == -1) {
            rockerView.setBackgroundResource(R.mipmap.ge_di);
            onDirectionSent(-1, true, seatIndex);
        } else if (direction1 == Direction.UP) {
            rockerView.setBackgroundResource(R.mipmap.ge_dit);
            onDirectionSent(1, direction2 != Direction.NO, seatIndex);
        } else if (direction1 == Direction.DOWN) {
            rockerView.setBackgroundResource(R.mipmap.ge_dib);
            onDirectionSent(0, direction2 != Direction.NO, seatIndex);
        } else if (direction1 == Direction.LEFT) {
            rockerView.setBackgroundResource(R.mipmap.ge_dil);
            onDirectionSent(2, direction2 != Direction.NO, seatIndex);
        } else if (direction1 == Direction.RIGHT) {
            rockerView.setBackgroundResource(R.mipmap.ge_dir);
            onDirectionSent(3, direction2 != Direction.NO, seatIndex);
        }
    }

    /**
     * Only seated users can toggle the card panel.
     */
    private void onCardClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!isSeated()) {
            return;
        }
        onHeadToggle(true);
    }

    public void onHeadToggle(boolean b) {

    }

    public void openShPanel(boolean b) {

    }

    public void requestOpen() {

    }

    private void onBackClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            onBackPressed();
        }
    }

    private void onHelpClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // The help page is the configured help URL with "1" appended.
        new WebDialog(this).showUrl(ApiConfig.HELP_URL + "1");
    }

    /**
     * Reporting is only for spectators once the screen is ready (isReady comes from the base
     * class) and a player occupies the seat.
     */
    private void onReportClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!isReady()) {
            return;
        }
        if (isSeated()) {
            return;
        }
        if (TextUtils.isEmpty(DzSocketClient.getInstance().playUserId)) {
            return;
        }
        new ReportDialog(this).showDialog();
    }

    /**
     * Like the rank, record and task handlers below, this one needs a debounce pass and isReady
     * before it opens anything.
     */
    private void onShRootClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!isReady()) {
            return;
        }
        openShPanel(true);
    }

    private void onRankClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!isReady()) {
            return;
        }
        new MgcPumpkinDialog(this, false).showDialog();
    }

    private void onRecordClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!isReady()) {
            return;
        }
        new BaoJiRecordDialog(this).showDialog();
    }

    private void onTaskClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!isReady()) {
            return;
        }
        new TaskDialog(this, false).showDialog();
    }

    private void onTeamTaskClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!isReady()) {
            return;
        }
        new MgcShRecordDialog(this).showDialog();
    }

    private void onStopClick(View view) {
        stopView.setVisibility(View.GONE);
    }

    /**
     * When the team deadline passes for a seated user, the team panel is hidden and the
     * countdown-expiry path runs, which ends the round if the timer is visible and the connection
     * is up.
     */
    private void onTeamTimeout() {
        if (isSeated()) {
            teamView.setVisibility(View.GONE);
            showToast("组队时间已截止，正在为您下机...");
            onTimerStop();
        }
    }

    /**
     * Saves the flags before closing the dialog, so the new audio state is in place on return.
     */
    private void onSettingsApplied(Dialog dialog, boolean liveVoice, boolean effectVoice, boolean clickVoice) {
        applyGameFlags(liveVoice, effectVoice, clickVoice);
        dialog.dismiss();
    }
}
