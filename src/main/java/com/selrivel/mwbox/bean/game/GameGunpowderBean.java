/*
 * Row data with a type, a coin amount and a value named hy, built by one of two constructors. One
 * constructor adds tip text and leaves mIcon at 0. The other adds the int mIcon and leaves tip
 * null.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 战火搏击bean
 **/
public class GameGunpowderBean {
    public String coin;
    public String hy;
    public String tip; // 今日全平台总消耗
    public int type;
    public int mIcon;

    public GameGunpowderBean(int type, String coin, String hy, String tip) {
        this.type = type;
        this.coin = coin;
        this.hy = hy;
        this.tip = tip;
    }
    public GameGunpowderBean(int type, String coin, String hy, int mIcon) {
        this.type = type;
        this.coin = coin;
        this.hy = hy;
        this.mIcon = mIcon;
    }
}
