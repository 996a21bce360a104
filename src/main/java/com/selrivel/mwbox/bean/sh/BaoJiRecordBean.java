/*
 * One record entry as plain public fields, all strings except the boolean receiveFlag;
 * BaoJiBaseRecordBean holds a list of them.
 */
package com.selrivel.mwbox.bean.sh;

public class BaoJiRecordBean {
    public String id;
    public String gameName;//游戏名称
    public String userId;
    public String userSeat;// 座位
    public String recoveryTime;
    public String recoveryNum;//爆机金额
    public String rewardCoin;//  奖励金
    public boolean receiveFlag;//  领取状态
}
