/*
 * Serializable description of one live room: name, image, stream URL and status from the server.
 * The m-prefixed fields are filled by LiveInfoBaseBean.setLiveData from the outer response, so
 * this one object carries the purchase flag, gift status, gift timing and first recharge option
 * together.
 */
package com.selrivel.mwbox.bean.game;

import java.io.Serializable;

/**
 * description: 游戏直播列表bean
 **/
public class LiveInfoBean implements Serializable {

    public String id;
    public String liveUserId;
    public String liveEndTime; // 时间戳
    public String gameName; // 游戏名称
    public int gameType; // 1=宙斯
    public String liveName;
    public String liveImage;
    public String liveTime; // 时间
    public String liveDesc; // 房间描述
    public String remark; // 号码
    // 1=开播，2=下播
    public int liveStatus;
    public String liveUrl;

    public int giftStatus; // 0=没有，1=有

    public LiveDepositBean mGameDepositBean;
    public boolean mLiveUserFlag; // 购买用户
    public int mLiveGiftStatus;
    public long mLiveGiftTime; //接下来需要多长时间
    public long mLiveNowTime; // 现在的时间

    public long mSystemTime; // 设置直播信息时的本地时间

    /**
     * Sets liveStatus and giftStatus to 1, which the field comments describe as live and having a
     * gift, and sets a fixed stream URL. All other fields are left as they are.
     */
    public void setTestData() {
        liveStatus = 1;
        giftStatus = 1;
        liveUrl = "https://pull-flv-l11.douyincdn.com/stage/stream-7476275852049746703.flv?" +
                "expire=1741317165&major_anchor_level=common&sign=82c92483939863ff068d152f6aa71180&" +
                "unique_id=stream-7476275852049746703_145_flv&abr_pts=-800";
    }

}
