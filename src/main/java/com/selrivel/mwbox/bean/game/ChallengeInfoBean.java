package com.selrivel.mwbox.bean.game;

/**
 * Challenge status for the current user, as the server sends it.
 */
public class ChallengeInfoBean {
    public String cardAmount;   //所需M币
    public String channel;  //充值渠道
    public String chargeId; //充值id
    public String danLevel; //段位id
    public String dareCardNum;  //砸蛋卡金额
    public String gender;   //(男：1 女：2)
    public String imageUrl; //段位图标
    /**
     * These three time fields are never set here.
     */
    public long mCurrentTime;
    public long mEndTime;
    public long mSystemTime;
    public String nickName; //昵称
    public String rankId;   //榜单id
    public int rankLevel;  //该区所需段位
    public int rankLevelInit;  //该区所需段位
    public boolean kingRank;   //王者段位
    public String rankName; //排名
    public String rankUrl;
    /**
     * Unit is seconds, unlike the millisecond fields above.
     */
    public long remainTime;//砸蛋活动持续时间，秒
    public String season;   //赛季
    public String seasonIndex;  //赛季内排名
    public String seasonTime;   //赛季过期时间
    public String smallImageUrl;    //加分榜图标
    public String todayIndex;    //当天排名
    public String todayPool;    //当天池子
    public String todayVictory; //当天获得分数
    public String tomCategory;  //明天的类型
    public String tomRankName;  //明天的段位
    public String userPic; //用户头像
    public String userRankLevel;    //当前段位所需胜场
}
