/*
 * VipTaskBaseBean reads only the list and progress pair that matches the field it is stored in;
 * for example, its chargeList field reads chargeList and totalAmount.
 */
package com.selrivel.mwbox.bean.task;

import java.util.List;

public class VipTaskBean {

    public String totalAmount;// 最大充值
    public List<VipTaskItemBean> chargeList;
    public String loginDay;//   最大登录
    public List<VipTaskItemBean> loginList;
    public String inviteNum;// 最大邀请
    public List<VipTaskItemBean> inviteNumList;
    public String chargeDay;// 最大代充
    public List<VipTaskItemBean> chargeDayList;
    public String coin; // 最大多宝币
    public List<VipTaskItemBean> coinList;
    public String score;
    public List<VipTaskItemBean> scoreList;
}
