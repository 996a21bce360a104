package com.selrivel.mwbox.bean.competition;

/**
 * 类  描  述  排行榜里的那个Dialog的bean
 */

public class CompetitionRewardBean {
    //荣誉排行
    public String rank;
    //奖励零币
    public String rankCoin;
    //提示
    public String mTip;
}
