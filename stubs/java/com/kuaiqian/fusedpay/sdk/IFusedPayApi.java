// Stand-in for the 99bill fused-pay SDK (com.kuaiqian.fusedpay): starts a payment and reads the result that
// comes back to the callback page.
package com.kuaiqian.fusedpay.sdk;

import android.content.Intent;

import com.kuaiqian.fusedpay.entity.FusedPayRequest;

public interface IFusedPayApi {
    void pay(FusedPayRequest request);

    void handleIntent(Intent intent, IFusedPayEventHandler handler);
}
