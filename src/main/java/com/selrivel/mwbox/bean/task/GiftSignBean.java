/*
 * One gift entry: a key, a three-state claim flag and a coin amount string.
 */
package com.selrivel.mwbox.bean.task;

public class GiftSignBean {

    public int key;
    public int receiveFlag;//0:未领取，1:已领取，2:正在领取
    public String coin;
}
