/*
 * Message for team features, holding an int what code and an Object payload that starts null.
 */
package com.selrivel.mwbox.bean.game;

public class MessageTeamBean {
    public int what;
    public Object obj;

    public MessageTeamBean() {
    }

    public MessageTeamBean(int what) {
        this.what = what;
    }

}
