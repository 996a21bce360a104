/*
 * Groups task red-packet entries, sign-in claim entries, and the new-user charge gift with its
 * first-charge claimed flag.
 */
package com.selrivel.mwbox.bean.task;

import com.selrivel.mwbox.bean.game.GiftNewUserBean;

import java.util.List;

public class GiftSignBaseBean {
    //任务红包
    public List<GiftSignBean> userReceiveMaps;
    //签到和领取
    public List<GiftSignBean> userReceiveMaps2;

    public GiftNewUserBean chargeConfig; // 新人充值礼包
    public boolean chargeFlag; // 首次充值礼包领取
}
