/*
 * Session server reply with a code, SDP text, a session id and a server address.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: ice sdp服务器
 **/
public class SdpBean {
    public int code;
    public String sdp;
    public String sessionid;
    public String server;

}
