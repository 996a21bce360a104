/*
 * Pairs the seat screen's view with its presenter. Presenter methods start loads or seat and
 * stream actions, and their results return through the view methods, which MgcPlayerActivity
 * implements.
 */
package com.selrivel.mwbox.ui.game.mgc.mgc;

import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.io.File;
import java.util.List;

import app.base.BaseView;

/**
 * @Description 机台播放器接口
 */
public class MgcPlayerContract {

    /**
     * In MgcPlayerActivity, onScoreCoin and onScoreCoinSeat both call showScore before sending
     * their start request.
     */
    public interface MgcPlayerView extends BaseView {

        void showNewUserGift(GiftNewUserBean data);

        void showGiftList(boolean first, List<GiftNewUserBean> data);

        void showScore(GameScoreCoinBean result);

        void showRoomStatus(boolean isStart, int status);

        void showExclusiveCard(boolean showDialog, String gameMac, String count);

        void showLottery(boolean checked, LotteryNumBean result);

        void showLiveInfo(LiveInfoBean data);

        void showBuffInfo(BuffBean data);

        /**
         * The activity answers this by sending the challenge start with the "tzCoin" coin, and
         * onScoreCoinSeat by sending a plain start for the given seat.
         */
        void onScoreCoin(GameScoreCoinBean result);

        void onScoreCoinSeat(GameScoreCoinBean result, int seat);

        void onLiveStateChanged(boolean isOpen);

        void onLiveInfo(LiveInfoBean data);

        void clearCache();

        void onSdpAnswer(String data, SdpBean result);
    }

    /**
     * During onResume the activity passes false to each boolean load; true appears only in the
     * view's dialog paths, such as the lottery turntable.
     */
    public interface MgcPlayerPresenter {


        void loadNewUserGift(boolean show);

        void loadGameInfo();

        void joinSeat(int seat);

        void loadLiveStatus(boolean show);

        void stopLive();

        void loadLotteryNum(boolean show);

        void loadExclusiveCard(boolean show);

        /**
         * The activity calls this only when sessionId is non-empty.
         */
        void uploadFile(File file, String sessionId, int recordMode);

        void stopRecord();

        void startStream(String data, String extraId, String nickName);

        void loadRoomStatus(boolean show);

        void loadLiveInfo(boolean show);

        void getRefuelGiftList();

        void loadBuffInfo(boolean show);
    }

}
