/*
 * Presents a buff recharge offer and starts a cashier payment for it. bindBuff shows the dialog
 * first, so onCreate has looked up the text views. It then stores the amount, charge id and a
 * formatted pay description, and fills the labels. A tap on the pay button rejects rapid repeats
 * and offline state. It then opens a GamePlayDialog, requests the cashier payment with the stored
 * fields and closes this dialog. There is no presenter, so createPresenter does nothing.
 */
package dialog.recharge;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.widget.RefreshView;

import app.util.AndroidUtils;
import app.util.ImageLoader;
import app.base.BaseDialog;

public class BuffDialog extends BaseDialog implements View.OnClickListener {

    public RefreshView descView;

    public RefreshView coinView;

    public RefreshView scoreView;

    public RefreshView amountView;

    public RefreshView oldAmountView;

    public String amount;

    public String chargeId;

    public String payText;

    public BuffDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ej) {
            dismiss();
        } else if (viewId == R.id.Rj) {
            if (AndroidUtils.isFastClick()) {
                return;
            }
            // When offline, only a toast is shown and the dialog stays open for another try.
            if (!AndroidUtils.isNetworkAvailable()) {
                showToastMessage(getString(R.string.M8));
                return;
            }
            // The two branches differ only in the second constructor argument: true when the
            // activity is in portrait, false otherwise.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                GamePlayDialog gamePlayDialog = new GamePlayDialog(activity, true, -1, 9, "buff充值");
                gamePlayDialog.requestCashierPay(amount, chargeId, payText, "");
            } else {
                GamePlayDialog gamePlayDialog = new GamePlayDialog(activity, false, -1, 9, "buff充值");
                gamePlayDialog.requestCashierPay(amount, chargeId, payText, "");
            }
            // Closes right after the payment request is handed off; the checks above return
            // without closing.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.T);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        descView = findViewById(R.id.Sm);
        coinView = findViewById(R.id.pj);
        scoreView = findViewById(R.id.bm);
        amountView = findViewById(R.id.Ql);
        oldAmountView = findViewById(R.id.Rl);
        // Strikes through the original price so it reads as crossed out next to the current
        // amount.
        oldAmountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ImageLoader.load((ImageView) findViewById(R.id.t8), R.drawable.F);
        findViewById(R.id.ej).setOnClickListener(this);
        findViewById(R.id.Rj).setOnClickListener(this);
    }

    @Override
    public void createPresenter() {

    }

    public void bindBuff(BuffBean buffBean) {
        // Must run before the views are used, since findViewById in onCreate assigns them only on
        // first show.
        show();
        this.amount = buffBean.amount;
        this.chargeId = buffBean.chargeId;
        // The pay description fills the R.string.Z template with amount, score and coin in that
        // order, and is later passed to requestCashierPay.
        this.payText = String.format(getString(R.string.Z),
                this.amount, buffBean.score, buffBean.coin);
        coinView.setSpannableText(buffBean.coin);
        scoreView.setSpannableText(String.format(getString(R.string.a0), buffBean.score));
        // Prefixes the amount with a yuan sign, so "6" shows as "￥6". The next line labels the
        // struck-through old price as the original price.
        amountView.setSpannableText(String.format("￥%s", buffBean.amount));
        oldAmountView.setSpannableText(String.format("原价:¥%s", buffBean.amountOld));
        descView.setSpannableText(buffBean.desc);
    }
}
