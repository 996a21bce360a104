/*
 * Shows a live deposit offer and hands the purchase to a GamePlayDialog. The caller builds the
 * dialog with an orientation flag and a channel, then calls bindDeposit. bindDeposit stores the
 * deposit and shows the dialog, so onCreate has inflated the binding before the price labels are
 * filled. The buy tap later reads the stored deposit fields and requests pay channels with them.
 * The presenter is created and attached to this dialog but adds no behaviour.
 */
package dialog.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.LiveDepositBean;
import com.selrivel.mwbox.databinding.DialogLiveNwUserBinding;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;

import app.util.AndroidUtils;
import app.util.ImageLoader;
import app.base.BaseDialog;

public class LiveDepositDialog extends BaseDialog<LiveDepositPresenter> implements LiveDepositContract.View2, View.OnClickListener {

    public boolean landscape;

    public DialogLiveNwUserBinding binding;

    public LiveDepositBean deposit;

    public String channel;

    public LiveDepositDialog(@NonNull BaseActivity activity, boolean landscape, String channel) {
        super(activity, R.style.v);
        this.landscape = landscape;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.p8) {
            dismiss();
        } else if (viewId == R.id.qf) {
            // Drops the tap when AndroidUtils.isFastClick reports a rapid repeat. It also drops
            // taps made before bindDeposit has stored a deposit.
            if (AndroidUtils.isFastClick()) {
                return;
            }
            if (deposit == null) {
                return;
            }
            // The orientation flag and channel come from the constructor, and the remark comes
            // from the bound deposit.
            GamePlayDialog gamePlayDialog = new GamePlayDialog(activity, landscape, -1, deposit.remark, channel);
            gamePlayDialog.requestPayChannels(deposit.amount, deposit.amountShow, deposit.crystal, deposit.amountScore, deposit.chargeId, deposit.amountType);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogLiveNwUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width wraps the content, while height is fixed by a dimension resource.
        params.height = getDimension(R.dimen.R0);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        binding.imageB.setOnClickListener(this);
        binding.imageC.setOnClickListener(this);
        ImageLoader.load(binding.imageA, R.drawable.h6);
        ImageLoader.load(binding.imageC, R.drawable.i6);
    }

    @Override
    public void createPresenter() {
        this.presenter = new LiveDepositPresenter();
        this.presenter.attachView(this);
    }

    public void bindDeposit(LiveDepositBean deposit) {
        this.deposit = deposit;
        // show() must come first, because Dialog.show() runs onCreate on first use, and that is
        // where binding is assigned. Setting the labels earlier would find binding still null.
        show();
        // With amountScore "100" and amountShow "20" the label reads "100 + 20". An empty or "0"
        // amountShow gives just "100".
        if (!TextUtils.isEmpty(this.deposit.amountShow) && !TextUtils.equals("0", this.deposit.amountShow)) {
            binding.refreshA.setSpannableText(String.format("%1$s + %2$s", this.deposit.amountScore, this.deposit.amountShow));
        } else {
            binding.refreshA.setSpannableText(this.deposit.amountScore);
        }
        String amount = this.deposit.amount;
        // A plain integer gets two decimals, so "30" becomes "30.00", while "30.5" is left as is.
        // A null or empty amount is passed through unchanged.
        if (!TextUtils.isEmpty(amount) && amount.indexOf(".") <= 0) {
            amount += ".00";
        }
        binding.refreshB.setSpannableText(amount);
    }
}
