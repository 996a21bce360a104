package com.selrivel.mwbox.bean.competition;

/**
 * 类  描  述  排行榜的用户信息
 */

public class CompetitionRankBean {
    //排名
    public String rankName; //第一名
    //用户ID
    public String userId;
    //昵称
    public String nickName;
    //用户头像
    public String userPic;
    //用户来源于设备的渠道，1:苹果，其他:安卓，排名头像下边的苹果安卓
    public int channel;
    //季度得分
    public String quarterScore;
    //周得分
    public String weekScore;
    //月得分
    public String monthScore;
    //修真等级
    public int grade;
    //等级
    public String mLv;
    //等级图标id
    public int mLvIcon;
    //性别
    public int gender;
    //地址
    public String address;
    /**
     * No comment in the payload describes this link.
     */
    public String rankUrl;
}
