/*
 * Robolectric test of opening team reward boxes: it ends two team rounds for one user on the
 * backend, follows the team hall link, taps the hall's award button, and builds the award screen
 * from the intent the hall started. It then waits for the box list, opens the newest box, and
 * checks the dialog text, the score gain and the row's new label. setUp signs in against a fresh
 * backend, and tearDown shuts it down and closes the app, so no state carries between tests.
 */
package com.selrivel.mwbox.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.backend.TeamRounds;
import com.selrivel.mwbox.ui.team.award.TeamAwardActivity;
import com.selrivel.mwbox.ui.team.user.TeamUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The team's reward boxes: the team hall's award button, the list of boxes, opening one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TeamAwardTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        // The app must point at this backend before signIn, or the sign-in request would not reach
        // it.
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
    public void teamHall_awards_listsTheBoxesAndOpensOne() throws Exception {
        // Two ended rounds are meant to yield at least two boxes, which the wait below requires.
        TeamRounds.endRound(backend, "13800005678", 1);
        TeamRounds.endRound(backend, "13800005678", 2);
        // Read before opening, so the later assertion measures only the box's gain: 500 here must
        // become 600.
        long scoreBefore = backend.score("13800005678");
        TeamUserActivity hall = TeamPagesTest.follow("ddBox://mall/mall/teamGame", TeamUserActivity.class);
        Screens.tap(hall.findViewById(R.id.Nm));
        // The tap only records the intent under Robolectric; the award activity has to be built
        // from it by hand.
        Intent next = Shadows.shadowOf(hall).getNextStartedActivity();
        TeamAwardActivity awards = Robolectric.buildActivity(TeamAwardActivity.class, next).setup().get();
        RecyclerView list = awards.findViewById(R.id.og);
        // Position 0 must also be bound, or its view holder would be null when the test taps it.
        Screens.waitFor("the boxes", () -> list.getAdapter().getItemCount() >= 2
                && list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(Screens.visibleTexts(list).toString(), Screens.visibleTexts(list).contains("组队获得白银"));
        Screens.screenshot(awards.getWindow().getDecorView(), new File("target/social2-team-awards.png"));

        // 开启 on the newest box (白银, 100 score) opens it: the score is the user's, the dialog shows it
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Am));
        // the request's loading dialog shows first; the award's dialog comes over it
        Screens.waitFor("the award", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof com.selrivel.mwbox.dialog.other.NetLoadingDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleTexts(dialog.getWindow().getDecorView()).toString(),
                Screens.visibleTexts(dialog.getWindow().getDecorView()).contains("恭喜开启白银宝箱"));
        assertEquals(scoreBefore + 100, backend.score("13800005678"));
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/social2-team-award-opened.png"));
        // Tapping R.id.Qi in the dialog should leave the first row showing 已开启, which the wait
        // polls for.
        Screens.tap(dialog.findViewById(R.id.Qi));
        Screens.waitFor("the row opened", () -> Screens.visibleTexts(list).contains("已开启"));
    }
}
