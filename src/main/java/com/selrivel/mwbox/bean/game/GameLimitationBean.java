/*
 * Carries a title, the server time and an end time as text. Call init after the fields are filled;
 * it parses titleEndTime with the pattern yyyy-MM-dd HH:mm:ss into mEndTime.
 */
package com.selrivel.mwbox.bean.game;

import app.util.DateUtils;

/**
 * description: 大转盘积分优惠bean
 **/
public class GameLimitationBean {
    public String title;
    public long sysTime;
    public String titleEndTime; // 具体的结束时间
    public long mEndTime;

    public void init() {
        mEndTime = DateUtils.parseToMillis(titleEndTime, "yyyy-MM-dd HH:mm:ss");
    }

}
