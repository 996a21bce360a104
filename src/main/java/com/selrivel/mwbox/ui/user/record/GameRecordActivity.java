/*
 * Shows a user's game records in five swipeable tabs, each backed by its own list,
 * GameRecordAdapter and next-page counter, and filtered by one of two years chosen in a radio
 * group. Tab changes, year or sub-type changes, resume and pull-to-refresh all go through
 * loadRecords, which asks the presenter for page 1 or for the tab's stored page. The presenter
 * answers through showTabNRecords, which stores the page, fills the adapter and allows load-more
 * only after a full page of 10. Only tab 2 supports a long press that toggles swipe-to-delete,
 * which locks the ViewPager's own swiping, and a delete button whose confirmed dialog leads to
 * delGameRecord and then removeRecord. Tab 4 has a second radio group choosing sub-type 1 or 2.
 */
package com.selrivel.mwbox.ui.user.record;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GameRecordBean;
import com.selrivel.mwbox.databinding.ActivityGameRecordBinding;
import com.selrivel.mwbox.widget.SlideRecyclerView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.team.callback.IndexCallback;
import app.team.dialog.TeamActionDialog;

import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class GameRecordActivity extends BaseActivity<GameRecordPresenterImpl> implements GameRecordContract.GameRecordView,
        IndexCallback, OnRefreshLoadMoreListener {
    public ActivityGameRecordBinding binding;

    /**
     * One adapter per tab; the number in each name is both the tab index and the type passed to
     * GameRecordAdapter.
     */
    public GameRecordAdapter adapterTab0, adapterTab1, adapterTab2, adapterTab3, adapterTab4;
    /**
     * Next page to request per tab: set to the page just shown, then raised by one only when that
     * page was full.
     */
    public int pageTab1 = 1, pageTab4 = 1, pageTab0 = 1, pageTab2 = 1, pageTab3 = 1;
    /**
     * Created lazily by getDeleteDialog and released in onDestroy.
     */
    public TeamActionDialog deleteDialog;
    /**
     * Year strings in "yyyy" form, used as labels for the two year buttons and returned by
     * getSelectedYear.
     */
    public String currentYear, lastYear;
    /**
     * The tab 2 list; its row swiping is kept opposite to the ViewPager's swiping by
     * setSlideDelete.
     */
    public SlideRecyclerView slideRecyclerView;

    @Override
    public View getLayoutView() {
        binding = ActivityGameRecordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        ActivityUtils.applyWindowStyle(this);
        ActivityUtils.applyTopInset(this, binding.coordinatorLayout);
        ArrayList<View> views = new ArrayList<>();
        LayoutInflater with = LayoutInflater.from(this);
        // Pages are added to views in tab order 0 to 4, and loadRecords relies on that order, so
        // each tab index maps to its own adapter.
        RecyclerView page0 = (RecyclerView) with.inflate(R.layout.S4, null);
        page0.setLayoutManager(new LinearLayoutManager(this));
        page0.setAdapter(adapterTab0 = new GameRecordAdapter(0));
        adapterTab0.setEmptyView(with.inflate(R.layout.Q4, null));
        RecyclerView page1 = (RecyclerView) with.inflate(R.layout.S4, null);
        page1.setLayoutManager(new LinearLayoutManager(this));
        page1.setAdapter(adapterTab1 = new GameRecordAdapter(1));
        adapterTab1.setEmptyView(with.inflate(R.layout.Q4, null));
        // Tab 2 uses the sliding list so rows can be swiped; it starts with scrolling off, so
        // swipe-delete is disabled until a long press.
        slideRecyclerView = (SlideRecyclerView) with.inflate(R.layout.T4, null);
        slideRecyclerView.setCanScroll(false);
        slideRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slideRecyclerView.setAdapter(adapterTab2 = new GameRecordAdapter(2));
        adapterTab2.setEmptyView(with.inflate(R.layout.Q4, null));
        adapterTab2.setOnItemLongClickListener(this::onItemLongClick);
        adapterTab2.setOnItemChildClickListener(this::onItemChildClick);
        RecyclerView page3 = (RecyclerView) with.inflate(R.layout.S4, null);
        page3.setLayoutManager(new LinearLayoutManager(this));
        page3.setAdapter(adapterTab3 = new GameRecordAdapter(3));
        adapterTab3.setEmptyView(with.inflate(R.layout.Q4, null));
        RecyclerView page4 = (RecyclerView) with.inflate(R.layout.S4, null);
        page4.setLayoutManager(new LinearLayoutManager(this));
        page4.setAdapter(adapterTab4 = new GameRecordAdapter(4));
        adapterTab4.setEmptyView(with.inflate(R.layout.Q4, null));
        views.add(page0);
        views.add(page1);
        views.add(slideRecyclerView);
        views.add(page3);
        views.add(page4);
        // Titles and views are paired by position, so both arrays must keep the same order.
        binding.pageLayout.setViewPager(binding.viewPager,
                new String[]{getString(R.string.m3),
                        getString(R.string.L2),
                        getString(R.string.U1),
                        getString(R.string.Bc),
                        getString(R.string.j3)}, views);
        findViewById(R.id.d8).setOnClickListener(this::onBackClicked);
        // 默认第几页
        int dataPage = getIntent().getIntExtra("page", 0);
        // The sub-type radio group is shown only for tab 4, the only tab whose request uses it; a
        // "page" extra outside 1 to 4 leaves the pager on tab 0.
        binding.tabRadioGroup.setVisibility(dataPage == 4 ? View.VISIBLE : View.GONE);
        if (dataPage > 0 && dataPage <= 4) {
            binding.pageLayout.setCurrentTab(dataPage);
        }
        // 年过滤
        AppCompatRadioButton rb1 = findViewById(R.id.Ef);
        AppCompatRadioButton rb2 = findViewById(R.id.Ff);
        // The two button labels come from these strings; a label is left unchanged if its string
        // is empty.
        currentYear = DateUtils.formatDate(System.currentTimeMillis(), "yyyy");
        lastYear = DateUtils.formatYearOffset(System.currentTimeMillis(), 1, "yyyy");
        if (!TextUtils.isEmpty(currentYear)) {
            rb1.setText(String.format("%s年", currentYear));
        }
        if (!TextUtils.isEmpty(lastYear)) {
            rb2.setText(String.format("%s年", lastYear));
        }
        // Both groups share onYearChecked, so changing the year or the tab 4 sub-type reloads page
        // 1 of the current tab.
        binding.filterRadioGroup.setOnCheckedChangeListener(this::onYearChecked);
        binding.tabRadioGroup.setOnCheckedChangeListener(this::onYearChecked);
        binding.pageLayout.setOnTabSelectListener(this);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * The dialog's callback receives the dialog, an action type and an id; onDeleteConfirmed uses
     * only the id.
     */
    public final TeamActionDialog getDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new TeamActionDialog(this, this::onDeleteConfirmed);
        }
        return deleteDialog;
    }

    /**
     * Any checked id other than Ef, including no button checked, returns lastYear.
     */
    public final String getSelectedYear() {
        if (binding.filterRadioGroup.getCheckedRadioButtonId() == R.id.Ef) {
            return currentYear;
        }
        return lastYear;
    }

    /**
     * A refresh always asks for page 1, while load-more uses the tab's counter, which
     * showTabNRecords has already moved past the last full page. For example, if tab 1 receives 10
     * items for page 1, pageTab1 becomes 2 and the next load-more requests page 2. For tab 4,
     * sub-type 1 is sent when Kf is checked and 2 otherwise. A tab index outside 0 to 4 sends no
     * request.
     */
    private void loadRecords(boolean isRefresh) {
        int currentTab = binding.pageLayout.getCurrentTabX();
        if (isRefresh) {
            if (currentTab == 0) {
                presenter.loadTab0Records(1, getSelectedYear());
            } else if (currentTab == 1) {
                presenter.loadTab1Records(1, getSelectedYear());
            } else if (currentTab == 2) {
                presenter.loadTab2Records(1, getSelectedYear());
            } else if (currentTab == 3) {
                presenter.loadTab3Records(1, getSelectedYear());
            } else if (currentTab == 4) {
                presenter.loadTab4Records(1, getSelectedYear(), binding.tabRadioGroup.getCheckedRadioButtonId() == R.id.Kf ? 1 : 2);
            }
        } else {
            if (currentTab == 0) {
                presenter.loadTab0Records(pageTab0, getSelectedYear());
            } else if (currentTab == 1) {
                presenter.loadTab1Records(pageTab1, getSelectedYear());
            } else if (currentTab == 2) {
                presenter.loadTab2Records(pageTab2, getSelectedYear());
            } else if (currentTab == 3) {
                presenter.loadTab3Records(pageTab3, getSelectedYear());
            } else if (currentTab == 4) {
                presenter.loadTab4Records(pageTab4, getSelectedYear(), binding.tabRadioGroup.getCheckedRadioButtonId() == R.id.Kf ? 1 : 2);
            }
        }
    }

    /**
     * deleteDialog is non-null here because getDeleteDialog created it before showing it.
     */
    public final void onDeleteConfirmed(TeamActionDialog teamActionDialog, int type, String id) {
        presenter.delGameRecord(id);
        deleteDialog.dismiss();
    }

    /**
     * 长按
     */
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Flips the current state: if the list cannot scroll, swipe-delete is turned on, otherwise
        // off, and a toast is shown either way because toast is false.
        setSlideDelete(false, !slideRecyclerView.isCanScroll());
        return false;
    }

    /**
     * 删除按钮点击
     */
    public final void onItemChildClick(BaseQuickAdapter ada, View v, int position) {
        // A null item or a repeated fast click is ignored.
        GameRecordBean item = adapterTab2.getItem(position);
        if (AndroidUtils.isFastClick() || item == null) {
            return;
        }
        if (v.getId() == R.id.Qj) {
            // Only the Qj child, which the adapter registers for type 2 rows, opens the dialog,
            // passing action type 4 and the record id that later reaches onDeleteConfirmed.
            getDeleteDialog().showActionTypeWithExtra(4, item.id);
        }
    }

    public void onYearChecked(RadioGroup group, int checkedId) {
        loadRecords(true);
    }

    @Override
    public void onDestroy() {
        binding = null;
        super.onDestroy();
        if (deleteDialog != null) {
            deleteDialog.onDestroy();
            deleteDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 of the visible tab, including the first start, which has no
        // other initial load.
        loadRecords(true);
    }

    @Override
    public void initData() {
        presenter = new GameRecordPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void onIndexChanged(int index) {
        // When moving to any tab other than 2 while the ViewPager is locked, swipe-delete is
        // turned off without a toast so the pager can swipe again.
        if (index == 2 || binding.viewPager.isCanScroll()) {
            // 不禁止滑动
        } else {
            // 关闭侧滑删除
            setSlideDelete(true, false);
        }
        // Every tab change also reloads page 1 of the newly selected tab.
        binding.tabRadioGroup.setVisibility(index == 4 ? View.VISIBLE : View.GONE);
        loadRecords(true);
    }

    /**
     * enable locks the ViewPager and lets tab 2 rows swipe, or the reverse; toast true suppresses
     * the message, false shows it.
     */
    public final void setSlideDelete(boolean toast, boolean enable) {
        if (enable) {
            // 禁止滑动
            binding.viewPager.setCanScroll(false);
            slideRecyclerView.setCanScroll(true);
            if (!toast) {
                showToastMessage("侧滑删除已开启");
            }
        } else {
            // 可以滑动
            binding.viewPager.setCanScroll(true);
            slideRecyclerView.setCanScroll(false);
            if (!toast) {
                showToastMessage("侧滑删除已关闭");
            }
        }
    }

    @Override
    public void showTab0Records(int pageNum, List<GameRecordBean> pagination) {
        // Trace: page 3 returning 7 items sets pageTab0 to 3, disables load-more and leaves the
        // counter at 3; pageNum 1 marks a first page for the adapter.
        pageTab0 = pageNum;
        boolean full = false;
        if (pagination != null && pagination.size() >= 10) {
            full = true;
        }
        adapterTab0.notifyDataChanged(pageTab0 == 1, pagination);
        // The refresh layout's load-more switch is shared by all tabs, so only the visible tab may
        // change it; a late reply for a hidden tab still fills that tab's adapter.
        if (binding.pageLayout.getCurrentTabX() == 0) {
            binding.refreshLayout.setEnableLoadMore(full);
        }
        if (full) {
            pageTab0++;
        }
    }

    @Override
    public void showTab1Records(int pageNum, List<GameRecordBean> pagination) {
        // Same paging rules as showTab0Records, applied to tab 1.
        pageTab1 = pageNum;
        boolean full = false;
        if (pagination != null && pagination.size() >= 10) {
            full = true;
        }
        adapterTab1.notifyDataChanged(pageTab1 == 1, pagination);
        if (binding.pageLayout.getCurrentTabX() == 1) {
            binding.refreshLayout.setEnableLoadMore(full);
        }
        if (full) {
            pageTab1++;
        }
    }

    @Override
    public void showTab2Records(int pageNum, List<GameRecordBean> pagination) {
        // Same paging rules as showTab0Records, applied to tab 2, the deletable list.
        pageTab2 = pageNum;
        boolean full = false;
        if (pagination != null && pagination.size() >= 10) {
            full = true;
        }
        adapterTab2.notifyDataChanged(pageTab2 == 1, pagination);
        if (binding.pageLayout.getCurrentTabX() == 2) {
            binding.refreshLayout.setEnableLoadMore(full);
        }
        if (full) {
            pageTab2++;
        }
    }

    @Override
    public void showTab3Records(int pageNum, List<GameRecordBean> pagination) {
        // Same paging rules as showTab0Records, applied to tab 3.
        pageTab3 = pageNum;
        boolean full = false;
        if (pagination != null && pagination.size() >= 10) {
            full = true;
        }
        adapterTab3.notifyDataChanged(pageTab3 == 1, pagination);
        if (binding.pageLayout.getCurrentTabX() == 3) {
            binding.refreshLayout.setEnableLoadMore(full);
        }
        if (full) {
            pageTab3++;
        }
    }

    @Override
    public void showTab4Records(int pageNum, int type, List<GameRecordBean> pagination) {
        // A reply is dropped unless its sub-type matches the checked button, so a slow reply for
        // the other sub-type cannot overwrite the list after a switch.
        if (binding.tabRadioGroup.getCheckedRadioButtonId() == R.id.Kf && type == 1
                || binding.tabRadioGroup.getCheckedRadioButtonId() == R.id.Cf && type == 2) {
            pageTab4 = pageNum;
            boolean full = false;
            if (pagination != null && pagination.size() >= 10) {
                full = true;
            }
            // updateRecords stores the sub-type so the adapter picks the matching icon.
            adapterTab4.updateRecords(type, pageTab4 == 1, pagination);
            if (binding.pageLayout.getCurrentTabX() == 4) {
                binding.refreshLayout.setEnableLoadMore(full);
            }
            if (full) {
                pageTab4++;
            }
        }
    }

    @Override
    public void removeRecord(String s) {
        // Called after the server confirms deletion; only the tab 2 list has deletable rows.
        adapterTab2.removeById(s);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadRecords(true);
        // The spinner is closed right after the request is sent, not when the data arrives.
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadRecords(false);
        binding.refreshLayout.finishLoadMore();
    }
}
