/*
 * Pairs the two sides of a game screen. PlayerView is what the screen shows when data arrives.
 * PlayerControl is the set of loads and uploads the screen can request.
 */
package com.selrivel.mwbox.ui.game.gamepanel;

import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.io.File;
import java.util.List;

import app.base.BaseView;

public class PlayerContract {
    public interface PlayerView extends BaseView {
        void clearCache();

        void showLotteryNum(boolean isUpdate, LotteryNumBean item);

        void showNewUserGift(GiftNewUserBean item);

        void showGiftList(boolean isUpdate, List<GiftNewUserBean> item);

        /**
         * Receives the SDP reply for a stream; implementations must accept a null item.
         */
        void onSdpLoaded(String streamId, SdpBean item);

        void showCardCount(boolean isUpdate, String token, String count);

        void showBuff(BuffBean buffBean);

        void showScoreCoin(GameScoreCoinBean deviceScoreCoinBean);

        void onCoinAdded(GameScoreCoinBean deviceScoreCoinBean, int type);
    }

    public interface PlayerControl {
        void loadScore();

        void loadLottery(boolean isResume);

        void uploadFile(File file, String roundId, int type);

        void loadGiftList(boolean isResume);

        void loadSdp(String streamId, String sdp, String url);

        void loadCard(boolean isResume);

        void getRefuelGiftList();

        void loadBuff(boolean isResume);

        /**
         * Callers in this package pass a room or seat number here.
         */
        void startScoreGame(int quick);
    }
}
