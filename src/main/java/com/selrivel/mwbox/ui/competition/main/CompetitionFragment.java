/*
 * Runs the competition screen: a header showing the user's season figures, and a two-page main
 * pager whose first page holds four rank lists and whose second holds three reward lists. Tab
 * selections flow through onMainTabSelected into presenter requests keyed by the current type of
 * the selected sub-tab. The presenter answers through onRankDataLoaded and onRewardDataLoaded,
 * which fill the adapter matching that type. The rank callback also sets rewardAdapter.rankTip,
 * which the later reward callback reads to show or hide the season reward footer, and an EventBus
 * event reloads the user's avatar in the four rank headers.
 */
package com.selrivel.mwbox.ui.competition.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseNestFragment;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.competition.CompetitionBaseBean;
import com.selrivel.mwbox.bean.competition.CompetitionInfoBean;
import com.selrivel.mwbox.bean.competition.CompetitionRankBean;
import com.selrivel.mwbox.bean.competition.CompetitionRewardBean;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.competition.history.CompetitionHistoryActivity;
import app.util.AndroidUtils;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLayout;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

import java.util.ArrayList;
import java.util.List;

import dialog.LevelUpDialog;
import dialog.CompetitionTipDialog;

import app.competition.CompetitionContract;
import app.competition.CompetitionPresenter;
import app.user.ResultInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.ImageLoader;
import app.util.SpUtils;
import app.util.ActivityUtils;

/**
 * 比赛
 */
public class CompetitionFragment extends BaseNestFragment<CompetitionPresenter> implements CompetitionContract.CompetitionView,
        View.OnClickListener {

    /**
     * Single shared instance, created on the first getInstance call and returned by every later
     * call.
     */
    public static CompetitionFragment instance;

    /**
     * Header fields filled from ladder info in onRankDataLoaded; they keep their previous content
     * when a response carries no ladder info.
     */
    public RefreshView endDate;
    public RefreshView score;
    public RefreshView date;
    public RefreshView level;
    public AppCompatImageView levelIcon;
    public RefreshView weekScore;
    public RefreshView monthScore;
    public LevelUpDialog levelUpDialog;
    /**
     * Tip views inside rewardFooter, assigned only while the type 1 reward list is built and
     * written in updateLadderInfo.
     */
    public RefreshView fzTip;
    public RefreshView mcTip;
    public RefreshView coinTip;

    /**
     * Absolute collapse offset of the app bar, so an offset of -120 is stored as 120.
     */
    public int verticalOffset;
    public SlidingPageBeanLineLayout mainTab;
    /**
     * One adapter per rank sub-page; the type passed to each matches the id of its tab title and
     * the type string routed in onRankDataLoaded.
     */
    public CompetitionRankAdapter rankAdapter;
    public CompetitionRankAdapter weekAdapter;
    public CompetitionRankAdapter monthAdapter;
    public CompetitionRankAdapter lastAdapter;
    public SlidingPageBeanLayout rankTab;
    /**
     * Rank-position text in each rank list header, set from aclIndex of the response for that
     * list's type.
     */
    public RefreshView rankPosition;
    public RefreshView weekRank;
    public RefreshView monthRank;
    public RefreshView lastRank;
    public SlidingPageBeanLayout rewardTab;
    public CompetitionRewardAdapter rewardAdapter;
    public CircleImageView weekHead;
    public CircleImageView monthHead;
    public CircleImageView rankHead;
    public CircleImageView lastHead;
    public CompetitionRewardAdapter monthRewardAdapter;
    public CompetitionRewardAdapter weekRewardAdapter;
    /**
     * Footer attached only to the type 1 reward list; it starts hidden and is toggled in
     * onRewardDataLoaded.
     */
    public View rewardFooter;

    /**
     * 排行榜TAB
     */
    private View createRankView(LayoutInflater inflater) {
        // Builds the rank page: a sub-tab bar over a pager of four lists, each list with a header
        // showing the user's avatar, own position and a label.
        View view = inflater.inflate(R.layout.item_competition_rank_layout, null);

        rankTab = view.findViewById(R.id.commTab_rank);
        // Pages are appended by createRankList in the order week (3), month (2), season rank (1),
        // last (4), the same order as the titles, so page i belongs to title i.
        ArrayList<View> views = new ArrayList<>();
        List<TitleBean> titles = new ArrayList<>();
        titles.add(new TitleBean(String.valueOf(3), getString(R.string.competition_rank_week)));
        titles.add(new TitleBean(String.valueOf(2), getString(R.string.competition_rank_month)));
        titles.add(new TitleBean(String.valueOf(1), getString(R.string.competition_rank)));
        titles.add(new TitleBean(String.valueOf(4), getString(R.string.competition_last)));

        // 周榜
        weekAdapter = createRankList(LayoutInflater.from(mContext), views, 3);
        // Each header is inflated separately because a view can sit in only one adapter.
        View header3 = inflater.inflate(R.layout.item_competition_rank_header, null);
        weekHead = header3.findViewById(R.id.header_head);
        weekRank = header3.findViewById(R.id.header_rank);
        RefreshView weekName = header3.findViewById(R.id.header_name);
        weekName.setContent(getString(R.string.competition_rank_week1));
        weekAdapter.addHeaderView(header3);

        // 月榜
        monthAdapter = createRankList(LayoutInflater.from(mContext), views, 2);
        View header2 = inflater.inflate(R.layout.item_competition_rank_header, null);
        monthHead = header2.findViewById(R.id.header_head);
        monthRank = header2.findViewById(R.id.header_rank);
        RefreshView monthName = header2.findViewById(R.id.header_name);
        monthName.setContent(getString(R.string.competition_rank_month1));
        monthAdapter.addHeaderView(header2);

        // 排行榜
        rankAdapter = createRankList(LayoutInflater.from(mContext), views, 1);
        View header1 = inflater.inflate(R.layout.item_competition_rank_header, null);
        rankHead = header1.findViewById(R.id.header_head);
        rankPosition = header1.findViewById(R.id.header_rank);
        RefreshView rankName = header1.findViewById(R.id.header_name);
        rankName.setContent(getString(R.string.competition_rank1));
        rankAdapter.addHeaderView(header1);

        // 上期排行榜
        lastAdapter = createRankList(LayoutInflater.from(mContext), views, 4);
        View header4 = inflater.inflate(R.layout.item_competition_rank_header, null);
        lastHead = header4.findViewById(R.id.header_head);
        lastRank = header4.findViewById(R.id.header_rank);
        RefreshView lastName = header4.findViewById(R.id.header_name);
        lastName.setContent(getString(R.string.competition_last1));
        lastAdapter.addHeaderView(header4);

        // All four lists share one click handler, which reads the row from whichever adapter was
        // clicked.
        weekAdapter.setOnItemClickListener(this::onRankItemClick);
        monthAdapter.setOnItemClickListener(this::onRankItemClick);
        rankAdapter.setOnItemClickListener(this::onRankItemClick);
        lastAdapter.setOnItemClickListener(this::onRankItemClick);

        // Runs after all four head views are assigned, since loadHeadImage only checks weekHead
        // before loading into all of them.
        loadHeadImage();

        ViewPager rankPager = view.findViewById(R.id.view_pager_rank);
        // Titles and pages are paired by list index, so both lists must stay the same length and
        // order.
        rankTab.setViewPager(rankPager, titles, views);
        rankTab.setOnTabSelectListener(this::onRankTabSelected);
        return view;
    }

    /**
     * Creates a vertical RecyclerView with a rank adapter of the given type, gives it an
     * empty-state view and appends it to views; the call order decides the page order.
     */
    private CompetitionRankAdapter createRankList(LayoutInflater inflater,
                                                  ArrayList<View> views, int type) {
        RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.item_competition_rv, null);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(manager);
        CompetitionRankAdapter adapter = new CompetitionRankAdapter(type);
        rv.setAdapter(adapter);
        adapter.setEmptyView(inflater.inflate(R.layout.layout_empty, null));
        views.add(rv);
        return adapter;
    }

    /**
     * 奖励TAB
     */
    private View createRewardView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_competition_reward_layout, null);

        rewardTab = view.findViewById(R.id.commTab_reward);
        ArrayList<View> views = new ArrayList<>();
        List<TitleBean> titles = new ArrayList<>();
        // Titles 1, 2, 3 match the order of the createRewardList calls below, and their types
        // match the strings routed in onRewardDataLoaded.
        titles.add(new TitleBean(String.valueOf(1), getString(R.string.competition_reward)));
        titles.add(new TitleBean(String.valueOf(2), getString(R.string.competition_reward_month)));
        titles.add(new TitleBean(String.valueOf(3), getString(R.string.competition_reward_week)));

        rewardAdapter = createRewardList(LayoutInflater.from(mContext), views, 1);
        monthRewardAdapter = createRewardList(LayoutInflater.from(mContext), views, 2);
        weekRewardAdapter = createRewardList(LayoutInflater.from(mContext), views, 3);

        MyViewPager pager = view.findViewById(R.id.view_pager_reward);
        rewardTab.setViewPager(pager, titles, views);
        rewardTab.setOnTabSelectListener(this::onRewardTabSelected);
        return view;
    }

    /**
     * Creates one reward list; every list gets a rule footer, and the type 1 list also gets the
     * season tip footer, added before the rule footer.
     */
    private CompetitionRewardAdapter createRewardList(LayoutInflater inflater,
                                                      ArrayList<View> views, int type) {
        RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.item_competition_rv, null);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(manager);
        CompetitionRewardAdapter adapter = new CompetitionRewardAdapter(type);
        rv.setAdapter(adapter);

        View footer2 = inflater.inflate(R.layout.item_competition_reward_footer2, null);
        RefreshView footer2Tip = footer2.findViewById(R.id.header_reward_rule);
        // The rule text depends on the type; a type other than 1, 2 or 3 gets the rule footer with
        // no text set.
        if (type == 1) {
            rewardFooter = inflater.inflate(R.layout.item_competition_reward_footer, null);
            mcTip = rewardFooter.findViewById(R.id.header_reward_mc);
            fzTip = rewardFooter.findViewById(R.id.header_reward_fz);
            coinTip = rewardFooter.findViewById(R.id.header_reward_coin);
            adapter.addFooterView(rewardFooter);
            // Hidden until a reward response for type 1 arrives while rankTip is non-empty.
            rewardFooter.setVisibility(View.GONE);
            footer2Tip.setContent(getString(R.string.competition_rule));
        } else if (type == 2) {
            footer2Tip.setContent(getString(R.string.competition_rule_month));
        } else if (type == 3) {
            footer2Tip.setContent(getString(R.string.competition_rule_week));
        }
        adapter.addFooterView(footer2);

        adapter.setEmptyView(inflater.inflate(R.layout.layout_empty, null));
        views.add(rv);
        return adapter;
    }

    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists yet.
     */
    public static CompetitionFragment getInstance() {
        if (instance == null) {
            synchronized (CompetitionFragment.class) {
                if (instance == null) {
                    instance = new CompetitionFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_competition;
    }

    /**
     * Reads the rank tab's type when it runs rather than when it was posted, so a delayed request
     * fetches whatever sub-tab is current at that moment.
     */
    private void requestRank() {
        mPresenter.getCompetition(rankTab.getCurrentType());
    }

    @Override
    public void initPresenter() {
        mPresenter = new CompetitionPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initView(View view) {
        // Header image heights follow the screen width; on a 1080-pixel-wide screen the top image
        // becomes 987 pixels high and the data image 408.
        ActivityUtils.fitTitleBar(mContext, view.findViewById(R.id.nest_title));

        AppCompatImageView top = view.findViewById(R.id.title_iv_top);
        AppCompatImageView data = view.findViewById(R.id.title_iv_data);
        int width = AndroidUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams params = top.getLayoutParams();
        params.height = (int) ((double) width * 0.91467);
        top.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = data.getLayoutParams();
        params2.height = (int) ((double) width * 0.3779762);
        data.setLayoutParams(params2);

        endDate = view.findViewById(R.id.title_end_date);
        score = view.findViewById(R.id.title_score);
        level = view.findViewById(R.id.title_level);
        levelIcon = view.findViewById(R.id.title_iv_level);
        weekScore = view.findViewById(R.id.title_week);
        monthScore = view.findViewById(R.id.title_month);
        date = view.findViewById(R.id.title_date);

        mainTab = view.findViewById(R.id.commTab);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ArrayList<View> views = new ArrayList<>();
        List<TitleBean> titles = new ArrayList<>();

        // The rank page is added first and the reward page second; onMainTabSelected relies on
        // position 0 being the rank page.
        views.add(createRankView(inflater));
        views.add(createRewardView(inflater));
        titles.add(new TitleBean(String.valueOf(1), getString(R.string.competition_rank_lv)));
        titles.add(new TitleBean(String.valueOf(2), getString(R.string.competition_rank_reward)));
        ViewPager pager = view.findViewById(R.id.view_pager);
        mainTab.setupWithViewPager(pager, titles, views);
        mainTab.setOnTabSelectListener(this::onMainTabSelected);

        ImageLoader.load(top, R.mipmap.cp_top_bg);
        ImageLoader.load(data, R.mipmap.cp_data_bg);

        view.findViewById(R.id.title_score_tip).setOnClickListener(this);
        View history = view.findViewById(R.id.title_history);
        // The history entry stays invisible and no click listener is set on it here.
        history.setVisibility(View.INVISIBLE);

        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar_layout);
        // Forwards the collapse distance to the parent nest fragment on every offset change, so it
        // can update its header as the app bar scrolls.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffsetInput) {
                // pass the absolute collapse offset on to the parent fragment
                verticalOffset = verticalOffsetInput < 0 ? -verticalOffsetInput : verticalOffsetInput;
                CCNestFragment.getInstance().updateHeaderVisibility(verticalOffset);
            }
        });
    }

    @Override
    public void registerEventBus() {
        // unregister first so the fragment is never registered twice
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Re-requests data for the visible main page and sub-tab each time the fragment becomes
     * visible; before initPresenter has run there is no presenter, so nothing is requested.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        if (mPresenter == null) {
            return;
        }

        int currentTabX = mainTab.getCurrentTabX();
        onMainTabSelected(currentTabX);
    }

    @Override
    public void onHidden() {
        super.onHidden();
    }

    @Override
    public void onRankDataLoaded(String type, CompetitionBaseBean bean) {
        // Must run before onRewardLoaded reads rewardAdapter.rankTip. The reward footer's
        // visibility therefore reflects the most recent competition response.
        updateLadderInfo(bean.ladderInfo);

        // With no ladder info the header is left as it was, while updateLadderInfo above has
        // already cleared rankTip.
        if (bean.ladderInfo != null) {
            endDate.setContent(String.format(getString(R.string.competition_date),
                    bean.ladderInfo.season, bean.ladderInfo.mEndTime));
            score.setContent(bean.ladderInfo.quarterScore);
            date.setContent(bean.ladderInfo.quarterTime);
            weekScore.setContent(bean.ladderInfo.weekScore);
            monthScore.setContent(bean.ladderInfo.monthScore);
            ImageLoader.load(levelIcon, bean.ladderInfo.mLvIcon);
            level.setContent(bean.ladderInfo.mLv);
            // The level-up dialog is shown only when a level name is present and the grade beats
            // the stored one; with stored grade 3 and a response grade of 4, 4 is saved and the
            // dialog shows, and a later response with grade 4 shows nothing. With nothing stored,
            // the stored grade reads as 0.
            if (!TextUtils.isEmpty(bean.ladderInfo.mLv)) {
                if (bean.ladderInfo.grade > SpUtils.getInt("user_lv_competition", 0)) {
                    SpUtils.putInt("user_lv_competition",
                            bean.ladderInfo.grade);
                    // The dialog is reused from getLevelUpDialog, so a level-up that arrives while
                    // it is open is saved without showing it again.
                    if (!getLevelUpDialog().isShowing()) {
                        getLevelUpDialog().showLevelUp(bean.ladderInfo.mLv);
                    }
                }
            }
        }
        // Routes the list and the user's own position to the rank page whose title type matches;
        // any other type string updates only the header.
        if (TextUtils.equals("1", type)) {
            rankAdapter.notifyDataChanged(true, bean.rankList);
            rankPosition.setContent(bean.aclIndex);
        } else if (TextUtils.equals("2", type)) {
            monthAdapter.notifyDataChanged(true, bean.rankList);
            monthRank.setContent(bean.aclIndex);
        } else if (TextUtils.equals("3", type)) {
            weekAdapter.notifyDataChanged(true, bean.rankList);
            weekRank.setContent(bean.aclIndex);
        } else if (TextUtils.equals("4", type)) {
            lastAdapter.notifyDataChanged(true, bean.rankList);
            lastRank.setContent(bean.aclIndex);
        }
    }

    @Override
    public void onRewardDataLoaded(String type, List<CompetitionRewardBean> data) {
        // Only the season list owns the tip footer; its visibility comes from rankTip as set by
        // the most recent rank response, not from this reward data.
        if (TextUtils.equals("1", type)) {
            rewardFooter.setVisibility(TextUtils.isEmpty(rewardAdapter.rankTip) ?
                    View.GONE : View.VISIBLE);
            rewardAdapter.notifyDataChanged(true, data);
        } else if (TextUtils.equals("2", type)) {
            monthRewardAdapter.notifyDataChanged(true, data);
        } else if (TextUtils.equals("3", type)) {
            weekRewardAdapter.notifyDataChanged(true, data);
        }
    }

    /**
     * Stores the season reward tip that decides the footer's visibility and fills the three footer
     * tips; when there is no info or its rewordInfo is empty, rankTip is cleared and the old tip
     * texts stay in place.
     */
    private void updateLadderInfo(CompetitionInfoBean info) {
        if (info == null || TextUtils.isEmpty(info.rewordInfo)) {
            rewardAdapter.rankTip = "";
            return;
        }
        // Visibility follows mXzTip itself, so a response with rewordInfo but an empty mXzTip
        // still leaves the footer hidden.
        rewardAdapter.rankTip = info.mXzTip;
        mcTip.setContent(info.mMcTip);
        fzTip.setContent(info.mFzTip);
        coinTip.setContent(info.mCoinTip);
    }

    /**
     * Creates the dialog once and returns the same one afterwards, which lets callers ask whether
     * it is already showing.
     */
    public synchronized LevelUpDialog getLevelUpDialog() {
        if (levelUpDialog == null) {
            levelUpDialog = new LevelUpDialog(mContext);
        }
        return levelUpDialog;
    }

    /**
     * Does nothing until createRankView has assigned weekHead; the stored avatar is read again on
     * each call, so it reflects the latest saved picture, with the default head as placeholder and
     * error image.
     */
    private void loadHeadImage() {
        if (weekHead != null) {
            String userPic = SpUtils.getString("user_key_userpic");
            ImageLoader.loadWithPlaceholder(weekHead, userPic, R.mipmap.user_head, R.mipmap.user_head);
            ImageLoader.loadWithPlaceholder(monthHead, userPic, R.mipmap.user_head, R.mipmap.user_head);
            ImageLoader.loadWithPlaceholder(rankHead, userPic, R.mipmap.user_head, R.mipmap.user_head);
            ImageLoader.loadWithPlaceholder(lastHead, userPic, R.mipmap.user_head, R.mipmap.user_head);
        }
    }

    /**
     * Position 0 is the rank page and any other position the reward page; the current sub-tab
     * index is passed on, but both handlers read the type from their tab bar instead.
     */
    public void onMainTabSelected(int position) {
        if (position == 0) {
            onRankTabSelected(rankTab.getCurrentTabX());
        } else {
            onRewardTabSelected(rewardTab.getCurrentTabX());
        }
    }

    /**
     * The rank request runs 150 ms after selection; several selections within that time each post
     * their own request.
     */
    public void onRankTabSelected(int position) {
        rankTab.postDelayed(this::requestRank, 150);
    }

    /**
     * Reward data is requested at once, with no delay.
     */
    public void onRewardTabSelected(int position) {
        mPresenter.getCompetitionReward(rewardTab.getCurrentType());
    }

    @Override
    public void onClick(View v) {
        // The fast-click check keeps a rapid double tap from opening two dialogs or activities.
        if (v.getId() == R.id.title_score_tip) {
            if (!AndroidUtils.isFastClick()) {
                new CompetitionTipDialog(mContext).show();
            }
        } else if (v.getId() == R.id.title_history) {
            if (!AndroidUtils.isFastClick()) {
                startActivity(new Intent(mContext, CompetitionHistoryActivity.class));
            }
        }
    }

    /**
     * Opens the report dialog for a tapped rank row, skipping a missing row, a fast repeat tap, a
     * row with no user id and the user's own row.
     */
    public void onRankItemClick(BaseQuickAdapter adapter, View view, int position) {
        CompetitionRankBean item = (CompetitionRankBean) adapter.getItem(position);
        if (item == null || AndroidUtils.isFastClick() || TextUtils.isEmpty(item.userId)
                || TextUtils.equals(item.userId, App.getAppConfig().userId)) {
            return;
        }

        ReportDialog dialog = new ReportDialog(mContext);
        dialog.showReport(item.userId, item.nickName, item.userPic);
    }

    /**
     * Matches the registration in registerEventBus, so no events reach a fragment whose views are
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches views; only code 2 reloads the avatars, and
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadNameEvent(ResultInfo event) {
        if (event.code == 2) {
            loadHeadImage();
        }
    }
}
