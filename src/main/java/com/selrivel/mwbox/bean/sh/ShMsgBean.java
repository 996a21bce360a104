/*
 * Plain fields for one message, with setAvgScore as its only logic.
 */
package com.selrivel.mwbox.bean.sh;

import android.text.TextUtils;

import app.util.DecimalUtils;

public class ShMsgBean {
    public long sysTime;
    public String num;
    public int soulType;

    public String oneSeat;
    public String twoSeat;
    public String threeSeat;
    public String fourSeat;

    public long teamEndTime;
    public String teamTotalScore;
    public String avgScore;

    /**
     * Replaces avgScore with DecimalUtils.truncateScale(avgScore, 1), skipping null or empty
     * values so the helper never receives them.
     */
    public void setAvgScore() {
        if (!TextUtils.isEmpty(avgScore)) {
            avgScore = DecimalUtils.truncateScale(avgScore, 1);
        }
    }
}
