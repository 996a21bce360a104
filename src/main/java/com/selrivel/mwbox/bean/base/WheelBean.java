/*
 * Wheel picker option holding a time value; the picker shows tip as its text.
 */
package com.selrivel.mwbox.bean.base;

import com.selrivel.mwbox.widget.picker.wheelview.contract.TextProvider;

public class WheelBean implements TextProvider {

    public int time;

    public String tip;

    @Override
    public String provideText() {
        return tip;
    }
}
