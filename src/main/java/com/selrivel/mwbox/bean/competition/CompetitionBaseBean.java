/*
 * Prepares a ladder response for display. Each rank entry gets its scores, level label, icon and
 * address line normalized. On the first load, the top three user ids are copied into the shared
 * app config. A ResultInfo event is posted if getCompetitionVersion reports a different value
 * after that copy. Finally the ladder info's own setData runs.
 */
package com.selrivel.mwbox.bean.competition;

import android.text.TextUtils;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;

import java.util.List;

import app.util.AndroidUtils;
import app.util.DecimalUtils;

import org.greenrobot.eventbus.EventBus;

import app.user.ResultInfo;

public class CompetitionBaseBean {
    public String aclIndex; //当前季度获得的咪豆
    public CompetitionInfoBean ladderInfo;
    public List<CompetitionRankBean> rankList;//用户排名信息

    public void setLadderInfoData(boolean first) {
        // Stays 0 unless first is true, because only that branch reads and compares the version.
        int mCompetitionVersion = 0;
        if (rankList != null && rankList.size() > 0) {
            for (CompetitionRankBean bean : rankList) {

                // Empty scores become "0". Others go through DecimalUtils.truncateScale with scale
                // 0.
                bean.quarterScore = TextUtils.isEmpty(bean.quarterScore) ? "0" : DecimalUtils.truncateScale(bean.quarterScore, 0);
                bean.monthScore = TextUtils.isEmpty(bean.monthScore) ? "0" : DecimalUtils.truncateScale(bean.monthScore, 0);
                bean.weekScore = TextUtils.isEmpty(bean.weekScore) ? "0" : DecimalUtils.truncateScale(bean.weekScore, 0);

                // The icon is looked up by resource name, so grade 7 looks up "cp_v7". The label
                // pads grades below 10: 7 becomes "Lv07" and 12 becomes "Lv12".
                bean.mLvIcon = AndroidUtils.getDrawableId(App.getInstance(), "cp_v" + bean.grade);
                bean.mLv = bean.grade >= 10 ? "Lv" + bean.grade : "Lv0" + bean.grade;

                // address is replaced by the D1 format filled with the user id, the old address or
                // an unknown marker, and a platform word. Channel 1 gives the Apple word and any
                // other channel the Android word. Running this twice would feed the formatted line
                // back in.
                if (TextUtils.isEmpty(bean.address)) {
                    if (bean.channel == 1) {
                        bean.address = String.format(App.getInstance().getString(R.string.D1), bean.userId, "苹果", "未知");
                    } else {
                        bean.address = String.format(App.getInstance().getString(R.string.D1), bean.userId, "安卓", "未知");
                    }
                } else {
                    if (bean.channel == 1) {
                        bean.address = String.format(App.getInstance().getString(R.string.D1), bean.userId, "苹果", bean.address);
                    } else {
                        bean.address = String.format(App.getInstance().getString(R.string.D1), bean.userId, "安卓", bean.address);
                    }
                }

            }

            if (first) {
                // Read before the three id assignments, so the comparison below can see whether
                // they changed the value getCompetitionVersion returns.
                mCompetitionVersion = App.getAppConfig().getCompetitionVersion();
                // The loop breaks after index 2. With fewer than three entries, the config slots
                // not reached keep their earlier values. Null or empty ids are stored as empty
                // strings.
                for (int i = 0, l = rankList.size(); i < l; i++) {
                    CompetitionRankBean bean = rankList.get(i);
                    if (i == 0) {
                        App.getAppConfig().rankFirstUserId = TextUtils.isEmpty(bean.userId) ? "" : bean.userId;
                    } else if (i == 1) {
                        App.getAppConfig().rankSecondUserId = TextUtils.isEmpty(bean.userId) ? "" : bean.userId;
                    } else if (i == 2) {
                        App.getAppConfig().rankThirdUserId = TextUtils.isEmpty(bean.userId) ? "" : bean.userId;
                        break;
                    }
                }

                if (mCompetitionVersion != App.getAppConfig().getCompetitionVersion()) {
                    // The event is posted on the default EventBus, with code 3, only when the
                    // version read before and after differs.
                    EventBus.getDefault().post(new ResultInfo(3, ""));
                }
            }
        }
        // Runs even when rankList is null or empty.
        if (ladderInfo != null)
            ladderInfo.setData();
    }
}
