/*
 * Device and room state for a game session. Lookups fetch players by seat number or by list
 * position, and two methods tidy the numeric strings for display. The position lookups return null
 * for a null list or an index past its end.
 */
package com.selrivel.mwbox.bean.game;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;

import java.io.Serializable;
import java.util.List;

import app.util.DecimalUtils;

/**
 * 类  描  述  设备用户基础信息Bean
 */

public class DeviceUserBaseBean implements Serializable {

    public int code;
    public String coin; //咪豆
    public String fourSeat;//第四座位得分
    public String score;    //得分
    public String totalScore;
    public String teamTotalScore;
    public String twoSeat;//第二座位得分
    public String msg;  //错误信息
    public String threeSeat;    //第三座位得分
    public String oneSeat;   //第一座位得分
    public String mac;
    public String roomNum;  //房间号

    public int ret; //设备状态
    public List<DeviceUserBean> playInfo;
    public List<DeviceUserBean> roomInfo;
    public List<DeviceUserBean> mRoomInfo;
    public String avgScore; //平均分
    public List<GameRankBean> rankList;
    public long teamEndTime;
    public long sysTime;

    public DeviceUserBean getPlayUserBean(int seat){
        // Returns null when the app config reports no logged-in user, when playInfo is null or
        // empty, or when no seat matches. A duplicated seat yields the earlier entry.
        if(playInfo != null && playInfo.size() > 0 && App.getAppConfig().isLoggedIn()){
            for (DeviceUserBean bean : playInfo){
                if(bean.userSeat == seat)
                    return bean;
            }
        }
        return null;
    }
    public DeviceUserBean getPlayBean(int index){
        return playInfo != null && playInfo.size() > index ? playInfo.get(index) : null;
    }

    public DeviceUserBean getRoomBean(int index){
        return roomInfo != null && roomInfo.size() > index ? roomInfo.get(index) : null;
    }

    /**
     * score, totalScore and coin are each rewritten only when non-empty. Null or empty values are
     * left unchanged.
     */
    public void initScoreCoinBean() {
        if (!TextUtils.isEmpty(score))
            score = DecimalUtils.stripTrailingZerosString(score);
        if (!TextUtils.isEmpty(totalScore))
            totalScore = DecimalUtils.stripTrailingZerosString(totalScore);
        if (!TextUtils.isEmpty(coin))
            coin = DecimalUtils.stripTrailingZerosString(coin);
    }

    public void setAvgScore() {
        if(!TextUtils.isEmpty(avgScore)){
            // Passes scale 1 to truncateScale, and only for a non-empty value.
            avgScore = DecimalUtils.truncateScale(avgScore, 1);
        }
    }
}
