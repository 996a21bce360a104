/*
 * Runs the player screen of a game room. It inflates one view binding, wires the click handlers
 * and a long-press control, and builds its dialogs only when they are first needed. It dismisses
 * those dialogs on pause and destroys them on teardown. Server replies arrive through
 * onDeviceResult and onMacResult, which call updateUserInfo to switch the screen between three
 * states: an empty seat, a seat held by the current user and a seat held by someone else. The
 * settled flag is shared state: a successful device result clears it, the settlement dialog and an
 * expired turn timer set it, and requestLeave refuses to open the exit dialog while it is false.
 * Many hooks here, such as onGameMessage, onTimerChanged, onTimerStart and onPlayerAction, have
 * empty bodies, so their behaviour comes only from subclasses.
 */
package com.selrivel.mwbox.ui.game.dz;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.sh.DzMsgBean;
import com.selrivel.mwbox.databinding.ActivityGameDzPlayerBinding;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.card.CardDialog;
import com.selrivel.mwbox.dialog.deposit.DepositDialog;
import com.selrivel.mwbox.dialog.dz.RankDialog;
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.dialog.gift.GiftDialog;
import com.selrivel.mwbox.dialog.gift.GiftPanelDialog;
import com.selrivel.mwbox.dialog.gift.GiftShopDialog;
import com.selrivel.mwbox.dialog.other.WebDialog;
import com.selrivel.mwbox.ui.game.main.BannerGameGiftKAdapter;
import com.selrivel.mwbox.ui.game.utils.GameConnectionManager;
import app.util.AndroidUtils;
import app.util.SoundPlayer;
import com.selrivel.mwbox.widget.GameStopLongImageView;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;

import app.settings.ApiConfig;

import exit.ExitDialog;

import java.util.List;

import app.base.BasePresenter;

import settle.SettleDialog;

import socket.DzSocketClient;

import app.util.ImageLoader;
import app.util.ActivityUtils;

/**
 * P is the presenter type handed to BaseActivity.
 */
public abstract class DzPlayerBaseActivity<P extends BasePresenter> extends BaseActivity<P>  {
    /**
     * Assigned in createContentView. Every method except onDestroy uses it without a null check,
     * so none of them may run before the framework has called createContentView.
     */
    public ActivityGameDzPlayerBinding binding;
    private CardDialog cardDialog;

    /**
     * Passed unchanged to the feedback dialog. It is not assigned in this class.
     */
    public String deviceCode;
    /**
     * machineName is read once, when the deposit dialog label is built. roomName is not read here.
     */
    public String roomName,machineName;
    private GiftShopDialog giftShopDialog;
    private DepositDialog depositDialog;
    /**
     * Holds the settlement dialog. It is created on the first showSettleDialog call and kept for
     * the life of the activity.
     */
    private SettleDialog playerAlertDialog;
    private ExitDialog exitDialog;
    private GiftDialog giftDialog;
    private GiftPanelDialog giftPanelDialog;
    public int seatStatus;
    /**
     * Selects which player record updateUserInfo takes from a device result. It is also sent as
     * text with feedback reports.
     */
    public int seatIndex;
    public String userIdCache;
    /**
     * Starts true, so a user who has not yet joined can leave. A ret 1 device result clears it,
     * and showSettleDialog and onTimerStop set it again.
     */
    public boolean settled = true;
    /**
     * Not assigned here. playBgm skips playback while it is null.
     */
    public SoundPlayer soundPlayer;
    /**
     * Alias for binding.giftBanner, set in initBanner.
     */
    public BannerViewPager<GiftNewUserBean> giftBannerPager;


    /**
     * Each getter builds its dialog once on the first request and then returns the same instance.
     * Anything attached at creation therefore stays in place for the life of the activity.
     */
    public CardDialog getCardDialog() {
        if (cardDialog == null) {
            cardDialog = new CardDialog(this);
        }
        return cardDialog;
    }
    public GiftDialog getGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new GiftDialog(this, true);
        }
        return giftDialog;
    }
    public GiftPanelDialog getGiftPanelDialog() {
        if (giftPanelDialog == null) {
            giftPanelDialog = new GiftPanelDialog(this, true);
        }
        return giftPanelDialog;
    }

    /**
     * The dismiss listener is attached only when the dialog is created, so it fires on every later
     * dismissal of that same instance.
     */
    public GiftShopDialog getGiftShopDialog() {
        if (giftShopDialog == null) {
            giftShopDialog = new GiftShopDialog(this, true);
            giftShopDialog.setOnDismissListener(this::onGiftShopDismiss);
        }
        return giftShopDialog;
    }

    /**
     * Destroys only the three gift dialogs. onDestroy calls it last, after handling the other
     * dialogs itself.
     */
    private void releaseDialogs() {
        if (giftDialog != null) {
            giftDialog.onDestroy();
        }
        if (giftPanelDialog != null) {
            giftPanelDialog.onDestroy();
        }
        if (giftShopDialog != null) {
            giftShopDialog.onDestroy();
        }
    }

    /**
     * Called from onPause. The shop's result type is set to 0 before dismiss, so
     * onGiftShopDismiss, which runs on that dismissal, sees the reset value.
     */
    private void dismissDialogs() {
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (giftPanelDialog != null && giftPanelDialog.isShowing()) {
            giftPanelDialog.dismiss();
        }
        if (giftShopDialog != null && giftShopDialog.isShowing()) {
            giftShopDialog.setResultType(0);
            giftShopDialog.dismiss();
        }
    }

    /**
     * Connects first, with the current fp flag, the surface and onGameMessage as the message
     * callback, and only then attaches this activity. onGameMessage is empty here, so messages are
     * handled only by a subclass override.
     */
    public void subscribeGameEvents() {
        GameConnectionManager.getInstance().connect(App.getInstance().fpEnabled, binding.surfaceView, this::onGameMessage);
        GameConnectionManager.getInstance().attach(this);
    }

    public void onGameMessage(String msg) {
    }




    /**
     * Seated status is read from the disembark button. updateUserInfo makes it VISIBLE only when
     * the seat's user id matches the logged-in user's. Both INVISIBLE and GONE count as not
     * seated.
     */
    public boolean isSeated() {
        return binding.ivDisembark.getVisibility() == View.VISIBLE;
    }

    /**
     * Checks the network first and the game state second. It shows a toast for the first check
     * that fails and returns false without running the second.
     */
    public boolean checkNetworkAndGame() {
        if (!AndroidUtils.isNetworkAvailable()) {
            showToast(getString(R.string.network_error));
            return false;
        }
        if (!DzSocketClient.getInstance().isGameOpen()) {
            showToast(getString(R.string.game_open));
            return false;
        }
        return true;
    }

    /**
     * Writes shuffle and sound straight to global config. setFpMode is called only when fp
     * actually changes: true to false calls setFpMode(false), false to true calls setFpMode(true),
     * and an unchanged value makes no call.
     */
    public void applyDeviceFlags(boolean isFp, boolean shuffle, boolean sound) {
        App.getInstance().shuffleEnabled = shuffle;
        App.getAppConfig().soundEnabled = sound;
        if (App.getInstance().fpEnabled) {
            App.getInstance().fpEnabled = isFp;
            if (!isFp) {
                GameConnectionManager.getInstance().setFpMode(false);
            }
        } else {
            App.getInstance().fpEnabled = isFp;
            if (isFp) {
                GameConnectionManager.getInstance().setFpMode(true);
            }
        }
    }

    @Override
    public View createContentView() {
        binding =  ActivityGameDzPlayerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // Puts the screen into the empty-seat state: start button visible but disabled, action
        // buttons and tip hidden, countdown and turn timer hidden.
        ActivityUtils.setTransparent(this);
        ActivityUtils.fitTitleBar(this, binding.clTitle);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        ImageLoader.loadRes(binding.ivBottom, R.mipmap.dz_bbg);
        ImageLoader.loadRes(binding.ivTop, R.mipmap.dz_btg);
        binding.nofRoot.setVisibility(View.GONE);
        binding.nofRoot.setBaseActivity(this);
        binding.nofStopText.setVisibility(View.GONE);
        binding.ivDisembark.setVisibility(View.GONE);
        binding.clHead.setCardView(binding.cardZjRoot);
        binding.exitRoot.setVisibility(View.GONE);
        binding.exitRoot.setStopTimerListener(this::onCountdownEnd);
        // The turn timer's maximum is 120. When it stops, onTimerStop decides whether the turn
        // ends.
        binding.timeView.setMax(120);
        binding.timeView.setVisibility(View.INVISIBLE);
        binding.timeView.setStopTimerListener(this::onTimerStop);
        binding.ivStart.setVisibility(View.VISIBLE);
        binding.ivGo.setVisibility(View.INVISIBLE);
        binding.ivLeft.setVisibility(View.INVISIBLE);
        binding.ivRight.setVisibility(View.INVISIBLE);
        binding.btnTipText.setVisibility(View.INVISIBLE);
        // Both setters return early when the state already matches. A fresh ImageView is enabled
        // and not selected, so these two calls do run, loading dz_start_n and dz_gop.
        setStartEnabled(false);
        setGopSelected(true);
        initBanner();
        binding.ivAdmin.setVisibility(App.getAppConfig().isAdmin ? View.VISIBLE : View.INVISIBLE);
        binding.ivAdmin.setOnClickListener(this::onViewClick);
        binding.ivBack.setOnClickListener(this::onViewClick);
        binding.cardRoot.setOnClickListener(this::onViewClick);
        binding.ivSetting.setOnClickListener(this::onViewClick);
        binding.ivRepair.setOnClickListener(this::onViewClick);
        binding.ivRule.setOnClickListener(this::onViewClick);
        binding.ivDisembark.setOnClickListener(this::onViewClick);
        binding.ivRank.setOnClickListener(this::onViewClick);
        binding.coinText.setOnClickListener(this::onViewClick);
        binding.ivStart.setOnClickListener(this::onViewClick);
        binding.ivLeft.setOnClickListener(this::onViewClick);
        binding.ivRight.setOnClickListener(this::onViewClick);
        // Long-press control: onStart deselects the button and starts music, onTick calls
        // onGopStop repeatedly while it is held, and onStop selects it again. The 100 is passed
        // through to configure as it stands.
        binding.ivGo.configure(100, new GameStopLongImageView.PressListener() {
            @Override
            public void onTick() {
                onGopStop();
            }

            @Override
            public void onStart() {
                setGopSelected(false);
                playBgm();
            }

            @Override
            public void onStop() {
                setGopSelected(true);
            }
        });
    }

    /**
     * The banner starts hidden. updateGiftList shows it only for a non-empty list while the user
     * is logged in.
     */
    private void initBanner() {
        giftBannerPager = binding.giftBanner;
        giftBannerPager.setAdapter(new BannerGameGiftKAdapter());
        giftBannerPager.setIndicatorVisibility(View.GONE);
        giftBannerPager.setIndicatorStyle(4);
        giftBannerPager.setScrollDuration(800);
        giftBannerPager.setCanLoop(true);
        giftBannerPager.setVisibility(View.GONE);
        giftBannerPager.setOnPageClickListener(this::onGiftItemClick);
    }
    /**
     * Plays only when sound is enabled in config and a player has been assigned.
     */
    public void playBgm() {
        if (App.getAppConfig().soundEnabled && soundPlayer != null) {
            soundPlayer.playFirst();
        }
    }

    /**
     * One dispatcher handles every button, keyed by view id. Most branches drop rapid repeat taps
     * through isFastClick. Left and right do not: each resets the turn timer and then calls
     * onPlayerAction with 2 for left or 3 for right.
     */
    private void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            if (AndroidUtils.isFastClick())
                return;
            onBackPressed();
        } else if (id == R.id.iv_rule) {
            if (AndroidUtils.isFastClick())
                return;
            new WebDialog(this, 1)
                    .showUrl(ApiConfig.DZ_RULE_URL);
        } else if (id == R.id.iv_admin) {
            if (AndroidUtils.isFastClick())
                return;
            // The admin dialog opens only when both the network and the game checks pass.
            if (!checkNetworkAndGame()) {
                return;
            }
            new  AdminDialog(this).  showDialog();
        } else if (id == R.id.card_root) {
            if (AndroidUtils.isFastClick())
                return;
            // Taps are ignored when not seated. When seated, the hook receives true.
            if (!isSeated()) {
                return;
            }
            onCardRootClick(true);
        } else if (id == R.id.iv_setting) {
            if (AndroidUtils.isFastClick())
                return;
            new GameSettingDialog(this, true)
                    .allShow(this::applySettings);
        } else if (id == R.id.iv_repair) {
            // Feedback needs a seated user. The report is type 4 and carries the socket's mac and
            // device id, deviceCode and the seat index as text.
            if (!isSeated() || AndroidUtils.isFastClick() || AndroidUtils.isFastClick())
                return;
            new GameFeedbackDialog(this)
                    .showFeedback(4, DzSocketClient.getInstance().getMac(), DzSocketClient.getInstance().getDeviceId(), deviceCode, String.valueOf(seatIndex));
        } else if (id == R.id.iv_disembark) {
            if (AndroidUtils.isFastClick())
                return;
            requestLeave();
        } else if (id == R.id.iv_rank) {
            if (AndroidUtils.isFastClick())
                return;
            if (!AndroidUtils.isNetworkAvailable()) {
                showToast(getString(R.string.network_error));
                return;
            }
            String typeC;
            // The socket's game type is converted to a string for the rank dialog.
            typeC = String.valueOf(DzSocketClient.getInstance().getGameType());
            new RankDialog(this, true)
                    .showRank(typeC);
        } else if (id == binding.coinText.getId()) {
            if (AndroidUtils.isFastClick())
                return;
            showGiftShop(0);
        } else if (id == R.id.iv_start) {
            if (AndroidUtils.isFastClick())
                return;
            // Starts music before calling the onTimerStart hook, which is empty here.
            playBgm();
            onTimerStart();
        } else if (id == R.id.iv_left) {
            binding.timeView.resetTimer();
            onPlayerAction(2);
        } else if (id == R.id.iv_right) {
            binding.timeView.resetTimer();
            onPlayerAction(3);
        }


    }

    /**
     * Callback from the settings dialog: it applies the flags first and then closes the dialog.
     */
    private void applySettings(Dialog dialog, boolean isFp, boolean shuffle, boolean sound) {
        applyDeviceFlags(isFp, shuffle, sound);
        dialog.dismiss();
    }

    public void onCardRootClick(boolean isFreeSpin) {
    }

    public void setScores(String score, String money) {
        binding.scoreText.setTextValue(score);
        binding.coinText.setTextValue(money);
    }

    /**
     * Sets settled to true before showing anything, so leaving is allowed while the settlement
     * dialog is open. While that dialog is showing, a new message is dropped rather than replacing
     * the current one.
     */
    public synchronized void showSettleDialog(DzMsgBean msgBean) {
        settled = true;
        if (playerAlertDialog == null) {
            playerAlertDialog = new SettleDialog(this, this::onPlayerAlertConfirm, this::onPlayerAlertCancel);
        }
        if (!playerAlertDialog.isShowing()) {
            playerAlertDialog.showMessage(msgBean);
        }
    }

    /**
     * Runs only when the network and game checks pass. Otherwise a toast appears and the dialog
     * stays open. On success it calls onTimerChanged(1) and then dismisses.
     */
    private void onPlayerAlertConfirm(Dialog dialog) {
        if (checkNetworkAndGame()) {
            onTimerChanged(1);
            dialog.dismiss();
        }
    }

    /**
     * Same guard as confirm, but calls onSettleConfirmed instead of onTimerChanged.
     */
    private void onPlayerAlertCancel(Dialog dialog) {
        if (checkNetworkAndGame()) {
            onSettleConfirmed();
            dialog.dismiss();
        }
    }

    public void onSettleConfirmed() {
    }

    /**
     * Blocks leaving with a fixed toast while settled is false. Otherwise it reuses one exit
     * dialog instance and shows it only if it is not already showing.
     */
    public synchronized void requestLeave() {
        if (!settled) {
            showToast("请结算后在退出房间");
            return;
        }
        if (exitDialog == null) {
            exitDialog = new ExitDialog(this, this::onExitConfirm, this::onExitCancel);
        }
        if (!exitDialog.isShowing()) {
            exitDialog.showDialog();
        }
    }

    /**
     * Confirming exit does the same as confirming settlement: it calls onTimerChanged(1) only when
     * both checks pass.
     */
    private void onExitConfirm(Dialog dialog) {
        if (checkNetworkAndGame()) {
            onTimerChanged(1);
            dialog.dismiss();
        }
    }

    /**
     * Cancelling restores the turn timer. showTimerPanel restarts the timer only if it was hidden.
     */
    private void onExitCancel(Dialog dialog) {
        showTimerPanel();
        dialog.dismiss();
    }

    /**
     * A null result is ignored. Ret 1 clears settled, resets the timer, refreshes the seat and
     * scores, and calls onSettleChanged(false). Ret 1001 calls onRoomFull, 1002 and 1003 show
     * toasts, and 1004 refreshes the seat without touching settled or scores. Any other code does
     * nothing.
     */
    public void onDeviceResult(DeviceUserBaseBean user) {
        if (user == null)
            return;
        if (user.ret == 1) {
            settled = false;
            binding.timeView.resetTimer();
            updateUserInfo(user);
            setScores(user.totalScore, user.coin);
            onSettleChanged(false);
        } else if (user.ret == 1001) {
            onRoomFull();
        } else if (user.ret == 1002) {
            showToast(getString(R.string.game_tip9));
        } else if (user.ret == 1003) {
            showToast(getString(R.string.game_tip10));
        } else if (user.ret == 1004) {
            updateUserInfo(user);
        }
    }

    public void onSettleChanged(boolean flag) {
    }

    public void onRoomFull() {
    }

    /**
     * There is no null check, so the caller must pass a non-null bean. With ret 1, a non-empty mac
     * that differs from the socket's mac shows a toast and skips the refresh; an empty or matching
     * mac refreshes the seat. Ret 1004 always refreshes.
     */
    public void onMacResult(DeviceUserBaseBean baseBean) {
        if (baseBean.ret == 1) {
            if (!TextUtils.isEmpty(baseBean.mac)
                    && !TextUtils.equals(baseBean.mac, DzSocketClient.getInstance().getMac())) {
                showToast(getString(R.string.game_tip2));
            } else {
                updateUserInfo(baseBean);
            }
        } else if (baseBean.ret == 1004) {
            updateUserInfo(baseBean);
        }
    }

    public void onPlayerAction(int model) {
    }

    public void onGopStop() {
    }

    /**
     * Three outcomes. No player at seatIndex clears the socket's player and shows the empty-seat
     * view with start enabled, card id 0 and the countdown started without a card. A player
     * matching the logged-in id makes the user seated. Any other player shows that player's card
     * and countdown with start disabled.
     */
    public void updateUserInfo(DeviceUserBaseBean baseBean) {
        DeviceUserBean leaguePlayer = baseBean.getPlayUserBean(seatIndex);
        if (leaguePlayer == null) {
            DzSocketClient.getInstance().setPlayer(null, null, null);
            binding.ivDisembark.setVisibility(View.INVISIBLE);
            binding.nameText.setTextValue(getString(R.string.gt_tip15));
            binding.stateText.setTextValue(getString(R.string.gt_tip16));
            binding.stateText.setTextColor(getResColor(R.color.color_FFFFFF));
            binding.civHead.setImageResource(R.mipmap.ge_head);
            binding.civHeadWear.setVisibility(View.INVISIBLE);
            binding.ivStart.setVisibility(View.VISIBLE);
            binding.ivGo.setVisibility(View.INVISIBLE);
            binding.ivLeft.setVisibility(View.INVISIBLE);
            binding.ivRight.setVisibility(View.INVISIBLE);
            binding.btnTipText.setVisibility(View.INVISIBLE);
            setStartEnabled(true);
            binding.clHead.setCardId(0);
            showCountdown(0);
            hideTimerPanel();
            return;
        }
        DzSocketClient.getInstance().setPlayer(leaguePlayer.userId, leaguePlayer.userNick, leaguePlayer.userImage);
        // The nickname is masked as three asterisks when the user is not logged in.
        binding.nameText.setTextValue(App.getAppConfig().isLoggedIn()
                ? leaguePlayer.userNick
                : "***");
        binding.stateText.setTextValue(getString(R.string.gt_tip17));
        binding.stateText.setTextColor(getResColor(R.color.color_FCCF44));
        ImageLoader.loadUrl(binding.civHead, leaguePlayer.userImage, R.mipmap.user_head, R.mipmap.user_head);
        // A headwear value of 0 hides the overlay. Any other value is loaded as a resource id.
        if (leaguePlayer.mHeadWear == 0) {
            binding.civHeadWear.setVisibility(View.INVISIBLE);
        } else {
            binding.civHeadWear.setVisibility(View.VISIBLE);
            ImageLoader.loadRes(binding.civHeadWear, leaguePlayer.mHeadWear);
        }

        // The id must be non-empty, so a record with an empty id is never treated as the current
        // user, even if the config id is empty too.
        if (!TextUtils.isEmpty(leaguePlayer.userId) && TextUtils.equals(leaguePlayer.userId, App.getAppConfig().userId)) {
            binding.ivDisembark.setVisibility(View.VISIBLE);
            binding.ivStart.setVisibility(View.INVISIBLE);
            binding.ivGo.setVisibility(View.VISIBLE);
            binding.ivLeft.setVisibility(View.VISIBLE);
            binding.ivRight.setVisibility(View.VISIBLE);
            binding.btnTipText.setVisibility(View.VISIBLE);
            setStartEnabled(true);
            binding.clHead.setCardId(leaguePlayer.cardIdOther);
            // Seated: the exit countdown stops and the turn timer starts. The empty-seat and
            // other-player branches do the opposite.
            hideCountdown();
            showTimerPanel();
        } else {
            binding.ivDisembark.setVisibility(View.GONE);
            binding.ivStart.setVisibility(View.VISIBLE);
            binding.ivGo.setVisibility(View.INVISIBLE);
            binding.ivLeft.setVisibility(View.INVISIBLE);
            binding.ivRight.setVisibility(View.INVISIBLE);
            binding.btnTipText.setVisibility(View.INVISIBLE);
            setStartEnabled(false);
            binding.clHead.setCardId(leaguePlayer.cardIdOther);
            showCountdown(leaguePlayer.cardIdOther);
            hideTimerPanel();
        }
    }

    /**
     * Acts only when the timer is not VISIBLE, so repeated calls do not restart a running timer.
     * Resetting before starting makes it run from full.
     */
    private void showTimerPanel() {
        if (binding.timeView.getVisibility() != View.VISIBLE) {
            binding.timeView.resetTimer();
            binding.timeView.setVisibility(View.VISIBLE);
            binding.timeView.startTimer();
        }
    }

    /**
     * Acts only on a VISIBLE timer. After onTimerStop sets it INVISIBLE, this call does nothing.
     */
    public void hideTimerPanel() {
        if (binding.timeView.getVisibility() == View.VISIBLE) {
            binding.timeView.resetTimer();
            binding.timeView.setVisibility(View.GONE);
            binding.timeView.stopTimer();
        }
    }

    public synchronized void onTimerChanged(int flag) {
    }

    /**
     * Skips unchanged states, so the image is reloaded only on a real change. setStartEnabled
     * below works the same way.
     */
    public void setGopSelected(boolean select) {
        if (binding.ivGo.isSelected() == select)
            return;
        binding.ivGo.setSelected(select);
        ImageLoader.loadRes(binding.ivGo, select ? R.mipmap.dz_gop : R.mipmap.dz_gon);
    }

    public void setStartEnabled(boolean enabled) {
        if (binding.ivStart.isEnabled() == enabled)
            return;
        binding.ivStart.setEnabled(enabled);
        ImageLoader.loadRes(binding.ivStart, enabled ? R.mipmap.dz_start_p : R.mipmap.dz_start_n);
    }

    /**
     * Passes the room info and number from the result straight to the header view.
     */
    public void updateRoomInfo(DeviceUserBaseBean baseBean) {
        binding.clHead.setRoomInfo(baseBean.roomInfo, baseBean.roomNum);
    }

    /**
     * While seated, back goes through requestLeave, so an unsettled user cannot leave by pressing
     * back.
     */
    @Override
    public void onBackPressed() {
        if (isSeated()) {
            requestLeave();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The settlement dialog is dismissed before it is destroyed. Custom views are released only if
     * the binding exists, and the gift dialogs are released last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (depositDialog != null) {
            depositDialog.onDestroy();
        }
        if (exitDialog != null) {
            exitDialog.onDestroy();
        }
        if (cardDialog != null) {
            cardDialog.onDestroy();
        }
        if (playerAlertDialog != null) {
            if (playerAlertDialog.isShowing()) {
                playerAlertDialog.dismiss();
            }
            playerAlertDialog.onDestroy();
        }
        if (binding != null) {
            binding.exitRoot.release();
            binding.ivGo.release();
            binding.timeView.release();
            binding.nofRoot.release();
        }
        releaseDialogs();
    }

    /**
     * Dismisses every showing dialog except the settlement dialog, which stays open across a
     * pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (depositDialog != null && depositDialog.isShowing()) {
            depositDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (cardDialog != null && cardDialog.isShowing()) {
            cardDialog.dismiss();
        }
        dismissDialogs();
    }

    /**
     * Ends the turn only if the timer is visible and both the network and the game are available:
     * settled becomes true, the timer stops and hides, and onTimerChanged(2) runs. Otherwise the
     * timer is only reset.
     */
    public void onTimerStop() {
        if (binding.timeView.getVisibility() == View.VISIBLE && AndroidUtils.isNetworkAvailable() && DzSocketClient.getInstance().isGameOpen()) {
            settled = true;
            binding.timeView.stopTimer();
            binding.timeView.setVisibility(View.INVISIBLE);
            onTimerChanged(2);
        } else {
            binding.timeView.resetTimer();
        }
    }

    public synchronized void onTimerStart() {
    }

    /**
     * Despite the name, this opens the deposit dialog: index 0 selects the first tab and any other
     * value the second. The exit countdown is paused first. A call while the dialog is already
     * showing does nothing.
     */
    public synchronized void showGiftShop(int index) {
        if (depositDialog == null) {
            // The label is built once, at creation, from machineName. A later change to
            // machineName is not reflected.
            depositDialog = new DepositDialog(this, true, String.format("游戏_弹珠机_%s", machineName));
            depositDialog.setOnDismissListener(this::onDepositDismiss);
        }
        if (!depositDialog.isShowing()) {
            hideCountdownView();
            if (index == 0) {
                depositDialog.showFirstTab();
            } else {
                depositDialog.showSecondTab();
            }
        }
    }

    /**
     * Forwards every deposit dismissal to the onDepositHidden hook, which is empty here.
     */
    private void onDepositDismiss(DialogInterface dialog) {
        onDepositHidden();
    }

    public void onDepositHidden() {
    }

    /**
     * If the shop reports that a recharge is needed, the deposit dialog opens on its first tab.
     */
    private void onGiftShopDismiss(DialogInterface dialog) {
        if (giftShopDialog.needRecharge()) {
            showGiftShop(0);
        }
    }

    /**
     * A null or empty list, or a logged-out user, hides the banner and stops its loop. Otherwise
     * the data is replaced and looping restarts.
     */
    public void updateGiftList(List<GiftNewUserBean> list) {
        if (list == null || list.size() == 0 || !App.getAppConfig().isLoggedIn()) {
            giftBannerPager.setVisibility(View.GONE);
            giftBannerPager.stopLoop();
        } else {
            giftBannerPager.setVisibility(View.VISIBLE);
            giftBannerPager.setData(list);
            giftBannerPager.notifyDataChanged();
            giftBannerPager.startLoop();
        }
    }

    /**
     * Pauses the countdown but leaves it visible, unlike hideCountdown.
     */
    public void hideCountdownView() {
        if (binding.exitRoot.getVisibility() == View.VISIBLE) {
            binding.exitRoot.pause();
        }
    }

    /**
     * Starts the countdown only from GONE, the state both initViews and hideCountdown leave it in.
     * A non-zero card id also shows the card, even when the countdown is already running.
     */
    public void showCountdown(int time) {
        if (binding.exitRoot.getVisibility() == View.GONE) {
            binding.exitRoot.setVisibility(View.VISIBLE);
            binding.exitRoot.start();
        }
        if (time != 0) {
            binding.exitRoot.showCard();
        }
    }

    public void hideCountdown() {
        if (binding.exitRoot.getVisibility() == View.VISIBLE) {
            binding.exitRoot.setVisibility(View.GONE);
            binding.exitRoot.stop();
        }
    }

    /**
     * After hiding the countdown, the screen closes only for a user who is logged in, not seated
     * and not an admin.
     */
    public void onCountdownEnd() {
        hideCountdown();
        if (!isSeated() && !App.getAppConfig().isAdmin) {
            if (App.getAppConfig().isLoggedIn()) {
                finish();
            }
        }
    }

    /**
     * Positions beyond the data size are ignored, as are a null item and rapid repeat taps. A
     * chargeFlag other than 0, 1 or 2 opens nothing.
     */
    private void onGiftItemClick(View view, int position) {
        if (giftBannerPager.getData().size() > position) {
            GiftNewUserBean bean = giftBannerPager.getData().get(position);
            if (AndroidUtils.isFastClick() || bean == null)
                return;
            // chargeFlag picks which gift dialog handles the item
            if (bean.chargeFlag == 0) {
                getGiftDialog()
                        .showGift(bean);
            }else if (bean.chargeFlag == 1) {
                getGiftPanelDialog()
                        .showGift(bean);
            }else if (bean.chargeFlag == 2) {
                getGiftShopDialog()
                        .showGift(bean);
            }
        }
    }
}
