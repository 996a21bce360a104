/*
 * Challenge leaderboard row. setChallengeRank formats it for display. An empty score stays "", and
 * any other score is truncated with scale 0. coin passes through stripTrailingZerosString. The
 * level label and icon come from grade, as in the ladder beans.
 */
package com.selrivel.mwbox.bean.game;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;

import app.util.DecimalUtils;
import app.util.AndroidUtils;

/**
 * 类  描  述  挑战榜总排行榜Bean
 */

public class ChallengeRankBean  {
    public String coin; //咪豆
    public String dareScore;    //砸蛋积分
    public int gender;  //性别 1 男 2 女
    public int grade;   //等级
    public String mLv;
    public int mLvIcon;  //等级图标
    public String nickName; //昵称
    public String rankName; //排名
    public String rankReward;   //大奖
    public String rankUrl;
    public String rewardName;   //大奖名称
    public String score;    //总积分
    public String userId;
    public String userPic;      //用户头像

    public void setChallengeRank(){
        score = !TextUtils.isEmpty(score) ? DecimalUtils.truncateScale(score, 0) : "";
        // Unlike score, coin is passed on without an emptiness check.
        coin = DecimalUtils.stripTrailingZerosString(coin);
        mLvIcon = AndroidUtils.getDrawableId(App.getInstance(), "cp_v" + grade);
        mLv = grade >= 10 ? "Lv" + grade : "Lv0" + grade;
    }
}
