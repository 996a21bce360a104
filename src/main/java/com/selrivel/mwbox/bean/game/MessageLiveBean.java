/*
 * Message for the live screens, holding an int what code and an Object payload that starts null.
 */
package com.selrivel.mwbox.bean.game;

public class MessageLiveBean {
    public int what;
    public Object obj;

    public MessageLiveBean() {
    }

    public MessageLiveBean(int what) {
        this.what = what;
    }

}
