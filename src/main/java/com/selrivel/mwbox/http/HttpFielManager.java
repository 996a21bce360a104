/*
 * Builds one lazily created Retrofit client against ApiConfig.sUserBaseUrl and hands out its
 * HttpApi proxy. The constructor calls createOkHttpClient, which sets up a disk cache, body-level
 * logging, an in-memory cookie store and 20-second timeouts. Unlike HttpManager, this client adds
 * no common query parameters or signature. applySchedulers gives callers a transformer to compose
 * onto any Observable so that work runs on the IO pool and results arrive on the Android main
 * thread.
 */
package com.selrivel.mwbox.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrivel.mwbox.app.App;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import app.settings.ApiConfig;

import okhttp3.Cache;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.util.Logger;

public class HttpFielManager {

    private static HttpFielManager instance;

    private HttpApi mHttpApi;

    private HttpFielManager() {
        // JSON dates are parsed and written with this pattern by every HttpApi converter built
        // here.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiConfig.sUserBaseUrl)
                .client(createOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mHttpApi = retrofit.create(HttpApi.class);
    }

    public static HttpApi getApi() {
        return getInstance().mHttpApi;
    }

    /**
     * The first call builds the whole Retrofit and OkHttp stack. Later calls return the same
     * instance.
     */
    public static HttpFielManager getInstance() {
        if (instance == null) {
            instance = new HttpFielManager();
        }
        return instance;
    }

    public <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // unsubscribeOn moves unsubscription onto the IO pool as well, so cancelling an
                // in-flight call does not run its teardown on the UI thread.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io());
            }
        };
    }

    public OkHttpClient createOkHttpClient() {
        //增加缓存
        File httpCacheDirectory = new File(App.getInstance().getCacheDir(), "moqMall");
        // 100 * 1024 * 1024 = 104,857,600 bytes, so the response cache is capped at 100 MiB.
        int cacheSize = 100 * 1024 * 1024;
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        //log拦截器
         HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Logger.debug("http", message);
                    }
                });
        // BODY level logs the headers and full request and response bodies through Logger.debug
        // under the "http" tag.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        //内存cookie
        CookieManager cookieManager = new CookieManager();
        // Cookies live only in this CookieManager instance. They are lost when the process ends
        // and are not shared with HttpManager's separate cookie store.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cache(cache)
                .proxy(Proxy.NO_PROXY)
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .hostnameVerifier(HttpsUtils.getHostnameVerifier())
                .build();
        return okHttpClient;
    }
}
