/*
 * Hosts a web page in a WebView and links it to native app features. The page URL is built from
 * intent extras, with optional encrypted session parameters and fixed app query parameters added.
 * Links the page opens are checked in PageClient: payment-app schemes go to external apps, and
 * ddBox/ddbox links go through handleDdBoxUrl. handleDdBoxUrl either handles the action here
 * (dialogs, login, reload, sharing, payment) or passes the link to DeepLinkRouter. Login and order
 * results come back as EventBus events, which either finish a link that was waiting for login or
 * push fresh parameters to the page's JavaScript.
 */
package com.selrivel.mwbox.ui.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.UpdateAppBean;
import com.selrivel.mwbox.bean.base.WebViewParamsBean;
import com.selrivel.mwbox.bean.me.WxKFBean;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import com.selrivel.mwbox.ui.user.share.ShareActivity;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.AppInfoUtils;
import app.util.CryptoUtil;
import app.util.DeepLinkRouter;
import app.util.DecimalUtils;
import app.util.SpUtils;

import app.widget.TitleBar;

import app.user.LabelHolder;
import app.user.UserSession;

import app.service.CustomerServiceDialog;
import app.share.ShareDialog;
import app.settings.ApiConfig;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends BaseActivity<WebPresenterImpl> implements WebContract.WebView
{
    /**
     * Starts as the "title" intent extra and is what the title bar shows; ChromeClient only
     * replaces it when the page reports an empty title.
     */
    public String title;
    public TitleBar titleBar;
    public WebView webView;
    /**
     * currentUrl is updated by onPageFinished, so reloadWithParams reloads the last fully loaded
     * page, not the first URL. pendingUrl holds a ddBox link waiting for login, and is cleared to
     * "" by resetLoginState.
     */
    public String currentUrl, pendingUrl;
    public ProgressBar progressBar;
    public View titleLayout;
    /**
     * Both flags are set by handleAction/handleDdBoxUrl and read by onAppLoginEvent;
     * resetLoginState clears them together, so only one kind of post-login step is ever pending.
     */
    public boolean loginRequested = false;
    public boolean pendingUrlLoad = false;

    @Override
    public void initView()
    {
        // EventBus throws if a subscriber registers twice, so unregistering first makes this safe
        // if initView runs again on the same instance.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        ActivityUtils.initStatusBar(this);
        progressBar = (ProgressBar) findViewById(R.id.wf);
        webView = (WebView) findViewById(R.id.Mo);
        titleLayout = findViewById(R.id.ra);
        title = getIntent().getStringExtra("title");
        titleBar = getWindowHelper();
        // If "showTitle" is true (the default), the TitleBar from getWindowHelper is used and
        // titleLayout is hidden. Otherwise titleLayout is shown, padded for the status bar, and
        // the TitleBar is hidden.
        if (getIntent().getBooleanExtra("showTitle", true))
        {
            titleLayout.setVisibility(View.GONE);
            titleBar.applyStatusBar();
            titleBar.setTitleOnly(true, !TextUtils.isEmpty(title) ? title : "");
        }
        else
        {
            titleLayout.setVisibility(View.VISIBLE);
            ActivityUtils.fitStatusBar(this, titleLayout);
            titleBar.setVisibility(View.GONE);
        }
        //支持滑动条样式
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        //开启js
        webSettings.setJavaScriptEnabled(true);
        // Lets an HTTPS page load HTTP subresources; without it WebView blocks mixed content.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // Always loads from the network, so every load sees fresh session parameters.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置开启DOM存储功能，localStorage和sessionStorage存在的前提是存在DOM storage缓存。
        webSettings.setDomStorageEnabled(true);
        // 缩放至屏幕大小
        webSettings.setUseWideViewPort(true);
        // 排版适应屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        //打开js多窗口方式
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置支持数据库存储功能
        webSettings.setDatabaseEnabled(true);
        //设置下载监听
        webView.setDownloadListener(new DownloadHandler());
        //设置网页中所有点击事件加载链接
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        // builderUrl always returns at least "?" or "&" after the base, so this is only empty if
        // the base URL itself is empty.
        currentUrl = builderUrl();
        if (!TextUtils.isEmpty(currentUrl))
        {
            //打开网页
            webView.loadUrl(currentUrl);
        }
    }

    /**
     * 下载监听
     */
    public class DownloadHandler implements DownloadListener
    {

        /**
         * Hands any download to whichever external app handles ACTION_VIEW for the URL; nothing is
         * downloaded inside this activity.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength)
        {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * page监听
     */
    public class PageClient extends WebViewClient
    {
        /**
         * Used on API 24 and later; the String overload below runs the same checks on older
         * systems.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            // The link the page asks to open (not the page it is on).
            Uri uri = request.getUrl();
            try
            {
                // Scheme matching is by substring, not equality, so any scheme containing
                // "weixin", "alipay" or "mqqapi" goes to an external app. Android's Uri keeps the
                // scheme's case, so both "ddBox" and "ddbox" are checked.
                if (uri != null && !TextUtils.isEmpty(uri.getScheme()))
                {
                    //支付
                    if (uri.getScheme().contains("mqqapi")
                            || uri.getScheme().contains("alipay")
                            || uri.getScheme().contains("weixin"))
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return true;
                    }
                    else if (uri.getScheme().contains("ddBox") || uri.getScheme().contains("ddbox"))
                    {
                        boolean login = uri.getBooleanQueryParameter("login", false);
                        String action = uri.getLastPathSegment();
                        handleDdBoxUrl(action, login, uri);
                        return true;
                    }
                }
            }
            catch (Exception e)
            {
                // On any exception the link is not taken over, and the WebView loads it normally.
                return false;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            try
            {
                Uri uri = null;
                if (!TextUtils.isEmpty(url))
                {
                    uri = Uri.parse(url);
                }
                if (uri != null && !TextUtils.isEmpty(uri.getScheme()))
                {
                    //支付
                    if (uri.getScheme().contains("mqqapi")
                            || uri.getScheme().contains("alipay")
                            || uri.getScheme().contains("weixin"))
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return true;
                    }
                    //跳转
                    else if (uri.getScheme().contains("ddBox") || uri.getScheme().contains("ddbox"))
                    {
                        boolean login = uri.getBooleanQueryParameter("login", false);
                        String action = uri.getLastPathSegment();
                        handleDdBoxUrl(action, login, uri);
                        return true;
                    }
                }
            }
            catch (Exception e)
            {
                return false;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * 开始加载的时候进入
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null)
            {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 加载完整结束的时候进入
         */
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // Stores the URL the page actually ended on, after redirects, for reloadWithParams.
            currentUrl = url;
            if (progressBar != null)
            {
                progressBar.setVisibility(View.GONE);
            }
        }

        /**
         * Cancelling on any certificate error stops the load; the user is not prompted.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            //证书错误时取消加载
            handler.cancel();
        }
    }

    /**
     * 生成传给网页的参数
     *
     * @param page 页面
     */
    public final String builderJsData(int page)
    {
        // Builds the JSON the page reads: session token, user id, nickname from SpUtils, and the
        // page number. builderUrl, reloadWithParams and sendParamsToJs then encrypt, Base64-encode
        // and URL-encode it.
        WebViewParamsBean bean = new WebViewParamsBean();
        bean.token = App.getAppConfig().token;
        bean.userId = App.getAppConfig().userId;
        bean.name = SpUtils.getString("user_key_nickname");
        bean.page = page;
        String param = new Gson().toJson(bean);
        return param;
    }

    /**
     * 构建加载地址
     */
    public final String builderUrl()
    {
        StringBuilder builder = builderBaseUrl();
        if (getIntent().getBooleanExtra("builderPar", true))
        {
            // Only logged-in users get the encrypted params; either way ixscheme=0 is written
            // first, so every later segment can start with "&".
            if (App.getAppConfig().isLoggedIn())
            {
                int page = getIntent().getIntExtra("page", 0);
                String params = builderJsData(page);
                params = CryptoUtil.encrypt(params, "YOUR_WEB_AES_KEY");
                params = CryptoUtil.encodeBase64(params, 0);
                builder.append("ixscheme=0");
                builder.append("&params=");
                builder.append(android.net.Uri.encode(params));
            }
            else
            {
                builder.append("ixscheme=0");
            }
            String course = getIntent().getStringExtra("course");
            String orderNum = getIntent().getStringExtra("orderNum");
            if (!TextUtils.isEmpty(course))
            {
                builder.append("&course=");
                // course and orderNum are appended as given, without URL encoding.
                builder.append(course);
            }
            if (!TextUtils.isEmpty(orderNum))
            {
                builder.append("&orderNum=");
                builder.append(orderNum);
            }
            // This trailing "&" is meant for the baseParams block. If "baseParams" is false, the
            // URL ends with a dangling "&".
            builder.append("&");
        }
        if (getIntent().getBooleanExtra("baseParams", true))
        {
            builder.append("appVersion=");
            builder.append(App.getAppConfig().getVersionName());
            builder.append("&appMarket=");
            builder.append(App.getAppConfig().appMarket);
            builder.append("&appType=");
            builder.append(App.getInstance().getChannelId());
            builder.append("&adSdkType=");
            builder.append(App.getAppConfig().getChannelType());
            builder.append("&blockFlag=");
            // blockFlag is 0 when isGameEnabled(0) is true and 1 when it is false.
            builder.append(App.getAppConfig().isGameEnabled(0) ? 0 : 1);
            if (getIntent().hasExtra("openOther"))
            {
                builder.append("&openOther=");
                // Appended only when the extra exists; the default of 1 applies only if that extra
                // is not an int.
                builder.append(getIntent().getIntExtra("openOther", 1));
            }
        }
        return builder.toString();
    }

    public final StringBuilder builderBaseUrl()
    {
        // Uses ApiConfig.sServerUrl when no "url" extra is given. Adds "?" or "&" depending on
        // whether the URL already has a query, so builderUrl can append "key=value" directly.
        String url = getIntent().getStringExtra("url");
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(url))
        {
            builder.append(ApiConfig.sServerUrl);
            builder.append("?");
        }
        else
        {
            builder.append(url);
            if (url.contains("?"))
            {
                builder.append("&");
            }
            else
            {
                builder.append("?");
            }
        }
        return builder;
    }

    /**
     * Web连接处理
     */
    public boolean handleAction(int ixScheme, final String action, final Uri uri)
    {
        // Returns false when the action was handled here. Returns true when the link should go on
        // to DeepLinkRouter: any ixScheme other than 0, or an action this method does not know.
        if (ixScheme == 0)
        {
            if (TextUtils.equals("webBack", action))
            {
                finish();
            }
            else if (TextUtils.equals("webLoginApp", action))
            {
                // Clears older pending state, then marks that params are wanted. If checkLogin()
                // already returns true they are sent at once; otherwise onAppLoginEvent sends them
                // when a UserSession event with status 1 arrives.
                resetLoginState();
                loginRequested = true;
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (checkLogin())
                        {
                            sendParamsToJs();
                        }
                    }
                });
            }
            else if (TextUtils.equals("appKF", action) || TextUtils.equals("wxKF", action))
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A missing or non-numeric "type" parameter gives customer-service type 0.
                        int type = DecimalUtils.parseIntOrDefault(uri.getQueryParameter("type"), 0);
                        CustomerServiceDialog dialog = new CustomerServiceDialog(WebActivity.this);
                        dialog.showDialog(type);
                    }
                });
            }
            else if (TextUtils.equals("appWxKF", action))
            {
                // The presenter fetches the WeChat customer-service details and answers through
                // openWxCustomerService.
                presenter.getWxKFInfo();
            }
            else if (TextUtils.equals("update", action))
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        //版本更新
                        presenter.checkUpdate();
                    }
                });
            }
            else if (TextUtils.equals("refreshUi", action))
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Reloads the last finished page with fresh encrypted params added, for
                        // example after the login state changed.
                        reloadWithParams();
                    }
                });
            }
            else if (TextUtils.equals("shareActivity", action))
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        String shareUrl = uri.getQueryParameter("shareUrl");
                        String shareImg = uri.getQueryParameter("shareImg");
                        String shareCode = uri.getQueryParameter("shareCode");
                        // All three share values must be non-empty, and isFastClick filters
                        // repeated taps. The presenter then answers through openShareActivity.
                        if (checkLogin() && !TextUtils.isEmpty(shareImg)
                                && !TextUtils.isEmpty(shareUrl)
                                && !TextUtils.isEmpty(shareCode))
                        {
                            if (!AndroidUtils.isFastClick())
                            {
                                presenter.sharePoster(shareUrl, shareImg, shareCode);
                            }
                        }
                    }
                });
            }
            else if (TextUtils.equals("shareDialog", action))
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        String shareTitle = uri.getQueryParameter("shareTitle");
                        String shareDes = uri.getQueryParameter("shareDescribe");
                        String shareCoin = uri.getQueryParameter("shareCoin");
                        String shareCode = uri.getQueryParameter("shareCode");
                        String shareImg1 = uri.getQueryParameter("shareImg1");
                        String shareImg2 = uri.getQueryParameter("shareImg2");
                        String shareImg3 = uri.getQueryParameter("shareImg3");
                        String shareUrl = uri.getQueryParameter("shareUrl");

                        // Outside whitelisted packages, no share dialog is built: the invite code
                        // is copied, if present, and a toast tells the user to send it or a
                        // screenshot.
                        if (!App.getInstance().isWhitelistedPackage())
                        {
                            if (!TextUtils.isEmpty(shareCode))
                            {
                                AndroidUtils.copyToClipboard(WebActivity.this, shareCode);
                            }
                            showToastMessage("邀请码已复制，请直接发送邀请码或者截图发送。");
                        }
                        else
                        {
                            if (!TextUtils.isEmpty(shareCode))
                            {
                                // Appends code, channel id, channel=2, and the URL-encoded
                                // nickname and avatar. It always starts with "?", so it assumes
                                // shareUrl has no query of its own.
                                shareUrl = shareUrl + "?code=" + shareCode + "&appType=" + App.getInstance().getChannelId() + "&channel=2";
                                String nickname = SpUtils.getString("user_key_nickname");
                                shareUrl = shareUrl + "&nickName=" + Uri.encode(nickname);
                                String userpic = SpUtils.getString("user_key_userpic");
                                shareUrl = shareUrl + "&userPic=" + Uri.encode(userpic);
                            }
                            // The ShareDialog is only created when the URL, title and description
                            // are all present.
                            if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareDes))
                            {
                                ShareDialog shareDialog = new ShareDialog(WebActivity.this);
                                shareDialog.setShareData(shareUrl, shareTitle, shareDes, shareCoin, shareCode, shareImg1, shareImg2, shareImg3);
                            }
                        }
                    }
                });
            }
            else if (TextUtils.equals("gamePlay", action))
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (checkLogin())
                        {
                            // radio is 4 when card=true and -1 otherwise. It only reaches the coin
                            // path with payType -1.
                            boolean ixCard = uri.getBooleanQueryParameter("card", false);
                            int radio;
                            if (ixCard)
                                radio = 4;
                            else
                                radio = -1;
                            String gameId = uri.getQueryParameter("gameId");
                            String price = uri.getQueryParameter("price");
                            String coin;
                            coin = uri.getQueryParameter("coin");
                            String giveCoin = uri.getQueryParameter("giveCoin");
                            String giveCrystal = uri.getQueryParameter("giveCrystal");

                            // Parameters are renamed here: amountType becomes luckyConfigId
                            // (default 1 if missing or non-numeric), payTip becomes privilegeId,
                            // and payTip2 becomes modelId.
                            String luckyConfigId = uri.getQueryParameter("amountType");
                            String privilegeId = uri.getQueryParameter("payTip");
                            String modelId = uri.getQueryParameter("payTip2");
                            int payType = DecimalUtils.parseIntOrDefault(uri.getQueryParameter("payType"), -1);
                            if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(price))
                            {
                                // Needs gameId and price. A non-empty payTip takes priority and
                                // submits a payment request at once. Otherwise a coin value is
                                // needed to ask for pay channels, and nothing happens if it is
                                // empty.
                                if (!TextUtils.isEmpty(privilegeId))
                                {
                                    GamePlayDialog playDialog = new GamePlayDialog(WebActivity.this, payType,
                                            "h5支付");
                                    playDialog.submitPayRequest(price, gameId, privilegeId, modelId);
                                }
                                else if (!TextUtils.isEmpty(coin))
                                {
                                    // payType -1 (missing or non-numeric) uses the constructor
                                    // that takes the radio value; any other payType is passed to
                                    // the dialog directly.
                                    if (payType == -1)
                                    {
                                        GamePlayDialog playDialog = new GamePlayDialog(WebActivity.this,
                                                true, radio, "h5支付");
                                        playDialog.requestPayChannels(price, giveCoin, giveCrystal, coin,
                                                gameId, DecimalUtils.parseIntOrDefault(luckyConfigId, 1));
                                    }
                                    else
                                    {
                                        GamePlayDialog playDialog = new GamePlayDialog(WebActivity.this, payType,
                                                "h5支付");
                                        playDialog.requestPayChannels(price, giveCoin, giveCrystal, coin,
                                                gameId, DecimalUtils.parseIntOrDefault(luckyConfigId, 1));
                                    }
                                }
                            }
                        }
                    }
                });
            }
            else
            {
                // Unknown actions with ixScheme 0 also return true, so they fall through to the
                // deep-link router.
                return true;
            }
            return false;
        }
        return true;
    }

    public class ChromeClient extends WebChromeClient
    {
        /** 加载进度回调 */
        @Override
        public void onProgressChanged(WebView webView, int newProgress)
        {
            if (progressBar != null)
            {
                // newProgress runs from 0 to 100; onPageStarted and onPageFinished show and hide
                // the bar.
                progressBar.setProgress(newProgress);
            }
        }

        /** 接受标题回调 */
        @Override
        public void onReceivedTitle(WebView view, String receivedTitle)
        {
            super.onReceivedTitle(view, receivedTitle);
            if (titleBar == null)
            {
                return;
            }
            // When the page reports a non-empty title, the intent title is kept. Only an empty
            // reported title is stored into the title field.
            if (!TextUtils.isEmpty(receivedTitle))
            {
                titleBar.setTitleOnly(true, title);
            }
            else
            {
                title = receivedTitle;
                titleBar.setTitleOnly(true, title);
            }
        }
    }

    @Override
    public void showUpdateDialog(UpdateAppBean bean)
    {
        AndroidUtils.clearExternalCache(this);
        // Server text may hold literal "\n" sequences, which are turned into real line breaks.
        // isUpdate == 1 is passed as the forced-update flag.
        String content = TextUtils.isEmpty(bean.versionDetail) ? getString(R.string.update_default_content) : bean.versionDetail.replace("\\n", "\n");
        String versionNumber = getString(R.string.update_current_version) + App.getAppConfig().getVersionName() + getString(R.string.update_new_version) + bean.versionNum;
        ezy.boost.update.UpdateManager.getInstance().showUpdate(this,
                (bean.isUpdate == 1), versionNumber, content, AppInfoUtils.getApkDir(), bean.versionNum, bean.url, bean.packageMd5);
    }

    /**
     * Receives a LabelHolder label, for example an order id after a payment dialog closes, and
     * passes it URL-encoded to the page's getPlatformOrder JavaScript function.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayDismissEvent(LabelHolder event)
    {
        if (!TextUtils.isEmpty(event.label))
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        if (webView != null)
                        {
                            webView.loadUrl("javascript:getPlatformOrder('" + Uri.encode(event.label) + "')");
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Status 1 means login succeeded. A pending ddBox link takes priority over a pending params
     * request; neither flag is cleared here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppLoginEvent(UserSession event)
    {
        if (event.status == 1)
        {
            if (pendingUrlLoad)
            {
                if (!TextUtils.isEmpty(pendingUrl))
                {
                    openUri(Uri.parse(pendingUrl));
                }
            }
            else if (loginRequested)
            {
                sendParamsToJs();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // Unregisters so events stop reaching a destroyed activity, then clears and destroys the
        // WebView. Exceptions from that cleanup are ignored.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try
        {
            if (webView != null)
            {
                webView.clearHistory();
                webView.clearCache(true);
                webView.destroy();
            }
        }
        catch (Exception ignored)
        {
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.I;
    }

    @Override
    public void initData()
    {
        // The presenter is created and attached here, and handleAction relies on it for update,
        // WeChat service and sharing requests.
        presenter = new WebPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public synchronized void openWxCustomerService(WxKFBean bean)
    {
        try
        {
            // Uses the WeChat API object held by UserFragment when one exists, and otherwise
            // creates one with the app's WeChat id. In both cases the request is sent only when
            // the installed WeChat reports a supported API level at or above 671090490.
            if (UserFragment.instance == null)
            {
                IWXAPI api = WXAPIFactory.createWXAPI(this, App.getInstance().getWechatAppId(), true);
                if (api.getWXAppSupportAPI() >= 671090490)
                {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    // bean.onlineKey becomes the request's corpId and bean.website its URL.
                    req.corpId = bean.onlineKey;
                    req.url = bean.website;
                    api.sendReq(req);
                }
            }
            else
            {
                if (UserFragment.getInstance().getWxApi().getWXAppSupportAPI() >= 671090490)
                {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = bean.onlineKey;
                    req.url = bean.website;
                    UserFragment.getInstance().getWxApi().sendReq(req);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void openShareActivity(String shareUrl, String shareImg, String shareCode)
    {
        // Called by the presenter after sharePoster, with the same three values, which become
        // ShareActivity extras.
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("shareImg", shareImg);
        intent.putExtra("shareCode", shareCode);
        startActivity(intent);
    }

    /**
     * 处理action
     */
    public final void handleDdBoxUrl(final String action, boolean login, final Uri uri)
    {
        int ixscheme = DecimalUtils.parseIntOrDefault(uri.getQueryParameter("ixScheme"), -1);
        if (handleAction(ixscheme, action, uri))
        {
            resetLoginState();
            if (login)
            {
                // The link is saved before checkLogin() so it can still be opened later by
                // onAppLoginEvent if login finishes afterwards.
                pendingUrlLoad = true;
                pendingUrl = uri.toString();
                if (checkLogin())
                {
                    openUri(uri);
                }
            }
            else
            {
                openUri(uri);
            }
        }
    }

    public final void resetLoginState()
    {
        pendingUrlLoad = false;
        loginRequested = false;
        pendingUrl = "";
    }

    /**
     * 刷新页面
     */
    public final void reloadWithParams()
    {
        // Cache and history are cleared so the reload does not serve an old page, and Back does
        // not return to the page with old params.
        webView.clearCache(true);
        webView.clearHistory();
        if (!TextUtils.isEmpty(currentUrl) && !currentUrl.contains("params"))
        {
            String params = builderJsData(0);
            params = CryptoUtil.encrypt(params, "YOUR_WEB_AES_KEY");
            params = CryptoUtil.encodeBase64(params, 0);
            params = Uri.encode(params);
            String url = currentUrl + (currentUrl.contains("?") ? "&" : "?") + "params=" + params;
            webView.loadUrl(url);
        }
        else
        {
            webView.loadUrl(currentUrl);
        }
    }

    /**
     * 跳转
     */
    public final void openUri(final Uri uri)
    {
        // Routing is posted to the UI thread because it may be reached from the login event or
        // WebView callbacks.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                DeepLinkRouter.handleDeepLink(WebActivity.this, uri, true);
            }
        });
    }

    /**
     * 发送参数
     */
    public final void sendParamsToJs()
    {
        // Pushes freshly encrypted session data (page 0) into the loaded page by calling its
        // getParams JavaScript function, without reloading.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (webView != null)
                {
                    String params = builderJsData(0);
                    params = CryptoUtil.encrypt(params, "YOUR_WEB_AES_KEY");
                    params = CryptoUtil.encodeBase64(params, 0);
                    params = Uri.encode(params);
                    webView.loadUrl("javascript:getParams('" + params + "')");
                }
            }
        });
    }
}
