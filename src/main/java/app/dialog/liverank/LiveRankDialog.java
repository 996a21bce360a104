/*
 * Bottom dialog, 70% of the screen tall, showing live-room rank lists on two swipeable pages built
 * from one layout, each with a list and a row for the current user. A first-list load with loading
 * on opens the dialog once its data arrives in showFirstTabRank, and changing tabs while showing
 * reloads the selected page without loading UI. showRank instead shows a given list alone on the
 * first page, and dismiss returns the pager to the first tab.
 */
package app.dialog.liverank;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.game.LiveRankBaseBean;
import com.selrivel.mwbox.bean.game.LiveRankBean;
import com.selrivel.mwbox.dialog.live.rank.LiveRankAdapter;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.AndroidUtils;
import app.util.ImageLoader;

import app.base.BaseDialog;

/**
 * 直播间榜单弹框
 */
public class LiveRankDialog extends BaseDialog<LiveRankPresenter> implements LiveRankContract.View2 {

    public SlidingPageBeanLayout tabLayout;
    public LiveRankAdapter firstAdapter, secondAdapter;
    /**
     * Each page has its own adapter and own-row views; the first and second fields are the same
     * view ids looked up inside each page's inflated view.
     */
    public View firstView, firstSelfRow, secondSelfRow;
    public RefreshView firstRankIndex, firstNumTip, firstCrystal, firstTip, firstNickname;
    public RefreshView secondRankIndex, secondNumTip, secondCrystal, secondTip, secondNickname;
    public CircleImageView firstAvatar, secondAvatar;

    public LiveRankDialog(@NonNull BaseActivity context) {
        super(context, R.style.q);
    }

    @Override
    public void initPresenter() {
        mPresenter = new LiveRankPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.V0);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // RecyclerView.LayoutParams inherits MATCH_PARENT from ViewGroup.LayoutParams, so this is
        // the full-width value the window reads.
        wl.width = RecyclerView.LayoutParams.MATCH_PARENT;
        // A 2000 px tall screen gives a 1400 px window, cut to int.
        wl.height = (int) (AndroidUtils.getScreenHeight(mActivity) * 0.7f);
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);

        tabLayout = findViewById(R.id.i3);
        ArrayList<View> viewList = new ArrayList<>();
        List<TitleBean> titleList = new ArrayList<>();
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        // Views are searched inside firstView, not the dialog, because both pages inflate the same
        // layout and share ids.
        firstView = layoutInflater.inflate(R.layout.a4, null);
        firstSelfRow = firstView.findViewById(R.id.s2);
        firstRankIndex = firstView.findViewById(R.id.ul);
        firstNumTip = firstView.findViewById(R.id.Cl);
        firstAvatar = firstView.findViewById(R.id.V1);
        firstNickname = firstView.findViewById(R.id.fl);
        firstTip = firstView.findViewById(R.id.Sm);
        firstCrystal = firstView.findViewById(R.id.Hj);
        ImageLoader.loadRes((ImageView) firstView.findViewById(R.id.w8), R.drawable.e6);
        RecyclerView firstRecyclerView = firstView.findViewById(R.id.og);
        firstRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        firstAdapter = new LiveRankAdapter();
        firstRecyclerView.setAdapter(firstAdapter);
        // An empty list shows this inflated view in place of rows.
        firstAdapter.setEmptyView(layoutInflater.inflate(R.layout.Q4, null));

        // Same layout and lookups as the first page, kept in separate fields.
        View secondView = layoutInflater.inflate(R.layout.a4, null);
        secondSelfRow = secondView.findViewById(R.id.s2);
        secondRankIndex = secondView.findViewById(R.id.ul);
        secondNumTip = secondView.findViewById(R.id.Cl);
        secondAvatar = secondView.findViewById(R.id.V1);
        secondNickname = secondView.findViewById(R.id.fl);
        secondTip = secondView.findViewById(R.id.Sm);
        secondCrystal = secondView.findViewById(R.id.Hj);
        ImageLoader.loadRes((ImageView) secondView.findViewById(R.id.w8), R.drawable.e6);
        RecyclerView secondRecyclerView = secondView.findViewById(R.id.og);
        secondRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        secondAdapter = new LiveRankAdapter();
        secondRecyclerView.setAdapter(secondAdapter);
        secondAdapter.setEmptyView(layoutInflater.inflate(R.layout.Q4, null));

        viewList.add(firstView);
        viewList.add(secondView);

        // Titles carry ids 1 and 2 in the same order as viewList.
        titleList.add(new TitleBean("1", getResString(R.string.f7)));
        titleList.add(new TitleBean("2", getResString(R.string.R7)));
        ViewPager viewPager = findViewById(R.id.mo);
        tabLayout.setViewPager(viewPager, titleList, viewList);
        tabLayout.setOnTabSelectListener(this::onTabSelected);
    }

    /**
     * The position argument is ignored; the tab layout's current index decides, 0 loading the
     * crystal rank and any other index the second list. Nothing loads while the dialog is hidden.
     */
    public void onTabSelected(int position) {
        if (isShowing()) {
            if (tabLayout.getCurrentTabX() == 0) {
                mPresenter.loadCrystalRank(false);
            } else {
                mPresenter.loadOtherRank();
            }
        }
    }


    /**
     * 刷新排行榜
     */
    public void refreshRank() {
        // 首先刷新第一个榜单
        mPresenter.loadCrystalRank(true);
    }

    /**
     * Shows a rank list loaded elsewhere: the first page alone, titled name, without the own row.
     */
    public void showRank(String name, List<LiveRankBean> list) {
        // show runs first so that on a first show onCreate has created tabLayout and firstView
        // before they are used.
        show();
        // The pager is rebuilt with one page and one title, so the second page and its tab are
        // gone after this call.
        tabLayout.setViewPager(findViewById(R.id.mo), Collections.singletonList(new TitleBean("1", name)),
                Collections.singletonList(firstView));
        // Only the given list is filled; the own-user row stays hidden.
        firstSelfRow.setVisibility(View.GONE);
        firstAdapter.notifyDataChanged(true, list);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // tabLayout is null until onCreate has run on the first show, so dismissing a dialog never
        // shown skips the reset.
        if (tabLayout != null) {
            // 弹窗消失还原tab状态
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    public void showFirstTabRank(boolean showLoading, LiveRankBaseBean liveRankBaseBean) {
        // Only a load with showLoading opens the dialog, and only once data has arrived; tab
        // reloads pass false and so just update an open dialog.
        if (showLoading) {
            if (!isShowing()) {
                // 等待数据刷新完毕，展示弹窗
                show();
            }
        }
        if (liveRankBaseBean == null) {
            firstSelfRow.setVisibility(View.GONE);
            firstAdapter.notifyDataChanged(true, null);
        } else {
            firstSelfRow.setVisibility(View.VISIBLE);
            // Ranks below 10 get a leading zero, so 7 shows as 07 and 12 as 12; mNumTip and mTip
            // come filled in by the presenter.
            firstRankIndex.setSpannableText(liveRankBaseBean.indexStr < 10 ? String.format("0%s", liveRankBaseBean.indexStr) : String.valueOf(liveRankBaseBean.indexStr));
            firstNumTip.setSpannableText(liveRankBaseBean.mNumTip);
            ImageLoader.loadImage(firstAvatar, liveRankBaseBean.userPic, R.drawable.hg, R.drawable.hg);
            firstNickname.setSpannableText(liveRankBaseBean.nickName);
            firstTip.setSpannableText(liveRankBaseBean.mTip);
            firstCrystal.setSpannableText(liveRankBaseBean.crystal);
            firstAdapter.notifyDataChanged(true, liveRankBaseBean.rankList);
        }
    }


    @Override
    public void showSecondTabRank(LiveRankBaseBean liveRankBaseBean) {
        // Unlike the first page, this never opens the dialog; it only refreshes the second page.
        if (liveRankBaseBean == null) {
            secondSelfRow.setVisibility(View.GONE);
            secondAdapter.notifyDataChanged(true, null);
        } else {
            secondSelfRow.setVisibility(View.VISIBLE);
            secondRankIndex.setSpannableText(liveRankBaseBean.indexStr < 10 ? String.format("0%s", liveRankBaseBean.indexStr) : String.valueOf(liveRankBaseBean.indexStr));
            secondNumTip.setSpannableText(liveRankBaseBean.mNumTip);
            ImageLoader.loadImage(secondAvatar, liveRankBaseBean.userPic, R.drawable.hg, R.drawable.hg);
            secondNickname.setSpannableText(liveRankBaseBean.nickName);
            secondTip.setSpannableText(liveRankBaseBean.mTip);
            secondCrystal.setSpannableText(liveRankBaseBean.crystal);
            secondAdapter.notifyDataChanged(true, liveRankBaseBean.rankList);
        }
    }


}
