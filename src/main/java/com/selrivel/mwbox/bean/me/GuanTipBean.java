/*
 * Holds two image addresses, a small image and a back rate, as strings.
 */
package com.selrivel.mwbox.bean.me;

public class GuanTipBean {

    public String image1;
    public String image2;
    public String smallImage;
    public String backRate;
}
