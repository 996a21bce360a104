/*
 * Simple title item that pairs an integer type with its title text.
 */
package com.selrivel.mwbox.bean.base;

public class TitleNewBean {

    public TitleNewBean() {
    }

    public TitleNewBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int type;

    public String title;
}
