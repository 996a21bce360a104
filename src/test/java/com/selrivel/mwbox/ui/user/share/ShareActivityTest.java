/*
 * Drives the share poster that the H5 task page's shareActivity link opens. A WeChat user is
 * signed in directly through the getWxLogin API. followShareLink then opens the task page from
 * MainActivity by deep link and hands the WebView client a shareActivity link with a share URL, an
 * image and code A1. The first test follows the started ShareActivity through its QR code, the
 * copy action and a WeChat share that the backend records. The second test shows that a
 * phone-signed-in user gets a toast and no poster.
 */
package com.selrivel.mwbox.ui.user.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import com.miroren.mwsj.wxapi.WXEntryActivity;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.web.WebActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import app.user.UserSession;
import app.util.DeepLinkRouter;

/** The share poster as the H5 page's shareActivity action opens it for a user signed in through WeChat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Screens.closeApp();
    }

    /** The end of the app's WeChat sign-in (LoginPresenter's getWxLogin), WeChat's own servers being out of reach. */
    private LoginUserBean signInWithWeChat() {
        // Calls the same login endpoint that the app's WeChat sign-in ends with, and blocks for
        // its first answer so the user data is ready before the page opens.
        LoginUserBean user = HttpManager.getApi().getWxLogin("oWx1", "uWx1", "微信用户", "", "", "", "", "", "test", "")
                .toBlocking().first().data;
        // The new UserSession is not kept; the test relies only on its construction for the
        // signed-in state.
        new UserSession(user);
        return user;
    }

    /** The task page opened from the main page, and its link to the app's shareActivity action. */
    private WebActivity followShareLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The nested page URL is encoded, so its own characters stay inside the single openUrl
        // parameter of the deep link.
        DeepLinkRouter.openDeepLink(main, "ddbox://mall/mall/openWeb?openUrl=" + Uri.encode(backend.url() + "client/task"));
        // Builds the web screen from the intent that the deep link started on MainActivity, which
        // also consumes that intent.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Each backend URL is encoded for the same reason as above; shareCode A1 reappears in the
        // copied link checked later.
        String link = "ddbox://mall/mall/shareActivity?ixScheme=0&shareUrl=" + Uri.encode(backend.url() + "invite")
                + "&shareImg=" + Uri.encode(backend.url() + "static/poster.png") + "&shareCode=A1";
        // A hand-made request as the WebView would pass it, for the main frame with a user
        // gesture, because the shadow WebView only exposes its client.
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(link); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // A true result means the client took the link as an app action instead of loading it.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, request));
        return web;
    }

    @Test
    public void pagesShareLink_opensThePoster_copiesTheLink_andReportsAWeChatShare() throws Exception {
        LoginUserBean user = signInWithWeChat();
        WebActivity web = followShareLink();
        // The poster opens asynchronously, so the test waits for the started intent before reading
        // it.
        Screens.waitFor("share screen", () -> shadowOf(web).peekNextStartedActivity() != null);
        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // The QR image is drawn only once shareBitmap exists; the short idle lets it reach the
        // image view before the check.
        Screens.waitFor("QR code", () -> share.shareBitmap != null);
        Screens.idleFor(50);
        assertNotNull(share.qrCodeImage.getDrawable());
        Screens.screenshot(share.getWindow().getDecorView(), new File("target/user2-share.png"));

        Screens.tap(share.findViewById(R.id.x9));
        assertTrue(share.shareDialog.isShowing());
        Screens.screenshot(share.shareDialog.getWindow().getDecorView(), new File("target/user2-share-chooser.png"));
        Screens.tap(share.shareDialog.findViewById(R.id.Gj)); // copy the link
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the shareUrl with the code and the signed-in user's id added, for
        // example …invite?shareCode=A1&shareUserId=<userId>.
        assertEquals(backend.url() + "invite?shareCode=A1&shareUserId=" + user.userId,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", Screens.lastToast());
        assertTrue(!share.shareDialog.isShowing());

        // Cleared before the second share, so the checks below see only what follows the next
        // taps.
        Screens.forgetLastTap();
        Screens.tap(share.findViewById(R.id.x9));
        Screens.tap(share.shareDialog.findViewById(R.id.Ck)); // to a WeChat friend; WeChat answers "sent"
        // WXEntryActivity is built by hand and given a success response (errCode 0), as WeChat
        // would return after sending.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        wx.onResp(resp);
        // The share is reported to the backend only after WeChat's answer, and the toast and
        // closed dialog follow from it.
        Screens.waitFor("share reported", () -> backend.requestedPaths().contains("game/task/v1/user/share"));
        assertEquals("分享完成", Screens.lastToast());
        assertTrue(!share.shareDialog.isShowing());
    }

    @Test
    public void pagesShareLink_forAPhoneUser_asksForAWeChatSignIn() {
        // A phone sign-in replaces the WeChat login of the other test, so the user has no WeChat
        // account for the poster.
        Screens.signIn(backend);
        WebActivity web = followShareLink();
        Screens.waitFor("toast", () -> "请重新使用微信登录后才能发起邀请".equals(Screens.lastToast()));
        // The user info endpoint must have been requested, and no screen may have been started
        // from the web page.
        assertTrue(backend.requestedPaths().contains("app/user/v1/info"));
        assertEquals(null, shadowOf(web).peekNextStartedActivity());
    }
}
