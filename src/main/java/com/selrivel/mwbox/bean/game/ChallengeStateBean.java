/*
 * Plain data holding the amount and charge id to pay, with macType choosing the game.
 */
package com.selrivel.mwbox.bean.game;

public class ChallengeStateBean {
    public String cardAmount;   //所需M币
    public String chargeId; //充值id
    public int macType; //设备类型，0：大乱斗，1：暗黑,2,召唤
}
