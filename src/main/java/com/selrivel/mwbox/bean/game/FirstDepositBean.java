package com.selrivel.mwbox.bean.game;

/**
 * 首冲优惠Bean
 */

public class FirstDepositBean {
    /**
     * First-deposit offer, filled straight from the server payload.
     */
    public String amount;
    public String birthday; // 生日时间
    public String chargeId; //充值id
    public String coin; // 零币
    public String coinDesc;  // 零币描述
    public String imageUrl; //首充优惠图片
     public String url; //跳转链接
}
