/*
 * One user in a live room's user list: image, id, nickname, and rank badge name and URL.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 房间用户
 **/
public class LiveUserBean {
    public String userImage;
    public String userId;
    public String userNick;
    public String rankName;
    public String rankUrl;
}
