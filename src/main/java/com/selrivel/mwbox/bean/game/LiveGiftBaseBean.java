package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * description:  礼物bean 基础
 **/
public class LiveGiftBaseBean {
    public String aclCoin; // 我的音符
    public String crystal; // 我的宝石数
    /**
     * Holds the user's balances together with the gift list.
     */
    public List<LiveGiftBean> giftList;
}
