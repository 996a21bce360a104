/*
 * Drives the home game screen by implementing the view side of GameMainContract. Taps,
 * pull-to-refresh and show or hide changes are forwarded to a GamePresenter, and the banners, game
 * lists, rank lists, user row and score panel it sends back are drawn here. Callbacks that touch
 * views from the presenter (finishRefresh, showGameList, showBanners) are posted to the UI thread
 * through hostActivity. The inherited flags initialized, liveFlag and adapterInitializing decide
 * whether a callback also triggers a full refreshAll. EventBus login and profile events reload the
 * header and the avatar and nickname.
 */
package com.selrivel.mwbox.ui.game.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.BannerBaseBean;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.GameGxBean;
import com.selrivel.mwbox.bean.game.GameLimitationBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.LiveRankBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.game.main.adapter.GameNewAdapter;
import com.selrivel.mwbox.ui.game.main.adapter.GameRankAdapter;
import com.selrivel.mwbox.ui.live.detail.LiveNewActivity;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.banner.BannerFlingAdapter;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;

import app.welvomex.LoadingDialog;
import app.welvomex.TeenagerDialog;

import org.greenrobot.eventbus.EventBus;

import game.score.GiftDialog;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.user.ResultInfo;
import app.user.UserSession;

import ui.deposit.ConfirmDialog;
import ui.deposit.VipLevelDialog;

import app.dialog.liverank.LiveRankDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import h8.GameTabManager;

import app.util.AndroidUtils;
import app.util.DeepLinkRouter;
import app.util.ImageLoader;
import app.util.SpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 首页游戏处理
 */
public class GameMainFragment extends GameBaseMainFragment<GamePresenter> implements GameMainContract.GameMainView, OnRefreshListener,
        BannerFlingAdapter.OnShowPicListener, BannerFlingAdapter.OnBannerClickListener, BannerViewPager.OnPageClickListener {
    /**
     * Single shared instance handed out by getInstance and created on the first request.
     */
    public static GameMainFragment mInstance;

    /**
     * The outer null test skips the lock once the instance exists. The re-check inside the class
     * lock stops two racing first callers from each creating a fragment.
     */
    public static GameMainFragment getInstance() {
        if (mInstance == null) {
            synchronized (GameMainFragment.class) {
                if (mInstance == null) {
                    mInstance = new GameMainFragment();
                }
            }
        }
        return mInstance;
    }

    /**
     * Static entry point that finishRefresh uses to run refreshAll on the given fragment.
     */
    public static void refreshFragment(GameMainFragment fragment) {
        fragment.refreshAll();
    }

    @Override
    public void onDepositRequested() {
        startActivity(new Intent(hostActivity, DepositActivity.class));
    }

    @Override
    public void switchGameMode(boolean showName) {
        // Nothing is saved when the current tab has no name. Turning the name on after the first
        // game list has arrived also reloads everything through refreshAll. Every other case only
        // stores the setting, so the switchGameMode(false) calls in finishRefresh never start a
        // reload from here.
        final String gameName = getCurrentTabName();
        if (TextUtils.isEmpty(gameName)) {
            return;
        }
        if (showName && initialized) {
            presenter.saveGameSetting(String.valueOf(gameName), true);
            refreshAll();
        } else {
            presenter.saveGameSetting(String.valueOf(gameName), showName);
        }
    }

    @Override
    public void onDeviceClicked(DeviceLitBean device, int position) {
        // Game types 1, 9 and 10 enter with status 1, and all others with status 0. The tapped
        // position is used as both indexD and indexW, and -1 goes in as the list position. For
        // example, gameType 9 at position 2 calls checkAndEnterGame(device, 2, 2, 1, -1).
        int gameType = device.gameType;
        if (gameType != 1 && gameType != 9 && gameType != 10) {
            checkAndEnterGame(device, position, position, 0, -1);
        } else {
            checkAndEnterGame(device, position, position, 1, -1);
        }
    }

    @Override
    public void onLiveClick() {
        presenter.loadGameList();
    }

    @Override
    public void showUserList(List<DeviceUserBean> list) {
        // 至少10条时更新列表
        if (list != null && list.size() >= 10) {
            RecyclerView recyclerView = userAdapter.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            userAdapter.notifyDataChanged(true, list);
        } else {
            // A null list or one with fewer than 10 users, such as 9, hides the row and leaves the
            // adapter's earlier items untouched.
            RecyclerView recyclerView = userAdapter.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // 注册EventBus
        EventBus.getDefault().unregister(this);
        // Unregistering first keeps a repeated initListeners call from registering this subscriber
        // twice, which EventBus rejects. onDestroyView removes the registration again.
        EventBus.getDefault().register(this);
        bannerAdapter.setOnShowPicBannerListener(this);
        bannerAdapter.setOnClickBannerListener(this);
        // 设置监听
        getBinding().bannerPager.setOnPageClickListener(this);
        getBinding().innerRefreshLayout.setOnRefreshListener(this);
        // A user who is already logged in loads the header at once, with the announcement check
        // turned on.
        if (App.getAppConfig().isLoggedIn()) {
            checkNameAndLoad(true);
        }
        // 用户信息刷新
        refreshUserInfo();
    }

    @Override
    public void onVerifyClick() {
        presenter.loadRecharge();
    }

    @Override
    public void onDeviceClick(DeviceLitBean device) {
        if (device != null) {
            // 打开台柜
            new GiftDialog(hostActivity).showWithDevice(device, false);
        } else {
            // Without a device, and when the stored user_key_real flag is false and
            // isGameEnabled(2) holds, a loading dialog is shown and the welfare gift page opens
            // only after it is dismissed. Otherwise the page opens directly.
            if (!SpUtils.getBoolean("user_key_real") && App.getAppConfig().isGameEnabled(2)) {
                LoadingDialog loadingDialog = new LoadingDialog(hostActivity, true, true);
                loadingDialog.setOnDismissListener(dialog -> onGiftDismiss(dialog));
                loadingDialog.showDialog();
            } else {
                // 打开福利礼包页面
                DeepLinkRouter.openDeepLink(hostActivity, "ddbox://mall/mall/welfareGift?login=true&showLoad=false");
            }
        }
    }

    @Override
    public void showScoreCoin(GameScoreCoinBean gameScoreCoinBean) {
        // The badge row is hidden whenever no badge name is configured. Score and coin are written
        // in both cases, so gameScoreCoinBean is always read.
        if (TextUtils.isEmpty(App.getAppConfig().badgeName)) {
            getBinding().firstLayout.setVisibility(View.GONE);
        } else {
            getBinding().firstLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(getBinding().firstIcon, App.getAppConfig().badgeIconUrl, R.drawable.badge_placeholder, R.drawable.badge_placeholder);
            getBinding().thirdRefreshView.setValue(App.getAppConfig().badgeName);
        }
        getBinding().sixthRefreshView.setValue(gameScoreCoinBean.gameScore);
        getBinding().seventhRefreshView.setValue(gameScoreCoinBean.gameCoin);
    }

    @Override
    public void onSignClick() {
        presenter.loadGameTypes();
    }

    @Override
    public void finishRefresh(boolean isReloadData, boolean refreshMe, boolean isHideFrameLayout) {
        // The work is posted to the UI thread so the view changes run there whichever thread calls
        // this. Adapters are rebuilt only when a reload is asked for and no adapter build is under
        // way. When the frame layout is not hidden, the name setting is reset, and after the first
        // game list has arrived (initialized) everything is reloaded as well.
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isReloadData && !adapterInitializing) {
                    initGameAdapters();
                    if (refreshMe && hostActivity != null) {
                        hostActivity.refreshContent();
                    }
                }
                if (!isHideFrameLayout) {
                    if (initialized) {
                        switchGameMode(false);
                        refreshFragment(GameMainFragment.this);
                    } else {
                        switchGameMode(false);
                    }
                }
            }
        });
    }

    @Override
    public void onTeenagersClick() {
        // 判断是否有游戏权限。
        presenter.loadMatch();
    }

    @Override
    public void onShow() {
        super.onShow();
        // The host reports a show through onShow: a plain (not login) show that loads through the
        // presenter.
        onShowChanged(true, false);
    }

    /**
     * With login false, this restarts the marquee when isGameEnabled(0) holds and loads with
     * isInit false; with login true it passes isInit true. hidden is forwarded as showFrameLayout,
     * so true asks the presenter for loadDataRefresh and false ends in finishRefresh.
     */
    public void onShowChanged(boolean hidden, boolean login) {
        if (!login) {
            if (App.getAppConfig().isGameEnabled(0)) {
                // 需要从新开始滚动赠送礼物。
                getBinding().marqueeText.setMarqueeEnable(true);
            }
            openGameRoom(true, hidden, false);
        } else {
            openGameRoom(true, hidden, true);
        }
    }

    @Override
    public void onUserItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tap is ignored for a fast repeat click, a null item, isGameEnabled(0) being off, or
        // a user who is not logged in. Because of short-circuiting, checkLogin runs only when all
        // the other tests pass.
        DeviceUserBean userBean = (DeviceUserBean) adapter.getItem(position);
        if (!AndroidUtils.isFastClick() && userBean != null && App.getAppConfig().isGameEnabled(0) && checkLogin()) {
            presenter.loadGameDetail(userBean.gameMac, userBean.cardId, String.valueOf(userBean.gameType));
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // The marquee and the live list stop only when isGameEnabled(0) holds. The user gifs,
        // banner loop, banner playback and fly view stop on every hide.
        if (App.getAppConfig().isGameEnabled(0)) {
            // 需要停止滚动赠送礼物和直播列表信息
            getBinding().marqueeText.setMarqueeEnable(false);
            stopLive(true);
        }
        userAdapter.stopAllGifs();
        getBinding().bannerPager.stopLoop();
        getBinding().banner.stopPlay();
        getBinding().flyView.hide();
    }

    @Override
    public void showGameList(boolean isReloadUi, int position, List<DeviceLitBean> list) {
        if (hostActivity != null) {
            // Nothing happens when the host activity is gone. Otherwise the list update runs on
            // the UI thread.
            hostActivity.runOnUiThread(() -> updateGameList(isReloadUi, position, list));
        }
    }

    @Override
    public void openGameRoom(boolean init, boolean showFrameLayout, boolean isInit) {
        // User games are loaded only when liveFlag was already set by an earlier call, so the
        // first call with the flag unset just sets it.
        if (App.getAppConfig().isGameEnabled(0)) {
            if (liveFlag) {
                presenter.loadUserGames();
            }
            liveFlag = true;
        }
        // showFrameLayout true asks the presenter to refresh. False skips the presenter and runs
        // finishRefresh directly, with no adapter rebuild.
        if (showFrameLayout) {
            presenter.loadDataRefresh(isInit);
        } else {
            finishRefresh(false, false, isInit);
        }
    }

    @Override
    public void onGameTap(DeviceLitBean device, int position) {
        if (isHidden()) {
            return;
        }
        // Game type 3 is refused with a toast while specialGameEnabled is off. Other taps go in
        // with indexD 1, indexW -1, status 0 and the list position.
        if (!App.getAppConfig().specialGameEnabled && device.gameType == 3) {
            showToastMessage(getString(R.string.special_game_closed));
        } else {
            checkAndEnterGame(device, 1, -1, 0, position);
        }
    }

    @Override
    public void showRankLists(List<BannerBaseBean> list1000, List<BannerBaseBean> list5, List<BannerBaseBean> list999, List<BannerBaseBean> list1002) {
        if (gameManager != null) {
            // Each rank list goes to the adapter registered under its id (1000, 5, 999 or 1002).
            // An id with no adapter is skipped, and nothing happens before gameManager exists.
            GameRankAdapter gR1000 = gameManager.getRankAdapter(1000);
            GameRankAdapter gR5 = gameManager.getRankAdapter(5);
            GameRankAdapter gR999 = gameManager.getRankAdapter(999);
            GameRankAdapter gR1002 = gameManager.getRankAdapter(1002);
            if (gR1000 != null) {
                gR1000.setRankData(list1000);
            }
            if (gR5 != null) {
                gR5.setRankData(list5);
            }
            if (gR999 != null) {
                gR999.setRankData(list999);
            }
            if (gR1002 != null) {
                gR1002.setRankData(list1002);
            }
        }
    }

    @Override
    public void onTabChange(String tabValue, int position) {
        if (position == 1) {
            handleBannerClick(false, tabValue);
        } else {
            handleBannerClick(false, tabValue);
        }
    }

    /**
     * Stores 2 under user_key_teenagers for teenager mode and 1 otherwise. onLimitation reads the
     * same key, where 0 means no choice has been stored yet.
     */
    @Override
    public void saveTeenagerMode(boolean com) {
        // 保存选择模式
        SpUtils.putInt("user_key_teenagers", com ? 2 : 1);
        // 显示模式
        new TeenagerDialog(hostActivity).showMode(com);
    }

    @Override
    public void showGxList(List<GameGxBean> list) {
        getBinding().flyView.setGxList(list);
    }

    @Override
    public void onBannerClick(View view, int realPosition) {
        BannerViewPager bvp = getBinding().bannerPager;
        // realPosition is checked against the data size before reading, so an out-of-range index
        // does nothing. Super-card banners open their html5Url through the presenter, and all
        // others go through DeepLinkRouter.
        if (bvp.getData().size() > realPosition) {
            BannerBean bean = (BannerBean) bvp.getData().get(realPosition);
            if (bean.isSuperCard()) {
                openWebUrl(bean.html5Url);
            } else {
                DeepLinkRouter.openBanner(bean, hostActivity);
            }
        }
    }

    @Override
    public void showTipDialog(boolean isHideFrameLayout) {
        // Nothing is shown while hidden or while the host is gone or closing.
        if (isHidden() || isHostInvalid()) {
            return;
        }
        new LoadingDialog(hostActivity, true, true).showConfirm(isHideFrameLayout, null);
    }

    @Override
    public void onTeenagerChoice(boolean com, boolean isHideFrameLayout) {
        // Uses the same key as saveTeenagerMode: true stores 2 and shows teenager mode, and false
        // stores 1 and loads the teenager state.
        if (isHideFrameLayout) {
            SpUtils.putInt("user_key_teenagers", 2);
            // 显示未成年模式
            new TeenagerDialog(hostActivity).showMode(true);
        } else {
            SpUtils.putInt("user_key_teenagers", 1);
            presenter.loadTeenagerState();
        }
    }

    @Override
    public void onLimitation(boolean com, GameLimitationBean bean) {
        if (bean != null) {
            // 弹出限制游戏弹层
            showLimitation(bean);
        } else {
            // With no limitation bean, the stored choice decides. A value of 0 asks for the
            // teenager check with the same flag, 2 shows teenager mode, and any other value, such
            // as 1, loads the teenager state.
            int type = SpUtils.getInt("user_key_teenagers", 0);
            if (type == 0) {
                presenter.loadTeenagerCheck(com);
            } else if (type == 2) {
                // 显示未成年模式
                new TeenagerDialog(hostActivity).showMode(true);
            } else {
                presenter.loadTeenagerState();
            }
        }
    }

    public void updateGameList(boolean isReloadUi, int position, List<DeviceLitBean> list) {
        // The first game list to arrive marks the fragment initialized and triggers one
        // refreshAll. Later lists skip this step.
        if (!initialized) {
            initialized = true;
            refreshAll();
        }
        GameNewAdapter gameAdapter = getNewGameAdapter(position);
        // A list for a tab that is not the current one is dropped rather than kept for later.
        if (gameAdapter != null && isCurrentTab(position)) {
            gameAdapter.notifyDataChanged(true, list);
            // Only a reload with at least one item scrolls back to the top. An empty or null list
            // leaves the scroll position as it is.
            if (isReloadUi && list != null && !list.isEmpty()) {
                scrollToTop(gameAdapter.getRecyclerView());
            }
        }
    }

    @Override
    public void showLotteryNum(boolean isAlert, LotteryNumBean bean) {
        // The user count is set only on the tab rows that are currently visible. The turntable
        // dialog appears only when isAlert is true.
        if (getBinding().firstRecyclerView.getVisibility() == View.VISIBLE) {
            topBannerTabAdapter.setUserNum(bean.userNum);
        }
        if (getBinding().secondRecyclerView.getVisibility() == View.VISIBLE) {
            bottomBannerTabAdapter.setUserNum(bean.userNum);
        }
        if (isAlert) {
            // 显示抽奖弹层
            getPopupDialog().showTurntable(bean);
        }
    }

    @Override
    public void showBanners(List<BannerBean> list1, List<BannerBean> list2, List<BannerBean> list3, List<BannerBean> liveList, int liveHospital, int liveSafe) {
        // The banner data is applied on the UI thread through updateBanners.
        hostActivity.runOnUiThread(() -> updateBanners(list1, list2, list3, liveList, liveHospital, liveSafe));
    }

    @Override
    public void onLimitCheck(GameLimitationBean bean) {
        // A null bean closes any open limit dialog, and a non-null bean shows it.
        if (bean == null) {
            dismissLimitDialog();
        } else {
            showLimitation(bean);
        }
    }

    public final void updateBanners(List<BannerBean> list1, List<BannerBean> list2, List<BannerBean> list3, List<BannerBean> liveList, int liveHospital, int liveSafe) {
        setBannerData(list1, list2, list3, liveList, liveHospital, liveSafe);
    }

    /**
     * Runs when the loading dialog opened in onDeviceClick is dismissed.
     */
    public final void onGiftDismiss(DialogInterface dialog) {
        // 打开福利礼包页面
        DeepLinkRouter.openDeepLink(hostActivity, "ddbox://mall/mall/welfareGift?login=true&showLoad=false");
    }

    public final void refreshUserInfo() {
        // 设置头像和昵称
        ImageLoader.load(getBinding().avatarImage, SpUtils.getString("user_key_userpic"), R.drawable.avatar_placeholder, R.drawable.avatar_placeholder);
        getBinding().secondRefreshView.setValue(SpUtils.getString("user_key_nickname"));
    }

    @Override
    public void onLiveClick(LiveInfoBean bean, int position) {
        onLiveInfo(bean, position);
    }

    /**
     * 有提示信息时先弹出提示，否则加载数据
     */
    public void checkNameAndLoad(boolean isCheck) {
        // The announcement matters only when isCheck is true and the announcement is non-empty.
        // Managers and test users skip it and load. Everyone else sees it in a ConfirmDialog, and
        // no header load starts from here. With isCheck false, the header always loads, as in
        // onLoginEvent.
        if (isCheck && !TextUtils.isEmpty(App.getInstance().announcement)) {
            if (App.getAppConfig().isManager || App.getAppConfig().isTestUser()) {
                presenter.loadGameHeader(isCheck);
            } else {
                new ConfirmDialog(hostActivity).showMessage(App.getInstance().announcement);
            }
        } else {
            presenter.loadGameHeader(isCheck);
        }
    }

    @Override
    public void showTopBanners(List<BannerBean> list) {
        tabAdapter.notifyDataChanged(true, list);
    }

    @Override
    public void onRecordClick(int position) {
        presenter.loadGx(position);
    }

    public final void checkAndEnterGame(DeviceLitBean device, int indexD, int indexW, int status, int position) {
        // Managers and test users always reach enterGameRoom once logged in. They get the given
        // status when the game has no gameTime, is usable at indexD and has no enter flag there;
        // otherwise 0 is passed in the status slot.
        if (App.getAppConfig().isManager || App.getAppConfig().isTestUser()) {
            if (TextUtils.isEmpty(device.gameTime) && device.isGameUsable(indexD) && !device.isGameEntFlag(indexD)) {
                if (checkLogin()) {
                    presenter.enterGameRoom(indexW, status, position, device);
                }
            } else {
                // 游戏不可用的情况下。
                if (checkLogin()) {
                    presenter.enterGameRoom(indexW, 0, position, device);
                }
            }
        } else {
            // Other users get the first matching toast, checked in this order: gameTime set, game
            // not usable at indexD, enter flag set, then a non-zero card id at indexD. The room is
            // entered only when none applies and checkLogin passes. For example, an unusable game
            // that also has a card id shows only the unusable toast.
            if (!TextUtils.isEmpty(device.gameTime)) {
                showToastMessage(String.format(getString(R.string.game_time_format), device.gameTime));
            } else if (!device.isGameUsable(indexD)) {
                showToastMessage(getString(R.string.game_unusable));
            } else if (device.isGameEntFlag(indexD)) {
                showToastMessage(getString(R.string.game_entered));
            } else if (device.getCardId(indexD) != 0) {
                // 已在游戏当中，判断后再限制。
                showToastMessage(getString(R.string.game_card_in_use));
            } else {
                if (checkLogin()) {
                    presenter.enterGameRoom(indexW, status, position, device);
                }
            }
        }
    }

    /**
     * 滚动到最顶部
     */
    public final void scrollToTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 通用刷新
     */
    public final void refreshAll() {
        // Reloads user info, room data, ads and the fly-view data before the room list. With
        // isGameEnabled(0), it also loads module 0 records and sends the fly view's current list
        // back to the presenter.
        presenter.loadUserInfo();
        presenter.refreshRoomData();
        presenter.loadGameAds();
        presenter.loadGameGx();
        if (App.getAppConfig().isGameEnabled(0)) {
            onRecordClick(0);
            presenter.loadGxList(getBinding().flyView.getGxList());
        }
        presenter.loadRoomList();
    }

    @Override
    public void openWebUrl(String url) {
        presenter.openWeb(url);
    }

    @Override
    public void openLive(LiveInfoBean bean) {
        // 跳转到直播页面
        Intent intent = new Intent(hostActivity, LiveNewActivity.class);
        // The bean is passed to the live screen as the extra named liveBean.
        intent.putExtra("liveBean", bean);
        startActivity(intent);
    }

    @Override
    public void onLoginRequired(boolean check) {
        presenter.loadLotteryState(check);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh goes through openGameRoom with showFrameLayout false, which means
        // finishRefresh without an adapter rebuild. The spinner is closed at once rather than
        // after the data arrives.
        openGameRoom(true, false, false);
        // 取消刷新。
        getBinding().innerRefreshLayout.finishRefresh();
    }

    @Override
    public void onRankCheck(DeviceLitBean device, int seatId, int status, int rankId, boolean isEnd) {
        if (isHidden()) {
            return;
        }
        if (!isEnd) {
            // 需要打开加载框
            new LoadingDialog(hostActivity, true, true).showDialog();
        } else {
            if (!TextUtils.isEmpty(device.gameRankName)) {
                // The upgrade dialog appears only for a device with a rank name whose gameRankId
                // is above the user's rankId, and never for managers or test users. The ratio has
                // its plus signs removed and defaults to "1", so "+2" becomes "2". Every other
                // case enters at once.
                if (rankId < device.gameRankId && !(App.getAppConfig().isManager || App.getAppConfig().isTestUser())) {
                    // 弹出提示框，打开升级弹层显示。
                    new VipLevelDialog(hostActivity).showContent(device.mLevelRoom,
                            device.gameRankName, !TextUtils.isEmpty(device.levelRatio) ?
                                    device.levelRatio.replace("+", "") : "1");
                } else {
                    enterGameQuick(device, seatId, status);
                }
            } else {
                enterGameQuick(device, seatId, status);
            }
        }
    }

    @Override
    public void loadImage(ImageView imageView, String url) {
        ImageLoader.load(imageView, url, R.drawable.banner_placeholder, R.drawable.banner_placeholder);
    }

    //----------------事件----------------

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消接收事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param event 修改名称信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadNameEvent(ResultInfo event) {
        // Codes 1 and 2 reload the avatar and nickname, and all other codes are ignored.
        if (event.code == 1 || event.code == 2) {
            refreshUserInfo();
        }
    }

    /**
     * @param eventBusBean 用户信息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserSession eventBusBean) {
        // Status 1 loads the header without the announcement check and refreshes the avatar and
        // nickname. Any other status goes through checkLogin.
        if (eventBusBean.status == 1) {
            checkNameAndLoad(false);
            refreshUserInfo();
        } else {
            checkLogin();
        }
    }

    @Override
    public void onBannerClicked(String url, String bannerId, int index, int dataPosition, int position) {
        // position is checked against the adapter's item count before reading. The same super-card
        // versus deep-link split as in onBannerClick follows.
        if (bannerAdapter.getItemCount() > position) {
            BannerBean bean = bannerAdapter.getRealItem(position);
            if (bean.isSuperCard()) {
                openWebUrl(bean.html5Url);
            } else {
                DeepLinkRouter.openBanner(bean, hostActivity);
            }
        }
    }

    @Override
    public void initData() {
        // Creates the presenter and attaches this fragment as its view. The presenter calls
        // throughout this class use this instance.
        presenter = new GamePresenter();
        presenter.attachView(this);
    }

    @Override
    public void showLiveRank(String name, List<LiveRankBean> list) {
        new LiveRankDialog(hostActivity).showRank(name, list);
    }
}
