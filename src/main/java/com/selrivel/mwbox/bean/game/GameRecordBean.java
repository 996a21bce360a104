/*
 * One transaction record. The numeric values stay strings for display, and direction tells whether
 * they add or subtract.
 */
package com.selrivel.mwbox.bean.game;

/**
 * description: 事务记录
 **/
public class GameRecordBean {
    public String id;
    public String createTime;
    public String remark;
    public int direction; // 1+ 2-
    public int type;
    public String desc;
    public String score;
    public String amount;
    public String consumeCoin;
}
