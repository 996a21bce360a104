/*
 * Team entry with an int gameType and teamNo, teamNumber, teamPublic and teamCoin, all kept as
 * strings.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 组局bean
 **/
public class TeamBean {
    public int gameType;
    public String teamNo;
    public String teamNumber;
    public String teamPublic;
    public String teamCoin;
}
