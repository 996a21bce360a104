/*
 * Bottom-anchored phone-login dialog that acts as the LoginView. The user types a mobile number
 * into codeInput and an SMS code into phoneInput, and checkAgreement requires passwordToggleIcon
 * to be selected before login. createPresenter builds and attaches a LoginPresenterImpl, whose
 * results come back through the BaseView callbacks and onLoginSuccess; onLoginSuccess hands the
 * user to mListener and dismisses. Text watchers keep the confirm button's selection and the
 * countdown's enabled state in step with the inputs. binding is null until onCreate inflates it
 * and again after onDestroy, so getBinding works only in between.
 */
package app.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.databinding.DialogLogonPhoneBinding;

import app.base.BaseDialog;
import app.util.AndroidUtils;
import app.util.ChannelUtils;
import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 手机号登录弹窗
 */
public final class LoginDialog extends BaseDialog<LoginPresenterImpl> implements LoginContract.LoginView, View.OnClickListener {
    @Nullable
    public DialogLogonPhoneBinding binding;
    @Nullable
    public OnLoginSuccessListener mListener;


    @Nullable
    public final OnLoginSuccessListener getMListener() {
        return mListener;
    }

    public final void setMListener(@Nullable OnLoginSuccessListener mListener) {
        this.mListener = mListener;
    }


    @NotNull
    public final DialogLogonPhoneBinding getBinding() {
        DialogLogonPhoneBinding t = binding;
        return t;
    }


    public LoginDialog(@NotNull BaseActivity<?> mContext, @Nullable OnLoginSuccessListener listener) {
        super(mContext, R.style.q);
        this.mListener = listener;
    }

    /**
     * When passwordToggleIcon is not selected, a toast from R.string.E6 is shown and false blocks
     * the login in onClick.
     */
    public final boolean checkAgreement() {
        if (getBinding().passwordToggleIcon.isSelected()) {
            return true;
        }
        showToastMessage(getString(R.string.E6));
        return false;
    }


    public final void showIfNotShowing() {
        if (this.isShowing()) return;
        this.show();
    }

    /**
     * The selection and the drawable are set together, so the icon matches the state that
     * checkAgreement reads.
     */
    public final void togglePasswordVisibility(boolean isSelected) {
        getBinding().passwordToggleIcon.setSelected(isSelected);
        if (isSelected) {
            ImageLoader.loadDrawable(getBinding().passwordToggleIcon, R.drawable.H0);
        } else {
            ImageLoader.loadDrawable(getBinding().passwordToggleIcon, R.drawable.G0);
        }
    }

    /**
     * 更新确定按钮的状态
     */
    public final void updateConfirmButton() {
        // As in onClick, codeInput holds the mobile number and phoneInput the verify code, and
        // each is checked with the matching validator. refreshButton is selected only when both
        // pass.
        String captcha = (getBinding().codeInput.getTextString());
        String phoneNumber = (getBinding().phoneInput.getTextString());
        boolean isCaptchaValid = ChannelUtils.isMobile(captcha);
        boolean isPhoneValid = ChannelUtils.isVerifyCode(phoneNumber);
        getBinding().refreshButton.setSelected(isCaptchaValid && isPhoneValid);
    }

    @Override
    public void dismiss() {
        // Any running countdown is cancelled. The null check covers a dismiss before onCreate or
        // after onDestroy.
        super.dismiss();
        DialogLogonPhoneBinding current = binding;
        if (current != null) {
            current.countDownText.cancelCountDown();
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        // A null view maps to a null id, which matches no branch, so the click is ignored.
        Integer id;
        if (v != null) {
            id = v.getId();
        } else {
            id = null;
        }

        if (id != null && id == R.id.ka) {
            togglePasswordVisibility(!getBinding().passwordToggleIcon.isSelected());
        } else if (id != null && id == R.id.lj) {
            // An invalid mobile shows the V7 toast, and a fast repeat tap is ignored. The
            // countdown starts before sendSms, so it runs whatever the request result.
            String mobile = (getBinding().codeInput.getTextString());
            boolean mobileValid = ChannelUtils.isMobile(mobile);
            if (!mobileValid) {
                showToast(R.string.V7);
            } else if (!AndroidUtils.isFastClick()) {
                getBinding().countDownText.startCountDown();
                presenter.sendSms(mobile);
            }
        } else if (id != null && id == R.id.ej) {
            dismiss();
        } else if (id != null && id == R.id.Wk) {
            // The checks run in order: mobile, verify code, agreement, fast click. The first
            // failing check stops the login, and the mobile, code and agreement failures each show
            // a toast.
            String mobile = (getBinding().codeInput.getTextString());
            String captcha = (getBinding().phoneInput.getTextString());
            boolean mobileValid = ChannelUtils.isMobile(mobile);
            if (!mobileValid) {
                showToast(R.string.V7);
            } else {
                boolean captchaValid = ChannelUtils.isVerifyCode(captcha);
                if (!captchaValid) {
                    showToast(R.string.W7);
                } else if (this.checkAgreement() && !AndroidUtils.isFastClick()) {
                    presenter.login(mobile, captcha);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.binding = DialogLogonPhoneBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());
        Window window = getWindow();
        // The window is needed for the layout params below, so a missing one throws
        // IllegalStateException.
        if (window == null) throw new IllegalStateException("Required value was null.");


        setMarginsExceptTop(getBinding().getRoot(), R.dimen.d, R.dimen.d, R.dimen.d);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        ImageLoader.loadDrawable(getBinding().clearIcon, R.drawable.wg);

        // The countdown stays disabled until codeInput holds a valid mobile. updateConfirmButton
        // sets the button state for the starting text.
        getBinding().countDownText.setEnable(false);
        this.updateConfirmButton();
        boolean isEncrypted = App.getInstance().isEncrypted();
        // The agreement icon starts selected when App reports not encrypted, and unselected
        // otherwise.
        this.togglePasswordVisibility(!isEncrypted);
        getBinding().agreementText.setPrivacyAgreement(getString(R.string.D6));
        getBinding().passwordToggleIcon.setOnClickListener(this);
        getBinding().countDownText.setOnClickListener(this);
        getBinding().sendCodeRefresh.setOnClickListener(this);
        getBinding().refreshButton.setOnClickListener(this);
        //更新下一步状态
        getBinding().codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                LoginDialog.this.updateConfirmButton();
                // The countdown is enabled or disabled again on every edit of the mobile field.
                boolean codeValid = ChannelUtils.isMobile(getBinding().codeInput.getTextString());
                if (codeValid) {
                    getBinding().countDownText.setEnable(true);
                } else {
                    getBinding().countDownText.setEnable(false);
                }
            }
        });

        getBinding().phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                LoginDialog.this.updateConfirmButton();
            }
        });
    }

    @Override
    public void onDestroy() {
        // super destroys the presenter first. After binding is cleared, getBinding returns null,
        // while dismiss still works through its null check.
        super.onDestroy();
        this.mListener = null;
        this.binding = null;
    }

    @Override
    public void onLoginSuccess(@NotNull LoginUserBean user) {
        // The listener gets the user before the dialog closes.
        if (this.mListener != null) {
            OnLoginSuccessListener listener = this.mListener;
            listener.onLoginSuccess(user);
        }
        dismiss();
    }

    @Override
    public void createPresenter() {
        // This is called from BaseDialog's constructor, so it runs before this constructor sets
        // mListener. Attaching this dialog makes it the view for every presenter callback.
        this.presenter = new LoginPresenterImpl();
        this.presenter.attachView(this);
    }

    public interface OnLoginSuccessListener {
        void onLoginSuccess(@NotNull LoginUserBean user);
    }
}
