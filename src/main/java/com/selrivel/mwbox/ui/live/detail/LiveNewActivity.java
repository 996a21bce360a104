/*
 * Shows one live room. An IjkMediaPlayer draws the stream onto a SurfaceView, and room events
 * posted through EventBus on the main thread update the viewer count, the top three avatars, the
 * chat list, the gift animations and the reward dialogs. initView reads the LiveInfoBean passed in
 * the intent, registers the room with LiveWebSocketManager and builds the first screen state.
 * initData creates the presenter, and each presenter result replaces liveInfo and redraws the
 * deposit and gift entries. onResume reconnects the socket and starts playback, onPause stops
 * both, and onDestroy releases the player, the dialogs and the animated layouts.
 */
package com.selrivel.mwbox.ui.live.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.liverank.LiveRankDialog;
import app.dialog2.ActionDialog;
import app.live.dialog.DepositDialog;
import app.request.GameRequestBuilder;
import app.request.LiveWebSocketManager;
import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.DateUtils;
import app.util.DecimalUtils;
import app.util.ImageLoader;

import dialog.live.LiveDepositDialog;
import app.status.StatusDialog;
import app.community.UserModerateDialog;
import app.live.dialog.DepositDialog;
import countdown.LiveCountdownDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.LiveChatBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.LiveMsgBean;
import com.selrivel.mwbox.bean.game.LiveMsgGiftBean;
import com.selrivel.mwbox.bean.game.LiveReceiveBean;
import com.selrivel.mwbox.bean.game.LiveUserBean;
import com.selrivel.mwbox.bean.game.MessageLiveBean;
import com.selrivel.mwbox.dialog.live.giftex.LiveGiftExDialog;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.LiveDateRefreshView;
import com.selrivel.mwbox.widget.LiveGiftLayout;
import com.selrivel.mwbox.widget.LiveGiftSvgaLayout;
import com.selrivel.mwbox.widget.LivePraiseLayout;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Implements View2 so the presenter can call onLiveInfoLoaded. It is also the single click
 * listener for the screen's buttons, and onClick tells them apart by view id.
 */
public class LiveNewActivity extends BaseActivity<LiveDetailPresenter> implements LiveDetailContract.View2, View.OnClickListener {
    /**
     * Text views written through setSpannableText: the game name, the remark, the start and end
     * time range, and the viewer count.
     */
    public RefreshView groupNameView, remarkView, timeRangeView, viewerCountView;
    /**
     * Avatars for the first three entries of the room user list; an avatar is hidden when its
     * entry is absent.
     */
    public CircleImageView avatar1, avatar2, avatar3;
    /**
     * A click on followButton refreshes the rank dialog. gameDepositView and giftEntryView are
     * visible only while the room is live and liveInfo offers a deposit or a gift.
     */
    public View followButton, gameDepositView, giftEntryView;
    /**
     * offlineView and livePlayingView swap when the live state changes. closeInputButton and
     * sendButton share one slot inside inputPanel, and only one of them is visible at a time.
     */
    public View ownerManageView, giftExButton, offlineView, livePlayingView, inputPanel, closeInputButton, sendButton;
    public LiveGiftLayout giftLayout;
    public LivePraiseLayout praiseLayout;
    public LiveGiftSvgaLayout svgaGiftLayout;
    public MyEditText inputEditText;
    public LiveMsgAdapter msgAdapter;
    public AppCompatImageView msgToggleButton;
    /**
     * Starts as the bean from the intent and is replaced on every presenter result, possibly by
     * null, so every reader checks it for null first.
     */
    public LiveInfoBean liveInfo;
    /**
     * Built lazily by initPlayer on the first startPlaying and reused after reset on later
     * resumes. onDestroy releases it and sets it to null.
     */
    public IjkMediaPlayer player;
    /**
     * Copied once from the intent bean. An empty value turns both startPlaying and stopPlaying
     * into no-ops.
     */
    public String liveUrl;
    public SurfaceView videoSurface;
    /**
     * These dialogs stay null until their getter first builds them. The getters then return the
     * same instance each time, and onDestroy tears down the result, reward, rank and game deposit
     * dialogs.
     */
    public StatusDialog rewardResultDialog;
    public DepositDialog rewardDialog;
    public LiveRankDialog liveActionDialog;
    public LiveDepositDialog gameDepositDialog;
    public LiveDateRefreshView countdownView;
    public ActionDialog rechargeDialog;
    public LiveCountdownDialog giftCountdownDialog;
    public LiveGiftExDialog giftExDialog;

    /**
     * The surface callback reads the player field each time it fires instead of capturing one
     * player. A surface created later therefore attaches to whatever player the field holds, and a
     * destroyed surface detaches it.
     */
    private synchronized void initPlayer() {
        videoSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
                if (player != null) {
                    player.setDisplay(surfaceHolder);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
        // All options are set here, before any data source; startPlayback sets the source later.
        // mediacodec set to 1 turns on hardware decoding, along with its auto-rotate and
        // resolution-change handling.
        player = new IjkMediaPlayer();
        // 视频缩放模式
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "scale_mode", "fill");
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec_auto_rotate", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec_handle_resolution_change", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http_detect_range-support", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_timeout", 8000000);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0x30);
        // On any error, onPlayerError stops the player and detaches its display. Playback comes
        // back only when startPlaying resets and prepares the player again.
        player.setOnErrorListener(this::onPlayerError);
    }

    @Override
    public void initView() {
        // EventBus throws if an object that is already subscribed registers again, so
        // unregistering first makes a repeated initView harmless.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBarView(this, findViewById(R.id.w2));
        groupNameView = findViewById(R.id.Vm);
        timeRangeView = findViewById(R.id.Rm);
        viewerCountView = findViewById(R.id.ul);
        avatar1 = findViewById(R.id.W1);
        avatar2 = findViewById(R.id.X1);
        avatar3 = findViewById(R.id.Y1);
        offlineView = findViewById(R.id.hb);
        giftLayout = findViewById(R.id.La);
        ownerManageView = findViewById(R.id.Ya);
        giftExButton = findViewById(R.id.H8);
        gameDepositView = findViewById(R.id.kb);
        giftEntryView = findViewById(R.id.ib);
        countdownView = findViewById(R.id.jb);
        // When the countdown stops, hideCountdown hides the gift entry.
        countdownView.setFormats("00:00", "%1s:%2s");
        countdownView.setStopTimerListener(this::hideCountdown);
        followButton = findViewById(R.id.Zl);
        livePlayingView = findViewById(R.id.y0);
        remarkView = findViewById(R.id.Qa);
        msgToggleButton = findViewById(R.id.C8);
        // Selected means the chat list is shown. The handlers for gift events 10006 and 10008 also
        // check this state before queueing an animation.
        msgToggleButton.setSelected(true);
        inputPanel = findViewById(R.id.Ha);
        inputEditText = findViewById(R.id.Fa);
        closeInputButton = findViewById(R.id.Ga);
        sendButton = findViewById(R.id.Ia);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-checks whether the input is empty and swaps the close and send
                // buttons to match.
                onInputTextChangedStatic(LiveNewActivity.this);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.og);
        // LinearLayoutManager defaults to vertical, so messages stack from top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new LiveMsgAdapter();
        // The adapter learns its RecyclerView in onAttachedToRecyclerView, when setAdapter runs below.
        recyclerView.setAdapter(msgAdapter);
        msgAdapter.setOnItemClickListener(this::onMsgItemClick);
        videoSurface = findViewById(R.id.cb);
        svgaGiftLayout = findViewById(R.id.za);
        svgaGiftLayout.setSvagImage(findViewById(R.id.gb));
        praiseLayout = findViewById(R.id.Va);
        // sendPraise is static and uses only the socket singleton, so it needs no activity state.
        praiseLayout.setOnLivePraiseListener(LiveNewActivity::sendPraise);
        findViewById(R.id.d8).setOnClickListener(this);
        findViewById(R.id.x0).setOnClickListener(this);
        msgToggleButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        closeInputButton.setOnClickListener(this);
        ownerManageView.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        giftExButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        findViewById(R.id.x9).setOnClickListener(this);
        gameDepositView.setOnClickListener(this);
        giftEntryView.setOnClickListener(this);
        ImageLoader.loadDrawable(findViewById(R.id.e8), R.drawable.X5);
        // The launching intent must carry a LiveInfoBean under "liveBean", because the next line
        // dereferences it.
        liveInfo = (LiveInfoBean) getIntent().getSerializableExtra("liveBean");
        // Hands the room identifiers to the socket manager. getRoomId is read back below for the
        // owner check.
        LiveWebSocketManager.getInstance().setRoomInfo(liveInfo.mLiveUserFlag, liveInfo.id, liveInfo.liveUserId);
        if (TextUtils.isEmpty(liveInfo.remark)) {
            remarkView.setVisibility(View.GONE);
        } else {
            remarkView.setVisibility(View.VISIBLE);
            remarkView.setSpannableText(liveInfo.remark);
        }
        // This runs before updateLiveState, so videoSurface still has its visibility from the
        // layout. That visibility decides whether follow and gift exchange appear when giftStatus
        // is 1.
        updateGiftStatus(liveInfo.giftStatus);
        updateGiftButtons();
        // The gift layout and the chat input start hidden. The input button in onClick shows the
        // panel later.
        giftLayout.setVisibility(View.GONE);
        inputPanel.setVisibility(View.GONE);
        // Owner controls appear only when the local user id is non-empty and equals the socket
        // manager's room id. The empty check stops two empty ids from counting as a match.
        if (!TextUtils.isEmpty(App.getAppConfig().userId) && TextUtils.equals(App.getAppConfig().userId, LiveWebSocketManager.getInstance().getRoomId())) {
            ownerManageView.setVisibility(View.VISIBLE);
        } else {
            ownerManageView.setVisibility(View.GONE);
        }
        this.liveUrl = liveInfo.liveUrl;
        // Throughout this class, liveStatus 1 means live. Any other value shows the offline view.
        updateLiveState(liveInfo.liveStatus == 1);
        groupNameView.setSpannableText(liveInfo.gameName);
        // Both times arrive as yyyy-MM-dd HH:mm:ss and are cut down to HH:mm, so a time part of
        // 20:30:00 shows as 20:30. The two are then joined with a full-width tilde.
        String startTime = DateUtils.formatDate(liveInfo.liveTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        String endTime = DateUtils.formatDate(liveInfo.liveEndTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        timeRangeView.setSpannableText(String.format("%1s～%2s", startTime, endTime));
    }

    /**
     * A static bridge from the text watcher back into this activity; it only forwards to
     * updateSendButtonState.
     */
    private static void onInputTextChangedStatic(LiveNewActivity activity) {
        activity.updateSendButtonState();
    }

    /**
     * Built on first use. Its callback, onRechargeCancelled, opens the deposit page.
     */
    public synchronized ActionDialog getRechargeDialog() {
        if (rechargeDialog == null) {
            rechargeDialog = new ActionDialog(this, LiveNewActivity.this::onRechargeCancelled);
        }
        return rechargeDialog;
    }

    private synchronized LiveGiftExDialog getGiftExDialog() {
        if (giftExDialog == null) {
            // The gift exchange dialog's deposit action opens DepositActivity directly.
            giftExDialog = new LiveGiftExDialog(this, true, LiveNewActivity.this::openDepositPage);
        }
        return giftExDialog;
    }

    public synchronized LiveCountdownDialog getGiftCountdownDialog() {
        if (giftCountdownDialog == null) {
            giftCountdownDialog = new LiveCountdownDialog(this, true, "");
        }
        return giftCountdownDialog;
    }

    public synchronized LiveDepositDialog getGameDepositDialog() {
        if (gameDepositDialog == null) {
            gameDepositDialog = new LiveDepositDialog(this, true, "");
            // Closing the game deposit dialog reloads live info, so the deposit and gift entries
            // redraw from fresh data.
            gameDepositDialog.setOnDismissListener(LiveNewActivity.this::onGameDepositDismiss);
        }
        return gameDepositDialog;
    }

    public synchronized LiveRankDialog getLiveActionDialog() {
        if (liveActionDialog == null) {
            liveActionDialog = new LiveRankDialog(this);
        }
        return liveActionDialog;
    }

    public synchronized StatusDialog getRewardResultDialog() {
        if (rewardResultDialog == null) {
            rewardResultDialog = new StatusDialog(this);
        }
        return rewardResultDialog;
    }

    public DepositDialog getRewardDialog() {
        if (rewardDialog == null) {
            rewardDialog = new DepositDialog(this, true);
        }
        return rewardDialog;
    }

    /**
     * Gates every socket action. It returns false with a toast when there is no network or when
     * the heartbeat cannot be sent. Network is checked first, so when both fail only the network
     * message appears.
     */
    public boolean checkLoginState() {
        if (!AndroidUtils.isNetworkAvailable()) {
            showToastMessage(getString(R.string.M8));
            return false;
        }
        if (!LiveWebSocketManager.getInstance().sendHeartbeat()) {
            showToastMessage(getString(R.string.i3));
            return false;
        }
        return true;
    }

    /**
     * Stops the player and detaches its display whatever the error codes are. It returns false to
     * the listener.
     */
    public final boolean onPlayerError(IMediaPlayer iMediaPlayer, int i, int i1) {
        if (player != null) {
            player.stop();
            player.setDisplay(null);
        }
        return false;
    }

    /**
     * Ignores rapid repeat taps; otherwise it opens the deposit page and dismisses the dialog it
     * was given.
     */
    public final void onRechargeCancelled(Dialog dialog) {
        if (!AndroidUtils.isFastClick()) {
            startActivity(new Intent(this, DepositActivity.class));
            dialog.dismiss();
        }
    }

    public final void openDepositPage() {
        startActivity(new Intent(this, DepositActivity.class));
    }

    /**
     * The dialog argument is unused; only the fact that the dialog was dismissed matters.
     */
    public final void onGameDepositDismiss(DialogInterface dialogInterface) {
        presenter.loadLiveInfo();
    }

    /**
     * The praise type is sent as its decimal string, so 3 becomes "3".
     */
    public static void sendPraise(int praiseType) {
        LiveWebSocketManager.getInstance().sendMessage(GameRequestBuilder.buildPraiseRequest(String.valueOf(praiseType)));
    }

    /**
     * status is parsed with -1 as the fallback. A value of 0 sends flag 1 and a value of 1 sends
     * flag 0, so the request carries the opposite of the current value. Any other value sends
     * nothing, including text that does not parse. For example, "1" sends
     * buildMushinRequest(userId, 0).
     */
    public static void sendFollowAction(String status, String userId) {
        int flag = DecimalUtils.parseIntOrDefault(status, -1);
        if (flag == 0) {
            LiveWebSocketManager.getInstance().sendMessage(GameRequestBuilder.buildMushinRequest(userId, 1));
        } else if (flag == 1) {
            LiveWebSocketManager.getInstance().sendMessage(GameRequestBuilder.buildMushinRequest(userId, 0));
        }
    }

    /**
     * Empty text shows close and hides send; any text does the reverse. Each branch writes only
     * when its target button is hidden, so typing more characters causes no extra visibility
     * changes.
     */
    private void updateSendButtonState() {
        if (TextUtils.isEmpty(inputEditText.getTextString())) {
            if (closeInputButton.getVisibility() == View.GONE) {
                closeInputButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
            }
        } else {
            if (sendButton.getVisibility() == View.GONE) {
                closeInputButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens moderation for a chat author only when the tap is not a fast repeat, the item has a
     * user id and the local user has recharged. checkLoginState is evaluated last, so its toasts
     * appear only for taps that passed every other test.
     */
    public void onMsgItemClick(BaseQuickAdapter adapter, View view, int position) {
        LiveChatBean item = msgAdapter.getItem(position);
        if (!AndroidUtils.isFastClick() && item != null && !TextUtils.isEmpty(item.userId) && App.getAppConfig().hasRecharged) {
            if (checkLoginState()) {
                // sendFollowAction is passed in as the dialog's callback. The dialog also receives
                // the item's user id and liveStatus.
                new UserModerateDialog(this, LiveNewActivity::sendFollowAction).showBanDialog(item.userId, item.liveStatus);
            }
        }
    }

    /**
     * The result may be null for an offline room. null is stored as it is, and updateGiftButtons
     * then hides both entries.
     */
    @Override
    public void onLiveInfoLoaded(LiveInfoBean liveInfoBean) {
        this.liveInfo = liveInfoBean;
        updateGiftButtons();
    }

    /**
     * Unless liveInfo exists and is live, both entries are hidden and the countdown stops.
     * Otherwise the deposit entry follows mGameDepositBean, and the gift entry follows
     * mLiveGiftStatus: 0 hides it and any other value shows it and starts the countdown.
     */
    public void updateGiftButtons() {
        if (liveInfo == null || liveInfo.liveStatus != 1) {
            gameDepositView.setVisibility(View.INVISIBLE);
            giftEntryView.setVisibility(View.INVISIBLE);
            countdownView.stopTimer();
            return;
        }
        if (liveInfo.mGameDepositBean == null) {
            gameDepositView.setVisibility(View.INVISIBLE);
        } else {
            gameDepositView.setVisibility(View.VISIBLE);
        }
        if (liveInfo.mLiveGiftStatus == 0) {
            giftEntryView.setVisibility(View.INVISIBLE);
            countdownView.stopTimer();
        } else {
            giftEntryView.setVisibility(View.VISIBLE);
            // The countdown is fed the current, system and gift times from liveInfo. When it ends,
            // hideCountdown hides the entry again.
            countdownView.setTime(liveInfo.mLiveNowTime, liveInfo.mSystemTime, liveInfo.mLiveGiftTime);
            countdownView.startTimer();
        }
    }

    /**
     * Only status 1 can show follow and gift exchange, and only while the video surface is
     * visible. With status 1 and a hidden surface, both buttons keep whatever state they had. Any
     * other status hides follow as INVISIBLE and gift exchange as GONE.
     */
    public void updateGiftStatus(int status) {
        if (status == 1) {
            if (videoSurface.getVisibility() == View.VISIBLE) {
                followButton.setVisibility(View.VISIBLE);
                giftExButton.setVisibility(View.VISIBLE);
            }
            return;
        }
        followButton.setVisibility(View.INVISIBLE);
        giftExButton.setVisibility(View.GONE);
    }

    /**
     * Going offline also closes the keyboard and the chat input and turns off double-tap praise.
     * Going live does not reopen the input panel.
     */
    public void updateLiveState(boolean isLive) {
        if (isLive) {
            videoSurface.setVisibility(View.VISIBLE);
            offlineView.setVisibility(View.GONE);
            livePlayingView.setVisibility(View.VISIBLE);
            praiseLayout.setDoubleTap(true);
        } else {
            videoSurface.setVisibility(View.INVISIBLE);
            offlineView.setVisibility(View.VISIBLE);
            livePlayingView.setVisibility(View.INVISIBLE);
            AndroidUtils.hideKeyboard(this);
            inputPanel.setVisibility(View.GONE);
            praiseLayout.setDoubleTap(false);
        }
    }

    public final void updateTopUsers(List<LiveUserBean> list) {
        // Missing positions become null, so a null or short list hides the corresponding avatars.
        // A two-entry list shows avatars 1 and 2 and hides avatar 3.
        LiveUserBean top1 = (list != null && list.size() > 0) ? list.get(0) : null;
        LiveUserBean top2 = (list != null && list.size() > 1) ? list.get(1) : null;
        LiveUserBean top3 = (list != null && list.size() > 2) ? list.get(2) : null;
        if (top1 == null) {
            avatar1.setVisibility(View.GONE);
        } else {
            avatar1.setVisibility(View.VISIBLE);
            // hg is used as both the placeholder and the error image.
            ImageLoader.loadImage(avatar1, top1.userImage, R.drawable.hg, R.drawable.hg);
        }
        if (top2 == null) {
            avatar2.setVisibility(View.GONE);
        } else {
            avatar2.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(avatar2, top2.userImage, R.drawable.hg, R.drawable.hg);
        }
        if (top3 == null) {
            avatar3.setVisibility(View.GONE);
        } else {
            avatar3.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(avatar3, top3.userImage, R.drawable.hg, R.drawable.hg);
        }
    }

    /**
     * Called when countdownView's timer stops.
     */
    private void hideCountdown() {
        giftEntryView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.d8) {
            finish();
        } else if (id == R.id.C8) {
            // Deselecting hides the chat list and stops and hides the svga gifts. Reselecting
            // restores only the chat list.
            if (msgToggleButton.isSelected()) {
                msgToggleButton.setSelected(false);
                msgToggleButton.setImageResource(R.drawable.f6);
                msgAdapter.getRecyclerView().setVisibility(View.INVISIBLE);
                svgaGiftLayout.setVisibility(View.GONE);
                svgaGiftLayout.stopTimer();
            } else {
                msgToggleButton.setSelected(true);
                msgToggleButton.setImageResource(R.drawable.g6);
                msgAdapter.getRecyclerView().setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.Zl) {
            if (!AndroidUtils.isFastClick()) {
                getLiveActionDialog().refreshRank();
            }
        } else if (id == R.id.La) {
            // giftLayout keeps the last welfare message bound to it. A tap shows the result dialog
            // for that welfareId, provided the connection check passes, and then hides the layout.
            LiveMsgBean msgBean = giftLayout.msgBean;
            if (msgBean != null && checkLoginState()) {
                getRewardResultDialog().showQrCode(msgBean.welfareId);
                if (giftLayout.getVisibility() == View.VISIBLE) {
                    giftLayout.clearAnimation();
                    giftLayout.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.Ya) {
            if (!AndroidUtils.isFastClick() && checkLoginState()) {
                getRewardDialog().reloadDeposit();
            }
        } else if (id == R.id.H8) {
            if (!AndroidUtils.isFastClick()) {
                getGiftExDialog().refreshGiftList();
            }
        } else if (id == R.id.Ga) {
            AndroidUtils.hideKeyboard(this);
            inputPanel.setVisibility(View.GONE);
        } else if (id == R.id.x9) {
            if (!AndroidUtils.isFastClick()) {
                // Builds a new DepositDialog on each tap rather than reusing getRewardDialog.
                new DepositDialog(this, true).reloadDeposit();
            }
        } else if (id == R.id.x0) {
            if (!AndroidUtils.isFastClick()) {
                // Chat opens for users who have recharged or are level 4 or higher; everyone else
                // gets the recharge prompt. updateSendButtonState runs first so the buttons match
                // any text left from before.
                if (App.getAppConfig().hasRecharged || App.getAppConfig().getLevel() >= 4) {
                    updateSendButtonState();
                    inputPanel.setVisibility(View.VISIBLE);
                    AndroidUtils.showSoftKeyboard(inputEditText, false);
                } else {
                    getRechargeDialog().showDialog(0);
                }
            }
        } else if (id == R.id.Ia) {
            if (!AndroidUtils.isFastClick()) {
                String inputText = inputEditText.getTextString();
                // Empty text shows a toast and closes the panel without any connection check.
                // Non-empty text is sent only after checkLoginState passes and is cleared only
                // after sending, so a failed check keeps the draft.
                if (TextUtils.isEmpty(inputText)) {
                    showToastMessage(getString(R.string.B7));
                    AndroidUtils.hideKeyboard(this);
                    inputPanel.setVisibility(View.GONE);
                } else if (checkLoginState()) {
                    LiveWebSocketManager.getInstance().sendMessage(GameRequestBuilder.buildChatRoomRequest(inputText));
                    inputEditText.setText("");
                    AndroidUtils.hideKeyboard(this);
                    inputPanel.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.kb) {
            // liveInfo is checked again at click time because a presenter reload can replace it
            // with null.
            if (!AndroidUtils.isFastClick() && liveInfo != null && liveInfo.mGameDepositBean != null) {
                getGameDepositDialog().bindDeposit(liveInfo.mGameDepositBean);
            }
        } else if (id == R.id.ib) {
            if (!AndroidUtils.isFastClick() && liveInfo != null && liveInfo.mLiveGiftStatus == 1) {
                // The dialog gets the same three times that the entry's own countdown uses.
                getGiftCountdownDialog().showCountdown(liveInfo.mLiveNowTime, liveInfo.mSystemTime, liveInfo.mLiveGiftTime);
            }
        }
    }

    /**
     * The player is set to null after release so any later surface callbacks skip it. Only dialogs
     * that were actually built are torn down, because the getters leave the fields null until
     * first use.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.release();
            player = null;
        }
        if (rewardResultDialog != null) rewardResultDialog.onDestroy();
        if (rewardDialog != null) rewardDialog.onDestroy();
        if (liveActionDialog != null) liveActionDialog.onDestroy();
        if (gameDepositDialog != null) gameDepositDialog.onDestroy();
        if (giftLayout != null) giftLayout.removeCountdownCallbacks();
        if (svgaGiftLayout != null) svgaGiftLayout.release();
        if (praiseLayout != null) praiseLayout.release();
        if (countdownView != null) countdownView.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageLiveBean messageEvent) {
        switch (messageEvent.what) {
            // Room status update: refreshes the avatars, the gift status and the viewer count,
            // showing 0 when the total is empty. A welfare id that has not been checked yet is
            // bound to the gift layout.
            case 10001:
                LiveMsgBean liveMsgBean = (LiveMsgBean) messageEvent.obj;
                updateTopUsers(liveMsgBean.roomUser);
                updateGiftStatus(liveMsgBean.giftStatus);
                String totalNum = TextUtils.isEmpty(liveMsgBean.totalNum) ? "0" : liveMsgBean.totalNum;
                viewerCountView.setSpannableText(totalNum);
                if (!TextUtils.isEmpty(liveMsgBean.welfareId) && !liveMsgBean.checkFlag) {
                    giftLayout.bindMsg(liveMsgBean);
                    return;
                }
                return;
            // Chat event: ret 2 means an error message to show as a toast. Otherwise the sender's
            // room entry is appended to the list and the room stats are refreshed.
            case 10002:
                LiveMsgBean chatMsgBean = (LiveMsgBean) messageEvent.obj;
                if (chatMsgBean.ret == 2) {
                    showToastMessage(chatMsgBean.msg);
                    return;
                } else {
                    if (chatMsgBean.userRoom != null) {
                        msgAdapter.addMessage(chatMsgBean.userRoom);
                    }
                    updateTopUsers(chatMsgBean.roomUser);
                    String chatTotal = TextUtils.isEmpty(chatMsgBean.totalNum) ? "0" : chatMsgBean.totalNum;
                    viewerCountView.setSpannableText(chatTotal);
                    return;
                }
            // ret 2 shows the message as a toast; any other ret binds the message to the gift
            // layout.
            case 10003:
                LiveMsgBean welfareMsgBean = (LiveMsgBean) messageEvent.obj;
                if (welfareMsgBean.ret == 2) {
                    showToastMessage(welfareMsgBean.msg);
                    return;
                } else {
                    giftLayout.bindMsg(welfareMsgBean);
                    return;
                }
            // ret 2, or a score that parseIntOrDefault turns into 0 (its fallback here), shows msg
            // as an error. Any other score is shown as a success, so "15" succeeds while "0" shows
            // msg.
            case 10004:
                LiveReceiveBean liveReceiveBean = (LiveReceiveBean) messageEvent.obj;
                if (liveReceiveBean.ret == 2 || DecimalUtils.parseIntOrDefault(liveReceiveBean.score, 0) == 0) {
                    getRewardResultDialog().showError(liveReceiveBean.msg);
                    return;
                } else {
                    getRewardResultDialog().showSuccess(liveReceiveBean.score);
                    return;
                }
            // Updates the chat rows for userId to the new liveStatus. An empty id changes nothing.
            case 10005:
                LiveMsgBean userInfo = (LiveMsgBean) messageEvent.obj;
                if (userInfo.ret == 2) {
                    if (!TextUtils.isEmpty(userInfo.msg)) {
                        showToastMessage(userInfo.msg);
                    }
                    return;
                } else if (!TextUtils.isEmpty(userInfo.userId)) {
                    msgAdapter.updateLiveStatus(userInfo.userId, userInfo.liveStatus);
                    return;
                } else {
                    return;
                }
            // Gifts are queued only while the message toggle is selected, so gifts that arrive
            // while chat is hidden are dropped.
            case 10006:
                LiveMsgGiftBean giftBean = (LiveMsgGiftBean) messageEvent.obj;
                if (giftBean.ret == 2) {
                    if (!TextUtils.isEmpty(giftBean.msg)) {
                        showToastMessage(giftBean.msg);
                    }
                    return;
                } else if (msgToggleButton.isSelected()) {
                    svgaGiftLayout.enqueueGift(giftBean);
                    return;
                } else {
                    return;
                }
            // Status 2 switches to offline and hides follow and gift exchange through
            // updateGiftStatus(2). Other values change nothing.
            case 10007:
                int status = (int) messageEvent.obj;
                if (status == 2) {
                    updateLiveState(false);
                    updateGiftStatus(2);
                    return;
                }
                return;
            // Unlike 10006, this case queues the gift only when ret is exactly 1.
            case 10008:
                LiveMsgGiftBean alertBean = (LiveMsgGiftBean) messageEvent.obj;
                if (alertBean.ret == 1 && msgToggleButton.isSelected()) {
                    svgaGiftLayout.enqueueGift(alertBean);
                    return;
                }
                return;
            // Asks the presenter to reload; the result comes back through onLiveInfoLoaded.
            case 10009:
                presenter.loadLiveInfo();
                return;
            default:
                return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The socket task is stopped only when the manager's instance field is already set.
        if (LiveWebSocketManager.instance != null) {
            LiveWebSocketManager.getInstance().stopConnectTask();
        }
        stopPlaying();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onPause, this keeps the socket and the playback running only while the
        // screen is in the foreground.
        LiveWebSocketManager.getInstance().reconnect();
        startPlaying();
    }

    /**
     * The first call builds the player. Later calls reset it, which returns a media player to the
     * idle state so a data source can be set again. Playback then starts 100 ms later, posted on
     * the surface.
     */
    public final void startPlaying() {
        if (!TextUtils.isEmpty(this.liveUrl)) {
            if (player != null) {
                player.reset();
                // Attaches the surface now. If the surface is recreated later, the callback set in
                // initPlayer attaches it again.
                player.setDisplay(this.videoSurface.getHolder());
            } else {
                initPlayer();
            }
            videoSurface.postDelayed(this::startPlayback, 100L);
        }
    }

    public final void stopPlaying() {
        if (!TextUtils.isEmpty(this.liveUrl) && player != null) {
            player.stop();
            player.setDisplay(null);
        }
    }

    /**
     * Runs from the delayed post in startPlaying. prepareAsync returns at once, and any exception
     * from these two calls is caught and ignored.
     */
    public final void startPlayback() {
        try {
            player.setDataSource(liveUrl);
            player.prepareAsync();
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.v;
    }

    @Override
    public void initData() {
        // The presenter must be attached before loadLiveInfo runs, because its callback casts the
        // attached view to View2.
        presenter = new LiveDetailPresenter();
        presenter.attachView(this);
    }
}
