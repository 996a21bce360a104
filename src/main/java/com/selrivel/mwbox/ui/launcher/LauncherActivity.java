/*
 * Runs the app's entry screen. It shows a privacy-consent panel until consent is saved in SpUtils.
 * It then creates the WeChat API and, only when an encrypted key is configured, the one-click
 * phone-number auth SDK, and asks LoginPresenter to continue. LoginPresenter answers through the
 * LauncherView callbacks: onLaunchResult either reveals the login panel or opens MainActivity, and
 * onUserLoggedIn turns a LoginUserBean into a UserSession posted on EventBus, which onLoginEvent
 * consumes. The selected flag of iconFourth is the privacy checkbox, and it gates every login
 * button.
 */
package com.selrivel.mwbox.ui.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.databinding.ActivityLauncherBinding;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.user.verification.PhoneVerificationDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import analytics.PurchaseTracker;
import auth.OneClickLoginHelper;
import app.login.LoginDialog;
import app.user.AuthResultEvent;
import app.user.StateHolder;
import app.user.UserSession;
import app.manager.ActivityStack;
import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.DeepLinkRouter;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.SpUtils;

/**
 * 应用启动Activity，负责隐私协议、登录方式选择（微信/一键登录/手机号）和入口跳转
 */
public class LauncherActivity extends BaseActivity<LoginPresenter> implements LauncherContract.LauncherView, View.OnClickListener {

    /**
     * Inflated in getLayoutView and set to null at the start of onDestroy; onLaunchDelayed checks
     * it for null because its 400 ms callback can run after destruction.
     */
    public ActivityLauncherBinding viewBinding;
    /**
     * Created lazily by showLoginDialog and then reused; dismissed in onPause and destroyed in
     * onDestroy.
     */
    public LoginDialog loginDialog;
    /**
     * Stays null unless initAuthHelper ran, which needs a non-empty encrypted key, so every use is
     * null-checked.
     */
    public PhoneNumberAuthHelper authHelper;
    /**
     * Built from authHelper in initAuthHelper; its release() is what cancelAuthSession uses to
     * close the auth page session.
     */
    public OneClickLoginHelper oneClickHelper;
    /**
     * Receives the checkEnvAvailable result and sets oneClickAvailable from it.
     */
    public TokenResultListener registerTokenListener;
    /**
     * Rebuilt on every startOneClickLogin call, but handed to authHelper only while
     * authListenerRegistered is false.
     */
    public TokenResultListener loginTokenListener;
    /**
     * Guards onLaunchResult so that repeated non-1 statuses start MainActivity at most once.
     */
    public boolean mainStarted = false;

    public String logTag = "LAUNCHER_TAG";
    /**
     * Stays false until registerTokenListener reports success; while false, the one-click button
     * opens LoginDialog instead.
     */
    public Boolean oneClickAvailable = false;
    /**
     * Set when the login listener is installed and reset by unregisterAuthListener, so
     * setAuthListener is not repeated in between.
     */
    public Boolean authListenerRegistered = false;
    /**
     * Null until initWxApi runs, which happens only from startLaunch, after consent.
     */
    public IWXAPI wxApi = null;

    //微信刷新广播，收到后重新注册微信AppID
    public BroadcastReceiver wxRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wxApi != null) {
                wxApi.registerApp(App.getInstance().getWechatAppId());
            }
        }
    };

    @Override
    public void initView() {
        ActivityStack.getInstance().addActivity(this);
        //非任务栈根且由启动图标打开时直接结束
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            // When the task already exists and the launcher icon starts a second copy of this
            // activity, finishing it returns the user to the screen already open.
            if (intent != null && intent.hasCategory("android.intent.category.LAUNCHER") &&
                    Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }
        // EventBus throws if a subscriber registers twice, so any earlier registration is dropped
        // first.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        ActivityUtils.adaptStatusBar(this, viewBinding.rootLayout);
        // The background image is picked by flavor package; a package that matches none of these
        // gets U6.
        if (TextUtils.equals("com.syvobex.mwdk", App.getInstance().getFlavorPackage())) {
            ImageLoader.load(viewBinding.rootLayout, R.drawable.W6);
        } else if (TextUtils.equals("com.miroren.mwsj", App.getInstance().getFlavorPackage())) {
            ImageLoader.load(viewBinding.rootLayout, R.drawable.d7);
        } else if (TextUtils.equals("com.ltzy.ltzy", App.getInstance().getFlavorPackage())) {
            ImageLoader.load(viewBinding.rootLayout, R.drawable.Z6);
        } else if (TextUtils.equals("com.whmiwan.mwdkly", App.getInstance().getFlavorPackage())) {
            ImageLoader.load(viewBinding.rootLayout, R.drawable.c7);
        } else if (TextUtils.equals("com.emhz.emhz", App.getInstance().getFlavorPackage())) {
            ImageLoader.load(viewBinding.rootLayout, R.drawable.Y6);
        } else if (TextUtils.equals("com.hhmiwan.mwdyhh", App.getInstance().getFlavorPackage())) {
            ImageLoader.load(viewBinding.rootLayout, R.drawable.X6);
        } else if (TextUtils.equals("com.mwshuke.mwly", App.getInstance().getFlavorPackage())) {
            ImageLoader.load(viewBinding.rootLayout, R.drawable.a7);
        } else if (TextUtils.equals("com.selrivel.mwsymxt", App.getInstance().getFlavorPackage())) {
            ImageLoader.load(viewBinding.rootLayout, R.drawable.e7);
        } else if (TextUtils.equals("com.selrivel.mwwskhy", App.getInstance().getFlavorPackage())) {
            ImageLoader.load(viewBinding.rootLayout, R.drawable.f7);
        } else if (TextUtils.equals("com.selrivel.mwqwlm", App.getInstance().getFlavorPackage())) {
            ImageLoader.load(viewBinding.rootLayout, R.drawable.b7);
        }else if (TextUtils.equals("com.selrivel.mwdddwj", App.getInstance().getFlavorPackage())) {
            ImageLoader.load(viewBinding.rootLayout, R.drawable.V6);
        } else {
            ImageLoader.load(viewBinding.rootLayout, R.drawable.U6);
        }
        viewBinding.refreshD.setStyle(7, 0, getColorValue(R.color.S2), getString(R.string.Y7));
        viewBinding.agreementText.setPrivacyAgreement(getString(R.string.D6));
        viewBinding.secondaryAgreementText.setContentAgreement(getString(R.string.J6));
        viewBinding.refreshC.setOnClickListener(this);
        viewBinding.titleText.setOnClickListener(this);
        viewBinding.iconFourth.setOnClickListener(this);
        viewBinding.refreshE.setOnClickListener(this);
        viewBinding.linearD.setOnClickListener(this);
        viewBinding.linearB.setOnClickListener(this);
        viewBinding.refreshA.setOnClickListener(this);
        // The checkbox starts unchecked, so isPrivacyChecked blocks every login button until it is
        // tapped.
        setPrivacyChecked(false);
        //根据一键登录配置切换入口显示
        if (!TextUtils.isEmpty(App.getInstance().getEncryptedKey())) {
            // With a key, the one-click button (refreshA) and linearA are shown and the WeChat
            // button (linearD) is hidden; without a key, the reverse.
            viewBinding.linearD.setVisibility(View.GONE);
            viewBinding.refreshA.setVisibility(View.VISIBLE);
            viewBinding.linearA.setVisibility(View.VISIBLE);
        } else {
            viewBinding.linearD.setVisibility(View.VISIBLE);
            viewBinding.refreshA.setVisibility(View.GONE);
            viewBinding.linearA.setVisibility(View.GONE);
        }
        //是否已同意隐私协议
        if (!SpUtils.getBoolean("novice_kye_privacy", false)) {
            viewBinding.linearE.setVisibility(View.VISIBLE);
            viewBinding.panelLayout.setVisibility(View.VISIBLE);
        } else {
            viewBinding.linearE.setVisibility(View.GONE);
            viewBinding.panelLayout.setVisibility(View.INVISIBLE);
            // A returning user who already consented skips the panel and launches with status 1.
            startLaunch(1);
        }
    }

    //初始化微信及一键登录并发布启动状态
    public final void startLaunch(int launchStat) {
        // Runs once per launch path: from initView with status 1 when consent was saved earlier,
        // or from onPrivacySkipped with status 0 right after consent.
        initWxApi();
        //是否支持一键登录
        if (!TextUtils.isEmpty(App.getInstance().getEncryptedKey())) {
            initAuthHelper();
        }
        //发布加载启动状态
        EventBus.getDefault().post(new StateHolder(launchStat));
        // Posting on a view runs the callback on the main thread 400 ms later, after the state
        // event is posted.
        viewBinding.iconFourth.postDelayed(this::onLaunchDelayed, 400);
    }

    public final void onLaunchDelayed() {
        // A null binding means onDestroy already ran, so navigation is skipped.
        if (viewBinding != null) {
            presenter.navigateToMain();
        }
    }

    //设置隐私状态
    public final void setPrivacyChecked(Boolean checked) {
        // The selected flag is the only store of the consent tick; it is read back to pick icon H0
        // for ticked or G0 for unticked.
        viewBinding.iconFourth.setSelected(checked);
        if (viewBinding.iconFourth.isSelected()) {
            ImageLoader.load(viewBinding.iconFourth, R.drawable.H0);
        } else {
            ImageLoader.load(viewBinding.iconFourth, R.drawable.G0);
        }
    }

    //隐私状态选中才能点击
    public final Boolean isPrivacyChecked() {
        // Besides returning the state, a false result shows toast E6, so every caller gives the
        // user feedback.
        if (viewBinding.iconFourth.isSelected()) {
            return true;
        } else {
            showToastMessage(getString(R.string.E6));
            return false;
        }
    }

    //获取日志TAG
    public static String getLogTag(LauncherActivity activity) {
        // These static helpers take the activity explicitly; the anonymous listeners in
        // initAuthHelper and startOneClickLogin pass LauncherActivity.this to them.
        return activity.logTag;
    }

    //获取authHelper
    public static PhoneNumberAuthHelper getAuthHelper(LauncherActivity activity) {
        return activity.authHelper;
    }

    //获取wxApi
    public static IWXAPI getWxApi(LauncherActivity activity) {
        return activity.wxApi;
    }

    //设置能否一键登录
    public static void setOneClickAvailable(LauncherActivity activity, Boolean enabled) {
        activity.oneClickAvailable = enabled;
    }

    //取消一键登录授权页
    public static void resetAuthSession(LauncherActivity activity) {
        activity.cancelAuthSession();
    }

    //清除一键登录监听
    public static void clearAuthListener(LauncherActivity activity) {
        activity.unregisterAuthListener();
    }

    //手机绑定弹窗关闭后发布登录事件
    public static void postLoginEvent(UserSession userSession, DialogInterface dialogInterface) {
        // The dialog argument is ignored: the session is posted on dismissal whether or not a
        // phone was bound, so login continues either way.
        EventBus.getDefault().post(userSession);
    }

    //取消一键登录授权页
    public final void cancelAuthSession() {
        // Does nothing when one-click was never set up.
        if (oneClickHelper != null) {
            oneClickHelper.release();
        }
    }

    //同意隐私协议后启动
    public final void onPrivacySkipped() {
        // When WeChat login is enabled the checkbox stays unticked and the user must tick it;
        // otherwise it is pre-ticked.
        setPrivacyChecked(!App.getAppConfig().isWechatLoginEnabled());
        startLaunch(0);
    }

    //初始化WX
    public final void initWxApi() {
        // The third argument asks the WeChat SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(this, App.getInstance().getWechatAppId(), true);
        //监听微信刷新广播以重新注册AppID
        registerReceiver(wxRefreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    //初始化一键登录
    public final void initAuthHelper() {
        // Receives the outcome of checkEnvAvailable; success marks one-click as available before
        // the result is even parsed.
        registerTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                setOneClickAvailable(LauncherActivity.this, true);
                Logger.debug(getLogTag(LauncherActivity.this), "register==onTokenSuccess" + s);
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if (tokenRet != null) {
                        // Only code 600024 triggers accelerateLoginPage with a 2000 ms timeout;
                        // its results are only logged. Other success codes just leave
                        // oneClickAvailable true.
                        if (TextUtils.equals("600024", tokenRet.getCode())) {
                            if (getAuthHelper(LauncherActivity.this) != null) {
                                getAuthHelper(LauncherActivity.this).accelerateLoginPage(2000, new PreLoginResultListener() {
                                    @Override
                                    public void onTokenSuccess(String s1) {
                                        Logger.debug(getLogTag(LauncherActivity.this), "预取号成功onTokenSuccessPage：" + s1);
                                    }

                                    @Override
                                    public void onTokenFailed(String s1, String s2) {
                                        Logger.debug(getLogTag(LauncherActivity.this), "预取号成功onTokenFailedPage：" + s1);
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                setOneClickAvailable(LauncherActivity.this, false);
                Logger.debug(getLogTag(LauncherActivity.this), "register==onTokenFailed：$s");
            }
        };
        // The listener passed here is the one that receives the checkEnvAvailable result below.
        authHelper = PhoneNumberAuthHelper.getInstance(this, registerTokenListener);
        if (authHelper != null) {
            // The SDK logger is turned off, the key is set, and then the environment check runs.
            authHelper.getReporter().setLoggerEnable(false);
            authHelper.setAuthSDKInfo(App.getInstance().getEncryptedKey());
            authHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
            //创建一键登录辅助类
            oneClickHelper = OneClickLoginHelper.create(LauncherActivity.this, authHelper);
        }
    }

    //清除一键登录授权页TokenResultListener
    public final void unregisterAuthListener() {
        // Resetting the flag lets the next startOneClickLogin install its listener again.
        authListenerRegistered = false;
        if (authHelper != null) {
            authHelper.setAuthListener(null);
        }
    }

    //一键登录
    public final void startOneClickLogin() {
        // The loading indicator shown here is hidden on each exit path of loginTokenListener.
        showLoading2();
        // Any earlier auth session is released before a new one starts.
        cancelAuthSession();
        if (oneClickHelper != null) {
            oneClickHelper.start();
        }
        loginTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if (tokenRet == null) {
                        hideLoading2();
                        return;
                    }
                    //当页面唤起成功后，页面被拉起,取消Loading
                    if (TextUtils.equals("600001", tokenRet.getCode())) {
                        hideLoading2();
                        Logger.debug(getLogTag(LauncherActivity.this), "getLoginToken==唤起授权页成功：" + s);
                    }
                    //已拿取token时候，清除登录授权页监听、执行登录
                    if (TextUtils.equals("600000", tokenRet.getCode())) {
                        String token = tokenRet.getToken();
                        Logger.debug(getLogTag(LauncherActivity.this), "getLoginToken==唤起授权页成功：mOneToken:" + token);
                        // An empty token ends the attempt with loading hidden; a non-empty one
                        // clears the listener and releases the session before the presenter logs
                        // in.
                        if (!TextUtils.isEmpty(token)) {
                            clearAuthListener(LauncherActivity.this);
                            resetAuthSession(LauncherActivity.this);
                            presenter.loginWithOneClickToken(token);
                        } else {
                            hideLoading2();
                        }
                    } else {
                        hideLoading2();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading2();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                hideLoading2();
                Logger.debug(getLogTag(LauncherActivity.this), "onTokenFailed==获取token失败：" + s);
                try {
                    //隐藏授权页Loading
                    if (getAuthHelper(LauncherActivity.this) != null) {
                        // Hides the loading shown inside the SDK's own auth page.
                        getAuthHelper(LauncherActivity.this).hideLoginLoading();
                    }
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if (tokenRet != null) {
                        // Code 700000 ends silently; any other failure resets the session, shows
                        // toast G6 and falls back to LoginDialog.
                        if (!TextUtils.equals("700000", tokenRet.getCode())) {
                            //重置一键登录authSession
                            resetAuthSession(LauncherActivity.this);
                            showToast(R.string.G6);
                            //唤醒登录弹窗
                            showLoginDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        //一键登录回调TokenResultListener配置
        if (!authListenerRegistered) {
            authListenerRegistered = true;
            if (authHelper != null) {
                authHelper.setAuthListener(loginTokenListener);
            }
        }
        if (authHelper != null) {
            // The 5000 ms timeout bounds the token request; results arrive at the listener
            // installed through setAuthListener.
            authHelper.getLoginToken(this, 5000);
        }
    }

    //唤醒登录弹窗
    public void showLoginDialog() {
        if (loginDialog == null) {
            // The dialog's login callback is onUserLoggedIn, so a phone login follows the same
            // path as presenter results.
            loginDialog = new LoginDialog(this, this::onUserLoggedIn);
        }
        // Reusing one instance and showing it only when hidden prevents stacked dialogs on
        // repeated taps.
        loginDialog.showIfNotShowing();
    }

    //请求微信授权登录
    public final void sendWxAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        // The state value is sent along with the request, and the WeChat SDK returns it in the
        // response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_miwan";
        // If initWxApi has not run yet, wxApi is still null, so the request is dropped and the
        // loading indicator is hidden.
        if (wxApi != null) {
            wxApi.sendReq(req);
        } else {
            hideLoading2();
        }
    }

    @Override
    public View getLayoutView() {
        // initView reads viewBinding, so it depends on this having run first.
        viewBinding = ActivityLauncherBinding.inflate(getLayoutInflater());
        return viewBinding.getRoot();
    }

    @Override
    public void initData() {
        // The presenter is attached to this activity, and its results come back through the
        // LauncherView callbacks.
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    /**
     * 启动结果: 1 显示登录面板, 其他进入主页或结束
     */
    @Override
    public void onLaunchResult(int launchStatus) {
        // Status 1 shows the login panel. Any other status opens MainActivity unless one is already
        // in the activity stack, in which case this activity just finishes back to it.
        if (launchStatus == 1) {
            viewBinding.panelLayout.setVisibility(View.VISIBLE);
        } else if (!ActivityStack.getInstance().contains(MainActivity.class.getName())) {
            if (!mainStarted) {
                mainStarted = true;
                Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * The app's data is loaded (AppConfig holds the saved token and user id): a user who signed in
     * before goes on as a login does (setLoginState, then the game state and MainActivity); anyone
     * else gets the login panel.
     */
    @Override
    public void onAppDataReady() {
        if (App.getAppConfig().isLoggedIn()) {
            // The presenter call is posted to the UI thread; the other path does the same through
            // onPreLoginFailed.
            runOnUiThread(() -> presenter.setLoginState(true));
        } else {
            onPreLoginFailed();
        }
    }

    @Override
    public void onPreLoginFailed() {
        runOnUiThread(this::handlePreLoginFailed);
    }

    public final void handlePreLoginFailed() {
        // In test mode the panel stays hidden and setLoginState(false) lets the app continue
        // without a login; otherwise the panel is shown.
        hideLoading2();
        if (App.getAppConfig().isTestMode()) {
            viewBinding.panelLayout.setVisibility(View.INVISIBLE);
            presenter.setLoginState(false);
        } else {
            viewBinding.panelLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.launcher_icon_fourth) {//同意协议隐私
            setPrivacyChecked(!viewBinding.iconFourth.isSelected());
        } else if (id == R.id.launcher_refresh_c) {//退出程序
            // The process is killed outright; System.exit runs only if killProcess has not already
            // ended it.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else if (id == R.id.launcher_title_text) {//同意隐私协议并进入
            if (isPrivacyChecked()) {
                showLoading2();
                // Consent is saved before the panel hides, and onPrivacySkipped runs 20 ms later
                // from the view's queue.
                SpUtils.putBoolean("novice_kye_privacy", true);
                viewBinding.linearE.setVisibility(View.GONE);
                viewBinding.linearE.postDelayed(this::onPrivacySkipped, 20);
            }
        } else if (id == R.id.launcher_refresh_e) {//联系客服
            // isPrivacyChecked is evaluated first, so its toast appears even on a debounced fast
            // click.
            if (isPrivacyChecked() && !AndroidUtils.isFastClick()) {
                // While the consent panel is still visible, contact support is refused with toast
                // F6.
                if (viewBinding.linearE.getVisibility() == View.VISIBLE) {
                    showToast(R.string.F6);
                } else {
                    DeepLinkRouter.openKefuWeb(this, 1);
                }
            }
        } else if (id == R.id.launcher_linear_d) {//微信登录
            if (isPrivacyChecked() && !AndroidUtils.isFastClick()) {
                showLoading2();
                sendWxAuthRequest();
            }
        } else if (id == R.id.launcher_linear_b) {//手机登录
            if (isPrivacyChecked() && !AndroidUtils.isFastClick()) {
                showLoginDialog();
            }
        } else if (id == R.id.launcher_refresh_a) {//一键登录
            if (isPrivacyChecked() && !AndroidUtils.isFastClick()) {
                // Falls back to LoginDialog until the environment check has succeeded.
                if (!oneClickAvailable) {
                    showLoginDialog();
                } else {
                    startOneClickLogin();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserSession userSession) throws JSONException {
        // Only status 1 proceeds; purchase tracking also needs guestFlag 1 and both config flags
        // enabled.
        if (userSession.status == 1) {
            presenter.setLoginState(true);
            if (userSession.guestFlag == 1 && App.getAppConfig().isWechatLoginEnabled() && App.getAppConfig().isUmengEnabled()) {
                PurchaseTracker.track("wechat", true);
            }
        }
    }

    //微信登录回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxAuthEvent(AuthResultEvent authEvent) {
        // An empty wxCode means WeChat authorization failed, so the event's message is shown
        // instead of logging in.
        if (TextUtils.isEmpty(authEvent.wxCode)) {
            hideLoading2();
            showToastMessage(authEvent.message);
        } else {
            presenter.loginWithWxCode(authEvent.wxCode);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停时关闭登录弹窗
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    @Override
    public void onUserLoggedIn(LoginUserBean loginUserBean) {
        // The session is built before the branch so the dismiss listener below can post it.
        UserSession userSession = new UserSession(loginUserBean);
        //判断是否需要绑定手机
        if (TextUtils.isEmpty(loginUserBean.mobile) && TextUtils.isEmpty(loginUserBean.phone)) {
            hideLoading2();
            PhoneVerificationDialog verificationDialog = new PhoneVerificationDialog(this);
            //手机绑定弹窗关闭后执行的操作
            verificationDialog.setOnDismissListener(dialog -> postLoginEvent(userSession, dialog));
            verificationDialog.showDialog();
        } else {
            EventBus.getDefault().post(userSession);
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the binding first makes a pending onLaunchDelayed skip navigation.
        viewBinding = null;
        try {
            cancelAuthSession();
            if (authHelper != null) {
                authHelper.setAuthListener(null);
                authHelper = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // Unregistering stops onLoginEvent and onWxAuthEvent from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (loginDialog != null) {
            loginDialog.onDestroy();
        }
        try {
            // unregisterReceiver throws IllegalArgumentException if initWxApi never registered the
            // receiver, for example when consent was never given; the catch absorbs it.
            unregisterReceiver(wxRefreshReceiver);
            this.getWindow().setBackgroundDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
