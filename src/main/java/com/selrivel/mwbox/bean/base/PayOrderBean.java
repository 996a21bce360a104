/*
 * Payment order result that bundles platform and online order numbers, WeChat pay fields,
 * PayHFBean data and amountType.
 */
package com.selrivel.mwbox.bean.base;

public class PayOrderBean {

    //平台支付单号
    public String platformOrder;

    //线上支付订单号
    public String orderInfo;

    //微信支付返回
    public PayWxResult wxOrderInfo;

    public PayHFBean mPayHFBean;

    public int amountType;
}
