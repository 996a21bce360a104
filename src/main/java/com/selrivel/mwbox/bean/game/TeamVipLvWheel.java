/*
 * Pairs an id with a display name for a wheel picker; provideText returns only the name, so the id
 * never shows.
 */
package com.selrivel.mwbox.bean.game;

import com.selrivel.mwbox.widget.picker.wheelview.contract.TextProvider;

public class TeamVipLvWheel implements TextProvider {

    public String id;
    public String name;

    public TeamVipLvWheel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String provideText() {
        return name;
    }
}
