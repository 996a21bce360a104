/*
 * Plain data holder for a user entry with nickname, picture, score, two timestamps, machine type
 * and reward coin.
 */
package com.selrivel.mwbox.bean.base;

public class AutoBean {

    public String nickName;

    public String userPic;
    public String score;
    public long createTime;
    public long curTime;
    public int macType;
    public String rewardCoin;
}
