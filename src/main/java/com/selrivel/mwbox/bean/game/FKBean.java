/*
 * Holds one content string, which is set through the constructor.
 */
package com.selrivel.mwbox.bean.game;

public class FKBean {
    public String content;

    public FKBean(String content){
        this.content = content;
    }
}
