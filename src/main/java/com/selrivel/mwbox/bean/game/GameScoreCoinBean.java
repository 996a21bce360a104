/*
 * Holds the user's coin and score balances, praise count and rank details. initScoreCoinBean
 * normalises the numeric strings for display. setSpLevel copies the rank fields into the shared
 * object returned by App.getAppConfig(). The two methods touch different fields, so they can be
 * called in either order.
 */
package com.selrivel.mwbox.bean.game;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;

import app.util.DecimalUtils;

/**
 * description: 游戏宝石bean
 **/
public class GameScoreCoinBean {
    public long currentTime;
    public String gameCoin;
    public String gameScore;
    public String praiseNum; // 点赞数
    public String rankCharge; // 佣金比例
    public String rankName;
    public int rankId;
    public String rankUrl;

    public void initScoreCoinBean() {
        // Same as calling initScoreCoinBean(false), so praiseNum is never capped through this
        // overload.
        initScoreCoinBean(false);
    }
    public void setSpLevel() {
        // Copies only when rankName is non-empty, so an empty reply never overwrites the stored
        // rank; the other three fields are not checked.
        if (!TextUtils.isEmpty(rankName)) {
            App.getAppConfig().rankId = rankId;
            App.getAppConfig().rankName = rankName;
            App.getAppConfig().rankUrl = rankUrl;
            App.getAppConfig().rankCharge = rankCharge;
        }
    }
    public void initScoreCoinBean(boolean mMore) {
        // A null or empty coin or score becomes "0" instead of being passed to DecimalUtils.
        if (!TextUtils.isEmpty(gameCoin)) gameCoin = DecimalUtils.stripTrailingZerosString(gameCoin);
        else gameCoin = "0";
        if (!TextUtils.isEmpty(gameScore)) gameScore = DecimalUtils.stripTrailingZerosString(gameScore);
        else gameScore = "0";
        if (TextUtils.isEmpty(praiseNum)) praiseNum = "0";
        else if (mMore && DecimalUtils.isGreaterThan(praiseNum, "999")) praiseNum = "999+";
    }

}
