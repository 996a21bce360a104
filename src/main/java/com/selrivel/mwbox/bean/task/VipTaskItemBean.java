/*
 * One VIP task row: the server fields describe range, status and reward, while VipTaskBaseBean
 * fills the m-prefixed fields for display.
 */
package com.selrivel.mwbox.bean.task;

/**
 * VIP任务列表
 */
public class VipTaskItemBean {

    public String id;
    public int taskType;// 任务类型（0：累计充值，1：累计登陆，2：累计邀请人数，3：累计充值天数，4：累计多宝币，5：累计积分）
    public String taskName;
    public String taskRange;// 任务值
    public String taskRangeEnd;
    public int taskFinish;//  任务状态（0：未完成，1：完成）
    public int taskReceive;//  领取状态（0：未领取，1：已领取）
    public String taskCoin;// 领取任务奖励多宝币

    public boolean mEnd;
    public int mIcon;
    public String mTitle;
    public String mTip;
    public String mNum;
}
