package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * description: 充值bean集合
 **/
public class LiveDepositBaseBean {
    // 会员状态 0=不用 1=用
    public int giftStatus;
    /**
     * Time values are raw longs from the server.
     */
    public long liveGiftTime; //接下来需要多长时间
    public long nowTime; // 现在的时间
    public List<LiveDepositBean> chargeList;
}
