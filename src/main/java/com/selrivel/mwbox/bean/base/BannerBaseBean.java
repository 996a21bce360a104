/*
 * Pairs two banner entries into one holder; both are set only through the constructor.
 */
package com.selrivel.mwbox.bean.base;

public class BannerBaseBean {

    public BannerBean mOne, mTwo;

    public BannerBaseBean(BannerBean mOne, BannerBean mTwo) {
        this.mOne = mOne;
        this.mTwo = mTwo;
    }
}
