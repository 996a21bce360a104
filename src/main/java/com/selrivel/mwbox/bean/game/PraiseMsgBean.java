/*
 * Praise message with a user id and image, a praiseType and reply fields. mCoin starts as "3"
 * unless it is set.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 升龙bean
 **/
public class PraiseMsgBean {
    public String userId;
    public String userImage;
    public String mCoin = "3";
    // 1=升龙
    public int praiseType;
    public String cmd;
    public int code;
    public String msg;
    public int ret;
}
