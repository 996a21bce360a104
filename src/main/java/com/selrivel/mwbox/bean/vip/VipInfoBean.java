/*
 * Holds a user's VIP level data as public strings and derives display values from them. The amount
 * getters turn null or empty values into "0", the total is amount plus next amount, and the
 * progress percentage is worked out from amount and that total. saveLevelData copies the rank
 * fields into the shared app config and the nickname and picture into SpUtils under fixed keys,
 * overwriting only when the new value warrants it.
 */
package com.selrivel.mwbox.bean.vip;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;

import app.util.DecimalUtils;
import app.util.SpUtils;

public class VipInfoBean {

    public String amount;
    public String nextAmount;
    public String grade;
    public String rankUrl;
    public String rankCharge;
    public String rankConvert;
    public String rankName;
    public String nextRankName;
    public String nickName;
    public String userPic;

    public String getAmount() {
        // Null and empty both map to "0", so the decimal helpers below never receive an empty
        // string.
        return TextUtils.isEmpty(amount) ? "0" : amount;
    }

    /**
     * Percentage of the way to the next level, clamped to 1..100 once any amount is reached.
     */
    public int getAmountProgress() {
        // Example: amount 30 and next amount 70 give a total of 100; 30 / 100 is 0.30, times 100
        // is 30, so the result is 30.
        final String total = getTotalAmount();
        if (!DecimalUtils.isGreaterThan(total, "0")) {
            return 0;
        }
        if (!DecimalUtils.isGreaterThan(getAmount(), "0")) {
            return 0;
        }
        // Amounts above 0 but below 1, such as 0.5, return 1 without dividing.
        if (!DecimalUtils.isGreaterOrEqual(getAmount(), "1")) {
            return 1;
        }
        final String progress = DecimalUtils.divideTruncated(getAmount(), total, 2);
        final String percent = DecimalUtils.multiplyTruncatedKeepZeros(progress, "100", 0);
        // A small share can truncate to zero: amount 1 of total 500 gives 0.00 and then 0, so it
        // is lifted to 1 here.
        if (!DecimalUtils.isGreaterOrEqual(percent, "1")) {
            return 1;
        }
        // Falls back to 1 when the percent string cannot be parsed as a number.
        return Math.min(DecimalUtils.parseIntFromDoubleOrDefault(percent, 1), 100);
    }

    public String getNextAmount() {
        return TextUtils.isEmpty(nextAmount) ? "0" : nextAmount;
    }

    public String getNextAmountText() {
        return "￥" + nextAmount;
    }

    public String getTotalAmount() {
        return DecimalUtils.addTruncated(getAmount(), getNextAmount(), 2);
    }

    public void saveLevelData() {
        // grade is written on every call, even when null, while the rank fields below overwrite
        // the config only when non-empty, so an empty reply keeps the earlier values.
        App.getAppConfig().vipGrade = grade;
        if (!TextUtils.isEmpty(rankUrl)) {
            App.getAppConfig().vipRankUrl = rankUrl;
        }
        if (!TextUtils.isEmpty(rankName)) {
            App.getAppConfig().vipRankName = rankName;
        }
        if (!TextUtils.isEmpty(rankCharge)) {
            App.getAppConfig().vipRankCharge = rankCharge;
        }
        // The nickname is saved only when present and different from the stored one, so a missing
        // nickname never clears it.
        if (!TextUtils.isEmpty(nickName) && !TextUtils.equals(nickName, SpUtils.getString("user_key_nickname"))) {
            SpUtils.putString("user_key_nickname", nickName);
        }
        final String oldPic = SpUtils.getString("user_key_userpic");
        // Unlike the nickname, the picture is cleared to an empty string when the new value is
        // empty but one was stored, and replaced when a non-empty value differs from the stored
        // one.
        if ((TextUtils.isEmpty(userPic) && !TextUtils.isEmpty(oldPic)) || (!TextUtils.isEmpty(userPic) && !TextUtils.equals(userPic, oldPic))) {
            SpUtils.putString("user_key_userpic", TextUtils.isEmpty(userPic) ? "" : userPic);
        }
    }

}
