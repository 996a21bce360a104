/*
 * Drives the deposit dialog. Each public method starts one request from HttpManager.getApi()
 * through subscribe, and an anonymous HttpSubscriber turns the reply into calls on mView. Methods
 * that show loading in _onStart dismiss it in both _onNext and _onError, so a finished request
 * clears the indicator. Coin-card replies are rewritten in place before the view sees them: the
 * date is reformatted, display text is built, and the mEnabled/mUse flags are set.
 * submitPayChannel may run a gameRz check before requestPay, and four methods share the same
 * channel-list request.
 */
package com.selrivel.mwbox.dialog.deposit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.PayHFBean;
import com.selrivel.mwbox.bean.base.PayOrderBean;
import com.selrivel.mwbox.bean.pay.CoinCardBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import app.util.DateUtils;
import app.util.SpUtils;

import app.base.BasePresenter;

/**
 * 充值处理
 */
public class DepositPresenter extends BasePresenter<PayDialogContract.PayDialogView> implements PayDialogContract.PayDialogPresenter {

    /**
     * Loads coin cards silently, with no loading indicator and no _onError override. On failure
     * only the base HttpSubscriber handling runs and showCoinCard is never called. On success
     * isNew sets mEnabled and mUse together, so a card is either fully usable or fully off.
     */
    @Override
    public void onDialogShown(boolean isNew) {
        subscribe(HttpManager.getApi().getCoinCard(),
            new HttpSubscriber<List<CoinCardBean>>() {

                @Override
                public void _onNext(List<CoinCardBean> result) {
                    super._onNext(result);

                    // 只展示第一张卡
                    if (result != null && result.size() > 0) {
                        CoinCardBean coinCardBean = result.get(0);
                        // Turns the server's full timestamp pattern into the year-month-day
                        // display pattern; the card object is changed in place.
                        coinCardBean.cardTime = DateUtils.convertFormat(coinCardBean.cardTime,
                            "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");

                        // 是否可用
                        if (!isNew) {
                            coinCardBean.mEnabled = false;
                            coinCardBean.mUse = false;
                        } else {
                            coinCardBean.mEnabled = true;
                            coinCardBean.mUse = true;
                        }

                        mView.showCoinCard(coinCardBean);
                    } else {
                        // A null or empty reply still reaches the view as null, so the view can
                        // clear any card shown earlier.
                        mView.showCoinCard(null);
                    }
                }
            });
    }

    /**
     * Creates the deposit order, adding the app's channel id to the caller's fields. coinCardPay
     * is not sent; it only goes back to the view with the result. On error the view gets the
     * message, and onPayOrder is not called.
     */
    @Override
    public void requestPay(int amount, int amountType, String amountName, String phone, String realName,
                           String uId, String alipayNumber, String cardId, boolean coinCardPay) {
        subscribe(HttpManager.getApi().getDepositCreate(amount, amountType, amountName,
            phone, realName, uId, alipayNumber, App.getInstance().getChannelId(), cardId),
            new HttpSubscriber<PayOrderBean>() {

                @Override
                public void _onError(String message, int code) {
                    super._onError(message, code);

                    mView.dismissLoading();
                    mView.showError(message);
                }

                @Override
                public void _onStart() {
                    super._onStart();

                    mView.showLoading();
                }

                @Override
                public void _onNext(PayOrderBean result) {
                    super._onNext(result);

                    // A null result still reaches onPayOrder below; only the parse step checks for
                    // null.
                    mView.dismissLoading();

                    // amountType 为 9 时 orderInfo 是 PayHFBean 的 JSON
                    if (null != result && !TextUtils.isEmpty(result.orderInfo)
                        && result.amountType == 9) {
                        Gson gson = new Gson();
                        // The TypeToken tells Gson the target type, so the view receives a ready
                        // PayHFBean in mPayHFBean instead of a raw JSON string.
                        result.mPayHFBean = gson.fromJson(result.orderInfo, new TypeToken<PayHFBean>() {}.getType());
                    }

                    mView.onPayOrder(result, coinCardPay);
                }
            });
    }

    /**
     * Sends none of its arguments to the server. It loads the pay-channel list for this app
     * channel and hands it to showChannelsByType, with name, phone, account and payType passed
     * through unchanged. On error the same view method gets a null list, so the view receives the
     * caller's values either way and must cope with a null list.
     */
    @Override
    public void submitOrder(String name, String phone, String account, String payType) {
        subscribe(
            HttpManager.getApi().getPayChannel(App.getInstance().getChannelId()),
            new HttpSubscriber<List<PayChannelBean>>() {

                @Override
                public void _onError(String message, int code) {
                    super._onError(message, code);

                    mView.dismissLoading();
                    mView.showError(message);
                    mView.showChannelsByType(null, name, phone, account, payType);
                }

                @Override
                public void _onStart() {
                    super._onStart();
                    mView.showLoading();
                }

                @Override
                public void _onNext(List<PayChannelBean> result) {
                    super._onNext(result);
                    mView.dismissLoading();
                    mView.showChannelsByType(result, name, phone, account, payType);
                }
            }
        );

    }

    /**
     * Reloads every coin card and prepares each one for a selection list. Unlike onDialogShown, it
     * shows loading and reports errors. Here canUseCard only gates which cards may be chosen, and
     * the actual choice comes from selectCardId.
     */
    @Override
    public void confirmCoinCard(String selectCardId, boolean canUseCard) {
        subscribe(HttpManager.getApi().getCoinCard(), new HttpSubscriber<List<CoinCardBean>>() {

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);

                mView.dismissLoading();
                mView.showError(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onNext(List<CoinCardBean> result) {
                super._onNext(result);
                mView.dismissLoading();

                if (result != null && result.size() > 0) {
                    for (CoinCardBean coinCardBean : result) {
                        // The conversion must run before the prefix is added below, because it
                        // parses the raw server pattern.
                        coinCardBean.cardTime = DateUtils.convertFormat(coinCardBean.cardTime,
                            "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
                        // %% in the format is a literal percent sign, so a cardRate of 5 gives the
                        // name "+5%掘金卡" and the tip text ending in "5%".
                        coinCardBean.cardName = String.format("+%s%%掘金卡", coinCardBean.cardRate);
                        coinCardBean.mCardTip = String.format("充值金额额外多赠%s%%", coinCardBean.cardRate);
                        coinCardBean.cardTime = String.format("有效期至%s", coinCardBean.cardTime);

                        // 是否可用
                        if (!canUseCard) {
                            coinCardBean.mEnabled = false;
                            coinCardBean.mUse = false;
                        } else {
                            coinCardBean.mEnabled = true;
                            // Cards are enabled but only those whose cardId equals selectCardId
                            // are in use. A null or empty selectCardId, or an id that no card
                            // matches, leaves every card unused.
                            coinCardBean.mUse = !TextUtils.isEmpty(selectCardId)
                                && TextUtils.equals(selectCardId, coinCardBean.cardId);
                        }
                    }
                }

                // A null or empty list is passed on unchanged after loading is dismissed.
                mView.showCoinCards(result);
            }
        });
    }

    /**
     * Starts the deposit. It first runs a gameRz check when the stored user_key_real flag is false
     * and App.getAppConfig().isGameEnabled(2) returns true. Otherwise it goes straight to
     * requestPay. Both paths pass coinCardPay as true, whatever cardId holds.
     */
    @Override
    public void submitPayChannel(int amount, int amountType, String amountName, String phone,
                                 String realName, String uId, String alipayNumber, String cardId) {

        // 当前用户是否实名认证
        if (!SpUtils.getBoolean("user_key_real") && App.getAppConfig().isGameEnabled(2)) {
            subscribe(HttpManager.getApi().gameRz("0"),
                    new HttpSubscriber<Boolean>() {
                        @Override
                        public void _onError(String message, int code) {
                            super._onError(message, code);

                            mView.dismissLoading();
                            mView.showError(message);
                        }

                        @Override
                        public void _onStart() {
                            super._onStart();

                            mView.showLoading();
                        }

                        @Override
                        public void _onNext(Boolean aBoolean) {
                            super._onNext(aBoolean);

                            // A true reply continues to requestPay without dismissing the loading
                            // shown here. requestPay's _onStart shows it again and its own
                            // callbacks clear it. A false or null reply ends the flow with
                            // onPayOrder(null, false), which the view gets in place of an order.
                            if (null != aBoolean && aBoolean) {
                                requestPay(amount, amountType, amountName, phone, realName, uId,
                                        alipayNumber, cardId, true);
                            } else {
                                mView.dismissLoading();
                                mView.onPayOrder(null, false);
                            }
                        }
                    }
            );
        } else {
            requestPay(amount, amountType, amountName, phone, realName, uId,
                    alipayNumber, cardId, true);
        }
    }

    /**
     * Makes the same channel-list request as submitOrder, and nothing about the payment is sent.
     * The list goes to showSimplePayChannels together with account, password and payType, with a
     * null list on error.
     */
    @Override
    public void reportPayInfo(String account, String password, String payType) {
        subscribe(
           HttpManager.getApi().getPayChannel(App.getInstance().getChannelId()),
            new HttpSubscriber<List<PayChannelBean>>() {

                @Override
                public void _onError(String message, int code) {
                    super._onError(message, code);

                    mView.dismissLoading();
                    mView.showError(message);
                    mView.showSimplePayChannels(null, account, password, payType);
                }

                @Override
                public void _onStart() {
                    super._onStart();
                    mView.showLoading();
                }

                @Override
                public void _onNext(List<PayChannelBean> result) {
                    super._onNext(result);
                    mView.dismissLoading();
                    mView.showSimplePayChannels(result, account, password, payType);
                }
            }
        );
    }

    /**
     * Loads the channel list like reportPayInfo and also passes tradeNo through to
     * showPayChannels. The trade number is not part of the request.
     */
    @Override
    public void reportPayStatus(String account, String password, String payType, String tradeNo) {
        subscribe(
            HttpManager.getApi().getPayChannel(App.getInstance().getChannelId()),
            new HttpSubscriber<List<PayChannelBean>>() {

                @Override
                public void _onError(String message, int code) {
                    super._onError(message, code);

                    mView.dismissLoading();
                    mView.showError(message);
                    mView.showPayChannels(null, account, password, payType, tradeNo);
                }

                @Override
                public void _onStart() {
                    super._onStart();
                    mView.showLoading();
                }

                @Override
                public void _onNext(List<PayChannelBean> result) {
                    super._onNext(result);
                    mView.dismissLoading();
                    mView.showPayChannels(result, account, password, payType, tradeNo);
                }
            }
        );
    }

    /**
     * Fetches the channel list for showChannelsWithType, passing userCode, money, payType, phone,
     * userTrueName and select through unchanged. A failure still calls that method, with a null
     * list, after the message is shown.
     */
    @Override
    public void payByChannel(boolean repeat, String userCode, String money, String payType, String phone, String userTrueName, int select) {
        subscribe(
            HttpManager.getApi().getPayChannel(App.getInstance().getChannelId()),
            new HttpSubscriber<List<PayChannelBean>>() {
                @Override
                public void _onError(String message, int code) {
                    super._onError(message, code);

                    mView.showError(message);
                    mView.dismissLoading();
                    mView.showChannelsWithType(null, userCode, money, payType, phone, userTrueName, select);
                }

                @Override
                public void _onStart() {
                    super._onStart();

                    mView.showLoading();
                }

                @Override
                public void _onNext(List<PayChannelBean> channelBeans) {
                    super._onNext(channelBeans);

                    mView.dismissLoading();
                    mView.showChannelsWithType(channelBeans, userCode, money, payType, phone, userTrueName, select);
                }
            }
        );
    }
}
