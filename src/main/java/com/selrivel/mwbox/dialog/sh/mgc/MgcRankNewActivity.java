/*
 * Screen that hosts MgcRankLinearLayout under a pull-to-refresh layout and acts as both the
 * presenter's View2 and the layout's RankListener. initView wires both, prepares a buy-card tip
 * dialog and requests the rank. Each rank result triggers a task list request, so the two lists
 * load in that order. User actions from the layout become presenter calls, and presenter results
 * go back to the layout. onDestroy releases the layout and both dialogs.
 */
package com.selrivel.mwbox.dialog.sh.mgc;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GameExchangeBean;
import com.selrivel.mwbox.bean.sh.ShNewBaseBean;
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

public class MgcRankNewActivity extends BaseActivity<MgcPresenter> implements MgcRankContract.View2, MgcRankLinearLayout.RankListener, OnRefreshListener {


    public FixRefreshLayout refreshLayout;
    public MgcRankLinearLayout rankLayout;

    public TeamActionDialog cardTipDialog;
    public CardTipCallback cardTipCallback;
    public LoadingDialog loadingDialog2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mgc_rank_new;
    }

    @Override
    public void createPresenter() {
        // The activity is attached so presenter results come back through View2.
        mPresenter = new MgcPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.fix_refresh);
        rankLayout = findViewById(R.id.qq_rank_layout);
        rankLayout.setRankListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Confirming the tip opens DepositActivity with a page extra of 2.
        createBuyCardTip(() -> startActivity(new Intent(MgcRankNewActivity.this, DepositActivity.class).putExtra("page", 2)));
        loadRank();
    }

    @Override
    public synchronized void showLoading() {
        if (loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialog(this);
            loadingDialog2.setOnDismissListener(dialog -> onLoadingDismiss(dialog));
        }
        if (!loadingDialog2.isShowing()) {
            loadingDialog2.show();
        }
    }

    @Override
    public void onRankLoaded(boolean isCardRank, ShNewBaseBean bean, List<ShNewBean> list) {
        // A null bean keeps the old rank data, but the task list is requested either way.
        if (bean != null) {
            rankLayout.setRankData(bean, list);
        }
        // 请求任务列表
        mPresenter.getShTask();
    }

    @Override
    public void onTaskListLoaded(List<ShTaskBean> list) {
        rankLayout.setTaskList(list);
    }

    @Override
    public void onCountdownTick(int isEnd) {
        // Only isEnd 0 shows the tip dialog, and only if the dialog was created.
        if (isEnd == 0) {
            if (cardTipDialog != null) {
                cardTipDialog.showActionType(5);
            }
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first; the layout then cancels its timer and clears the listener
        // that points back here.
        super.onDestroy();
        if (rankLayout != null) {
            rankLayout.release();
        }
        if (loadingDialog2 != null) {
            loadingDialog2.onDestroy();
        }
        if (cardTipDialog != null) {
            cardTipDialog.onDestroy();
            cardTipDialog = null;
            cardTipCallback = null;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 重新加载数据
        if (rankLayout.getTab() == 0) {
            loadRank();
        } else {
            mPresenter.getShTask();
        }
        this.refreshLayout.finishRefresh();
    }

    // MgcRankLinearLayout.RankListener --------

    @Override
    public void onShCardUse(int type, int cardId) {
        mPresenter.getShCardEx(type, cardId);
    }


    @Override
    public void onShCardEx(int type, int cardId) {
        mPresenter.getShCardEx(type, cardId);
    }

    @Override
    public void onShCardExchange(int type, int cardId) {
        mPresenter.getShCardEx(type, cardId);
    }

    @Override
    public void onRefreshCard() {
        mPresenter.loadRank(false);
    }

    @Override
    public void onRefreshTask() {
        mPresenter.getShTask();
    }

    @Override
    public void onTaskClick(String taskId) {
        mPresenter.claimTask(taskId);
    }

    // MgcRankContract.View2 --------

    @Override
    public void onCardExchanged(int type, int cardId, String cardNo) {
        rankLayout.showExchangeResult(this, type, cardId, cardNo);
    }

    @Override
    public void onTaskExchanged(String taskId, GameExchangeBean bean) {
        rankLayout.onExchangeDone(this, taskId, bean);
    }

    public void loadRank() {
        mPresenter.loadRank(false);
    }

    @Override
    public void onClose() {
        finish();
    }

    /**
     * Only the first call stores the callback and builds the dialog, whose action handler runs the
     * callback through onCardTipConfirm.
     */
    private void createBuyCardTip(CardTipCallback callback) {
        if (cardTipDialog == null) {
            this.cardTipCallback = callback;
            cardTipDialog = new TeamActionDialog(this, (model, action, args) -> onCardTipConfirm(model, action, args));
        }
    }

    private void onLoadingDismiss(DialogInterface dialog) {
        finish();
    }

    /**
     * The callback runs before the dialog is dismissed.
     */
    private void onCardTipConfirm(TeamActionDialog model, int action, String args) {
        if (cardTipCallback != null) {
            cardTipCallback.onConfirm();
        }
        model.dismiss();
    }

}
