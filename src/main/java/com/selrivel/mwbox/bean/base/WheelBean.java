package com.selrivel.mwbox.bean.base;

import contract.DepositContract;

/**
 * The tip text is what provideText exposes.
 */
public class WheelBean implements DepositContract {

    public int time;

    public String tip;

    @Override
    public String provideText() {
        return tip;
    }
}
