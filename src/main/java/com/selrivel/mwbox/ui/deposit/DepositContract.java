/*
 * Defines the deposit screen's MVP contract. The presenter side names the requests the screen can
 * start. The view side names the callbacks through which each reply, plus the loading and toast
 * calls inherited from BaseView, comes back to the screen.
 */
package com.selrivel.mwbox.ui.deposit;

import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.pay.GameCardBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;

import java.util.List;

import app.base.BaseView;

public class DepositContract {

    /** 存款 */
    public interface DepositView extends BaseView {

        /**
         * Receives the pay channel list exactly as the server returned it for the app's channel
         * id.
         */
        void showPayChannels(List<PayChannelBean> list);

        /** 存款 */
        void showGameDepositList(int type, List<GameDepositBean> list);

        /** 显示用户vip信息 */
        void showGameScore(String vipLevel, GameScoreCoinBean bean);

        /** 兑换成功 */
        void onExchangeSuccess(String rate);

        /** 显示卡列表 */
        void showCardList(int cardNum, List<GameCardBean> list);

        /** 领取成功 */
        void onReceiveSuccess();
    }

    /**
     * Each method starts an asynchronous request and returns at once, so results arrive later
     * through the matching DepositView callback.
     */
    public interface DepositPresenter {

        /** 查询渠道 */
        void loadPayChannels();

        /** 查询存款列表 */
        void getGameDepositList(int type);

        /** 用户vip和额度 */
        void getVipInfo();

        /** 查询游戏余额 */
        void loadGameScore(String vipLevel);

        /** 存款兑换 */
        void exchangeScore(String rate);

        /** 查询充值卡 */
        void getCardInfo();

        /** 领取电玩币 */
        void getReceive();
    }
}
