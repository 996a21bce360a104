/*
 * Checks the info shown on the team pages: the rule list and VIP realm wheel on TeamActivity
 * opened through a type=1 deep link, and the realm tips dialog on the hall. Each test gets its own
 * BackendStandIn and a signed-in user. The create test goes on to make a team and reads the public
 * team list straight from the API until that team carries the chosen realm.
 */
package com.selrivel.mwbox.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.ui.team.main.TeamActivity;
import com.selrivel.mwbox.ui.team.user.TeamUserActivity;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import app.bridevel.BrideVelDialog;
import app.team.dialog2.VipLvWheelDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

/** The team pages' rules and realm info: the create tab's rules and VIP wheel, the hall's realm tips. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TeamInfoTest {

    /**
     * Started fresh for each test in setUp and shut down in tearDown.
     */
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

    @Test
    public void teamMain_createTab_showsTheBoxRulesAndTheVipRealmWheel() throws Exception {
        // The deep link carries login=true and type=1; the rules adapter is read from the activity
        // it opens.
        TeamActivity team = TeamPagesTest.follow("ddBox://mall/mall/teamMain?login=true&type=1", TeamActivity.class);
        BaseQuickAdapter<?, ?> rules = (BaseQuickAdapter<?, ?>) field(team, "ruleCoAdapter");
        // More than three items are needed because index 3 is read below.
        Screens.waitFor("the rules", () -> rules.getDataSize() > 3);
        // the box config (getTeamRule) makes rule 4 the box list, one line per box
        String boxRule = ((BannerBean) rules.getData().get(3)).activityName;
        // The rule text is the message, so a failure shows what the rule read instead.
        assertTrue(boxRule, boxRule.contains("人均400分：黄金宝箱"));

        // VIP房费: the wheel is the realms of team/user/v1/hall/info, the first one chosen by default
        Screens.waitFor("the realms", () -> team.getWheelDialogInstance().wheelItems != null);
        Screens.tap(team.findViewById(R.id.L2));
        Screens.tap(team.findViewById(R.id.L2));
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertTrue(wheel instanceof VipLvWheelDialog && wheel.isShowing());
        // Four realms, with the first, 练气, selected without any scrolling.
        assertEquals(4, ((VipLvWheelDialog) wheel).wheelItems.size());
        assertEquals("练气", ((VipLvWheelDialog) wheel).getSelectedItem().name);
        Screens.screenshot(wheel.getWindow().getDecorView(), new File("target/social2-team-wheel.png"));

        // 确定 keeps the realm, and 创建 makes a team that asks it of its members
        Screens.tap(wheel.findViewById(R.id.Cj));
        // Checked right after the tap, so Cj must close the wheel at once.
        assertTrue(!wheel.isShowing());
        Screens.tap(team.findViewById(R.id.C2)); // 创建
        Screens.waitFor("the team with its realm", () -> {
            // Asks the public team list endpoint directly and blocks on the first emission;
            // because this runs inside waitFor, it is asked again on each check.
            java.util.List<com.selrivel.mwbox.bean.game.TeamPublicBean> teams = com.selrivel.mwbox.http.HttpManager.getApi()
                    .getTeamPublicList(app.settings.ApiConfig.sGameBaseUrl + "team/user/v1/public").toBlocking().first().data;
            // Null data or an empty list keeps the wait going; only the first team's rankName is
            // compared.
            return teams != null && !teams.isEmpty() && "练气".equals(teams.get(0).rankName);
        });
    }

    @Test
    public void teamGame_realmTips_listTheRealms() throws Exception {
        TeamUserActivity hall = TeamPagesTest.follow("ddBox://mall/mall/teamGame", TeamUserActivity.class);
        Screens.tap(hall.findViewById(R.id.Vh));
        // instanceof is false for null, so this holds only once a BrideVelDialog is the latest
        // dialog.
        Screens.waitFor("the tips", () -> ShadowDialog.getLatestDialog() instanceof BrideVelDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog tips = ShadowDialog.getLatestDialog();
        // Idles before reading the tips' texts, so the check sees what the dialog shows after that
        // pause.
        Screens.idleFor(300);
        assertTrue(Screens.visibleTexts(tips.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(tips.getWindow().getDecorView()).contains("元婴"));
        Screens.screenshot(tips.getWindow().getDecorView(), new File("target/social2-team-realms.png"));
    }

    /**
     * The same reflection helper as the dialog tests: the field must be declared on the activity's
     * own class.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
