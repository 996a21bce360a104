/*
 * Shows a task panel with three pages (tasks, weekly and VIP) in a ViewPager driven by
 * SlidingPageBeanLayout, each page a RecyclerView with its own adapter. Tab changes and
 * reloadCurrentTab ask TaskPresenter for the current page's list. The show callbacks fill the
 * matching adapter, and with reload true they either show the dialog or destroy it when the list
 * is empty. Row clicks send receive requests, and the refresh callbacks mark rows and advance the
 * progress bar. The dialog observes the host activity's lifecycle from onCreate until onDestroy
 * and dismisses itself when the activity is destroyed.
 */
package com.selrivel.mwbox.dialog.task;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.ui.task.main.TaskAdapter;
import com.selrivel.mwbox.ui.task.main.TaskWeekAdapter;
import com.selrivel.mwbox.ui.vip.VipAdapter;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseDialog;
import app.team.callback.IndexCallback;
import app.util.AndroidUtils;
import app.util.DecimalUtils;

/**
 * 任务
 */
public class TaskDialog extends BaseDialog<TaskPresenter> implements TaskContract.View2, IndexCallback, LifecycleObserver {

    public RefreshView refreshView;
    public ProgressBar progressBar;
    /**
     * There is one line per tab, and updateTabIndicator hides the line at the selected index.
     */
    public View tabLine0, tabLine1, tabLine2;
    public SlidingPageBeanLayout tabLayout;
    public TaskAdapter taskAdapter;
    public TaskWeekAdapter weekAdapter;
    public VipAdapter vipAdapter;

    public TaskDialog(@NonNull BaseActivity activity, boolean landscape) {
        // The landscape flag only picks the style; onCreate checks the actual orientation again to
        // choose the layout and size.
        super(activity, landscape ? R.style.u : R.style.E);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout follows the current configuration, not the constructor flag.
        boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        setContentView(portrait ? R.layout.z1 : R.layout.A1);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        if (portrait) {
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.gravity = Gravity.CENTER;
        } else {
            // In landscape the dialog becomes a full-height side panel as wide as getPanelWidth
            // returns, anchored at the end edge.
            wl.width = AndroidUtils.getPanelWidth(activity);
            wl.gravity = Gravity.END;
        }
        window.setAttributes(wl);
        // Registration lets onActivityDestroy run when the host activity ends; onDestroy removes
        // the observer again.
        activity.getLifecycle().addObserver(this);
        refreshView = findViewById(R.id.Sl);
        //任务进度
        progressBar = findViewById(R.id.of);
        tabLine0 = findViewById(R.id.Fm);
        tabLine1 = findViewById(R.id.Gm);
        tabLine2 = findViewById(R.id.Hm);
        // This is called before the tabs exist, so the indicator starts on index 0 to match the
        // first page.
        updateTabIndicator(0);
        //任务
        tabLayout = findViewById(R.id.i3);
        ArrayList<View> views = new ArrayList<>();
        List<TitleBean> titles = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The same layout is inflated once per page with no parent, and the ViewPager attaches it.
        RecyclerView recyclerView1 = (RecyclerView) inflater.inflate(R.layout.S4, null);
        recyclerView1.setLayoutManager(new LinearLayoutManager(activity));
        taskAdapter = new TaskAdapter();
        recyclerView1.setAdapter(taskAdapter);
        taskAdapter.setOnItemChildClickListener((adapter, view, position) -> onTaskItemChildClick(adapter, view, position));
        //周常
        RecyclerView recyclerView2 = (RecyclerView) inflater.inflate(R.layout.S4, null);
        recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        weekAdapter = new TaskWeekAdapter();
        recyclerView2.setAdapter(weekAdapter);
        weekAdapter.setOnItemChildClickListener((adapter, view, position) -> onWeekItemChildClick(adapter, view, position));
        //会员
        RecyclerView recyclerView3 = (RecyclerView) inflater.inflate(R.layout.S4, null);
        recyclerView3.setLayoutManager(new LinearLayoutManager(activity));
        vipAdapter = new VipAdapter();
        recyclerView3.setAdapter(vipAdapter);
        vipAdapter.setOnItemChildClickListener((adapter, view, position) -> onVipItemChildClick(adapter, view, position));

        views.add(recyclerView1);
        views.add(recyclerView2);
        views.add(recyclerView3);
        // Title ids "0" to "2" follow the order of views, the same indexes that requestCurrentTab
        // and updateTabIndicator use.
        titles.add(new TitleBean("0", getResString(R.string.ea)));
        titles.add(new TitleBean("1", getResString(R.string.sa)));
        titles.add(new TitleBean("2", getResString(R.string.ra)));
        ViewPager viewPager = findViewById(R.id.mo);
        tabLayout.setupWithViewPager(viewPager, titles, views);
        // Each tab change arrives in onIndexChanged.
        tabLayout.setOnTabSelectListener(this);
        //关闭
        findViewById(R.id.p8).setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public void createPresenter() {
        presenter = new TaskPresenter();
        presenter.attachView(this);
    }

    /**
     * Maps the current tab index to its request. Before onCreate, tabLayout is null and the task
     * list is requested; an index outside 0 to 2 requests nothing.
     */
    private void requestCurrentTab(boolean reload) {
        if (tabLayout == null) {
            presenter.requestTaskList(reload);
        } else {
            if (tabLayout.getCurrentTabX() == 0) {
                presenter.requestTaskList(reload);
            } else if (tabLayout.getCurrentTabX() == 1) {
                presenter.requestWeekList(reload);
            } else if (tabLayout.getCurrentTabX() == 2) {
                presenter.requestVipList(reload);
            }
        }
    }

    @Override
    public void showReceiveSuccess(String receiveId) {
        showToast("领取成功");
        // The VIP row is found by its receive id, not by position.
        vipAdapter.markTaskReceived(receiveId);
    }

    /**
     * The label shows finished and total through a format resource, and the bar uses the same two
     * strings parsed to numbers.
     */
    private void updateProgress(String taskFinish, String taskCount) {
        refreshView.showText(String.format(getResString(R.string.ha), taskFinish, taskCount));
        progressBar.setMax(DecimalUtils.toInt(DecimalUtils.parseNumber(taskCount), 11));
        progressBar.setProgress(DecimalUtils.toInt(DecimalUtils.parseNumber(taskFinish), 0));
    }

    @Override
    public void showTaskList(boolean reload, List<TaskInfoBaseBean> infoBeans, String taskFinish, String taskCount) {
        if (reload) {
            // On an opening load an empty or null list destroys the dialog instead of showing it;
            // without reload the adapter is updated whatever the list holds.
            if (infoBeans == null || infoBeans.size() == 0) {
                onDestroy();
            } else {
                if (!isShowing()) {
                    show();
                }
                updateProgress(taskFinish, taskCount);
                taskAdapter.notifyDataChanged(true, infoBeans);
            }
        } else {
            updateProgress(taskFinish, taskCount);
            taskAdapter.notifyDataChanged(true, infoBeans);
        }
    }

    @Override
    public void showWeekList(boolean reload, List<TaskInfoWeekBean> infoBeans) {
        if (reload) {
            // Follows the same reload rule as showTaskList, without a progress update.
            if (infoBeans == null || infoBeans.size() == 0) {
                onDestroy();
            } else {
                if (!isShowing()) {
                    show();
                }
                weekAdapter.notifyDataChanged(true, infoBeans);
            }
        } else {
            weekAdapter.notifyDataChanged(true, infoBeans);
        }
    }

    @Override
    public void showVipList(boolean reload, int total, List<VipTaskItemBean> beans) {
        if (reload) {
            // Follows the same reload rule; total is not used here.
            if (beans == null || beans.size() == 0) {
                onDestroy();
            } else {
                if (!isShowing()) {
                    show();
                }
                vipAdapter.notifyDataChanged(true, beans);
            }
        } else {
            vipAdapter.notifyDataChanged(true, beans);
        }
    }

    @Override
    public void refreshTaskItem(int position) {
        taskAdapter.markTaskFinished(position);
        //同时增加进度
        int taskCount = progressBar.getMax();
        int taskFinish = progressBar.getProgress();
        taskFinish++;
        if (taskCount < taskFinish) {
            updateProgress(String.valueOf(taskFinish), String.valueOf(taskFinish));
        } else {
            updateProgress(String.valueOf(taskFinish), String.valueOf(taskCount));
        }
    }

    @Override
    public void refreshWeekItem(int position) {
        weekAdapter.markReceived(position);
    }

    /**
     * 设置下滑指示器
     */
    public final void updateTabIndicator(int position) {
        // Hides the line under the selected tab and shows the other two; any other index leaves
        // all three unchanged.
        if (position == 0) {
            tabLine0.setVisibility(View.INVISIBLE);
            tabLine1.setVisibility(View.VISIBLE);
            tabLine2.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            tabLine0.setVisibility(View.VISIBLE);
            tabLine1.setVisibility(View.INVISIBLE);
            tabLine2.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            tabLine0.setVisibility(View.VISIBLE);
            tabLine1.setVisibility(View.VISIBLE);
            tabLine2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onIndexChanged(int index) {
        updateTabIndicator(index);
        // The selected tab's badge is cleared, then its list loads without reload, so this never
        // shows or destroys the dialog.
        tabLayout.setBadgeVisibility(index, View.GONE);
        requestCurrentTab(false);
    }

    /**
     * This is the entry for an opening load: reload true lets the show callbacks show the dialog
     * or destroy it on an empty list.
     */
    public void reloadCurrentTab() {
        requestCurrentTab(true);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismiss also runs onDestroy, which removes the lifecycle observer.
        onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        // Dismisses only when showing, so an activity that ends while the dialog is hidden
        // triggers nothing here.
        if (isShowing()) {
            dismiss();
        }
    }

    //****************************任务领取****************************

    public void onTaskItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskInfoBaseBean taskInfoBean = taskAdapter.getItem(position);
        // isFastClick drops rapid repeat taps, and a position with no item is ignored.
        if (AndroidUtils.isFastClick() || taskInfoBean == null) {
            return;
        }
        if (view.getId() == R.id.Am) {
            // Only a finished task (task true) that is not yet received (taskFlag false) sends
            // receiveTask. An unfinished task shows a toast, and a finished, received one does
            // nothing.
            if (taskInfoBean.task) {
                if (!taskInfoBean.taskFlag) {
                    presenter.receiveTask(taskInfoBean.taskType);
                }
            } else {
                showToast(getResString(R.string.oa));
            }
        }
    }

    public void onWeekItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskInfoWeekBean weekBean = weekAdapter.getItem(position);
        if (AndroidUtils.isFastClick() || weekBean == null) {
            return;
        }
        if (view.getId() == R.id.Am) {
            // Uses the same rule with finish and finishReceive in place of task and taskFlag.
            if (weekBean.finish) {
                if (!weekBean.finishReceive) {
                    presenter.receiveWeekTask(weekBean.taskType);
                }
            } else {
                showToast(getResString(R.string.oa));
            }
        }
    }

    public void onVipItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VipTaskItemBean taskItemBean = vipAdapter.getItem(position);
        if (AndroidUtils.isFastClick() || taskItemBean == null) {
            return;
        }
        if (view.getId() == R.id.receive_action) {
            // Only taskReceive equal to 2 sends the receive request by the item id; any other
            // value is ignored.
            if (taskItemBean.taskReceive == 2) {
                presenter.getVipReceive(taskItemBean.id);
            }
        }
    }
}
