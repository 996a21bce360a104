/*
 * Helpers the play tests share. They open MainActivity on a given tab, either directly with the
 * game switches set in advance or through LauncherActivity for a saved login, and they find and
 * tap a visible text. Both ways of opening go through open, which keeps the ActivityController in
 * a static field. closeApp then pauses, stops and destroys that activity before Screens.closeApp
 * runs. Each call to open replaces the field, so only the latest MainActivity is torn down. Tests
 * call closeApp from tearDown so that no activity stays alive into the next test.
 */
package com.selrivel.mwbox.ui.play;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.util.SpUtils;

/** What the play part's tests share: MainActivity opened on a tab, and finding a text to tap. */
public final class PlayScreens {

    /**
     * The controller of the MainActivity that open built last. It is null before any open and
     * after closeApp.
     */
    private static org.robolectric.android.controller.ActivityController<MainActivity> opened;

    private PlayScreens() {
    }

    /**
     * Closes the app as a user leaving it does (MainActivity destroyed, its tabs' views let go), so
     * no view of this test is laid out in the next one; then Screens.closeApp.
     */
    public static void closeApp() {
        if (opened != null) {
            // The lifecycle runs in order (pause, stop, destroy), so the tab fragments release
            // their views the same way they would on a real exit.
            opened.pause().stop().destroy();
            // Cleared so that a second closeApp, or a test that never opened main, does not
            // destroy an activity twice.
            opened = null;
        }
        Screens.closeApp();
    }

    /**
     * MainActivity opened on a tab as main?page= opens it, with what the start keeps of the stand-in's
     * game/user/buy/charge answer (otherFlag true, showShield empty): LoginPresenter stores otherFlag
     * as user_game_other, the home's GamePresenter an empty showShield as "OPEN_EMPTY" (every game shown).
     */
    public static MainActivity openMain(int page) {
        // The preference is written first, because refreshGameSwitches reads it back into the app
        // config.
        SpUtils.putBoolean("user_game_other", true);
        App.getAppConfig().refreshGameSwitches();
        // The show setting is written both to preferences and to the in-memory config, so the code
        // that reads either one sees OPEN_EMPTY.
        SpUtils.putString("user_game_show", "OPEN_EMPTY");
        App.getAppConfig().gameShowConfig = "OPEN_EMPTY";
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), page);
    }

    /**
     * MainActivity opened on a tab as the launcher opens it for a user whose login is saved (a new
     * process: the launcher asks the stand-in for the user's bind info and game state, which it keeps
     * as LoginPresenter does, then starts MainActivity).
     */
    public static MainActivity openMainFromLauncher(int page) {
        SpUtils.putBoolean("novice_kye_privacy", true);
        // The in-memory login is emptied, so the launcher has only the saved login to work from.
        App.getAppConfig().token = "";
        App.getAppConfig().userId = "";
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // peek leaves the intent in place, and getNextStartedActivity on the next line then takes
        // it.
        Screens.waitFor("the main page", () -> Shadows.shadowOf(launcher).peekNextStartedActivity() != null);
        return open(Shadows.shadowOf(launcher).getNextStartedActivity(), page);
    }

    private static MainActivity open(Intent intent, int page) {
        // setup runs create, start and resume, and the page extra selects the tab the way
        // main?page= does.
        opened = Robolectric.buildActivity(MainActivity.class, intent.putExtra("page", page)).setup();
        MainActivity main = opened.get();
        // The tab can switch after setup returns, so the method waits until currentPage matches
        // the page it was asked for.
        Screens.waitFor("tab " + page, () -> main.currentPage == page);
        return main;
    }

    /** The visible text view showing exactly this text, or null. */
    public static TextView findText(View view, String text) {
        // An invisible or gone view hides its whole subtree, so nothing below it is searched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters exactly, so a search for 签到 does not match 签到领取.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The search is depth-first in child order, so when the same text shows twice, the
            // first one in the tree wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a user does: the tap lands on the clickable view that holds it. */
    public static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no text on screen: " + text);
        }
        // The tap moves up to the nearest clickable ancestor. At the root, whose parent is not a
        // View, it stops and taps the root even if the root is not clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        Screens.tap(view);
    }
}
