/*
 * Pairs the gift screen's view and presenter interfaces. GiftAllPresenterImpl chains
 * loadNewUserInfo, loadGameWelfare and loadDeposits, and the view receives the combined result in
 * one showGiftData call. receiveGift and loadPayChannels report separately through
 * onReceiveSuccess and showPayChannels.
 */
package com.selrivel.mwbox.dialog.gift.all;

import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameWelfareBean;
import com.selrivel.mwbox.bean.game.NewUserBirthdayBase;
import com.selrivel.mwbox.bean.pay.PayChannelBean;

import java.util.List;

import app.base.BaseView;

public class GiftAllContract {

    public interface GiftAllView extends BaseView {

        /**
         * birthdayBase, groupNoLimitGiftMAbbr and memberNposDtos may each be null when their
         * request failed, because GiftAllPresenterImpl continues past errors.
         */
        void showGiftData(boolean loading, int page, NewUserBirthdayBase birthdayBase, GameWelfareBean groupNoLimitGiftMAbbr, List<GameDepositBean> memberNposDtos);

        void onReceiveSuccess(int mode, int actNo);
        
        void showPayChannels(List<PayChannelBean> payChiBrief);

    }

    public interface GiftAllPresenter {

        /**
         * 请求新用户数据
         */
        void loadNewUserInfo(boolean loading, int page);

        /**
         * 加载充值列表数据
         */
        void loadDeposits(boolean loading, int page, NewUserBirthdayBase birthdayBase, GameWelfareBean groupNoLimitGiftMAbbr);

        /**
         * 领取奖励
         */
        void receiveGift(int mode,int gameNo, int actNo);

        /**
         * 加载支付渠道数据
         */
        void loadPayChannels();

        /**
         * 加载游戏福利数据
         */
        void loadGameWelfare(boolean loading, int page, NewUserBirthdayBase birthdayBase);

    }

}
