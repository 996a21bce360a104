/*
 * Holds cmd, all, ret and jp1 to jp3 as plain public fields.
 */
package com.selrivel.mwbox.bean.sh;

public class TbjMsgBean {
    public String cmd;
    public String all;
    public int ret;
    public String jp1;
    public String jp2;
    public String jp3;
}
