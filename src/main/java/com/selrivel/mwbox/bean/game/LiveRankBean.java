/*
 * One live ranking row with user details, score, gender, grade and rankIndex. It also has the
 * m-prefixed display fields mNumTip, mLv and mLvIcon, which are not set here.
 */
package com.selrivel.mwbox.bean.game;

public class LiveRankBean {
    public String nickName;
    public String rankName;
    public String rankUrl;
    public String score;
    public int gender;
    public int grade;
    public String userId;
    public int rankIndex;
    public String userPic;

    public String mNumTip;
    public String mLv;
    public int mLvIcon;

}
