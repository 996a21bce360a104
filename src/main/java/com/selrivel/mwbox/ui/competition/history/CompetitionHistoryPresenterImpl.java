/*
 * Loads season history from one API call, used two ways: with an empty season argument it returns
 * the season list, and with a season date it returns that season's ranks. The rank path rewrites
 * each entry's display fields, then hands the list back to the view tagged with the requested
 * season.
 */
package com.selrivel.mwbox.ui.competition.history;

import android.text.TextUtils;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryBase;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryBean;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryListBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import app.util.AndroidUtils;

import app.base.BasePresenter;

/**
 * 赛事历史
 */
public class CompetitionHistoryPresenterImpl extends BasePresenter<CompetitionHistoryContract.CompetitionHistoryView> implements CompetitionHistoryContract.CompetitionHistoryPresenter {

    /**
     * 主题列表
     */
    @Override
    public void fetchTopicList() {
        // A null or empty season list calls nothing on the view. The tab count then stays 0, and
        // the next load asks for seasons again.
        subscribe(HttpManager.getApi().getCompetitionHistory(""), new HttpSubscriber<CompetitionHistoryBase>() {

            @Override
            public void _onNext(CompetitionHistoryBase bean) {
                super._onNext(bean);
                if (bean != null) {
                    List<CompetitionHistoryBean> topics = bean.topic;
                    if (topics != null && topics.size() > 0) {
                        view.showTopicList(bean.topic);
                    }
                }
            }
        });
    }

    /**
     * 榜单列表
     */
    @Override
    public void fetchRankList(final String quarterTime) {
        subscribe(HttpManager.getApi().getCompetitionHistory(quarterTime), new HttpSubscriber<CompetitionHistoryBase>() {

            @Override
            public void _onNext(CompetitionHistoryBase bean) {
                super._onNext(bean);
                if (bean != null) {
                    List<CompetitionHistoryListBean> ranks = bean.rankList;
                    if (ranks != null && ranks.size() > 0) {
                        for (CompetitionHistoryListBean item : bean.rankList) {
                            // The icon is looked up by resource name, so grade 7 gives "cp_v7".
                            // The label is zero-padded, so grade 7 gives "Lv07" and grade 12 gives
                            // "Lv12".
                            item.mLvIcon = AndroidUtils.getDrawableId(App.getInstance(), "cp_v" + item.grade);
                            item.mLv = String.format(item.grade >= 10 ? "Lv%s" : "Lv0%s",
                                    item.grade);

                            // The address line is built from the D1 template with the user id, a
                            // platform label (苹果 for channel 1, 安卓 for any other channel) and the
                            // address, or 未知 when the address is empty.
                            if (TextUtils.isEmpty(item.address)) {
                                if (item.channel == 1) {
                                    item.address = String.format(App.getInstance().getString(R.string.D1), item.userId, "苹果", "未知");
                                } else {
                                    item.address = String.format(App.getInstance().getString(R.string.D1), item.userId, "安卓", "未知");
                                }
                            } else {
                                if (item.channel == 1) {
                                    item.address = String.format(App.getInstance().getString(R.string.D1), item.userId, "苹果", item.address);
                                } else {
                                    item.address = String.format(App.getInstance().getString(R.string.D1), item.userId, "安卓", item.address);
                                }
                            }
                        }
                    }
                }
                // This runs even for a null response, which passes null, and for an empty list, so
                // the view is always told once the request succeeds.
                view.showRankList(quarterTime, (bean != null) ? bean.rankList : null);
            }
        });
    }

}
