/*
 * One day of the weekly sign-in: signed flag, reward and today marker.
 */
package com.selrivel.mwbox.bean.task;

public class TaskSignBean {

    public boolean isSign;// 是否签到
    public String signScore; // 奖励
    public int isToday; // 是否今天（0：不是，1：是）
}
