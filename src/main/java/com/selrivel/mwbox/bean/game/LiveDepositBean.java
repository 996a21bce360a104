/*
 * Serializable recharge option with id, prices and display texts as strings. LiveInfoBean keeps
 * the first of these from LiveInfoBaseBean.firstCharge.
 */
package com.selrivel.mwbox.bean.game;

import java.io.Serializable;

/**
 * description: 充值列表bean
 **/
public class LiveDepositBean implements Serializable {
    public String chargeId;
    public String crystal;
    public String amountShow;
    public String amountScore;
    public String amount;
    public String remark;
    public String discounts;
    public String tabTypeDesc;
    public int amountType;
}
