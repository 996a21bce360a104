/*
 * Older level-reward dialog that acts as the view for GuanPresenterImpl. loadGuan asks the
 * presenter for data, and the dialog only appears once showGuan receives a non-null bean; a null
 * bean tears it down without showing it. A tap on the record view opens a GuanRecordDialog with
 * the fetched records, and the receive button sends a claim that disables the button on success.
 * Dismissing stops the scrolling coin list and destroys the dialog.
 */
package guan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.base.BaseDialog;
import app.util.AndroidUtils;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.AutoBean;
import com.selrivel.mwbox.bean.game.GameRecordBean;
import com.selrivel.mwbox.bean.me.GuanBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.switcher.AutoViewSwitcher;

import java.util.List;

import com.selrivel.mwbox.widget.switcher.AutoViewSwitcherHelper;

/**
 * 关会员等级彈窗
 */
public class GuanWelfareDialog extends BaseDialog<GuanPresenterImpl> implements GuanContract.View2, View.OnClickListener {

    /**
     * 当前
     */
    public RefreshView currentCoinView;
    public RefreshView coinView;
    public RefreshView lastCoinView;
    /**
     * 领取
     */
    public AppCompatImageView receiveButton;
    /**
     * 滚动列表
     */
    public AutoViewSwitcherHelper coinSwitcher;

    public GuanWelfareDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.DialogGuanStyle);
    }

    @Override
    public void createPresenter() {
        presenter = new GuanPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guan);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        currentCoinView = findViewById(R.id.tv_current_coin);
        coinView = findViewById(R.id.tv_coin);
        lastCoinView = findViewById(R.id.tv_last_coin);
        receiveButton = findViewById(R.id.iv_receive);
        AutoViewSwitcher coinLayout = findViewById(R.id.auto_switcher);
        coinSwitcher = new AutoViewSwitcherHelper(coinLayout);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_record).setOnClickListener(this);
        receiveButton.setOnClickListener(this);
    }

    public void loadGuan() {
        presenter.getAppGuan();
    }

    /**
     * A receive value of 0 means the reward can still be claimed and enables the button. Any other
     * value disables it and shows the claimed image.
     */
    private void updateReceiveButton(int receive) {
        if (receive == 0) {
            receiveButton.setEnabled(true);
            receiveButton.setImageResource(R.drawable.ic_guan_receive);
        } else {
            receiveButton.setEnabled(false);
            receiveButton.setImageResource(R.drawable.ic_guan_received);
        }
    }

    @Override
    public void disableReceive() {
        updateReceiveButton(1);
    }

    @Override
    public void showRecordDialog(List<GameRecordBean> values) {
        // A new record dialog is built on each call and shows itself through showRecords.
        GuanRecordDialog dialog = new GuanRecordDialog(activity);
        dialog.showRecords(values);
    }

    @Override
    public void showGuan(GuanBean bean) {
        // Null comes from a failed load; the dialog is destroyed without ever being shown.
        if (bean == null) {
            onDestroy();
            return;
        }

        // show() runs before any view access because the views are looked up in onCreate, which
        // the first show triggers.
        show();
        updateReceiveButton(bean.receive);
        receiveButton.setImageResource(bean.receive == 0 ? R.drawable.ic_guan_receive : R.drawable.ic_guan_received);
        currentCoinView.setSpannableText(bean.currentCoin);
        lastCoinView.setSpannableText(bean.lastCoin);
        List<AutoBean> coinInfos = bean.coinList;
        if (coinInfos != null && coinInfos.size() > 0) {
            coinSwitcher.setItems(bean.coinList);
            coinSwitcher.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The check and reset stop the switcher only once. The switcher is also null if onCreate
        // never ran.
        if (coinSwitcher != null){
            coinSwitcher.stop();
            coinSwitcher = null;
        }
        onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_record) {
            // Repeated fast taps, and taps after the host activity is gone, send no request.
            if (AndroidUtils.isFastClick() || !isActivityAlive()) {
                return;
            }
            presenter.getGuanRecord();
        } else if (id == R.id.iv_receive) {
            String lastCoin = lastCoinView.getTextNull();
            // An empty or "0" last-coin text, as normalized by the presenter, shows a hint instead
            // of sending a request. This check runs before the fast-click guard, so the hint
            // appears even on quick taps.
            if (TextUtils.isEmpty(lastCoin) || TextUtils.equals("0", lastCoin)) {
                showToastMessage(getString(R.string.guan_receive_empty));
                return;
            }
            if (AndroidUtils.isFastClick() || !isActivityAlive()) {
                return;
            }
            presenter.getGuanReceive();
        }
    }
}
