/*
 * Plain data holder for a user's hall summary: profile picture, nickname, gender, grade, rank
 * images and indexes, scores, coins, team card count and switch.
 */
package com.selrivel.mwbox.bean.game;

public class TeamHallBean {

    public String userPic;
    public String nickName;
    public int gender;
    public String grade;
    public String rankImageSmall;
    public String rankName;
    public String gameScore;
    public String coinRankIndex;
    public String gameCoin;
    public String teamCardNum;
    public String configId;
    public int teamSwitch;
    public String rankImageBig;
    public String rankIndex;

}
