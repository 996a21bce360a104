/*
 * Card record with id, name, rate, count and type, user card and user ids, and the fields mSelect,
 * mOpen and mMinCard.
 */
package com.selrivel.mwbox.bean.card;

public class CardBean {

    public String cardId;

    public String cardName;

    public String cardRate;

    public String cardNum;

    public int cardType;

    public int mSelect;

    public String userCardId;

    public String userId;

    public int mOpen;

    public String mMinCard;
}
