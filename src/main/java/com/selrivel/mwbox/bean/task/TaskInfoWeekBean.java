/*
 * Describes one weekly task and, through setData, prepares it for display. The numeric strings
 * lose trailing zeros, and taskType picks the icon, the in-app link and, for some types, the
 * label. setData reads taskType, finish and the three numeric strings, so it must run after those
 * fields are filled. Types outside 1 to 14 keep whatever icon, link and name they already had.
 */
package com.selrivel.mwbox.bean.task;

import com.selrivel.mwbox.R;

import app.util.DecimalUtils;

import app.settings.ApiConfig;

public class TaskInfoWeekBean {

    /**
     * mIcon is a drawable resource id that setData picks from taskType.
     */
    public int mIcon;
    public int taskType;
    public String finishQuota;// 总共可以领取
    public String taskUrl;
    public String name;
    public boolean finish;
    public String score;
    public String finishNum;// 当前完成度
    public boolean finishReceive;

    public void setData() {
        finishQuota = DecimalUtils.stripTrailingZerosString(finishQuota);
        finishNum = DecimalUtils.stripTrailingZerosString(finishNum);
        score = DecimalUtils.stripTrailingZerosString(score);

        // Types 1 and 11 also overwrite name, choosing the free-claim label when finish is true
        // and the reach-level label otherwise; every other type keeps its own name.
        if (taskType == 1) {
            mIcon = R.drawable.Tf;
            taskUrl = "ddBox://mall/mall/gameDeposit?login=true";
            if (finish) {
                name = "免费领取本周挑战卡";
            } else {
                name = "达到白银三可免费领取";
            }
        } else if (taskType == 2) {
            mIcon = R.drawable.Tf;
            taskUrl = "ddBox://mall/mall/main?page=3&smPage=0&login=true";
        } else if (taskType == 3) {
            mIcon = R.drawable.fh;
            // Type 3 is the only one that links to the configured task URL instead of an in-app
            // mall link.
            taskUrl = ApiConfig.TASK_URL;
        } else if (taskType == 4) {
            mIcon = R.drawable.fh;
            taskUrl = "ddBox://mall/mall/main?page=0&smPage=0&login=true";
        } else if (taskType == 5) {
            mIcon = R.drawable.fh;
            taskUrl = "ddBox://mall/mall/main?page=0&smPage=0&login=true";
        } else if (taskType == 6) {
            mIcon = R.drawable.Qg;
            taskUrl = "ddBox://mall/mall/gameDeposit?login=true";
        } else if (taskType == 7) {
            mIcon = R.drawable.Qg;
            taskUrl = "ddBox://mall/mall/gameDeposit?login=true";
        } else if (taskType == 8) {
            mIcon = R.drawable.Qg;
            taskUrl = "ddBox://mall/mall/gameDeposit?login=true";
        } else if (taskType == 9) {
            mIcon = R.drawable.Qg;
            taskUrl = "ddBox://mall/mall/gameDeposit?login=true";
        } else if (taskType == 10) {
            mIcon = R.drawable.Qg;
            taskUrl = "ddBox://mall/mall/gameDeposit?login=true";
        } else if (taskType == 11) {
            mIcon = R.drawable.f8;
            taskUrl = "ddBox://mall/mall/gameDeposit?login=true";
            if (finish) {
                name = "免费领取本周组队卡";
            } else {
                name = "达到白银三可免费领取";
            }
        } else if (taskType == 12) {
            mIcon = R.drawable.Tf;
            taskUrl = "ddBox://mall/mall/gameDeposit?login=true";
        }else if (taskType == 13) {
            mIcon = R.drawable.f8;
            taskUrl = "ddBox://mall/mall/main?page=0&smPage=0&login=true";
        }else if (taskType == 14) {
            mIcon = R.drawable.f8;
            taskUrl = "ddBox://mall/mall/main?page=0&smPage=0&login=true";
        }
    }
}
