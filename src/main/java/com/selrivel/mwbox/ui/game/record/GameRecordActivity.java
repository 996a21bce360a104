/*
 * Shows five paged lists of game records in a swipeable pager and fills them from a presenter.
 * Every load goes through loadRecords. It reads the visible tab, the chosen year and, for tab 4,
 * the score or coin choice, then asks the presenter for page 1 on refresh or for that tab's stored
 * counter on load more. The presenter answers through the showTabNRecords callbacks. Each one
 * stores the page, updates its adapter and allows load more only after a page of at least ten
 * rows. The deposit tab also supports slide-to-delete, toggled by long press and confirmed through
 * a dialog that is reused.
 */
package com.selrivel.mwbox.ui.game.record;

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
import app.util.AndroidUtils;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.SlideRecyclerView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.tab.SlidingPageLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.team.dialog.TeamActionDialog;

import com.selrivel.mwbox.ui.user.record.GameRecordContract;
import com.selrivel.mwbox.ui.user.record.GameRecordPresenterImpl;

import app.util.DateUtils;
import app.util.ActivityUtils;

import app.team.callback.IndexCallback;

/**
 * Hosts five record tabs in one pager, each with its own adapter and next-page counter. Tab index
 * order is 0 game, 1 current, 2 deposit, 3 tz, 4 other; loadRecords, the load callbacks and
 * onIndexChanged all depend on that order.
 */
public class GameRecordActivity extends BaseActivity<GameRecordPresenterImpl> implements GameRecordContract.GameRecordView, IndexCallback, OnRefreshLoadMoreListener {
  /**
   * Next page to request on load more for each tab. Each showTab callback overwrites its counter
   * with the page it received and adds one only when that page was full.
   */
  private int curRecordPage = 1; // 当前
  private int coinPage = 1;
  private int gameRecordPage = 1; // 游戏记录
  private int depositPage = 1; // 押金记录
  private int tzPage = 1;

  public RadioGroup coinRadioGroup;
  public RadioGroup dateRadioGroup;
  public FixRefreshLayout refreshLayout;
  public SlidingPageLayout tabLayout;
  public MyViewPager viewPager;
  public SlideRecyclerView depositRecyclerView;

  /**
   * Year strings formatted as yyyy. The date radio group picks between them, and the chosen one is
   * sent with every load request.
   */
  private String currentYear, lastYear;

  public GameRecordAdapter gameRecordAdapter; // 游戏记录
  public GameRecordAdapter curRecordAdapter; // 当前记录
  public GameRecordAdapter depositRecordAdapter; // 押金记录
  public GameRecordAdapter tzRecordAdapter;
  public GameRecordAdapter otherRecordAdapter;
  /**
   * Created lazily by getDeleteDialog and released in onDestroy.
   */
  private TeamActionDialog deleteDialog;

  private TeamActionDialog getDeleteDialog() {
    if (deleteDialog == null) {
      // The dialog is built once and reused. It sends the delete request and dismisses itself; the
      // row is only removed from the list when removeRecord reports back.
      deleteDialog = new TeamActionDialog(this, (deleteDialog, type, id) -> {
        presenter.delGameRecord(id);
        this.deleteDialog.dismiss();
      });
    }
    return deleteDialog;
  }

  @Override
  public void initPresenter() {
    presenter = new GameRecordPresenterImpl();
    presenter.attachView(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_game_record;
  }

  /**
   * A long press on a deposit row toggles slide-delete: it is enabled if the deposit list cannot
   * scroll yet, otherwise disabled. A toast is shown either way because isSlideDelete is false.
   * Returning false leaves the long click unconsumed.
   */
  private boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    // 默认打开 否则关闭
    setSlideDeleteMode(false, !depositRecyclerView.isCanScroll());
    return false;
  }

  /**
   * Only a tap on tv_del that AndroidUtils.isFastClick does not reject, and that has an item at
   * the position, opens the delete dialog with 4 and the record id.
   */
  private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    GameRecordBean recordBean = depositRecordAdapter.getItem(position);
    if (!AndroidUtils.isFastClick() && recordBean != null && view.getId() == R.id.tv_del) {
      getDeleteDialog().showActionTypeWithExtra(4, recordBean.id);
    }
  }

  @Override
  public void initViews() {
    ActivityUtils.initStatusBar(this); // 设置状态栏
    ActivityUtils.setTitlePadding(this, findViewById(R.id.cl_title));
    refreshLayout = findViewById(R.id.smtRefresh);
    tabLayout = findViewById(R.id.commTab);
    coinRadioGroup = findViewById(R.id.rg_coin);
    dateRadioGroup = findViewById(R.id.rg_date);
    viewPager = findViewById(R.id.viewPager);

    ArrayList<View> viewList = new ArrayList<>();
    LayoutInflater layoutInflater = LayoutInflater.from(this);
    // Pages are built in tab index order. The adapter type given to each one must equal its page
    // index, because convert picks the row style from that type.
    RecyclerView recyclerViewOne = (RecyclerView) layoutInflater.inflate(R.layout.layout_recycler_view, null);
    recyclerViewOne.setLayoutManager(new LinearLayoutManager(this));
    gameRecordAdapter = new GameRecordAdapter(0);
    recyclerViewOne.setAdapter(gameRecordAdapter);
    gameRecordAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty, null));

    RecyclerView recyclerViewOne1 = (RecyclerView) layoutInflater.inflate(R.layout.layout_recycler_view, null);
    recyclerViewOne1.setLayoutManager(new LinearLayoutManager(this));
    curRecordAdapter = new GameRecordAdapter(1);
    recyclerViewOne1.setAdapter(curRecordAdapter);
    curRecordAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty, null));

    depositRecyclerView = (SlideRecyclerView) layoutInflater.inflate(R.layout.layout_recycler_view_deposit, null);
    // Slide-delete starts off. setSlideDeleteMode keeps this flag opposite to the pager's
    // setCanScroll.
    depositRecyclerView.setCanScroll(false);
    depositRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    depositRecordAdapter = new GameRecordAdapter(2);
    depositRecyclerView.setAdapter(depositRecordAdapter);
    depositRecordAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty, null));
    depositRecordAdapter.setOnItemLongClickListener(this::onItemLongClick);
    depositRecordAdapter.setOnItemChildClickListener(this::onItemChildClick);


    RecyclerView recyclerViewOne2 = (RecyclerView) layoutInflater.inflate(R.layout.layout_recycler_view, null);
    recyclerViewOne2.setLayoutManager(new LinearLayoutManager(this));
    tzRecordAdapter = new GameRecordAdapter(3);
    recyclerViewOne2.setAdapter(tzRecordAdapter);
    tzRecordAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty, null));

    RecyclerView recyclerViewOne3 = (RecyclerView) layoutInflater.inflate(R.layout.layout_recycler_view, null);
    recyclerViewOne3.setLayoutManager(new LinearLayoutManager(this));
    otherRecordAdapter = new GameRecordAdapter(4);
    recyclerViewOne3.setAdapter(otherRecordAdapter);
    otherRecordAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty, null));

    viewList.add(recyclerViewOne);
    viewList.add(recyclerViewOne1);
    viewList.add(depositRecyclerView);
    viewList.add(recyclerViewOne2);
    viewList.add(recyclerViewOne3);


    tabLayout.setupTabs(viewPager, new String[]{getString(R.string.game_record), getString(R.string.game_cur_record), getString(R.string.deposit_record), getString(R.string.tz_record), getString(R.string.game_other)}, viewList);

    findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

    // An optional page extra chooses the starting tab. A value outside 1..4 leaves tab 0 selected.
    // The coin group is visible only for tab 4, the same rule onIndexChanged applies.
    int page = getIntent().getIntExtra("page", 0);
    coinRadioGroup.setVisibility(page == 4 ? View.VISIBLE : View.GONE);
    if (page > 0 && page <= 4) {
      tabLayout.setCurrentTab(page);
    }

    AppCompatRadioButton rb_one = findViewById(R.id.rb_date_one);
    AppCompatRadioButton rb_two = findViewById(R.id.rb_date_two);

    currentYear = DateUtils.formatDate(System.currentTimeMillis(), "yyyy");
    // lastYear is the current time offset by one year through DateUtils. A radio label is only
    // replaced when its year string is non-empty.
    lastYear = DateUtils.formatYearOffset(System.currentTimeMillis(), 1, "yyyy");
    if (!TextUtils.isEmpty(currentYear)) {
      rb_one.setText(String.format("%s年", currentYear));
    }
    if (!TextUtils.isEmpty(lastYear)) {
      rb_two.setText(String.format("%s年", lastYear));
    }

    dateRadioGroup.setOnCheckedChangeListener(this::onDateChecked);
    // Both groups share onDateChecked, so changing the year or the score/coin choice reloads the
    // visible tab from page 1.
    coinRadioGroup.setOnCheckedChangeListener(this::onDateChecked);
    tabLayout.setOnTabSelectListener(this);
    refreshLayout.setOnRefreshLoadMoreListener(this);
  }

  private void onBackClick(View view) {
    finish();
  }

  public void onDateChecked(RadioGroup radioGroup, int i) {
    loadRecords(true);
  }


  // 获取游戏记录
  private void loadRecords(boolean isRefresh) {
    // Example: on tab 3, after a first page of 10 rows tzPage is 2, so load more requests page 2.
    // A refresh always requests page 1 whatever the counters hold.
    int curPage = tabLayout.getCurrentTabX(); // 当前切换到的页面
    // Read fresh on each call: currentYear when rb_date_one is checked, lastYear otherwise.
    String date = getSelectedDate();
    if (isRefresh) { // 刷新
      if (curPage == 0) {
        presenter.loadTab0Records(1, date);
      } else if (curPage == 1) {
        presenter.loadTab1Records(1, date);
      } else if (curPage == 2) {
        presenter.loadTab2Records(1, date);
      } else if (curPage == 3) {
        presenter.loadTab3Records(1, date);
      } else if (curPage == 4) {
        // Tab 4 sends subType 1 when rb_score is checked and 2 otherwise. showTab4Records later
        // uses the same mapping to filter answers.
        presenter.loadTab4Records(1, date, coinRadioGroup.getCheckedRadioButtonId() == R.id.rb_score ? 1 : 2);
      }
    } else { // 加载更多
      if (curPage == 0) {
        presenter.loadTab0Records(gameRecordPage, date);
      } else if (curPage == 1) {
        presenter.loadTab1Records(curRecordPage, date);
      } else if (curPage == 2) {
        presenter.loadTab2Records(depositPage, date);
      } else if (curPage == 3) {
        presenter.loadTab3Records(tzPage, date);
      } else if (curPage == 4) {
        presenter.loadTab4Records(coinPage, date, coinRadioGroup.getCheckedRadioButtonId() == R.id.rb_score ? 1 : 2);
      }
    }
  }

  @Override
  public void showTab0Records(int curPage, List<GameRecordBean> resultBeans) {
    // curPage is the page the presenter loaded. Whether it is page 1 is passed to
    // notifyDataChanged as its first flag.
    gameRecordPage = curPage;
    boolean isEnableLoadMore = resultBeans != null && resultBeans.size() >= 10;
    gameRecordAdapter.notifyDataChanged(gameRecordPage == 1, resultBeans);
    // The refresh layout is shared by all tabs, so load more is only switched when tab 0 is still
    // the visible tab.
    if (tabLayout.getCurrentTabX() == 0) {
      refreshLayout.setEnableLoadMore(isEnableLoadMore);
    }
    // A null result or one with fewer than 10 rows leaves the counter on the page just loaded and
    // turns load more off.
    if (isEnableLoadMore) {
      gameRecordPage++;
    }
  }

  @Override
  public void showTab2Records(int curPage, List<GameRecordBean> resultBeans) {
    // Same page handling as tab 0, for the deposit list.
    depositPage = curPage;
    boolean isEnableLoadMore = resultBeans != null && resultBeans.size() >= 10;
    depositRecordAdapter.notifyDataChanged(depositPage == 1, resultBeans);
    if (tabLayout.getCurrentTabX() == 2) {
      refreshLayout.setEnableLoadMore(isEnableLoadMore);
    }
    if (isEnableLoadMore) {
      depositPage++;
    }
  }

  @Override
  public void showTab1Records(int curPage, List<GameRecordBean> resultBeans) {
    // Same page handling as tab 0, for the current-record list.
    curRecordPage = curPage;
    boolean isEnableLoadMore = resultBeans != null && resultBeans.size() >= 10;
    curRecordAdapter.notifyDataChanged(curRecordPage == 1, resultBeans);
    if (tabLayout.getCurrentTabX() == 1) {
      refreshLayout.setEnableLoadMore(isEnableLoadMore);
    }
    if (isEnableLoadMore) {
      curRecordPage++;
    }
  }

  @Override
  public void showTab3Records(int curPage, List<GameRecordBean> resultBeans) {
    // Same page handling as tab 0, for tab 3.
    tzPage = curPage;
    boolean isEnableLoadMore = resultBeans != null && resultBeans.size() >= 10;
    tzRecordAdapter.notifyDataChanged(tzPage == 1, resultBeans);
    if (tabLayout.getCurrentTabX() == 3) {
      refreshLayout.setEnableLoadMore(isEnableLoadMore);
    }
    if (isEnableLoadMore) {
      tzPage++;
    }
  }

  private String getSelectedDate() {
    return dateRadioGroup.getCheckedRadioButtonId() == R.id.rb_date_one ? currentYear : lastYear;
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    loadRecords(true);
    // finishRefresh runs right after the request is sent, not when the data arrives.
    this.refreshLayout.finishRefresh();
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    loadRecords(false);
    // As with refresh, the load-more indicator is closed before the presenter answers.
    this.refreshLayout.finishLoadMore();
  }

  @Override
  public void showTab4Records(int curPage, int subType, List<GameRecordBean> resultBeans) {
    // An answer is applied only if its subType still matches the checked button: 1 with rb_score,
    // 2 with rb_coin. A late answer for the other choice is dropped and coinPage stays unchanged.
    if ((coinRadioGroup.getCheckedRadioButtonId() == R.id.rb_score && subType == 1) || (coinRadioGroup.getCheckedRadioButtonId() == R.id.rb_coin && subType == 2)) {
      coinPage = curPage;
      boolean isEnableLoadMore = resultBeans != null && resultBeans.size() >= 10;
      // setRecords also stores subType, which picks the row icon for this list.
      otherRecordAdapter.setRecords(subType, coinPage == 1, resultBeans);
      if (tabLayout.getCurrentTabX() == 4) {
        refreshLayout.setEnableLoadMore(isEnableLoadMore);
      }
      if (isEnableLoadMore) {
        coinPage++;
      }
    }
  }

  @Override
  public void onIndexChanged(int position) {
    // Leaving the deposit tab while the pager is locked turns slide-delete off. isSlideDelete true
    // suppresses the toast, so this happens silently and the pager can swipe again.
    if (position != 2 && !viewPager.isCanScroll()) {
      setSlideDeleteMode(true, false);
    }
    coinRadioGroup.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
    // Every tab switch reloads the newly shown tab from page 1.
    loadRecords(true);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (deleteDialog != null) {
      deleteDialog.onDestroy();
      deleteDialog = null;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads the visible tab from page 1 each time the screen comes to the foreground, including
    // the first time.
    loadRecords(true);
  }

  /**
   * isEnable decides which view can scroll. Enabling locks the pager and unlocks the deposit list,
   * disabling does the opposite. isSlideDelete true only silences the toast.
   */
  private void setSlideDeleteMode(boolean isSlideDelete, boolean isEnable) {
    if (isEnable) {
      viewPager.setCanScroll(false);
      depositRecyclerView.setCanScroll(true);
      if (!isSlideDelete) {
        showToast("侧滑删除已开启");
      }
    } else {
      viewPager.setCanScroll(true);
      depositRecyclerView.setCanScroll(false);
      if (!isSlideDelete) {
        showToast("侧滑删除已关闭");
      }
    }
  }

  @Override
  public void removeRecord(String id) {
    // Reached after the presenter's delete. Only the deposit list is searched for the id.
    depositRecordAdapter.removeRecordById(id);
  }
}
