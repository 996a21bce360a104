/*
 * Birthday gift entry with an image URL, a link URL and the birthday text.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 生日礼包
 **/
public class GiftBirthdayBean {
    public String imageUrl;
    public String url;
    public String birthday;
}
