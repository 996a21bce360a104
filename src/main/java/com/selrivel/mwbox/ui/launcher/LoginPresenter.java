/*
 * Drives the launcher's login and startup checks against the server and reports each outcome to
 * the launcher view. The WeChat path chains three requests: the authorization code is exchanged
 * for an access token, the token fetches the openid and unionid, and those are sent to the app's
 * own login, which hands the user to the view on success. The startup path calls getUserRzInfo and
 * then usually moves on to getGameState, which writes flags to SpUtils and the App singleton
 * before the view gets onLaunchState. An error code of 888 on several paths starts getUrlConfig.
 */
package com.selrivel.mwbox.ui.launcher;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.UrlConfigBean;
import com.selrivel.mwbox.bean.base.WxUnionBean;
import com.selrivel.mwbox.bean.game.GameDisplayBean;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.bean.me.UserRzInfoBen;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.concurrent.Executors;

import app.util.AndroidUtils;
import app.util.AppInfoUtils;
import app.util.SpUtils;

import app.settings.ApiConfig;

import app.base.BasePresenter;

public class LoginPresenter extends BasePresenter<LauncherContract.LauncherView> implements LauncherContract.LauncherPresenter {


    @Override
    public void loginWithWxCode(String code) {
        // The request goes through addThirdPartySubscribe with the WeChat app id and secret from
        // App config, as getUnionID does, while calls to the app's own API use addSubscribe.
        addThirdPartySubscribe(HttpManager.getApi().getAccessToken(App.getAppConfig().getWxAppId(), App.getAppConfig().getWxAppSecret(), code,
                "authorization_code"), new HttpSubscriber<WxUnionBean>() {
            @Override
            public void _onError(String message, int errCode) {
                super._onError(message, errCode);
                mView.hideLoading();
                mView.showToastMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading();
            }

            @Override
            public void _onNext(WxUnionBean bean) {
                super._onNext(bean);
                // On success loading stays shown, since the chain continues in getUnionID;
                // hideLoading is only called on the failure branches.
                if (bean != null) {
                    getUnionID(bean.access_token, bean.openid);
                } else {
                    mView.hideLoading();
                    mView.showToastMessage("获取授权UnionID失败");
                }

            }
        });

    }

    /**
     * 获取用户实名认证状态
     */
    @Override
    public void setLoginState(boolean isShow) {
        // The "0" argument is passed as is. Every path except error codes 100 and 888 ends in
        // getGameState, so a failed check still lets the launch go on.
        addSubscribe(HttpManager.getApi().getUserRzInfo("0"), new HttpSubscriber<UserRzInfoBen>() {
            @Override
            public void _onError(String message, int errCode) {
                super._onError(message, errCode);
                // Example: errCode 100 stops the launch with onLaunchState(1) after the re-login
                // toast; 888 also stops it but first starts getUrlConfig; any other code, e.g.
                // 500, falls through to getGameState as if the check had passed.
                if (errCode == 100) {
                    mView.hideLoading();
                    mView.showToastMessage("登录失效,请重新登录...");
                    mView.onLaunchState(1);
                } else if (errCode == 888) {
                    getUrlConfig();
                    mView.hideLoading();
                    mView.showToastMessage(message);
                    mView.onLaunchState(1);
                } else {
                    getGameState();
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                // isShow only controls the spinner; the request is made either way.
                if (isShow) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onNext(UserRzInfoBen bean) {
                super._onNext(bean);
                // A null body is stored as false rather than skipping the write, so an earlier
                // true is overwritten.
                SpUtils.putBoolean("user_key_real", bean == null ? false : bean.real);
                getGameState();
            }
        });
    }

    @Override
    public void navigateToMain() {
        // initAppData runs on a new single-thread executor, so onAppDataReady is called on that
        // worker thread, not the main thread.
        Executors.newSingleThreadExecutor().execute(this::initAppData);
    }


    //一键登录
    @Override
    public void loginWithOneClickToken(String token) {
        // The stored oaid is preferred; an empty or missing one falls back to the device id.
        // loginWithThirdParty repeats the same lookup.
        String oaid = SpUtils.getString("user_key_oaid");
        if (TextUtils.isEmpty(oaid)) {
            oaid = AppInfoUtils.getDeviceId();
        }
        String downloadTime = AppInfoUtils.getDownloadTime();
        String market = SpUtils.getString("user_key_market_hume");
        // The empty strings are sent as is in fixed argument positions of getLoginOnePhone.
        addSubscribe(HttpManager.getApi().getLoginOnePhone(token, "", "", oaid, "", downloadTime,
                        AppInfoUtils.getVersionName(), AppInfoUtils.getChannel(), market),
                new HttpSubscriber<LoginUserBean>() {
                    @Override
                    public void _onError(String message, int errCode) {
                        super._onError(message, errCode);
                        mView.hideLoading();
                        mView.showToastMessage(message);
                        // After the toast, 888 also starts getUrlConfig; the login itself is not
                        // retried.
                        if (errCode == 888) {
                            getUrlConfig();
                        }
                    }

                    @Override
                    public void _onNext(LoginUserBean userBean) {
                        super._onNext(userBean);
                        // hideLoading is only called here on the null branch; on success the view
                        // receives the user through onLoginSuccess.
                        if (userBean != null) {
                            mView.onLoginSuccess(userBean);
                        } else {
                            mView.hideLoading();
                            mView.showToastMessage("登录数据返回为空");
                        }
                    }
                });
    }

    //微信登录
    @Override
    public void loginWithThirdParty(String openId, String unionId, String nickName, String headImg) {
        String oaid = SpUtils.getString("user_key_oaid");
        if (TextUtils.isEmpty(oaid)) {
            oaid = AppInfoUtils.getDeviceId();
        }
        String downloadTime = AppInfoUtils.getDownloadTime();
        String market = SpUtils.getString("user_key_market_hume");
        // Same request shape as the one-click login, with the WeChat profile fields in place of
        // the token.
        addSubscribe(HttpManager.getApi().getWxLogin(openId, unionId, nickName, headImg, oaid, "", downloadTime,
                        AppInfoUtils.getVersionName(), AppInfoUtils.getChannel(), market),
                new HttpSubscriber<LoginUserBean>() {
                    @Override
                    public void _onError(String message, int errCode) {
                        super._onError(message, errCode);
                        mView.hideLoading();
                        mView.showToastMessage(message);
                        if (errCode == 888) {
                            getUrlConfig();
                        }
                    }

                    @Override
                    public void _onNext(LoginUserBean userBean) {
                        super._onNext(userBean);
                        if (userBean != null) {
                            mView.onLoginSuccess(userBean);
                        } else {
                            mView.hideLoading();
                            mView.showToastMessage("登录数据返回为空");
                        }
                    }
                });
    }

    @Override
    public void getGameState() {
        addSubscribe(HttpManager.getApi().getGameState(), new HttpSubscriber<GameDisplayBean>() {
            @Override
            public void _onError(String message, int errCode) {
                super._onError(message, errCode);
                // Only code 100 ends the launch with state 1; every other error clears the three
                // stored flags, announcement, chargeFlag and tabDesc, applies the fallback
                // gameShow from updateGameShowFlag, and still reports onLaunchState(0).
                if (errCode == 100) {
                    mView.hideLoading();
                    mView.showToastMessage("登录失效,请重新登录...");
                    mView.onLaunchState(1);
                } else {
                    SpUtils.putBoolean("user_game_display", false);
                    SpUtils.putBoolean("user_game_real", false);
                    SpUtils.putBoolean("user_game_other", false);
                    App.getInstance().announcement = "";
                    App.getInstance().chargeFlag = false;
                    App.getInstance().tabDesc = "";
                    updateGameShowFlag();
                    App.getInstance().notifyGameStateChanged();
                    mView.onLaunchState(0);
                }
            }

            @Override
            public void _onNext(GameDisplayBean bean) {
                super._onNext(bean);
                String tMessage = "";
                // A null body gives the same reset as the non-100 error branch.
                if (bean == null) {
                    SpUtils.putBoolean("user_game_display", false);
                    SpUtils.putBoolean("user_game_real", false);
                    SpUtils.putBoolean("user_game_other", false);
                    updateGameShowFlag();
                    App.getInstance().announcement = tMessage;
                    App.getInstance().chargeFlag = false;
                    App.getInstance().tabDesc = "";
                } else {
                    SpUtils.putBoolean("user_game_display", bean.gameFlag);
                    SpUtils.putBoolean("user_game_real", bean.realFlag);
                    SpUtils.putBoolean("user_game_other", bean.otherFlag);
                    // An empty teamShare leaves the previously stored share URL in place instead
                    // of clearing it.
                    if (!TextUtils.isEmpty(bean.teamShare)) {
                        SpUtils.putString("h5_url_team_share", bean.teamShare);
                    }
                    // When gameFlag is false the fallback from updateGameShowFlag is used. When it
                    // is true, showShield is wrapped in commas, e.g. "3,7" becomes ",3,7,", and an
                    // empty showShield stores the marker OPEN_EMPTY instead.
                    if (!bean.gameFlag) {
                        updateGameShowFlag();
                    } else {
                        if (TextUtils.isEmpty(bean.showShield)) {
                            App.getAppConfig().gameShow = "OPEN_EMPTY";
                            SpUtils.putString("user_game_show", "OPEN_EMPTY");
                        } else {
                            App.getAppConfig().gameShow = "," + bean.showShield + ",";
                            SpUtils.putString("user_game_show", App.getAppConfig().gameShow);
                        }
                    }
                    // An empty promulgate gives an empty announcement; tabDesc is copied as is,
                    // even when null.
                    App.getInstance().announcement = TextUtils.isEmpty(bean.promulgate) ? tMessage : bean.promulgate;
                    App.getInstance().chargeFlag = bean.chargeFlag;
                    App.getInstance().tabDesc = bean.tabDesc;
                }
                // notifyGameStateChanged runs after all App fields are set, so anything it
                // notifies reads the new values.
                App.getInstance().notifyGameStateChanged();
                mView.onLaunchState(0);
            }
        });
    }

    //获取授权用户的 openid 和 unionid
    @Override
    public void getUnionID(String accessToken, String openId) {
        addThirdPartySubscribe(HttpManager.getApi().getUnionID(accessToken, openId), new HttpSubscriber<WxUnionBean>() {
            @Override
            public void _onError(String message, int errCode) {
                super._onError(message, errCode);
                mView.hideLoading();
                mView.showToastMessage(message);
            }

            @Override
            public void _onNext(WxUnionBean bean) {
                super._onNext(bean);
                //如果成功 获取openId
                if (bean != null && !TextUtils.isEmpty(bean.openid)) {
                    Gson gson = new Gson();
                    String json = gson.toJson(bean);
                    WxUnionBean openBean = gson.fromJson(json, new TypeToken<WxUnionBean>() {
                    }.getType());
                    loginWithThirdParty(openBean.openid, openBean.unionid, openBean.nickname, openBean.headimgurl);
                } else {
                    mView.hideLoading();
                    mView.showToastMessage("获取授权openid失败");
                }
            }
        });
    }

    @Override
    public void getUrlConfig() {
        // sAppTag is set to sUserBaseUrl before the request starts, so once set, later calls skip
        // the fetch even if this request fails or is still pending. With no network nothing is
        // set, and a later call can try again.
        if (TextUtils.isEmpty(ApiConfig.sAppTag)) {
            if (AndroidUtils.isNetworkConnected()) {
                ApiConfig.sAppTag = ApiConfig.sUserBaseUrl;
                addSubscribe(HttpManager.getApi().getUrlConfig(), new HttpSubscriber<UrlConfigBean>() {
                    @Override
                    public void _onNext(UrlConfigBean bean) {
                        super._onNext(bean);
                        if (bean != null) {
                            // A null body is ignored; errors fall to the default HttpSubscriber
                            // handling, since only _onNext is overridden.
                            bean.setUrlConfig();
                        }
                    }
                });
            }
        }
    }

    private void initAppData() {
        // Any exception from initSdk or initData is printed and swallowed, so onAppDataReady is
        // always reached; if initSdk throws, initData is skipped.
        try {
            App.getInstance().initSdk();
            App.getInstance().initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mView.onAppDataReady();
    }

    private void updateGameShowFlag() {
        // Picks one of two fixed comma-wrapped lists by isAuditMode and persists it under
        // user_game_show, the same key getGameState writes.
        if (App.getInstance().isAuditMode()) {
            App.getAppConfig().gameShow = ",19,14,";
        } else {
            App.getAppConfig().gameShow = ",2,";
        }
        SpUtils.putString("user_game_show", App.getAppConfig().gameShow);
    }
}
