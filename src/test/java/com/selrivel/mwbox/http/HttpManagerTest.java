/*
 * Points HttpManager at a MockWebServer and inspects the requests that server records to check
 * what the client adds to each URL. setUp saves both static base URLs, switches them to the server
 * and sets a signed-in user. tearDown restores them, because ApiConfig and HttpManager are static
 * and shared by every later test in the same run.
 */
package com.selrivel.mwbox.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.settings.ApiConfig;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private MockWebServer server;
    /**
     * The base URLs in place before each test, put back in tearDown.
     */
    private String user, game;

    @Before
    public void setUp() throws Exception {
        user = ApiConfig.sUserBaseUrl;
        game = ApiConfig.sGameBaseUrl;
        server = new MockWebServer();
        server.start();
        ApiConfig.sUserBaseUrl = server.url("/").toString();
        // Both URLs point at one server, so a single response queue serves user and game calls
        // alike.
        ApiConfig.sGameBaseUrl = ApiConfig.sUserBaseUrl;
        // HttpManager is told of the new address as well as ApiConfig, and tearDown repeats the
        // same pair with the saved value.
        HttpManager.updateBaseUrl(ApiConfig.sUserBaseUrl);
        // The request test expects these exact values to appear as userId and token in the URL.
        App.getAppConfig().userId = "42";
        App.getAppConfig().token = "tok-42";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        ApiConfig.sUserBaseUrl = user;
        ApiConfig.sGameBaseUrl = game;
        HttpManager.updateBaseUrl(user);
    }

    @Test
    public void apiRequestCarriesUserChannelAndSignature() throws Exception {
        // Code "0" with an empty data object, so getGameScore yields a non-null bean.
        server.enqueue(new MockResponse().setBody("{\"code\":\"0\",\"info\":\"\",\"data\":{}}"));

        // toBlocking().first() waits on this thread for the response, so the request has already
        // reached the server before takeRequest runs.
        GameScoreCoinBean bean = HttpManager.getApi()
                .getGameScore(ApiConfig.sGameBaseUrl + "game/user/v1/score")
                .toBlocking().first().data;

        assertNotNull(bean);
        // takeRequest waits up to five seconds and returns null if nothing arrived.
        HttpUrl url = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/game/user/v1/score", url.encodedPath());
        // channel is expected to be "2", while the App's channel id travels as mwAppType.
        assertEquals("2", url.queryParameter("channel"));
        assertEquals(App.getInstance().getChannelId(), url.queryParameter("mwAppType"));
        assertEquals("42", url.queryParameter("userId"));
        assertEquals("tok-42", url.queryParameter("token"));
        // time and sign change with every request, so only their presence is checked.
        assertNotNull(url.queryParameter("time"));
        assertNotNull(url.queryParameter("sign"));
    }

    @Test
    public void noEncryptDesMarkerIsRemovedAndNothingIsAdded() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));

        // A plain call on the client that createOkHttpClient builds, outside the API interface.
        HttpManager.getInstance().createOkHttpClient()
                .newCall(new Request.Builder().url(server.url("/plain?a=b&noEncryptDES=1")).build())
                .execute().close();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = request.getRequestUrl();
        assertEquals("b", url.queryParameter("a"));
        // The noEncryptDES parameter is taken out before sending, while a=b stays.
        assertFalse(url.queryParameterNames().contains("noEncryptDES"));
        // A URL marked this way also gets no token or sign added.
        assertNull(url.queryParameter("token"));
        assertNull(url.queryParameter("sign"));
    }

    @Test
    public void mAppTypeIsSentAsTheAppsChannelId() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"0\",\"data\":null}"));

        // The argument is not checked; only the parameters sent with the call matter.
        HttpManager.getApi().update("ignored").toBlocking().first();

        HttpUrl url = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        // An mAppType parameter never reaches the server; the channel id arrives under appType
        // instead.
        assertFalse(url.queryParameterNames().contains("mAppType"));
        assertEquals(App.getInstance().getChannelId(), url.queryParameter("appType"));
    }
}
