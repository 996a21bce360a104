/*
 * Groups the optional welfare sections of one reply: new user packages, a timed package, a
 * birthday gift, a program link, backBoxInfo and sign-in info. The methods only read these fields.
 * Two of them find the first sign-in entry whose receiveFlag is 1. isShowTab decides whether any
 * section has content to show.
 */
package com.selrivel.mwbox.bean.game;

import android.text.TextUtils;

import com.selrivel.mwbox.bean.me.GuanTipBean;
import com.selrivel.mwbox.bean.task.GiftSignBaseBean;

import java.util.List;

/**
 * description: 大转盘福利Bean
 **/
public class NewUserBirthdayBase {

    // 第一次充值的
    public List<GiftNewUserBean> newUser;
    // 查询红包的时间
    public GiftNewUserBean mTimeNew;
    // 生日
    public GiftBirthdayBean birthday;

    // 节目观看信息
    public String liveUrl;
    public String liveOperate;
    // 神财
    public GuanTipBean backBoxInfo;
    // 新人签到
    public GiftSignBaseBean newUserSignInfo;

    // vip签到索引
    public int getAdvancedIndex() {
        // Returns -1 when there is no sign-in info, the list is empty, or no entry matches.
        // Example: flags 2, 1, 1 give index 1.
        if (newUserSignInfo == null || newUserSignInfo.userReceiveMaps2.isEmpty()) return -1;
        for (int i = 0; i < newUserSignInfo.userReceiveMaps2.size(); i++) {
            if (newUserSignInfo.userReceiveMaps2.get(i).receiveFlag == 1) return i;
        }
        return -1;
    }

    // 常规签到索引
    public int getRegularIndex() {
        // Same search as getAdvancedIndex, but over userReceiveMaps instead of userReceiveMaps2.
        if (newUserSignInfo == null || newUserSignInfo.userReceiveMaps.isEmpty()) return -1;
        for (int i = 0; i < newUserSignInfo.userReceiveMaps.size(); i++) {
            if (newUserSignInfo.userReceiveMaps.get(i).receiveFlag == 1) return i;
        }
        return -1;
    }

    // 添加神财铺
    public boolean isGodWealth() {
        // Both images must be non-empty; one image alone does not count.
        return backBoxInfo != null && !TextUtils.isEmpty(backBoxInfo.image1) && !TextUtils.isEmpty(backBoxInfo.image2);
    }

    // 显示
    public boolean isShowTab() {
        // The program entry needs both liveOperate and liveUrl. newUser is not checked, so a reply
        // with only newUser gives false.
        return mTimeNew != null || birthday != null
                || ((!TextUtils.isEmpty(liveOperate) && !TextUtils.isEmpty(liveUrl))
                || newUserSignInfo != null || isGodWealth()); // 显示节目单 || 签到
    }

}
