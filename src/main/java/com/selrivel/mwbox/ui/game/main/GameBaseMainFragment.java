/*
 * Abstract base for the game lobby screen. It inflates the main binding, then wires the header
 * banner, a carousel pager, two banner lists, a five-column tab grid, a horizontal user strip and
 * the per-tab game adapters built by GameTabManager. Clicks are filtered against fast repeats and
 * routed into hook methods (switchGameMode, openGameRoom, onDeviceClicked, onLoginRequired and
 * others), which are empty here and filled in by subclasses. Content arrives through setBannerData
 * and onLiveInfo, and a live stream plays in a draggable layout through an IjkMediaPlayer created
 * lazily. getLayoutView must run before everything else, because every method reads the binding
 * and onDestroyView sets it back to null.
 */
package com.selrivel.mwbox.ui.game.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseMainFragment;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.GameLimitationBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.databinding.FragmentGameMainBinding;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.game.bbl.BblPlayerActivity;
import com.selrivel.mwbox.ui.game.gamepanel.JbcsPlayerActivity;
import com.selrivel.mwbox.ui.game.gamepanel.NmwPlayerActivity;
import com.selrivel.mwbox.ui.game.main.adapter.BannerViewPageAdapter;
import com.selrivel.mwbox.ui.game.main.adapter.GameNewAdapter;
import com.selrivel.mwbox.ui.game.main.adapter.GameRankAdapter;
import com.selrivel.mwbox.ui.game.main.adapter.GameTabAdapter;
import com.selrivel.mwbox.ui.game.main.adapter.GameTbjTabAdapter;
import com.selrivel.mwbox.ui.game.main.adapter.GameUserAdapter;
import com.selrivel.mwbox.ui.game.main.adapter.HomeBannerTabAdapter;
import com.selrivel.mwbox.ui.game.mgc.mgc.MgcPlayerActivity;
import com.selrivel.mwbox.ui.game.mgc.other.MgcOtherActivity;
import com.selrivel.mwbox.ui.game.mgc.gamereward.MgcShjActivity;
import com.selrivel.mwbox.ui.game.sf.bljx.BljxActivity;
import com.selrivel.mwbox.ui.game.sf.sfdbz.SfdbzActivity;
import com.selrivel.mwbox.ui.game.sf.twxxl.TwxxlActivity;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerActivity;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerOnlineActivity;
import com.selrivel.mwbox.ui.game.tbj.video.TbjActivity;
import com.selrivel.mwbox.ui.game.ttq.TtqActivity;
import com.selrivel.mwbox.ui.game.zww.ZwwPlayerActivity;
import com.selrivel.mwbox.ui.user.setting.main.SettingActivity;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.banner.BannerFlingAdapter;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;

import h8.GameTabManager;

import java.util.List;

import limit.LimitationDialog;
import lottery.dialog.LotteryDialog;
import app.base.BasePresenter;
import app.request.GameRoomSocket;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.util.AndroidUtils;
import app.util.DeepLinkRouter;
import app.util.ImageLoader;
import app.util.ActivityUtils;
import ui.deposit.VipLevelDialog;

/**
 * 基类
 */
public abstract class GameBaseMainFragment<P extends BasePresenter> extends BaseMainFragment<P> {

    /**
     * Created once by the first initGameAdapters call and reused afterwards; its maps supply the
     * rank, tab and device adapters that get click listeners.
     */
    public GameTabManager gameManager;
    /**
     * Feeds the header banner; setBannerData replaces its data only when the incoming list is
     * non-empty.
     */
    public BannerFlingAdapter bannerAdapter;
    /**
     * Adapter for the five-column grid; onGameItemClick reads items from this field rather than
     * from the adapter passed to the listener.
     */
    public GameTabAdapter tabAdapter;
    /**
     * The top adapter is filled from sectionList and the bottom one from innerList in
     * setBannerData, and both share onBannerItemClick.
     */
    public HomeBannerTabAdapter topBannerTabAdapter, bottomBannerTabAdapter;
    public GameUserAdapter userAdapter;
    public FragmentGameMainBinding binding;
    /**
     * Built lazily by showLimitation and set to null by dismissLimitDialog, so the next limitation
     * builds a fresh dialog.
     */
    public LimitationDialog limitDialog;
    /**
     * Built lazily by getPopupDialog; its dismissal calls onLoginRequired(false).
     */
    public LotteryDialog popupDialog;
    /**
     * Null until the first showLiveVideo; after that it is stopped and detached on hide and reset
     * for reuse on show, never recreated.
     */
    public IjkMediaPlayer mediaPlayer;
    public boolean initialized = false;
    /**
     * True only while the body of initGameAdapters runs.
     */
    public boolean adapterInitializing = false; // adapter 正在初始化中
    public boolean liveFlag;

    /**
     * Left empty because initView attaches every listener itself.
     */
    @Override
    public void initListeners() {
    }

    /**
     * Hook reached from the drag layout click and from grid items whose URL contains gameLive;
     * empty here.
     */
    public void onLiveClick() {
    }

    public void onVerifyClick() {
    }

    public void onDepositRequested() {
    }

    public void onSignClick() {
    }

    public void onTeenagersClick() {
    }

    /**
     * Registered in initView as the item listener of the horizontal user strip.
     */
    public void onUserItemClick(BaseQuickAdapter adapter, View view, int i) {
    }

    /**
     * Dispatches on the banner's tab type. Types 1, 2 and 3 need a network and otherwise only show
     * the M8 toast. Online, type 1 calls onLoginRequired(true), type 2 calls switchGameMode(true)
     * and type 3 calls openGameRoom(true, false, false). Any other type opens html5Url through
     * openWebUrl for a super card, or else goes through DeepLinkRouter. For example, a type 2
     * banner tapped while offline shows the toast and leaves the mode unchanged.
     */
    public void onBannerItemClick(@NonNull HomeBannerTabAdapter adapter, @NonNull View view, int position) {
        BannerBean bannerBean = adapter.getItem(position);
        if (bannerBean != null && !AndroidUtils.isFastClick()) {
            int tabType = bannerBean.mTabType;
            if (tabType == 1) {
                if (!AndroidUtils.isNetworkAvailable()) {
                    showToastMessage(getString(R.string.M8));
                } else {
                    onLoginRequired(true);
                }
            } else if (tabType == 2) {
                if (!AndroidUtils.isNetworkAvailable()) {
                    showToastMessage(getString(R.string.M8));
                } else {
                    switchGameMode(true);
                }
            } else if (tabType == 3) {
                if (!AndroidUtils.isNetworkAvailable()) {
                    showToastMessage(getString(R.string.M8));
                } else {
                    openGameRoom(true, false, false);
                }
            } else if (bannerBean.isSuperCard()) {
                openWebUrl(bannerBean.html5Url);
            } else {
                DeepLinkRouter.openBanner(bannerBean, hostActivity);
            }
        }
    }

    /**
     * Hook reached from type 3 banners; empty here.
     */
    public void openGameRoom(boolean isFrags, boolean backFlag, boolean hasToast) {

    }

    @Override
    public View getLayoutView() {
        // The only place the binding is assigned, so getBinding returns null until this runs and
        // again after onDestroyView.
        binding = FragmentGameMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * 根据渠道号设置颜色
     */
    public final void applyThemeColors() {
        // Channels "6" to "9" get alternative backgrounds for the marquee, the fourth layout and
        // the main pager; any other id, including null, keeps the layout's defaults.
        String channelId = App.getInstance().getChannelId();
        if (TextUtils.equals("6", channelId)
                || TextUtils.equals("7", channelId)
                || TextUtils.equals("8", channelId)
                || TextUtils.equals("9", channelId)) {
            getBinding().marqueeText.setBackgroundColor(getColorValue(R.color.H));
            getBinding().fourthLayout.setBackgroundResource(R.drawable.Jd);
            getBinding().mainViewPager.setBackgroundResource(R.drawable.kd);
        }
    }

    @Override
    public void initView(View view) {
        ActivityUtils.fitStatusBar(hostActivity, getBinding().coordinatorLayout);
        getBinding().banner.setRatio(0.22134f, R.dimen.B0);
        // Autoplay starts off; setBannerData turns it on only when there is more than one banner.
        getBinding().banner.setPlayerEnabled(false);

        bannerAdapter = new BannerFlingAdapter(this);
        getBinding().banner.setAdapter(bannerAdapter);

        // init game
        initGameAdapters();

        // new game tab
        initTabList(getBinding().thirdRecyclerView);

        // init viewpager
        BannerViewPager pagerView = getBinding().bannerPager;

        // The carousel loops, its indicator is drawn in a separate view, and the page scroll
        // animation lasts 800 ms.
        BannerViewPageAdapter adapter = new BannerViewPageAdapter(pagerView);
        pagerView.setAdapter(adapter);
        getBinding().indicator.setVisibility(View.VISIBLE);
        // This one value read from D1 serves as the indicator gap and as three of the four size
        // arguments; the value read from d fills the remaining slot.
        int indicatorColor = getHostColor(R.dimen.D1);
        getBinding().indicator.setIndicatorGap(indicatorColor);
        getBinding().indicator.setIndicatorDrawable(R.drawable.E0, R.drawable.F0);
        getBinding().indicator.setIndicatorSize(indicatorColor, indicatorColor, getHostColor(R.dimen.d), indicatorColor);
        pagerView.setIndicatorSlideMode(8);
        pagerView.setIndicatorStyle(4);
        pagerView.setScrollDuration(800);
        pagerView.setIndicatorView(getBinding().indicator);
        pagerView.setLoopEnabled(true);
        // 设置页面容器高度和宽度
        float screenW = AndroidUtils.getScreenWidth(hostActivity) - getHostColor(R.dimen.F0);
        // Page height is half the usable width times 0.481. For a usable width of 1000 px that
        // gives a half of 500 and a height of 240, since 240.5 is truncated.
        float paddingW = screenW * 0.5f;
        ViewGroup.LayoutParams params = pagerView.getLayoutParams();
        params.height = (int) (paddingW * 0.481d);
        pagerView.setLayoutParams(params);
        // With no page margin, one side reveals nothing and the other reveals the remaining half
        // of the width, 500 px in the example above.
        pagerView.setPageMargin(0).setRevealWidth(0, (int) (screenW - paddingW));

        // Stays hidden until setBannerData receives a non-empty carousel list.
        getBinding().secondLayout.setVisibility(View.GONE);

        // The user strip scrolls horizontally, left to right.
        getBinding().fourthRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, RecyclerView.HORIZONTAL, false));
        userAdapter = new GameUserAdapter();
        getBinding().fourthRecyclerView.setAdapter(userAdapter);
        userAdapter.setRecyclerView(getBinding().fourthRecyclerView);
        userAdapter.setOnItemClickListener(this::onUserItemClick);

        getBinding().flyView.setVisibility(View.GONE);

        // top banner
        getBinding().firstRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        topBannerTabAdapter = new HomeBannerTabAdapter();
        getBinding().firstRecyclerView.setAdapter(topBannerTabAdapter);
        // Both banner lists start hidden; setBannerData shows each one only when its list has
        // items.
        getBinding().firstRecyclerView.setVisibility(View.GONE);
        // bottom banner
        getBinding().secondRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        bottomBannerTabAdapter = new HomeBannerTabAdapter();
        getBinding().secondRecyclerView.setAdapter(bottomBannerTabAdapter);
        getBinding().secondRecyclerView.setVisibility(View.GONE);

        // 根据渠道号设置颜色
        applyThemeColors();

        // The live layout starts hidden and not draggable. Selected is set to true so that the
        // first onLiveInfo with showLive 0 still opens the stream; showLiveVideo clears that flag.
        getBinding().dragLayout.setScrollEnable(false);
        getBinding().dragLayout.setSelected(true);
        getBinding().dragLayout.setVisibility(View.GONE);
        getBinding().thirdLayout.setVisibility(View.GONE);

        // The third icon only hides the video, the third layout opens records of type 1, and both
        // frame layouts open the deposit screen after a login check.
        getBinding().thirdIcon.setOnClickListener(this::onVideoToggle);
        getBinding().thirdLayout.setOnClickListener(this::onHistoryClick);
        getBinding().dragLayout.setOnClickListener(this::onLiveTabClick);
        getBinding().thirdFrameLayout.setOnClickListener(this::onDepositButtonClick);
        getBinding().secondFrameLayout.setOnClickListener(this::onRechargeClick);
        getBinding().secondAvatarImage.setOnClickListener(this::onSettingClick);
        topBannerTabAdapter.setOnItemClickListener(this::onBannerItemClick);
        bottomBannerTabAdapter.setOnItemClickListener(this::onBannerItemClick);
    }
    /**
     * Errors from setDataSource or prepareAsync are swallowed, so a bad URL leaves the live view
     * showing without playback.
     */
    public final void prepareMediaSource(String url) {
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // ignore
        }
    }
    /**
     * Despite the toggle name it always hides, and hideLiveVideo shows the third layout again.
     */
    public final void onVideoToggle(View v) {
        hideLiveVideo();
    }

    /**
     * Type 1 is the only record type passed from this screen.
     */
    public final void onHistoryClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            onRecordClick(1);
        }
    }

    public final void onLiveTabClick(View v) {
        if (!AndroidUtils.isFastClick()) {
            onLiveClick();
        }
    }

    /**
     * 显示视频直播视图
     */
    public final void showLiveVideo(String liveUrl) {
        // Deselecting here means a later onLiveInfo with showLive 0 hides the video instead of
        // reopening it.
        getBinding().dragLayout.setSelected(false);
        getBinding().dragLayout.setScrollEnable(true);
        getBinding().dragLayout.setVisibility(View.VISIBLE);
        // This must run before the third layout is hidden, because toggleLiveGif stops the gif
        // only while that layout is visible.
        toggleLiveGif(false);
        getBinding().thirdLayout.setVisibility(View.GONE);
        // A reused player is reset to the idle state so it can accept a new data source, then
        // reattached to the surface; the first call builds the player instead.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.setDisplay(getBinding().surfaceView.getHolder());
        } else {
            initMediaPlayer();
        }
        // The source is set 100 ms later on the surface view's queue, after the display or the
        // surface callback is in place.
        getBinding().surfaceView.postDelayed(() -> prepareMediaSource(liveUrl), 100);
    }

    /**
     * 隐藏视频直播视图
     */
    public final void hideLiveVideo() {
        // The third layout is made visible before toggleLiveGif(true), which loads the gif only
        // while that layout is visible.
        getBinding().dragLayout.setScrollEnable(false);
        getBinding().dragLayout.setVisibility(View.GONE);
        getBinding().thirdLayout.setVisibility(View.VISIBLE);
        toggleLiveGif(true);
        // The player is stopped and detached but kept, so the next showLiveVideo can reset it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setDisplay(null);
        }
    }

    /**
     * Unlike hideLiveVideo, this leaves the third layout visible only when visibleFragLayout is
     * true, and it stops the gif instead of restarting it; any exception is printed rather than
     * thrown.
     */
    public void stopLive(boolean visibleFragLayout) {
        try {
            getBinding().dragLayout.setScrollEnable(false);
            getBinding().dragLayout.setVisibility(View.GONE);
            toggleLiveGif(false);
            if (!visibleFragLayout) {
                getBinding().thirdLayout.setVisibility(View.GONE);
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.setDisplay(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view argument is ignored; the marquee is shown only when game entry 0 is enabled in the
     * app config.
     */
    public final void updatePermissionView(View v) {
        if (App.getAppConfig().isGameEnabled(0)) {
            getBinding().marqueeText.setVisibility(View.VISIBLE);
        } else {
            getBinding().marqueeText.setVisibility(View.GONE);
        }
    }

    public final void initTabList(RecyclerView recyclerView) {
        // Tab icons are laid out five per row.
        recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 5));
        tabAdapter = new GameTabAdapter();
        recyclerView.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((adapter1, view1, position) -> onGameItemClick(adapter1, view1, position));
    }

    /**
     * 显示限额提示
     */
    public synchronized void showLimitation(GameLimitationBean bean) {
        // The dialog is created once and reused; a call made while it is showing is ignored, so
        // the first bean's system and end times stay on screen. bean must not be null.
        if (limitDialog == null) {
            limitDialog = new LimitationDialog(hostActivity);
        }
        if (!limitDialog.isShowing()) {
            limitDialog.showLimit(bean.sysTime, bean.mEndTime);
        }
    }

    /**
     * With no quick-play flag, no countdown and an empty coin string, the launched state is 0
     * unless the device has a team number.
     */
    public void enterGame(DeviceLitBean deviceBean, int gamePosition) {
        startGameActivity(deviceBean, gamePosition, 0, 0, "");
    }

    public void enterGameQuick(DeviceLitBean deviceBean, int gamePosition, int quick) {
        startGameActivity(deviceBean, gamePosition, quick, 0, "");
    }

    /**
     * This is the single launch path for every game. A null device shows a toast and stops.
     */
    public void startGameActivity(DeviceLitBean deviceBean, int gamePosition, int quickPlay, int countdownSeconds, String coinData) {
        if (deviceBean == null) {
            showToastMessage("机器数据为空,请重新进入");
            return;
        }
        // Any open room socket from an earlier session is closed before the new game activity
        // starts.
        if (GameRoomSocket.instance != null) {
            GameRoomSocket.getInstance().close();
        }
        Intent intent = new Intent();
        // Several game types share one activity; for example 9, 10, 16 and 17 all open
        // MgcOtherActivity, 19 opens SfdbzActivity and 23 opens TwxxlActivity. A type outside the
        // listed values leaves the Intent without a target class.
        int gameType = deviceBean.gameType;
        if (gameType == 1) {
            intent.setClass(hostActivity, MgcPlayerActivity.class);
        } else if (gameType == 9 || gameType == 10 || gameType == 16 || gameType == 17) {
            intent.setClass(hostActivity, MgcOtherActivity.class);
        } else if (gameType == 15) {
            intent.setClass(hostActivity, MgcShjActivity.class);
        } else if (gameType == 2) {
            intent.setClass(hostActivity, ZwwPlayerActivity.class);
        } else if (gameType == 3 || gameType == 8) {
            intent.setClass(hostActivity, TbjPlayerActivity.class);
        } else if (gameType == 11) {
            intent.setClass(hostActivity, TbjPlayerOnlineActivity.class);
        } else if (gameType == 12 || gameType == 18) {
            intent.setClass(hostActivity, TbjActivity.class);
        } else if (gameType == 13
                || gameType == 19
                || gameType == 20
                || gameType == 25) {
            intent.setClass(hostActivity, SfdbzActivity.class);
        } else if (gameType == 21
                || gameType == 24
                || gameType == 23) {
            intent.setClass(hostActivity, TwxxlActivity.class);
        } else if (gameType == 22) {
            intent.setClass(hostActivity, BljxActivity.class);
        } else if (gameType == 14) {
            intent.setClass(hostActivity, TtqActivity.class);
        } else if (gameType == 5) {
            intent.setClass(hostActivity, BblPlayerActivity.class);
        } else if (gameType == 6) {
            intent.setClass(hostActivity, JbcsPlayerActivity.class);
        } else if (gameType == 7) {
            intent.setClass(hostActivity, NmwPlayerActivity.class);
        }

        // The state is 2 whenever the device has a team number, otherwise 1 for a non-zero
        // countdown, otherwise 0. For example, enterGameQuick(bean, 3, 1) with an empty team
        // number sends state 0 and quick 1.
        if (!TextUtils.isEmpty(deviceBean.teamNo)) {
            intent.putExtra("state", 2);
        } else if (countdownSeconds != 0) {
            intent.putExtra("state", 1);
        } else {
            intent.putExtra("state", 0);
        }

        // The arguments go into these extras unchanged, under the keys gameP, device, quick,
        // tzTime and tzCoin.
        intent.putExtra("gameP", gamePosition);
        intent.putExtra("device", deviceBean);
        intent.putExtra("quick", quickPlay);
        intent.putExtra("tzTime", countdownSeconds);
        intent.putExtra("tzCoin", coinData);

        startActivity(intent);
    }

    public void onRecordClick(int type) {

    }

    /**
     * 开关直播 gif 动画
     */
    public void toggleLiveGif(boolean start) {
        // Starting loads the v6 image into the second icon only while the third layout is visible.
        // Stopping halts the icon only when it holds a GifDrawable, and exceptions are printed.
        if (start) {
            if (getBinding().thirdLayout.getVisibility() == View.VISIBLE) {
                ImageLoader.loadImage(getBinding().secondIcon, R.drawable.v6);
            }
        } else {
            try {
                if (getBinding().thirdLayout.getVisibility() == View.VISIBLE
                        && getBinding().secondIcon.getDrawable() != null
                        && getBinding().secondIcon.getDrawable() instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) getBinding().secondIcon.getDrawable();
                    if (gifDrawable != null) {
                        gifDrawable.stop();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hook called with true from a type 1 banner and with false when the lottery popup is
     * dismissed.
     */
    public void onLoginRequired(boolean switchToLobby) {
    }


    /**
     * When webView is true the URL goes to the openWebUrl hook; otherwise DeepLinkRouter handles
     * it.
     */
    public void handleBannerClick(boolean webView, String url) {
        if (!webView) {
            DeepLinkRouter.openUrl(hostActivity, url);
        } else {
            openWebUrl(url);
        }
    }

    /**
     * Each of the four lists is handled on its own, and a null or empty list hides its section or
     * stops its motion. The two int arguments go unchanged to the top and bottom banner adapters.
     */
    public void setBannerData(List<BannerBean> homeGone, List<BannerBean> bcItemList,
                              List<BannerBean> sectionList, List<BannerBean> innerList,
                              int visifbility, int topVisibility) {
        // banner
        if (homeGone == null || homeGone.isEmpty()) {
            // Only playback stops; the adapter keeps whatever banners it held before.
            getBinding().banner.stopPlay();
        } else {
            bannerAdapter.setData(homeGone);
            // A single banner is shown with autoplay off, while two or more rotate.
            getBinding().banner.setPlayerEnabled(homeGone.size() > 1);
            getBinding().banner.startPlay();
        }

        BannerViewPager pagerView = getBinding().bannerPager;
        if (bcItemList == null || bcItemList.isEmpty()) {
            getBinding().secondLayout.setVisibility(View.GONE);
            pagerView.stopLoop();
        } else {
            getBinding().secondLayout.setVisibility(View.VISIBLE);
            pagerView.setData(bcItemList);
            // The data is refreshed before the loop restarts so the pager cycles through the new
            // list.
            pagerView.refreshData();
            pagerView.startLoop();
        }

        if (sectionList == null || sectionList.isEmpty()) {
            getBinding().firstRecyclerView.setVisibility(View.GONE);
        } else {
            getBinding().firstRecyclerView.setVisibility(View.VISIBLE);
            topBannerTabAdapter.setData(sectionList , visifbility);

        }

        if (innerList == null || innerList.isEmpty()) {
            getBinding().secondRecyclerView.setVisibility(View.GONE);
        } else {
            getBinding().secondRecyclerView.setVisibility(View.VISIBLE);
            bottomBannerTabAdapter.setData(innerList , topVisibility);
        }

    }

    /**
     * Posted by onTabSelected 150 ms after a tab change.
     */
    public final void resetGameList() {
        switchGameMode(false);
    }

    /**
     * Hook called with true from a type 2 banner and with false after tab changes and tbj tab
     * switches.
     */
    public void switchGameMode(boolean gameDisabled) {
    }

    /**
     * While live status is 1: a hidden fragment always hides the video. showLive 1 shows the
     * video, showLive 0 shows it only while the drag layout is still selected, and any other value
     * hides it. For example, showLive 2 hides the video. A null live or any other status calls
     * stopLive(false), which also hides the third layout.
     */
    public void onLiveInfo(LiveInfoBean live, int showLive) {
        if (live != null && live.liveStatus == 1) {
            if (isHidden()) {
                hideLiveVideo();
            } else if (showLive != 1
                    && (showLive != 0 || !getBinding().dragLayout.isSelected())) {
                hideLiveVideo();
            } else {
                showLiveVideo(live.liveUrl);
            }
        } else {
            stopLive(false);
        }
    }

    /**
     * Hook that receives the device and its seat index once the seat is free, or when the config
     * ignores occupancy.
     */
    public void onDeviceClicked(DeviceLitBean device, int position) {
    }

    /**
     * Hook for opening a URL in a web view; empty here.
     */
    public void openWebUrl(String url) {
    }

    /**
     * The clicked view id picks the action, and ids outside both groups do nothing.
     */
    public final void onGameDeviceClick(int position, View view, GameNewAdapter adapter) {
        DeviceLitBean deviceBean = adapter.getItem(position);
        if (deviceBean != null && !AndroidUtils.isFastClick()) {
            int id = view.getId();
            // The level badges open the VIP dialog with the level ratio stripped of "+", so "+1.5"
            // becomes "1.5"; an empty ratio falls back to "1".
            if (id == R.id.Ke || id == R.id.Cn) {
                new VipLevelDialog(hostActivity).showContent(deviceBean.mLevelRoom, "",
                        !TextUtils.isEmpty(deviceBean.levelRatio) ? deviceBean.levelRatio.replace("+", "") : "1");
            } else if (id == R.id.Md || id == R.id.Rd
                    || id == R.id.Wd || id == R.id.be
                    || id == R.id.ge || id == R.id.le
                    || id == R.id.qe || id == R.id.ve
                    || id == R.id.un) {
                // The seat index comes from the adapter's mapping of the view; an occupied seat
                // shows a toast unless the config sets ignoreOccupied.
                int specialType = adapter.getSeatIndex(deviceBean, view);
                if (deviceBean.isSettleFlag(specialType) || App.getAppConfig().ignoreOccupied) {
                    onDeviceClicked(deviceBean, specialType);
                } else {
                    showToastMessage("机器占用中,请选择其他机器。");
                }
            }
        }
    }

    /**
     * Tabs 7 and 6 always count as current; any other tab must equal getCurrentTabIndex, which is
     * -1 when there is no manager.
     */
    public boolean isCurrentTab(int tabName) {
        return tabName == 7 || tabName == 6
                || tabName == getCurrentTabIndex();
    }

    /**
     * 初始化所有游戏适配器
     */
    public synchronized void initGameAdapters() {
        // The method is synchronized, and the flag is set and cleared around the rebuild.
        adapterInitializing = true;
        updatePermissionView(getBinding().thirdRecyclerView);
        if (gameManager == null) {
            // The manager is built once from the host activity and the binding; later calls reuse
            // it but still rebuild its tabs.
            gameManager = new GameTabManager(hostActivity, getBinding());
        }
        gameManager.rebuildTabs();

        // Listeners are attached again to every adapter in the manager's maps on each call, and
        // null entries are skipped.
        getBinding().slidingTabLayout.setOnTabSelectListener(this::onTabSelected);
        for (GameRankAdapter rankAdapter : gameManager.getRankAdapters().values()) {
            if (rankAdapter != null) {
                rankAdapter.setOnGameClickListener(this::onRankGameClick);
            }
        }
        for (GameTbjTabAdapter tbjTabAdapter : gameManager.getTabAdapters().values()) {
            if (tbjTabAdapter != null) {
                tbjTabAdapter.setOnItemClickListener((adapterTabAdapter, view, position) -> onTbjTabClick(adapterTabAdapter, view, position));
            }
        }

        for (GameNewAdapter gameAdapter : gameManager.getNewAdapters().values()) {
            if (gameAdapter != null) {
                gameAdapter.setOnGameClickListener(this::onGameDeviceClick);
            }
        }

        adapterInitializing = false;
    }

    /**
     * Returns -1 when no manager exists yet.
     */
    public int getCurrentTabIndex() {
        return gameManager != null ? gameManager.getCurrentTab() : -1;
    }



    /**
     * The banner is looked up by position together with the clicked view id. A login is required,
     * and showType 1 opens the URL in a web view.
     */
    public final void onRankGameClick(int position, View view, GameRankAdapter adapter) {
        BannerBean gameBean = adapter.getBannerAt(position, view.getId());
        if (gameBean != null && !AndroidUtils.isFastClick() && checkLogin()) {
            handleBannerClick(gameBean.showType == 1, gameBean.html5Url);
        }
    }

    /**
     * The manager switches tabs first, then the game list is reset 150 ms later through the tab
     * layout's queue.
     */
    public final void onTabSelected(int position) {
        if (gameManager != null) {
            gameManager.selectTab(position);
        }
        getBinding().slidingTabLayout.postDelayed(this::resetGameList, 150);
    }

    public String getCurrentTabName() {
        // Returns an empty string when no manager exists yet.
        return gameManager != null ? gameManager.getCurrentTabKey() : "";
    }

    /**
     * A tap on the tab that is already selected is ignored. Otherwise the device adapter keyed by
     * the banner's type is cleared before switchGameMode(false) runs.
     */
    public final void onTbjTabClick(BaseQuickAdapter adapter, View view, int position) {
        GameTbjTabAdapter tabAdapter = (GameTbjTabAdapter) adapter;
        BannerBean bannerBean = tabAdapter.getItem(position);
        if (bannerBean != null && !AndroidUtils.isFastClick() && tabAdapter.getSelectedPosition() != position) {
            tabAdapter.setSelectedPosition(position);
            if (gameManager != null) {
                GameNewAdapter gameNewAdapter = gameManager.getNewAdapter(bannerBean.type);
                if (gameNewAdapter != null) {
                    gameNewAdapter.clearData();
                }
            }
            switchGameMode(false);
        }
    }
    /**
     * Built on first use; the dismiss listener is attached once, at creation.
     */
    public synchronized LotteryDialog getPopupDialog() {
        if (popupDialog == null) {
            popupDialog = new LotteryDialog(hostActivity);
            popupDialog.setOnDismissListener(this::onPopupDismiss);
        }
        return popupDialog;
    }


    @Override
    public void onDestroyView() {
        try {

            // Manager views are released before super.onDestroyView, and a failure there is
            // printed so the super call still runs.
            if (gameManager != null) {
                gameManager.releaseViews();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();

        // The popup is destroyed and the binding is cleared last, after which getBinding returns
        // null.
        if (popupDialog != null) {
            popupDialog.onDestroy();
        }
        this.binding = null;
    }

    /**
     * A dismissed popup calls onLoginRequired(false).
     */
    public final void onPopupDismiss(DialogInterface dialog) {
        onLoginRequired(false);
    }

    /**
     * Returns null when no manager exists yet.
     */
    public GameNewAdapter getNewGameAdapter(int position) {
        return gameManager != null ? gameManager.getNewAdapter(position) : null;
    }

    public FragmentGameMainBinding getBinding() {
        return binding;
    }

    /**
     * The field is cleared even when the dialog is not showing, so showLimitation always builds a
     * new one afterwards.
     */
    public void dismissLimitDialog() {
        if (limitDialog != null) {
            if (limitDialog.isShowing()) {
                limitDialog.dismiss();
            }
            limitDialog = null;
        }
    }

    /**
     * The html5Url is matched by substring in a fixed order: gameVerification, gameDeposit,
     * gameSign, gameTeenagers, gameLive. The first match wins and needs a login. An empty URL does
     * nothing, and any other URL goes to DeepLinkRouter.
     */
    public final void onGameItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        BannerBean bannerBean = tabAdapter.getItem(position);
        if (bannerBean != null && !TextUtils.isEmpty(bannerBean.html5Url)) {
            if (bannerBean.html5Url.contains("gameVerification")) {
                if (checkLogin()) {
                    onVerifyClick();
                }
            } else if (bannerBean.html5Url.contains("gameDeposit")) {
                if (checkLogin()) {
                    onDepositRequested();
                }

            } else if (bannerBean.html5Url.contains("gameSign")) {
                if (checkLogin()) {
                    onSignClick();
                }
            } else if (bannerBean.html5Url.contains("gameTeenagers")) {
                if (checkLogin()) {
                    onTeenagersClick();
                }
            } else if (bannerBean.html5Url.contains("gameLive")) {
                if (checkLogin()) {
                    onLiveClick();
                }
            } else {
                DeepLinkRouter.openBanner(tabAdapter.getItem(position), hostActivity);
            }

        }
    }

    /**
     * Bound to the third frame layout; onRechargeClick opens the same deposit screen from the
     * second one.
     */
    public final void onDepositButtonClick(View view) {
        if (!AndroidUtils.isFastClick() && checkLogin()) {
            startActivity(new Intent(hostActivity, DepositActivity.class));
        }
    }

    public final void onRechargeClick(View view) {
        if (!AndroidUtils.isFastClick() && checkLogin()) {
            startActivity(new Intent(hostActivity, DepositActivity.class));
        }
    }

    /**
     * Bound to the second avatar image; a login check comes first.
     */
    public final void onSettingClick(View view) {
        if (!AndroidUtils.isFastClick() && checkLogin()) {
            startActivity(new Intent(hostActivity, SettingActivity.class));
        }
    }

    public synchronized void initMediaPlayer() {
        // The callback attaches the player whenever the surface is created and detaches it when
        // the surface is destroyed, checking for null because the player is built after
        // registration.
        getBinding().surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(surfaceHolder);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });

        // Options are set here, before prepareMediaSource calls setDataSource and prepareAsync on
        // the 100 ms delay posted by showLiveVideo.
        mediaPlayer = new IjkMediaPlayer();
        // scale crop full
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "scale_mode", "fill");
        // 硬解码开关
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        // These two flags go with hardware decoding, which the previous line enables.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec_auto_rotate", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec_handle_resolution_change", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http_detect_range-support", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_timeout", 8000000);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
    }

}
