/*
 * Holds three timed bonus slots and a server time (sysTime). Each slot has a switch, a rate string
 * and an end time. setData has to run after the fields are filled and before any isBuff...Open
 * call. It derives each slot's clamped time, which the open checks compare against. It also passes
 * each non-empty rate through DecimalUtils.multiplyTruncated with "100" and scale 0.
 */
package com.selrivel.mwbox.bean.competition;

import android.text.TextUtils;

import app.util.DecimalUtils;

/**
 * 类  描  述  Buff
 */

public class BuffBean {
    public String amount;   //所需咪呗金额
    public String amountOld;    //绑定咪呗金额
    public int buffSwitchOne;   //buff1开关
    public String buffOne;  //buff1加成
    public long buffOneTime;    //buff1剩余时间
    public int buffSwitchTwo;   //buff2开关
    public String buffTwo; //buff2加成
    public long buffTwoTime;    //buff2剩余时间
    public int buffSwitchThree; //buff3开关
    public String buffThree;   //buff3加成
    public long buffThreeTime;  //buff3剩余时间
    public String chargeId; //充值ID
    public String coin; //获得カ币
    public String desc; //加成比例描述
    public String score;    //获得荣誉积分
    public long sysTime;    //系统时间

    public long buffOneSysTime;     //不超过buff时间的系统时间
    public long buffTwoSysTime;
    public long buffThreeSysTime;

    public void setData() {
        // Clamping makes the stored value equal the slot's end time once sysTime reaches it. For
        // example, sysTime 500 with buffOneTime 800 stores 500, so the slot is open. sysTime 900
        // stores 800, so it is closed.
        buffOneSysTime = Math.min(sysTime, buffOneTime);
        buffTwoSysTime = Math.min(sysTime, buffTwoTime);
        buffThreeSysTime = Math.min(sysTime, buffThreeTime);

        // The rates are rewritten in place, so a second setData call scales an already scaled rate
        // again.
        if (!TextUtils.isEmpty(buffOne))
            buffOne = DecimalUtils.multiplyTruncated(buffOne, "100", 0);
        if (!TextUtils.isEmpty(buffTwo))
            buffTwo = DecimalUtils.multiplyTruncated(buffTwo, "100", 0);
        if (!TextUtils.isEmpty(buffThree))
            buffThree = DecimalUtils.multiplyTruncated(buffThree, "100", 0);
    }

    public boolean isBuffOneOpen() {
        if (TextUtils.isEmpty(buffOne)) return false;

        // True only when sysTime was strictly below a non-zero end time at setData, and the rate
        // string is non-empty.
        return buffOneSysTime < buffOneTime && buffOneTime != 0;
    }

    public boolean isBuffTwoOpen() {
        if (TextUtils.isEmpty(buffTwo)) return false;
        return buffTwoSysTime < buffTwoTime && buffTwoTime != 0;
    }

    public boolean isBuffThreeOpen() {
        if (TextUtils.isEmpty(buffThree)) return false;
        return buffThreeSysTime < buffThreeTime && buffThreeTime != 0;
    }
}
