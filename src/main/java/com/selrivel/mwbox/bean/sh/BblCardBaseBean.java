/*
 * Keeps countdown state and two count groups, and turns them into display data. setEndTime turns
 * three caller-set millisecond fields into day, hour, minute and second strings, and clears them
 * once time runs out. getBblCardList and getTbjCardList each build new ShNewBean items with fixed
 * names and drawables. They take counts from explosionNum and superNum, with a missing count shown
 * as "0".
 */
package com.selrivel.mwbox.bean.sh;

import android.text.TextUtils;

import com.selrivel.mwbox.R;

import java.util.ArrayList;
import java.util.List;

public class BblCardBaseBean {
    public String sysTime;//  系统时间
    public String soulEndTime;//  魂兽结束时间
    public BblCardBean explosionNum;
    public BblCardBean superNum;
    /**
     * These three are milliseconds that the class never assigns, so they must be set before
     * setEndTime; mEndTime of 0 means no countdown.
     */
    public long mSystemTime;
    public long mCurrentTime;
    public long mEndTime;
    /**
     * Countdown strings: null until the first setEndTime call with time left, then days unpadded
     * and the rest two digits, then "" after expiry.
     */
    public String mDay;
    public String mHH;
    public String mMM;
    public String mSS;

    public void setEndTime(long notifyTime) {
        // Estimates the current time as mCurrentTime plus the time elapsed since mSystemTime;
        // mCurrentTime 5,000, mSystemTime 1,000 and notifyTime 1,600 give 5,600.
        long time = mCurrentTime + (notifyTime - mSystemTime);
        // Counts down only while an end is set and not yet reached; otherwise falls through to
        // clearing.
        if (time < mEndTime && mEndTime != 0) {
            long day = 24 * 60 * 60 * 1000;
            long hour = 60 * 60 * 1000;
            long minute = 60 * 1000;
            long second = 1000;
            long leaveTime = mEndTime - time;
            // Each unit subtracts the larger units already counted: leaveTime 90,061,000 gives
            // days 1, hours 25−24 = 1, minutes 1501−1440−60 = 1, seconds 90061−86400−3600−60 = 1,
            // shown as "1", "01", "01", "01".
            int days = (int) (leaveTime / day);
            int hours = (int) (leaveTime / hour - (days * 24));
            int minutes = (int) (leaveTime / minute - (days * 24 * 60) - (hours * 60));
            int seconds = (int) (leaveTime / second - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60));
            mDay = String.valueOf(days);
            // Values under 10 get a leading zero so hours, minutes and seconds show two digits.
            if (hours >= 10) {
                mHH = String.valueOf(hours);
            } else {
                mHH = "0" + hours;
            }
            if (minutes >= 10) {
                mMM = String.valueOf(minutes);
            } else {
                mMM = "0" + minutes;
            }
            if (seconds >= 10) {
                mSS = String.valueOf(seconds);
            } else {
                mSS = "0" + seconds;
            }
        } else {
            // An empty mDay means already cleared or never filled, so repeated calls after expiry
            // do nothing and never-filled fields stay null.
            if (TextUtils.isEmpty(mDay)) {
                return;
            }
            mDay = "";
            mHH = "";
            mMM = "";
            mSS = "";
        }
    }

    /**
     * Builds five new items on each call; the third has no secondary name or icon and type 0.
     */
    public List<ShNewBean> getBblCardList() {
        List<ShNewBean> mList = new ArrayList<>();
        ShNewBean mNewBeanOne = new ShNewBean();
        mNewBeanOne.name = "太棒啦";
        mNewBeanOne.nameSj = "绿松石";
        mNewBeanOne.mIcon = R.drawable.j;
        mNewBeanOne.mIconSJ = R.drawable.r;
        mNewBeanOne.mType = 1;
        ShNewBean mNewBeanTwo = new ShNewBean();
        mNewBeanTwo.name = "幸运降临";
        mNewBeanTwo.nameSj = "幸运宝珠";
        mNewBeanTwo.mIcon = R.drawable.k;
        mNewBeanTwo.mIconSJ = R.drawable.s;
        mNewBeanTwo.mType = 2;
        ShNewBean mNewBeanThree = new ShNewBean();
        mNewBeanThree.name = "连爆大挑战";
        mNewBeanThree.nameSj = "";
        mNewBeanThree.mIcon = R.drawable.l;
        mNewBeanThree.mIconSJ = 0;
        mNewBeanThree.mType = 0;
        ShNewBean mNewBeanFour = new ShNewBean();
        mNewBeanFour.name = "不可思议";
        mNewBeanFour.nameSj = "绯红水晶";
        mNewBeanFour.mIcon = R.drawable.m;
        mNewBeanFour.mIconSJ = R.drawable.t;
        mNewBeanFour.mType = 4;
        ShNewBean mNewBeanFive = new ShNewBean();
        mNewBeanFive.name = "你是传奇";
        mNewBeanFive.nameSj = "传奇宝石";
        mNewBeanFive.mIcon = R.drawable.n;
        mNewBeanFive.mIconSJ = R.drawable.u;
        mNewBeanFive.mType = 5;
        // Counts do not follow item order: the third item reads fiveNum, the fourth threeNum and
        // the fifth fourNum; null or empty become "0".
        if (explosionNum != null) {
            mNewBeanOne.num = TextUtils.isEmpty(explosionNum.oneNum) ? "0" : explosionNum.oneNum;
            mNewBeanTwo.num = TextUtils.isEmpty(explosionNum.twoNum) ? "0" : explosionNum.twoNum;
            mNewBeanThree.num = TextUtils.isEmpty(explosionNum.fiveNum) ? "0" : explosionNum.fiveNum;
            mNewBeanFour.num = TextUtils.isEmpty(explosionNum.threeNum) ? "0" : explosionNum.threeNum;
            mNewBeanFive.num = TextUtils.isEmpty(explosionNum.fourNum) ? "0" : explosionNum.fourNum;
        } else {
            mNewBeanOne.num = "0";
            mNewBeanTwo.num = "0";
            mNewBeanThree.num = "0";
            mNewBeanFour.num = "0";
            mNewBeanFive.num = "0";
        }
        mList.add(mNewBeanOne);
        mList.add(mNewBeanTwo);
        mList.add(mNewBeanThree);
        mList.add(mNewBeanFour);
        mList.add(mNewBeanFive);
        return mList;
    }

    /**
     * Builds eight new items with only name, icon and count set, so nameSj stays null and mIconSJ
     * and mType stay 0.
     */
    public List<ShNewBean> getTbjCardList() {
        List<ShNewBean> mList = new ArrayList<>();
        ShNewBean mNewBeanOne = new ShNewBean();
        mNewBeanOne.name = "JP1";
        mNewBeanOne.mIcon = R.drawable.af;
        ShNewBean mNewBeanTwo = new ShNewBean();
        mNewBeanTwo.name = "JP2";
        mNewBeanTwo.mIcon = R.drawable.bf;
        ShNewBean mNewBeanThree = new ShNewBean();
        mNewBeanThree.name = "JP3";
        mNewBeanThree.mIcon = R.drawable.cf;
        ShNewBean mNewBeanFour = new ShNewBean();
        mNewBeanFour.name = "全盘奖";
        mNewBeanFour.mIcon = R.drawable.df;
        ShNewBean mNewBeanFive = new ShNewBean();
        mNewBeanFive.name = "连线";
        mNewBeanFive.mIcon = R.drawable.gf;
        ShNewBean mNewBeanSix = new ShNewBean();
        mNewBeanSix.name = "小玛莉";
        mNewBeanSix.mIcon = R.drawable.ef;
        ShNewBean mNewBeanSeven = new ShNewBean();
        mNewBeanSeven.name = "叠叠乐";
        mNewBeanSeven.mIcon = R.drawable.ff;
        ShNewBean mNewBeanEight = new ShNewBean();
        mNewBeanEight.name = "开心派对";
        mNewBeanEight.mIcon = R.drawable.hf;
        // Each item reads the field matching its own name, including sixNum to eightNum, which
        // getBblCardList never reads.
        if (superNum != null) {
            mNewBeanOne.num = TextUtils.isEmpty(superNum.oneNum) ? "0" : superNum.oneNum;
            mNewBeanTwo.num = TextUtils.isEmpty(superNum.twoNum) ? "0" : superNum.twoNum;
            mNewBeanThree.num = TextUtils.isEmpty(superNum.threeNum) ? "0" : superNum.threeNum;
            mNewBeanFour.num = TextUtils.isEmpty(superNum.fourNum) ? "0" : superNum.fourNum;
            mNewBeanFive.num = TextUtils.isEmpty(superNum.fiveNum) ? "0" : superNum.fiveNum;
            mNewBeanSix.num = TextUtils.isEmpty(superNum.sixNum) ? "0" : superNum.sixNum;
            mNewBeanSeven.num = TextUtils.isEmpty(superNum.sevenNum) ? "0" : superNum.sevenNum;
            mNewBeanEight.num = TextUtils.isEmpty(superNum.eightNum) ? "0" : superNum.eightNum;
        } else {
            mNewBeanOne.num = "0";
            mNewBeanTwo.num = "0";
            mNewBeanThree.num = "0";
            mNewBeanFour.num = "0";
            mNewBeanFive.num = "0";
            mNewBeanSix.num = "0";
            mNewBeanSeven.num = "0";
            mNewBeanEight.num = "0";
        }
        // List order differs from creation order: sixth, fourth, seventh, first, second, third,
        // fifth, eighth.
        mList.add(mNewBeanSix);
        mList.add(mNewBeanFour);
        mList.add(mNewBeanSeven);
        mList.add(mNewBeanOne);
        mList.add(mNewBeanTwo);
        mList.add(mNewBeanThree);
        mList.add(mNewBeanFive);
        mList.add(mNewBeanEight);
        return mList;
    }
}
