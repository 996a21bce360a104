/*
 * Per-game challenge config with three copies of most settings, suffixed 1, 2 and 3. mType picks
 * which copy each getM... accessor returns, so callers set mType before reading through them. Type
 * 1 selects the 2 fields and type 2 the 3 fields. Type 0, or any other value, falls back to the 1
 * fields. The indexed accessors return "" or null instead of throwing when a list is null or too
 * short.
 */
package com.selrivel.mwbox.bean.game;

import com.selrivel.mwbox.bean.base.AutoBean;

import java.util.List;

public class ChallengeBean {
    public String daraCard;//砸蛋卡
    public String daraCoin;//砸蛋扣除比例
    public String daraReward;//砸蛋奖励倍率
    public String daraRewordTrue;//砸蛋奖励差异值
    public String daraTask; //砸蛋任务
    public int daraTime;//砸蛋时间秒
    public String gameCoin; //所需M币
    public String gameName; //游戏名称
    public int gameType;    //游戏类型，大乱斗、暗黑、召唤
    public String imageUrl; //段位图标
    public String rankLevel; //该区所需段位

    public String mDaraCard1;
    public String mDaraCard2;
    public String mDaraCard3;
    public String mDaraReward1;
    public String mDaraReward2;
    public String mDaraReward3;
    public String mDaraRewardTrue1;
    public String mDaraRewardTrue2;
    public String mDaraRewardTrue3;
    public String mDaraTask1;
    public String mDaraTask2;
    public String mDaraTask3;
    public String mGameCoin1;
    public String mGameCoin2;
    public String mGameCoin3;
    public String mRankLevel1;
    public String mRankLevel2;
    public String mRankLevel3;
    public String mDareTip; //活动规则砸蛋活动的提示内容

    /**
     * Defaults to 0, so the accessors return the 1 fields until it is changed.
     */
    public int mType = 0;//0 大乱斗游戏 1 暗黑游戏 2,召唤
    public List<String> mCoinList;
    public List<String> mCoinList1;    //大乱斗 次数 +币
    public List<String> mCoinList2;    //暗黑 次数 +币
    public List<String> mCoinList3;    //召唤 次数 +币
    public int mIcon;
    public List<AutoBean> mSuccessList;

    /**
     * Returns the selected list object itself, which may be null.
     */
    public List<String> getMDareCoinList() {
        if (mType == 1)
            return mCoinList2;
        else if (mType == 2)
            return mCoinList3;
        else
            return mCoinList1;
    }

    public String getMDareCard() {
        if (mType == 1)
            return mDaraCard2;
        else if (mType == 2)
            return mDaraCard3;
        else
            return mDaraCard1;
    }

    public String getMDareTask() {
        if (mType == 1)
            return mDaraTask2;
        else if (mType == 2)
            return mDaraTask3;
        else
            return mDaraTask1;
    }

    /**
     * The bounds check is size() > index. For example, with mType 2 and a two-item mCoinList3,
     * index 1 returns the second item and index 2 returns "".
     */
    public String getMDareCoin(int index) {
        if (mType == 1)
            return mCoinList2 != null && mCoinList2.size() > index ? mCoinList2.get(index) : "";
        else if (mType == 2)
            return mCoinList3 != null && mCoinList3.size() > index ? mCoinList3.get(index) : "";
        else
            return mCoinList1 != null && mCoinList1.size() > index ? mCoinList1.get(index) : "";
    }

    public String getMDareReward() {
        if (mType == 1)
            return mDaraReward2;
        else if (mType == 2)
            return mDaraReward3;
        else
            return mDaraReward1;
    }

    public String getMDareRewardTrue() {
        if (mType == 1)
            return mDaraRewardTrue2;
        else if (mType == 2)
            return mDaraRewardTrue3;
        else
            return mDaraRewardTrue1;
    }

    public String getMGameCoin() {
        if (mType == 1)
            return mGameCoin2;
        else if (mType == 2)
            return mGameCoin3;
        else
            return mGameCoin1;
    }

    public String getMRankLevel() {
        if (mType == 1)
            return mRankLevel2;
        else if (mType == 2)
            return mRankLevel3;
        else
            return mRankLevel1;
    }

    /**
     * Counts entries in mSuccessList, or 0 when it is null. getAutoBean returns null for any index
     * at or past this count.
     */
    public int getAutoSize() {
        return mSuccessList != null ? mSuccessList.size() : 0;
    }

    public AutoBean getAutoBean(int index) {
        return mSuccessList != null && mSuccessList.size() > index ? mSuccessList.get(index) : null;
    }
}
