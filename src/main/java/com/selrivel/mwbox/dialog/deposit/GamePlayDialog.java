/*
 * Payment dialog that lists pay channels, lets the user attach a coin card, and starts the chosen
 * payment through the Alipay SDK, the WeChat SDK, FusedPay, a web page or a WeChat scheme URI.
 * DepositPresenter is created in createPresenter and answers through the PayDialogView callbacks.
 * onConfirm sends the selected channel and cardId, and onPayOrder branches on the returned
 * amountType. The dialog closes when a SizeInfo event with width 0 arrives or when the activity
 * resumes after an external launch. Each dismiss posts platformOrder in a LabelHolder, unregisters
 * from EventBus and releases the coin card dialog.
 */
package com.selrivel.mwbox.dialog.deposit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alipay.sdk.app.PayTask;
import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.PayOrderBean;
import com.selrivel.mwbox.bean.base.PayResult;
import com.selrivel.mwbox.bean.base.PayWxResult;
import com.selrivel.mwbox.bean.pay.CoinCardBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.web.WebActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import game.deposit.PayChannelDialog;

import java.util.List;
import java.util.Map;

import app.util.AndroidUtils;
import app.util.SpUtils;

import app.user.LabelHolder;
import app.user.SizeInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

import app.welvomex.LoadingDialog;

public class GamePlayDialog extends PayChannelDialog<DepositPresenter> implements
        PayDialogContract.PayDialogView, LifecycleObserver {

    public final int defaultMode = 1;
    /**
     * Set true only after a web page or WeChat scheme intent has been started. onResume reads it
     * to close the dialog when the user comes back, and each successful onPayOrder resets it
     * first.
     */
    public boolean launchedExternal = false;
    /**
     * Order number from the last successful onPayOrder; show() clears it to "" and dismiss() posts
     * it in a LabelHolder.
     */
    public String platformOrder;
    public IWXAPI wxApi;
    public CoinCardDialog coinCardDialog;
    /**
     * Id of the coin card in use, or "" when none is selected. showCoinCard keeps it in step with
     * the card dialog, and onConfirm sends it with the order.
     */
    public String cardId;

    /**
     * Bound to the main looper so the Alipay result, produced on a worker thread, is handled and
     * posted to EventBus from the UI thread.
     */
    public Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String payStatus = payResult.getResultStatus();
                // A status equal to "9000" posts SizeInfo(0, 1) and any other status posts
                // SizeInfo(-1, 1); onPayWxEvent closes the dialog only for events whose width is
                // 0.
                if (TextUtils.equals(payStatus, "9000")) {
                    EventBus.getDefault().post(new SizeInfo(0, 1));
                } else {
                    EventBus.getDefault().post(new SizeInfo(-1, 1));
                }
            }
        }
    };

    /**
     * Short form: passes true, -1 and the given subType to the superclass, with an empty tag.
     */
    public GamePlayDialog(@NonNull BaseActivity activity, int subType, String period) {
        super(activity, true, -1, subType, period, "");
    }

    public GamePlayDialog(@NonNull BaseActivity activity, boolean isCompact, int type, int subType, String period) {
        super(activity, isCompact, type, subType, period, "");
    }

    /**
     * This form and the next fix subType at 1; the next one also forwards a tag instead of "".
     */
    public GamePlayDialog(@NonNull BaseActivity activity, boolean isCompact, int type, String period) {
        super(activity, isCompact, type, 1, period, "");
    }

    public GamePlayDialog(@NonNull BaseActivity activity, boolean isCompact, int type, String period, String tag) {
        super(activity, isCompact, type, 1, period, tag);
    }

    /**
     * Attaching this dialog as the view makes presenter results arrive through the PayDialogView
     * callbacks below.
     */
    @Override
    public void createPresenter() {
        presenter = new DepositPresenter();
        presenter.attachView(this);
    }

    /**
     * Releases what this dialog added: the lifecycle observer and the lazily created coin card
     * dialog. dismiss() calls this, so getCoinCardDialog builds a new card dialog on the next use.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
        }
        if (coinCardDialog != null) {
            coinCardDialog.onDestroy();
            coinCardDialog = null;
        }
    }

    /**
     * Always passes a null list, so dispatchPayChannels always asks the presenter for the
     * channels.
     */
    public void requestPayChannels(String channelData, String periodText, String channelName, String channelTag, String subCategory, int amountMode) {
        dispatchPayChannels(null, channelData, periodText, channelName, channelTag, subCategory, amountMode);
    }

    public void dispatchPayChannels(List<PayChannelBean> channels, String channelData, String periodText, String channelName, String channelTag, String subCategory, int amountMode) {
        // A non-empty list is shown at once; a null or empty list falls through to
        // presenter.payByChannel.
        if (channels != null && channels.size() > 0) {
            showChannelsWithType(channels, channelData, periodText, channelName, channelTag, subCategory, amountMode);
        } else {
            presenter.payByChannel(isSimpleMode(), channelData, periodText, channelName, channelTag, subCategory, amountMode);
        }
    }

    public void requestCashierPay(String channelData, String periodText, String channelName, String channelTag) {
        submitPayRequest(channelData, periodText, channelName, channelTag);
    }

    /**
     * Hands the current cardId back to the presenter through confirmCoinCard, together with the
     * simple-mode flag.
     */
    @Override
    public void onNeedLogin() {
        presenter.confirmCoinCard(cardId, this.isSimpleMode());
    }

    @Override
    public void showPayChannels(List<PayChannelBean> channels, String channelData, String periodText, String channelText, String channelTag) {
        showChannelsWithTitle(channels, channelData, periodText, channelText, channelTag);
    }

    @Override
    public void showCoinCard(CoinCardBean coinCardBean) {
        // There are three outcomes for cardId and the balance text. No card, or a disabled one,
        // gives "" and a "no coin card available" message. An enabled card that is not in use
        // gives "" and a "please choose a coin card" prompt. A card in use stores its own cardId.
        if (coinCardBean == null || !coinCardBean.mEnabled) {
            cardId = "";
            balanceView.setTextColor(getColorValue(R.color.V0));
            balanceView.setSpannableText("暂无可用掘金卡");
            return;
        }
        if (!coinCardBean.mUse) {
            cardId = "";
            balanceView.setTextColor(getColorValue(R.color.V0));
            balanceView.setSpannableText("请选择掘金卡");
            return;
        }
        cardId = coinCardBean.cardId;
        balanceView.setTextColor(getColorValue(R.color.v2));
        // %% prints a literal percent sign, so a cardRate of "5" shows "extra bonus 5%".
        balanceView.setSpannableText(String.format("额外获赠%s%%", coinCardBean.cardRate));
    }

    /**
     * Created lazily, once per dialog life. Passing this::showCoinCard means each toggle in the
     * card dialog updates cardId and the balance text here at once.
     */
    public final CoinCardDialog getCoinCardDialog() {
        if (coinCardDialog == null) {
            coinCardDialog = new CoinCardDialog(activity, isCompact, this::showCoinCard);
        }
        return coinCardDialog;
    }

    @Override
    public void showChannelsByType(List<PayChannelBean> channels, String channelData, String periodText, String channelName, String channelTag) {
        // subType 9 selects the simpler channel list without tips; every other subType shows the
        // list with tips.
        if (subType == 9) {
            showSimpleChannels(channels, channelData, periodText, channelName);
        } else {
            showChannelsWithTips(channels, channelData, periodText, channelName, channelTag);
        }
    }

    @Override
    public void onCancel() {
        dismiss();
    }

    @Override
    public void onConfirm() {
        // Rapid repeats reported by isFastClick are ignored, so a quick double tap does not submit
        // twice.
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // The adapter returns null when it has no row at selectedPosition, for example with an
        // empty channel list; that case stops here with a toast.
        PayChannelBean channelBean = payTypeAdapter.getSelectedChannel();
        if (channelBean == null) {
            showToastMessage("支付渠道为空");
            return;
        }
        // cardId may be "", in which case the order is placed without a coin card.
        presenter.submitPayChannel(subType, channelBean.channel, channelBean.channelType, channelCode, periodText, channelName, channelTag, cardId);
    }

    @Override
    public void onPayOrder(PayOrderBean orderBean, boolean isSuccess) {
        // A failed order request shows a LoadingDialog instead of starting a payment, and it
        // leaves launchedExternal and platformOrder untouched.
        if (!isSuccess) {
            LoadingDialog loadingDialog = new LoadingDialog(activity,
                    activity instanceof MainActivity, isCompact);
            loadingDialog.showDialog();
            return;
        }
        launchedExternal = false;
        if (orderBean == null) {
            showToastMessage("PayOrderBean 为空");
            return;
        }
        platformOrder = orderBean.platformOrder;
        // The order number is also saved under "user_key_pay_order"; it is stored as "" when the
        // order has none.
        SpUtils.putString("user_key_pay_order", TextUtils.isEmpty(platformOrder) ? "" : platformOrder);
        // amountType chooses the payment path. Each branch first checks its own payload and shows
        // a toast if it is missing.
        int amountType = orderBean.amountType;
        // 支付宝sdk
        if (amountType == 1) {
            if (TextUtils.isEmpty(orderBean.orderInfo)) {
                showToastMessage("orderInfo 为空");
                return;
            }
            payWithAlipaySdk(orderBean.orderInfo);
        } else if (amountType == 2) {
            // 微信sdk
            if (orderBean.wxOrderInfo == null) {
                showToastMessage("wxOrderInfo 为空");
                return;
            }
            // Copies each field of wxOrderInfo into a WeChat PayReq and hands it to wxApi, which
            // onCreate created with the app's WeChat app id.
            PayReq req = new PayReq();
            PayWxResult weChatResult = orderBean.wxOrderInfo;
            req.appId = weChatResult.appId;
            req.partnerId = weChatResult.partnerid;
            req.prepayId = weChatResult.prepayid;
            req.packageValue = weChatResult.packageX;
            req.nonceStr = weChatResult.nonceStr;
            req.timeStamp = weChatResult.timeStamp;
            req.sign = weChatResult.sign;
            wxApi.sendReq(req);
        } else if (amountType == 3) {
            // 网页支付
            if (TextUtils.isEmpty(orderBean.orderInfo)) {
                showToastMessage("orderInfo 为空");
                return;
            }
            Intent pay = new Intent(activity, WebActivity.class);
            pay.putExtra("builderPar", false);
            pay.putExtra("baseParams", false);
            pay.putExtra("url", orderBean.orderInfo);
            pay.putExtra("title", "支付");
            startActivity(pay);
            // Set only after startActivity returns, so onResume closes the dialog once the user
            // comes back from the payment page.
            launchedExternal = true;
        } else if (amountType == 4 || amountType == 7) {
            if (TextUtils.isEmpty(orderBean.orderInfo)) {
                showToastMessage("orderInfo 为空");
                return;
            }
            // amountType 4 and 7 both go to FusedPay platform 7, which also gets a callback scheme
            // id.
            payWithFusedPay(7, orderBean.orderInfo);
        } else if (amountType == 5 || amountType == 6) {
            if (TextUtils.isEmpty(orderBean.orderInfo)) {
                showToastMessage("orderInfo 为空");
                return;
            }
            // amountType 5 and 6 both go to FusedPay platform 4, which is sent without a callback
            // scheme id.
            payWithFusedPay(4, orderBean.orderInfo);
        } else if (amountType == 8) {
            // 网页支付
            if (TextUtils.isEmpty(orderBean.orderInfo)) {
                showToastMessage("orderInfo 为空");
                return;
            }
            // Same web page flow as type 3, but wrapped so a failed start shows a toast instead of
            // throwing.
            openPayWebPage(orderBean.orderInfo);
        } else if (amountType == 9) {
            // 微信汇付
            if (orderBean.mPayHFBean == null) {
                showToastMessage("PayHFBean 为空");
                return;
            }
            // Type 9 opens the scheme_code of mPayHFBean as a VIEW intent.
            openWeChatScheme(orderBean.mPayHFBean.scheme_code);
        } else {
            showToastMessage("没有对应的支付类型");
        }
    }

    // 支付宝sdk 支付
    public final void payWithAlipaySdk(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // sent as message 1 to payHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // 根据 result 构建消息的 obj
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 启动线程并发送消息
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //FusedPay 支付
    public final void payWithFusedPay(int type, String content) {
        try {
            FusedPayRequest fusedPayRequest = new FusedPayRequest();
            // 支付平台
            fusedPayRequest.setPlatform(String.valueOf(type));
            // 支付密文
            fusedPayRequest.setMpayInfo(content);
            // 类型7需设置回调页标识
            if (type == 7) {
                // Only platform 7 gets this callback scheme id.
                fusedPayRequest.setCallbackSchemeId("com.selrivel.mwbox.ui.deposit.AlPayResultActivity");
            }
            FusedPayApiFactory
                    .createPayApi(activity)
                    .pay(fusedPayRequest);
        } catch (Exception e) {
            // Any exception while building or sending the request is only printed; the user sees
            // no message.
            e.printStackTrace();
        }
    }

    @Override
    public void showChannelsWithType(List<PayChannelBean> channels, String channelData, String periodText, String channelName, String channelTag, String subCategory, int amountMode) {
        showChannelsWithRate(channels, channelData, periodText, channelName, channelTag, subCategory, amountMode);
    }

    // 打开支付网页
    public final void openPayWebPage(String url) {
        try {
            Intent pay = new Intent(activity, WebActivity.class);
            pay.putExtra("builderPar", false);
            pay.putExtra("baseParams", false);
            pay.putExtra("url", url);
            pay.putExtra("title", "支付");
            startActivity(pay);
            launchedExternal = true;
        } catch (Exception e) {
            e.printStackTrace();
            showToastMessage("请安装支付宝");
        }
    }

    // 唤端微信
    public final void openWeChatScheme(String url) {
        // If no app handles the scheme, startActivity throws, launchedExternal stays false and a
        // toast asks the user to install WeChat.
        try {
            Intent wxIntent = new Intent(Intent.ACTION_VIEW);
            wxIntent.setData(Uri.parse(url));
            startActivity(wxIntent);
            launchedExternal = true;
        } catch (Exception e) {
            e.printStackTrace();
            showToastMessage("请安装微信");
        }
    }

    @Override
    public void showSimplePayChannels(List<PayChannelBean> channels, String channelData, String periodText, String channelName) {
        showChannelsWithPeriod(channels, channelData, periodText, channelName);
    }

    @Override
    public void showCoinCards(List<CoinCardBean> coinCardList) {
        getCoinCardDialog().showCoinCards(coinCardList);
    }

    /**
     * Runs because onCreate registers this dialog as a LifecycleObserver, so the dialog closes
     * when its activity is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so any earlier registration is
        // dropped before registering again.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        // Observing the activity lifecycle is what lets onResume and onActivityDestroy run.
        activity.getLifecycle().addObserver(this);
        wxApi = WXAPIFactory.createWXAPI(activity, App.getInstance().getWechatAppId(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayWxEvent(SizeInfo sizeInfo) {
        // 支付成功后关闭
        if (sizeInfo.width == 0) {
            // Only width 0 closes the dialog; other SizeInfo events leave it open.
            if (isShowing()) {
                dismiss();
            }
        }
    }

    public void reportPayInfo(String channelData, String platformOrder, String channelName) {
        presenter.reportPayInfo(channelData, platformOrder, channelName);
    }

    public void reportPayStatus(String channelData, String platformOrder, String channelName, String channelStatus) {
        presenter.reportPayStatus(channelData, platformOrder, channelName, channelStatus);
    }

    public void submitPayRequest(String channelData, String periodText, String channelName, String channelTag) {
        presenter.submitOrder(channelData, periodText, channelName, channelTag);
    }

    /**
     * Clearing platformOrder before showing means a dismiss without a new order posts "".
     * presenter.onDialogShown then runs for the current mode.
     */
    @Override
    public void show() {
        platformOrder = "";
        super.show();
        presenter.onDialogShown(isSimpleMode());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // 检查是否从外部返回
        if (launchedExternal && isShowing()) {
            // Closes the dialog once the user returns from a web page or WeChat; a resume without
            // an external launch is ignored.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Order matters here. Listeners get platformOrder before the window closes; then EventBus
        // is dropped, and onDestroy removes the lifecycle observer and releases the coin card
        // dialog.
        EventBus.getDefault().post(new LabelHolder(platformOrder));
        super.dismiss();
        EventBus.getDefault().unregister(this);
        onDestroy();
    }
}
