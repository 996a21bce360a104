// Stand-in for the 99bill fused-pay SDK (com.kuaiqian.fusedpay): a payment request.
package com.kuaiqian.fusedpay.entity;

public class FusedPayRequest {
    private String platform;
    private String mpayInfo;
    private String callbackSchemeId;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setMpayInfo(String mpayInfo) {
        this.mpayInfo = mpayInfo;
    }

    public void setCallbackSchemeId(String callbackSchemeId) {
        this.callbackSchemeId = callbackSchemeId;
    }

    public String getCallbackSchemeId() {
        return callbackSchemeId;
    }
}
