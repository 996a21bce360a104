/*
 * Wraps one integer amount as a wheel picker item. provideText returns it as a decimal string, so
 * 5 gives "5".
 */
package com.selrivel.mwbox.bean.game;

import com.selrivel.mwbox.widget.picker.wheelview.contract.TextProvider;

/**
 * 类  描  述  咪币转盘几币
 */

public class CoinWheelBean implements TextProvider {

    public int num;

    public CoinWheelBean(int num) {
        this.num = num;
    }

    @Override
    public String provideText() {
        return String.valueOf(num);
    }
}
