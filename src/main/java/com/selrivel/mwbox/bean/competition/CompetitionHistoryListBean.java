package com.selrivel.mwbox.bean.competition;

public class CompetitionHistoryListBean {
    //排名
    public String rankName;
    //用户ID
    public String userId;
    //昵称
    public String nickName;
    //用户头像
    public String userPic;
    //用户来源于设备的渠道，1:苹果，其他:安卓
    public int channel;
    //季度得分
    public String quarterScore;
    //修真等级
    public int grade;
    /**
     * Display level label. Nothing here fills it.
     */
    public String mLv;
    //等级图标Id
    public int mLvIcon;
    //地址
    public String address;
    //奖励描述
    public String award;
    /**
     * No comment in the payload describes this link.
     */
    public String rankUrl;
}
