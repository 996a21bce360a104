/*
 * Shows the season history leaderboard as one tab page per season, each page a RecyclerView with
 * its own adapter. Loading runs in two stages. While no tabs exist, loadHistory asks for the
 * season list, and showTopicList builds the pages, wires the tab strip and requests ranks for the
 * selected season. Once tabs exist, resume, pull-to-refresh and tab changes all request ranks for
 * the current season only. Rank results go to the adapter at the current tab index, so the
 * adapters list and the pager views must stay in the same order.
 */
package com.selrivel.mwbox.ui.competition.history;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryBean;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryListBean;
import com.selrivel.mwbox.databinding.ActivityCompetitionHistoryBinding;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.ActivityUtils;
import app.util.DateUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.team.callback.IndexCallback;

/**
 * 赛事历史
 */
public class CompetitionHistoryActivity extends BaseActivity<CompetitionHistoryPresenterImpl> implements CompetitionHistoryContract.CompetitionHistoryView,
        IndexCallback, OnRefreshListener {

    public ActivityCompetitionHistoryBinding binding;
    /** 榜单页适配器 */
    public ArrayList<CompetitionHistoryNewAdapter> adapters;

    @Override
    public void initView() {
        ActivityUtils.setFullScreen(this);
        ActivityUtils.applyStatusBarPadding(this, binding.headerLayout);
        binding.refreshView.setSpannableText("仅展示每赛季前100名");
        // This list starts empty. showTopicList only builds pages while it is empty, which keeps
        // pages from being added twice.
        adapters = new ArrayList<>();

        binding.refreshLayout.setOnRefreshListener(this);
        binding.imageView.setOnClickListener(v -> closeActivity(v));
    }

    /**
     * 关闭
     */
    private void closeActivity(View view) {
        finish();
    }

    public final CompetitionHistoryNewAdapter createTabPage(String quarterTime,
                                                            ArrayList<View> pagerViews) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each page gets its own list view and adapter. The view is appended to pagerViews in the
        // same call that returns the adapter, so the caller's adapters list and pagerViews keep
        // matching indices.
        RecyclerView pagerView = (RecyclerView) inflater.inflate(R.layout.S4, null);
        pagerView.setLayoutManager(new LinearLayoutManager(this));
        CompetitionHistoryNewAdapter adapter = new CompetitionHistoryNewAdapter();
        pagerView.setAdapter(adapter);
        View emptyView = inflater.inflate(R.layout.Q4, null);
        adapter.setEmptyView(emptyView);
        adapter.quarterTime = quarterTime;
        pagerViews.add(pagerView);
        return adapter;
    }

    public CompetitionHistoryNewAdapter getAdapter(int index) {
        // Returns null when the index is past the end or before initView has created the list.
        if (adapters != null && adapters.size() > index) {
            return adapters.get(index);
        }
        return null;
    }

    public final void loadHistory() {
        // No tabs means the season list has not arrived yet, so it is fetched first. Its arrival
        // then triggers the first rank fetch.
        if (binding.slidingLayout.getTabCount() == 0) {
            presenter.fetchTopicList();
        } else {
            presenter.fetchRankList(binding.slidingLayout.getCurrentTime());
        }
    }

    @Override
    public void onIndexChanged(int index) {
        loadHistory();
    }

    @Override
    public void showRankList(String quarterTime, List<CompetitionHistoryListBean> list) {
        // Results for any season other than the selected one are ignored, such as a late reply
        // after the user has switched tabs.
        if (!TextUtils.isEmpty(quarterTime) && TextUtils.equals(quarterTime, binding.slidingLayout.getCurrentTime())) {
            BaseQuickAdapter adapter = getAdapter(binding.slidingLayout.getCurrentTabX());
            if (adapter != null) {
                adapter.notifyDataChanged(true, list);
            }
        }
    }

    @Override
    public synchronized void showTopicList(List<CompetitionHistoryBean> list) {
        // Both emptiness checks ensure that a second season list adds no duplicate pages, for
        // example when resume and refresh both fetch seasons before tabs exist.
        if (binding.slidingLayout.getTabCount() == 0) {
            if (adapters != null && adapters.size() == 0) {
                ArrayList<View> pagerViews = new ArrayList<>();
                for (CompetitionHistoryBean bean : list) {
                    // Reformats the season end date from yyyy-MM-dd into the dotted form with a
                    // closing label, for use as the tab title.
                    bean.mTime = DateUtils.convertDateFormat(bean.lastQuarterTime, "yyyy-MM-dd", "yyyy.MM.dd截止");
                    adapters.add(createTabPage(bean.lastQuarterTime, pagerViews));
                }
                binding.slidingLayout.setupTabs(binding.viewPager, list, pagerViews);
                binding.slidingLayout.setOnTabSelectListener(this);
                presenter.fetchRankList(binding.slidingLayout.getCurrentTime());
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadHistory();
        // The refresh indicator closes as soon as the request is issued, not when the results
        // arrive.
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    @Override
    public View getLayoutView() {
        binding = ActivityCompetitionHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        presenter = new CompetitionHistoryPresenterImpl();
        presenter.attachView(this);
    }

}
