/*
 * Holds the main Retrofit client, whose OkHttp stack rewrites every request URL before it is sent.
 * The interceptor built in createOkHttpClient takes one of two paths. If the request carries a
 * noEncryptDES marker, it strips the marker and sends the request on. Otherwise it appends
 * channel, app type, market, version, device, user and token parameters, plus a timestamp and a
 * hash signature. getInstance creates the client lazily against ApiConfig.sUserBaseUrl, and
 * updateBaseUrl replaces it so that later getApi calls target the new host.
 */
package com.selrivel.mwbox.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrivel.mwbox.app.App;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.Proxy;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import app.settings.ApiConfig;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.util.CryptoUtil;

public class HttpManager {

    private static HttpManager instance;

    private HttpApi mHttpApi;

    private HttpManager(String url) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(createOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mHttpApi = retrofit.create(HttpApi.class);
    }

    public static HttpApi getApi() {
        return getInstance().mHttpApi;
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager(ApiConfig.sUserBaseUrl);
        }
        return instance;
    }

    /**
     * Builds the replacement client at once. HttpApi references obtained earlier keep their old
     * base URL, so callers have to call getApi again after this.
     */
    public static void updateBaseUrl(String url) {
        instance = new HttpManager(url);
    }

    public OkHttpClient createOkHttpClient() {
        //增加缓存
        File httpCacheDirectory = new File(App.getInstance().getCacheDir(), "moqMall");
        int cacheSize = 100 * 1024 * 1024;
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        //添加公共参数与签名
        Interceptor mInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                try {
                    HttpUrl httpUrl = request.url();
                    HttpUrl.Builder builder = httpUrl.newBuilder();
                    Set<String> queryNames = httpUrl.queryParameterNames();
                    // A request with noEncryptDES opts out of every common parameter and the
                    // signature. The marker itself is removed, so it never reaches the server.
                    if (queryNames.contains("noEncryptDES")) {
                        // removeAllQueryParameters drops every occurrence of the name, so one
                        // match is enough and the loop breaks.
                        for (String name : queryNames) {
                            if (TextUtils.equals("noEncryptDES", name)) {
                                builder.removeAllQueryParameters(name);
                                break;
                            }
                        }
                        Request.Builder newBuilder = request.newBuilder();
                        newBuilder.url(builder.build());
                        request = newBuilder.build();
                    } else {
                        builder.addQueryParameter("channel", "2");
                        String appType = App.getInstance().getChannelId();
                        // mAppType asks for the raw channel id as appType and is itself removed.
                        // Without it, channel ids 2 and 4 are both sent as appType=2: for example,
                        // id 4 gives appType=2, while id 3 gives appType=3.
                        if (queryNames.contains("mAppType")) {
                            builder.removeAllQueryParameters("mAppType");
                            builder.addQueryParameter("appType", appType);
                        } else {
                            if (TextUtils.equals("2", appType) || TextUtils.equals("4", appType)) {
                                builder.addQueryParameter("appType", "2");
                            } else {
                                builder.addQueryParameter("appType", appType);
                            }
                        }
                        // mwAppType always carries the unmapped channel id, even when appType was
                        // collapsed to 2.
                        builder.addQueryParameter("mwAppType", App.getInstance().getChannelId());

                        String market = App.getAppConfig().market;
                        builder.addQueryParameter("market", market);
                        String marketPacBig = App.getAppConfig().marketPacBig;
                        builder.addQueryParameter("marketPacBig", marketPacBig);
                        String version = App.getAppConfig().getVersion();
                        builder.addQueryParameter("version", version);
                        String deviceName = App.getAppConfig().deviceName;
                        builder.addQueryParameter("deviceName", deviceName);
                        String deviceVersion = App.getAppConfig().deviceVersion;
                        builder.addQueryParameter("deviceVersion", deviceVersion);
                        String deviceId = App.getAppConfig().deviceId;
                        builder.addQueryParameter("deviceId", deviceId);
                        String userId = App.getAppConfig().userId;
                        builder.addQueryParameter("userId", userId);
                        String token = App.getAppConfig().token;
                        builder.addQueryParameter("token", token);
                        // blockFlag is 0 when isGameEnabled(0) is true and 1 otherwise.
                        builder.addQueryParameter("blockFlag", String.valueOf(App.getAppConfig().isGameEnabled(0) ? 0 : 1));

                        String key = "YOUR_API_KEY";
                        builder.addQueryParameter("key", key);
                        // Milliseconds since the epoch. The same string goes into both the time
                        // parameter and the signed text, so the two must stay identical.
                        String time = String.valueOf(System.currentTimeMillis());
                        builder.addQueryParameter("time", time);
                        // The signed text joins the key, the timestamp, the app version and the
                        // secret in that order. Changing any part or the order changes the hash
                        // sent as sign.
                        String temp = "YOUR_API_KEY" + time + App.getAppConfig().getVersion() + "YOUR_SIGN_SECRET";
                        builder.addQueryParameter("sign", CryptoUtil.hash(temp));

                        Request.Builder newBuilder = request.newBuilder();
                        newBuilder.url(builder.build());
                        request = newBuilder.build();
                    }
                } catch (Exception e) {
                    // Any failure while adding parameters is only printed, and the request
                    // proceeds as it stood. Because request is reassigned only at the end of each
                    // branch, that is the unmodified original.
                    e.printStackTrace();
                }
                return chain.proceed(request);
            }
        };

        //内存cookie
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        // The interceptor is an application interceptor, so it runs once per call, before OkHttp's
        // cache and cookie handling see the rewritten URL.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cache(cache)
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(mInterceptor)
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .retryOnConnectionFailure(true)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .hostnameVerifier(HttpsUtils.getHostnameVerifier())
                .sslSocketFactory(HttpsUtils.getSSLSocketFactory(), (X509TrustManager) HttpsUtils.getTrustManager()[0])
                .build();
        return okHttpClient;
    }
}
