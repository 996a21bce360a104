/*
 * Pairs the view and presenter interfaces of the pay dialog. The presenter side takes order,
 * channel and coin card requests, and it answers through the view side with channel lists, coin
 * cards and order results. GamePlayDialog implements PayDialogView and calls the presenter methods
 * from its show, confirm and channel-request paths.
 */
package com.selrivel.mwbox.dialog.deposit;

import com.selrivel.mwbox.bean.base.PayOrderBean;
import com.selrivel.mwbox.bean.pay.CoinCardBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;

import java.util.List;

import app.base.BaseView;

public class PayDialogContract {
    public interface PayDialogView extends BaseView {
        void showPayChannels(List<PayChannelBean> channels, String channelData, String periodText, String channelText, String channelTag);
        void showCoinCard(CoinCardBean coinCard);
        void showChannelsByType(List<PayChannelBean> channels, String channelData, String periodText, String channelText, String channelTag);
        /**
         * isSuccess false means no order was made; GamePlayDialog then ignores orderBean and shows
         * a loading dialog.
         */
        void onPayOrder(PayOrderBean orderBean, boolean isSuccess);
        void showChannelsWithType(List<PayChannelBean> channels, String chargeType, String subChargeType, String channelName, String channelTag, String methodCode, int chargeMode);
        void showSimplePayChannels(List<PayChannelBean> channels, String channelData, String periodText, String channelName);
        void showCoinCards(List<CoinCardBean> coinCardList);
    }

    public interface PayDialogPresenter {
        void submitOrder(String channelData, String periodText, String channelName, String channelTag);
        /**
         * GamePlayDialog.show() calls this each time the dialog appears.
         */
        void onDialogShown(boolean isSimpleMode);
        void confirmCoinCard(String cardId, boolean isSimpleMode);
        /**
         * cardId is "" when no coin card is in use.
         */
        void submitPayChannel(int subType, int channel, String channelType, String channelData, String periodText, String channelText, String channelTag, String cardId);
        void reportPayInfo(String channelData, String platformOrder, String channelName);

        void reportPayStatus(String channelData, String platformOrder, String channelName, String channelStatus);

        void requestPay(int type, int subType, String channelData, String periodText, String channelName, String channelTag, String subCategory, String methodCode, boolean simple);
        /**
         * GamePlayDialog calls this when it has no channel list of its own to show.
         */
        void payByChannel(boolean simpleMode, String channelData, String periodText, String channelName, String channelTag, String subCategory, int chargeMode);
    }
}
