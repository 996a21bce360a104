/*
 * Declares the view and presenter interfaces that connect the season history screen to its data
 * loading.
 */
package com.selrivel.mwbox.ui.competition.history;

import com.selrivel.mwbox.bean.competition.CompetitionHistoryBean;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryListBean;

import java.util.List;

import app.base.BaseView;

/**
 * 赛事历史
 */
public class CompetitionHistoryContract {

    public interface CompetitionHistoryView extends BaseView {

        /**
         * quarterTime names the season the ranks were requested for, so the view can drop results
         * for a season it no longer shows.
         */
        void showRankList(String quarterTime, List<CompetitionHistoryListBean> list);

        void showTopicList(List<CompetitionHistoryBean> list);
    }

    public interface CompetitionHistoryPresenter {

        void fetchRankList(String quarterTime);

        void fetchTopicList();
    }
}
