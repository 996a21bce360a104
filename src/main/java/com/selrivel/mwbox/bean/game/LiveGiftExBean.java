package com.selrivel.mwbox.bean.game;

/**
 * description: 礼物bean ex
 **/
public class LiveGiftExBean {
    public String crystal;
    /**
     * Balances left after sending a gift.
     */
    public String aclCoin;
}
