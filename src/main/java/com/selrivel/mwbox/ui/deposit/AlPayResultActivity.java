/*
 * Receives payment results from the fused-pay SDK and turns them into an EventBus SizeInfo event.
 * The SDK is handed the activity's intent on creation and on each new intent, and calls back
 * onResponse. That callback maps the result status to one of three SizeInfo first values and
 * always finishes the activity. When handing the intent over throws, the activity finishes without
 * posting anything.
 */
package com.selrivel.mwbox.ui.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kuaiqian.fusedpay.entity.FusedPayResult;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.kuaiqian.fusedpay.sdk.IFusedPayEventHandler;

import app.util.Logger;

import org.greenrobot.eventbus.EventBus;

import app.user.SizeInfo;

public class AlPayResultActivity extends AppCompatActivity implements IFusedPayEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Logger.debug("AlPayResultActivity", "===onCreate:");
            // 处理回调结果，在onResponse方法中回调结果
            FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            Logger.debug("AlPayResultActivity", "===onNewIntent:");
            // setIntent replaces the stored intent, so getIntent on the next line returns the new
            // result and not the one the activity was launched with.
            setIntent(intent);
            // 处理回调结果，在onResponse方法中回调结果
            FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onResponse(FusedPayResult resp) {
        try {
            String payResultCode = resp.getResultStatus();
            resp.getResultMessage();
            // Status "00" posts SizeInfo(0, 3), "300" posts (-2, 3), and any other value,
            // including null, posts (-1, 3). The second argument is 3 in all three cases.
            if (TextUtils.equals("00", payResultCode)) {
                // 支付成功
                Logger.debug("AlPayResultActivity", "===支付成功==payResultCode:" + payResultCode);
                EventBus.getDefault().post(new SizeInfo(0, 3));
            } else if (TextUtils.equals("300", payResultCode)) {
                // 取消
                Logger.debug("AlPayResultActivity", "===取消支付==payResultCode:" + payResultCode);
                EventBus.getDefault().post(new SizeInfo(-2, 3));
            } else {
                // 支付状态为失败
                Logger.debug("AlPayResultActivity", "===支付失败==payResultCode:" + payResultCode);
                EventBus.getDefault().post(new SizeInfo(-1, 3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // finish runs in finally, so the activity closes after every response, even when
            // reading the result throws.
            finish();
        }
    }

}
