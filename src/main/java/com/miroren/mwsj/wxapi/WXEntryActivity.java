/*
 * IWXAPI.handleIntent decodes the intent WeChat starts this activity with, on creation or on a new
 * intent, and calls onReq or onResp. onResp posts exactly one EventBus event and finishes in every
 * branch, so the activity lives only for one response.
 */
package com.miroren.mwsj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selrivel.mwbox.app.App;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.user.AuthResultEvent;
import app.user.ModeHolder;
import app.util.Logger;

/**
 * WeChat login callback: WeChat answers LauncherActivity's SendAuth request here, and the result
 * goes back to the launcher as an AuthResultEvent (the code, or an empty code and a message). A
 * share's result goes to the share screens as a ModeHolder (0 shared, 1 not).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is built with the app id from App before any intent is handled.
        api = WXAPIFactory.createWXAPI(this, App.getInstance().getWxAppId(), false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent WeChat delivered.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Logger.debug("WXEntryActivity", "onReq type=" + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share results are checked first; any errCode other than ERR_OK, a cancel included, posts
        // 1.
        if (resp instanceof SendMessageToWX.Resp) { // a share's result goes to the share screens
            EventBus.getDefault().post(new ModeHolder(resp.errCode == BaseResp.ErrCode.ERR_OK ? 0 : 1));
            finish();
            return;
        }
        // code stays empty unless the response is a successful SendAuth.Resp, so an empty code
        // marks failure. For example, ERR_USER_CANCEL posts an empty code with the cancel message.
        // An ERR_OK response of any other type falls through to the general failure message.
        String code = "";
        String message;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            code = ((SendAuth.Resp) resp).code;
            message = "";
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            message = "已取消微信登录";
        } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            message = "微信授权被拒绝";
        } else {
            message = "微信登录失败";
        }
        Logger.debug("WXEntryActivity", "onResp errCode=" + resp.errCode);
        EventBus.getDefault().post(new AuthResultEvent(code, message));
        finish();
    }
}
