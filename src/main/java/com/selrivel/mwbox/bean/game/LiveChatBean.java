/*
 * Chat row of a live room built on BaseItemBean. It carries the sender's profile and rank badge,
 * two message fields named msgInfo and mMsg, and an int mIndex.
 */
package com.selrivel.mwbox.bean.game;

import base.BaseItemBean;

/**
 * description: 游戏直播聊天bean
 **/
public class LiveChatBean extends BaseItemBean {

    public String userId;
    public String userImage;
    public String userNick;
    public String rankName;
    public String rankUrl;
    public int gender;
    public String msgInfo;
    public String mMsg;
    public int mIndex;
    // 直播状态
    public int liveStatus;

}
