/*
 * Holds one banner or activity entry and, for countdown banners, turns a stored time snapshot and
 * the device clock into day, hour, minute and second strings. setBannerTime needs mCurrentTime,
 * mSystemTime and mEndTime set first, and each call recomputes mDay, mHH, mMM and mSS from the
 * given milliseconds. The constructors fill only the subsets of fields that each caller passes.
 */
package com.selrivel.mwbox.bean.base;

import android.text.TextUtils;

public class BannerBean {


    public String currentTime;
    public String smallImageUrl;

    public String endTime;
    public String imageUrl;
    public String html5Url;
    public String activityTitle;

    public int type;
    public int isLogin;
    public String activityName;
    public String num;
    public int windowFlag;
    public int showType;
    public int isNeedHead;
    public int mTabType;


    public long mCurrentTime;
    public long mSystemTime;
    public long mEndTime;

    public String mLotteryNum;

    public String mDay;
    public String mHH;
    public String mMM;
    public String mSS;

    /**
     * Returns true only when html5Url is non-empty and contains one of three fixed markers; a null
     * or empty URL returns false.
     */
    public boolean isSuperCard() {
        if (TextUtils.isEmpty(html5Url)) {
            return false;
        }
        return html5Url.contains("tbjCollect")
                || html5Url.contains("mgcCollect")
                || html5Url.contains("bblCollect");
    }

    public void setBannerTime(long ms) {
        // Projects the current time as mCurrentTime advanced by however far ms has moved past
        // mSystemTime.
        long curTime = mCurrentTime + (ms - mSystemTime);
        // The countdown is expired, or an mEndTime of 0 means there is none: the strings are
        // cleared only if mDay is non-empty, so an already cleared bean is left as it is.
        if (curTime >= mEndTime || mEndTime == 0) {
            if (!TextUtils.isEmpty(mDay)) {
                mDay = "";
                mHH = "";
                mMM = "";
                mSS = "";
            }
            return;
        }
        // 距结束的剩余时间拆分为天、时、分、秒
        long chaTm = mEndTime - curTime;
        // Example: chaTm = 90061000 ms gives day 1, HH 1, MM 1, SS 1, shown as "1", "01", "01",
        // "01".
        int day = (int) ((chaTm) / 24 / 60 / 60 / 1000);
        int HH = (int) ((chaTm) / 60 / 60 / 1000 - day * 24);
        int MM = (int) ((chaTm) / 60 / 1000 - day * 24 * 60 - HH * 60);
        int SS = (int) ((chaTm) / 1000 - day * 24 * 60 * 60 - HH * 60 * 60 - MM * 60);
        // A gap of 100 days or more sets mEndTime to 0, so every later call takes the early-return
        // branch above.
        if (day >= 100) {
            mEndTime = 0;
            mDay = "";
            mHH = "";
            mMM = "";
            mSS = "";
            return;
        }
        mDay = String.valueOf(day);
        mHH = HH >= 10 ? String.valueOf(HH) : "0" + HH;
        mMM = MM >= 10 ? String.valueOf(MM) : "0" + MM;
        mSS = SS >= 10 ? String.valueOf(SS) : "0" + SS;
    }

    public BannerBean() {
    }

    public BannerBean(String activityName, String imageUrl) {
        this.activityName = activityName;
        this.imageUrl = imageUrl;
    }

    public BannerBean(int type, String num, String mTypeName) {
        this.type = type;
        this.activityName = mTypeName;
        this.num = num;
    }

    public BannerBean(int type, int isLogin, String mTypeName) {
        this.type = type;
        this.isLogin = isLogin;
        this.activityName = mTypeName;
    }

    public BannerBean(int type, String mTypeName) {
        this.type = type;
        this.activityName = mTypeName;
    }

    public BannerBean(String num) {
        this.num = num;
    }

}
