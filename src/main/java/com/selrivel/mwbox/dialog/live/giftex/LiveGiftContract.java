/*
 * Defines the contract between the gift and crystal exchange dialog and its presenter. The
 * presenter loads balances and the gift list and sends exchange requests. The view shows the
 * results and reacts to a completed exchange.
 */
package com.selrivel.mwbox.dialog.live.giftex;

import com.selrivel.mwbox.bean.game.LiveGiftBaseBean;
import com.selrivel.mwbox.bean.game.LiveGiftExBean;

import app.base.BaseView;

public class LiveGiftContract {

    public interface View2 extends BaseView {

        /**
         * 兑换成功
         */
        void onExchangeSuccess(String msg);

        /**
         * 展示礼物列表
         */
        void showGiftList(LiveGiftBaseBean baseBean);

        /**
         * 展示水晶信息
         */
        void showCrystalInfo(LiveGiftExBean giftExBean);

    }

    public interface Presenter {

        /**
         * 刷新水晶数据
         */
        void loadCrystal();

        /**
         * 加载礼物信息
         */
        void loadGiftList();

        /**
         * 发送兑换请求
         */
        void exchangeCrystal(String num);

        /**
         * 刷新礼物信息
         */
        void refreshGiftDialog(LiveGiftBaseBean baseBean);
    }
}
