/*
 * Holds monthly recharge-bonus data as strings, with the rule text fixed as a field default.
 */
package com.selrivel.mwbox.bean.me;

public class GuanNewBean {
    //固定
    public String rule = "规则说明： \\n" +
            "1.用户在本月内的每一笔充值，都会额外获得该笔充值的赠送电玩币。会员等级越高，电玩币赠送数量越多。 \\n" +
            "\\n" +
            "2.充值赠送的电玩币将在每笔充值成功后自动计入您的【财神礼】中。 \\n" +
            "\\n" +
            "3.充值赠送电玩币领取灵活。您可以在充值后立刻领取；也可积攒到月底，或是在本月有需要的时候，一次性全部领取。 \\n" +
            "\\n" +
            "4.若单独购买挑战卡，不计算在【财神礼】的赠送范围内。 \\n" +
            "注意：本月内获得的电玩币，必须在当月领取。任何未领取的电玩币将在次月1日0点自动清空，请务必及时领取。";
    public String limitTime;//有效期
    public String score;//电玩币充值赠送
    public String receiveScore;//已领取的电玩币
    public String userCharge;//当前充值
    /**
     * No unit is given; kept as text like the other amounts.
     */
    public String backRate;
    public String exampleRemark;//例如您本月充值XXX，大于XX，可以额外领取XX电玩币哦
}
