/*
 * Describes a gift package you can buy, together with its countdown. After sysTime and
 * mSystemTimeApp are set as a pair, call setEndTime repeatedly with the current local time to
 * refresh the day, hour, minute and second strings. chargeList holds nested packages, which
 * getGifNew reads by index.
 */
package com.selrivel.mwbox.bean.game;

import android.text.TextUtils;

import java.util.List;

/**
 * description: 新手礼包
 **/
public class GiftNewUserBean {

    public String chargeId;
    public String amount;
    public String amountScore;
    public String amountType; // 10=流水
    public String amountShow;
    public String teamCard;
    public String tabTypeTime; // 01=新春，02=情人，03=元宵，04=建军
    public String tabTypeLimit; // 01=已购买
    public String tabTypeDesc;
    public String crystal;
    public String nuggetNum;
    public String dareNum;
    public String discounts;
    public String chargeDesc;
    public String cardId;
    public String chargeAmount;

    public String imageUrl;
    public String imageShowUrl;
    public String imageHideUrl;
    // 剩余时间：天、时、分、秒
    public String mDay;
    public String mHH;
    public String mMM;
    public String mSS;
    // 服务器时间
    public long sysTime;
    public long mSystemTimeApp; // 收到服务器时间时的本地时间
    // 充值状态 0=未购买 1=已购买 2=已领完
    public int chargeFlag;
    // 结束时间
    public long endTime;
    public boolean limitFlag = true;
    public List<GiftNewUserBean> chargeList;
    // 设置现在的时间
    public void setEndTime(long nowTime) {
        // Estimates the current server time by adding the local time passed since the server time
        // arrived, so an offset device clock does not shift the countdown.
        long sysLong = sysTime + (nowTime - mSystemTimeApp);
        // An endTime of 0 is handled like an end time already passed, and the display is zeroed.
        if (sysLong < endTime && 0 != endTime) {
            long longNum = (endTime - sysLong);
            // Example: 90,061,000 ms left gives 1 day. Then 25 total hours minus 24 gives 1 hour,
            // 1501 minutes minus 1440 and 60 gives 1 minute, and 90061 seconds minus 86400, 3600
            // and 60 gives 1 second, so the display reads 1 01:01:01.
            int day = (int) (longNum / (24 * 60 * 60 * 1000)); // 天
            int hh = (int) (longNum / (60 * 60 * 1000) - day * 24); // 小时
            int mm = (int) (longNum / (60 * 1000) - day * 24 * 60 - hh * 60); // 分钟
            int ss = (int) (longNum / 1000 - day * 24 * 60 * 60 - hh * 60 * 60 - mm * 60); // 秒
            mDay = String.valueOf(day);
            // Hours, minutes and seconds are padded to two digits; days are not padded.
            mHH = hh >= 10 ? String.valueOf(hh) : "0" + hh;
            mMM = mm >= 10 ? String.valueOf(mm) : "0" + mm;
            mSS = ss >= 10 ? String.valueOf(ss) : "0" + ss;
        } else {
            // 不需要再走了
            if (TextUtils.equals("0", mDay)) return;
            mDay = "0";
            mHH = "00";
            mMM = "00";
            mSS = "00";
        }
    }
    public GiftNewUserBean getGifNew(int index) {
        // Returns null when chargeList is null or index is at or past its size.
        if (chargeList != null && chargeList.size() > index) return chargeList.get(index);
        return null;
    }

}
