/*
 * Balance reply with score, coin and totalScore strings, reply fields, rank progress levels and
 * round results. initScoreCoinBean normalises the three balances. getTbjTip and getBblTip turn
 * lotteryNum into a quoted prize label, but only when recoveryNum is non-empty and not the exact
 * text "0".
 */
package com.selrivel.mwbox.bean.game;

import android.text.TextUtils;

import app.util.DecimalUtils;

/**
 * description: 宝石金币bean
 **/
public class ScoreCoinBean {
    public String score; //用户宝石数
    public String coin; // 用户金币数
    public String msg;
    public String totalScore; // 累计游戏币
    public int ret;
    public String mac;
    public int code;

    /*******************升级******************/
    public int currentRankLevel; // 当前累计成就
    public String currentDanLevel; // 当前说明
    public String currentImageUrl; // 当前图片
    public boolean currentKingRank; // 当前是否是王者等级
    // 历史最高段位
    public int currentWinRankLevel;
    // 敲头需要多少经验到下一个段位
    public int prodRankLevel;
    public String prodDanLevel;
    public String prodImageUrl;
    public boolean prodKingRank;
    // 最近一次段位的提升
    public int userCurrentRankLevel;
    public int userProdRankLevel;


    /*******************斗泽******************/

    public String duelRoomNum; // 房间
    public String recoveryNum; // 积分
    public int lotteryNum; // 1=太棒了  2=幸运降临  3=不可思议  4=你是传奇  5=连爆大挑战
    public int dareFlag;
    public String hitNum;

    public void initScoreCoinBean() {
        // Unlike GameScoreCoinBean, empty values get no "0" default here; each is passed to
        // DecimalUtils as it is.
        this.score = DecimalUtils.stripTrailingZerosString(score);
        this.totalScore = DecimalUtils.stripTrailingZerosString(totalScore);
        this.coin = DecimalUtils.stripTrailingZerosString(coin);
    }
    public String getTbjTip() {
        // Only the exact text "0" is rejected, so a value such as "0.0" still passes.
        if (!TextUtils.isEmpty(recoveryNum) && !TextUtils.equals(recoveryNum, "0")) {
            // Codes 1 to 7 and 12 have labels; any other code, such as 8, falls through to the
            // empty string.
            if (lotteryNum == 1) {
                return "“JP1”";
            } else if (lotteryNum == 2) {
                return "“JP2”";
            } else if (lotteryNum == 3) {
                return "“JP3”";
            }  else if (lotteryNum == 4) {
                return "“全盘奖”";
            } else if (lotteryNum == 5) {
                return "“连线”";
            } else if (lotteryNum == 6) {
                return "“小玛莉”";
            } else if (lotteryNum == 7) {
                return "“叠叠乐”";
            } else if (lotteryNum == 12) {
                return "“开心派对”";
            }
        }
        return "";
    }
    public String getBblTip() {
        // Same check as getTbjTip, but only codes 1 to 5 have labels here. The same lotteryNum can
        // therefore give different text from the two methods, for example 6 gives "" here.
        if (!TextUtils.isEmpty(recoveryNum) && !TextUtils.equals(recoveryNum, "0")) {
            if (lotteryNum == 1) {
                return "“太棒了”";
            } else if (lotteryNum == 2) {
                return "“幸运降临”";
            } else if (lotteryNum == 3) {
                return "“不可思议”";
            }  else if (lotteryNum == 4) {
                return "“你是传奇”";
            } else if (lotteryNum == 5) {
                return "“连爆大挑战”";
            }
        }
        return "";
    }

}
