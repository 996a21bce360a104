/*
 * Sign-in result: this week's sign count and today's coin reward.
 */
package com.selrivel.mwbox.bean.task;

public class TaskSignSucBean {

    public int signDay;// 本周签到次数
    public String coin; // 当天签到奖励
}
