package com.selrivel.mwbox.bean.card;

/**
 * Values stay strings as sent by the server.
 */
public class CardTaskBean {

    /*
    * amount String 金额
    * remainder String 剩余流水
    * number String 次数
    * endTime String 截止时间*/

    public String amount;
    public String remainder;
    public String number;
    public String endTime;

    /**
     * Set locally, not read from the server.
     */
    public boolean mReceive;//本地是否领取属性
}
