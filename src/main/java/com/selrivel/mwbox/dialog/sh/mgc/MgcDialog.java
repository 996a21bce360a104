/*
 * Shows a full-screen dialog for card data and a task list, which are drawn by an
 * MgcRankLinearLayout. The layout's user actions go to MgcPresenter, and the presenter's results
 * come back into the layout. The dialog stays hidden until onRankLoaded first receives a non-null
 * bean. It then shows itself and, on a refresh load, also requests the task list. A LoadingDialog
 * opened by showLoading closes this dialog when it is dismissed. A TeamActionDialog, built once by
 * createBuyCardTip, is shown by onCountdownTick when time reaches 0. onDestroy releases the rank
 * layout and both child dialogs.
 */
package com.selrivel.mwbox.dialog.sh.mgc;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.team.dialog.TeamActionDialog;

import app.base.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GameExchangeBean;
import com.selrivel.mwbox.bean.sh.ShNewBaseBean;
import com.selrivel.mwbox.bean.sh.ShNewBean;
import com.selrivel.mwbox.bean.sh.ShTaskBean;
import com.selrivel.mwbox.widget.FixRefreshLayout;

import java.util.List;

import callback.CardTipCallback;

import app.live.dialog.LoadingDialog;

/**
 * 盲盒宝箱rank活动dialog
 */
public class MgcDialog extends BaseDialog<MgcPresenter> implements MgcRankContract.View2, MgcRankLinearLayout.RankListener {

    public MgcRankLinearLayout rankLayout;
    public LoadingDialog infoDialog;
    public TeamActionDialog tipDialog;
    public CardTipCallback tipCallback;

    public MgcDialog(@NonNull BaseActivity mContext) {
        super(mContext, R.style.v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s1);
        // The window attributes are overridden after the content is set, so the dialog fills the
        // screen in both directions.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        FixRefreshLayout mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableRefresh(false);
        rankLayout = findViewById(R.id.rank_layout);
        // Registering as the listener routes every card and task action inside the layout through
        // the RankListener methods below.
        rankLayout.setRankListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is nulled after release so that a later dismiss() skips stopCountdown.
        if (rankLayout != null) {
            rankLayout.release();
            rankLayout = null;
        }
        if (infoDialog != null){
            infoDialog.onDestroy();
        }
        if (tipDialog != null){
            tipDialog.onDestroy();
            tipDialog = null;
            // The callback is cleared together with the tip dialog, so a later createBuyCardTip
            // builds a fresh pair.
            tipCallback = null;
        }
    }

    private void onInfoDismissed(DialogInterface dialog) {
        // Closing the loading dialog also closes this one, but only while it is showing.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void initPresenter() {
        presenter = new MgcPresenter();
        presenter.attachView(this);
    }

    @Override
    public synchronized void showLoading() {
        // The loading dialog is created lazily and reused, and its dismiss listener is attached
        // only once.
        if (infoDialog == null){
            infoDialog = new LoadingDialog(context);
            infoDialog.setOnDismissListener(dialog -> MgcDialog.this.onInfoDismissed(dialog));
        }
        if (!infoDialog.isShowing()){
            infoDialog.show();
        }
    }

    /**
     * 重新加载数据
     */
    public void reloadShCard(){
        // Passing true makes the presenter show its loading indicator and makes onRankLoaded also
        // fetch the task list.
        presenter.loadRank(true);
    }

    @Override
    public void onRankLoaded(boolean refresh, ShNewBaseBean baseBean, List<ShNewBean> rankList) {
        // A null bean, which comes from an error or an empty response, leaves the dialog as it is.
        // The first non-null result shows it.
        if (baseBean != null){
            if (!isShowing()){
                show();
            }
            // Tasks are re-fetched only on refresh loads. onRefreshCard passes false, so it
            // updates only the cards.
            if (refresh) {
                presenter.getShTask();
            }
            rankLayout.setRankData(baseBean, rankList);
        }
    }

    /**
     * 兑换卡片
     */
    @Override
    public void onCardExchanged(int index, int rank, String result) {
        rankLayout.showExchangeResult(context, index, rank, result);
    }

    @Override
    public void onTaskListLoaded(List<ShTaskBean> taskList) {
        rankLayout.setTaskList(taskList);
    }

    @Override
    public void onShCardEx(int index, int rank) {
        presenter.getShCardEx(index, rank);
    }

    @Override
    public void onCountdownTick(int time) {
        // Only a tick of exactly 0 acts. The presenter sends 0 when its claim check returns false
        // or null. Action type 5 appears only if createBuyCardTip ran first.
        if (time == 0) {
            if (tipDialog != null){
                tipDialog.showActionType(5);
            }
        }
    }

    /**
     * 个人任务兑换完毕回调
     */
    @Override
    public void onTaskExchanged(String key, GameExchangeBean task) {
        rankLayout.onExchangeDone(context, key, task);
    }

    @Override
    public void onRefreshTask() {
        presenter.getShTask();
    }

    @Override
    public void onTaskClick(String key) {
        presenter.claimTask(key);
    }

    @Override
    public void onRefreshCard() {
        presenter.loadRank(false);
    }

    @Override
    public void onClose() {
        dismiss();
    }

    public void createBuyCardTip(CardTipCallback callback){
        // Only the first call builds the tip. Later callbacks are ignored until onDestroy clears
        // the field.
        if (tipDialog != null){
            return;
        }
        tipCallback = callback;
        // On confirm, the handler reads tipCallback at click time, so clearing it in onDestroy
        // stops the call. The tip then dismisses itself.
        tipDialog = new TeamActionDialog(context,  (dialog, type, smType) -> {
            if (tipCallback != null){
                tipCallback.onConfirm();
            }
            dialog.dismiss();
        });
    }

    @Override
    public void onShCardUse(int index, int rank) {
        // Using a card, exchanging one and onShCardEx all send the same getShCardEx request.
        presenter.getShCardEx(index, rank);
    }

    @Override
    public void onShCardExchange(int index, int rank) {
        presenter.getShCardEx(index, rank);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check is needed because onDestroy may already have released and cleared the
        // layout.
        if (rankLayout != null) {
            rankLayout.stopCountdown();
        }
    }
}
