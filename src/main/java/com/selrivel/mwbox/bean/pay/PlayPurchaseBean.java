/*
 * Purchase record whose content, channel and currency fields default to fixed values; only amount,
 * mAmount and payStatus have no initializer.
 */
package com.selrivel.mwbox.bean.pay;

public class PlayPurchaseBean {

    public String contentType = "pay";
    public String contentName = "pay";
    public String contentId = "0";
    public int contentNumber = 1;
    public String amount;
    public String paymentChannel = "pay";
    public String currency = "¥";
    // 确认金额的预审
    public int mAmount;
    // 1.等待回调成功
    public boolean payStatus;
}
