/*
 * Runs the H5 container WebActivity as a signed-in user reaches it from MainActivity by the
 * openWeb deep link. openPage opens the task page and checks that the user's encrypted params were
 * added to the loaded URL. follow hands the WebView client a single link the way the WebView
 * would. Each test then follows one ddbox action and checks its effect. The effects are the
 * started activity, the backend path requested, the shown dialog or toast, or what the WebView
 * loaded next. Some tests read the served HTML to take real links from it.
 */
package com.selrivel.mwbox.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.util.DeepLinkRouter;
import ezy.boost.update.UpdateDialogActivity;

/** The H5 container as a signed-in user reaches it (deep link openWeb from the main page). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp-xhdpi")
public class WebActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        Screens.forgetLastTap();
        Screens.signIn(backend);
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Screens.closeApp();
    }

    private WebActivity openPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home gift page is closed on the main screen before the deep link is opened.
        Screens.closeHomeGiftPage();
        String page = backend.url() + "client/task";
        DeepLinkRouter.openDeepLink(main, "ddbox://mall/mall/openWeb?openUrl=" + Uri.encode(page));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The shadow WebView records the last URL the activity loaded, so this shows what the page
        // really received.
        String loaded = shadowOf(web.webView).getLastLoadedUrl();
        // the page, with the signed-in user's encrypted params
        assertTrue(loaded, loaded.startsWith(page + "?ixscheme=0&params="));
        return web;
    }

    /** The page's link to an app action, as the WebView hands it over. */
    private static boolean follow(WebActivity web, String link) {
        // Built by hand because the test has no real page navigation; it claims a main-frame GET
        // with a gesture.
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(link); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
        // Returns the client's answer: true means the link was taken as an app action rather than
        // loaded.
        return shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, request);
    }

    @Test
    public void pageLink_webBack_closesTheScreen() {
        WebActivity web = openPage();
        assertTrue(follow(web, "ddbox://mall/mall/webBack?ixScheme=0"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageLink_update_asksTheVersion_andOpensTheUpdateScreen_whoseButtonsCloseItOrDownload() throws Exception {
        WebActivity web = openPage();
        assertTrue(follow(web, "ddbox://mall/mall/update?ixScheme=0"));
        Screens.waitFor("update screen", () -> shadowOf(web).peekNextStartedActivity() != null);
        // The version request must have reached the backend before the update screen is started.
        assertTrue(backend.requestedPaths().contains("app/user/v1/version"));
        Intent update = shadowOf(web).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), update.getComponent().getClassName());

        // 以后再说 closes the prompt
        UpdateDialogActivity prompt = Robolectric.buildActivity(UpdateDialogActivity.class, update).setup().get();
        android.view.View window = prompt.getWindow().getDecorView();
        Screens.screenshot(window, new java.io.File("target/web-update.png"));
        assertTrue(Screens.visibleTexts(window).toString(), Screens.visibleTexts(window).containsAll(java.util.List.of("立即更新", "以后再说")));
        // Both buttons must be laid out with height and must end inside the window at the
        // configured 360×720 dp screen, so neither is cut off.
        for (int id : new int[]{com.selrivel.mwbox.R.id.id_confirm, com.selrivel.mwbox.R.id.id_cancel}) {
            android.view.View button = prompt.findViewById(id);
            assertTrue(button.getHeight() > 0 && button.getBottom() <= window.getHeight());
        }
        Screens.tap(prompt.findViewById(com.selrivel.mwbox.R.id.id_cancel));
        assertTrue(prompt.isFinishing());

        // 立即更新 downloads the published build from the backend, its progress on the download screen
        prompt = Robolectric.buildActivity(UpdateDialogActivity.class, update).setup().get();
        // A second prompt is built from the same intent because the first one finished on cancel.
        Screens.tap(prompt.findViewById(com.selrivel.mwbox.R.id.id_confirm));
        assertTrue(prompt.isFinishing());
        // The download screen is started from the application, not the prompt, so it is read from
        // the application's shadow.
        Intent download = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ezy.boost.update.DownloadDialogActivity.class.getName(), download.getComponent().getClassName());
        Screens.waitFor("the download", () -> backend.requestedPaths().contains("static/app-1.0.1.apk"));
    }

    @Test
    public void pageLink_teamGame_opensTheTeamHall() throws Exception {
        WebActivity web = openPage();
        // the page as the backend serves it: its links open the app's pages too
        String page;
        // Reads the same HTML the WebView was given, so the link followed below is the one the
        // page really contains.
        try (java.io.InputStream in = new java.net.URL(backend.url() + "client/task").openStream()) {
            page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        // Captures the whole href value up to its closing quote, including any query after
        // teamGame.
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"(ddbox://mall/mall/teamGame[^\"]*)\"").matcher(page);
        assertTrue(page, link.find());
        assertTrue(follow(web, link.group(1)));
        Screens.waitFor("the team hall", () -> shadowOf(web).peekNextStartedActivity() != null);
        assertEquals(com.selrivel.mwbox.ui.team.user.TeamUserActivity.class.getName(),
                shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageLinks_appKF_andWxKF_openTheCustomerServicePage() {
        WebActivity web = openPage();
        // Both actions must open the same customer service page; each loop takes its intent with
        // getNextStartedActivity, so the next wait sees only a newly started one.
        for (String action : new String[]{"appKF", "wxKF"}) {
            assertTrue(follow(web, "ddbox://mall/mall/" + action + "?ixScheme=0&type=1"));
            Screens.waitFor(action, () -> shadowOf(web).peekNextStartedActivity() != null);
            Intent kefu = shadowOf(web).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), kefu.getComponent().getClassName());
            assertEquals(app.settings.ApiConfig.CUSTOMER_SERVICE_URL, kefu.getStringExtra("url"));
            WebActivity page = Robolectric.buildActivity(WebActivity.class, kefu).setup().get();
            // The new web screen must really load the URL from its extra.
            assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith(app.settings.ApiConfig.CUSTOMER_SERVICE_URL));
        }
    }

    @Test
    public void pageLinks_webLoginApp_handsTheUserToThePage_andRefreshUi_reloadsIt() {
        WebActivity web = openPage();
        // Saved before any action, to be compared after refreshUi.
        String page = shadowOf(web.webView).getLastLoadedUrl();
        assertTrue(follow(web, "ddbox://mall/mall/webLoginApp?ixScheme=0"));
        Screens.idleFor(100);
        // webLoginApp answers the page through a JavaScript getParams call, loaded as a
        // javascript: URL.
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith("javascript:getParams('"));

        assertTrue(follow(web, "ddbox://mall/mall/refreshUi?ixScheme=0"));
        Screens.idleFor(100);
        assertTrue(shadowOf(web.webView).wasClearCacheCalled());
        // refreshUi clears the cache and loads the original page URL again.
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void pageLink_appWxKF_asksTheBackendForTheOnlineService() {
        WebActivity web = openPage();
        assertTrue(follow(web, "ddbox://mall/mall/appWxKF?ixScheme=0"));
        Screens.waitFor("the online service", () -> backend.requestedPaths().contains("app/task/v1/online/kefu"));
        // Leaves time for the answer to be handled, so a toast raised by it would be seen by the
        // null check.
        Screens.idleFor(300);
        assertEquals(null, Screens.lastToast()); // answered; WeChat itself is not installed here
    }

    @Test
    public void pagesShareDialogLink_opensTheShareDialog_whoseWeChatButtonSendsBeforeTheUserTabWasShown() throws Exception {
        // Opened from the home tab, so UserFragment's 我的 view was never shown in this test.
        WebActivity web = openPage(); // from the home tab: 我的 was never shown
        String page;
        try (java.io.InputStream in = new java.net.URL(backend.url() + "client/task").openStream()) {
            page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"(ddbox://mall/mall/shareDialog[^\"]*)\"").matcher(page);
        assertTrue(page, link.find());
        // The href comes from HTML, where & is written as &amp;, so it is turned back before the
        // link is followed.
        assertTrue(follow(web, link.group(1).replace("&amp;", "&")));
        // Waits until the newest dialog is a ShareDialog and is showing.
        Screens.waitFor("the share dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.share.ShareDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        app.share.ShareDialog dialog = (app.share.ShareDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.idleFor(300);
        Screens.screenshot(dialog.getWindow().getDecorView(), new java.io.File("target/web-share-dialog.png"));
        Screens.forgetLastTap();
        Screens.tap(dialog.findViewById(com.selrivel.mwbox.R.id.Ck)); // to a WeChat friend
        // The WeChat API object must exist even though the user tab was never shown.
        assertNotNull(com.selrivel.mwbox.ui.user.main.UserFragment.getInstance().wxApi);
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp();
        resp.errCode = 0; // WeChat answers "sent"
        Robolectric.buildActivity(com.miroren.mwsj.wxapi.WXEntryActivity.class).setup().get().onResp(resp);
        Screens.waitFor("the share reported", () -> backend.requestedPaths().contains("game/task/v1/user/share"));
        assertEquals("分享完成", Screens.lastToast());
    }

    @Test
    public void pageLink_gamePlay_opensTheCashierWithThePayChannels() {
        WebActivity web = openPage();
        // A purchase link with its game, price and coin values must open the cashier, which counts
        // as loaded once its adapter holds four pay channels.
        assertTrue(follow(web, "ddbox://mall/mall/gamePlay?ixScheme=0&gameId=g6&price=6&coin=60&giveCoin=0"));
        Screens.waitFor("the cashier", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog()
                instanceof com.selrivel.mwbox.dialog.deposit.GamePlayDialog
                && ((com.selrivel.mwbox.dialog.deposit.GamePlayDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                        .payTypeAdapter.getDataSize() == 4);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
