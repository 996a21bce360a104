/*
 * Shows the game challenge page: a banner on top, a header with rank, score and reward, and a list
 * of challenges fed by ChallengeAdapter. Data is requested through ChallengePresenter whenever the
 * page becomes visible or is pulled to refresh, and results come back through showChallengeInfo
 * and showBannerList. showChallengeInfo stores the card count, card price and charge id that later
 * decide, in onClick and onItemChildClick, whether the charge flow opens or a device list is
 * requested. Scroll offsets are forwarded to CCNestFragment, and hiding the page stops the row
 * switchers.
 */
package com.selrivel.mwbox.ui.challenge.main;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseNestFragment;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.ChallengeBaseBean;
import com.selrivel.mwbox.bean.game.ChallengeBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.dialog.challenge.main.ChallengeDialog;
import com.selrivel.mwbox.dialog.challenge.rank.ChallengeRankDialog;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import app.util.AndroidUtils;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.banner.Banner;
import com.selrivel.mwbox.widget.banner.BannerFlingAdapter;

import charge.ChargeLauncher;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import app.util.DeepLinkRouter;
import app.util.ImageLoader;
import app.util.ActivityUtils;
import app.util.DecimalUtils;

/**
 * 游戏挑战
 */
public class ChallengeFragment extends BaseNestFragment<ChallengePresenter> implements ChallengeContract.ChallengeView,
        View.OnClickListener, OnRefreshListener, BannerFlingAdapter.OnShowPicListener, BannerFlingAdapter.OnBannerClickListener {

    public static ChallengeFragment instance;
    public FixRefreshLayout refreshLayout;
    public View headerView;
    public Banner bannerView;
    public ChallengeAdapter challengeAdapter;
    public BannerFlingAdapter bannerAdapter;
    /**
     * Last vertical offset of the nested scroll view, updated only when that offset changed.
     */
    public int scrollY;

    public RefreshView tipView, cardView, rankView, numView, rewardView;
    /**
     * Filled by showChallengeInfo; until then they are null, so the charge button shows its toast
     * and the start button goes straight to the device request.
     */
    private String cardAmount, cardNum, chargeId;

    /**
     * Creates the fragment on the first call under a class lock and returns that same instance on
     * every later call.
     */
    public static ChallengeFragment getInstance() {
        if (instance == null) {
            synchronized (ChallengeFragment.class) {
                if (instance == null) instance = new ChallengeFragment();
            }
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_challenge_main;
    }

    @Override
    public void initPresenter() {
        // onFragmentVisible and onFragmentInvisible return early while mPresenter is still null.
        mPresenter = new ChallengePresenter();
        ((ChallengePresenter) mPresenter).attachView(this);
    }

    @Override
    public void initView(View view) {
        ActivityUtils.fitStatusBar(mActivity, view.findViewById(R.id.nest_title));
        refreshLayout = view.findViewById(R.id.smtRefresh);
        bannerView = view.findViewById(R.id.banner);
        bannerView.setIndicatorVisibility(4);
        bannerView.setAspectRatio(1.08f, 0, 0);
        bannerView.setPlayerEnabled(false);
        bannerAdapter = new BannerFlingAdapter(this);
        bannerView.setAdapter(bannerAdapter);

        LinearLayout contentLayout = view.findViewById(R.id.ll_content);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        // The content block starts below a top margin of 78.9% of the screen width; on a 1080 px
        // wide screen that is (int) 852.12 = 852 px.
        int bannerHeight = (int) (AndroidUtils.getScreenWidth(mActivity) * 0.78900003f);
        params.topMargin = bannerHeight;
        contentLayout.setLayoutParams(params);

        tipView = view.findViewById(R.id.tv_tip_content);
        // The tip stays hidden until showChallengeInfo gets a rank level; while it is visible
        // every row child click is ignored.
        tipView.setVisibility(View.GONE);
        cardView = view.findViewById(R.id.tv_card);
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        challengeAdapter = new ChallengeAdapter();

        // The adapter keeps this RecyclerView so stopSwitchers can find holders by position.
        challengeAdapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(challengeAdapter);
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_challenge_header, null);
        rankView = headerView.findViewById(R.id.header_rank);
        numView = headerView.findViewById(R.id.header_num);
        rewardView = headerView.findViewById(R.id.header_reward);
        headerView.findViewById(R.id.header_view_ranking).setOnClickListener(this);
        challengeAdapter.addHeaderView(headerView);
        // The header stays invisible until the first showChallengeInfo call.
        headerView.setVisibility(View.INVISIBLE);

        view.findViewById(R.id.ll_coin).setOnClickListener(this);
        bannerAdapter.setOnShowPicBannerListener(this);//图片展示
        bannerAdapter.setOnClickBannerListener(this);//图片点击

        NestedScrollView nestedScrollView = view.findViewById(R.id.nested_scroll_view);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only vertical moves update scrollY and reach CCNestFragment; a callback with an
                // unchanged vertical offset, such as a horizontal-only scroll, is dropped.
                if (scrollY > oldScrollY) {
                    ChallengeFragment.this.scrollY = scrollY;
                    CCNestFragment.getInstance().onScrollChanged(ChallengeFragment.this.scrollY);
                } else if (scrollY < oldScrollY) {
                    ChallengeFragment.this.scrollY = scrollY;
                    CCNestFragment.getInstance().onScrollChanged(ChallengeFragment.this.scrollY);
                }
            }
        });
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        challengeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
    }

    @Override
    public void onBannerClicked(String title, String link, int slideshowType, int isLogin, int position) {
        // Positions at or beyond the banner count are ignored; a valid one opens its stored
        // BannerBean through DeepLinkRouter.
        if (bannerAdapter.getBannerCount() > position) {
            BannerBean bannerBean = bannerAdapter.getBanner(position);
            DeepLinkRouter.openBanner(bannerBean, mActivity);
        }
    }

    @Override
    public void loadImage(ImageView imageView, String path) {
        ImageLoader.loadUrl(imageView, path, R.mipmap.home_default, R.mipmap.home_default);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((ChallengePresenter) mPresenter).getChallengeInfo();
        ((ChallengePresenter) mPresenter).getBannerList();
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Each time the page shows, both the challenge info and the banner list are requested
        // again; before the presenter exists nothing happens.
        if (((ChallengePresenter) mPresenter) == null) return;
        ((ChallengePresenter) mPresenter).getChallengeInfo();
        ((ChallengePresenter) mPresenter).getBannerList();
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (((ChallengePresenter) mPresenter) == null) return;
        // Hiding the page stops each row switcher still laid out, so none keeps rotating off
        // screen.
        challengeAdapter.stopSwitchers();
    }

    @Override
    public void showChallengeInfo(ChallengeBaseBean item) {
        cardAmount = item.cardAmount;
        chargeId = item.chargeId;
        cardNum = item.cardNum;
        cardView.refreshText(item.cardNum);
        numView.refreshText(item.dareScore);
        rewardView.refreshText(item.rewardCoin);

        headerView.setVisibility(View.VISIBLE);
        // An empty rank level hides the tip; a non-empty one shows it as text and, through the
        // check in onItemChildClick, blocks row clicks.
        if (TextUtils.isEmpty(item.userRankLevel)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.refreshText(item.userRankLevel);
        }
        // An empty rank number shows the tz_no_empty text; otherwise the number is formatted into
        // tz_week_rank.
        if (TextUtils.isEmpty(item.rankNum)) {
            rankView.refreshText(getString(R.string.tz_no_empty));
        } else {
            rankView.refreshText(String.format(getString(R.string.tz_week_rank), item.rankNum));
        }
        challengeAdapter.notifyDataChanged(true, item.dareList);
    }

    @Override
    public void showBannerList(List<BannerBean> dataList) {
        // A null or empty list only stops playback and does not replace the adapter's banners;
        // otherwise auto-play is enabled only for two or more banners before playback starts.
        if (dataList == null || dataList.size() == 0) {
            bannerView.stopPlay();
        } else {
            bannerAdapter.setBannerList(dataList);
            bannerView.setPlayerEnabled(dataList.size() > 1);
            bannerView.startPlay();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_view_ranking) {
            // Both buttons ignore fast repeat taps and need a login; the charge flow opens only
            // when both card price and charge id are known, otherwise a toast is shown.
            if (AndroidUtils.isFastClick()) return;
            if (checkLogin()) new ChallengeRankDialog(mActivity).show();
        } else if (v.getId() == R.id.ll_coin) {
            if (AndroidUtils.isFastClick()) return;
            if (checkLogin()) {
                if (!TextUtils.isEmpty(cardAmount) && !TextUtils.isEmpty(chargeId)) {
                    new ChargeLauncher(mActivity).show(cardAmount, chargeId);
                } else {
                    showToast(getString(R.string.tz_tip5));
                }
            }
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ChallengeBean item = challengeAdapter.getItem(position);
        if (item == null) return;
        // A visible tip blocks every child click of a row, the start button included.
        if (tipView.getVisibility() == View.VISIBLE) return;
        if (view.getId() == R.id.ll_coin1) {
            if (item.mItemIndex != 0) {
                item.mItemIndex = 0;
                // The adapter position is the data position plus the header count; with one
                // header, item 2 refreshes adapter row 3. Tapping the option already chosen
                // changes nothing.
                challengeAdapter.notifyItemChanged(position + challengeAdapter.getHeaderLayoutCount());
            }
        } else if (view.getId() == R.id.ll_coin2) {
            if (item.mItemIndex != 1) {
                item.mItemIndex = 1;
                challengeAdapter.notifyItemChanged(position + challengeAdapter.getHeaderLayoutCount());
            }

        } else if (view.getId() == R.id.ll_coin3) {
            if (item.mItemIndex != 2) {
                item.mItemIndex = 2;
                challengeAdapter.notifyItemChanged(position + challengeAdapter.getHeaderLayoutCount());
            }
        } else if (view.getId() == R.id.tv_now) {
            if (AndroidUtils.isFastClick()) return;
            if (!checkLogin()) return;
            String score = item.getScore();
            // A start needs a non-empty score other than "0", a non-empty dareTime and at least
            // one dare coin entry; each failed check shows its own toast and stops.
            if (TextUtils.isEmpty(score) || TextUtils.equals("0", score) || TextUtils.isEmpty(item.dareTime)) {
                showToast(getString(R.string.tz_tip6));
                return;
            }
            if (item.getDareCoinList() == null || item.getDareCoinList().size() == 0) {
                showToast(getString(R.string.tz_tip7));
                return;
            }
            String dareCard = item.getDareCard();
            // If the user's card count or the row's card cost is missing, or the cost is greater
            // than the count, the charge flow opens when price and charge id are known, and
            // without them the device request goes ahead anyway. Example: cardNum "2" and dareCard
            // "3" with charge data set open the charge flow; cardNum "5" and dareCard "3" request
            // devices.
            if (TextUtils.isEmpty(cardNum) || TextUtils.isEmpty(dareCard) || DecimalUtils.isGreaterThan(dareCard, cardNum)) {
                if (TextUtils.isEmpty(cardAmount) || TextUtils.isEmpty(chargeId)) {
                    ((ChallengePresenter) mPresenter).getChallengeDevice(item);
                } else {
                    new ChargeLauncher(mActivity).show(cardAmount, chargeId);
                }
            } else {
                ((ChallengePresenter) mPresenter).getChallengeDevice(item);
            }
        }
    }

    @Override
    public void showDeviceSelect(DeviceLitBean bean, ChallengeBean challengeBean) {
        // Opens the challenge dialog with the device list and the chosen row.
        new ChallengeDialog(mActivity).show(bean, challengeBean);
    }
}
