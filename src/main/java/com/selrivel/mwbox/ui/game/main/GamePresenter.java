/*
 * Backs the game main screen: each public method sends one HTTP request through HttpManager, and
 * its HttpSubscriber callbacks reshape the returned beans before passing them to the view. Some
 * flows chain requests: loadGameList fetches the score and then calls loadData; loadGameDetail
 * passes the score's rankId into loadBanner; enterGameRoom may run a check request, then
 * checkGameEntry and startGame, which may fetch an SFU config before onRankCheck. Shared state
 * lives in App.getAppConfig() and SpUtils, where loadDataRefresh and its save helpers keep
 * gameShowConfig and the stored key user_game_show in step. Many callbacks show loading in
 * _onStart and hide it in _onNext or _onError.
 */
package com.selrivel.mwbox.ui.game.main;

import android.text.TextUtils;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.BannerBaseBean;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.GameDisplayBean;
import com.selrivel.mwbox.bean.game.GameGxBean;
import com.selrivel.mwbox.bean.game.GameLimitationBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.LiveInfoBaseBean;
import com.selrivel.mwbox.bean.game.LiveRankBean;
import com.selrivel.mwbox.bean.game.SFUConfigBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util.AndroidUtils;
import app.util.DateUtils;
import app.util.DecimalUtils;
import app.util.SpUtils;

import app.settings.ApiConfig;

import app.base.BasePresenter;

/**
 * The class declares no fields of its own, so calls can run in any order except where one method
 * starts another; every result goes through the inherited view.
 */
public class GamePresenter extends BasePresenter<GameMainContract.GameMainView> implements GameMainContract.GamePresenterApi {

    /**
     * 获取青少年模式状态
     */
    @Override
    public void loadMatch() {
        // Requests the teenager-mode state under a loading indicator; both success and failure
        // hide it.
        subscribe(HttpManager.getApi().getTeenagersState(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                view.showToastMessage(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(Boolean isOnTeenagers) {
                super._onNext(isOnTeenagers);
                view.hideLoading();
                // A null Boolean counts as off, so saveTeenagerMode always gets a primitive and
                // unboxing cannot throw.
                view.saveTeenagerMode(isOnTeenagers != null && isOnTeenagers);
            }
        });
    }

    /**
     * 获取设备
     */
    @Override
    public void saveGameSetting(String fromType, boolean loading) {
        // With no fromType no request is sent, and the view gets the same type 0, null list that a
        // failed request produces.
        if (TextUtils.isEmpty(fromType)) {
            view.showGameList(loading, 0, null);
            return;
        }
        // The channel argument is 1 when channelFlag is set and 2 otherwise; the same mapping
        // recurs in the banner, hot-device and score requests below.
        subscribeQuietly(HttpManager.getApi()
                        .getDevices(ApiConfig.sGameBaseUrl + "game/user/v2/mac/list", fromType,
                                App.getAppConfig().channelFlag ? 1 : 2, 0),
                new HttpSubscriber<List<DeviceLitBean>>() {
                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);
                        view.showGameList(loading, 0, null);
                    }

                    @Override
                    public void _onNext(List<DeviceLitBean> deviceLitBeans) {
                        super._onNext(deviceLitBeans);
                        // The first device's gameType decides how the whole list is handled; a
                        // null or empty list keeps type 0.
                        int gameType = 0;
                        if (deviceLitBeans != null && !deviceLitBeans.isEmpty()) {
                            gameType = deviceLitBeans.get(0).gameType;
                        }
                        // Type 2 lists keep one entry per device and skip the roomGroup merge that
                        // spliceDeviceRooms does for other types.
                        if (gameType == 2) {
                            for (DeviceLitBean bean : deviceLitBeans) {
                                bean.setNpRoom();
                                bean.setPlayRoom();
                                // setIdleSort is given roomUserNum only on a loading pass; on
                                // other passes it is not called.
                                if (loading) {
                                    bean.setIdleSort(bean.roomUserNum);
                                }
                                // When both inRoom and mTotalPlayNum are set they are combined by
                                // DecimalUtils.addTruncated with scale 0; when only mTotalPlayNum
                                // is set it is copied over; when mTotalPlayNum is empty inRoom
                                // stays as it is.
                                if (!TextUtils.isEmpty(bean.inRoom) && !TextUtils.isEmpty(bean.mTotalPlayNum)) {
                                    bean.inRoom = DecimalUtils.addTruncated(bean.inRoom, bean.mTotalPlayNum, 0);
                                } else if (TextUtils.isEmpty(bean.inRoom) && !TextUtils.isEmpty(bean.mTotalPlayNum)) {
                                    bean.inRoom = bean.mTotalPlayNum;
                                }
                            }
                            // Sorts by sort, highest first: sorts 3, 7, 5 come out as 7, 5, 3.
                            Collections.sort(deviceLitBeans, (o1, o2) -> o2.sort - o1.sort);
                            view.showGameList(loading, gameType, deviceLitBeans);
                            return;
                        }
                        // An empty or null list reaches neither branch, so showGameList is not
                        // called for it.
                        if (deviceLitBeans != null && !deviceLitBeans.isEmpty()) {
                            view.showGameList(loading, gameType, spliceDeviceRooms(loading, deviceLitBeans));
                        }
                    }
                });
    }

    /**
     * 拼接
     */
    public final List<DeviceLitBean> spliceDeviceRooms(boolean loading, List<DeviceLitBean> deviceLitBeans) {
        // Merges devices sharing a roomGroup into one holder entry, kept in the order groups first
        // appear. Each holder is first passed to its own setSpliceData, and every later member of
        // its group is passed to the holder's setSpliceData. For roomGroups 4, 7, 4 the result has
        // two entries: the first device holding itself and the third, then the second.
        List<DeviceLitBean> devices = new ArrayList<>();
        for (DeviceLitBean deviceLitBean : deviceLitBeans) {
            // The empty-list case and the no-match case below start a new group in exactly the
            // same way.
            if (devices.size() == 0) {
                //没有数据
                deviceLitBean.setSpliceData(deviceLitBean);
                devices.add(deviceLitBean);
            } else {
                int index = -1;
                // Finds the first holder with the same roomGroup; the scan is linear, so merging n
                // devices takes up to n squared comparisons.
                for (int i = 0; i < devices.size(); i++) {
                    if (deviceLitBean.roomGroup == devices.get(i).roomGroup) {
                        index = i;
                        break;
                    }
                }
                if (index == -1) {
                    //插入新数据
                    deviceLitBean.setSpliceData(deviceLitBean);
                    devices.add(deviceLitBean);
                } else {
                    //存在该数据
                    devices.get(index).setSpliceData(deviceLitBean);
                }
            }
        }

        // These fix-ups run on holders only and only after every member has been merged into them.
        for (DeviceLitBean bean : devices) {
            bean.setNpRoom();
            bean.setPlayRoom();
            if (loading) {
                bean.setIdleSort(bean.roomUserNum);
            }
            if (!TextUtils.isEmpty(bean.inRoom) && !TextUtils.isEmpty(bean.mTotalPlayNum)) {
                bean.inRoom = DecimalUtils.addTruncated(bean.inRoom, bean.mTotalPlayNum, 0);
            } else if (TextUtils.isEmpty(bean.inRoom) && !TextUtils.isEmpty(bean.mTotalPlayNum)) {
                bean.inRoom = bean.mTotalPlayNum;
            }
        }

        // Same highest-first order by sort as the type 2 path.
        Collections.sort(devices, new Comparator<DeviceLitBean>() {
            @Override
            public int compare(DeviceLitBean o1, DeviceLitBean o2) {
                return o2.sort - o1.sort;//降序
            }
        });
        return devices;
    }

    /**
     * 获取用户分数、币
     */
    @Override
    public void loadUserInfo() {
        // Logged-out users trigger no request and no view call.
        if (!App.getAppConfig().isLoggedIn()) {
            return;
        }
        subscribe(HttpManager.getApi().getGameScore(ApiConfig.sGameBaseUrl + "game/user/v1/score"),
                new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                        super._onNext(gameScoreCoinBean);
                        if (gameScoreCoinBean != null) {
                            // Uses the boolean overload of initScoreCoinBean, whereas
                            // checkGameEntry calls the no-argument one.
                            gameScoreCoinBean.initScoreCoinBean(true);
                            gameScoreCoinBean.setSpLevel();
                            view.showScoreCoin(gameScoreCoinBean);
                        }
                    }
                });
    }

    /**
     * 获取用户分数后加载直播间
     */
    @Override
    public void loadGameList() {
        // Fetches the score under a loading indicator only to run setSpLevel, then chains into
        // loadData.
        subscribe(HttpManager.getApi().getGameScore(ApiConfig.sGameBaseUrl + "game/user/v1/score"),
                new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onError(String msg, int code) {
                        // A failed score request ends the chain here, so loadData is not called.
                        super._onError(msg, code);
                        view.hideLoading();
                        view.showToastMessage(msg);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                        super._onNext(gameScoreCoinBean);
                        // An empty success response skips the level update and still loads the
                        // live rooms. Loading is hidden only once loadData finishes.
                        if (gameScoreCoinBean != null) {
                            gameScoreCoinBean.setSpLevel();
                        }
                        loadData();
                    }
                });
    }

    /**
     * 保存游戏显示类型，根据特殊用户判断
     */
    public final boolean saveGameShowFlag() {
        // When isNotReviewUser() is false the value is ",19,14,", otherwise ",2,"; both are
        // wrapped in commas, the same shape saveShieldShowFlag builds.
        String result = !App.getAppConfig().isNotReviewUser() ? ",19,14," : ",2,";
        // Returns false and writes nothing when the value is unchanged; true means memory and
        // SpUtils were both updated, and loadDataRefresh hands that result to finishRefresh as its
        // first argument.
        if (TextUtils.equals(result, App.getAppConfig().gameShowConfig)) {
            return false;
        }
        App.getAppConfig().gameShowConfig = result;
        SpUtils.putString("user_game_show", result);
        return true;
    }

    /**
     * 判断游戏显示状态是否与本地不同
     */
    public final boolean isGameFlagChanged(GameDisplayBean bean) {
        // Compares the combined server flag (gameFlag and otherFlag) with local flag 0. For this
        // to be meaningful, checkFlag has to read the config as it was before the new flags were
        // applied, which depends on the reload order in loadDataRefresh.
        return (bean.gameFlag && bean.otherFlag) != App.getAppConfig().isGameEnabled(0);
    }

    /**
     * 保存蒙版显示
     */
    public final boolean saveShieldShowFlag(GameDisplayBean bean) {
        // An empty showShield is stored as the literal OPEN_EMPTY; a non-empty one is wrapped in
        // commas, so "3,5" becomes ",3,5,". Either way the result is true only when the stored
        // value changed.
        if (TextUtils.isEmpty(bean.showShield)) {
            if (TextUtils.equals("OPEN_EMPTY", App.getAppConfig().gameShowConfig)) {
                return false;
            }
            App.getAppConfig().gameShowConfig = "OPEN_EMPTY";
            SpUtils.putString("user_game_show", "OPEN_EMPTY");
            return true;
        } else {
            String result = "," + bean.showShield + ",";
            if (TextUtils.equals(result, App.getAppConfig().gameShowConfig)) {
                return false;
            }
            App.getAppConfig().gameShowConfig = result;
            // Writes the field that was just set, so memory and storage hold the same string.
            SpUtils.putString("user_game_show", App.getAppConfig().gameShowConfig);
        }
        return true;
    }

    /**
     * 获取游戏显示状态
     */
    @Override
    public void loadDataRefresh(boolean loading) {
        // Without a network the refresh ends at once with both change flags false.
        if (!AndroidUtils.isNetworkAvailable()) {
            view.finishRefresh(false, false, loading);
            return;
        }

        // Both the error path and every success branch end in finishRefresh, each passing loading
        // through.
        subscribeQuietly(HttpManager.getApi().getGameState(),
                new HttpSubscriber<GameDisplayBean>() {
                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);
                        view.finishRefresh(false, false, loading);
                    }

                    @Override
                    public void _onNext(GameDisplayBean displayBean) {
                        super._onNext(displayBean);

                        // Reads the stored value back into gameShowConfig first, so the save helpers
                        // compare against what is actually persisted.
                        App.getAppConfig().gameShowConfig = SpUtils.getString("user_game_show");
                        // With no display bean the review-user default from saveGameShowFlag is
                        // applied and no game-flag change is reported.
                        if (displayBean == null) {
                            view.finishRefresh(saveGameShowFlag(), false, loading);
                        } else {
                            // Runs before both server flags are written to SpUtils; the matching
                            // call after isGameFlagChanged runs once they are written.
                            App.getAppConfig().refreshGameSwitches();

                            // Both server flags are persisted before the comparison; otherFlag is
                            // compared only in combination with gameFlag.
                            SpUtils.putBoolean("user_game_display", displayBean.gameFlag);

                            SpUtils.putBoolean("user_game_other", displayBean.otherFlag);
                            boolean isGameFlag = isGameFlagChanged(displayBean);

                            App.getAppConfig().refreshGameSwitches();

                            // With gameFlag off, showShield is ignored and the review-user default
                            // applies; with it on, showShield alone decides gameShowConfig.
                            if (!displayBean.gameFlag) {
                                view.finishRefresh(saveGameShowFlag(), isGameFlag, loading);
                            } else {
                                view.finishRefresh(saveShieldShowFlag(displayBean), isGameFlag, loading);
                            }
                        }
                    }
                });


    }

    /**
     * 获取限时游戏信息
     */
    @Override
    public void loadGameHeader(boolean loading) {
        // Logged-out users get a null limitation without a request, the same as an error or an
        // empty body.
        if (!App.getAppConfig().isLoggedIn()) {
            view.onLimitation(loading, null);
            return;
        }
        subscribe(HttpManager.getApi().getLimitationGame(),
                new HttpSubscriber<GameLimitationBean>() {
                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);
                        view.onLimitation(loading, null);
                    }

                    @Override
                    public void _onNext(GameLimitationBean bean) {
                        super._onNext(bean);
                        if (bean != null) {
                            bean.init();
                            // init runs before the expiry check; the bean is passed only while
                            // mEndTime is after sysTime, so mEndTime 1000 with sysTime 1000 gives
                            // null.
                            view.onLimitation(loading, bean.mEndTime <= bean.sysTime ? null : bean);
                        } else {
                            view.onLimitation(loading, null);
                        }
                    }
                });
    }

    /**
     * 用户签到
     */
    @Override
    public void loadGameTypes() {
        // Posts the sign request to the game base URL under a loading indicator; the response text
        // itself is toasted on success, and the error message on failure.
        subscribe(HttpManager.getApi().getGameSign(ApiConfig.sGameBaseUrl + "game/user/v1/user/sign"),
                new HttpSubscriber<String>() {
                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);
                        view.hideLoading();
                        view.showToastMessage(msg);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onNext(String gameMode) {
                        super._onNext(gameMode);
                        view.hideLoading();
                        view.showToastMessage(gameMode);
                    }
                });
    }

    /**
     * 彩票数量
     *
     * @param loading 是否显示加载与错误提示
     */
    @Override
    public void loadLotteryState(boolean loading) {
        // loading gates only the loading start and the error toast; hideLoading runs in both
        // callbacks either way, and showLotteryNum receives the same flag.
        subscribe(HttpManager.getApi().getLotteryNum(), new HttpSubscriber<LotteryNumBean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                if (loading) {
                    view.showToastMessage(msg);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (loading) {
                    view.showLoading();
                }
            }

            @Override
            public void _onNext(LotteryNumBean lotteryNumBean) {
                super._onNext(lotteryNumBean);
                view.hideLoading();
                // A null body hides loading but updates nothing.
                if (lotteryNumBean != null) {
                    view.showLotteryNum(loading, lotteryNumBean);
                }
            }
        });

    }

    /**
     * 获取收集、排行banner
     */
    @Override
    public void loadGameGx() {
        // Builds up to four banner groups from one response; each list stays null unless its
        // banners were found, and a null or empty response sends four nulls.
        subscribe(HttpManager.getApi().getShBanner(App.getAppConfig().channelFlag ? 1 : 2), new HttpSubscriber<List<BannerBean>>() {
            @Override
            public void _onNext(List<BannerBean> banners) {
                super._onNext(banners);
                List<BannerBaseBean> mallBaseBanners = null;
                List<BannerBaseBean> bblBaseBanners = null;
                List<BannerBaseBean> tbjBaseBanners = null;
                List<BannerBaseBean> sfBaseBanners = null;
                if (banners != null && !banners.isEmpty()) {
                    // Groups 11, 12 and 13 need both the activityTitle 1 and 2 banners: the first
                    // is set to showType 1 with its Collect deep link, the second to showType 0
                    // with its Ranking deep link. If either is missing the group stays null.
                    BannerBean mallBanner1 = findBanner(11, 1, banners);
                    BannerBean mallBanner2 = findBanner(11, 2, banners);
                    if (mallBanner1 != null && mallBanner2 != null) {
                        mallBanner1.showType = 1;
                        mallBanner1.html5Url = "ddBox://mall/mall/mgcCollect?login=true";

                        mallBanner2.showType = 0;
                        mallBanner2.html5Url = "ddBox://mall/mall/mgcRanking?login=true";

                        mallBaseBanners = new ArrayList<>();
                        mallBaseBanners.add(new BannerBaseBean(mallBanner1, mallBanner2));
                    }
                    BannerBean bblBanner1 = findBanner(12, 1, banners);
                    BannerBean bblBanner2 = findBanner(12, 2, banners);
                    if (bblBanner1 != null && bblBanner2 != null) {
                        bblBanner1.showType = 1;
                        bblBanner1.html5Url = "ddBox://mall/mall/bblCollect?login=true";

                        bblBanner2.showType = 0;
                        bblBanner2.html5Url = "ddBox://mall/mall/bblRanking?login=true";

                        bblBaseBanners = new ArrayList<>();
                        bblBaseBanners.add(new BannerBaseBean(bblBanner1, bblBanner2));
                    }

                    BannerBean tbjBanner1 = findBanner(13, 1, banners);
                    BannerBean tbjBanner2 = findBanner(13, 2, banners);
                    if (tbjBanner1 != null && tbjBanner2 != null) {
                        tbjBanner1.showType = 1;
                        tbjBanner1.html5Url = "ddBox://mall/mall/tbjCollect?login=true";

                        tbjBanner2.showType = 0;
                        tbjBanner2.html5Url = "ddBox://mall/mall/tbjRanking?login=true";

                        tbjBaseBanners = new ArrayList<>();
                        tbjBaseBanners.add(new BannerBaseBean(tbjBanner1, tbjBanner2));
                    }

                    // Group 16 needs only the activityTitle 2 banner, paired with null in its
                    // BannerBaseBean.
                    BannerBean sfBanner = findBanner(16, 2, banners);
                    if (sfBanner != null) {
                        sfBanner.showType = 0;
                        sfBanner.html5Url = "ddBox://mall/mall/sfRanking?login=true";

                        sfBaseBanners = new ArrayList<>();
                        sfBaseBanners.add(new BannerBaseBean(sfBanner, null));
                    }
                }
                view.showRankLists(mallBaseBanners, bblBaseBanners, tbjBaseBanners, sfBaseBanners);
            }
        });
    }

    /**
     * Returns the first banner whose type equals bannerType and whose activityTitle parses to
     * type, or null when none match. The parse default is 0, which callers never ask for since
     * they pass 1 or 2. banners must not be null, as the loop iterates it directly.
     */
    public final BannerBean findBanner(int bannerType, int type, List<BannerBean> banners) {
        for (BannerBean bannerBean : banners) {
            if (bannerType == bannerBean.type
                    && type == DecimalUtils.parseIntOrDefault(bannerBean.activityTitle, 0)) {
                return bannerBean;
            }
        }
        return null;
    }


    /**
     * 获取限时游戏
     */
    @Override
    public void loadUserGames() {
        // Same limitation request and expiry rule as loadGameHeader, but with no login check and
        // no error handler of its own, reporting through onLimitCheck.
        subscribe(HttpManager.getApi().getLimitationGame(),
                new HttpSubscriber<GameLimitationBean>() {
                    @Override
                    public void _onNext(GameLimitationBean limitationGameBean) {
                        super._onNext(limitationGameBean);
                        if (limitationGameBean != null) {
                            limitationGameBean.init();
                            view.onLimitCheck(limitationGameBean.mEndTime <= limitationGameBean.sysTime ? null : limitationGameBean);
                        } else {
                            view.onLimitCheck(null);
                        }
                    }
                });
    }

    /**
     * 获取 Gx 游戏列表
     */
    @Override
    public void loadGxList(List<GameGxBean> oldHistory) {
        // Copies each new entry's mAnim from its matching old entry so re-fetched rows keep their
        // animation state; a null or empty response never reaches the view.
        subscribe(HttpManager.getApi().getGxGame(), new HttpSubscriber<List<GameGxBean>>() {
            @Override
            public void _onNext(List<GameGxBean> games) {
                super._onNext(games);
                if (games != null && games.size() > 0) {
                    // Without old history the new entries keep the mAnim they arrived with.
                    if (oldHistory != null && oldHistory.size() > 0) {
                        for (GameGxBean gameGxBean : games) {
                            gameGxBean.mAnim = findGxAnim(gameGxBean, oldHistory);
                        }
                    }
                    view.showGxList(games);
                }
            }
        });
    }


    /**
     * 获取青少年模式状态
     */
    @Override
    public void loadTeenagerCheck(boolean isRefresh) {
        // Unlike loadMatch, shows no loading and passes isRefresh through; a null body counts as
        // false.
        subscribe(HttpManager.getApi().getTeenagersState(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onNext(Boolean isOnTeenagers) {
                super._onNext(isOnTeenagers);
                view.onTeenagerChoice(isRefresh, isOnTeenagers != null ? isOnTeenagers : false);
            }
        });
    }

    /**
     * 获取可继续游戏的设备
     */
    @Override
    public void loadTeenagerState() {
        // Requests the device the user can continue on; errors and empty results both lead to
        // onDeviceClick(null).
        subscribe(HttpManager.getApi().gameKp(ApiConfig.sGameBaseUrl + "game/user/v1/mac/continue"),
                new HttpSubscriber<DeviceLitBean>() {
                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);
                        view.onDeviceClick(null);
                    }

                    @Override
                    public void _onNext(DeviceLitBean deviceLitBean) {
                        super._onNext(deviceLitBean);
                        // Only a device with a non-empty gameMac is passed on.
                        if (deviceLitBean != null && !TextUtils.isEmpty(deviceLitBean.gameMac)) {
                            view.onDeviceClick(deviceLitBean);
                        } else {
                            view.onDeviceClick(null);
                        }
                    }
                });
    }

    /**
     * 查找旧列表中相同记录的动画状态
     */
    public final boolean findGxAnim(GameGxBean newHistory, List<GameGxBean> oldHistory) {
        // A new entry missing any of the four key fields never matches and gets false.
        if (TextUtils.isEmpty(newHistory.userId)
                || TextUtils.isEmpty(newHistory.gameType)
                || TextUtils.isEmpty(newHistory.createTime)
                || TextUtils.isEmpty(newHistory.goldName)) {
            return false;
        }
        // A match needs userId, gameType, createTime and goldName all equal; the first match's
        // mAnim is returned, and false if none matches.
        for (GameGxBean oldGameGxBean : oldHistory) {
            if (TextUtils.equals(newHistory.userId, oldGameGxBean.userId)
                    && TextUtils.equals(newHistory.gameType, oldGameGxBean.gameType)
                    && TextUtils.equals(newHistory.createTime, oldGameGxBean.createTime)
                    && TextUtils.equals(newHistory.goldName, oldGameGxBean.goldName)) {
                return oldGameGxBean.mAnim;
            }
        }
        return false;
    }

    /**
     * 获取玩家列表
     */
    @Override
    public void loadRoomList() {
        // Requests the hot player list and prepares each entry's praise count and head-wear
        // resource before display.
        subscribe(HttpManager.getApi().getGameUserHot(ApiConfig.sGameBaseUrl + "game/user/v1/hot/play/list"),
                new HttpSubscriber<List<DeviceUserBean>>() {
                    @Override
                    public void _onNext(List<DeviceUserBean> userBeans) {
                        super._onNext(userBeans);
                        if (userBeans != null && !userBeans.isEmpty()) {
                            for (DeviceUserBean bean : userBeans) {
                                // An empty praiseNum becomes "0", and values
                                // DecimalUtils.isGreaterThan rates above "999" are capped to the
                                // text "999+".
                                if (TextUtils.isEmpty(bean.praiseNum)) {
                                    bean.praiseNum = "0";
                                } else if (DecimalUtils.isGreaterThan(bean.praiseNum, "999")) {
                                    bean.praiseNum = "999+";
                                }
                                bean.mHeadWear = App.getAppConfig().getTagResId(bean.userId);
                            }
                            // Lists of three or more are shuffled, so their order varies between
                            // loads; one or two entries keep server order.
                            if (userBeans.size() > 2) {
                                Collections.shuffle(userBeans);
                            }
                        }
                        // Called for null and empty results too.
                        view.showUserList(userBeans);

                    }
                });
    }

    /**
     * Numbers the ranking from 1 in server order and derives display fields for each entry before
     * showLiveRank, which also receives the userId the request used.
     */
    @Override
    public void getEliteRankList(int sticky, String userId) {
        subscribe(HttpManager.getApi().getEliteRankList(sticky, userId),
                new HttpSubscriber<List<LiveRankBean>>() {
                    @Override
                    public void _onError(String throwable, int code) {
                        super._onError(throwable, code);
                        view.hideLoading();
                        view.showToastMessage(throwable);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onNext(List<LiveRankBean> data) {
                        super._onNext(data);
                        view.hideLoading();
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                LiveRankBean bean = data.get(i);
                                bean.rankIndex = i + 1;
                                // Ranks below 10 get a leading zero: rank 7 shows "07", rank 12
                                // shows "12".
                                if (bean.rankIndex < 10) {
                                    bean.mNumTip = "0" + bean.rankIndex;
                                } else {
                                    bean.mNumTip = String.valueOf(bean.rankIndex);
                                }
                                // The level icon is looked up by a resource name built from grade,
                                // so grade 3 looks up cp_v3.
                                bean.mLvIcon = AndroidUtils.getDrawableId(App.getInstance(), "cp_v" + bean.grade);
                                // Grade 3 gives "Lv03" and grade 12 gives "Lv12".
                                bean.mLv = bean.grade >= 10 ? "Lv" + bean.grade : "Lv0" + bean.grade;
                                bean.score = DecimalUtils.stripTrailingZerosString(bean.score);
                            }
                        }
                        view.showLiveRank(userId, data);
                    }
                });
    }

    /**
     * Passes the banner response to showTopBanners unchanged, null included.
     */
    @Override
    public void loadGameAds() {
        subscribe(HttpManager.getApi().getBanner(9, App.getAppConfig().channelFlag ? 1 : 2), new HttpSubscriber<List<BannerBean>>() {
            @Override
            public void _onNext(List<BannerBean> data) {
                super._onNext(data);
                view.showTopBanners(data);
            }
        });
    }

    /**
     * 获取热门设备
     */
    @Override
    public void loadBanner(String fromType, int rankId, int cardId) {
        // Fetches one hot device for fromType. No _onStart is set here, so the loading it hides is
        // the one loadGameDetail showed.
        subscribe(HttpManager.getApi().getUserHotDevice(ApiConfig.sGameBaseUrl + "game/user/v1/hot/play/mac",
                        fromType, App.getAppConfig().channelFlag ? 1 : 2),
                new HttpSubscriber<DeviceLitBean>() {
                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);
                        view.hideLoading();
                        view.showToastMessage(msg);
                    }

                    @Override
                    public void _onNext(DeviceLitBean deviceLitBean) {
                        super._onNext(deviceLitBean);
                        view.hideLoading();
                        // cardId is stored on the device as cardIdOther and rankId travels with it
                        // to onGameTap; a null device hides loading without a tap.
                        if (deviceLitBean != null) {
                            deviceLitBean.cardIdOther = cardId;
                            view.onGameTap(deviceLitBean, rankId);
                        }
                    }
                });
    }

    /**
     * 获取直播间
     */
    @Override
    public void loadData() {
        // Opens the live room; the loading hidden here may be the one loadGameList started.
        subscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrl + "live/user/v2/live/list"),
                new HttpSubscriber<LiveInfoBaseBean>() {
                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);
                        view.hideLoading();
                        view.showToastMessage(msg);
                    }

                    @Override
                    public void _onNext(LiveInfoBaseBean liveInfoBaseBean) {
                        super._onNext(liveInfoBaseBean);
                        view.hideLoading();
                        // Only liveStatus 1 opens the room, after setLiveData prepares it; any
                        // other status, a missing liveInfo or an empty body shows the R.string.k7
                        // toast instead.
                        if (liveInfoBaseBean != null && liveInfoBaseBean.liveInfo != null
                                && liveInfoBaseBean.liveInfo.liveStatus == 1) {
                            liveInfoBaseBean.setLiveData();
                            view.openLive(liveInfoBaseBean.liveInfo);
                        } else {
                            view.showToast(R.string.k7);
                        }
                    }
                });
    }

    /**
     * Sends gameRz with "0" under a loading indicator and hands the raw Boolean, possibly null, to
     * showTipDialog.
     */
    @Override
    public void loadRecharge() {
        subscribe(HttpManager.getApi().gameRz("0"), new HttpSubscriber<Boolean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                view.showToastMessage(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(Boolean holderBean) {
                super._onNext(holderBean);
                view.hideLoading();
                view.showTipDialog(holderBean);
            }
        });
    }

    /**
     * 查询是否有超级卡
     */
    @Override
    public void openWeb(String path) {
        // Queries for a super card under a loading indicator and forwards path with the result.
        subscribe(HttpManager.getApi().getWhetherSuperCard(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                view.showToastMessage(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(Boolean bean) {
                super._onNext(bean);
                view.hideLoading();
                // True maps to 1; false and null both map to 0.
                view.onTabChange(path, bean != null && bean ? 1 : 0);
            }
        });
    }

    /**
     * 获取分数后加载热门设备
     */
    @Override
    public void loadGameDetail(String fromType, int cardId, String type) {
        // The channel value here uses channelFlag only, whereas checkGameEntry also accepts
        // isSpecialChannel; type is sent as given.
        subscribe(HttpManager.getApi()
                        .getGameScoreStart(ApiConfig.sGameBaseUrl + "game/user/v2/score", fromType,
                                App.getAppConfig().channelFlag ? 1 : 2, type),
                new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);
                        view.hideLoading();
                        view.showToastMessage(msg);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                        super._onNext(gameScoreCoinBean);
                        // An empty response ends the request here. Otherwise its rankId is
                        // passed on to the hot-device request.
                        if (gameScoreCoinBean == null) {
                            view.hideLoading();
                            return;
                        }
                        // Loading shown in _onStart stays up through loadBanner, which hides it.
                        gameScoreCoinBean.setSpLevel();
                        loadBanner(fromType, gameScoreCoinBean.rankId, cardId);
                    }
                });
    }

    /**
     * 进入游戏前检查
     */
    @Override
    public void enterGameRoom(int cardId, int rankId, int openId, DeviceLitBean deviceLitBean) {
        // The gameRz request runs only when the stored flag user_key_real is not true and game
        // switch 2 is enabled; otherwise checkGameEntry proceeds with check true.
        if (!SpUtils.getBoolean("user_key_real")
                && App.getAppConfig().isGameEnabled(2)) {
            subscribe(HttpManager.getApi().gameRz(0 + ""), new HttpSubscriber<Boolean>() {
                @Override
                public void _onError(String msg, int code) {
                    super._onError(msg, code);
                    view.hideLoading();
                    view.showToastMessage(msg);
                }

                @Override
                public void _onStart() {
                    super._onStart();
                    view.showLoading();
                }

                @Override
                public void _onNext(Boolean bean) {
                    super._onNext(bean);
                    // Loading is not hidden here; checkGameEntry and startGame keep it up until
                    // their own result. A null answer becomes check false.
                    checkGameEntry(cardId, rankId, openId, deviceLitBean, bean != null && bean);
                }
            });
        } else {
            checkGameEntry(cardId, rankId, openId, deviceLitBean, true);
        }
    }

    /**
     * 开始游戏，房间号不为空时先获取 SFU 配置
     */
    @Override
    public void startGame(DeviceLitBean deviceLitBean, int cardId, int sticky, int scl, boolean gameMode,
                          String type, String roomid) {
        // With no roomid the SFU config is cleared and the rank check starts at once; otherwise
        // the config for type is fetched first and hideLoading runs before onRankCheck. A failed
        // config request toasts and never reaches the rank check.
        if (TextUtils.isEmpty(roomid)) {
            deviceLitBean.setSfuConfig(null);
            view.hideLoading();
            view.onRankCheck(deviceLitBean, cardId, sticky, scl, gameMode);
        } else {
            // Sets whatever config arrives, null included, on the device before the rank check.
            subscribe(HttpManager.getApi().getSFUConfig(ApiConfig.sGameBaseUrl + "game/user/v1/sfu/config", type),
                    new HttpSubscriber<SFUConfigBean>() {
                        @Override
                        public void _onError(String msg, int code) {
                            super._onError(msg, code);
                            view.hideLoading();
                            view.showToastMessage(msg);
                        }

                        @Override
                        public void _onNext(SFUConfigBean sfuConfigBean) {
                            super._onNext(sfuConfigBean);
                            view.hideLoading();
                            deviceLitBean.setSfuConfig(sfuConfigBean);
                            view.onRankCheck(deviceLitBean, cardId, sticky, scl, gameMode);
                        }
                    });

        }
    }

    @Override
    public void checkGameEntry(int cardId, int rankId, int openId, DeviceLitBean deviceLitBean, boolean check) {
        //openId != -1 时直接进入
        if (openId != -1) {
            // rankId fills startGame's sticky slot and openId its scl slot; in the request path
            // below, the score's rankId takes scl instead.
            startGame(deviceLitBean, cardId, rankId, openId, check,
                    deviceLitBean.getSfuType(cardId),
                    deviceLitBean.getRoomId(cardId));
            return;
        }

        // startGameMac, getSfuType and getRoomId all take cardId, so one card picks the mac, the
        // SFU type and the room.
        subscribe(HttpManager.getApi().getGameScoreStart(
                        ApiConfig.sGameBaseUrl + "game/user/v2/score", deviceLitBean.startGameMac(cardId),
                        App.getAppConfig().channelFlag || App.getAppConfig().isSpecialChannel() ?
                                1 : 2, String.valueOf(deviceLitBean.gameType)),
                new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);
                        view.hideLoading();
                        view.showToastMessage(msg);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
                        super._onNext(gameScoreCoinBean);
                        // An empty score body stops here after hiding loading, so no game starts.
                        if (gameScoreCoinBean == null) {
                            view.hideLoading();
                            return;
                        }
                        // Uses the no-argument initScoreCoinBean, unlike loadUserInfo.
                        gameScoreCoinBean.initScoreCoinBean();
                        gameScoreCoinBean.setSpLevel();
                        startGame(deviceLitBean, cardId, rankId, gameScoreCoinBean.rankId, check,
                                deviceLitBean.getSfuType(cardId),
                                deviceLitBean.getRoomId(cardId));
                    }
                });
    }

    /**
     * 获取奖券数量后分类banner
     */
    @Override
    public void loadLive(List<BannerBean> banners) {
        // The lottery count only decorates banners: a failure still classifies them with a null
        // count bean, so the banners are shown either way.
        subscribeQuietly(HttpManager.getApi().getLotteryNum(), new HttpSubscriber<LotteryNumBean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                classifyBanners(banners, null);
            }

            @Override
            public void _onNext(LotteryNumBean lotteryNumBean) {
                super._onNext(lotteryNumBean);
                classifyBanners(banners, lotteryNumBean);
            }
        });

    }

    /**
     * 获取直播间
     *
     * @param mode 为 1 时显示加载与错误提示
     */
    @Override
    public void loadGx(int mode) {
        // Same live-room request as loadData, but only mode 1 shows loading and toasts errors, and
        // a room that is not live goes to onLiveClick as null instead of a toast.
        subscribe(HttpManager.getApi().getLiveDetail(ApiConfig.sGameBaseUrl + "live/user/v2/live/list"),
                new HttpSubscriber<LiveInfoBaseBean>() {
                    @Override
                    public void _onError(String msg, int code) {
                        super._onError(msg, code);
                        if (mode == 1) {
                            view.hideLoading();
                            view.showToastMessage(msg);
                        }
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        if (mode == 1) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void _onNext(LiveInfoBaseBean liveInfoBaseBean) {
                        super._onNext(liveInfoBaseBean);
                        if (mode == 1) {
                            view.hideLoading();
                        }
                        if (liveInfoBaseBean != null && liveInfoBaseBean.liveInfo != null
                                && liveInfoBaseBean.liveInfo.liveStatus == 1) {
                            view.onLiveClick(liveInfoBaseBean.liveInfo, mode);
                        } else {
                            view.onLiveClick(null, mode);
                        }
                    }
                });
    }

    /**
     * 分类
     */
    public final void classifyBanners(List<BannerBean> banners, LotteryNumBean lotteryNumBean) {
        // Sorts banners into four lists by showType and windowFlag, a banner possibly landing in
        // several, and reports where the lottery tab sits in two of them.
        List<BannerBean> headBanners = new ArrayList<>();
        List<BannerBean> justHeaderBanners = new ArrayList<>();
        List<BannerBean> lHeaderBanners = new ArrayList<>();
        List<BannerBean> rHeaderBanners = new ArrayList<>();
        if (banners != null && !banners.isEmpty()) {
            // One clock reading is taken for the whole loop, so every banner gets the same
            // mSystemTime.
            long currentTime = System.currentTimeMillis();
            // Routing: showType 1 goes to headBanners only. showType 0 goes by windowFlag: 0 to
            // lHeaderBanners, 1 to rHeaderBanners, 2 to justHeaderBanners, 3 to left and right, 4
            // to left and just. showType 2 goes to left and head, plus right for flag 1 or 3 and
            // just for flag 2 or 4. showType 3 goes to all four. Other values go nowhere; for
            // example showType 2 with windowFlag 4 lands in left, head and just.
            for (BannerBean bean : banners) {
                //时间
                if (!TextUtils.isEmpty(bean.currentTime) && !TextUtils.isEmpty(bean.endTime)) {
                    // Times are parsed only when both currentTime and endTime are present;
                    // otherwise the bean's time fields are left as they were.
                    bean.mCurrentTime = DateUtils.parseMillis(bean.currentTime, "yyyy-MM-dd HH:mm:ss");
                    bean.mEndTime = DateUtils.parseMillis(bean.endTime, "yyyy-MM-dd HH:mm:ss");
                    bean.mSystemTime = currentTime;
                    bean.setBannerTime(currentTime);
                }
                //奖券
                if (lotteryNumBean != null && TextUtils.equals("ddbox://mall/mall/lottery?login=true", bean.html5Url)) {
                    // Only the lottery banner gets the user's count, and only when the count
                    // request succeeded; every other banner's mLotteryNum is set to empty.
                    bean.mLotteryNum = lotteryNumBean.userNum;
                } else {
                    bean.mLotteryNum = "";
                }

                // mTabType is set for three routes only; any other banner keeps the mTabType it
                // already had.
                if (TextUtils.equals("ddbox://mall/mall/lottery?login=true", bean.html5Url)) {
                    bean.mTabType = 1;
                } else if (TextUtils.equals("ddbox://mall/mall/seatRefresh?login=true", bean.html5Url)) {
                    bean.mTabType = 2;
                } else if (TextUtils.equals("ddbox://mall/mall/gameRefresh?login=true", bean.html5Url)) {
                    bean.mTabType = 3;
                }

                //分类
                if (bean.showType == 1) {
                    headBanners.add(bean);
                } else if (bean.showType == 0) {
                    if (bean.windowFlag == 1) {
                        rHeaderBanners.add(bean);
                    } else if (bean.windowFlag == 2) {
                        justHeaderBanners.add(bean);
                    } else if (bean.windowFlag == 3) {
                        lHeaderBanners.add(bean);
                        rHeaderBanners.add(bean);
                    } else if (bean.windowFlag == 4) {
                        lHeaderBanners.add(bean);
                        justHeaderBanners.add(bean);
                    } else if (bean.windowFlag == 0) {
                        lHeaderBanners.add(bean);
                    }
                } else if (bean.showType == 2) {
                    lHeaderBanners.add(bean);
                    headBanners.add(bean);
                    if (bean.windowFlag == 1 || bean.windowFlag == 3) {
                        rHeaderBanners.add(bean);
                    } else if (bean.windowFlag == 2 || bean.windowFlag == 4) {
                        justHeaderBanners.add(bean);
                    }
                } else if (bean.showType == 3) {
                    lHeaderBanners.add(bean);
                    headBanners.add(bean);
                    rHeaderBanners.add(bean);
                    justHeaderBanners.add(bean);
                }
            }
        }

        // A position stays -1 when its list holds no mTabType 1 banner; otherwise it holds the
        // first match's index, so a lottery banner third in rHeaderBanners gives rPosition 2.
        int justPosition = -1;
        int rPosition = -1;
        if (!rHeaderBanners.isEmpty()) {
            for (int i = 0; i < rHeaderBanners.size(); i++) {
                if (rHeaderBanners.get(i).mTabType == 1) {
                    rPosition = i;
                    break;
                }
            }
        }
        if (!justHeaderBanners.isEmpty()) {
            for (int i = 0; i < justHeaderBanners.size(); i++) {
                if (justHeaderBanners.get(i).mTabType == 1) {
                    justPosition = i;
                    break;
                }
            }
        }

        view.showBanners(headBanners, lHeaderBanners,
                rHeaderBanners, justHeaderBanners,
                rPosition, justPosition);
    }

    /**
     * 获取首页banner
     */
    @Override
    public void refreshRoomData() {
        // Fetches the home banners and hands them to loadLive, which adds the lottery count before
        // classifyBanners sorts them.
        subscribe(HttpManager.getApi().getBanner(8, App.getAppConfig().channelFlag ? 1 : 2), new HttpSubscriber<List<BannerBean>>() {
            @Override
            public void _onNext(List<BannerBean> banners) {
                super._onNext(banners);
                loadLive(banners);
            }
        });
    }


}
