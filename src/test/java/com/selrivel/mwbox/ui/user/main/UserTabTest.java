/*
 * Checks the 我的 tab of MainActivity against a BackendStandIn. Each test starts the backend, points
 * the app at it and signs a phone user in. It then opens MainActivity with the page extra 4 and
 * waits until the tab's menu and coin text have loaded. The static openMain and openUserTab are
 * also called from WeChatPayResultTest, so their waiting rules hold there too. The fixed screen
 * qualifiers and native graphics give the saved screenshot a set size and real drawing.
 */
package com.selrivel.mwbox.ui.user.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import com.selrivel.mwbox.app.App;

/** The 我的 tab of MainActivity, as a signed-in user opens it by its bottom button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserTabTest {

    private BackendStandIn backend;
    private String phone;

    @Before
    public void setUp() {
        // pointAppAtIt runs before signIn, so the sign-in request already goes to this backend;
        // the phone it returns is the account that grant later credits.
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        phone = Screens.signIn(backend);
        Screens.forgetLastTap();
    }

    @After
    public void tearDown() {
        // The backend stops before the app is closed; JUnit runs this after every test, failed or
        // not, so no backend outlives its test.
        backend.shutdown();
        Screens.closeApp();
    }

    /** Opens MainActivity on its 我的 tab (the page extra, as main?page=4 does); returns the tab's view. */
    static View openUserTab(MainActivity main) {
        UserFragment user = UserFragment.getInstance();
        // Polls until the adapter exists and holds at least one menu entry, and the coin text is
        // non-empty; a tab whose data had not arrived would fail the assertions that follow.
        Screens.waitFor("the user tab's menu and score", () -> user.tabAdapter != null
                && user.tabAdapter.getItemCount() > 0 && user.gameCoinView.getText().length() > 0);
        return user.getView();
    }

    static MainActivity openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", 4);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void userTab_showsProfileCoinsScoreAndTheMenuWithIcons() throws Exception {
        // Credits 120 coins and a score of 3400 to the signed-in phone before the screen opens, so
        // the tab's first load should already show those two numbers.
        backend.grant(phone, 120, 3400);
        MainActivity main = openMain();
        View tab = openUserTab(main);
        UserFragment user = UserFragment.getInstance();
        Screens.waitFor("the granted coins", () -> "120".contentEquals(user.gameCoinView.getText()));
        assertEquals("3400", user.gameScoreView.getText().toString());
        assertEquals("ID：" + App.getAppConfig().userId, user.idView.getText().toString());
        assertEquals("未实名", user.realNameView.getText().toString());
        // 组队: the team cards the team page counts (and spends)
        String teamCards = com.selrivel.mwbox.http.HttpManager.getApi().getTeamRealmList(app.settings.ApiConfig.sGameBaseUrl
                + "team/user/v1/hall/info").toBlocking().first().data.getTeamCardNum();
        // The count is read straight from the backend's team hall answer, so the view check below
        // compares against what the server really sent; here that is 3.
        assertEquals("3", teamCards);
        Screens.waitFor("the team cards", () -> teamCards.contentEquals(user.teamCardView.getText()));
        List<String> texts = Screens.visibleTexts(tab);
        assertTrue(texts.toString(), texts.contains("游戏记录") && texts.contains("意见反馈") && texts.contains("设置"));
        // Every menu entry must carry a non-zero icon resource; the entry's name is the failure
        // message, so a failing run points at the row without an icon.
        for (int i = 0; i < user.tabAdapter.getItemCount(); i++) {
            assertTrue(user.tabAdapter.getItem(i).name, user.tabAdapter.getItem(i).icon != 0);
        }
        Screens.screenshot(main.getWindow().getDecorView(), new File("target/user-tab.png"));
    }
}
