/*
 * Defines the contract between the game screen and its presenter. Each Presenter method starts one
 * request, and the answer comes back through a View callback. Several callbacks use null, 0 or "0"
 * to mean nothing was found. Where a callback carries showLoading, it is normally the flag given
 * to the request, so the view can tell a user-initiated call from a background refresh. View
 * extends BaseView, whose loading and toast methods the presenter also calls.
 */
package com.selrivel.mwbox.ui.game.mgc.other;

import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.io.File;
import java.util.List;

import app.base.BaseView;

public class GameContract {

    /**
     * Requests started by the screen; none returns a value, and results reach the View
     * asynchronously.
     */
    public interface Presenter {

        /**
         * 获取用户游戏积分币
         */
        void getGameScore();

        /**
         * 获取抽奖次数
         */
        void getLotteryNum(boolean showLoading);

        /**
         * 上传游戏文件
         */
        void uploadGameFile(File file, String fileUrl, int pos);

        /**
         * 获取礼包列表
         */
        void getGiftList(boolean showLoading);

        /**
         * 获取拉流sdp
         */
        void getWebRtc(String sdp, String api, String streamUrl);

        /**
         * 获取卡列表
         */
        void getCardList(boolean showLoading);

        /**
         * Requests the refuel gifts; the whole list comes back wrapped in one bean through
         * onRefuelGift, or null when the request fails or the list is empty.
         */
        void getRefuelGiftList();

        /**
         * 获取buff
         */
        void getBuff(boolean showLoading);

        /**
         * 是否是超级卡
         */
        void getWhetherSuperCard(boolean showLoading);

        /**
         * 获取直播信息
         */
        void getLiveInfo();

        /**
         * 游戏开始
         */
        void startGame();

        /**
         * 获取游戏积分币
         */
        void getStartScore(int time);

        /**
         * 查询是否在直播
         */
        void checkLive();

        /**
         * 打开直播
         */
        void openLive();
    }

    /**
     * Callbacks the presenter invokes once its requests complete.
     */
    public interface View extends BaseView {

        /**
         * 获取游戏积分币
         */
        void onGameScore(GameScoreCoinBean bean);

        /**
         * 上传游戏文件完成
         */
        void onUploadFinish();

        /**
         * 抽奖次数
         */
        void onLotteryNum(boolean showLoading, LotteryNumBean bean);

        /**
         * 加油礼包, 没有时为null
         */
        void onRefuelGift(GiftNewUserBean bean);

        /**
         * 礼包列表
         */
        void onGiftList(boolean showLoading, List<GiftNewUserBean> list);

        /**
         * 拉流sdp
         *
         * @param sdp
         * @param serverRtc 失败时为null
         */
        void onWebRtcSdp(String sdp, SdpBean serverRtc);

        /**
         * 独享卡, 没有时cardId和cardNum为"0"
         */
        void onExclusiveCard(boolean showLoading, String cardId, String cardNum);

        /**
         * Receives buff data already prepared by the presenter; not called when the response body
         * is null.
         */
        void onBuff(BuffBean buffBean);

        /**
         * @param liveInfoBean 不在直播时为null
         */
        void onLiveInfo(LiveInfoBean liveInfoBean);

        /**
         * 是否是超级卡
         * state 0 不是 1 是
         */
        void onSuperCard(boolean showLoading, int state);

        /**
         * Receives the score and coin bean returned when a game starts, already initialised by the
         * presenter.
         */
        void onGameStart(GameScoreCoinBean gameScoreCoinBean);

        /**
         * time is the value passed to getStartScore, handed back unchanged; it is not sent with
         * the request.
         */
        void onStartScore(GameScoreCoinBean gameScoreCoinBean, int time);

        /**
         * Receives true only when the live list reports liveStatus 1, and false for any other
         * response or a request error.
         */
        void onLiveState(boolean isLive);

        /**
         * @param liveInfoBean 不在直播时为null
         */
        void onOpenLive(LiveInfoBean liveInfoBean);
    }
}
