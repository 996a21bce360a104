/*
 * Shows a web page inside a dialog whose size and position depend on orientation and style. The
 * WebView is set up in onCreate, destroyed in onDestroy (which every dismiss calls), and rebuilt
 * in onStart when the dialog is shown again. Links whose scheme contains mqqapi, alipay or weixin
 * open other apps through a VIEW intent. ddBox or ddbox links go to handleUrlCommand, which closes
 * the dialog on a webBack command. A progress bar follows page loading.
 */
package com.selrivel.mwbox.dialog.other;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.util.AndroidUtils;
import app.util.DecimalUtils;

import app.base.BaseDialog;

public class WebDialog extends BaseDialog implements LifecycleObserver {

    public WebView webView;
    public ProgressBar progressBar;
    /**
     * A style of 0 picks the bottom-sheet theme and sizing, and 1 picks the centred theme with a
     * fixed size. Any other non-zero value gets the centred theme but the bottom-sheet sizing in
     * portrait.
     */
    public int style = 0;
    /**
     * Set true once onDestroy has destroyed the WebView; onStart checks it to rerun onCreate.
     */
    private boolean webViewDestroyed;

    public WebDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.WebDialogStyle);
    }

    public WebDialog(@NonNull BaseActivity activity, int style) {
        super(activity, style == 0 ? R.style.WebDialogStyle : R.style.WebDialogCenterStyle);
        this.style = style;
    }

    @Override
    public void onSetup() {
    }

    /**
     * show() must run first, because the first show calls onCreate, which assigns webView. After a
     * dismiss, onStart builds a new WebView before the load.
     */
    public void loadUrl(String url) {
        show();
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_web);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // In portrait with style 0, a screen height of 2000 px gives a 1400 px tall sheet at the
        // bottom. In landscape the width is whatever getScreenHeight returns, at full height and
        // anchored to the end edge.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (style == 1) {
                params.width = getDimensionPixelSize(R.dimen.web_dialog_width);
                params.height = getDimensionPixelSize(R.dimen.web_dialog_height);
                params.gravity = Gravity.CENTER;
            } else {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = (int) (AndroidUtils.getScreenHeight(activity) * 0.7);
                params.gravity = Gravity.BOTTOM;
            }
        } else {
            params.width = AndroidUtils.getScreenHeight(activity);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.END;
        }
        window.setAttributes(params);

        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        webView = (WebView) findViewById(R.id.web_view);
        webViewDestroyed = false;
        // Only the centred, fixed-size style gets the dialog background colour behind the page.
        if (style == 1) {
            webView.setBackgroundColor(getColor(R.color.dialog_bg));
        }
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSetting.setAllowFileAccess(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDatabaseEnabled(true);
        webView.setWebViewClient(new WebPageClient());
        webView.setWebChromeClient(new WebChromeClientImpl());
    }

    @Override
    public void onStart() {
        super.onStart();
        // dismiss destroyed the old WebView, so onCreate(null) sets the content view again and
        // takes a fresh WebView and progress bar from it before the dialog is shown.
        if (webViewDestroyed) {
            onCreate(null);
        }
        // Paired with removeObserver in onDestroy, which dismiss always calls; registered on every show.
        activity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * The observer is removed before the WebView's history and cache are cleared and it is
     * destroyed. The field still points at the destroyed view until onStart rebuilds it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null)
            activity.getLifecycle().removeObserver(this);

        try {
            if (webView != null) {
                webView.clearHistory();
                webView.clearCache(true);
                webView.destroy();
                webViewDestroyed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onDestroy();
    }

    /**
     * Shows the progress bar when a page starts loading and hides it when the page finishes.
     */
    public class WebPageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Any SSL error cancels the load instead of continuing it.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            try {
                if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
                    return super.shouldOverrideUrlLoading(view, request);
                }

                if (uri.getScheme().contains("mqqapi") || uri.getScheme().contains("alipay") || uri.getScheme().contains("weixin")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivitySafely(intent);
                    return true;
                } else if (uri.getScheme().contains("ddBox") || uri.getScheme().contains("ddbox")) {
                    boolean login = uri.getBooleanQueryParameter("login", false);
                    String data = uri.getLastPathSegment();
                    openDdBoxLink(WebDialog.this, data, login, uri);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * The older String overload, using the same rules; an empty or scheme-less URL is handed
         * to the default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                Uri uri = null;
                if (!TextUtils.isEmpty(url)) {
                    uri = Uri.parse(url);
                }
                if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
                    return super.shouldOverrideUrlLoading(webView, url);
                }

                if (uri.getScheme().contains("mqqapi") || uri.getScheme().contains("alipay") || uri.getScheme().contains("weixin")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivitySafely(intent);
                    return true;
                } else if (uri.getScheme().contains("ddBox") || uri.getScheme().contains("ddbox")) {
                    boolean login = uri.getBooleanQueryParameter("login", false);
                    String data = uri.getLastPathSegment();
                    openDdBoxLink(WebDialog.this, data, login, uri);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    public class WebChromeClientImpl extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }
    }

    /**
     * A static entry point that forwards to the given dialog's private handler.
     */
    public static void openDdBoxLink(WebDialog dialog, String ixCmd, boolean login, Uri uri) {
        dialog.handleDdLink(ixCmd, login, uri);
    }

    private void handleDdLink(String ixCmd, boolean login, Uri uri) {
        int command = DecimalUtils.parseIntOrDefault(uri.getQueryParameter("ixScheme"), -1);
        handleUrlCommand(command, ixCmd, uri);
    }

    /**
     * Only command 0 with ixCmd "webBack" does anything: it dismisses the dialog and returns
     * false. Every other case returns true.
     */
    public boolean handleUrlCommand(int command, String ixCmd, Uri uri) {
        switch (command) {
            case 0:
                if (TextUtils.equals("webBack", ixCmd)) {
                    dismiss();
                    return false;
                }
                break;
            default:
                // 未处理内部跳转
                return true;
        }
        return true;
    }
}
