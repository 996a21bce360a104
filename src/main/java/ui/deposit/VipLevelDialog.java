/*
 * Centred dialog that shows either the user's VIP level with a highlighted percentage, or a tips
 * message. showContent calls show() so onCreate binds the views. It then switches between the two
 * states by toggling visibility. In the tips state the progress text, level icon and close button
 * are hidden, and the title and placeholder views are shown. In the level state the reverse
 * applies, and showLevelProgress sets the text. The cancel and close controls dismiss the dialog,
 * and the deposit control opens DepositActivity first.
 */
package ui.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.widget.RefreshView;

import app.util.AndroidUtils;

import app.base.BaseDialog;

/**
 * VIP等级
 */

public class VipLevelDialog extends BaseDialog {


    public VipLevelDialog(@NonNull BaseActivity context) {
        super(context, R.style.DialogCenter);
    }

    /**
     * An empty tips value selects the level state. Any other value is formatted into
     * vip_level_tips and shown as the title.
     */
    public void showContent(int vip, String tips, String per) {
        show();
        if (TextUtils.isEmpty(tips)) {
            progressView.setVisibility(View.VISIBLE);
            levelIcon.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            showLevelProgress(vip, per);
        } else {
            progressView.setVisibility(View.GONE);
            levelIcon.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setSpannableText(String.format(getString(R.string.vip_level_tips), tips));
        }
    }

    public RefreshView titleView;
    public RefreshView progressView;
    public AppCompatImageView levelIcon;
    public RefreshView closeButton;
    public View emptyView;


    private void onCloseClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * isFastClick drops repeat taps, so only one DepositActivity is started.
     */
    private void onDepositClick(View view) {
        if (AndroidUtils.isFastClick()) return;
        startActivitySafely(new Intent(activity, DepositActivity.class));
        dismiss();
    }

    /**
     * vip values 1 to 3 use the VIP margin, show the icon and are labelled "V1" to "V3". Any other
     * value, such as 0, uses the normal-room label and margin and hides the icon.
     */
    public final void showLevelProgress(int vip, String per) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressView.getLayoutParams();
        String text;
        if (vip == 3) {
            params.topMargin = getDimen(R.dimen.level_top_vip);
            levelIcon.setVisibility(View.VISIBLE);
            text = String.format(getString(R.string.vip_level_rate), "V3", per + "%");
        } else if (vip == 2) {
            params.topMargin = getDimen(R.dimen.level_top_vip);
            levelIcon.setVisibility(View.VISIBLE);
            text = String.format(getString(R.string.vip_level_rate), "V2", per + "%");
        } else if (vip == 1) {
            params.topMargin = getDimen(R.dimen.level_top_vip);
            levelIcon.setVisibility(View.VISIBLE);
            text = String.format(getString(R.string.vip_level_rate), "V1", per + "%");
        } else {
            params.topMargin = getDimen(R.dimen.level_top_normal);
            levelIcon.setVisibility(View.GONE);
            text = String.format(getString(R.string.vip_normal_rate), "普通房间", per + "%");
        }
        // If a template writes its own percent sign after the per argument, the formatted text
        // holds "%%". Collapsing it to "%" lets the search below find per + "%".
        text = text.replace("%%", "%");
        progressView.setLayoutParams(params);
        String p = per + "%";
        // Only the first match is coloured. For example, per "60" highlights the first "60%". If
        // there is no match, the text is shown without colour.
        int index = text.indexOf(p);
        if (index == -1) {
            progressView.setSpannableText(text);
        } else {
            progressView.setColorSpan(index, index + p.length(), getColor(R.color.text_highlight), text);
        }
    }

    /**
     * The close button and the cancel control both only dismiss the dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_level);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        titleView = (RefreshView) findViewById(R.id.tvTitle);
        progressView = (RefreshView) findViewById(R.id.tv_content);
        levelIcon = (AppCompatImageView) findViewById(R.id.iv_level);
        closeButton = (RefreshView) findViewById(R.id.tv_close);
        emptyView = (View) findViewById(R.id.tvHolder);
        closeButton.setOnClickListener(this::onCloseClick);
        findViewById(R.id.tv_cancle).setOnClickListener(this::onCancelClick);
        findViewById(R.id.tv_recharge).setOnClickListener(this::onDepositClick);
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public void onHide() {

    }
}
