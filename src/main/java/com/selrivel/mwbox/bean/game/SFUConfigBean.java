package com.selrivel.mwbox.bean.game;

/**
 * description: SFU config bean
 **/
public class SFUConfigBean {
    public String sufName;
    public String sufPwd;
    public String sfuIp;
    /**
     * Connection settings kept as received.
     */
    public String sfuUrlToken;
}
