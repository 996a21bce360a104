/*
 * Pairs two interfaces for the game-room screen: PlayerPresenter, which the activity calls to
 * start loads and requests, and PlayerView, which the presenter calls back with results. Many
 * methods on both sides carry a click flag. The view uses it to decide whether a result also opens
 * a dialog, and background refreshes pass false.
 */
package com.selrivel.mwbox.ui.game.bbl;

import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.io.File;
import java.util.List;

import app.base.BaseView;

public class BblPlayerContract {

    // Presenter 契约接口：Presenter 实现，供 Activity 调用
    public interface PlayerPresenter {
        // 拉取游戏成绩、币数
        void loadGameScore();

        // 拉取奖券/中奖信息
        void loadLotteryNum(boolean click);

        /**
         * The activity calls this only when sessionId is non-empty.
         */
        void uploadGameFile(File file, String sessionId, int enterMode);

        void loadGiftList(boolean click);

        /**
         * The activity passes its stream token as pending and its stored SDP address as sdp.
         */
        void requestWebRtc(String pending, String sdp, String sessionKey);

        void loadCardList(boolean click);

        void startGameScore();

        void getRefuelGiftList();

        void loadBuff(boolean click);

        void loadSuperCardState(boolean click);

        void loadLiveDetail();

        void loadScoreCoin();

        void checkLiveStatus();

        void loadLiveInfo();
    }

    // View 契约接口：Activity 实现，供 Presenter 回调
    public interface PlayerView extends BaseView {

        // 显示游戏成绩、币数
        void updateScore(GameScoreCoinBean gameScoreCoinBean);

        void clearCache();

        void showLotteryNum(boolean click, LotteryNumBean lotteryNumBean);

        void showNewUserGift(GiftNewUserBean giftNewUserBean);

        void showGiftList(boolean click, List<GiftNewUserBean> giftNewUserList);

        /**
         * The activity ignores a null bean or an empty SDP.
         */
        void applySdp(String token, SdpBean bean);

        void showSoloCard(boolean click, String cardIdSolo, String cardNumSolo);

        void onScoreSettled(GameScoreCoinBean gameScoreCoinBean);

        void applyBuff(BuffBean buffBean);

        void showLiveInfo(LiveInfoBean liveInfoBean);

        /**
         * A totalFuel of 1 selects one background image, and any other value selects the other.
         */
        void setLightIcon(boolean click, int totalFuel);

        // 挑战币结算后回调，更新币和分数
        void onCoinSettled(GameScoreCoinBean gameScoreCoinBean);

        void onTimerTick(boolean click);

        void updateLiveInfo(LiveInfoBean liveInfoBean);
    }
}
