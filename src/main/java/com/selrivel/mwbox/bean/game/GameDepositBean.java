/*
 * Serializable record of one recharge gift package. All amounts are strings that callers parse;
 * only amountType and limitFlag are typed.
 */
package com.selrivel.mwbox.bean.game;

import java.io.Serializable;

/**
 * description: 超值充值礼包bean
 **/
public class GameDepositBean implements Serializable {
    public String id;
    public String crystal;
    public int amountType;
    public String tabTypeDesc;
    public String amountShow;
    public String amountScore;
    public String amount;
    public String imageUrl;
    public String remark;
    public String imageHideUrl;
    public boolean limitFlag;
}
