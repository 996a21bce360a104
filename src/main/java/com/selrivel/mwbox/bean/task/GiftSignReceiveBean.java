/*
 * Holds a single coin amount, kept as a string.
 */
package com.selrivel.mwbox.bean.task;

public class GiftSignReceiveBean {

    public String coin;
}
