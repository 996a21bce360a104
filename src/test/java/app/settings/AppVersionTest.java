/*
 * Checks that one version string, the test app's manifest versionName, passes through
 * AppConfig.getVersion into the version field of the enterRoom frame. The shared GameRoomSocket is
 * released after the test.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.selrivel.mwbox.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.request.GameRequestBuilder;
import app.request.GameRoomSocket;

/** The version the app sends in its room frames is the manifest's versionName. */
@RunWith(RobolectricTestRunner.class)
public class AppVersionTest {

    @After
    public void tearDown() {
        GameRoomSocket.getInstance().release();
    }

    @Test
    public void roomFramesCarryTheManifestsVersion() throws Exception {
        // Read through the PackageManager of Robolectric's application, which is how the app sees
        // its own package.
        String manifestVersion = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        // Pins the manifest value first, so a changed manifest fails here rather than in the two
        // comparisons below.
        assertEquals("1.0.0", manifestVersion);
        assertEquals(manifestVersion, App.getAppConfig().getVersion());
        assertEquals(manifestVersion, JSON.parseObject(GameRequestBuilder.buildGameEnterRoomRequest()).getString("version"));
    }
}
