/*
 * Reply to a viewing reward request, with the granted score and the code, msg, ret and cmd fields.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 观看抵用bean
 **/
public class LiveReceiveBean {
    public String score;
    public int code;

    public String msg;
    public int ret;
    public String cmd;

}
