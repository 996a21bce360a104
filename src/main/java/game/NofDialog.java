/*
 * Shows a room notice, or a coin or card result, in a centred dialog that sizes to its content. It
 * closes on an outside tap, on back, or on the OK view. The dialog is also the view of its own
 * GamePresenter: requestNotice asks the presenter for the notice, and the presenter calls back
 * into showNotice or into the loading and toast methods.
 */
package game;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.RefreshView;

import app.base.BaseDialog;

public class NofDialog extends BaseDialog<GamePresenter> implements GameContract.View2, View.OnClickListener {
    public RefreshView titleView;
    public RefreshView coinView;

    public NofDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.CommonDialog);
    }

    @Override
    public void createPresenter() {
        // The presenter is attached to this dialog so that its callbacks reach showNotice and the
        // loading and toast methods.
        presenter = new GamePresenter();
        presenter.attachView(this);
    }

    @Override
    public void showNotice(String msg) {
        if (!isShowing()) {
            // The first show() runs onCreate, which looks up coinView. Without that call, coinView
            // would still be null here.
            show();
        }
        coinView.setSpannableText(msg);
    }

    public void requestNotice(String roomid) {
        // Needs createPresenter to have run first, because presenter is only assigned there.
        presenter.getTzNof(roomid);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nof);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        titleView = findViewById(R.id.rv_title);
        coinView = findViewById(R.id.rv_coin);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    public void showCoinResult(String coin) {
        if (!isShowing()) {
            show();
        }
        titleView.setSpannableText(getString(R.string.title_coin_result));
        coinView.setSpannableText(coin);
    }

    /**
     * Reuses coinView for the card text. Only the title string differs from showCoinResult.
     */
    public void showCardResult(String coin) {
        if (!isShowing()) {
            show();
        }
        titleView.setSpannableText(getString(R.string.title_card_result));
        coinView.setSpannableText(coin);
    }
}
