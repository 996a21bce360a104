// Stand-in for the Alipay SDK (com.alipay.sdk.app): the blocking payment call. No Alipay app or server is
// reachable here, so every order comes back not paid: status "6001" (cancelled by the user).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static final String STATUS_CANCELLED = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Returns resultStatus, memo and result, as the SDK does; must not run on the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("memo", "payment cancelled: no Alipay client available");
        result.put("result", "");
        return result;
    }
}
