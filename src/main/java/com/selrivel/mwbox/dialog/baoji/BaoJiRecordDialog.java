/*
 * Side panel dialog that lists reward records page by page and lets the user claim a reward from a
 * row. showDialog opens it and requests page 1. The presenter answers through showRecords, which
 * stores the next page number in pageIndex; refresh asks for page 1 and load-more asks for
 * pageIndex. A claim tap goes to the presenter and, on success, returns through showReceiveSuccess
 * to mark the row. The dialog observes the host activity's lifecycle from onCreate until
 * onDestroy, which dismiss always calls.
 */
package com.selrivel.mwbox.dialog.baoji;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.sh.BaoJiRecordBean;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import app.util.AndroidUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.base.BaseDialog;

public class BaoJiRecordDialog extends BaseDialog<BaoJiRecordPresenter> implements BaoJiRecordContract.View2,
        OnRefreshLoadMoreListener, LifecycleObserver {

    public FixRefreshLayout refreshLayout;
    public BaoJiRecordAdapter adapter;
    /**
     * Next page to request on load-more. It starts at 1 and is rewritten by showRecords after each
     * response.
     */
    public int pageIndex = 1;

    public BaoJiRecordDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.RightDialogStyle);
    }

    @Override
    public void createPresenter() {
        presenter = new BaoJiRecordPresenter();
        presenter.attachView(this);
    }

    public void showDialog() {
        show();
        loadRecords(true, true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bao_ji_record);
        //设置dialog居右显示
        Window dialogWindow = getWindow();
        // Makes the window full height and full screen width, anchored to the end edge.
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = AndroidUtils.getScreenWidth(activity);
        params.gravity = Gravity.END;
        dialogWindow.setAttributes(params);
        // Lets onActivityDestroy close the dialog when the host activity is destroyed. onDestroy
        // removes the observer again.
        activity.getLifecycle().addObserver(this);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView recordRv = findViewById(R.id.rv_record);
        recordRv.setLayoutManager(new LinearLayoutManager(activity));
        recordRv.setAdapter(adapter = new BaoJiRecordAdapter());
        adapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.layout_empty_view, null));
        adapter.setOnItemChildClickListener(this::onItemReceiveClick);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    public final void onCloseClick(View view) {
        dismiss();
    }

    /**
     * A refresh always asks for page 1 and may show the loading indicator. Load-more asks for
     * pageIndex without it, so the presenter stays silent if that request fails.
     */
    public final void loadRecords(boolean showLoading, boolean refresh) {
        if (refresh) {
            presenter.loadRecords(showLoading, 1);
        } else {
            presenter.loadRecords(false, pageIndex);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadRecords(false, false);
        // The footer is finished straight away, not when the response arrives.
        this.refreshLayout.finishLoadMore();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void showRecords(boolean loadError, int page, List<BaoJiRecordBean> list) {
        // An error arrives here only for loads that showed the indicator. If the dialog has
        // already closed, it is only torn down and no views are touched. Example: page 1 returns
        // 10 items, so load-more stays on and pageIndex becomes 2. A page with 7 items, or a null
        // list, turns load-more off and leaves pageIndex at the page just shown.
        if (loadError && !isShowing()) {
            onDestroy();
        } else {
            this.pageIndex = page;
            boolean more = false;
            // 10 is the page size the presenter requests, so a full page suggests more records
            // remain.
            if (list != null && list.size() >= 10) {
                more = true;
            }
            adapter.notifyDataChanged(this.pageIndex == 1, list);
            refreshLayout.setEnableLoadMore(more);
            if (more)
                this.pageIndex = this.pageIndex + 1;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadRecords(false, true);
        this.refreshLayout.finishRefresh();
    }

    public final void onItemReceiveClick(BaseQuickAdapter adapter, View view, int position) {
        BaoJiRecordBean bean = this.adapter.getItem(position);
        if (bean == null) {
            return;
        }
        // Returns early when isFastClick reports true, so quick repeat taps send no extra claim
        // request.
        if (AndroidUtils.isFastClick()) {
            return;
        }
        presenter.getBaoJiReceive(bean.id);
    }

    @Override
    public void showReceiveSuccess(String id) {
        adapter.markReceived(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null)
            activity.getLifecycle().removeObserver(this);
    }
}
