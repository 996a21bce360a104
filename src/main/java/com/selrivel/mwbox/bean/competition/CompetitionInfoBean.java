/*
 * Ladder summary for the current user. setData turns quarterTime into a timestamp and two display
 * strings. It also builds the level label and icon from grade, and splits the comma-separated
 * reward text into four tips.
 */
package com.selrivel.mwbox.bean.competition;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;

import app.util.DateUtils;
import app.util.AndroidUtils;

/**
 * 类  描  述  天梯BUFF排行榜里的天梯Bean
 */

public class CompetitionInfoBean {
    //季度ID
    public String season;
    //本季获得荣誉
    public String quarterScore;
    //本月获得荣誉
    public String monthScore;
    //本周获得荣誉
    public String weekScore;
    //修真等级
    public int grade;
    public String mLv;
    //等级图标id
    public int mLvIcon;

    //荣誉积分系统时间 格式"yyyy-MM-dd HH:mm:ss"
    public String quarterTime;

    public String mEndTime;
    public String mFzTip;
    public String mMcTip;
    public String mXzTip;
    public String mCoinTip;

    //季度奖励信息 逗号分隔的四项
    public String rewordInfo;

    public long mTime;

    public void setData() {
        if (!TextUtils.isEmpty(quarterTime)) {
            // quarterTime is overwritten below with a range label, so a second setData call would
            // feed that label into parseDate.
            mTime = DateUtils.parseDate(quarterTime, "yyyy-MM-dd HH:mm:ss");
            mEndTime = DateUtils.formatDate(mTime, "yyyy.MM.dd");
            // The label spans formatDateOffset(mTime, 2, "yyyy.MM") to the month of mTime itself.
            quarterTime = String.format("（%1s-%2s获得）", DateUtils.formatDateOffset(mTime, 2, "yyyy.MM"), DateUtils.formatDate(mTime, "yyyy.MM"));
        }
        mLvIcon = AndroidUtils.getDrawableId(App.getInstance(), "cp_v" + grade);
        mLv = grade >= 10 ? "Lv" + grade : "Lv0" + grade;

        if (!TextUtils.isEmpty(rewordInfo) && rewordInfo.contains(",")) {
            // With fewer than four parts, the array access throws and the exception is only
            // printed. For example, "a,b" sets mXzTip and mMcTip, while mFzTip and mCoinTip keep
            // their previous values.
            try {
                String[] array = rewordInfo.split(",");
                mXzTip = array[0];
                mMcTip = array[1];
                mFzTip = array[2];
                mCoinTip = array[3];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
