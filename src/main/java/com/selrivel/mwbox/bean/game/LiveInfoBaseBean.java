/*
 * Response wrapper for a live room. setLiveData copies the outer purchase, gift and time fields
 * into the nested liveInfo and stamps the local time. setTestData creates liveInfo if it is
 * missing and fills it through LiveInfoBean.setTestData.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * description: 基础版-直播bean
 **/
public class LiveInfoBaseBean {
    public LiveInfoBean liveInfo;
    public boolean liveUserFlag; // 购买用户
    // 会员状态 0=不用 1=用
    public int giftStatus;
    public long liveGiftTime; //接下来需要多长时间
    public long nowTime; // 现在的时间
    public List<LiveDepositBean> firstCharge; // 第一次充值的
    public String liveShareUrl; // 分享的地址

    // 设置直播信息
    public void setLiveData() {
        // Without liveInfo the outer fields are copied nowhere.
        if (liveInfo == null) return;
        liveInfo.mLiveUserFlag = liveUserFlag;
        liveInfo.mLiveGiftStatus = giftStatus;
        // Stores the local time of this copy next to the server's nowTime.
        liveInfo.mSystemTime = System.currentTimeMillis();
        liveInfo.mLiveGiftTime = liveGiftTime;
        liveInfo.mLiveNowTime = nowTime;
        // Keeps only the first charge option, or null when the list is null or empty.
        liveInfo.mGameDepositBean = firstCharge != null && firstCharge.size() > 0 ? firstCharge.get(0) : null;
    }

    public void setTestData() {
        if (liveInfo == null) liveInfo = new LiveInfoBean();
        liveInfo.setTestData();
    }
}
