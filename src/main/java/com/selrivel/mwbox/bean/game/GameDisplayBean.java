/*
 * Flags and texts that decide which screens and features are shown. realFlag and otherFlag start
 * true and the other booleans start false.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 提审bean
 **/
public class GameDisplayBean {
    public String promulgate;
    public boolean chargeFlag;
    public String tabDesc;
    public boolean loginFlag;
    public boolean gameFlag;
    public boolean realFlag = true;
    public boolean otherFlag = true;
    public String teamShare; // 异域
    public String showShield; // 屏蔽旋转屏
    public String musicUrl; // 音乐地址
}
