/*
 * Pairs a game screen with its presenter: each Presenter method starts one server request, and
 * View2 methods receive the outcome, mostly in matching pairs such as loadGameScore with
 * showGameScore or loadBuff with showBuff. View2 extends BaseView, whose loading and toast methods
 * the presenter calls around the requests. A showLoading argument given to a Presenter method
 * comes back unchanged in several View2 callbacks, so the view can tell a user-triggered refresh
 * from a background one.
 */
package com.selrivel.mwbox.ui.game.tbj.other;

import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.game.TBJTaskBaseBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.io.File;
import java.util.List;

import app.base.BaseView;

public class TbjOtherContract {
    /**
     * Some callbacks carry placeholder results instead of data: onSdpResult gets a null SdpBean
     * when the request fails, showRefuelGift gets null when there is no gift, showCard gets "0"
     * for both id and count when no usable card exists, and showSuperCard receives 1 or 0.
     */
    public interface View2 extends BaseView {

        /**
         * 返回游戏内积分，分值
         */
        void showGameScore(GameScoreCoinBean scoreBean);

        /**
         * 返回任务信息
         */
        void showTbjCoinTask(TBJTaskBaseBean tbjTaskBase);

        /**
         * 返回巅峰赛统计
         */
        void showLadderCoin(String coin);

        /**
         * 返回分值
         */
        void showScoreResult(GameScoreCoinBean scoreBean);

        /**
         * 请求转盘抽奖次数
         */
        void showLotteryNum(boolean showLoading, LotteryNumBean lotteryNumBean);

        /**
         * 返回礼包列表
         */
        void showGiftList(boolean showLoading, List<GiftNewUserBean> chargeList);

        /**
         * 返回WebRTC的sdp结果
         */
        void onSdpResult(String s, SdpBean sdpBean);

        /**
         * 请求独享卡
         */
        void showCard(boolean showLoading, String soleCardId, String soleCardNum);

        /**
         * 开始游戏后返回分值
         */
        void showStartScore(GameScoreCoinBean scoreBean);

        /**
         * 请求充值加成
         */
        void showBuff(BuffBean buffBean);

        /**
         * 获取是否能领取超级卡
         */
        void showSuperCard(boolean showLoading, int code);

        /**
         * 领取任务后，客户端处理逻辑
         */
        void onTaskReceived(int id);

        /**
         * 查询剩余加油礼包
         */
        void showRefuelGift(GiftNewUserBean giftUserNew);

        /**
         * 上传结束
         */
        void uploadFinished();
    }

    /**
     * loadGameScore and loadGameScoreResult hit the same score endpoint and differ only in loading
     * and error handling. receiveTask passes its id straight through to onTaskReceived, and
     * uploadFinished is the only signal for uploadGameFile, sent on success and on request error
     * alike.
     */
    public interface Presenter {

        /**
         * 初始化游戏内积分，分值
         */
        void loadGameScore();

        /**
         * 获取任务信息
         */
        void loadTbjCoin();

        /**
         * 巅峰赛统计
         */
        void loadLadderCoin(String ladderId);

        /**
         * 初始化游戏内积分，分值
         */
        void loadGameScoreResult();

        /**
         * 获取幸运转盘抽奖次数
         */
        void loadLotteryNum(boolean showLoading);

        /**
         * 初始化礼包
         */
        void loadGiftList(boolean showLoading);

        /**
         * 请求WebRTC的sdp
         */
        void requestWebRtc(String sdp, String api, String streamUrl);

        /**
         * 请求独享卡
         */
        void loadCardList(boolean showLoading);

        /**
         * 开始游戏，获取初始分值
         */
        void startGameScore();

        /**
         * 返回剩余加油礼包
         */
        void getRefuelGiftList();

        /**
         * 请求充值加成
         */
        void loadBuff(boolean showLoading);

        /**
         * 获取是否能领取超级卡
         */
        void loadSuperCardState(boolean showLoading);

        /**
         * 请求领取任务奖励
         *
         * @param id taskId
         */
        void receiveTask(int id);

        /**
         * 上传游戏文件
         */
        void uploadGameFile(File path, String key);
    }
}
