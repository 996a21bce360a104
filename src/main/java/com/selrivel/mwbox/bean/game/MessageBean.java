/*
 * Simple message holding an int what code and an Object payload. The no-argument constructor
 * leaves what at 0 and obj null.
 */
package com.selrivel.mwbox.bean.game;

public class MessageBean {
    public int what;
    public Object obj;

    public MessageBean() {
    }

    public MessageBean(int what) {
        this.what = what;
    }

}
