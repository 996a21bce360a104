/*
 * The dialog builds its form in code in onCreate, so showConfirm must set alreadyReal before
 * showing; onCreate reads it for the title, the button text and whether the fields are visible.
 * onConfirm checks the trimmed fields and submits them through the anonymous presenter's
 * subscription. A true answer stores the real-name flag, marks the dialog accepted and dismisses
 * it. However the dialog closes, the dismiss listener set in the constructor tells closeListener
 * whether a submission was accepted.
 */
package app.welvomex;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BaseDialog;
import app.base.BasePresenter;
import app.base.BaseView;
import app.util.AndroidUtils;
import app.util.SpUtils;

/**
 * Real-name dialog, shown when a game, team or charge needs the real-name check that failed: the
 * user enters name and ID number, which getGameRz submits. The two flags say where it was opened
 * from (full page, invite allowed); the form is the same for all of them.
 */
public class LoadingDialog extends BaseDialog<BasePresenter<BaseView>> {
    /** Told when the dialog closes; isClick is true when a submission was accepted. */
    public interface OnCloseListener {
        void onClose(Dialog dialog, boolean isClick);
    }

    public final boolean fullPage;
    public final boolean allowInvite;
    public boolean alreadyReal;
    /**
     * Set only in the success branch of the request and never reset, so every other way of closing
     * reports false.
     */
    public boolean accepted;
    public OnCloseListener closeListener;
    public EditText nameView;
    public EditText idView;

    public LoadingDialog(@NonNull BaseActivity activity, boolean fullPage, boolean allowInvite) {
        super(activity, R.style.y);
        this.fullPage = fullPage;
        this.allowInvite = allowInvite;
        // Reads closeListener and accepted at dismiss time, so the listener passed to showConfirm
        // is the one called, and a back press or a confirm in the verified state reports false.
        setOnDismissListener(d -> {
            if (closeListener != null) closeListener.onClose(this, accepted);
        });
    }

    @Override
    public void createPresenter() {
        // An empty anonymous presenter, whose addSubscribe onConfirm uses for the request.
        presenter = new BasePresenter<BaseView>() {
        };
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
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(alreadyReal ? "您已完成实名认证" : "根据国家规定，请先完成实名认证");
        root.addView(title);
        nameView = new EditText(getContext());
        nameView.setHint("请输入真实姓名");
        idView = new EditText(getContext());
        idView.setHint("请输入身份证号");
        // Plain text input rather than numeric, so characters other than digits can be typed into
        // the ID field.
        idView.setInputType(InputType.TYPE_CLASS_TEXT);
        Button confirm = new Button(getContext());
        confirm.setText(alreadyReal ? "确定" : "提交认证");
        confirm.setOnClickListener(v -> onConfirm());
        // In the verified state only the title and a close button remain; onConfirm then dismisses
        // without a request.
        if (alreadyReal) {
            nameView.setVisibility(View.GONE);
            idView.setVisibility(View.GONE);
        }
        // dark text on the white form (the dialog theme's text is light)
        title.setTextColor(0xFF222222);
        for (EditText field : new EditText[]{nameView, idView}) {
            field.setTextColor(0xFF222222);
            field.setHintTextColor(0xFF888888);
        }
        root.addView(nameView);
        root.addView(idView);
        root.addView(confirm);
        // The form is 300dp wide and as tall as its contents.
        setContentView(root, new ViewGroup.LayoutParams(AndroidUtils.dpToPxRounded(getContext(), 300),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the real-name state (real: already verified), telling the listener when it closes.
     */
    public void showConfirm(boolean real, OnCloseListener listener) {
        alreadyReal = real;
        closeListener = listener;
        showDialog();
    }

    public void onConfirm() {
        // Verified case: the dialog is dismissed without sending anything and accepted is still
        // false, so the listener gets isClick false.
        if (alreadyReal) {
            dismiss();
            return;
        }
        if (AndroidUtils.isFastClick()) return;
        String name = nameView.getText().toString().trim();
        String idNo = idView.getText().toString().trim();
        // Both values are trimmed first, so a field holding only spaces counts as empty and
        // nothing is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo)) {
            showToastMessage("请输入姓名和身份证号");
            return;
        }
        // getGameRz takes the ID number first, then the name.
        presenter.addSubscribe(HttpManager.getApi().getGameRz(idNo, name), new HttpSubscriber<Boolean>() {
            @Override
            public void _onStart() {
                super._onStart();
                showLoading2();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                hideLoading2();
                showToastMessage(message);
            }

            @Override
            public void _onNext(Boolean real) {
                super._onNext(real);
                hideLoading2();
                // A null answer counts as a failure, the same as false.
                if (Boolean.TRUE.equals(real)) {
                    SpUtils.putBoolean("user_key_real", true);
                    // accepted has to be set before dismiss, because dismiss runs the listener
                    // that reads it.
                    accepted = true;
                    showToastMessage("实名认证成功");
                    dismiss();
                } else {
                    // The dialog stays open with the entered text kept, so the user can correct it
                    // and submit again.
                    showToastMessage("实名认证失败");
                }
            }
        });
    }
}
