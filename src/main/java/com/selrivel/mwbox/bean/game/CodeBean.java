/*
 * Redeem entry with a countdown. initCodeBean stores the local time reference and parses beginTime
 * and endTime. Each changeCodeBean tick then estimates server time from that reference and marks
 * the entry not started (0), running (1) or expired (2). mChange tells whether the state switched
 * on this tick. The not-started state fills hour, minute and second digits, while the other two
 * states replace endTime with display text.
 */
package com.selrivel.mwbox.bean.game;

import android.text.TextUtils;

import app.util.DateUtils;

/**
 * 类  描  述  兑奖Bean
 */

public class CodeBean {
    public String beginTime;    //开始时间
    public String endTime;   //结束时间，计算后为剩余/过期提示
    public String rankName; //榜单名
    public String score;    //所需的兑换分值
    public String scoreCode;
    public boolean codeReceiveFlag;
    public String receiveNum;
    public String showTitle;
    public int exchangeType;    //兑换类型
    public long sysTime;   //服务器系统时间
    public int rankLevel;   //段位对应id

    public long mBeginTime;
    public long mEndTime;

    public int mType = -1;   // 0 未开始 1 兑换中 2 过期
    public long mSystemTime;    //本地记录的系统时间
    public long mTime;  //剩余时间
    public String dayTime;
    public boolean mChange;
    public int mHourDecade;
    public int mHourUnit;
    public int mMinDecade;
    public int mMinUnit;
    public int mSecDecade;
    public int mSecUnit;


    public void initCodeBean(long systemTime) {
        // changeCodeBean adds newTime minus this value to sysTime, so this value and sysTime
        // should refer to the same moment.
        mSystemTime = systemTime;
        if (!TextUtils.isEmpty(beginTime))
            mBeginTime = DateUtils.parseDate(beginTime, "yyyy-MM-dd HH:mm:ss");
        if (!TextUtils.isEmpty(endTime))
            mEndTime = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm:ss");
    }

    public void changeCodeBean(long newTime) {
        // For example, sysTime 1,000,000, mSystemTime 5,000 and newTime 8,000 give 1,003,000.
        long systemTime = sysTime + (newTime - mSystemTime);

        if (mBeginTime > systemTime) {  //未开始
            // mType starts at -1, so the first tick after construction sets mChange true whatever
            // the state.
            mChange = mType != 0;
            mType = 0;
            mTime = mBeginTime - systemTime;
            if (mTime <= 0) {
                mHourDecade = 0;
                mHourUnit = 0;

                mMinDecade = 0;
                mMinUnit = 0;

                mSecDecade = 0;
                mSecUnit = 0;
            } else {
                // For example, 3,723,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3723 - 3600 -
                // 120 = 3 seconds. The digits are then 0,1 / 0,2 / 0,3. Hours are capped at 99,
                // which keeps them to two digits.
                int mHour = (int) (mTime / 3600000L);
                int mMin = (int) (mTime / 60000L - mHour * 60);
                int mSec = (int) (mTime / 1000L - mHour * 3600 - mMin * 60);

                mHour = mHour > 99 ? 99 : mHour;
                mMin = mMin >= 60 ? 59 : mMin;
                mSec = mSec >= 60 ? 59 : mSec;

                mHourDecade = mHour / 10;
                mHourUnit = mHour - mHourDecade * 10;

                mMinDecade = mMin / 10;
                mMinUnit = mMin - mMinDecade * 10;

                mSecDecade = mSec / 10;
                mSecUnit = mSec - mSecDecade * 10;
            }
        } else if (mEndTime > systemTime) { //在期
            mChange = mType != 1;
            mType = 1;
            mTime = mEndTime - systemTime;
            if (mTime <= 0) {
                endTime = "剩余00:00:00过期";
            } else {
                int mHour = (int) (mTime / 3600000L);
                int mMin = (int) (mTime / 60000L - mHour * 60);
                int mSec = (int) (mTime / 1000L - mHour * 3600 - mMin * 60);

                mHour = mHour > 99 ? 99 : mHour;
                mMin = mMin >= 60 ? 59 : mMin;
                mSec = mSec >= 60 ? 59 : mSec;
                // endTime is overwritten here and in the expired branch. initCodeBean has to parse
                // it before the first tick, because the original text is not kept.
                endTime = String.format("剩余%1s:%2s:%3s过期", mHour < 10 ? "0" + mHour : mHour, mMin < 10 ? "0" + mMin : mMin, mSec < 10 ? "0" + mSec : mSec);
            }
        } else {    //过期
            mChange = mType != 2;
            mType = 2;
            // Shows the parsed end moment itself, not a remaining time.
            endTime = DateUtils.formatDate(mEndTime, "MM-dd HH:mm过期");
        }
    }
}
