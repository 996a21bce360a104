package com.selrivel.mwbox.bean.game;

/**
 * description: 调包吉task
 **/
public class TBJTaskBean {
    // 0=充值 1=签到 2=下单  3=音符
    public int taskType;
    public String taskName; // 任务描述
    public String taskScore;
    /**
     * For order and charge tasks this value is a price.
     */
    public int coinTask; // 任务值 下单 充值 - 为价格
    public int coin; // 达到后领到音符数
    public boolean taskFlag; // true是完成任务
}
