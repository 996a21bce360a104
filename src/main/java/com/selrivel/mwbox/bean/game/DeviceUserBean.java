package com.selrivel.mwbox.bean.game;

import java.io.Serializable;

/**
 * 类  描  述  设备用户信息Bean
 */

public class DeviceUserBean implements Serializable {
    /**
     * Serializable so it can travel with its base bean.
     */
    public String gameMac; //游戏mac
    public int gameType;    //游戏类型
    public int gender;   //性别 1男 2女
    public int grade; //等级
    public int userSeat;   //座位号
    public String praiseNum;
    public String rankName; //榜单名
    public String rankUrl;
    public String userId;   //用户ID
    public String userImage;    //用户头像
    public String userNick; //用户昵称

    public int cardId;  //自己的卡背id
    public int cardIdOther; //对方的卡背id

    /**
     * Set by the three-argument constructor alongside userSeat.
     */
    public int mIndex;  //座位号
    public int mHeadWear;   //挂件id
    public int mLvIcon;   //等级图标
    public String mLvTip;   //等级tip
    public boolean mOld;
    public long  mTime;

    public DeviceUserBean(int userSeat, String userId, int index) {
        this.userSeat = userSeat;
        this.userId = userId;
        this.mIndex = index;
    }

    /**
     * Needed so the payload can be parsed into a bean.
     */
    public DeviceUserBean() {
    }
}
