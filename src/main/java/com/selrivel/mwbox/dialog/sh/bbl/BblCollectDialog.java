/*
 * Full-screen dialog that acts as the view for BblPresenter. The presenter's card, task and reward
 * replies come in through the View2 methods and are passed on to the embedded
 * BblCollectLinearLayout. That layout's listener callbacks go back out as presenter requests. The
 * dialog shows itself when non-null card data arrives, so reloadBblCard can be called while it is
 * hidden. Claiming a reward runs onTaskClick, then the presenter's super card check, then either
 * showBblTaskEx or onBuyCardTipResult, and the last one shows nothing unless createBuyCardTip has
 * been called first.
 */
package com.selrivel.mwbox.dialog.sh.bbl;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.sh.BblCardBaseBean;
import com.selrivel.mwbox.bean.sh.ShNewBean;
import com.selrivel.mwbox.bean.sh.ShTaskBean;
import com.selrivel.mwbox.widget.FixRefreshLayout;

import java.util.List;

import app.base.BaseDialog;

import app.team.dialog.TeamActionDialog;

import callback.CardTipCallback;

import dialog.LoadingDialog;

public class BblCollectDialog extends BaseDialog<BblPresenter> implements BblContract.View2,
        BblCollectLinearLayout.BblCollectListener {

    public BblCollectLinearLayout collectLayout;
    public LoadingDialog tipDialog;
    public TeamActionDialog buyCardTip;
    public CardTipCallback buyCardCallback;

    public BblCollectDialog(@NonNull BaseActivity context) {
        super(context, R.style.FullDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById lookups below, or they return null.
        setContentView(R.layout.dialog_bbl_collect);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Both dimensions are MATCH_PARENT, so the window fills the screen whatever size the style
        // gives it.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        FixRefreshLayout fixRefreshLayout = findViewById(R.id.refresh_layout);
        // 不使用下拉刷新
        fixRefreshLayout.setEnableRefresh(false);
        // collectLayout is only assigned here, so showBblTasks, showBblTaskEx and showBblCard,
        // which use it without a null check, depend on onCreate having run.
        collectLayout = findViewById(R.id.bbl_collect_layout);
        collectLayout.setBblCollectListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (collectLayout != null) {
            collectLayout.release();
        }
        if (tipDialog != null) {
            tipDialog.onDestroy();
        }
        if (buyCardTip != null) {
            buyCardTip.onDestroy();
            // The tip and its callback are cleared together, so a later createBuyCardTip builds a
            // fresh tip with the new callback.
            buyCardTip = null;
            buyCardCallback = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The layout's timer stops on every dismissal, whichever path closes the dialog, including
        // onClose and the tip dialog's dismiss listener.
        if (collectLayout != null) {
            collectLayout.stopTimer();
        }
    }

    // 显示百宝棒卡，是否刷新任务
    @Override
    public void showBblCard(boolean isRefreshTask, BblCardBaseBean baseBean, List<ShNewBean> cardList) {
        // A null bean, which the presenter sends after every load error, leaves the dialog and the
        // layout unchanged.
        if (baseBean != null) {
            if (!isShowing()) {
                show();
            }
            if (isRefreshTask) {
                // The task request runs asynchronously, and its reply reaches the layout later
                // through showBblTasks, after the card update below.
                mPresenter.getBblTask();
            }
            collectLayout.updateCard(baseBean, cardList);
        }
    }

    @Override
    public void showBblTasks(List<ShTaskBean> taskList) {
        collectLayout.updateTasks(taskList);
    }

    @Override
    public void showBblTaskEx(String mTaskId, String mResult) {
        collectLayout.showTaskResult(mActivity, mTaskId, mResult);
    }

    // 显示提示框，关闭时一并关闭本弹框
    @Override
    public synchronized void showBuyCardTip() {
        // The tip is created once and reused; its dismiss listener closes this dialog too, but
        // only while it is still showing.
        if (tipDialog == null) {
            tipDialog = new LoadingDialog(mActivity);
            tipDialog.setOnDismissListener(dialog -> {
                if (isShowing()) {
                    BblCollectDialog.this.dismiss();
                }
            });
        }
        // The guard stops a repeated 10001 error from calling show on a tip that is already
        // visible.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    // 没有超级法宝卡时显示购买提示
    @Override
    public void onBuyCardTipResult(int mTaskType) {
        // The tip is shown only for type 0, the value checkWhetherSuperCard reports when no super
        // card is held, and only if createBuyCardTip has already built it.
        if (mTaskType == 0) {
            if (buyCardTip != null) {
                buyCardTip.showActionType(5);
            }
        }
    }

    @Override
    public void onCardClick(String mTaskId) {
        showToastMessage(mTaskId);
    }

    // 领取前检查是否拥有超级法宝卡
    @Override
    public void onTaskClick(String mTaskId) {
        mPresenter.checkWhetherSuperCard(mTaskId);
    }

    // 刷新任务列表
    @Override
    public void onTaskSelected() {
        mPresenter.getBblTask();
    }

    @Override
    public void onTabSelected() {
        mPresenter.loadBblCard(false);
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void initPresenter() {
        mPresenter = new BblPresenter();
        mPresenter.attachView(this);
    }

    // 重新加载百宝棒卡
    public void reloadBblCard() {
        mPresenter.loadBblCard(true);
    }

    public void createBuyCardTip(CardTipCallback buyCardCallback) {
        // Only the first call builds the tip and keeps its callback; later calls are ignored until
        // onDestroy clears both.
        if (buyCardTip == null) {
            this.buyCardCallback = buyCardCallback;
            buyCardTip = new TeamActionDialog(mActivity, (dialog, mSelectTaskType, mActivityId) -> {
                // 关闭提示卡
                if (this.buyCardCallback != null) {
                    this.buyCardCallback.onConfirm();
                }
                dialog.dismiss();
            });
        }
    }
}
