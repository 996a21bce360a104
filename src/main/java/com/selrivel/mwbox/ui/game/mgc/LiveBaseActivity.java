/*
 * Runs the shared screen logic for a live room: it binds the views, sets the window to immersive
 * fullscreen, and routes clicks, server messages and player events to the right views and dialogs.
 * applyState is the hub, switching among four numbered layouts. Only state 3 shows the floating
 * video and can start the IjkMediaPlayer stream. handleMessage receives socket events keyed by a
 * numeric code and updates danmu, the gift views and the status dialogs. Dialogs are built lazily
 * by getters and kept in fields, so onPause can dismiss them and onDestroy can release them.
 * initView must run before any other method, because every view field is null until it does.
 */
package com.selrivel.mwbox.ui.game.mgc;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.dialog2.ActionDialog;

import app.base.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveChatBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.LiveMsgBean;
import com.selrivel.mwbox.bean.game.LiveMsgGiftBean;
import com.selrivel.mwbox.bean.game.LiveReceiveBean;
import com.selrivel.mwbox.bean.game.MessageLiveBean;
import com.selrivel.mwbox.dialog.live.giftex.LiveGiftExDialog;
import com.selrivel.mwbox.ui.game.main.adapter.BannerGameGiftKAdapter;
import com.selrivel.mwbox.widget.DragConstraintLayout;
import com.selrivel.mwbox.widget.LiveDateRefreshView;
import com.selrivel.mwbox.widget.LiveGiftLayout;
import com.selrivel.mwbox.widget.LiveGiftSvgaLayout;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.xdanmuku.DanmuAdapter;
import com.selrivel.mwbox.widget.xdanmuku.DanmuContainerView;
import com.opensource.svgaplayer.SVGAImageView;

import countdown.LiveCountdownDialog;

import app.gift.GiftDialog;
import app.gift.MorningGiftDialog;
import app.gift.NewUserGiftDialog;

import java.util.List;

import dialog.live.LiveDepositDialog;

import app.community.UserModerateDialog;

import app.share.LiveShareDialog;

import app.request.GameRequestBuilder;
import app.request.LiveWebSocketManager;

import app.status.StatusDialog;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.util.AndroidUtils;
import app.util.DecimalUtils;

import app.live.dialog.DepositDialog;

/**
 * Abstract base for live-room screens; P is the presenter type handed to BaseActivity. Its empty
 * public methods are hooks that subclasses can override.
 */
public abstract class LiveBaseActivity<P extends BasePresenter> extends BaseActivity<P> {
    /**
     * These control views are looked up in initView and stay null before it runs. Click handlers
     * and applyState dereference them without null checks.
     */
    public View rankButton;
    public View interactButton;
    public View welfareButton;
    public View giftButton;
    public View menuButton;
    public View countdownButton;
    public AppCompatImageView danmuToggle;
    public View switchButton;
    public View voiceButton;
    public View sendButton;

    /**
     * Chat messages scroll here. State 0 clears it, and states 1 to 3 keep it only while
     * danmuToggle is selected.
     */
    public DanmuContainerView danmuView;
    /**
     * Shows gift or welfare messages bound by handleMessage. Tapping it opens a QR code for the
     * bound message's welfareId.
     */
    public LiveGiftLayout giftLayout;
    public LiveGiftSvgaLayout svgaGiftLayout;

    /**
     * Countdown started by bindLiveInfo. It is stopped by every applyState branch, by bindLiveInfo
     * when there is no gift countdown, and on destroy.
     */
    public LiveDateRefreshView timerView;

    /**
     * liveId is read only when the countdown and deposit dialogs are first built. Changing it
     * afterwards does not reach dialogs that already exist.
     */
    public String liveId;
    /**
     * An empty videoUrl turns both startVideo and stopPlayer into no-ops.
     */
    public String videoUrl;
    /**
     * Set by bindLiveInfo and may be null, so the deposit and countdown click handlers check it
     * before use.
     */
    public LiveInfoBean liveInfo;
    /**
     * Created by initPlayer on the first stream request and reused through reset afterwards.
     * onDestroy releases it and sets it back to null.
     */
    public IjkMediaPlayer player;
    public StatusDialog statusDialog;
    public ActionDialog actionDialog;

    /**
     * Only onDanmuAreaClick sets this, and nothing in this class ever sets it back to false.
     */
    public boolean showDanmu = false;

    /**
     * Each dialog field is null until its getter first builds it. The release and dismiss code
     * checks every one for null.
     */
    public DepositDialog depositDialog;
    public LiveDepositDialog liveDepositDialog;
    public LiveCountdownDialog countdownDialog;
    public LiveGiftExDialog giftExDialog;

    public View liveInfoView;
    public View chatButton;
    public View overlayView;
    public View loadingView;
    public View inputPanel;
    public View depositButton;
    public SurfaceView surfaceView;
    public MyEditText inputEdit;
    public DragConstraintLayout dragLayout;
    /**
     * Hidden by initBanner until bindBanner receives a non-empty list.
     */
    public BannerViewPager<GiftNewUserBean> bannerPager;

    /**
     * onGiftItemClick picks one of these three dialogs from the banner item's chargeFlag.
     */
    public MorningGiftDialog morningGiftDialog;
    public NewUserGiftDialog newUserGiftDialog;
    public GiftDialog giftDialog;

    @Override
    public void initView() {
        // Combines the layout flags with hide-navigation and fullscreen so content draws under the
        // system bars. SYSTEM_UI_FLAG_IMMERSIVE keeps the bars hidden until the user swipes them
        // in.
        View decorView = getWindow().getDecorView();
        int i = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(i);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        overlayView = findViewById(R.id.fl_root);
        liveInfoView = findViewById(R.id.ll_bar);
        rankButton = findViewById(R.id.iv_rank);
        chatButton = findViewById(R.id.iv_chat_toggle);
        interactButton = findViewById(R.id.ll_with_you);
        welfareButton = findViewById(R.id.iv_welfare);
        giftButton = findViewById(R.id.iv_gift);

        surfaceView = findViewById(R.id.surfaceView);
        // Raises the video surface's Z order so it is composited above the window's ordinary view
        // content.
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
        loadingView = findViewById(R.id.fl_loading);
        dragLayout = findViewById(R.id.dragLayout);
        // When a drag stops, dragLayout reports which side it ended on, and updateDragGravity
        // snaps it to the start or end edge.
        dragLayout.setChangeStopListener(this::updateDragGravity);

        danmuToggle = findViewById(R.id.iv_danmu_toggle);
        // The toggle starts unselected while showing the on icon. onDanmuToggleClick sets the icon
        // from the selection on every tap after this.
        danmuToggle.setSelected(false);
        danmuToggle.setImageResource(R.drawable.ic_danmu_on);
        View inputButton = findViewById(R.id.iv_input);
        menuButton = findViewById(R.id.iv_menu);
        switchButton = findViewById(R.id.iv_switch);

        danmuView = findViewById(R.id.dv_content);
        danmuView.setSpeed(5);
        danmuView.setGravity(7);
        danmuView.setAdapter(new DanmuAdapter(this));

        svgaGiftLayout = findViewById(R.id.svga_container);
        // The SVGA image view is handed to the layout so that gifts queued through enqueueGift
        // play inside it.
        svgaGiftLayout.setSvagImage((SVGAImageView) findViewById(R.id.sivSvga));

        giftLayout = findViewById(R.id.gift_width_flag);
        countdownButton = findViewById(R.id.iv_live_countdown);
        timerView = findViewById(R.id.timer);
        depositButton = findViewById(R.id.iv_deposit);

        inputPanel = findViewById(R.id.ll_input);
        inputEdit = findViewById(R.id.et_input);
        sendButton = findViewById(R.id.iv_send);
        voiceButton = findViewById(R.id.iv_voice);

        // Must come before anything that calls bindBanner, because bannerPager is assigned there.
        initBanner();
        // Runs only after all views are found, because applyState(0) touches nearly every one of
        // them. It starts the screen hidden with the player stopped; player is still null here, so
        // nothing is actually stopped.
        setLiveState(0);

        danmuToggle.setOnClickListener(this::onDanmuToggleClick);
        inputButton.setOnClickListener(this::onInputClick);
        welfareButton.setOnClickListener(this::onWelfareClick);
        interactButton.setOnClickListener(this::onDanmuAreaClick);
        switchButton.setOnClickListener(this::onSwitchClick);
        chatButton.setOnClickListener(this::onChatToggleClick);
        rankButton.setOnClickListener(this::onRankClick);
        menuButton.setOnClickListener(this::onMenuClick);
        sendButton.setOnClickListener(this::onSendClick);
        voiceButton.setOnClickListener(this::onKeyboardDismissClick);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit, the send or voice icon is swapped to match whether the text is
                // empty.
                refreshInputState(LiveBaseActivity.this);
            }
        });
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action sends the text and hides the keyboard, and returns
                // true to consume the event. Any other action returns false and gets the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendInput(LiveBaseActivity.this, true);
                    return true;
                }
                return false;
            }
        });

        giftButton.setOnClickListener(this::onGiftClick);

        danmuView.setOnItemClickListener(this::onChatItemClick);
        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing without a bound message or a live connection. On success the
                // QR code for the message's welfareId opens and the layout is hidden at once.
                LiveMsgBean msgBean = giftLayout.msgBean;
                if (msgBean == null) {
                    return;
                }
                if (!checkConnection()) {
                    return;
                }
                getStatusDialog().showQrCode(msgBean.welfareId);
                if (giftLayout.getVisibility() == View.VISIBLE) {
                    giftLayout.clearAnimation();
                    giftLayout.setVisibility(View.GONE);
                }
            }
        });
        timerView.setFormats("00:00", "%1s:%2s");
        // hideCountdownButton makes the countdown button invisible when the timer reports that it
        // has stopped.
        timerView.setStopTimerListener(this::hideCountdownButton);

        View shareButton = findViewById(R.id.iv_share);
        shareButton.setOnClickListener(this::onShareClick);
        depositButton.setOnClickListener(this::onDepositClick);
        countdownButton.setOnClickListener(this::onCountdownClick);
    }

    /**
     * Empty here; a hook for subclasses.
     */
    public void onRoomReady() {

    }

    /**
     * Checks the network first, then the socket, and shows a toast for the first check that fails.
     * It returns true only when both pass, and every socket send or server-backed dialog in this
     * class is gated on it.
     */
    public boolean checkConnection() {
        if (!AndroidUtils.isNetworkAvailable()) {
            showToastMessage(getString(R.string.network_unavailable));
            return false;
        }
        if (!LiveWebSocketManager.getInstance().isConnected()) {
            showToastMessage(getString(R.string.live_not_connected));
            return false;
        }
        return true;
    }

    /**
     * Debounced and gated on the connection. It opens the moderation dialog for the tapped
     * message's user, and the chosen action comes back through onModerateAction.
     */
    public final void onChatItemClick(LiveChatBean bean) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!checkConnection()) {
            return;
        }
        UserModerateDialog moderateDialog = new UserModerateDialog(LiveBaseActivity.this, LiveBaseActivity::onModerateAction);
        moderateDialog.showBanDialog(bean.userId, bean.liveStatus);
    }

    /**
     * top is parsed with a default of -1, so null or non-numeric text sends nothing. The value is
     * inverted: "0" sends the request with 1 and "1" sends it with 0, while any other number is
     * ignored.
     */
    public static void onModerateAction(String top, String userId) {
        int topValue = DecimalUtils.parseIntOrDefault(top, -1);
        if (topValue == 0) {
            LiveWebSocketManager.getInstance().send(GameRequestBuilder.buildMushinRequest(userId, 1));
        } else if (topValue == 1) {
            LiveWebSocketManager.getInstance().send(GameRequestBuilder.buildMushinRequest(userId, 0));
        }
    }

    /**
     * Called when the gift-exchange dialog is dismissed. resetPanelState is empty in this class.
     */
    public final void onGiftExDismiss() {
        resetPanelState(0);
    }

    /**
     * Dismissing the deposit dialog runs the onLiveClosed hook.
     */
    public final void onLiveDepositDismiss(DialogInterface dialog) {
        onLiveClosed();
    }

//事件监听

    private void onShareClick(View v) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // A new share dialog is built on every tap, and no reference to it is kept.
        LiveShareDialog shareDialog = new LiveShareDialog(LiveBaseActivity.this, false);
        shareDialog.requestLiveShareUrl();
    }

    private void onDepositClick(View v) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // With no live info, or no deposit data in it, the tap is ignored.
        if (liveInfo == null || liveInfo.mGameDepositBean == null) {
            return;
        }
        getLiveDepositDialog().bindDeposit(liveInfo.mGameDepositBean);
    }

    private void onCountdownClick(View v) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (liveInfo != null) {
            // The dialog opens only when mLiveGiftStatus is 1. bindLiveInfo also shows the button
            // for other non-zero values, but then a tap does nothing.
            if (liveInfo.mLiveGiftStatus == 1) {
                getCountdownDialog().showCountdown(liveInfo.mLiveNowTime, liveInfo.mSystemTime, liveInfo.mLiveGiftTime);
            }
        }
    }

    private void onInputClick(View v) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // Input is allowed when chat is enabled or the user's level is 4 or more. For example,
        // level 3 with chat disabled opens the action dialog with type 0 instead.
        if (App.getAppConfig().chatEnabled || App.getAppConfig().getLevel() >= 4) {
            // Icons are refreshed before the panel appears, so the send or voice icon matches any
            // text left from an earlier attempt.
            refreshInputState(LiveBaseActivity.this);
            inputPanel.setVisibility(View.VISIBLE);
            AndroidUtils.showSoftKeyboard(inputEdit, false);
        } else {
            getActionDialog().showDialog(0);
        }
    }

    /**
     * Empty here; a hook for subclasses.
     */
    public void onPanelChanged(boolean show) {

    }

    private void onWelfareClick(View v) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (!checkConnection()) {
            return;
        }
        // Reloads the deposit dialog's data; its getter creates the dialog on first use.
        getDepositDialog().reloadDeposit();
    }

    private void onDanmuAreaClick(View v) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // The first tap selects the toggle and sets showDanmu, and later taps leave both alone.
        // The icon and danmuView visibility are not changed here, but onDanmuEnabled runs on every
        // tap.
        if (!showDanmu) {
            showDanmu = true;
            danmuToggle.setSelected(true);
        }
        onDanmuEnabled();
    }

    /**
     * Empty here; a hook for subclasses.
     */
    public void onDanmuEnabled() {

    }

    private void onSwitchClick(View v) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // Both this and the chat toggle go to state 1. The stream flag that setLiveState passes
        // has no effect there, because only state 3 reaches startVideo.
        setLiveState(1);
    }

    private void onChatToggleClick(View v) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        setLiveState(1);
    }

    private void onRankClick(View v) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // State 3 with requestStream false shows the drag layout and surface but skips resetting
        // or starting the player. startVideo still resets the danmu lanes.
        applyState(3, false);
    }

    private void onMenuClick(View v) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // State 2 shows the live info bar, the rank button and the chat button.
        setLiveState(2);
    }

    private void onSendClick(View v) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        sendMessage(false);
    }

    private void onKeyboardDismissClick(View v) {
        // Leaves the input panel without sending. Any typed text stays in the edit box.
        AndroidUtils.hideKeyboard(LiveBaseActivity.this);
        inputPanel.setVisibility(View.GONE);
    }

    private void onDanmuToggleClick(View v) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // The selection is flipped, and then the icon and visibility are derived from it.
        // INVISIBLE keeps the danmu area's layout space, and messages already shown are not
        // cleared.
        if (danmuToggle.isSelected()) {
            danmuToggle.setSelected(false);
        } else {
            danmuToggle.setSelected(true);
        }
        if (danmuToggle.isSelected()) {
            danmuToggle.setImageResource(R.drawable.ic_danmu_on);
            danmuView.setVisibility(View.VISIBLE);
        } else {
            danmuToggle.setImageResource(R.drawable.ic_danmu_off);
            danmuView.setVisibility(View.INVISIBLE);
        }
    }

    private void onGiftClick(View v) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // Built lazily; its dismissal calls onGiftExDismiss.
        getGiftExDialog().refreshGiftList();
    }

    /**
     * Empty here; a hook for subclasses. The dialog dismiss handlers call it with 0.
     */
    public synchronized void resetPanelState(int state) {
    }

    public void applyState(int state, boolean requestStream) {
        // State 0 hides every control, stops the gift, timer and SVGA countdowns, clears the danmu
        // and stops the player.
        if (state == 0) {

            liveInfoView.setVisibility(View.GONE);
            rankButton.setVisibility(View.GONE);
            chatButton.setVisibility(View.GONE);
            interactButton.setVisibility(View.GONE);
            welfareButton.setVisibility(View.GONE);
            dragLayout.setVisibility(View.GONE);
            surfaceView.setVisibility(View.GONE);
            giftLayout.setVisibility(View.GONE);
            giftLayout.stopCountdown();
            inputPanel.setVisibility(View.GONE);
            countdownButton.setVisibility(View.GONE);
            timerView.stopTimer();
            depositButton.setVisibility(View.GONE);

            danmuView.setVisibility(View.GONE);
            danmuView.clear();
            svgaGiftLayout.setVisibility(View.GONE);
            svgaGiftLayout.stopTimer();
            stopPlayer();

        } else if (state == 1) {

            liveInfoView.setVisibility(View.GONE);
            rankButton.setVisibility(View.GONE);
            chatButton.setVisibility(View.GONE);
            interactButton.setVisibility(View.VISIBLE);
            // The welfare button appears only when the signed-in user id is non-empty and equals
            // the room user id that the socket manager reports. If both ids were empty,
            // TextUtils.equals alone would match, so the isEmpty check is what hides the button
            // for a signed-out user.
            if (!TextUtils.isEmpty(App.getAppConfig().userId)
                    && TextUtils.equals(App.getAppConfig().userId, LiveWebSocketManager.getInstance().getRoomUserId())) {
                welfareButton.setVisibility(View.VISIBLE);
            } else {
                welfareButton.setVisibility(View.GONE);
            }
            dragLayout.setVisibility(View.GONE);
            surfaceView.setVisibility(View.GONE);
            giftLayout.setVisibility(View.GONE);
            giftLayout.stopCountdown();
            inputPanel.setVisibility(View.GONE);
            countdownButton.setVisibility(View.GONE);
            timerView.stopTimer();
            depositButton.setVisibility(View.GONE);

            // With the toggle selected the danmu stays visible and keeps its messages. Otherwise
            // it is GONE and cleared, and the SVGA queue is stopped.
            if (danmuToggle.isSelected()) {
                danmuView.setVisibility(View.VISIBLE);
            } else {
                danmuView.setVisibility(View.GONE);
                danmuView.clear();
                svgaGiftLayout.setVisibility(View.GONE);
                svgaGiftLayout.stopTimer();
            }
            stopPlayer();

        } else if (state == 2) {

            // State 2 neither stops nor starts the player, so whatever it was doing continues. An
            // unselected toggle makes the danmu INVISIBLE without clearing it.
            liveInfoView.setVisibility(View.VISIBLE);
            rankButton.setVisibility(View.VISIBLE);
            chatButton.setVisibility(View.VISIBLE);
            interactButton.setVisibility(View.GONE);
            welfareButton.setVisibility(View.GONE);
            dragLayout.setVisibility(View.GONE);
            surfaceView.setVisibility(View.GONE);
            giftLayout.setVisibility(View.GONE);
            giftLayout.stopCountdown();
            inputPanel.setVisibility(View.GONE);
            countdownButton.setVisibility(View.GONE);
            timerView.stopTimer();
            depositButton.setVisibility(View.GONE);

            if (danmuToggle.isSelected()) {
                danmuView.setVisibility(View.VISIBLE);
            } else {
                danmuView.setVisibility(View.INVISIBLE);
                svgaGiftLayout.setVisibility(View.GONE);
                svgaGiftLayout.stopTimer();
            }

        } else if (state == 3) {

            liveInfoView.setVisibility(View.GONE);
            rankButton.setVisibility(View.GONE);
            chatButton.setVisibility(View.GONE);
            interactButton.setVisibility(View.GONE);
            welfareButton.setVisibility(View.GONE);
            // State 3 is the only branch that shows the drag layout and video surface, and the
            // only one that calls startVideo. It does not stop the gift layout's countdown, and
            // any state value outside 0 to 3 changes nothing.
            dragLayout.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.VISIBLE);
            giftLayout.setVisibility(View.GONE);
            inputPanel.setVisibility(View.GONE);
            countdownButton.setVisibility(View.GONE);
            timerView.stopTimer();
            depositButton.setVisibility(View.GONE);

            if (danmuToggle.isSelected()) {
                danmuView.setVisibility(View.VISIBLE);
            } else {
                danmuView.setVisibility(View.INVISIBLE);
                svgaGiftLayout.setVisibility(View.GONE);
                svgaGiftLayout.stopTimer();
            }
            startVideo(requestStream);
        }
    }

    public final void updateDragGravity(boolean left) {
        // The cast assumes dragLayout's parent is a FrameLayout. Only the horizontal gravity is
        // set, so any vertical gravity in the old params is replaced.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dragLayout.getLayoutParams();
        params.gravity = left ? Gravity.START : Gravity.END;
        dragLayout.setLayoutParams(params);
    }

    private void startVideo(boolean requestStream) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // Playback needs a non-empty url, requestStream true, and either the info bar or the drag
        // layout visible. For example, setLiveState(3) passes all three checks, so the loading
        // view shows, the player is reset or created, and startPlayback runs 100 ms later on the
        // UI thread.
        boolean dragVisible = dragLayout != null && dragLayout.getVisibility() == View.VISIBLE;
        if (((liveInfoView != null && liveInfoView.getVisibility() == View.VISIBLE) || dragVisible) && requestStream) {
            loadingView.setVisibility(View.VISIBLE);
            if (player != null) {
                // An existing player is reset and then reattached to the surface holder, because
                // stopPlayer detached the display earlier.
                player.reset();
                player.setDisplay(surfaceView.getHolder());
            } else {
                initPlayer();
            }
            surfaceView.postDelayed(this::startPlayback, 100);
        }
        if (dragVisible) {
            // The danmu lanes are reset whenever the floating video is visible, even when no
            // stream was requested.
            danmuView.resetLanes();
        }
    }

    /**
     * Sets the source and prepares it asynchronously. Any exception is swallowed, so the loading
     * view stays up because onPrepared never runs.
     */
    public final void startPlayback() {
        try {
            player.setDataSource(videoUrl);
            player.prepareAsync(); // 异步的准备方式
        } catch (Exception ignore) {
        }
    }

    public void bindBanner(List<GiftNewUserBean> giftBeanList) {
        // The banner is hidden and its loop stopped both for a null or empty list and when
        // isNotReviewUser returns false. Only otherwise is it filled, refreshed and set looping.
        if (giftBeanList == null || giftBeanList.size() == 0) {
            bannerPager.setVisibility(View.GONE);
            bannerPager.stopLoop();
            return;
        }
        if (!App.getAppConfig().isNotReviewUser()) {
            bannerPager.setVisibility(View.GONE);
            bannerPager.stopLoop();
            return;
        }
        bannerPager.setVisibility(View.VISIBLE);
        bannerPager.create(giftBeanList);
        bannerPager.refresh();
        bannerPager.startLoop();
    }

    /**
     * The bean is stored even when it is null. Only a bean with liveStatus 1 can show the deposit
     * and countdown buttons; any other status hides both and stops the timer.
     */
    public void bindLiveInfo(LiveInfoBean bean) {
        liveInfo = bean;
        if (bean != null && bean.liveStatus == 1) {
            if (bean.mGameDepositBean == null) {
                depositButton.setVisibility(View.INVISIBLE);
            } else {
                depositButton.setVisibility(View.VISIBLE);
            }
            // A gift status of 0 hides the countdown. Any other value shows the button and starts
            // the timer from the now, system and gift times.
            if (liveInfo.mLiveGiftStatus == 0) {
                countdownButton.setVisibility(View.INVISIBLE);
                timerView.stopTimer();
            } else {
                countdownButton.setVisibility(View.VISIBLE);
                timerView.setTimes(liveInfo.mLiveNowTime, liveInfo.mSystemTime, liveInfo.mLiveGiftTime);
                timerView.startTimer();
            }
        } else {
            depositButton.setVisibility(View.INVISIBLE);
            countdownButton.setVisibility(View.INVISIBLE);
            timerView.stopTimer();
        }
    }

    /**
     * The banner starts hidden, and page taps are routed to onGiftItemClick. The indicator and
     * scroll values are passed through as given.
     */
    private void initBanner() {
        bannerPager = findViewById(R.id.banner_view);
        bannerPager.setAdapter(new BannerGameGiftKAdapter());
        bannerPager.setIndicatorVisibility(8);
        bannerPager.setIndicatorStyle(4);
        bannerPager.setScrollDuration(800);
        bannerPager.setAutoPlay(true);
        bannerPager.setVisibility(View.GONE);

        bannerPager.setOnPageClickListener((view, position) -> {
            LiveBaseActivity.this.onGiftItemClick(view, position);
        });
    }

    public final void onGiftItemClick(View view, int position) {
        // The bounds check comes before the list access, so a stale position is ignored. For
        // example, position 3 with 3 items returns early.
        int dataSize = bannerPager.getData().size();
        if (dataSize <= position) {
            return;
        }
        GiftNewUserBean bean = bannerPager.getData().get(position);
        if (AndroidUtils.isFastClick()) {
            return;
        }
        if (bean == null) {
            return;
        }
        // chargeFlag 0, 1 and 2 each open a different gift dialog, and any other value does
        // nothing.
        if (bean.chargeFlag == 0) {
            getMorningGiftDialog().bindGift(bean);
        } else if (bean.chargeFlag == 1) {
            getNewUserGiftDialog().bindGift(bean);
        } else if (bean.chargeFlag == 2) {
            getGiftDialog().showGift(bean);
        }
    }

    /**
     * Always requests the stream. Only state 3 acts on that request.
     */
    public void setLiveState(int state) {
        applyState(state, true);
    }

    public void handleMessage(MessageLiveBean event) {
        // Dispatches on event.what, and each branch casts obj to the payload type for that code. A
        // payload of the wrong type throws ClassCastException. Here the gift button is updated,
        // and the message is bound only if it has a welfareId and checkFlag is false.
        if (event.what == 10001) {
            LiveMsgBean msgBean = (LiveMsgBean) event.obj;
            updateGiftStatus(msgBean.giftStatus);
            if (!TextUtils.isEmpty(msgBean.welfareId)
                    && !msgBean.checkFlag) {
                giftLayout.bindMsg(msgBean);
            }
        } else if (event.what == 10002) {
            LiveMsgBean msgBean = (LiveMsgBean) event.obj;
            // ret 2 shows the server's message as a toast. Otherwise the user-room entry is added
            // as danmu, if there is one.
            if (msgBean.ret == 2) {
                showToastMessage(msgBean.msg);
            } else {
                if (msgBean.userRoom != null) {
                    danmuView.addDanmu(msgBean.userRoom);
                }
            }
        } else if (event.what == 10003) {
            LiveMsgBean msgBean = (LiveMsgBean) event.obj;
            if (msgBean.ret == 2) {
                showToastMessage(msgBean.msg);
            } else {
                giftLayout.bindMsg(msgBean);
            }
        } else if (event.what == 10004) {
            LiveReceiveBean msgBean = (LiveReceiveBean) event.obj;
            // The score is parsed with a default of 0, so null or non-numeric text counts as zero.
            // For example, "abc" shows an error while "5" shows success with "5".
            if (msgBean.ret == 2 || DecimalUtils.parseIntOrDefault(msgBean.score, 0) == 0) {
                getStatusDialog().showError(msgBean.msg);
            } else {
                getStatusDialog().showSuccess(msgBean.score);
            }
        } else if (event.what == 10005) {
            LiveMsgBean msgBean = (LiveMsgBean) event.obj;
            if (msgBean.ret == 2) {
                if (!TextUtils.isEmpty(msgBean.msg)) {
                    showToastMessage(msgBean.msg);
                }
            }
        } else if (event.what == 10006) {
            LiveMsgGiftBean msgBean = (LiveMsgGiftBean) event.obj;
            if (msgBean.ret == 2) {
                if (!TextUtils.isEmpty(msgBean.msg)) {
                    showToastMessage(msgBean.msg);
                }
            } else {
                // Animated gifts are queued only while the danmu toggle is selected. A gift that
                // arrives with the toggle off is dropped.
                if (danmuToggle.isSelected()) {
                    svgaGiftLayout.enqueueGift(msgBean);
                }
            }
        } else if (event.what == 10007) {
            // obj must be an Integer here. A stop type of 2 returns the screen to state 0 and
            // shows a toast; other values do nothing.
            int stopType = (Integer) event.obj;
            if (stopType == 2) {
                setLiveState(0);
                showToastMessage("本场直播已结束");
            }
        } else if (event.what == 10008) {
            LiveMsgGiftBean msgBean = (LiveMsgGiftBean) event.obj;
            if (msgBean.ret == 1) {
                if (danmuToggle.isSelected()) {
                    svgaGiftLayout.enqueueGift(msgBean);
                }
            }
        } else if (event.what == 10009) {
            // Runs the onLiveClosed hook.
            onLiveClosed();
        }
    }

    public void stopPlayer() {
        // The player is stopped and detached but not released, so startVideo can reuse it through
        // reset.
        if (!TextUtils.isEmpty(videoUrl)) {
            if (player != null) {
                player.stop();
                player.setDisplay(null);
            }
        }
    }

    public void onLiveClosed() {

    }

    @Override
    public void onDestroy() {
        // Each release below is null-checked because the view or dialog may never have been
        // created. They all share one try, so an exception skips every release after it and is
        // only printed.
        super.onDestroy();
        try {
            if (giftLayout != null) {
                giftLayout.stopCountdown();
            }
            if (danmuView != null) {
                danmuView.clear();
            }
            if (svgaGiftLayout != null) {
                svgaGiftLayout.release();
            }
            if (player != null) {
                player.release();
                // Clearing the field makes the surface callbacks, which read it through getPlayer,
                // skip the released player.
                player = null;
            }
            if (depositDialog != null) {
                depositDialog.onDestroy();
            }
            if (statusDialog != null) {
                statusDialog.onDestroy();
            }
            if (actionDialog != null) {
                actionDialog.onDestroy();
            }
            if (giftExDialog != null) {
                giftExDialog.onDestroy();
            }
            if (timerView != null) {
                timerView.release();
            }
            releaseDialogs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stops playback, pauses the socket and dismisses the gift dialogs. refreshSession
            // resumes the socket, but only when the interact button or drag layout is visible,
            // which under applyState means states 1 or 3.
            stopPlayer();
            LiveWebSocketManager.getInstance().pause();
            dismissDialogs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The surface callbacks use this to read the current field value, which can be null before
     * initPlayer or after onDestroy.
     */
    public static IjkMediaPlayer getPlayer(LiveBaseActivity activity) {
        return activity.player;
    }

    /**
     * Static bridge used by the keyboard's send action.
     */
    public static void sendInput(LiveBaseActivity activity, boolean hideKeyboard) {
        activity.sendMessage(hideKeyboard);
    }

    private void sendMessage(boolean hideKeyboard) {
        // Empty text only shows a toast and hides the panel. Non-empty text is sent only if
        // checkConnection passes, and the box is cleared only after a send, so the text stays when
        // the check fails. The panel is hidden in every case, while the keyboard is hidden only
        // when hideKeyboard is true.
        String inputText = inputEdit.getTextString();
        if (TextUtils.isEmpty(inputText)) {
            showToastMessage(getString(R.string.chat_input_empty));
            if (hideKeyboard) {
                AndroidUtils.hideKeyboard(LiveBaseActivity.this);
            }
            inputPanel.setVisibility(View.GONE);
            return;
        }
        if (checkConnection()) {
            LiveWebSocketManager.getInstance().send(GameRequestBuilder.buildChatRoomRequest(inputText));
            inputEdit.setText("");
        }
        if (hideKeyboard) {
            AndroidUtils.hideKeyboard(LiveBaseActivity.this);
        }
        inputPanel.setVisibility(View.GONE);
    }

    /**
     * Static bridge used by the text watcher and by onInputClick.
     */
    public static void refreshInputState(LiveBaseActivity activity) {
        activity.updateInputIcons();
    }

    private synchronized void initPlayer() {
        // The callback is added each time a player is created. It attaches the player to the
        // holder when the surface is created and detaches it when the surface is destroyed,
        // because the player cannot draw on a surface that no longer exists.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                if (getPlayer(LiveBaseActivity.this) != null) {
                    getPlayer(LiveBaseActivity.this).setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                if (getPlayer(LiveBaseActivity.this) != null) {
                    getPlayer(LiveBaseActivity.this).setDisplay(null);
                }
            }
        });
        player = new IjkMediaPlayer();
        // Enables MediaCodec hardware decoding with automatic rotation and handling of resolution
        // changes. The format and codec options are set with the values as given.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush-timeout", 8000000);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        player.setOnPreparedListener(this::onPrepared);
        player.setOnErrorListener(this::onPlayerError);
    }

    /**
     * Hides the loading view that startVideo showed.
     */
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        loadingView.setVisibility(View.GONE);
    }

    public final boolean onPlayerError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // On error the player is stopped and detached but kept, so the next stream request can
        // reset and reuse it.
        if (player != null) {
            player.stop();
            player.setDisplay(null);
        }
        return false;
    }

    public void onLiveStart() {

    }

    public final void hideCountdownButton() {
        // INVISIBLE keeps the button's layout space, unlike GONE.
        countdownButton.setVisibility(View.INVISIBLE);
    }

    private void updateInputIcons() {
        String inputText = inputEdit.getTextString();
        // Only one of the voice and send icons is visible at a time. The pair is swapped only when
        // the icon that should appear is currently GONE, which avoids redundant visibility changes
        // on every keystroke.
        if (TextUtils.isEmpty(inputText)) {
            if (voiceButton.getVisibility() == View.GONE) {
                voiceButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
            }
        } else {
            if (sendButton.getVisibility() == View.GONE) {
                voiceButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateGiftStatus(int giftStatus) {
        // A status of 1 shows the gift button, and any other value hides it.
        giftButton.setVisibility(giftStatus == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Built once and reused. Its dismiss callback runs onActionDismiss.
     */
    public synchronized ActionDialog getActionDialog() {
        if (actionDialog == null) {
            actionDialog = new ActionDialog(LiveBaseActivity.this, LiveBaseActivity.this::onActionDismiss);
        }
        return actionDialog;
    }

    public final void onActionDismiss(Dialog dialog) {
        // The debounce runs before dismiss, so a second dismiss within the fast-click window
        // leaves the dialog open.
        if (AndroidUtils.isFastClick()) {
            return;
        }
        resetPanelState(0);
        dialog.dismiss();
    }

    public synchronized LiveCountdownDialog getCountdownDialog() {
        if (countdownDialog == null) {
            // liveId is captured here at first creation and never updated afterwards.
            countdownDialog = new LiveCountdownDialog(LiveBaseActivity.this, false, liveId);
        }
        return countdownDialog;
    }

    public synchronized LiveDepositDialog getLiveDepositDialog() {
        if (liveDepositDialog == null) {
            liveDepositDialog = new LiveDepositDialog(LiveBaseActivity.this, false, liveId);
            // The dismiss listener is attached once, when the dialog is first built.
            liveDepositDialog.setOnDismissListener(this::onLiveDepositDismiss);
        }
        return liveDepositDialog;
    }

    public synchronized StatusDialog getStatusDialog() {
        if (statusDialog == null) {
            statusDialog = new StatusDialog(LiveBaseActivity.this);
        }
        return statusDialog;
    }

    public DepositDialog getDepositDialog() {
        if (depositDialog == null) {
            depositDialog = new DepositDialog(this, false);
        }
        return depositDialog;
    }

    public synchronized void refreshSession() {
        // Resumes the socket only when the interact button or the drag layout is visible. States 0
        // and 2 leave it paused after onPause.
        if (interactButton.getVisibility() == View.VISIBLE
                || dragLayout.getVisibility() == View.VISIBLE) {
            LiveWebSocketManager.getInstance().resume();
        }
    }

    public MorningGiftDialog getMorningGiftDialog() {
        if (morningGiftDialog == null) {
            morningGiftDialog = new MorningGiftDialog(LiveBaseActivity.this, false);
        }
        return morningGiftDialog;
    }

    public NewUserGiftDialog getNewUserGiftDialog() {
        if (newUserGiftDialog == null) {
            newUserGiftDialog = new NewUserGiftDialog(LiveBaseActivity.this, false);
        }
        return newUserGiftDialog;
    }

    public final void onGiftDialogDismiss(DialogInterface dialogInterface) {
        // The panel is reset only when the dialog reports it is stage-ready. dismissDialogs sets
        // the stage to 0 just before dismissing it.
        if (giftDialog.isStageReady()) {
            resetPanelState(0);
        }
    }

    public GiftDialog getGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new GiftDialog(this, false);
            // The dismiss listener is registered once, when the dialog is created.
            giftDialog.setOnDismissListener(this::onGiftDialogDismiss);
        }
        return giftDialog;
    }

    private synchronized LiveGiftExDialog getGiftExDialog() {
        if (giftExDialog == null) {
            giftExDialog = new LiveGiftExDialog(LiveBaseActivity.this, false, this::onGiftExDismiss);
        }
        return giftExDialog;
    }

    /**
     * The deposit and countdown dialogs are dismissed first if they are showing, and then
     * destroyed; the three gift dialogs are only destroyed.
     */
    private void releaseDialogs() {
        if (morningGiftDialog != null) {
            morningGiftDialog.onDestroy();
        }
        if (newUserGiftDialog != null) {
            newUserGiftDialog.onDestroy();
        }
        if (giftDialog != null) {
            giftDialog.onDestroy();
        }
        if (liveDepositDialog != null) {
            if (liveDepositDialog.isShowing()) {
                liveDepositDialog.dismiss();
            }
            liveDepositDialog.onDestroy();
        }
        if (countdownDialog != null) {
            if (countdownDialog.isShowing()) {
                countdownDialog.dismiss();
            }
            countdownDialog.onDestroy();
        }
    }

    private void dismissDialogs() {
        if (morningGiftDialog != null && morningGiftDialog.isShowing()) {
            morningGiftDialog.dismiss();
        }
        if (newUserGiftDialog != null && newUserGiftDialog.isShowing()) {
            newUserGiftDialog.dismiss();
        }
        if (giftDialog != null && giftDialog.isShowing()) {
            // The stage is reset to 0 before dismiss, so the dismiss listener reads that stage
            // when it decides whether to reset the panel.
            giftDialog.setStage(0);
            giftDialog.dismiss();
        }
    }
}
