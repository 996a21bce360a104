/*
 * Holds card id, name, count, time and rate, plus use, enabled and tip fields.
 */
package com.selrivel.mwbox.bean.pay;

public class CoinCardBean {

    public String cardId;
    public String cardName;
    public String cardNum;
    public String cardTime;
    public String cardRate;

    public boolean mUse;
    public boolean mEnabled;
    public String mCardTip;

}
