/*
 * Hosts the card-and-task screen. It creates and attaches the presenter, wires the custom layout's
 * tab, back and task callbacks and the pull-to-refresh, and passes presenter results back into
 * that layout. Card data is requested first, and each card result then triggers a task-list
 * request, so both tabs fill from one start. A buy-card prompt opens the deposit page on confirm.
 * A separate loading dialog closes the whole activity when it is dismissed.
 */
package com.selrivel.mwbox.dialog.sh.tbj;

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

import app.team.dialog.TeamActionDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import callback.CardTipCallback;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.live.dialog.LoadingDialog;

/** 活动界面 */
public class TbjHappyActivity extends BaseActivity<CardTaskPresenter> implements TbjHappyContract.TbjHappyView, TgjConstraintLayout.OnTgjHappyListener, OnRefreshListener {

    public TgjConstraintLayout happyLayout;
    public FixRefreshLayout refreshLayout;
    public TeamActionDialog buyCardDialog;
    public CardTipCallback buyCardCallback;
    public LoadingDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.C1;
    }

    @Override
    public void initData() {
        // The presenter must exist and be attached here, before initView calls requestHappyData
        // through it.
        presenter = new CardTaskPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        happyLayout = findViewById(R.id.Ah);
        refreshLayout = findViewById(R.id.Tg);
        happyLayout.setOnTgjHappyListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Built before the first request so that a later tab-0 selection can show it.
        createBuyCardTip(this::openDepositPage);
        requestHappyData();
    }

    public void createBuyCardTip(CardTipCallback onCardTipCallback) {
        // Runs only once, because both the callback and the dialog are set only while the dialog
        // is still null; later calls keep the first pair.
        if (buyCardDialog == null) {
            buyCardCallback = onCardTipCallback;
            buyCardDialog = new TeamActionDialog(this, (dialog, type, remark) -> onBuyCardConfirm(dialog, type, remark));
        }
    }

    private void onBuyCardConfirm(TeamActionDialog dialog, int type, String remark) {
        if (buyCardCallback != null) {
            buyCardCallback.onConfirm();
        }
        dialog.dismiss();
    }

    public void requestHappyData() {
        presenter.requestCardData(false);
    }

    private void openDepositPage() {
        Intent intent = new Intent(this, DepositActivity.class);
        intent.putExtra("page", 2);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (happyLayout != null) {
            happyLayout.release();
        }
        if (tipDialog != null) {
            tipDialog.onDestroy();
        }
        if (buyCardDialog != null) {
            buyCardDialog.onDestroy();
            buyCardDialog = null;
            buyCardCallback = null;
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onCardTabSelected(int tab) {
        // Only tab 0 has an action here: it shows the prompt with action type 5, and only if the
        // dialog was created.
        if (tab == 0) {
            if (buyCardDialog != null) {
                buyCardDialog.showActionType(5);
            }
        }
    }

    @Override
    public void onHappyTabChecked() {
        presenter.requestCardData(false);
    }

    @Override
    public void onRankTabChecked() {
        presenter.getTbjTask();
    }

    @Override
    public void showCardData(boolean refresh, BblCardBaseBean data, List<ShNewBean> cardList) {
        if (data != null) {
            happyLayout.setCardData(data, cardList);
        }
        // Tasks are fetched after every card result, even when data is null and the layout is left
        // unchanged.
        presenter.getTbjTask();
    }

    @Override
    public void showTaskList(List<ShTaskBean> data) {
        happyLayout.setTaskData(data);
    }

    @Override
    public void onTaskClick(String taskId) {
        presenter.exchangeTask(taskId);
    }

    @Override
    public void showTaskResult(String taskId, String tips) {
        happyLayout.onTaskExchanged(this, taskId, tips);
    }

    /**
     * The dialog is created once and reused, and it is shown only when not already on screen, so
     * repeated calls show a single dialog; dismissing it finishes the activity.
     */
    @Override
    public synchronized void showBuyCardDialog() {
        if (tipDialog == null) {
            tipDialog = new LoadingDialog(this);
            tipDialog.setOnDismissListener(dialogInterface -> onBuyCardDialogDismiss(dialogInterface));
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    private void onBuyCardDialogDismiss(DialogInterface dialogInterface) {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Tab 0 is the card tab, so it reloads card data, which also reloads tasks; any other tab
        // reloads only tasks.
        if (happyLayout.getTab() == 0) {
            requestHappyData();
        } else {
            presenter.getTbjTask();
        }
        // The refresh indicator is closed right after the request is sent, not when its result
        // arrives.
        this.refreshLayout.finishRefresh();
    }
}
