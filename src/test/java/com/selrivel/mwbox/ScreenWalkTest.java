/*
 * Walks the app from the launcher icon through the SMS login to every MainActivity tab under
 * Robolectric, with BackendStandIn answering the app's requests. At each stop, check screenshots
 * the window and adds Screens.layoutFaults to one list. The final assertion compares that list
 * with an empty one, so a single run reports every fault on every screen instead of stopping at
 * the first. The finally block stops the backend and clears the app's static state even when a
 * wait times out.
 */
package com.selrivel.mwbox;

import static com.selrivel.mwbox.Screens.idleFor;
import static com.selrivel.mwbox.Screens.tap;
import static com.selrivel.mwbox.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.login.LoginDialog;

/**
 * The way in by touch on a phone of 360 by 740 dp, from the launcher through the SMS sign-in to each
 * of MainActivity's tabs: on each screen no control that the code shows is 0 px, off the window,
 * covered, out of a touch's reach or in its background's colour (Screens.layoutFaults).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    /**
     * Filled across the whole walk, each entry prefixed with its screen; faults are also printed
     * as they are found, so the log shows them even if a later step throws.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void fromTheStart_eachScreenCanBeUsed() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        try {
            backend.pointAppAtIt();
            Screens.forgetLastTap();
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            idleFor(1000);
            check("privacy", launcher.getWindow().getDecorView());
            tap(launcher.viewBinding.iconFourth);
            tap(launcher.viewBinding.titleText);
            waitFor("login panel", () -> launcher.viewBinding.panelLayout.getVisibility() == View.VISIBLE);
            idleFor(500);
            check("login", launcher.getWindow().getDecorView());
            // iconFourth was tapped once above; it is tapped again only if it did not end up
            // selected, so the walk goes on in either case.
            if (!launcher.viewBinding.iconFourth.isSelected()) {
                tap(launcher.viewBinding.iconFourth);
            }
            tap(launcher.viewBinding.linearB);
            LoginDialog dialog = launcher.loginDialog;
            idleFor(500);
            check("sms", dialog.getWindow().getDecorView());
            dialog.getBinding().codeInput.setText("13800001234");
            tap(dialog.getBinding().countDownText);
            // The send goes through HTTP and its answer comes back on the main looper, so the wait
            // keeps idling the looper until the backend has recorded a code for this number.
            waitFor("SMS code", () -> backend.lastSmsCode("13800001234") != null);
            dialog.getBinding().phoneInput.setText(backend.lastSmsCode("13800001234"));
            tap(dialog.getBinding().refreshButton);
            // A successful login only queues the next activity's intent; the test builds
            // MainActivity from that intent below, so it waits until one is queued.
            waitFor("the next screen", () -> shadowOf(launcher).peekNextStartedActivity() != null);
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(launcher).getNextStartedActivity()).setup().get();
            idleFor(3000);
            // The latest dialog may be one that has already closed, such as the login dialog,
            // which is why isShowing is checked before it is inspected.
            Dialog popup = ShadowDialog.getLatestDialog(); // the home's own, if it opened one
            if (popup != null && popup.isShowing()) {
                check("home-dialog", popup.getWindow().getDecorView());
                popup.cancel();
            }
            for (int tab = 0; tab < main.tabButtons.length; tab++) {
                tap(main.tabButtons[tab]);
                idleFor(1500);
                check("tab" + tab, main.getWindow().getDecorView());
            }
        } finally {
            backend.shutdown();
            Screens.closeApp();
        }
        // The check compares lists, so a failure message lists every fault found.
        assertEquals(new ArrayList<String>(), faults);
    }

    private void check(String screen, View root) throws Exception {
        Screens.screenshot(root, new File("target/walk-" + screen + ".png"));
        for (String fault : Screens.layoutFaults(root)) {
            faults.add(screen + ": " + fault);
            System.out.println("FAULT " + screen + ": " + fault);
        }
    }
}
