/*
 * Holds a charge card's score, type, time span, owner and charge ids, and whether it was received.
 */
package com.selrivel.mwbox.bean.pay;

public class GameCardBean {

    public String chargeScore;
    /**
     * 类型 1 娱乐 2 游戏
     */
    public int chargeCardType;
    public String chargeEndTime;
    public String userId;
    public String chargeId;
    public String chargeBeginTime;
    public boolean receiveFlag;

}
