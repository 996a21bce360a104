// Stand-in for the 99bill fused-pay SDK (com.kuaiqian.fusedpay): receives the payment outcome.
package com.kuaiqian.fusedpay.sdk;

import com.kuaiqian.fusedpay.entity.FusedPayResult;

public interface IFusedPayEventHandler {
    void onResponse(FusedPayResult result);
}
