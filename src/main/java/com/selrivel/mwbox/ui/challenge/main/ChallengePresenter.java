/*
 * Loads the challenge screen's data through HttpManager requests registered with addSubscribe and
 * passes each result to the view. getChallengeInfo turns a relative remaining time into absolute
 * timestamps. getChallengeList folds the server's config entries into one bean per gameType, each
 * holding up to three tiers ordered by game coin. It then drops types the app config hides,
 * attaches success records for each type, and assigns an icon and tip. enterChallenge first
 * fetches the user's score and then chains into joinChallenge with its rankId, so the loading
 * indicator spans both requests.
 */
package com.selrivel.mwbox.ui.challenge.main;

import android.text.TextUtils;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.AutoBean;
import com.selrivel.mwbox.bean.game.ChallengeBaseBean;
import com.selrivel.mwbox.bean.game.ChallengeBean;
import com.selrivel.mwbox.bean.game.ChallengeInfoBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.util.DateUtils;

import app.util.DecimalUtils;

import app.base.BasePresenter;

import app.settings.ApiConfig;

/**
 * 挑战页面的 Presenter
 */

public class ChallengePresenter extends BasePresenter<ChallengeContract.ChallengeView> implements ChallengeContract.Presenter {

    /**
     * 根据机器类型筛选出对应的成功记录
     */
    private List<AutoBean> filterByMacType(int macType, List<AutoBean> dataList) {
        // Edits the AutoBean objects themselves rather than copies, so the caller's list is
        // reformatted too. Each gameType appears at most once in the merged list, so within one
        // response each record is formatted at most once.
        List<AutoBean> filterList = new ArrayList<>();
        for (AutoBean autoBean : dataList) {
            if (autoBean.macType == macType) {
                // Names longer than 7 characters become their first 5 characters plus "..". An
                // 8-character name therefore comes out as 7 characters. Names of 7 or fewer
                // characters are kept as they are, and null or empty names are left untouched.
                autoBean.nickName = !TextUtils.isEmpty(autoBean.nickName)
                        && autoBean.nickName.length() > 7 ? autoBean.nickName.substring(0, 5) + ".." : autoBean.nickName;
                // Appends the coin unit to the value, so "20" becomes "20币".
                autoBean.rewardCoin = String.format("%s币", autoBean.rewardCoin);
                // Overwrites score with a formatted duration taken from the difference between the
                // record's curTime and createTime.
                autoBean.score = DateUtils.formatDuration(autoBean.curTime - autoBean.createTime);
                filterList.add(autoBean);
            }
        }
        return filterList;
    }

    // 获取挑战信息
    @Override
    public void getChallengeInfo() {
        // The view is called only when a non-null ChallengeInfoBean arrives.
        addSubscribe(HttpManager.getApi().getChallengeInfoNew(), new HttpSubscriber<ChallengeInfoBean>() {
            @Override
            public void _onNext(ChallengeInfoBean infoBean) {
                super._onNext(infoBean);
                if (infoBean == null) return;
                // One device-clock reading is shared by all three timestamps so they agree
                // exactly. Adding remainTime to currentTimeMillis treats it as milliseconds:
                // remainTime 60000 read at time T gives mEndTime T+60000.
                long curTime = System.currentTimeMillis();
                infoBean.mEndTime = infoBean.remainTime + curTime;
                infoBean.mCurrentTime = curTime;
                infoBean.mSystemTime = curTime;
                // Cuts seasonTime from a full date-time string down to its date part.
                infoBean.seasonTime = DateUtils.formatDate(infoBean.seasonTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                view.showChallengeInfo(infoBean);
            }
        });
    }

    // 获取挑战列表
    @Override
    public void getChallengeList() {
        // The view gets a list only when the response has a non-empty configList. Otherwise it
        // returns early and the view keeps whatever it showed before.
        addSubscribe(HttpManager.getApi().getChallengeList(), new HttpSubscriber<ChallengeBaseBean>() {
            @Override
            public void _onNext(ChallengeBaseBean baseBean) {
                super._onNext(baseBean);
                if (baseBean == null) return;
                if (baseBean.configList == null || baseBean.configList.isEmpty()) return;
                // 把取得的数据进行处理
                List<ChallengeBean> configList = new ArrayList<>();
                for (ChallengeBean item : baseBean.configList) {
                    // mCoinList is set from daraCoin only when the string contains a comma. A
                    // single value with no comma leaves mCoinList as it arrived. Arrays.asList
                    // returns a fixed-size list backed by the split array.
                    if (!TextUtils.isEmpty(item.daraCoin) && item.daraCoin.contains(",")) {
                        item.mCoinList = Arrays.asList(item.daraCoin.split(","));
                    }
                    // The first entry of each gameType becomes that type's representative bean.
                    // Its own values are placed in tier 3, the highest slot, so later entries of
                    // the same type are compared against them.
                    if (configList.isEmpty()) {
                        item.mGameCoin3 = item.gameCoin;
                        item.mDaraCard3 = item.daraCard;
                        item.mRankLevel3 = item.rankLevel;
                        item.mDaraTask3 = item.daraTask;
                        item.mDaraReward3 = item.daraReward;
                        item.mDaraRewardTrue3 = item.daraRewordTrue;
                        item.mCoinList3 = item.mCoinList;
                        configList.add(item);
                        continue;
                    }
                    // Any later entry whose gameType is already present is merged into the
                    // existing bean as a tier and is not added to the list.
                    ChallengeBean challengeBean = findSameGameType(configList, item);
                    if (challengeBean == null) {
                        item.mGameCoin3 = item.gameCoin;
                        item.mDaraCard3 = item.daraCard;
                        item.mRankLevel3 = item.rankLevel;
                        item.mDaraTask3 = item.daraTask;
                        item.mDaraReward3 = item.daraReward;
                        item.mDaraRewardTrue3 = item.daraRewordTrue;
                        item.mCoinList3 = item.mCoinList;
                        configList.add(item);
                        continue;
                    }
                    // 表示已存在, 根据币值进行处理
                    String oldCoin1, oldCoin2, oldCoin3, gameCoin1;
                    // Empty tier coins and an empty incoming coin are treated as "0", so
                    // DecimalUtils always compares numeric strings.
                    oldCoin1 = TextUtils.isEmpty(challengeBean.mGameCoin1) ? "0" : challengeBean.mGameCoin1;
                    oldCoin2 = TextUtils.isEmpty(challengeBean.mGameCoin2) ? "0" : challengeBean.mGameCoin2;
                    oldCoin3 = TextUtils.isEmpty(challengeBean.mGameCoin3) ? "0" : challengeBean.mGameCoin3;
                    gameCoin1 = TextUtils.isEmpty(item.gameCoin) ? "0" : item.gameCoin;
                    // 旧的上一次的信息
                    String oldTempCard2 = challengeBean.mDaraCard2;
                    String oldTempCard3 = challengeBean.mDaraCard3;
                    String oldTopCard2 = challengeBean.mRankLevel2;
                    String oldTopCard3 = challengeBean.mRankLevel3;
                    String oldTask2 = challengeBean.mDaraTask2;
                    String oldTask3 = challengeBean.mDaraTask3;
                    String oldReward2 = challengeBean.mDaraReward2;
                    String oldReward3 = challengeBean.mDaraReward3;
                    String oldRewardTrue2 = challengeBean.mDaraRewardTrue2;
                    String oldRewardTrue3 = challengeBean.mDaraRewardTrue3;
                    List<String> oldCoinList2 = challengeBean.mCoinList2;
                    List<String> oldCoinList3 = challengeBean.mCoinList3;
                    // 当前最新的信息
                    String temporaryPrice = item.daraCard;
                    String topGamePrice = item.rankLevel;
                    String dareTask = item.daraTask;
                    String challengeReward = item.daraReward;
                    String challengeRewardTrue = item.daraRewordTrue;
                    List<String> mCoinList = item.mCoinList;

                    // 比较参与游戏币的价值, 第3档为最大的游戏币
                    if (DecimalUtils.isGreaterThan(gameCoin1, oldCoin3)){
                        //替换第三游戏币为此游戏币,第二游戏币为旧第三游戏币,第一游戏币为旧的第二游戏币
                        challengeBean.mGameCoin3 = gameCoin1;
                        challengeBean.mGameCoin2 = oldCoin3;
                        challengeBean.mGameCoin1 = oldCoin2;
                        //替换第3临时卡卷为此临时卡卷,第2临时卡卷为旧第3临时卡卷,第1临时卡卷为旧的第2临时卡卷
                        challengeBean.mDaraCard3 = temporaryPrice;
                        challengeBean.mDaraCard2 = oldTempCard3;
                        challengeBean.mDaraCard1 = oldTempCard2;
                        //替换第3排名上限为此排名上限,第2排名上限为旧第3排名上限,第1排名上限为旧第2排名上限
                        challengeBean.mRankLevel3 = topGamePrice;
                        challengeBean.mRankLevel2 = oldTopCard3;
                        challengeBean.mRankLevel1 = oldTopCard2;
                        //替换第3挑战任务为此挑战任务,第2挑战任务为旧第3挑战任务,第1挑战任务为旧第2挑战任务
                        challengeBean.mDaraTask3 = dareTask;
                        challengeBean.mDaraTask2 = oldTask3;
                        challengeBean.mDaraTask1 = oldTask2;
                        //替换第3挑战奖励为此挑战奖励,第2挑战奖励为旧第3挑战奖励,第1挑战奖励为旧第2挑战奖励
                        challengeBean.mDaraReward3 = challengeReward;
                        challengeBean.mDaraReward2 = oldReward3;
                        challengeBean.mDaraReward1 = oldReward2;
                        //替换第3实际挑战奖励为此挑战奖励,第2实际挑战奖励为旧第3实际挑战奖励,第1实际挑战奖励为旧第2实际挑战奖励
                        challengeBean.mDaraRewardTrue3 = challengeRewardTrue;
                        challengeBean.mDaraRewardTrue2 = oldRewardTrue3;
                        challengeBean.mDaraRewardTrue1 = oldRewardTrue2;
                        //币值列表
                        challengeBean.mCoinList3 = mCoinList;
                        challengeBean.mCoinList2 = oldCoinList3;
                        challengeBean.mCoinList1 = oldCoinList2;
                    } else if (DecimalUtils.isGreaterThan(gameCoin1, oldCoin2)){
                        challengeBean.mGameCoin2 = gameCoin1;
                        challengeBean.mGameCoin1 = oldCoin2;
                        //替换第2临时卡卷为此临时卡卷,第1临时卡卷为旧第2临时卡卷
                        challengeBean.mDaraCard2 = temporaryPrice;
                        challengeBean.mDaraCard1 = oldTempCard2;
                        //替换第2排名上限为此排名上限,第1排名上限为旧第2排名上限
                        challengeBean.mRankLevel2 = topGamePrice;
                        challengeBean.mRankLevel1 = oldTopCard2;
                        //替换第2挑战任务为此挑战任务,第1挑战任务为旧第2挑战任务
                        challengeBean.mDaraTask2 = dareTask;
                        challengeBean.mDaraTask1 = oldTask2;
                        //替换第2挑战奖励为此挑战奖励,第1挑战奖励为旧第2挑战奖励
                        challengeBean.mDaraReward2 = challengeReward;
                        challengeBean.mDaraReward1 = oldReward2;
                        //替换第2实际挑战奖励为此挑战奖励,第1实际挑战奖励为旧第2实际挑战奖励
                        challengeBean.mDaraRewardTrue2 = challengeRewardTrue;
                        challengeBean.mDaraRewardTrue1 = oldRewardTrue2;
                        //币值列表
                        challengeBean.mCoinList2 = mCoinList;
                        challengeBean.mCoinList1 = oldCoinList2;
                    } else {
                        challengeBean.mGameCoin1 = gameCoin1;
                        //替换第1临时卡卷为此临时卡卷,
                        challengeBean.mDaraCard1 = temporaryPrice;
                        //替换第1排名上限为此排名上限
                        challengeBean.mRankLevel1 = topGamePrice;
                        //替换第1挑战任务为此挑战任务
                        challengeBean.mDaraTask1 = dareTask;
                        //替换第1挑战奖励为此挑战奖励
                        challengeBean.mDaraReward1 = challengeReward;
                        //替换第1实际挑战奖励为此实际挑战奖励
                        challengeBean.mDaraRewardTrue1 = challengeRewardTrue;
                        //币值列表
                        challengeBean.mCoinList1 = mCoinList;
                    }

                }
                // 到这里, 表示数据组装完毕, 根据权限加载数据显示
                if (!configList.isEmpty()) {
                    // Uses an explicit iterator so hidden game types can be removed during the
                    // loop. Calling remove on the list inside a for-each loop would throw
                    // ConcurrentModificationException.
                    Iterator<ChallengeBean> iterator = configList.iterator();
                    while (iterator.hasNext()) {
                        ChallengeBean tempBean = iterator.next();
                        // 此处处理游戏的显示或隐藏
                        boolean isShow = App.getAppConfig().isGameShownFor(false, tempBean.gameType);
                        if (!isShow) {
                            iterator.remove();
                            continue;
                        }
                        // 成功列表的处理
                        if (baseBean.resultList != null && !baseBean.resultList.isEmpty()) {
                            tempBean.mSuccessList = filterByMacType(tempBean.gameType, baseBean.resultList);
                        }
                        // 此处处理游戏图标显示
                        if (tempBean.gameType == 1) {
                            tempBean.mIcon = R.drawable.ic_dare_gunpowder;
                            tempBean.mDareTip = "火药";
                        } else if (tempBean.gameType == 5){
                            tempBean.mIcon = R.drawable.ic_dare_coin;
                            tempBean.mDareTip = "Credit";
                        } else if (tempBean.gameType == 7) {
                            tempBean.mIcon = R.drawable.ic_dare_coin;
                            tempBean.mDareTip = "代币";
                        } else {
                            tempBean.mIcon = R.drawable.ic_dare_coin;
                            tempBean.mDareTip = "能量";
                        }
                    }
                }
                // Called even when every type was filtered out, in which case the view receives an
                // empty list.
                view.showChallengeList(configList);
            }
        });
    }

    /**
     * 查找列表中游戏类型相同的挑战
     */
    private ChallengeBean findSameGameType(List<ChallengeBean> configList, ChallengeBean currentBean) {
        // Returns the first match in list order, or null when no entry shares the gameType.
        for (ChallengeBean challengeBean : configList) {
            if (currentBean.gameType == challengeBean.gameType) return challengeBean;
        }
        return null;
    }

    /**
     *  进入挑战
     */
    @Override
    public void enterChallenge(final ChallengeBean challengeBean) {
        // The score endpoint is built on the configured game base URL, not the default API base.
        String httpPath = ApiConfig.sGameBaseUrl + "game/user/v1/score";
        addSubscribe(HttpManager.getApi().getGameScore(httpPath), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String m, int c) {
                super._onError(m, c);
                view.hideLoading();
                view.showToast(m);
            }

            @Override
            public void _onNext(GameScoreCoinBean scoreBean) {
                super._onNext(scoreBean);
                // setSpLevel runs on the score bean before its rankId is used to request a device.
                scoreBean.setSpLevel();
                // Chains straight into the device request with the challenge the user picked and
                // the rankId returned by the server.
                joinChallenge(challengeBean, scoreBean.rankId);
            }
        });
    }

    /**
     *  加入挑战, 获取挑战设备
     */
    @Override
    public void joinChallenge(final ChallengeBean challengeBean, final int rankId) {
        // Requests a device for this challenge from the game base URL. It sends the gameType, the
        // coin from getMGameCoin, the rankId, and a mode flag.
        String httpPath = ApiConfig.sGameBaseUrl + "game/user/v1/dare/mac";
        // The mode argument is 1 when isFirstMode is set and 2 otherwise.
        addSubscribe(HttpManager.getApi().getChallengeDevice(httpPath, challengeBean.gameType,
                challengeBean.getMGameCoin(), rankId, App.getAppConfig().isFirstMode ? 1 : 2), new HttpSubscriber<DeviceLitBean>() {
            @Override
            public void _onError(String m, int c) {
                super._onError(m, c);
                view.hideLoading();
                view.showToast(m);
            }

            @Override
            public void _onNext(DeviceLitBean litBean) {
                super._onNext(litBean);
                // Hides the loading indicator started in enterChallenge before opening device
                // selection with the returned devices and the same challenge bean.
                view.hideLoading();
                view.showDeviceSelect(litBean, challengeBean);
            }
        });
    }
}
