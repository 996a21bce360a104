package app.welvomex;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.base.BaseDialog;

/**
 * Real-name dialog, shown when the real-name check before a game, challenge or team entry fails:
 * the user enters name and ID number, RealNamePresenter submits them. showConfirm opens it from
 * the user page, where an already verified account only sees that it is verified.
 */
public class LoadingDialog extends BaseDialog<RealNamePresenter> implements RealNamePresenter.RealNameView, View.OnClickListener {

    /**
     * Called once the dialog closes; isClick is true when it closed after a successful submit.
     */
    public interface OnCloseListener {
        void onClose(Dialog dialog, boolean isClick);
    }

    public final boolean cancelOnOutside; // 点击外部关闭
    public final boolean showClose; // 显示关闭按钮
    public boolean verified; // 已实名
    public boolean submitted; // 本次提交成功
    public OnCloseListener closeListener;
    public TextView messageView;
    public EditText nameView;
    public EditText idNoView;
    public View submitView;

    public LoadingDialog(@NonNull BaseActivity activity, boolean cancelOnOutside, boolean showClose) {
        super(activity, R.style.u);
        this.cancelOnOutside = cancelOnOutside;
        this.showClose = showClose;
    }

    @Override
    public void createPresenter() {
        presenter = new RealNamePresenter();
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_real_name);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(cancelOnOutside);

        View closeView = findViewById(R.id.real_name_close);
        closeView.setVisibility(showClose ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(this);
        messageView = findViewById(R.id.real_name_message);
        nameView = findViewById(R.id.real_name_name);
        idNoView = findViewById(R.id.real_name_id_no);
        submitView = findViewById(R.id.real_name_submit);
        submitView.setOnClickListener(this);
        setOnDismissListener(dialog -> {
            if (closeListener != null) {
                closeListener.onClose(this, submitted);
            }
            onDestroy();
        });
        if (verified) {
            messageView.setText("您已完成实名认证");
            nameView.setVisibility(View.GONE);
            idNoView.setVisibility(View.GONE);
            submitView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the dialog from the user page; real is the account's current real-name state.
     */
    public void showConfirm(boolean real, OnCloseListener listener) {
        this.verified = real;
        this.closeListener = listener;
        showDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.real_name_close) {
            dismiss();
        } else if (id == R.id.real_name_submit) {
            String name = nameView.getText().toString().trim();
            String idNo = idNoView.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showToastMessage("请输入真实姓名");
            } else if (TextUtils.isEmpty(idNo)) {
                showToastMessage("请输入身份证号码");
            } else {
                presenter.submitRealName(name, idNo);
            }
        }
    }

    @Override
    public void onRealNameResult(boolean success) {
        if (success) {
            showToastMessage("实名认证成功");
            submitted = true;
            dismiss();
        } else {
            showToastMessage("实名认证失败，请核对姓名和身份证号码");
        }
    }
}
