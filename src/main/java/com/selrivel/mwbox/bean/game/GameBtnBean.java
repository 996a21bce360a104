/*
 * Holds one game button, either a web game entry with a url or a native button with an icon, id
 * and remaining count, told apart by type. The three constructors fill the same common fields and
 * differ only in which of url, or id and num, they also set. Fields a constructor leaves out stay
 * null.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 游戏按钮类
 **/
public class GameBtnBean {
    public String name;
    public int portrait; // 竖屏=0  竖屏全屏是+2
    public int gameType;
    public int type; // 0=网页游戏  2=原生按钮
    public int icon; // 原生按钮的
    public String url; // 网页游戏的
    public String num; // 剩余台数
    public String id; // 原生按钮的

    public GameBtnBean(int portrait, int gameType, int type, int icon, String name) {
        this.portrait = portrait;
        this.gameType = gameType;
        this.type = type;
        this.icon = icon;
        this.name = name;
    }
    /**
     * Used for web game buttons, so id and num stay null.
     */
    public GameBtnBean(int portrait, int gameType, int type, int icon, String name, String url) {
        this.portrait = portrait;
        this.gameType = gameType;
        this.type = type;
        this.icon = icon;
        this.name = name;
        this.url = url;
    }
    /**
     * Used for native buttons, so url stays null.
     */
    public GameBtnBean(int portrait, int gameType, int type, int icon, String name, String id, String num) {
        this.portrait = portrait;
        this.gameType = gameType;
        this.type = type;
        this.icon = icon;
        this.name = name;
        this.id = id;
        this.num = num;
    }

}
