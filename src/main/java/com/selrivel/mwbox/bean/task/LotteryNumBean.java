/*
 * Wheel lottery data: remaining draws, draws per full turn, background image, reward list JSON
 * text and a type.
 */
package com.selrivel.mwbox.bean.task;

public class LotteryNumBean {

    public String userNum;//  用户剩余抽奖次数
    public String rewardNum;//  转盘转动一圈获得的抽奖次数
    public String turntableImg;//  转盘背景图
    public String rewardInfo;//   对应奖励'[{"index":0,"reward":"鼠宝迪","probability":10000}]'
    public int type;
}
