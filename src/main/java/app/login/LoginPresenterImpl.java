/*
 * Issues the phone-login requests for a LoginView. login and sendSms go through subscribeResult,
 * and their HttpSubscriber callbacks drive the view's loading indicator, toasts and
 * onLoginSuccess. getUrlConfig fetches the server URL config into UrlConfigSubscriber, and sendSms
 * calls it again on one error code.
 */
package app.login;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.base.BasePresenter;
import app.settings.ApiConfig;
import app.util.AndroidUtils;
import app.util.AppInfoUtils;
import app.util.SpUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 登录页面请求接口实现类
 */
public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView>
        implements LoginContract.LoginPresenter {

    /**
     * 获取服务段配置
     */
    @Override
    public void getUrlConfig() {
        // The config is fetched only while sAppTag is empty and the network is up. Because sAppTag
        // is set before the request, later calls skip it whenever sUserBaseUrl is non-empty.
        if (TextUtils.isEmpty(ApiConfig.sAppTag) && AndroidUtils.isNetworkAvailable()) {
            ApiConfig.sAppTag = ApiConfig.sUserBaseUrl;
            subscribeResult(HttpManager.getApi().getUrlConfig(), new UrlConfigSubscriber());
        }
    }

    /**
     * 手机号登录
     *
     * @param mobile     手机号
     * @param verifyCode 验证码
     */
    @Override
    public void login(@Nullable String mobile, @Nullable String verifyCode) {
        // The oaid, ip and hume values are read on every call, so a value saved after an earlier
        // attempt is used on the next one.
        String oaid = SpUtils.getString("user_key_oaid");
        if (TextUtils.isEmpty(oaid)) oaid = AppInfoUtils.getDefaultOaid();
        String ip = AppInfoUtils.getIp();
        String hume = SpUtils.getString("user_key_market_hume");
        subscribeResult(HttpManager.getApi().getPhoneLogin(mobile, verifyCode, oaid, "", ip, AppInfoUtils.getChannel(), AppInfoUtils.getPackageName(), hume),

                new HttpSubscriber<LoginUserBean>() {
                    @Override
                    public void _onError(@NotNull String message, int code) {
                        super._onError(message, code);
                        view.hideLoading2();
                        view.showToastMessage(message);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        // Loading starts with the request; the error path and a null body both
                        // hide it again.
                        view.showLoading2();
                    }

                    @Override
                    public void _onNext(@Nullable LoginUserBean user) {
                        super._onNext(user);
                        // A null body counts as a failure: loading is hidden and a fixed message
                        // is shown instead of calling onLoginSuccess.
                        if (user == null) {
                            view.hideLoading2();
                            view.showToastMessage("登录数据返回为空");
                        } else {
                            view.onLoginSuccess(user);
                        }
                    }
                });
    }

    /**
     * 获取短信验证码
     *
     * @param mobile 手机号
     */
    @Override
    public void sendSms(@Nullable String mobile) {
        // useAlternateSmsType picks the type sent with the request: 4 when true, 1 otherwise.
        int type = AppInfoUtils.useAlternateSmsType() ? 4 : 1;
        subscribeResult(
                HttpManager.getApi().sendSmsType(mobile, type), new HttpSubscriber<JsonNull>() {
                    @Override
                    public void _onError(@NotNull String message, int code) {
                        super._onError(message, code);
                        view.showToastMessage(message);
                        // On code 888 the config is fetched again, still subject to getUrlConfig's
                        // own guard.
                        if (code == 888) {
                            LoginPresenterImpl.this.getUrlConfig();
                        }
                    }


                    @Override
                    public void _onNext(@Nullable JsonNull registerBean) {
                        super._onNext(registerBean);
                    }
                }
        );
    }

}
