/*
 * Shows a paged list of team award boxes and lets the user open one. The presenter is created and
 * attached in initData and the binding is inflated in getLayoutView. initView wires the list, the
 * adapter and the refresh layout to this activity. Resume and pull-to-refresh request page 1, and
 * load-more requests mPageIndex. The presenter answers through onAwardsLoaded, which passes the
 * page to the adapter and advances the page counter. Tapping an item's open button asks the
 * presenter to open that box, and onTeamAwardOpened marks the item opened in the adapter and shows
 * the shared award dialog.
 */
package com.selrivel.mwbox.ui.team.award;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.TeamAwardBean;
import com.selrivel.mwbox.databinding.ActivityTeamAwardBinding;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import app.team.dialog.TeamAwardDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ActivityUtils;
import app.util.AndroidUtils;

import app.widget.TitleBar;

/**
 * Screen listing team award boxes with paged loading, pull-to-refresh and opening of a box; it is
 * the refresh listener (OnRefreshLoadMoreListener) and the item-child click listener.
 */
public final class TeamAwardActivity extends BaseActivity<TeamAwardPresenterImpl> implements TeamAwardContract.TeamAwardView, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    public ActivityTeamAwardBinding binding;

    public TeamAwardAdapter mTeamAwardAdapter;
    @Nullable
    public TeamAwardDialog mAwardDialog;
    /**
     * The next page that load-more will request; it only changes when a response arrives in
     * onAwardsLoaded.
     */
    public int mPageIndex = 1;

    /**
     * Creates the dialog on first use and reuses it afterwards, so onDestroy only has something to
     * release once an award has been shown.
     */
    public final TeamAwardDialog getAwardDialog() {
        if (mAwardDialog == null) {
            mAwardDialog = new TeamAwardDialog(this);
        }
        return mAwardDialog;
    }

    /**
     * A refresh always asks for page 1 without touching mPageIndex; the counter is reset when that
     * page comes back through onAwardsLoaded.
     */
    private void loadAwards(boolean isRefresh) {
        if (isRefresh) {
            presenter.fetchAwards(1);
        } else {
            presenter.fetchAwards(mPageIndex);
        }
    }

    @Override
    public void initData() {
        // loadAwards and onItemChildClick both call presenter, so it must exist and have this view
        // attached before either runs.
        presenter = new TeamAwardPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    @NotNull
    public View getLayoutView() {
        binding = ActivityTeamAwardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        ActivityUtils.adjustStatusBar(this);
        TitleBar titleBar = createWindowHelper();
        titleBar.applyStatusBar();
        titleBar.showLeft(R.drawable.a, getString(R.string.Ba));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTeamAwardAdapter = new TeamAwardAdapter();
        binding.recyclerView.setAdapter(mTeamAwardAdapter);
        mTeamAwardAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.Q4, null));
        // convert registers the open button for child clicks, so taps on it arrive in
        // onItemChildClick.
        mTeamAwardAdapter.setOnItemChildClickListener(this);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onAwardsLoaded(int pageIndex, @Nullable List<TeamAwardBean> list) {
        mPageIndex = pageIndex;
        // A full page of 10, the size the presenter requests, means more may follow. For example,
        // page 1 with 10 items enables load-more and sets mPageIndex to 2, while a later page of 7
        // disables load-more and leaves the counter alone.
        boolean canLoadMore = list != null && list.size() >= 10;
        mTeamAwardAdapter.notifyDataChanged(mPageIndex == 1, list);
        binding.refreshLayout.setEnableLoadMore(canLoadMore);
        if (canLoadMore) mPageIndex = mPageIndex + 1;
    }

    @Override
    public void onTeamAwardOpened(@NotNull String boxId, @NotNull String awardScore, @NotNull String exScore) {
        // updateBean returns null when no loaded item has this box id, and then no dialog is
        // shown.
        TeamAwardBean teamAwardBean = mTeamAwardAdapter.updateBean(boxId, awardScore);
        if (teamAwardBean != null) {
            getAwardDialog().showAward(teamAwardBean, awardScore, exScore);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAwardDialog != null) {
            mAwardDialog.onDestroy();
        }
    }

    @Override
    public void onItemChildClick(@Nullable BaseQuickAdapter<?, ?> adapter, @Nullable View view, int position) {
        TeamAwardBean item = mTeamAwardAdapter.getItem(position);
        // Skips missing items and taps that AndroidUtils.isFastClick rejects, so a quick double
        // tap does not send a second open request.
        if (item == null || AndroidUtils.isFastClick()) return;
        final Integer viewId = view == null ? null : view.getId();
        if (viewId != null && viewId == R.id.Am) {
            String exScore = item.getExtraScore();
            // A null or empty extra score is sent as "0"; the presenter passes it back unchanged
            // to onTeamAwardOpened for the dialog.
            if (exScore == null || exScore.length() == 0) {
                exScore = "0";
            } else {
                exScore = item.getExtraScore();
            }
            String boxId = item.getBoxId();
            if (boxId != null) {
                presenter.openTeamAward(boxId, exScore);
            }
        }
    }

    @Override
    public void onRefresh(@NotNull RefreshLayout refreshLayout) {
        loadAwards(true);
        // The refresh indicator ends as soon as the request is sent; the list itself changes later
        // in onAwardsLoaded.
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
        loadAwards(false);
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on every resume makes the list show current statuses when the user
        // returns to this screen.
        loadAwards(true);
    }
}
