package com.selrivel.mwbox.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.challenge.ChallengeStartDialog;

/** The challenge's start: a user holding 勇者卡 picks a game on the 挑战 page, a stake, and starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChallengeStartTest {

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
        PlayScreens.closeApp();
    }

    @Test
    public void withADareCard_theGameStartDialogPicksAStake_andStartsTheRoom() throws Exception {
        String phone = Screens.signIn(backend);
        backend.grantDareCards(phone, 3);
        // the app opens on the home; the user goes to the 比赛 tab
        MainActivity main = PlayScreens.openMain(0);
        Screens.tap(main.binding.thirdRadioButton);
        CCNestFragment match = CCNestFragment.getInstance();
        Screens.waitFor("the nest loaded", () -> match.loadState == 2);
        PlayScreens.tapText(main.getWindow().getDecorView(), "挑战");
        Screens.waitFor("the challenge page", () -> match.getCurrentTab() == 1);
        RecyclerView games = match.challengeMainFragment.getBinding().recyclerView;
        Screens.waitFor("the games", () -> games.getChildCount() >= 1);
        Screens.waitFor("the cards", () -> Screens.visibleTexts(main.getWindow().getDecorView()).contains("3"));
        Screens.idleFor(300);

        Screens.tap(games.getChildAt(0).findViewById(R.id.sl));
        Screens.waitFor("the start dialog", () -> ShadowDialog.getLatestDialog() instanceof ChallengeStartDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ChallengeStartDialog start = (ChallengeStartDialog) ShadowDialog.getLatestDialog();
        Screens.idleFor(300);
        Screens.screenshot(start.getWindow().getDecorView(), new File("target/play-challenge-start.png"));
        assertEquals("mac0301", start.device.gameMac);
        assertTrue(Screens.visibleTexts(start.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(start.getWindow().getDecorView()).contains("开始挑战"));

        Screens.tap(start.binding.llTwo);
        Screens.tap(start.binding.vtItemFive);
        Screens.waitFor("the room", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent room = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("mac0301", ((com.selrivel.mwbox.bean.game.DeviceLitBean) room.getSerializableExtra("device")).gameMac);
        assertTrue(room.getComponent().getClassName(), room.getComponent().getClassName().contains(".ui.game."));
    }
}
