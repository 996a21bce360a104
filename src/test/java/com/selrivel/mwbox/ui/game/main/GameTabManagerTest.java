/*
 * Builds a GameTabManager from MainActivity and a freshly inflated FragmentGameMainBinding, with
 * the app config's gameShowConfig replaced by a fixed value, then checks the tab types and
 * adapters that rebuildTabs produces. The config is global, so its old value is saved first and
 * restored in finally, together with closing the app, whatever the assertions do.
 */
package com.selrivel.mwbox.ui.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.databinding.FragmentGameMainBinding;
import com.selrivel.mwbox.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import h8.GameTabManager;

/** The home's category tabs follow the shown-games list; single game types share their group's list. */
@RunWith(RobolectricTestRunner.class)
public class GameTabManagerTest {

    @Test
    public void tabsFollowTheShownGames_andGameTypesMapToTheirGroup() {
        BaseActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentGameMainBinding binding = FragmentGameMainBinding.inflate(activity.getLayoutInflater());
        String shown = App.getAppConfig().gameShowConfig;
        // With ",9,3,2," the expected tab types are 1000, 999 and 2, and position 3, which has no
        // tab, reports -1.
        App.getAppConfig().gameShowConfig = ",9,3,2,";
        try {
            GameTabManager manager = new GameTabManager(activity, binding);
            manager.rebuildTabs();

            assertEquals(1000, binding.slidingTabLayout.getTabType(0));
            assertEquals(999, binding.slidingTabLayout.getTabType(1));
            assertEquals(2, binding.slidingTabLayout.getTabType(2));
            assertEquals(-1, binding.slidingTabLayout.getTabType(3));
            // assertSame: types 9 and 3 are given the very adapter stored under their group keys
            // 1000 and 999, so a group and its single type share one list.
            assertSame(manager.getNewAdapters().get(1000), manager.getNewAdapter(9));
            assertSame(manager.getNewAdapters().get(999), manager.getNewAdapter(3));
            // With this config the tab adapter of group 1000 holds exactly one item.
            assertEquals(1, manager.getTabAdapters().get(1000).getDataSize());
        } finally {
            com.selrivel.mwbox.Screens.closeApp();
            App.getAppConfig().gameShowConfig = shown;
        }
    }
}
