/*
 * Card command result: cmd, ret code and msg, the card's name, type and rate, and the other-card
 * fields.
 */
package com.selrivel.mwbox.bean.card;

public class CardRetBean {

    public String cmd;

    public int ret;

    public String msg;

    public String cardName;
    public int cardType;
    public String cardRate;

    public int cardTypeOther;

    public int cardIdOther;

    public long cardIdTime;
}
