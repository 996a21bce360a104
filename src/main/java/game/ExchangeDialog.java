/*
 * Reports the result of an exchange in a centred dialog that sizes to its content. The dialog
 * closes on an outside tap, on back, or on the OK view. The type given at construction is read
 * once in onCreate to choose the icon and to decide whether the card count and its label are
 * visible. showExchangeResult and showCoinResult then fill the text views, showing the dialog
 * first so that those views exist.
 */
package game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GameExchangeBean;
import com.selrivel.mwbox.widget.RefreshView;

import app.base.BaseDialog;
import app.util.ImageLoader;

/**
 * 兑换
 */
public class ExchangeDialog extends BaseDialog implements View.OnClickListener {
    //类型，1 时显示组队卡
    public int type;

    /**
     * These view fields are assigned in onCreate and stay null until the dialog has been shown
     * once.
     */
    public AppCompatImageView iv_icon;
    public RefreshView refreshView_title;
    public RefreshView refreshView_coin;
    public RefreshView refreshView_card;
    public RefreshView refreshView_number;
    public RefreshView refreshView_group_card;

    /**
     * Uses type 0, which hides the card count and its label.
     */
    public ExchangeDialog(@NonNull BaseActivity activity) {
        this(activity, 0);
    }

    /**
     * Only a type of 1 shows the card views. Any other value gets the same layout as 0.
     */
    public ExchangeDialog(@NonNull BaseActivity activity, int type) {
        super(activity, R.style.CommonDialog);
        this.type = type;
    }

    /**
     * Fills the four text pieces according to which of bean.coin and bean.card are non-empty. For
     * example, coin "10" and card "2" give 10, "币  +  ", 2 and "张组队卡". Coin alone blanks both card
     * pieces, and card alone blanks both coin pieces.
     */
    public void showExchangeResult(GameExchangeBean bean) {
        // Calls show() only when the dialog is hidden, so a repeated call just updates the text.
        if (!isShowing()) {
            show();
        }
        refreshView_title.setSpannableText(getString(R.string.title_coin_result));
        // With a type other than 1, the number and card-label views are GONE, so anything written
        // to them here stays hidden.
        if (!TextUtils.isEmpty(bean.coin) && !TextUtils.isEmpty(bean.card)) {
            refreshView_coin.setSpannableText(bean.coin);
            refreshView_card.setSpannableText("币  +  ");
            refreshView_number.setSpannableText(bean.card);
            refreshView_group_card.setSpannableText("张组队卡");
        } else if (!TextUtils.isEmpty(bean.coin) && TextUtils.isEmpty(bean.card)) {
            refreshView_coin.setSpannableText(bean.coin);
            refreshView_card.setSpannableText("币");
            refreshView_number.setSpannableText("");
            refreshView_group_card.setSpannableText("");
        } else if (TextUtils.isEmpty(bean.coin) && !TextUtils.isEmpty(bean.card)) {
            refreshView_coin.setSpannableText("");
            refreshView_card.setSpannableText("");
            refreshView_number.setSpannableText(bean.card);
            refreshView_group_card.setSpannableText("张组队卡");
        } else {
            refreshView_coin.setSpannableText(bean.coin);
            refreshView_card.setSpannableText("币");
            refreshView_number.setSpannableText("");
            refreshView_group_card.setSpannableText("");
        }
    }

    /**
     * Writes only the title, the coin amount and its suffix. The number and card-label views keep
     * whatever an earlier call wrote to them.
     */
    public void showCoinResult(String coin) {
        if (!isShowing()) {
            show();
        }
        refreshView_title.setSpannableText(getString(R.string.title_coin_result));
        refreshView_card.setSpannableText("币");
        refreshView_coin.setSpannableText(coin);
    }

    @Override
    public void createPresenter() {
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
        setContentView(R.layout.dialog_exchange);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // WRAP_CONTENT in both dimensions, so the layout decides the size.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Tapping outside the dialog or pressing back also closes it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        iv_icon = findViewById(R.id.iv_icon);
        refreshView_title = findViewById(R.id.rv_title);
        refreshView_coin = findViewById(R.id.rv_coin);
        refreshView_card = findViewById(R.id.rv_card);
        refreshView_number = findViewById(R.id.rv_number);
        refreshView_group_card = findViewById(R.id.rv_group_card);
        if (type == 1) {
            refreshView_coin.setVisibility(View.VISIBLE);
            refreshView_card.setVisibility(View.VISIBLE);
            refreshView_number.setVisibility(View.VISIBLE);
            refreshView_group_card.setVisibility(View.VISIBLE);
            ImageLoader.load(iv_icon, R.drawable.exchange_reward_icon);
        } else {
            refreshView_coin.setVisibility(View.VISIBLE);
            refreshView_card.setVisibility(View.VISIBLE);
            refreshView_number.setVisibility(View.GONE);
            refreshView_group_card.setVisibility(View.GONE);
            ImageLoader.load(iv_icon, R.drawable.exchange_coin_icon);
        }
        // The dialog handles the OK tap itself in onClick.
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }
}
