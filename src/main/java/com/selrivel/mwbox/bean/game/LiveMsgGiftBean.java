/*
 * Gift message in a live room: the sender's image and nickname, gift name and pictures, praise
 * count, and the msg, cmd and ret reply fields.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 直播礼物消息bean
 **/
public class LiveMsgGiftBean {
    public String userImage;
    public String userNick;
    public String giftName;
    public String showPic;
    public String svgPic;
    public String praiseNum;
    public String msg;
    public String cmd;
    public int ret;

}
