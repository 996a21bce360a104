/*
 * One welfare reward tier with score, coinRate and coin values, all kept as strings.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 游戏福利金币bean
 **/
public class GameWelfareCoinBean {
    public String score;
    public String coinRate;
    public String coin;
}
