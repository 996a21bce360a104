/*
 * Checks how a UrlConfigBean received from the server sets the app's hosts, which are static
 * fields in ApiConfig. It also checks that AppConfig.loadConfig puts back what setUrlConfig kept.
 * Those fields are shared by every test in the run. So keepHosts saves them before each test and
 * restoreHosts writes them back afterwards, and the local addresses used here never reach another
 * test.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import com.selrivel.mwbox.bean.base.UrlConfigBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    private String user, game, gameAlt, server, tag;

    @Before
    public void keepHosts() {
        user = ApiConfig.sUserBaseUrl;
        game = ApiConfig.sGameBaseUrl;
        gameAlt = ApiConfig.sGameBaseUrlAlt;
        server = ApiConfig.sServerUrl;
        tag = ApiConfig.sAppTag;
    }

    @After
    public void restoreHosts() {
        ApiConfig.sUserBaseUrl = user;
        ApiConfig.sGameBaseUrl = game;
        ApiConfig.sGameBaseUrlAlt = gameAlt;
        ApiConfig.sServerUrl = server;
        ApiConfig.sAppTag = tag;
    }

    @Test
    public void hostsFromServerConfigAreRestoredByLoadConfig() {
        UrlConfigBean bean = new UrlConfigBean();
        bean.initUrlOne = "http://127.0.0.1:1";
        bean.initUrlTwo = "http://127.0.0.1:2";
        bean.initUrlThree = "http://127.0.0.1:3";
        bean.setUrlConfig();

        // Overwriting every field with "x" shows that loadConfig reads the hosts setUrlConfig
        // kept, rather than the fields simply being left as they were.
        ApiConfig.sUserBaseUrl = "x";
        ApiConfig.sGameBaseUrl = "x";
        ApiConfig.sGameBaseUrlAlt = "x";
        ApiConfig.sServerUrl = "x";
        new AppConfig().loadConfig();

        assertEquals("http://127.0.0.1:1/", ApiConfig.sUserBaseUrl);
        assertEquals("http://127.0.0.1:2/", ApiConfig.sGameBaseUrl);
        // The second host serves both game fields, the main one and the alternative.
        assertEquals("http://127.0.0.1:2/", ApiConfig.sGameBaseUrlAlt);
        assertEquals("http://127.0.0.1:3/", ApiConfig.sServerUrl);
    }

    @Test
    public void partialServerConfigKeepsTheCurrentHosts() {
        ApiConfig.sUserBaseUrl = "http://127.0.0.1:9/";
        UrlConfigBean bean = new UrlConfigBean();
        bean.initUrlOne = "http://127.0.0.1:1";
        // Only the first of the three hosts is set, so setUrlConfig must leave the current hosts
        // alone.
        bean.setUrlConfig();

        assertEquals("http://127.0.0.1:9/", ApiConfig.sUserBaseUrl);
        // sAppTag is expected to equal the user host that was kept, not the partial config's first
        // host.
        assertEquals("http://127.0.0.1:9/", ApiConfig.sAppTag);
    }
}
