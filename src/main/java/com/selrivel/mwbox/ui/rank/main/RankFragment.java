/*
 * Hosts four ranking tabs, each a RecyclerView with its own RankAdapter. It reloads the visible
 * board when the screen is shown, the tab changes, the mode radio button changes, or the user
 * pulls to refresh. Every reload goes through refreshRankList, which picks a mode from the checked
 * radio button and passes the current tab's type to the presenter. The presenter answers through
 * showRankMode1 or showRankMode2, and the result is routed by type string to the matching adapter.
 * The binding exists from getLayoutView until onDestroyView, and the callbacks check it because
 * responses arrive asynchronously.
 */
package com.selrivel.mwbox.ui.rank.main;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseMainFragment;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.game.ChallengeRankBean;
import com.selrivel.mwbox.databinding.FragmentRankMainBinding;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.AndroidUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.team.callback.IndexCallback;

public class RankFragment extends BaseMainFragment<RankPresenter> implements RankContract.View2, RadioGroup.OnCheckedChangeListener, IndexCallback, OnRefreshListener {
    public FragmentRankMainBinding binding;
    public static RankFragment instance;
    /**
     * Creates the shared instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static RankFragment getInstance() {
        if (instance == null) {
            synchronized (RankFragment.class) {
                if (instance == null) {
                    instance = new RankFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the view hierarchy is not held after destruction. The show callbacks check
        // for null because a network answer can still arrive afterwards.
        binding = null;
    }

    @Override
    public View getLayoutView() {
        binding = FragmentRankMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        presenter = new RankPresenter();
        // The view of this presenter is this fragment, so every load answers through showRankMode1
        // or showRankMode2 below.
        presenter.attachView(this);
    }

    @Override
    public void initListeners() {
        binding.radioGroup.setOnCheckedChangeListener(this);
        binding.slidingTabLayout.setOnTabSelectListener(this);
        binding.refreshLayout.setOnRefreshListener(this);
        // initTabs returns early when binding is null, so the tabs are only built once
        // getLayoutView has run.
        initTabs();
    }

    @Override
    public void onShow() {
        super.onShow();
        refreshRankList();
    }

    private void refreshRankList() {
        // R.id.Mf selects mode 1. Any other checked id, including -1 when nothing is checked,
        // falls through to mode 2.
        if (binding.radioGroup.getCheckedRadioButtonId() == R.id.Mf) {
            presenter.loadRankMode1(binding.slidingTabLayout.getCurrentType());
        } else {
            presenter.loadRankMode2(binding.slidingTabLayout.getCurrentType());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both buttons trigger the same reload because refreshRankList reads the checked id
        // itself. Any other id is ignored.
        if (checkedId == R.id.Mf) {
            refreshRankList();
        } else if (checkedId == R.id.If) {
            refreshRankList();
        }
    }

    @Override
    public void showRankMode1(String type, List<ChallengeRankBean> list) {
        // Drops the answer if the view is gone, or if the user switched to the other mode after
        // the request was sent. This keeps a late reply from overwriting the board now on screen.
        if (binding != null && binding.radioGroup.getCheckedRadioButtonId() == R.id.Mf) {
            updateRankList(type, list);
        }
    }

    @Override
    public void showRankMode2(String type, List<ChallengeRankBean> list) {
        if (binding != null && binding.radioGroup.getCheckedRadioButtonId() == R.id.If) {
            updateRankList(type, list);
        }
    }

    /**
     * Uses the type echoed back by the presenter rather than the current tab. A reply that arrives
     * after a tab switch still fills the list of the tab it was requested for.
     */
    public final void updateRankList(String type, List<ChallengeRankBean> list) {
//        2马戏团排名   3疯狂魔鬼城 4宝石爆爆乐 5水晶榜
        if (TextUtils.equals("1", type)) {
            // no tab is shown for this type
        } else if (TextUtils.equals("2", type)) {
            circusAdapter.notifyDataChanged(true, list);
        } else if (TextUtils.equals("3", type)) {
            crazyAdapter.notifyDataChanged(true, list);
        } else if (TextUtils.equals("4", type)) {
            gemAdapter.notifyDataChanged(true, list);
        } else if (TextUtils.equals("5", type)) {
            crystalAdapter.notifyDataChanged(true, list);
        } else if (TextUtils.equals("6", type)) {
            // no tab is shown for this type
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshRankList();
        // The refresh indicator is finished right after the requests are issued, not when their
        // data arrives.
        binding.refreshLayout.finishRefresh();
    }

    public RankAdapter mainAdapter;
    public RankAdapter circusAdapter;
    public RankAdapter crazyAdapter;
    public RankAdapter gemAdapter;
    public RankAdapter crystalAdapter;

    /**
     * Builds one tab page and its adapter. Each page is appended to views in call order, and that
     * order must match the order of the titles in initTabs for pages and titles to pair up.
     */
    public final RankAdapter createRankAdapter(LayoutInflater lf, ArrayList<View> views, int type) {
        RecyclerView recyclerView = (RecyclerView) lf.inflate(R.layout.i4, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        RankAdapter rankAdapter = new RankAdapter(type);
        recyclerView.setAdapter(rankAdapter);
        View emptyView = lf.inflate(R.layout.Q4, null);
        rankAdapter.setEmptyView(emptyView);
        views.add(recyclerView);
        return rankAdapter;
    }

    public void initTabs() {
        if (binding == null) {
            return;
        }
        ArrayList<View> mViews = new ArrayList<>();
        List<TitleBean> mTitles = new ArrayList<>();
        LayoutInflater lf = LayoutInflater.from(hostActivity);
        binding.linearLayout.setVisibility(View.VISIBLE);
        binding.appBarLayout.setVisibility(View.VISIBLE);
        binding.appBarLayout.setExpanded(true);
        ViewGroup.LayoutParams lp = binding.appBarLayout.getLayoutParams();
        // The app bar height is 0.912 of the screen width, truncated to int: a 1080 px wide screen
        // gives 984 px.
        lp.height = (int) (AndroidUtils.getScreenWidth(hostActivity) * 0.912);
        binding.appBarLayout.setLayoutParams(lp);

        // Title types 2 to 5 match the adapter types created below in the same order, so the tab
        // index, the page and the type agree.
        mTitles.add(new TitleBean(String.valueOf(2), "马戏团排名"));
        mTitles.add(new TitleBean(String.valueOf(3), "疯狂魔鬼城"));
        mTitles.add(new TitleBean(String.valueOf(4), "宝石爆爆乐"));
        mTitles.add(new TitleBean(String.valueOf(5), "水晶榜"));

        circusAdapter = createRankAdapter(lf, mViews, 2);
        crazyAdapter = createRankAdapter(lf, mViews, 3);
        gemAdapter = createRankAdapter(lf, mViews, 4);
        crystalAdapter = createRankAdapter(lf, mViews, 5);
        // All four pages share one click handler, which reads the row from whichever adapter
        // fired.
        circusAdapter.setOnItemClickListener(this::onRankItemClick);
        crazyAdapter.setOnItemClickListener(this::onRankItemClick);
        gemAdapter.setOnItemClickListener(this::onRankItemClick);
        crystalAdapter.setOnItemClickListener(this::onRankItemClick);

        // The title list and the page list are paired by position when handed to the tab layout
        // with its pager.
        binding.slidingTabLayout.setData(binding.viewPager, mTitles ,mViews);
    }

    public void onRankItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap that AndroidUtils.isFastClick reports as a rapid repeat is ignored.
        if (AndroidUtils.isFastClick()) {
            return;
        }
        ChallengeRankBean item = ((RankAdapter) adapter).getItem(position);
        if (item != null && !TextUtils.isEmpty(item.userId)){
            // No dialog opens for a row without a userId, or for one whose userId equals
            // App.getAppConfig().mwshukePackage.
            if (!TextUtils.equals(item.userId, App.getAppConfig().mwshukePackage)){
                new ReportDialog(hostActivity).showReport(item.userId, item.nickName, item.userPic);
            }
        }
    }

    @Override
    public void onIndexChanged(int index) {
        // After a tab switch, the newly selected board is reloaded in whichever mode is checked.
        refreshRankList();
    }
}
