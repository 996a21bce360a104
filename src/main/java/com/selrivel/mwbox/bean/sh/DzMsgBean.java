package com.selrivel.mwbox.bean.sh;

/**
 * 调度消息
 */

public class DzMsgBean {
    /**
     * Command and its score and rank values, all kept as strings.
     */
    public String cmd;//指令
    public String score;//  申请获得积分
    public String rank;//    第几名
}
