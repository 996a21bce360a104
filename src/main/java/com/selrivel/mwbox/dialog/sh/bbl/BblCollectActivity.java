/*
 * Screen that hosts BblCollectLinearLayout, forwards its tab, task, card and close events to
 * BblPresenter or to toasts, and pushes presenter results back into the layout. Loading starts in
 * initView with the card request; showBblCard then asks for tasks, so one card load refreshes both
 * lists. A lazily built LoadingDialog finishes the activity when dismissed, and a TeamActionDialog
 * created once in initView opens the deposit screen on confirm. onDestroy releases the layout's
 * timer and both dialogs.
 */
package com.selrivel.mwbox.dialog.sh.bbl;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.sh.BblCardBaseBean;
import com.selrivel.mwbox.bean.sh.ShNewBean;
import com.selrivel.mwbox.bean.sh.ShTaskBean;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.widget.FixRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import callback.CardTipCallback;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.live.dialog.LoadingDialog;

import app.team.dialog.TeamActionDialog;

public class BblCollectActivity extends BaseActivity<BblPresenter> implements BblContract.View2,
        BblCollectLinearLayout.BblCollectListener, OnRefreshListener {
    public FixRefreshLayout refreshLayout;
    public BblCollectLinearLayout collectLayout;
    public LoadingDialog cardDialog;
    public TeamActionDialog tipDialog;
    public CardTipCallback buyCardCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bbl_collect;
    }

    @Override
    public void initData() {
        presenter = new BblPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.bbl_refresh);
        collectLayout = findViewById(R.id.bbl_collect_layout);
        collectLayout.setBblCollectListener(this);
        refreshLayout.setOnRefreshListener(this);
        createBuyCardTip(() -> {
            openDeposit();
        });
        loadCardStatus();
    }

    @Override
    public void onTabSelected() {
        presenter.loadBblCard(false);
    }

    @Override
    public void onTaskSelected() {
        presenter.getBblTask();
    }

    @Override
    public void onTaskClick(String taskId) {
        presenter.checkWhetherSuperCard(taskId);
    }

    @Override
    public void onCardClick(String buyCard) {
        // buyCard here is the card type name resolved by the layout, shown as a toast.
        showToastMessage(buyCard);
    }

    @Override
    public void onClose() {
        finish();
    }

    /**
     * 加载卡片状态
     */
    public void loadCardStatus() {
        presenter.loadBblCard(false);
    }

    /**
     * 显示卡片信息
     */
    @Override
    public void showBblCard(boolean isCreate, BblCardBaseBean bblCardBaseBean, List<ShNewBean> cardList) {
        if (bblCardBaseBean != null) {
            collectLayout.updateCard(bblCardBaseBean, cardList);
        }
        // Runs even when the card bean is null, so the task list still loads.
        presenter.getBblTask();
    }

    /**
     * 显示任务列表
     */
    @Override
    public void showBblTasks(List<ShTaskBean> tasks) {
        collectLayout.updateTasks(tasks);
    }

    /**
     * 任务兑换结果
     */
    @Override
    public void showBblTaskEx(String cardId, String result) {
        collectLayout.showTaskResult(this, cardId, result);
    }

    /**
     * 创建购买卡片提示
     */
    public void createBuyCardTip(CardTipCallback buyCardCallback) {
        // Later calls are ignored once the dialog exists, including the callback they pass.
        if (tipDialog == null) {
            this.buyCardCallback = buyCardCallback;
            tipDialog = new TeamActionDialog(this, (dialog, type, content) -> {
                // Read through the field so the callback cleared in onDestroy is not run.
                if (this.buyCardCallback != null) {
                    this.buyCardCallback.onConfirm();
                }
                dialog.dismiss();
            });
        }
    }

    public final void openDeposit() {
        Intent intent = new Intent(BblCollectActivity.this, DepositActivity.class);
        intent.putExtra("page", 2);
        startActivity(intent);
    }

    @Override
    public void showBuyCardTip() {
        // The lock makes the null check and creation one step, so only one LoadingDialog is built.
        synchronized (this) {
            if (cardDialog == null) {
                cardDialog = new LoadingDialog(this);
                // Dismissing this dialog finishes the activity through onTipDismissed.
                cardDialog.setOnDismissListener(this::onTipDismissed);
            }
            if (!cardDialog.isShowing()) {
                cardDialog.show();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Tab 0 reloads cards, which also reloads tasks via showBblCard; tab 1 reloads only tasks.
        if (collectLayout.getTab() == 0) {
            loadCardStatus();
        } else {
            presenter.getBblTask();
        }
        // The spinner stops at once rather than when the requests answer.
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onBuyCardTipResult(int errorCode) {
        // Only errorCode 0 shows the tip dialog, with action type 5; other codes do nothing here.
        if (errorCode == 0) {
            if (tipDialog != null) {
                tipDialog.showActionType(5);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release stops the countdown timer and drops the layout's adapters and listener.
        if (collectLayout != null) {
            collectLayout.release();
        }
        if (cardDialog != null) {
            cardDialog.onDestroy();
        }
        if (tipDialog != null) {
            tipDialog.onDestroy();
            // Nulling the callback keeps the confirm handler from running after destroy.
            tipDialog = null;
            buyCardCallback = null;
        }
    }

    public final void onTipDismissed(DialogInterface dialogInterface) {
        finish();
    }
}
