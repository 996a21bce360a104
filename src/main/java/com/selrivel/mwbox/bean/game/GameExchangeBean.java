package com.selrivel.mwbox.bean.game;

/**
 * description: 搏击游戏兑换bean
 **/
public class GameExchangeBean {
    /**
     * Both values are kept as strings, as received.
     */
    public String card; // 搏币
    public String coin; // 金币
}
