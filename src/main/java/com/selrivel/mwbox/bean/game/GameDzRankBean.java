/*
 * One ranking row with user, score and rank badge details, all kept as strings, so the leading
 * zeros of the channel codes are kept.
 */
package com.selrivel.mwbox.bean.game;

import java.io.Serializable;

/**
 * description: 斗泽搏击排行bean
 **/
public class GameDzRankBean implements Serializable {

    public String userId;
    public String score;
    public String nickName;
    public String coin;
    public String rankName;
    public String rankUrl;
    public String userPic;
    public String channel; // 000=相同渠道，009=电信新版本，010=电信旧版本

}
