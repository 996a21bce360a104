/*
 * Holds one payment channel's picture, number, type, id, title and description.
 */
package com.selrivel.mwbox.bean.pay;

public class PayChannelBean {

    public String chargePic;
    public int channel;
    public String channelType;
    public String id;
    public String title;
    public String desc;

}
