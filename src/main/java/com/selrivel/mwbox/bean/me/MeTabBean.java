/*
 * Describes one entry in a user-page tab list; three constructors set progressively more fields,
 * and any field a constructor skips keeps its default.
 */
package com.selrivel.mwbox.bean.me;

public class MeTabBean {

    public boolean isHead;
    //登陆1.登陆 0.未登陆
    public int login;
    public int type;
    public int icon;
    public String name;
    public String openUrl;
    public String mTip;
    public String mTipRz;

    /**
     * Leaves isHead false and login 0, which the login field comment reads as not logged in.
     */
    public MeTabBean(int type, int iconResId, String name, String openUrl) {
        this.type = type;
        this.icon = iconResId;
        this.name = name;
        this.openUrl = openUrl;
    }

    /**
     * Same as the four-argument form but also sets isHead; login stays 0.
     */
    public MeTabBean(boolean isHead, int type, int iconResId, String name, String openUrl) {
        this.isHead = isHead;
        this.type = type;
        this.icon = iconResId;
        this.name = name;
        this.openUrl = openUrl;
    }

    public MeTabBean(boolean isHead, int login, int type, int iconResId, String name, String openUrl) {
        this.isHead = isHead;
        this.login = login;
        this.type = type;
        this.icon = iconResId;
        this.name = name;
        this.openUrl = openUrl;
    }
}
