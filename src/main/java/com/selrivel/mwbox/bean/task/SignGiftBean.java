/*
 * Tracks a timed sign-in gift and turns its end time into a countdown. The current time is
 * estimated as sysTime plus the local time passed since mSystemTime, so mSystemTime must hold the
 * local clock reading taken together with sysTime; isStop and setEndTime both use this estimate.
 */
package com.selrivel.mwbox.bean.task;

import android.text.TextUtils;

/**
 * 活动标签：签到
 */
public class SignGiftBean {

    public String chargeId;
    public String tabTypeDesc;
    public String imageUrl;
    public String amount;
    public long sysTime;
    public long endTime;

    public String mHH;
    public String mMM;
    public String mSS;
    public long mSystemTime;

    public boolean isStop() {
        long mCurTime = sysTime + (System.currentTimeMillis() - mSystemTime);
        return mCurTime >= endTime || endTime == 0;
    }

    // 设置结束时间
    public void setEndTime(long curTime) {
        long mCurTime = sysTime + (curTime - mSystemTime);
        // Once ended, or when endTime is 0, the strings become "00", but strings that were never
        // set stay empty.
        if (mCurTime >= endTime || endTime == 0) {
            if (TextUtils.isEmpty(mHH)) {
                return;
            }
            mHH = "00";
            mMM = "00";
            mSS = "00";
            return;
        }
        long mSecond = endTime - mCurTime;
        int day = (int) (mSecond / (24L * 3600 * 1000));
        int hour = (int) (mSecond / (3600L * 1000) - day * 24);
        int min = (int) (mSecond / (60L * 1000) - day * 24 * 60 - hour * 60);
        int sec = (int) (mSecond / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        // Example: 90061000 ms left gives 1 day, 1 h, 1 min, 1 s, shown as 25, 01, 01; any hour
        // count above 99 shows as 99.
        if (day > 0) {
            hour = hour + day * 24;
        }
        if (hour > 99) {
            hour = 99;
        }
        mHH = hour >= 10 ? String.valueOf(hour) : "0" + hour;
        mMM = min >= 10 ? String.valueOf(min) : "0" + min;
        mSS = sec >= 10 ? String.valueOf(sec) : "0" + sec;
    }
}
