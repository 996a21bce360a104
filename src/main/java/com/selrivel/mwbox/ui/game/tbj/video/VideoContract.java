/*
 * Declares the two-sided contract for the video game screen: View2 lists the requests the screen
 * can ask for (scores, tasks, gifts, cards, buffs, WebRTC signalling, uploads), and Presenter,
 * which extends BaseView, lists the callbacks each request reports back through. VideoPresenter
 * implements View2 and holds a Presenter as its view, so each load or request method there ends in
 * one or more of the show or on callbacks here.
 */
package com.selrivel.mwbox.ui.game.tbj.video;

import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.game.TBJTaskBaseBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.io.File;
import java.util.List;

import app.base.BaseView;

public class VideoContract {
    public interface Presenter extends BaseView {
        void showGameScore(GameScoreCoinBean scoreBean);

        void showTaskInfo(TBJTaskBaseBean taskBean);

        void showCoinStatistics(String coin);

        void showRefreshedScore(GameScoreCoinBean scoreCoinBean);

        /**
         * showLoading echoes the flag the matching load call was given, so the view can tell a
         * user-triggered request from a background one.
         */
        void showLotteryNum(boolean showLoading, LotteryNumBean bean);

        void showGiftList(boolean showLoading, List<GiftNewUserBean> list);

        void showSdpResult(String sdp, SdpBean bean);

        void showCardResult(boolean showLoading, String cardId, String cardNum);

        void showGameStartResult(GameScoreCoinBean bean);

        void showBuff(BuffBean buffBean);

        /**
         * VideoPresenter passes isSuperCard as 1 or 0.
         */
        void showSuperCardState(boolean showLoading, int isSuperCard);

        void onTaskReceived(int taskType);

        void showRefuelGift(GiftNewUserBean bean);

        void onUploadFinished();
    }

    public interface View2 {
        void loadGameScore();

        void loadTbjTask();

        void loadCoinStatistics(String coin);

        void refreshGameScore();

        void loadLotteryNum(boolean showLoading);

        void loadGiftList(boolean showLoading);

        void requestWebRtc(String sdp, String url, String stream);

        void loadCardInfo(boolean showLoading);

        void startGameScore();

        void loadBuff(boolean showLoading);

        void loadSuperCardState(boolean showLoading);

        void receiveTask(int taskType);

        void uploadFile(File file, String fileName);

        void getRefuelGiftList();
    }
}
