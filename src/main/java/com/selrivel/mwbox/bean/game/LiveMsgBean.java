/*
 * Message from a live room channel carrying room state, users, welfare data and reply fields.
 * setChatRoom prepares the entering user's chat entry.
 */
package com.selrivel.mwbox.bean.game;

import android.text.TextUtils;

import java.util.List;

/**
 * description: 游戏聊天bean
 **/
public class LiveMsgBean {
    public String userId;
    public int number;
    public LiveChatBean userRoom; // 进入房间内容
    public int liveStatus; // 当前状态
    public int giftStatus = 1; // 0=没开  1=开（默认）
    public List<LiveUserBean> roomUser; // 当前房间人数
    public String msg;
    public String msgInfo;
    public long sysTime; // 当前时间
    public long mSysTime; // 接收的时候记录的时间
    public String welfareId; // 房间直播福利活动id
    public String totalNum; // 直播间福利累计人数
    public int ret;
    public String cmd;

    public long coinEndTime;

    public boolean checkFlag = false;

    public void setChatRoom() {
        // With no msgInfo the entry gets the default text "   来了", leading spaces included.
        // Otherwise msgInfo moves into userRoom and is cleared here, so a second call falls back
        // to the default text.
        if (TextUtils.isEmpty(msgInfo)) {
            if (userRoom != null) userRoom.msgInfo = "   来了";
        } else {
            if (userRoom != null) userRoom.msgInfo = msgInfo;
            msgInfo = "";
        }
    }

}
