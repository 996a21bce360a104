package com.selrivel.mwbox.ui.game.zww;

import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.util.List;

import app.base.BaseView;

/**
 * Contract between the player screen and its presenter.
 */
public class PlayerContract {

    /**
     * showRefuelGift gets null when the request fails or the list is empty. onSdpReceived gets a
     * null bean on request error.
     */
    public interface PlayerView extends BaseView {

        /**
         * 显示游戏币
         */
        void showGameScoreCoin(GameScoreCoinBean bean);

        /**
         * 显示抽奖次数
         *
         * @param refresh 重新刷新 抽奖弹窗
         * @param bean    抽奖状态 bean
         */
        void showLotteryNum(boolean refresh, LotteryNumBean bean);

        /**
         * 充值赠送 或 加速福利列表
         */
        void showRefuelGift(GiftNewUserBean bean);

        /**
         * 优惠活动图标轮播
         *
         * @param list 优惠礼包 列表
         */
        void showGiftList(boolean refresh, List<GiftNewUserBean> list);

        /**
         * 请求sdp
         *
         * @param userSdp 用户 sdp
         * @param bean    服务器返回 sdp
         */
        void onSdpReceived(String userSdp, SdpBean bean);

        /**
         * 刷新独享卡数量
         */
        void showShareCard(boolean refresh, String cardId, String cardNum);

        /**
         * 开始游戏 刷新游戏币
         */
        void showGameScoreStart(GameScoreCoinBean bean);

    }

    /**
     * Methods taking refresh show the spinner and error toasts only when refresh is true.
     * startGameScore always shows both.
     */
    public interface PlayerPresenter {

        /**
         * 获取游戏币
         */
        void loadGameScore();

        /**
         * 获取抽奖次数
         */
        void loadLotteryNum(boolean refresh);

        /**
         * 获取优惠活动图标列表
         */
        void loadGiftList(boolean refresh);

        /**
         * 请求sdp
         */
        void requestSdp(String data, String api, String streamUrl);

        /**
         * 请求卡列表
         */
        void loadCardList(boolean refresh);

        /**
         * 开始游戏 更新游戏币
         */
        void startGameScore();

        /**
         * 加速福利
         */
        void getRefuelGiftList();
    }
}
