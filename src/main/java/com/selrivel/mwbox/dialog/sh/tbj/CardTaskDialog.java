/*
 * Shows a full-screen card dialog whose content lives in a TgjConstraintLayout. It forwards that
 * layout's back, tab and task events to CardTaskPresenter and renders the presenter's results back
 * into the layout. The dialog only shows itself when non-null card data arrives, so it opens
 * through reloadCard or a tab request. A lazily created loading dialog closes this dialog when it
 * is dismissed. A buy-card tip dialog, built once by createBuyCardTip, opens when
 * onCardTabSelected receives 0, and onDestroy releases the layout and both helper dialogs.
 */
package com.selrivel.mwbox.dialog.sh.tbj;

import android.content.DialogInterface;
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
import callback.CardTipCallback;
import app.live.dialog.LoadingDialog;
import app.team.dialog.TeamActionDialog;

public class CardTaskDialog extends BaseDialog<CardTaskPresenter> implements TbjHappyContract.TbjHappyView, TgjConstraintLayout.OnTgjHappyListener {

    public LoadingDialog loadingDialog;
    public TgjConstraintLayout happyLayout;
    public TeamActionDialog buyCardTipDialog;
    public CardTipCallback buyCardCallback;

    public CardTaskDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.C1);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Fills the whole window in both directions and centers it.
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

        FixRefreshLayout refreshLayout = findViewById(R.id.Tg);
        // Pull refresh is turned off, so reloads come only from reloadCard and the tab callbacks.
        refreshLayout.setRefreshEnabled(false);

        happyLayout = findViewById(R.id.Ah);
        // This dialog receives the layout's back, tab and task events.
        happyLayout.setOnTgjHappyListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (happyLayout != null) {
            happyLayout.release();
        }
        // Both helper dialogs are nulled after destruction, so showBuyCardDialog and
        // createBuyCardTip build fresh instances if they are used again.
        if (loadingDialog != null) {
            loadingDialog.onDestroy();
            loadingDialog = null;
        }
        if (buyCardTipDialog != null) {
            buyCardTipDialog.onDestroy();
            buyCardTipDialog = null;
            // The callback is cleared together with its dialog because onBuyCardTipAction reads
            // it.
            buyCardCallback = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (happyLayout != null) {
            // The countdown stops on every dismiss, while releasing the layout waits for
            // onDestroy.
            happyLayout.stopCountdown();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new CardTaskPresenter();
        presenter.attachView(this);
    }

    @Override
    public void showCardData(boolean reload, BblCardBaseBean bean, List<ShNewBean> newBeans) {
        // A null bean, as sent on the presenter's error path, leaves the dialog untouched.
        // Otherwise the dialog is shown first, and with reload it also fetches the task list
        // before the card data is handed to the layout.
        if (bean != null) {
            if (!isShowing()) {
                show();
            }
            if (reload) {
                presenter.getTbjTask();
            }
            happyLayout.setCardData(bean, newBeans);
        }
    }

    @Override
    public void showTaskResult(String taskId, String result) {
        happyLayout.onTaskExchanged(activity, taskId, result);
    }

    @Override
    public void showTaskList(List<ShTaskBean> beans) {
        happyLayout.setTaskData(beans);
    }

    @Override
    public synchronized void showBuyCardDialog() {
        // Lazy creation inside a synchronized method keeps a single loading dialog, and its
        // dismiss listener is attached only once.
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setOnDismissListener(dialog -> onLoadingDismissed(dialog));
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    /**
     * 创建购买卡提示
     */
    public void createBuyCardTip(CardTipCallback callback) {
        // The callback is stored only when the tip dialog is first created, so later calls keep
        // the first callback until onDestroy clears both.
        if (buyCardTipDialog == null) {
            buyCardCallback = callback;
            buyCardTipDialog = new TeamActionDialog(activity, (dialog, actionType, data) -> onBuyCardTipAction(dialog, actionType, data));
        }
    }

    /**
     * 加载框消失时回调
     * @param dialog 加载框
     */
    private void onLoadingDismissed(DialogInterface dialog) {
        //加载框关闭时一并关闭本弹窗
        if(isShowing()){
            dismiss();
        }
    }

    /**
     * Every action confirms through the stored callback and then closes the tip, whatever the type
     * and data are.
     */
    private void onBuyCardTipAction(TeamActionDialog dialog, int type, String data) {
        if (buyCardCallback != null) {
            buyCardCallback.onConfirm();
        }
        dialog.dismiss();
    }

    @Override
    public void onCardTabSelected(int position) {
        // Position 0, also sent by the presenter when the super-card check fails, opens the tip
        // with action type 5 only if createBuyCardTip has run; otherwise nothing happens.
        if (position == 0) {
            if (buyCardTipDialog != null) {
                buyCardTipDialog.showActionType(5);
            }
        }
    }

    @Override
    public void onBackClick() {
        dismiss();
    }

    @Override
    public void onHappyTabChecked() {
        // With reload false there is no loading indicator and no task refetch.
        presenter.requestCardData(false);
    }

    @Override
    public void onRankTabChecked() {
        presenter.getTbjTask();
    }

    @Override
    public void onTaskClick(String taskId) {
        presenter.exchangeTask(taskId);
    }

    /**
     * 重新获取卡片数据
     */
    public void reloadCard() {
        // With reload true, loading shows when the request starts and the task list is refetched
        // once the card data arrives.
        presenter.requestCardData(true);
    }
}
