/*
 * Flattens six VIP task groups (charge, login, invite, charge days, coin, score) into one display
 * list and counts finished tasks. getDataCount visits the groups in that fixed order. For each
 * non-empty group, setVipTaskIcon stamps the group icon, caps each item's shown progress at its
 * own upper bound and counts finished items. Then the last item is marked as the group end, and
 * the first item gets the group title, tip and overall progress number. Titles and tips come from
 * the application's string resources.
 */
package com.selrivel.mwbox.bean.task;

import android.text.TextUtils;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;

import java.util.List;

import app.util.DecimalUtils;

public class VipTaskBaseBean {

    public VipTaskBean chargeList;//充值任务数据
    public VipTaskBean loginList;//登录任务数据
    public VipTaskBean inviteNumList;//邀请任务数据
    public VipTaskBean chargeDayList;//充值天数任务数据
    public VipTaskBean coinList;//多宝币任务数据
    public VipTaskBean scoreList;//积分任务数据

    /**
     * Appends to the caller's list without clearing it and changes the item beans in place, so a
     * second call adds every item again. Returns the number of finished items across all groups.
     * Example: charge has 3 items with 1 finished and login has 2 with both finished, so 5 items
     * are added and 3 is returned.
     */
    public int getDataCount(List<VipTaskItemBean> list){
        int count = 0;
        if (chargeList != null && chargeList.chargeList != null && chargeList.chargeList.size() > 0) {
            count += setVipTaskIcon(chargeList.chargeList, chargeList.totalAmount, R.drawable.Qg);
            // mEnd lets a row know it closes its group; with a single item, that item is both the
            // titled first row and the end.
            chargeList.chargeList.get(chargeList.chargeList.size() - 1).mEnd = true;
            VipTaskItemBean itemBean = chargeList.chargeList.get(0);
            itemBean.mTitle = getString(R.string.yd);
            itemBean.mTip = getString(R.string.zd);
            itemBean.mNum = DecimalUtils.stripTrailingZerosString(chargeList.totalAmount);
            list.addAll(chargeList.chargeList);
        }

        if (loginList != null && loginList.loginList != null && loginList.loginList.size() > 0) {
            count += setVipTaskIcon(loginList.loginList, loginList.loginDay, R.drawable.Ug);
            loginList.loginList.get(loginList.loginList.size() - 1).mEnd = true;
            VipTaskItemBean itemBean = loginList.loginList.get(0);
            itemBean.mTitle = getString(R.string.Fd);
            itemBean.mTip = getString(R.string.Gd);
            itemBean.mNum = DecimalUtils.stripTrailingZerosString(loginList.loginDay);
            list.addAll(loginList.loginList);

        }
        if (inviteNumList != null && inviteNumList.inviteNumList != null && inviteNumList.inviteNumList.size() > 0) {
            count += setVipTaskIcon(inviteNumList.inviteNumList, inviteNumList.inviteNum, R.drawable.Sg);
            inviteNumList.inviteNumList.get(inviteNumList.inviteNumList.size() - 1).mEnd = true;
            VipTaskItemBean itemBean = inviteNumList.inviteNumList.get(0);
            itemBean.mTitle = getString(R.string.Dd);
            itemBean.mTip = getString(R.string.Ed);
            itemBean.mNum = DecimalUtils.stripTrailingZerosString(inviteNumList.inviteNum);
            list.addAll(inviteNumList.inviteNumList);
        }

        if (chargeDayList != null && chargeDayList.chargeDayList != null && chargeDayList.chargeDayList.size() > 0) {
            count += setVipTaskIcon(chargeDayList.chargeDayList, chargeDayList.chargeDay, R.drawable.Qg);
            chargeDayList.chargeDayList.get(chargeDayList.chargeDayList.size() - 1).mEnd = true;
            VipTaskItemBean itemBean = chargeDayList.chargeDayList.get(0);
            itemBean.mTitle = getString(R.string.vd);
            itemBean.mTip = getString(R.string.wd);
            itemBean.mNum = DecimalUtils.stripTrailingZerosString(chargeDayList.chargeDay);
            list.addAll(chargeDayList.chargeDayList);
        }

        if (coinList != null && coinList.coinList != null && coinList.coinList.size() > 0) {
            count += setVipTaskIcon(coinList.coinList, coinList.coin, R.drawable.Og);
            coinList.coinList.get(coinList.coinList.size() - 1).mEnd = true;
            VipTaskItemBean itemBean = coinList.coinList.get(0);
            itemBean.mTitle = getString(R.string.td);
            itemBean.mTip = getString(R.string.ud);
            itemBean.mNum = DecimalUtils.stripTrailingZerosString(coinList.coin);
            list.addAll(coinList.coinList);

        }

        if (scoreList != null && scoreList.scoreList != null && scoreList.scoreList.size() > 0) {
            count += setVipTaskIcon(scoreList.scoreList, scoreList.score, R.drawable.Rg);
            scoreList.scoreList.get(scoreList.scoreList.size() - 1).mEnd = true;
            VipTaskItemBean itemBean = scoreList.scoreList.get(0);
            itemBean.mTitle = getString(R.string.Bd);
            itemBean.mTip = getString(R.string.Cd);
            itemBean.mNum = DecimalUtils.stripTrailingZerosString(scoreList.score);
            list.addAll(scoreList.scoreList);
        }

        return count;
    }

    /**
     * progress is the group-wide value, such as totalAmount, shared by every item. Items whose
     * taskRangeEnd or progress is empty keep their own taskRange. Example: progress "250" with
     * taskRangeEnd "100" shows 100, while progress "50" shows 50.
     */
    private int setVipTaskIcon(List<VipTaskItemBean> list, String progress, int res) {
        int count = 0;
        for (VipTaskItemBean itemBean : list) {
            itemBean.mIcon = res;
            if (!TextUtils.isEmpty(itemBean.taskRangeEnd)
                    && !TextUtils.isEmpty(progress)) {
                // 进度不超过任务上限
                itemBean.taskRange = DecimalUtils.stripTrailingZerosString(
                        DecimalUtils.isGreaterThan(progress, itemBean.taskRangeEnd) ? itemBean.taskRangeEnd : progress);
            }

            // Counting looks only at taskFinish, whether or not the reward was received.
            if (itemBean.taskFinish == 1) {
                count++;
            }
        }

        return count;
    }

    /**
     * Resolves resource ids through the App singleton's getString.
     */
    public String getString(int resId) {
        return App.getInstance().getString(resId);
    }
}
