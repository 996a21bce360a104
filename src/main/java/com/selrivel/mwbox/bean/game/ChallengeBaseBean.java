/*
 * Response holder that pairs a list of AutoBean results with a list of per-game challenge configs.
 */
package com.selrivel.mwbox.bean.game;

import com.selrivel.mwbox.bean.base.AutoBean;

import java.util.List;

public class ChallengeBaseBean {
    public List<AutoBean> resultList;
    public List<ChallengeBean> configList;  //游戏数组
}
