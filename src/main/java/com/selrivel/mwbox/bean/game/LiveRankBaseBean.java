/*
 * Live ranking reply: the current user's picture, nickname, crystal and indexStr, two tip texts,
 * and the ranking list.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * description: 直播排行bean
 **/
public class LiveRankBaseBean {
    public String userPic;
    public String nickName;
    public String crystal;
    public int indexStr;
    public String mTip;
    public String mNumTip;
    public List<LiveRankBean> rankList;
}
