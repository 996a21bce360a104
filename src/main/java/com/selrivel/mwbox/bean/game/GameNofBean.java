/*
 * One message bar entry: a user's image, nickname, a dareCoin value and a message id, all strings.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 游戏消息栏bean
 **/
public class GameNofBean {

    public String userImage;
    public String userNick;
    public String dareCoin;
    public String msgId;

}
