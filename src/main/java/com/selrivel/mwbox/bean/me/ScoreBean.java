package com.selrivel.mwbox.bean.me;

public class ScoreBean {

    /**
     * 1.增加 2.减少
     */
    public int direction;

    public String score;

    /**
     * 1.三代分享 2.充值邀请首冲 3.充值邀请充值 4.游戏中将 6.过载 7.邀请好友 10.使用 11.提现 12.幸运抽奖 15.F1任务 16.本月XX邀请好友数量已满100 17.本月XX F1充值金额满总额
     * 18.本月XX F2充值金额满总额 19.累计XX F1人数达到100 20.累计XX F1充值总额达到万 21.累计XX F2充值总额达到万 24.续费 27.领取现金红包 28.上下分 31.评审奖励 57.钻石兑换电玩币 -1,0.其他
     */
    public int type;
    /**
     * createTime is the raw value. mCreateTime is a separate string, not derived here.
     */
    public long createTime;
    public String mCreateTime;

    public String remark;
}
