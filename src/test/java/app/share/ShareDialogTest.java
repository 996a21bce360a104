/*
 * Drives the invite poster dialog end to end. setUp signs in against a BackendStandIn, opens
 * MainActivity, closes the welfare gift page and follows a deep link into a WebActivity showing
 * the backend's task page. openFromPage then gives that WebView's client a shareDialog link, as a
 * user-tapped main-frame GET, and waits until a ShareDialog is showing. The first test opens three
 * dialogs in turn: a poster save, a WeChat share answered through WXEntryActivity.onResp, and a
 * copied invite link. The second test stops the backend first so the images never load. tearDown
 * stops the backend and clears the app's shared state with Screens.closeApp.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import com.miroren.mwsj.wxapi.WXEntryActivity;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import app.util.DeepLinkRouter;

/** The invite poster dialog as the H5 page's shareDialog action opens it for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareDialogTest {

    /**
     * A new one is started for every test and shut down in tearDown. Its url() begins every
     * address the page and the poster use.
     */
    private BackendStandIn backend;
    private WebActivity web;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        // Clears a tap time left by an earlier test so that this test's first tap isn't dropped as
        // too quick.
        Screens.forgetLastTap();
        // Signed in before MainActivity is built, because the dialog under test is the one shown
        // to a signed-in user.
        Screens.signIn(backend);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closeHomeGiftPage();
        // The page address is encoded so that it travels as a single openUrl value inside the deep
        // link's query.
        DeepLinkRouter.openDeepLink(main, "ddbox://mall/mall/openWeb?openUrl=" + Uri.encode(backend.url() + "client/task"));
        // Robolectric records the intent openDeepLink starts but does not launch it, so the
        // WebActivity is built by hand from main's last started intent.
        web = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Screens.closeApp();
    }

    /** The page's link to the shareDialog action, as the WebView hands it over; the dialog it shows. */
    private ShareDialog openFromPage() {
        // Each free-text and address value is encoded with Uri.encode so its characters and
        // slashes don't split the query. shareCode is left plain, and it comes back in the copied
        // link as code=INV7.
        String link = "ddbox://mall/mall/shareDialog?ixScheme=0&shareTitle=" + Uri.encode("一起来玩")
                + "&shareDescribe=" + Uri.encode("新人送金币") + "&shareCoin=" + Uri.encode("注册送100币")
                + "&shareCode=INV7&shareUrl=" + Uri.encode(backend.url() + "invite")
                + "&shareImg1=" + Uri.encode(backend.url() + "static/top.png")
                + "&shareImg2=" + Uri.encode(backend.url() + "static/left.png")
                + "&shareImg3=" + Uri.encode(backend.url() + "static/right.png");
        // Built by hand because the test calls the WebViewClient directly instead of loading a
        // page. It describes a GET in the main frame that the user tapped.
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(link); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // The client must claim the link by returning true; otherwise the WebView would go on to
        // load the ddbox address itself.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, request));
        Screens.waitFor("share dialog", () -> ShadowDialog.getLatestDialog() instanceof ShareDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Clears the tap time kept from the previous dialog, so the first tap on this one is
        // taken.
        Screens.forgetLastTap();
        return (ShareDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void pagesShareDialog_savesThePoster_sharesToWeChat_andCopiesTheLink() throws Exception {
        ShareDialog dialog = openFromPage();
        // A save is refused until all three images have loaded (see the second test), so the test
        // waits for all three flags first.
        Screens.waitFor("poster images", () -> dialog.image1Loaded && dialog.image2Loaded && dialog.image3Loaded);
        assertTrue(dialog.container.isShown()); // the poster it saves shows above the buttons
        // Writes a picture of the dialog for a person to look at; nothing asserts on it.
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/user2-share-dialog.png"));
        Screens.tap(dialog.findViewById(R.id.rm));
        assertEquals("已保存到相册", Screens.lastToast());
        // A successful save also closes the dialog, so the next step has to open a new one.
        assertFalse(dialog.isShowing());

        ShareDialog second = openFromPage();
        Screens.tap(second.findViewById(R.id.Ck)); // the page to a WeChat friend; WeChat answers "sent"
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        // The share's result reaches the app only through WXEntryActivity.onResp. errCode 0 is the
        // SDK's ERR_OK.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        Screens.waitFor("share reported", () -> !second.isShowing());
        // The success answer must make the app report the share to the backend, which shows up in
        // the paths the backend was asked for.
        assertTrue(backend.requestedPaths().contains("game/task/v1/user/share"));
        assertEquals("分享完成", Screens.lastToast());

        ShareDialog third = openFromPage();
        Screens.tap(third.findViewById(R.id.Gj));
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the start of the link is fixed, and the appType value is not checked. The copied
        // text is the failure message, so a mismatch shows what was actually copied.
        assertTrue(copied, copied.startsWith(backend.url() + "invite?code=INV7&appType="));
        assertEquals("复制成功", Screens.lastToast());
        assertFalse(third.isShowing());
    }

    @Test
    public void saveBeforeTheImagesLoad_isRefused() {
        backend.shutdown(); // the poster's images never arrive
        ShareDialog dialog = openFromPage();
        Screens.tap(dialog.findViewById(R.id.rm));
        assertEquals("图片加载中，请稍后", Screens.lastToast());
        // A refused save leaves the dialog open.
        assertTrue(dialog.isShowing());
    }
}
