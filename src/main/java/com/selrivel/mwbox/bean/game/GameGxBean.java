/*
 * One scrolling feed entry for a win: the user, what was won, its goldScore, the rank badge and
 * the time. mAnim is a local boolean that starts false and is not set here.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 游戏滚消bean
 **/
public class GameGxBean {

    public String id;
    public String userId;
    public String nickName;
    public String goldName; // 中奖名称
    public String goldScore; // 游戏币（已x10000）
    public String rankName;
    public String rankUrl;
    public String createTime;
    public String userPic;
    public String gameType;
    public boolean mAnim;

}
