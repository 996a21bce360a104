// Stand-in for the 99bill fused-pay SDK (com.kuaiqian.fusedpay): no wallet app can be reached here, so a
// payment is never made. pay() opens the request's callback page (when it names one) with the result
// "cancelled" ("300"), and handleIntent() hands that result, or "failed" ("-1") when the intent has none, to
// the handler.
package com.kuaiqian.fusedpay.sdk;

import android.app.Activity;
import android.content.Intent;

import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.entity.FusedPayResult;

public final class FusedPayApiFactory {
    static final String EXTRA_STATUS = "fusedpay_result_status";
    static final String EXTRA_MESSAGE = "fusedpay_result_message";
    static final String STATUS_CANCELLED = "300";
    static final String STATUS_FAILED = "-1";

    private FusedPayApiFactory() {
    }

    public static IFusedPayApi createPayApi(Activity activity) {
        return new IFusedPayApi() {
            @Override
            public void pay(FusedPayRequest request) {
                if (request.getCallbackSchemeId() == null) {
                    return;
                }
                Intent back = new Intent();
                back.setClassName(activity, request.getCallbackSchemeId());
                back.putExtra(EXTRA_STATUS, STATUS_CANCELLED);
                back.putExtra(EXTRA_MESSAGE, "payment cancelled: no wallet app available");
                activity.startActivity(back);
            }

            @Override
            public void handleIntent(Intent intent, IFusedPayEventHandler handler) {
                String status = intent == null ? null : intent.getStringExtra(EXTRA_STATUS);
                if (status == null) {
                    handler.onResponse(new FusedPayResult(STATUS_FAILED, "no payment result"));
                } else {
                    handler.onResponse(new FusedPayResult(status, intent.getStringExtra(EXTRA_MESSAGE)));
                }
            }
        };
    }
}
