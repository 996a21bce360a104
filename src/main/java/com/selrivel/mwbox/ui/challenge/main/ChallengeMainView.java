/*
 * Drives the challenge tab: it fills a header with the player's rank, season standing and card
 * count, lists the available challenges, and decides whether a tap on a challenge may start it.
 * The presenter created in createPresenter pushes results back through showChallengeInfo and
 * showChallengeList, and refreshData asks for both. showChallengeInfo stores the rank message,
 * card count, charge id and card price in fields. The tap handlers read those fields later to
 * choose between doing nothing, showing a toast, opening the card purchase dialog or calling
 * presenter.enterChallenge. Pull-to-refresh and becoming visible both reload data, while becoming
 * hidden stops the list's periodic refresh.
 */
package com.selrivel.mwbox.ui.challenge.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.ChallengeBean;
import com.selrivel.mwbox.bean.game.ChallengeInfoBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.databinding.FragmentChallengeMainNewBinding;
import com.selrivel.mwbox.dialog.challenge.ranknew.ChallengeRankDialog;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.user.record.GameRecordActivity;
import com.selrivel.mwbox.ui.user.setting.main.SettingActivity;

import java.util.Collection;
import java.util.List;

import app.dialog.challenge.ChallengeCardDialog;

import app.challenge.ChallengeStartDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.base.BaseBindingView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.ImageLoader;

/**
 * Challenge tab screen: renders the info header and the challenge list, gates entry into a
 * challenge, and listens for pull-to-refresh through OnRefreshListener.
 */
public final class ChallengeMainView extends BaseBindingView<ChallengePresenter, FragmentChallengeMainNewBinding> implements ChallengeContract.ChallengeView, View.OnClickListener, OnRefreshListener {
    /**
     * Created in initViews; before that it is null, and showChallengeList and the item click
     * listener silently do nothing.
     */
    public ChallengeNewAdapter adapter;
    /**
     * Absolute vertical offset of the app bar, kept non-negative by the listener in initViews so
     * that collapsing by 120 pixels stores 120.
     */
    public int offset;

    /**
     * Purchase data for the card dialog; cardAmount and chargeId must both be non-empty before the
     * dialog can be opened from a tap.
     */
    public String cardAmount = "";
    public String chargeId = "";
    /**
     * Owned card count as text, stored as "0" when the server sends an empty value so the
     * comparison in the item click handler has a number.
     */
    public String dareCardNum = "";
    /**
     * Starts as the sentinel "EMPTY" so taps are ignored until showChallengeInfo has run; after
     * that an empty value means the player may play, and any other text is shown as a toast and
     * blocks entry.
     */
    public String userRankLevel = "EMPTY";

    public ChallengeMainView(@NotNull BaseActivity<?> mActivity) {
        super(mActivity);
    }

    @Override
    public void onResetState() {
        super.onResetState();
    }

    @Override
    public void showChallengeInfo(@NotNull ChallengeInfoBean bean) {
        // The four fields are copied before the widgets are touched, so the click handlers see the
        // new values as soon as this method returns.
        userRankLevel = bean.userRankLevel;
        dareCardNum = TextUtils.isEmpty(bean.dareCardNum) ? "0" : bean.dareCardNum;
        chargeId = bean.chargeId;
        cardAmount = bean.cardAmount;
        // 价值池
        ImageLoader.setResource(bind().imageThird, R.drawable.z4);
        bind().refreshSecond.setTextValue(bean.todayPool);
        // 对决时间
        bind().timeView.setCountdown(bean.mSystemTime, bean.mCurrentTime, bean.mEndTime);
        // 宣传图
        ImageLoader.loadUrl(bind().imageEleventh, bean.imageUrl, R.drawable.g2, R.drawable.g2);
        // 活动段位
        if (bean.kingRank) {
            bind().imageSeventh.setVisibility(View.INVISIBLE);
            bind().imageEighth.setVisibility(View.INVISIBLE);
            bind().imageSixth.setVisibility(View.INVISIBLE);
            bind().imageNinth.setVisibility(View.INVISIBLE);
            bind().imageTenth.setVisibility(View.INVISIBLE);
            bind().refreshEighth.setVisibility(View.INVISIBLE);
            bind().refreshSeventh.setVisibility(View.VISIBLE);
            bind().refreshSeventh.setTextValue("x" + bean.rankLevel);
        } else {
            bind().refreshEighth.setVisibility(View.VISIBLE);
            bind().refreshSeventh.setVisibility(View.INVISIBLE);
            // Outside king rank the icons show progress within the tier, and the dan text goes in
            // refreshEighth instead.
            updateRankIcons(bean.rankLevelInit, bean.rankLevel);
            bind().refreshEighth.setTextValue(bean.danLevel);
        }
        // 用户头像
        ImageLoader.loadUrl(bind().circleImage, bean.userPic, R.drawable.hg, R.drawable.hg);
        // 用户昵称
        bind().refreshFourth.setTextValue(bean.nickName);
        // 用户段位
        ImageLoader.loadUrl(bind().imageFifth, bean.rankUrl, R.drawable.Tg, R.drawable.Tg);
        bind().refreshThird.setTextValue(bean.rankName);
        //当前赛季
        bind().refreshSixth.setFormattedText(R.string.w1, bean.season, bean.seasonTime);
        // 今日名次
        bind().refreshNinth.setTextValue(bean.todayIndex);
        // 赛季名次
        bind().refreshTenth.setTextValue(bean.seasonIndex);
        // 今日胜局
        bind().refreshEleventh.setTextValue(bean.todayVictory);
        // 勇者卡数量
        bind().refreshFirst.setTextValue(bean.dareCardNum);
    }

    public final int getOffset() {
        return offset;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    @NotNull
    @Override
    public FragmentChallengeMainNewBinding createBinding() {
        return FragmentChallengeMainNewBinding.inflate(mActivity.getLayoutInflater());
    }

    /**
     * Opens a fresh start dialog for each call; both arguments may be null and are passed on
     * unchecked.
     */
    @Override
    public void showDeviceSelect(@Nullable DeviceLitBean deviceLitBean, @Nullable ChallengeBean item) {
        ChallengeStartDialog challengeStartDialog = new ChallengeStartDialog(mActivity);
        challengeStartDialog.showChallenge(deviceLitBean, item);
    }

    @Override
    public void createPresenter() {
        presenter = new ChallengePresenter();
        // Attaching the view lets the presenter deliver results to showChallengeInfo,
        // showChallengeList and showDeviceSelect; refreshData does nothing until this has run.
        presenter.attachView(this);
    }

    /**
     * Replaces the adapter's data with the list and restarts periodic refresh only when rows exist
     * and the view is resumed, so an empty or hidden list does not keep refreshing.
     */
    @Override
    public void showChallengeList(@Nullable List<ChallengeBean> list) {
        if (adapter != null) {
            adapter.notifyDataChanged(true, list);

            if (adapter.getItemCount() > 0 && isResumed()) {
                adapter.startPeriodicRefresh();
            }
        }
    }

    @Override
    public void refreshData() {
        // Both requests are issued together; their results arrive separately through
        // showChallengeInfo and showChallengeList.
        if (presenter == null) return;
        presenter.getChallengeInfo();
        presenter.getChallengeList();
    }

    /**
     * 更新段位图标
     *
     * @param rankLevelInit 初始段位
     * @param rankLevel     当前段位
     */
    public final void updateRankIcons(int rankLevelInit, int rankLevel) {
        // The visible icons differ per tier: tier 3 uses Eighth, Sixth and Ninth, tier 4 uses
        // Seventh, Eighth, Ninth and Tenth, and any other tier uses all five.
        switch (rankLevelInit) {
            case 3:
                bind().imageSeventh.setVisibility(View.INVISIBLE);
                bind().imageEighth.setVisibility(View.VISIBLE);
                bind().imageSixth.setVisibility(View.VISIBLE);
                bind().imageNinth.setVisibility(View.VISIBLE);
                bind().imageTenth.setVisibility(View.INVISIBLE);

                // A rankLevel outside 1 to 3 sets all three icons to N0, for example 0 or 4.
                switch (rankLevel) {
                    case 1:
                        ImageLoader.setResource(bind().imageEighth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageSixth, R.drawable.N0);
                        ImageLoader.setResource(bind().imageNinth, R.drawable.N0);
                        break;
                    case 2:
                        ImageLoader.setResource(bind().imageEighth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageSixth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageNinth, R.drawable.N0);
                        break;
                    case 3:
                        ImageLoader.setResource(bind().imageEighth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageSixth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageNinth, R.drawable.O0);
                        break;
                    default:
                        ImageLoader.setResource(bind().imageEighth, R.drawable.N0);
                        ImageLoader.setResource(bind().imageSixth, R.drawable.N0);
                        ImageLoader.setResource(bind().imageNinth, R.drawable.N0);
                        break;
                }
                break;

            case 4:
                bind().imageSeventh.setVisibility(View.VISIBLE);
                bind().imageEighth.setVisibility(View.VISIBLE);
                bind().imageSixth.setVisibility(View.INVISIBLE);
                bind().imageNinth.setVisibility(View.VISIBLE);
                bind().imageTenth.setVisibility(View.VISIBLE);

                // With tier 4 and rankLevel 2, Seventh and Eighth get O0 while Ninth and Tenth get
                // N0.
                switch (rankLevel) {
                    case 1:
                        ImageLoader.setResource(bind().imageSeventh, R.drawable.O0);
                        ImageLoader.setResource(bind().imageEighth, R.drawable.N0);
                        ImageLoader.setResource(bind().imageNinth, R.drawable.N0);
                        ImageLoader.setResource(bind().imageTenth, R.drawable.N0);
                        break;
                    case 2:
                        ImageLoader.setResource(bind().imageSeventh, R.drawable.O0);
                        ImageLoader.setResource(bind().imageEighth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageNinth, R.drawable.N0);
                        ImageLoader.setResource(bind().imageTenth, R.drawable.N0);
                        break;
                    case 3:
                        ImageLoader.setResource(bind().imageSeventh, R.drawable.O0);
                        ImageLoader.setResource(bind().imageEighth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageNinth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageTenth, R.drawable.N0);
                        break;
                    case 4:
                        ImageLoader.setResource(bind().imageSeventh, R.drawable.O0);
                        ImageLoader.setResource(bind().imageEighth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageNinth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageTenth, R.drawable.O0);
                        break;
                    default:
                        ImageLoader.setResource(bind().imageSeventh, R.drawable.N0);
                        ImageLoader.setResource(bind().imageEighth, R.drawable.N0);
                        ImageLoader.setResource(bind().imageNinth, R.drawable.N0);
                        ImageLoader.setResource(bind().imageTenth, R.drawable.N0);
                        break;
                }
                break;

            default:
                bind().imageSeventh.setVisibility(View.VISIBLE);
                bind().imageEighth.setVisibility(View.VISIBLE);
                bind().imageSixth.setVisibility(View.VISIBLE);
                bind().imageNinth.setVisibility(View.VISIBLE);
                bind().imageTenth.setVisibility(View.VISIBLE);

                // Unlike the other tiers this switch has no default, so a rankLevel outside 1 to 5
                // leaves the icons with whatever drawables they last held.
                switch (rankLevel) {
                    case 1:
                        ImageLoader.setResource(bind().imageSeventh, R.drawable.O0);
                        ImageLoader.setResource(bind().imageEighth, R.drawable.N0);
                        ImageLoader.setResource(bind().imageSixth, R.drawable.N0);
                        ImageLoader.setResource(bind().imageNinth, R.drawable.N0);
                        ImageLoader.setResource(bind().imageTenth, R.drawable.N0);
                        break;
                    case 2:
                        ImageLoader.setResource(bind().imageSeventh, R.drawable.O0);
                        ImageLoader.setResource(bind().imageEighth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageSixth, R.drawable.N0);
                        ImageLoader.setResource(bind().imageNinth, R.drawable.N0);
                        ImageLoader.setResource(bind().imageTenth, R.drawable.N0);
                        break;
                    case 3:
                        ImageLoader.setResource(bind().imageSeventh, R.drawable.O0);
                        ImageLoader.setResource(bind().imageEighth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageSixth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageNinth, R.drawable.N0);
                        ImageLoader.setResource(bind().imageTenth, R.drawable.N0);
                        break;
                    case 4:
                        ImageLoader.setResource(bind().imageSeventh, R.drawable.O0);
                        ImageLoader.setResource(bind().imageEighth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageSixth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageNinth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageTenth, R.drawable.N0);
                        break;
                    case 5:
                        ImageLoader.setResource(bind().imageSeventh, R.drawable.O0);
                        ImageLoader.setResource(bind().imageEighth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageSixth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageNinth, R.drawable.O0);
                        ImageLoader.setResource(bind().imageTenth, R.drawable.O0);
                        break;
                }
                break;
        }
    }

    @Override
    public void initViews() {
        // Extends the spacer by the status bar height so the header is not drawn under it.
        ActivityUtils.expandViewForStatusBar(mActivity, bind().spacerView);
        ImageLoader.setResource(bind().imageFirst, R.drawable.L0);
        ImageLoader.setResource(bind().imageSecond, R.drawable.M0);
        bind().recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter must exist before the click listener below is registered, because that
        // listener is only set when the adapter is non-null.
        adapter = new ChallengeNewAdapter(bind().recyclerView);
        bind().recyclerView.setAdapter(adapter);
        bind().appBar.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
            // AppBarLayout reports offsets as zero or negative while collapsing, so the sign is
            // flipped; for example -80 becomes 80.
            offset = verticalOffset < 0 ? -verticalOffset : verticalOffset;
            if (App.getAppConfig().isGameEnabled(0)) {
                // The offset is forwarded to the parent fragment only when game 0 is enabled and
                // tab 1 is current, so other tabs keep their own header state.
                if (CCNestFragment.getInstance().getCurrentTab() == 1) {
                    CCNestFragment.getInstance().updateHeaderVisibility(offset);
                }
            }
        });

        bind().linearFirst.setOnClickListener(this);
        bind().linearSecond.setOnClickListener(this);
        bind().linearThird.setOnClickListener(this);

        bind().refreshFifth.setOnClickListener(this);
        bind().circleImage.setOnClickListener(this);

        bind().refreshLayout.setOnRefreshListener(this);

        if (adapter != null) {
            adapter.setOnGameClickListener(new ChallengeNewAdapter.OnGameClickListener() {
                @Override
                public void onGameClick(int position, @NotNull View v, @NotNull ChallengeNewAdapter adapter) {
                    // The outer adapter field is read rather than the callback argument, and a
                    // missing row is ignored.
                    if (ChallengeMainView.this.adapter == null) {
                        return;
                    }

                    ChallengeBean item = ChallengeMainView.this.adapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    // Only the view with id sl starts a challenge; taps on other views inside a
                    // row are ignored.
                    if (v.getId() == R.id.sl) {

                        if (AndroidUtils.isFastClick()) return;

                        if (!isLoggedIn()) {
                            return;
                        }

                        // The "EMPTY" sentinel means info has not arrived yet, so the tap is
                        // dropped without a message.
                        if (TextUtils.equals("EMPTY", userRankLevel)) return;

                        // Any non-empty rank text is a reason the player may not play, and it is
                        // shown as the toast text.
                        if (!TextUtils.isEmpty(userRankLevel)) {
                            showToast(userRankLevel);
                            return;
                        }

                        String mGameCoin = item.getMGameCoin();
                        // A challenge with no coin value, a coin value of "0" or a daraTime of 0
                        // is refused with a message.
                        if (TextUtils.isEmpty(mGameCoin) || TextUtils.equals("0", mGameCoin) || item.daraTime == 0) {
                            showToast(getString(R.string.Mc));
                            return;
                        }

                        // A row with a null or empty dare coin list is refused with a different
                        // message.
                        Collection<?> mDareCoinList = item.getMDareCoinList();
                        if (mDareCoinList == null || mDareCoinList.isEmpty()) {
                            showToast(getString(R.string.Nc));
                            return;
                        }

                        String mDareCard = item.getMDareCard();
                        // 勇者卡不足时购买，购买信息缺失时直接进入
                        if ((TextUtils.isEmpty(dareCardNum) || TextUtils.isEmpty(mDareCard) || DecimalUtils.isGreaterThan(mDareCard, dareCardNum))
                                && !TextUtils.isEmpty(cardAmount) && !TextUtils.isEmpty(chargeId)) {
                            new ChallengeCardDialog(mActivity).showGame(cardAmount, chargeId);
                            return;
                        }
                        // All checks passed, so the presenter handles entry and may answer through
                        // showDeviceSelect.
                        presenter.enterChallenge(item);
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh(@NotNull RefreshLayout refreshLayout) {
        refreshData();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // On hide, the list's periodic refresh stops, but only when a presenter exists. On show,
        // both requests are reissued, and the list result restarts periodic refresh through
        // showChallengeList.
        if (!isVisible) {
            if (presenter == null) return;
            if (adapter != null) {
                adapter.stopPeriodicRefresh();
            }
        } else {
            refreshData();
        }
    }

    @Override
    public void onClick(@Nullable View view) {
        // The fast-click and login checks come first for every button, so a rapid double tap or a
        // logged-out user gets no action.
        if (AndroidUtils.isFastClick()) return;
        if (!isLoggedIn()) {
            return;
        }

        Integer viewId = view != null ? view.getId() : null;
        if (viewId == null) return;

        // The checks run in this order: info not loaded yet does nothing, missing purchase data
        // gives a toast, a rank message gives a toast, and only then does the card dialog open.
        if (viewId == R.id.linearFirst) {
            if (TextUtils.equals("EMPTY", userRankLevel)) return;

            if (TextUtils.isEmpty(cardAmount) || TextUtils.isEmpty(chargeId)) {
                showToast(getString(R.string.Lc));
                return;
            }

            if (!TextUtils.isEmpty(userRankLevel)) {
                showToast(userRankLevel);
                return;
            }

            new ChallengeCardDialog(mActivity).showGame(cardAmount, chargeId);

        } else if (viewId == R.id.circleImage) {
            //设置
            startActivity(new Intent(mActivity, SettingActivity.class));

        } else if (viewId == R.id.refreshFifth) {
            //游戏记录
            startActivity(new Intent(mActivity, GameRecordActivity.class));

        } else if (viewId == R.id.linearSecond) {
            // Both rank buttons open the same dialog, on tab 1 for linearSecond and tab 3 for
            // linearThird.
            new ChallengeRankDialog(mActivity).showTab(1);

        } else if (viewId == R.id.linearThird) {
            new ChallengeRankDialog(mActivity).showTab(3);
        }
    }

}
