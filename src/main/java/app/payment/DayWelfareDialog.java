/*
 * Daily welfare gift dialog with a layout built in code. showDialog only asks the presenter for
 * the gift. onGameWelfareGif shows the dialog, picks the current day's coin entry and fills in the
 * texts. The buy button checks that the gift has an amount, a charge id and a coin value, then
 * asks the presenter for pay channels. onPayChannels opens GamePlayDialog with the gift's values.
 * The gift and the day's coin values are kept in fields between these calls.
 */
package app.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GameWelfareBean;
import com.selrivel.mwbox.bean.game.GameWelfareCoinBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;

import java.util.List;

import app.base.BaseDialog;
import app.util.AndroidUtils;

/**
 * Daily welfare gift of the welfareGiftDay link: loads the gift, shows the current day's coins and
 * sells it through the pay-channel dialog, with the same values as the day tab of GiftAllDialog.
 */
public class DayWelfareDialog extends BaseDialog<WelfarePresenter> implements WelfareContract.View2 {
    public GameWelfareBean welfare;
    /**
     * Empty until a gift with a matching day entry arrives; while it stays empty, onBuyClick
     * refuses to buy.
     */
    public String signCoin = "";
    public String signTip = "";
    public TextView titleView;
    public TextView coinView;
    public Button buyButton;

    public DayWelfareDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.y);
    }

    @Override
    public void createPresenter() {
        presenter = new WelfarePresenter();
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = AndroidUtils.dpToPxRounded(getContext(), 20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF222222);
        coinView = new TextView(getContext());
        coinView.setGravity(Gravity.CENTER);
        coinView.setTextColor(0xFF555555);
        buyButton = new Button(getContext());
        buyButton.setOnClickListener(v -> onBuyClick());
        Button close = new Button(getContext());
        close.setText("关闭");
        close.setOnClickListener(v -> dismiss());
        root.addView(titleView);
        root.addView(coinView);
        root.addView(buyButton);
        root.addView(close);
        setContentView(root, new ViewGroup.LayoutParams(AndroidUtils.dpToPxRounded(getContext(), 300),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Loads the gift; the dialog shows once it arrives. */
    @Override
    public void showDialog() {
        // Does not show the dialog yet; it is shown from onGameWelfareGif once the gift has
        // arrived.
        presenter.getGameWelfareGif();
    }

    @Override
    public void onGameWelfareGif(GameWelfareBean bean) {
        // A null gift leaves the dialog hidden and the earlier values in place.
        if (bean == null) return;
        welfare = bean;
        super.showDialog();
        // A signDay of 1 or 2 selects that day's entry; any other value is day 3.
        GameWelfareCoinBean coin = bean.getCoinBean(bean.signDay == 1 ? 0 : bean.signDay == 2 ? 1 : 2);
        // For example, a signDay of 0 takes index 2. If that entry is missing, signCoin and
        // signTip stay empty, which blocks buying.
        signCoin = coin == null ? "" : coin.coin;
        signTip = coin == null ? "" : String.format(getContext().getString(R.string.gw_sign_tip1), coin.coinRate);
        titleView.setText(String.format(getContext().getString(R.string.gw_title), bean.amount));
        coinView.setText(signTip);
        buyButton.setText(bean.chargeFlag ? getContext().getString(R.string.gw_received)
                : String.format(getContext().getString(R.string.gw_sign_buy), bean.amount));
        // A gift that has already been bought shows the received text and disables buying.
        buyButton.setEnabled(!bean.chargeFlag);
    }

    public void onBuyClick() {
        if (welfare != null && !TextUtils.isEmpty(welfare.amount) && !TextUtils.isEmpty(welfare.chargeId)
                && !TextUtils.isEmpty(signCoin)) {
            // The fast-click guard applies only to valid requests; a missing value shows its toast
            // on every tap.
            if (!AndroidUtils.isFastClick()) {
                presenter.loadPayChannels();
            }
        } else {
            showToastMessage("缺少必要参数");
        }
    }

    @Override
    public void onPayChannels(List<PayChannelBean> list) {
        // A null channel list opens nothing.
        if (list == null) return;
        // The title and the daily coin values come from this dialog, and the amount and charge id
        // from the loaded gift.
        new GamePlayDialog(activity, true, -1, 2, "每日礼包")
                .showChannelsWithTitle(list, welfare.amount, signCoin, welfare.chargeId, signTip);
    }
}
