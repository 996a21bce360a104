package com.selrivel.mwbox.bean.game;

/**
 * All fields are strings except rankLevel.
 */
public class ChallengeRankNewBean {
    public String danLevel; //段位
    public String id; //游戏id 0 大乱斗 1 暗黑 2 召唤
    public String imageUrl; //图标
    public String rankLevelInit; //初始段位id
    public String rankName; //段位名称
    public String seasonId; //赛季id
    public String seasonTime; //赛季过期时间
    public String seasonVictory;    //赛季积分
    public String smallImageUrl;    //加分榜图标
    public String todayTime;// 当前区间截至日期
    public String todayVictory; //今天成绩
    public String totalVictory; //总成绩
    public String userId;
    public String victoryNum; //胜场数
    public String yesterdayTime; //上一期截至日期
    public String yesterdayVictory; //昨天成绩
    /**
     * Defaults to 0 when the payload does not include it.
     */
    public int rankLevel = 0;//本期段位
}
