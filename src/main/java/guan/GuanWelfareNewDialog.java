/*
 * Newer level-reward dialog bound to GuanNewPresenterImpl through a view binding. reload starts a
 * user-triggered load. showGuanNew shows the dialog when data arrives and fills in the reward
 * amount, rule text and hints; when a user-triggered load returns nothing, it closes and destroys
 * the dialog instead. Claiming calls the presenter, and a successful claim triggers a background
 * reload so the displayed values refresh. The binding lives from onCreate until onDestroy, which
 * dismiss also calls, so getBinding must not be used after that.
 */
package guan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.base.BaseDialog;
import app.util.AndroidUtils;
import app.util.ImageLoader;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.me.GuanNewBean;
import com.selrivel.mwbox.databinding.DialogGuanNewBinding;
import com.selrivel.mwbox.ui.deposit.DepositActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 关会员等级彈窗
 */
public final class GuanWelfareNewDialog extends BaseDialog<GuanNewPresenterImpl> implements GuanNewContract.View2 {

    @Nullable
    public DialogGuanNewBinding binding;
    /**
     * Shown as a toast by the rule button. It holds the server's rule text, with escaped line
     * breaks turned into real ones.
     */
    @Nullable
    public String rule = "";

    public GuanWelfareNewDialog(@NotNull BaseActivity<?> activity) {
        super(activity, R.style.DialogFullStyle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogGuanNewBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());

        Window window = getWindow();
        if (window == null) {
            throw new IllegalStateException("Required value was null.");
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width capped at dialog_max_width, and height keeps a 1.285 ratio.
        // For example, a 1000 px width gives a height of 1285 px, with the cast dropping any
        // fraction.
        int width = Math.min(AndroidUtils.getScreenWidth(activity), getDimension(R.dimen.dialog_max_width));
        params.width = width;
        params.height = (int) (width * 1.285);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        ImageLoader.loadImage(getBinding().imageB, R.drawable.bg_guan_new);

        // 關閉
        getBinding().imageA.setOnClickListener(view -> onCloseClick(GuanWelfareNewDialog.this, view));
        // 规则
        getBinding().imageC.setOnClickListener(view -> onRuleClick(GuanWelfareNewDialog.this, view));
        // 充值
        getBinding().topImage.setOnClickListener(view -> onDepositClick(GuanWelfareNewDialog.this, view));
        // 领取
        getBinding().secondRefresh.setOnClickListener(view -> onReceiveClick(GuanWelfareNewDialog.this, view));
    }

    // 关闭彈框
    public static final void onCloseClick(GuanWelfareNewDialog guanWelfareNewDialog, View view) {
        guanWelfareNewDialog.dismiss();
    }

    // 规则提示
    public static final void onRuleClick(GuanWelfareNewDialog guanWelfareNewDialog, View view) {
        // Nothing happens when no rule text has been loaded.
        if (!TextUtils.isEmpty(guanWelfareNewDialog.rule) && !AndroidUtils.isFastClick()) {
            guanWelfareNewDialog.showToastMessage(guanWelfareNewDialog.rule);
        }
    }

    // 充值
    public static final void onDepositClick(GuanWelfareNewDialog guanWelfareNewDialog, View view) {
        if (!AndroidUtils.isFastClick() && guanWelfareNewDialog.isActivityAlive()) {
            Intent intent = new Intent(guanWelfareNewDialog.activity, DepositActivity.class);
            guanWelfareNewDialog.startActivitySafely(intent);
            // The dialog closes right after starting the deposit screen.
            guanWelfareNewDialog.dismiss();
        }
    }

    // 领取
    public static final void onReceiveClick(GuanWelfareNewDialog guanWelfareNewDialog, View view) {
        if (!AndroidUtils.isFastClick() && guanWelfareNewDialog.isActivityAlive()) {
            guanWelfareNewDialog.presenter.getGuanReceiveNew();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @NotNull
    public final DialogGuanNewBinding getBinding() {
        // Intrinsics.checkNotNull fails when binding is null, which is the case before onCreate
        // and after onDestroy.
        DialogGuanNewBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public void createPresenter() {
        presenter = new GuanNewPresenterImpl();
        presenter.attachView(this);
    }

    /**
     * 加载
     */
    public final void reload() {
        presenter.loadGuanNew(true);
    }

    /**
     * isShow：是否为主动加载，为 true 且无数据时关闭彈框
     * bean：当前彈框数据值
     */
    @Override
    public void showGuanNew(boolean isShow, @Nullable GuanNewBean bean) {
        // A null bean comes from a failed load. Only a user-triggered load clears the rule and
        // closes the dialog; a background reload after a claim leaves the current display in
        // place.
        if (bean == null) {
            // 重新加载清空
            if (isShow) {
                rule = "";
                if (isShowing()) {
                    dismiss();
                }
                onDestroy();
            }
        } else {
            if (!TextUtils.isEmpty(bean.rule)) {
                // Replaces the two-character sequence backslash-n with a real newline, so the rule
                // toast breaks lines.
                rule = StringsKt.replace(bean.rule, "\\n", "\n", false);
            } else {
                rule = bean.rule;
            }

            if (!isShowing()) {
                show();
            }

            // An empty or "0" score disables the claim button and shows 0. Any other score enables
            // the button and shows the value as it is.
            if (TextUtils.isEmpty(bean.score) || TextUtils.equals("0", bean.score)) {
                getBinding().secondRefresh.setEnabled(false);
                getBinding().topRefresh.setSpannableText("0");
                getBinding().secondRefresh.setBackgroundResource(R.drawable.bg_guan_receive_disabled);
            } else {
                getBinding().secondRefresh.setEnabled(true);
                getBinding().topRefresh.setSpannableText(bean.score);
                getBinding().secondRefresh.setBackgroundResource(R.drawable.bg_guan_receive_enabled);
            }
            // 提示文本
            getBinding().contentRefreshC.setFormattedText(R.string.guan_back_rate, bean.backRate);
            getBinding().contentRefreshA.setSpannableText(bean.exampleRemark);

            getBinding().refreshA.setSpannableText(bean.receiveScore);
            getBinding().refreshB.setSpannableText(bean.limitTime);
        }
    }

    // 领取成功后重新加载数据
    @Override
    public void onGuanReceived(@Nullable String msg) {
        // Reloads with isShow false, so the load shows no loading indicator or error toast of its
        // own, and a failed reload does not close the dialog. Its callbacks hide the indicator
        // left by the claim request.
        presenter.loadGuanNew(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onDestroy();
   }

}
