/*
 * Carries one VIP deposit entry as fourteen public string fields with no methods or checks;
 * callers read and set them directly, and unset fields stay null.
 */
package com.selrivel.mwbox.bean.vip;

public class VipDepositBean {

    public String tabType;
    public String amountType;
    public String amount;
    public String amountShow;
    public String amountScore;
    public String chargeId;
    public String chargeAmount;
    public String dareNum;
    public String exclusiveNum;
    public String tabTypeLimit;
    public String tabTypeTime;
    public String tabTypeDesc;
    public String crystal;
    public String mTitle;
}
