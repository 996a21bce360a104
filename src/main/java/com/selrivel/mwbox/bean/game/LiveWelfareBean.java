package com.selrivel.mwbox.bean.game;

/**
 * description: 福利bean
 **/
public class LiveWelfareBean {
    /**
     * The count is kept as text, as received.
     */
    public String number; // 累计人数
    public String liveId; // 福利直播活动id
}
