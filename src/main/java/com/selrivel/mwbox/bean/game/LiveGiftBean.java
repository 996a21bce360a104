/*
 * One gift option: id, score, name and two picture fields, svgaPic and showPic.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 礼物bean
 **/
public class LiveGiftBean {
    public String giftId;
    public String score;
    public String svgaPic;
    public String giftName;
    public String showPic;
}
