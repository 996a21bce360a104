package com.selrivel.mwbox.bean.game;

import contract.DepositContract;

/**
 * 类  描  述  咪币转盘几币
 */

public class CoinWheelBean implements DepositContract {

    /**
     * The number shown on a coin wheel slot.
     */
    public int num;

    public CoinWheelBean(int num) {
        this.num = num;
    }

    @Override
    public String provideText() {
        return String.valueOf(num);
    }
}
