/*
 * Receives payment results from the WeChat open SDK, turns each result code into an event on the
 * default EventBus and then closes itself. The SDK object is built in onCreate and reused by
 * onNewIntent.
 */
package com.midario.mwjs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selrivel.mwbox.app.App;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import event.PayEvent;
import app.util.Logger;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set in onCreate; onNewIntent depends on it already being set.
     */
    private IWXAPI api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, App.getAppConfig().getWxAppId(), false);
        api.handleIntent(getIntent(), this);
        Logger.debug("WXPayEntryActivity", "==mwjs=onCreate=");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest delivery rather than at the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are only logged; nothing is posted and the activity stays open.
        Logger.debug("WXPayEntryActivity", "==mwjs=onReq, errCode =");
    }

    @Override
    public void onResp(BaseResp resp) {
        int res = resp.errCode;
        // Code 0 posts PayEvent(0) and -1 posts PayEvent(-1); any other code, such as -2 or -5,
        // posts PayEvent(-2).
        if (res == 0) {//支付成功
            Logger.debug("WXPayEntryActivity", "onResp=mwjs=支付成功");
            EventBus.getDefault().post(new PayEvent(0));
        } else if (res == -1) {
            Logger.debug("WXPayEntryActivity", "onResp=mwjs=支付失败：" + resp.errStr);
            EventBus.getDefault().post(new PayEvent(-1));
        } else {
            Logger.debug("WXPayEntryActivity", "onResp=mwjs=用户取消支付：");
            EventBus.getDefault().post(new PayEvent(-2));
        }
        // Runs on every branch, so a single response always closes the activity.
        finish();
    }

}
