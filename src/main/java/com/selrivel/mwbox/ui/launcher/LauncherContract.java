/*
 * Declares the launcher screen's view and presenter contract; the view's default methods map the
 * names the presenter reports under onto the view's own callbacks.
 */
package com.selrivel.mwbox.ui.launcher;

import com.selrivel.mwbox.bean.me.LoginUserBean;

import app.base.BaseView;

/**
 * 登录、启动系列
 */
public class LauncherContract {
    public interface LauncherView extends BaseView {

        void onPreLoginFailed();

        void onUserLoggedIn(LoginUserBean userBean);

        //启动结果: 1 显示登录面板, 其他进入主页或结束
        void onLaunchResult(int loadStatus);

        // LoginPresenter reports under these names: launch state, login, app data ready.
        default void onLaunchState(int loadStatus) { onLaunchResult(loadStatus); }
        default void onLoginSuccess(LoginUserBean userBean) { onUserLoggedIn(userBean); }
        /**
         * An implementation that does not override this treats app-data-ready as a failed
         * pre-login; LauncherActivity overrides it.
         */
        default void onAppDataReady() { onPreLoginFailed(); }
    }

    public interface LauncherPresenter {

        //微信登录
        void loginWithWxCode(String wxCode);

        //设置登录状态
        void setLoginState(boolean isLoggedIn);

        void navigateToMain();

        //一键登录
        void loginWithOneClickToken(String token);

        void loginWithThirdParty(String wxOpenId, String wxToken, String wxName, String wxHead);

        void getGameState();

        void getUnionID(String openId, String token);

        void getUrlConfig();
    }
}
