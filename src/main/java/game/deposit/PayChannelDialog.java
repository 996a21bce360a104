/*
 * Abstract deposit dialog that lists payment channels under a price line, with bonus, limit or
 * rate text beneath it. When dialogType is 4 it uses the full layout with a rate view and a wide
 * window; any other value uses the standard layout with limit and VIP views. onCreate chooses the
 * layout, sizes the window, binds the views and creates payTypeAdapter. Each show method then
 * rejects an empty channel list, stores channelCode and calls show() before filling any view,
 * because the views only exist once onCreate has run. Subclasses react through the onCancel,
 * onConfirm and onNeedLogin hooks.
 */
package game.deposit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.dialog.deposit.PayTypeAdapter;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.List;

import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.ImageLoader;

import app.base.BaseDialog;
import app.base.BasePresenter;

/**
 * 基础充值弹窗
 */

public abstract class PayChannelDialog<P extends BasePresenter> extends BaseDialog<P> {

    /**
     * Overwritten from the caller's argument by every show method, after the empty-list check has
     * passed.
     */
    public String channelCode;
    /**
     * true 时从底部弹出，否则从右侧弹出
     */
    public boolean isCompact;
    /**
     * The value 4 selects full mode (wide window, rate text). The values 1, 2 and 5 count as
     * simple mode.
     */
    public int dialogType;
    public int subType;
    public String channelName;
    public String channelTag;
    /**
     * 支付渠道
     */
    public PayTypeAdapter payTypeAdapter;

    /**
     * compact picks the bottom-sheet style; otherwise the right-side style is used. The same flag
     * later chooses between a bottom-gravity and an end-gravity window in onCreate.
     */
    public PayChannelDialog(@NonNull BaseActivity context, boolean compact, int dialogType, int subType, String channelName, String channelTag) {
        super(context, compact ? R.style.DialogBottom : R.style.DialogRight);
        isCompact = compact;
        this.dialogType = dialogType;
        this.subType = subType;
        this.channelName = channelName;
        this.channelTag = channelTag;
    }

    /**
     * On a null or empty list this shows a toast and calls onDestroy instead of opening the
     * dialog. In full mode it fills the rate texts. Otherwise it fills the limit and detail texts
     * and then the VIP line.
     */
    public void showChannelsWithRate(List<PayChannelBean> list, String amount, String rate, String bonusPeriod, String bonusAmount, String channelCode, int rateType) {
        if (list == null || list.size() == 0) {
            showToast("支付渠道为空");
            onDestroy();
            return;
        }
        this.channelCode = channelCode;
        show();
        payTypeAdapter.notifyDataChanged(true, list);
        priceView.setSpannableText("￥" + amount);
        if (isFullMode()) {
            // The period length is kept as a string because it is both printed and passed to
            // DecimalUtils. For example, rateType 5 with rate "2" gives rateText "2x30", and any
            // other type gives "2x7".
            String peroid;
            // 类型 3 和 5 按月计算
            if (rateType == 3 || rateType == 5) {
                peroid = "30";
            } else {
                peroid = "7";
            }
            String rateText = rate + "x" + peroid;
            // An empty bonusPeriod or the value "0" means there is no period, so the template
            // without the period argument is used.
            if (TextUtils.isEmpty(bonusPeriod) || TextUtils.equals(bonusPeriod, "0")) {
                detailView.setSpannableText(String.format(getString(R.string.deposit_rate_detail), amount, bonusAmount, rateText));
            } else {
                detailView.setSpannableText(String.format(getString(R.string.deposit_rate_detail_extra), amount, bonusAmount, rateText, bonusPeriod));
            }
            // An empty rate is replaced by "0" so DecimalUtils never receives an empty string.
            String pay = DecimalUtils.multiplyTruncatedKeepZeros(TextUtils.isEmpty(rate) ? "0" : rate, peroid, 0);
            if (rateType == 3 || rateType == 5) {
                rateView.setSpannableText(String.format(getString(R.string.deposit_rate_month), bonusAmount, peroid, rate, peroid, pay));
                hintView.setSpannableText(String.format(getString(R.string.deposit_rate_hint), "月"));
            } else {
                rateView.setSpannableText(String.format(getString(R.string.deposit_rate_week), bonusAmount, peroid, rate, peroid, pay));
                hintView.setSpannableText(String.format(getString(R.string.deposit_rate_hint), "周"));
            }
        } else {
            // A non-empty rate other than "0" is added to bonusAmount for the total. Without it,
            // the total is bonusAmount alone.
            if (!TextUtils.isEmpty(rate) && !TextUtils.equals(rate, "0")) {
                limitView.setSpannableText(String.format(getString(R.string.deposit_total), DecimalUtils.addTruncated(bonusAmount, rate, 0)));
                if (TextUtils.isEmpty(bonusPeriod) || TextUtils.equals(bonusPeriod, "0")) {
                    detailView.setSpannableText(String.format(getString(R.string.deposit_bonus_rate), bonusAmount, rate));
                } else {
                    detailView.setSpannableText(String.format(getString(R.string.deposit_bonus_rate_extra), bonusAmount, rate, bonusPeriod));
                }
            } else {
                limitView.setSpannableText(String.format(getString(R.string.deposit_total), bonusAmount));
                if (TextUtils.isEmpty(bonusPeriod) || TextUtils.equals(bonusPeriod, "0")) {
                    detailView.setSpannableText(String.format(getString(R.string.deposit_bonus), bonusAmount));
                } else {
                    detailView.setSpannableText(String.format(getString(R.string.deposit_bonus_extra), bonusAmount, bonusPeriod));
                }
            }
            // Only reached outside full mode, where vipLayout and vipTextView are bound.
            updateVipBonus(bonusAmount, amount);
        }
    }

    /**
     * Assumes the standard layout, because limitView is bound only when dialogType is not 4.
     * INVISIBLE keeps the detail row's space. Empty strings make updateVipBonus hide the VIP line.
     */
    public void showSimpleChannels(List<PayChannelBean> list, String amount, String channelCode, String limitText) {
        if (list == null || list.size() == 0) {
            showToast("支付渠道为空");
            onDestroy();
            return;
        }
        this.channelCode = channelCode;
        show();
        hintView.setSpannableText(getString(R.string.deposit_pay_hint));
        payTypeAdapter.notifyDataChanged(true, list);
        priceView.setSpannableText("￥" + amount);
        limitView.setSpannableText(limitText);
        detailView.setVisibility(View.INVISIBLE);
        updateVipBonus("", "");
    }

    /**
     * Stores the period in periodText and also prints it through the deposit_period template in
     * the limit view.
     */
    public void showChannelsWithPeriod(List<PayChannelBean> list, String amount, String period, String channelCode) {
        if (list == null || list.size() == 0) {
            showToast("支付渠道为空");
            onDestroy();
            return;
        }
        this.channelCode = channelCode;
        this.periodText = period;
        show();
        hintView.setSpannableText(getString(R.string.deposit_pay_hint));
        payTypeAdapter.notifyDataChanged(true, list);
        priceView.setSpannableText("￥" + amount);
        limitView.setSpannableText(String.format(getString(R.string.deposit_period), period));
        detailView.setVisibility(View.INVISIBLE);
        updateVipBonus("", "");
    }

    /**
     * An empty limitText collapses the limit row with GONE, while an empty detailText only hides
     * the detail row with INVISIBLE. Each view is set VISIBLE again when text is given, since the
     * dialog can be reused.
     */
    public void showChannelsWithTips(List<PayChannelBean> list, String amount, String channelCode, String limitText, String detailText) {
        if (list == null || list.size() == 0) {
            showToast("支付渠道为空");
            onDestroy();
            return;
        }
        this.channelCode = channelCode;
        show();
        hintView.setSpannableText(getString(R.string.deposit_pay_hint));
        payTypeAdapter.notifyDataChanged(true, list);
        priceView.setSpannableText("￥" + amount);
        if (TextUtils.isEmpty(limitText)) {
            limitView.setVisibility(View.GONE);
        } else {
            limitView.setVisibility(View.VISIBLE);
            limitView.setSpannableText(limitText);
        }
        if (TextUtils.isEmpty(detailText)) {
            detailView.setVisibility(View.INVISIBLE);
        } else {
            detailView.setVisibility(View.VISIBLE);
            detailView.setSpannableText(detailText);
        }
        updateVipBonus("", "");
    }

    /**
     * content is shown as given. The total shown is bonusAmount with no rate added.
     */
    public void showChannelsWithTitle(List<PayChannelBean> list, String amount, String bonusAmount, String channelCode, String content) {
        if (list == null || list.size() == 0) {
            showToast("支付渠道为空");
            onDestroy();
            return;
        }
        this.channelCode = channelCode;
        show();
        payTypeAdapter.notifyDataChanged(true, list);
        priceView.setSpannableText("￥" + amount);
        limitView.setSpannableText(String.format(getString(R.string.deposit_total), bonusAmount));
        detailView.setSpannableText(content);
        updateVipBonus(bonusAmount, amount);
    }

    /**
     * Hook run by onPayClick after the fast-click guard; it does nothing here.
     */
    public void onNeedLogin() {
    }

    public RefreshView priceView;
    public RefreshView detailView;
    public RefreshView limitView;
    public RefreshView rateView;
    public View vipLayout;
    public RefreshView vipTextView;
    public RefreshView cardView;
    public RefreshView balanceView;
    public RefreshView hintView;
    public RefreshView headerView;
    /**
     * Holds the period text from showChannelsWithPeriod.
     */
    public String periodText;

    /**
     * Binds headerView and hintView, so it must run before onCreate sets the header click
     * listener. left=true shows the left cancel control and hides the right one, with left-side
     * title margins. Both controls lead to onCancel. The casts require the title and hint to sit
     * in a LinearLayout.
     */
    public final void setupHeader(boolean left) {
        headerView = findViewById(R.id.tv_recharge_title);
        hintView = findViewById(R.id.mTvHint);
        View cancel = findViewById(R.id.cl_cancel_left);
        View confirm = findViewById(R.id.cl_cancel_right);
        if (left) {
            cancel.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
            params.topMargin = getDimen(R.dimen.title_top_left);
            params.bottomMargin = getDimen(R.dimen.title_bottom_left);
            headerView.setLayoutParams(params);
        } else {
            cancel.setVisibility(View.INVISIBLE);
            confirm.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
            params.topMargin = getDimen(R.dimen.title_top_right);
            params.bottomMargin = getDimen(R.dimen.title_bottom_right);
            headerView.setLayoutParams(params);
        }
        // The hint margin is only adjusted in the standard layout.
        if (!isFullMode()) {
            LinearLayout.LayoutParams hintParams = (LinearLayout.LayoutParams) hintView.getLayoutParams();
            hintParams.topMargin = getDimen(left ? R.dimen.hint_top_left : R.dimen.hint_top_right);
            hintView.setLayoutParams(hintParams);
        }
        cancel.setOnClickListener(this::onLeftClick);
        confirm.setOnClickListener(this::onRightClick);
    }

    public boolean isFullMode() {
        return dialogType == 4;
    }

    public boolean isSimpleMode() {
        return dialogType == 1 || dialogType == 2
                || dialogType == 5;
    }

    /**
     * isFastClick drops rapid repeat taps before the hook runs.
     */
    private void onPayClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        onNeedLogin();
    }

    /**
     * Both cancel controls end in onCancel, so subclasses override only that one method.
     */
    public final void onLeftClick(View view) {
        onCancel();
    }

    public void onCancel() {

    }

    public final void onRightClick(View view) {
        onCancel();
    }

    /**
     * Wired to taps on headerView in onCreate.
     */
    public final void onConfirmClick(View view) {
        onConfirm();
    }

    public void onConfirm() {

    }

    /**
     * Marks the tapped channel in the adapter by its position.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        payTypeAdapter.setSelectedPosition(position);
    }

    /**
     * The compact form is a full-width bottom sheet with the right-side cancel control. Otherwise
     * the window sits at the end edge at 1.24 times the screen width; for example, a 1080 px
     * screen gives (int) 1339.2 = 1339 px.
     */
    public final void applyWideLayout(Window window, WindowManager.LayoutParams params) {
        if (isCompact) {
            findViewById(R.id.cl_content).setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_dialog_bottom));
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            setupHeader(false);
        } else {
            findViewById(R.id.cl_content).setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_dialog_right));
            params.width = (int) (AndroidUtils.getScreenWidth(activity) * 1.24F);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.END;
            window.setAttributes(params);
            setupHeader(true);
        }
    }

    /**
     * Same structure as applyWideLayout, but the side window is 0.8 times the screen width; for
     * example, 1080 px gives 864 px.
     */
    public final void applyNarrowLayout(Window window, WindowManager.LayoutParams params) {
        if (isCompact) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            findViewById(R.id.cl_content).setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_dialog_bottom));
            setupHeader(false);
        } else {
            params.width = (int) (AndroidUtils.getScreenWidth(activity) * 0.8F);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.END;
            window.setAttributes(params);
            findViewById(R.id.cl_content).setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_dialog_right));
            setupHeader(true);
        }
    }

    /**
     * VIP 用户额外赠币提示
     */
    public final void updateVipBonus(String boxAmount, String depositAmount) {
        // The line is hidden when either amount is empty, when the user has no vipGrade, or when
        // vipRankCharge is empty or "0". The null checks leave full mode, where vipLayout is never
        // bound, without effect.
        if (TextUtils.isEmpty(boxAmount) || TextUtils.isEmpty(depositAmount) || TextUtils.isEmpty(App.getAppConfig().vipGrade)
                || TextUtils.isEmpty(App.getAppConfig().vipRankCharge) || TextUtils.equals("0", App.getAppConfig().vipRankCharge)) {
            if (vipLayout != null) {
                vipLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (vipLayout != null) {
            // DecimalUtils turns vipRankCharge into a rate over 100 at scale 2. It then combines
            // depositAmount, 10 and that rate at scale 0. A result of "0" hides the line.
            String rate = DecimalUtils.divideTruncated(App.getAppConfig().vipRankCharge, "100", 2);
            String vipBonus = DecimalUtils.multiplyThreeTruncated(depositAmount, "10", rate, 0);
            if (TextUtils.equals("0", vipBonus)) {
                vipLayout.setVisibility(View.GONE);
                return;
            }
            vipLayout.setVisibility(View.VISIBLE);
            String bonusText = "额外+" + vipBonus + "币";
            // %1s and %2s are plain string slots with a minimum width of 1. With grade "3" the
            // text is "您为3级用户 额外+50币": the first span covers indices 2 to 3 (the grade), and the
            // second covers the trailing bonusText.
            String text = String.format("您为%1s级用户 %2s", App.getAppConfig().vipGrade, bonusText);
            vipTextView.setTwoColorSpans(2, 2 + App.getAppConfig().vipGrade.length(), getColor(R.color.text_highlight),
                    text.length() - bonusText.length(), text.length(), getColor(R.color.text_highlight), text);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must match dialogType, because the views bound below differ between the two
        // layouts.
        setContentView(isFullMode() ? R.layout.dialog_pay_channel_full : R.layout.dialog_pay_channel);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (dialogType == 4) {
            applyWideLayout(window, params);
        } else {
            applyNarrowLayout(window, params);
        }
        priceView = (RefreshView) findViewById(R.id.tv_recharge_price);
        detailView = (RefreshView) findViewById(R.id.tv_recharge_hint);
        // Full mode binds only rateView. The standard layout binds limitView and the VIP views,
        // and starts with vipLayout hidden until updateVipBonus decides to show it.
        if (isFullMode()) {
            rateView = (RefreshView) findViewById(R.id.tv_rate);
        } else {
            limitView = (RefreshView) findViewById(R.id.mTvLimit);
            vipLayout = (View) findViewById(R.id.vip_layout);
            vipTextView = (RefreshView) findViewById(R.id.tv_vip);
            vipLayout.setVisibility(View.GONE);
        }
        AppCompatImageView icon = (AppCompatImageView) findViewById(R.id.icon_recharge_type);
        cardView = (RefreshView) findViewById(R.id.tv_recharge_type);
        balanceView = (RefreshView) findViewById(R.id.tv_recharge_balance);
        cardView.setSpannableText("掘金卡");
        ImageLoader.load(icon, R.drawable.ic_recharge_card);
        findViewById(R.id.ll_recharge_type).setOnClickListener(this::onPayClick);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_pay_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter only exists from this point on, which is why every show method calls show()
        // before notifyDataChanged.
        recyclerView.setAdapter(payTypeAdapter = new PayTypeAdapter());
        payTypeAdapter.setOnItemClickListener(this::onItemClick);
        headerView.setOnClickListener(this::onConfirmClick);
    }
}
