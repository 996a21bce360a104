/*
 * Declares the two interfaces through which the game panel's presenter and view talk: Presenter
 * starts requests for balance, vouchers, gifts, cards, buffs, file upload and cloud SDP exchange,
 * and View2 receives each parsed result. Every Presenter method returns void, so results reach the
 * view only through the matching View2 callback after the asynchronous call finishes.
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

public class GameContract {
    /**
     * Request side; methods taking isShow let the caller choose between a visible, user-triggered
     * query and a silent background refresh, and the same flag is expected back in the matching
     * View2 callback.
     */
    public interface Presenter {

        /**
         * 游币余额查询
         */
        void loadScore();

        /**
         * 查询可用抵抽券
         */
        void loadLottery(boolean isShow);

        /**
         * 上传游戏文件
         */
        void uploadFile(File file, String coinId, int coinNum);

        /**
         * 新用户萌新礼包列表
         */
        void loadGiftList(boolean isShow);

        /**
         * 云端接口
         */
        void loadSdp(String sdp, String api, String streamUrl);

        /**
         * 查询游戏内独享卡信息
         */
        void loadCard(boolean isShow);

        void refresh();

        /**
         * 查询新用户加油礼包信息
         */
        void getRefuelGiftList();


        /**
         * 查询增益卡信息
         */
        void loadBuff(boolean isShow);

        /**
         * 开始游戏并查询余额
         */
        void startScoreGame(int type);

    }

    /**
     * Result side; showLottery, showGiftList and showCard repeat the isShow of their request so
     * the view can decide whether to surface the result, and onSdpReceived pairs the offer string
     * that was sent with the server's reply.
     */
    public interface View2 extends BaseView {

        /**
         * 金额查询
         */
        void showScore(GameScoreCoinBean bean);

        /**
         * 上传完成通知
         */
        void onUploadDone();

        /**
         * 显示/更新抵抽券
         */
        void showLottery(boolean isShow, LotteryNumBean lotteryNumBean);


        /**
         * 加油礼包信息
         */
        void showRefuelGift(GiftNewUserBean giftNewUserBean);

        /**
         * 礼包列表返回
         */
        void showGiftList(boolean isShow, List<GiftNewUserBean> list);

        /**
         * 云端sdp
         */
        void onSdpReceived(String sdp, SdpBean bean);

        /**
         * 查询独享卡信息
         */
        void showCard(boolean isShow, String cardId, String cardNum);

        /**
         * 查询增益卡信息
         */
        void showBuff(BuffBean bean);

        /**
         * Takes the same bean type as showScore, so a balance result can be delivered either as a
         * first display or as an update.
         */
        void updateScore(GameScoreCoinBean bean);

        /**
         * 开始游戏时的余额结果
         */
        void showScoreStartResult(GameScoreCoinBean bean, int position);

    }
}
