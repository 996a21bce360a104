/*
 * Pairs the phone-login presenter calls with the view callback that receives the logged-in user;
 * LoginPresenterImpl and LoginDialog implement the two sides.
 */
package app.login;

import app.base.BaseView;
import com.selrivel.mwbox.bean.me.LoginUserBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 登录页面协议接口
 */
public final class LoginContract {

    public interface LoginPresenter {

        void login(@Nullable String mobile, @Nullable String verifyCode);

        void sendSms(@Nullable String mobile);

        void getUrlConfig();

    }

    public interface LoginView extends BaseView {


        void onLoginSuccess(@NotNull LoginUserBean user);

    }

}
