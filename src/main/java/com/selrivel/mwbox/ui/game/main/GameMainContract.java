/*
 * Declares the two halves of the home game screen's presenter–view pair. GamePresenterApi holds
 * the load and action requests that the view side issues, and GameMainView holds the callbacks
 * through which results come back to be drawn. In GameMainFragment, taps, refreshes and show or
 * hide changes call the presenter methods, and the view methods answer by updating banners, lists,
 * ranks and dialogs. GameMainView extends BaseView, so an implementor also meets that interface.
 */
package com.selrivel.mwbox.ui.game.main;

import app.base.BaseView;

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

import java.util.List;

/**
 * @Description 游戏
 */
public class GameMainContract {

    public interface GamePresenterApi {
        void loadUserInfo();

        void refreshRoomData();

        void loadRoomList();

        /**
         * The fragment passes the user's gameType as a decimal string, so 3 arrives as "3".
         */
        void loadGameDetail(String gameMac, int cardId, String gameType);

        void loadLive(List<BannerBean> list);

        /**
         * 获取用户停留时间限制
         */
        void loadTeenagerCheck(boolean isRank);

        void loadGameGx();

        void loadRecharge();

        void loadData();

        void loadGameAds();

        /**
         * 加载未成年情况
         */
        void loadTeenagerState();

        /**
         * 打开游戏
         */
        void startGame(DeviceLitBean device, int seatId, int status, int tempUser, boolean whether, String password, String commCode);

        void loadMatch();

        /**
         * 查询动态
         */
        void loadGx(int moduleId);

        /**
         * 进入房间
         */
        void enterGameRoom(int index, int finalProgress, int status, DeviceLitBean device);

        void loadLotteryState(boolean isLogin);

        /**
         * 检查游戏进入
         */
        void checkGameEntry(int seatId, int status, int isRank, DeviceLitBean device, boolean needRankCheck);

        void loadGameTypes();

        /**
         * The fragment sends back the fly view's current list when it runs a full refresh.
         */
        void loadGxList(List<GameGxBean> list);

        void loadUserGames();

        /**
         * 保存游戏设置
         */
        void saveGameSetting(String gameName, boolean showName);

        void getEliteRankList(int rankId, String userId);

        void openWeb(String data);

        /**
         * The fragment calls this when shown with the frame layout visible, passing its isInit
         * value as this flag.
         */
        void loadDataRefresh(boolean isRankCheck);

        void loadGameList();

        void loadGameHeader(boolean refresh);

        void loadBanner(String userId, int subType, int isSafe);
    }


    public interface GameMainView extends BaseView {

        void showBanners(List<BannerBean> list, List<BannerBean> list2, List<BannerBean> list3, List<BannerBean> list4, int liveHospital, int liveSafe);

        void showLiveRank(String name, List<LiveRankBean> rankList);

        void showUserList(List<DeviceUserBean> list);

        /**
         * 显示台柜
         */
        void onDeviceClick(DeviceLitBean device);

        /**
         * 风采
         */
        void showScoreCoin(GameScoreCoinBean gameScoreCoinBean);

        /**
         * The fragment reads the three flags in order as: rebuild the game adapters, refresh the
         * host content, and whether the frame layout is hidden. Only a false third flag resets the
         * name setting.
         */
        void finishRefresh(boolean isLoad, boolean isLock, boolean isInit);

        void openLive(LiveInfoBean bean);

        void showGameList(boolean isInit, int status, List<DeviceLitBean> list);

        void onGameTap(DeviceLitBean device, int position);

        /**
         * In the fragment, isEnd false only opens a loading dialog. True compares rankId with the
         * device's required rank before entering.
         */
        void onRankCheck(DeviceLitBean device, int seatId, int status, int rankId, boolean isEnd);

        /**
         * Each list is routed to the rank adapter registered under the id in its name, and an id
         * with no adapter is skipped.
         */
        void showRankLists(List<BannerBaseBean> list1000, List<BannerBaseBean> list5, List<BannerBaseBean> list999, List<BannerBaseBean> list1002);

        void onTabChange(String lotteryList, int tabPosition);

        void saveTeenagerMode(boolean isTeenagers);

        void showGxList(List<GameGxBean> list);

        void showTipDialog(boolean data);

        void onTeenagerChoice(boolean isLogin, boolean isAdult);

        void onLimitation(boolean isRank, GameLimitationBean bean);

        void showLotteryNum(boolean isTab, LotteryNumBean bean);

        void onLimitCheck(GameLimitationBean bean);

        void onLiveClick(LiveInfoBean bean, int position);

        void showTopBanners(List<BannerBean> list);
    }
}
