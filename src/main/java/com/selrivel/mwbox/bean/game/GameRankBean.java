/*
 * Minimal ranking row holding a score, a user picture and a nickname, all kept as strings.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 排行榜基类
 **/
public class GameRankBean {
    public String score;
    public String userPic;
    public String nickName;
}
