// Stand-in for the 99bill fused-pay SDK (com.kuaiqian.fusedpay): the outcome handed to the result page.
package com.kuaiqian.fusedpay.entity;

public class FusedPayResult {
    private final String resultStatus;
    private final String resultMessage;

    public FusedPayResult(String resultStatus, String resultMessage) {
        this.resultStatus = resultStatus;
        this.resultMessage = resultMessage;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
