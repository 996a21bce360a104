/*
 * Holds two strings, an online key and a website address.
 */
package com.selrivel.mwbox.bean.me;

public class WxKFBean {

    public String onlineKey;
    public String website;
}
