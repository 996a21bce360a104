/*
 * Declares the paired view and presenter interfaces for the game reward screen. Presenter methods
 * start requests for score coins, the lottery count, gifts, cards, buffs, live-room data, WebRTC
 * negotiation and game-file upload. Results come back through the matching view callbacks. Many
 * pairs carry a showLoading flag, so the view can tell whether the request was meant to be visible
 * to the user.
 */
package com.selrivel.mwbox.ui.game.mgc.gamereward;

import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.io.File;
import java.util.List;

import app.base.BaseView;

public class GameRewardContract {

    public interface RewardView extends BaseView {
        void showScoreCoins(GameScoreCoinBean bean);

        /**
         * Called after an upload attempt ends, whether it succeeded or failed, so this callback
         * alone does not say which.
         */
        void onUploadFinished();

        // showLoading loading框
        void showLotteryNum(boolean showLoading, LotteryNumBean lotteryNumBean);

        void showGiftList(boolean showLoading, List<GiftNewUserBean> giftBeans);

        // 获取webrtc
        void onWebRtcResult(String sdp,SdpBean sdpBean);

        // 获取独享卡数量
        void showExclusiveCard(boolean showLoading,String cardId,String cardNum);

        void showBuff(BuffBean buffBean);

        void showLiveInfo(LiveInfoBean liveInfoBean);

        /**
         * The presenter passes type 1 when a super card is present and 0 otherwise, including when
         * the answer was null.
         */
        void showSuperCard(boolean showLoading,int type);

        void showGameScore(GameScoreCoinBean bean);

        /**
         * type is the value given to loadGameScoreLevel, handed back unchanged.
         */
        void showGameScoreLevel(GameScoreCoinBean bean, int type);

        void onLiveStatus(boolean livestatus);

        void showLiveStreamInfo(LiveInfoBean liveInfoBean);

        /**
         * Receives null when the request fails or returns no gifts.
         */
        void showRefuelGift(GiftNewUserBean giftResultBean);
    }

    public interface RewardPresenter {

        void loadGameScore();

        // showLoading loading框
        void loadLotteryNum(boolean showLoading);

        /**
         * 上传游戏文件
         */
        void uploadGameFile(File file, String path, int type);

        void loadGiftList(boolean showLoading);

        void getRefuelGiftList();

        void requestWebRtc(String sdp,String sdpss,String cameranum);

        void loadExclusiveCard(boolean showLoading);

        void loadBuff(boolean showLoading);

        void checkSuperCard(boolean showLoading);

        void loadLiveInfo();

        void startGameScore();

        void loadGameScoreLevel(int type);

        void checkLiveStreaming();

        void loadLiveStreamInfo();
    }
}
