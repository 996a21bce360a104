/*
 * Sets up the application process and supplies per-package values to the rest of the app. When the
 * package check in onCreate passes, onCreate publishes this object and a new AppConfig as statics,
 * pre-initializes the analytics and ad SDKs, and loads the native player libraries on a background
 * thread. Full analytics startup waits for the first StateHolder event on EventBus, which runs
 * initUmeng once off the main thread. initSdk and initData are separate public steps for other
 * code to call. Icon, channel id, WeChat ids and one-click key are chosen by comparing the fixed
 * result of getFlavorPackage against the package constants, with a default when none matches.
 */
package com.selrivel.mwbox.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.selrivel.mwbox.R;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import app.util.AppInfoUtils;
import app.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.user.StateHolder;

import app.settings.AppConfig;
import hume.ChannelUtil;
import adsdk.AdSdkHelper;
import adsdkconfig.AdSdkSettings;

public class App extends Application {

    /**
     * Set in onCreate only after the package check passes, so getInstance, getContext and
     * getAppContext return null before that or when the check fails.
     */
    public static App instance;
    /**
     * Created right after instance and before initCoreSdks, which reads and may fill its channel
     * and checks its ad-channel flag.
     */
    public static AppConfig appConfig;

    /**
     * Package names of the build flavors, used as keys in this class's lookup chains; emhzPackage
     * is matched only in isWhitelistedPackage, so elsewhere it falls through to each chain's
     * default.
     */
    public final String mwjsPackage;
    public final String mwboxPackage;
    public final String mwdkPackage;
    public final String mwsjPackage;
    public final String ltzyPackage;
    public final String whmiwanPackage;
    public final String emhzPackage;
    public final String mwshukePackage;
    public final String hhmiwanPackage;
    public final String mwsymxtPackage;
    public final String mwwskhyPackage;
    public final String mwqwlmPackage;
    public final String mwdddwjPackage;

    // Game state from the server (LoginPresenter.getGameState): notice text, charge switch, tab
    // text (its list of game types shown is AppConfig.gameShow).
    public String announcement = "";
    public boolean chargeFlag;
    public String tabDesc = "";

    // Session values of the signed-in user, cleared on logout (UserSession).
    public String sessionValue = "";
    public int sessionLevel;
    public String sessionTag = "";
    public boolean sessionFlag;

    public App() {
        this.mwjsPackage = "com.midario.mwjs";
        this.mwboxPackage = "com.selrivel.mwbox";
        this.mwdkPackage = "com.syvobex.mwdk";
        this.mwsjPackage = "com.miroren.mwsj";
        this.ltzyPackage = "com.ltzy.ltzy";
        this.whmiwanPackage = "com.whmiwan.mwdkly";
        this.emhzPackage = "com.emhz.emhz";
        this.mwshukePackage = "com.mwshuke.mwly";
        this.hhmiwanPackage = "com.hhmiwan.mwdyhh";
        this.mwsymxtPackage = "com.selrivel.mwsymxt";
        this.mwwskhyPackage = "com.selrivel.mwwskhy";
        this.mwqwlmPackage = "com.selrivel.mwqwlm";
        this.mwdddwjPackage = "com.selrivel.mwdddwj";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize only when running under the configured flavor package
        if (TextUtils.isEmpty(getPackageName()) || TextUtils.isEmpty(getFlavorPackage()) || TextUtils.equals(getFlavorPackage(), getPackageName())) {
            // instance must be set first because initUmeng later hands getInstance() to the SDKs,
            // and appConfig must exist before initCoreSdks reads it.
            instance = this;
            appConfig = new AppConfig();
            initCoreSdks();
            // Native library loading runs on its own thread so onCreate returns without waiting;
            // loadPlayerLibraries only logs failures.
            new Thread(() -> {
                loadPlayerLibraries();
            }).start();
        }
    }

    /**
     * Static bridge that the worker thread in onUnicornEvent uses to run initUmeng on the given
     * app.
     */
    public static void initUmengAsync(App app) {
        app.initUmeng();
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * SDKs that wait for the privacy consent: registers the app with WeChat so login and share
     * requests can be sent.
     */
    public void initSdk() {
        // The same id is used to create the API object and to register it; with the fixed flavor
        // it is the mwsj entry of getWechatAppId.
        WXAPIFactory.createWXAPI(this, getWechatAppId(), true).registerApp(getWechatAppId());
    }

    /**
     * Loads the stored server addresses, switches and signed-in user, and the game list last shown.
     */
    public void initData() {
        // Stored server config is loaded before the user keys, and the remembered game list is
        // read from the "user_game_show" preference.
        getAppConfig().loadConfig();
        getAppConfig().loadUserKeys();
        getAppConfig().gameShow = SpUtils.getString("user_game_show");
    }

    /**
     * Hands a new game state (LoginPresenter.getGameState) to the config the screens read.
     */
    public void notifyGameStateChanged() {
        // The game list received with the game state becomes the shown configuration.
        getAppConfig().gameShowConfig = getAppConfig().gameShow;
        // the game state's chargeFlag (the user has recharged) is what the live chat checks read
        getAppConfig().hasRecharged = getAppConfig().chatEnabled = chargeFlag;
        // Called last, after the list and both charge flags have been assigned.
        getAppConfig().refreshGameSwitches();
    }

    /**
     * Audit (store review) mode: a review account is signed in.
     */
    public boolean isAuditMode() {
        // True exactly when isNotReviewUser returns false.
        return !getAppConfig().isNotReviewUser();
    }

    /**
     * Whether this package has a one-click login key; without one the phone-login agreement box
     * starts ticked.
     */
    public boolean isEncrypted() {
        // With the fixed flavor mwsj, getEncryptedKey returns "", so this returns false.
        return !TextUtils.isEmpty(getEncryptedKey());
    }

    public String getWxAppId() {
        return getWechatAppId();
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Catches Throwable so that a native loading error (for example UnsatisfiedLinkError) is only
     * printed and does not kill the background thread.
     */
    public static void loadPlayerLibraries() {
        try {
            // A null loader makes IjkMediaPlayer use its default library loader; the Once variant
            // skips loading when the libraries are already loaded.
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the flavor package in order and returns its icon. For "com.miroren.mwsj" the first
     * five checks fail and the sixth returns R.mipmap.j; mwjs and mwbox share R.mipmap.a, and an
     * unmatched package such as emhz gets R.mipmap.e.
     */
    public int getLauncherIcon() {
        if (TextUtils.equals(mwjsPackage, getFlavorPackage())) {
            return R.mipmap.a;
        }

        if (TextUtils.equals(mwboxPackage, getFlavorPackage())) {
            return R.mipmap.a;
        }

        if (TextUtils.equals(hhmiwanPackage, getFlavorPackage())) {
            return R.mipmap.m;
        }

        if (TextUtils.equals(mwshukePackage, getFlavorPackage())) {
            return R.mipmap.h;
        }

        if (TextUtils.equals(mwdkPackage, getFlavorPackage())) {
            return R.mipmap.c;
        }

        if (TextUtils.equals(mwsjPackage, getFlavorPackage())) {
            return R.mipmap.j;
        }

        if (TextUtils.equals(ltzyPackage, getFlavorPackage())) {
            return R.mipmap.g;
        }

        if (TextUtils.equals(whmiwanPackage, getFlavorPackage())) {
            return R.mipmap.d;
        }

        if (TextUtils.equals(mwsymxtPackage, getFlavorPackage())) {
            return R.mipmap.k;
        }

        if (TextUtils.equals(mwwskhyPackage, getFlavorPackage())) {
            return R.mipmap.l;
        }

        if (TextUtils.equals(mwqwlmPackage, getFlavorPackage())) {
            return R.mipmap.i;
        }
        if (TextUtils.equals(mwdddwjPackage, getFlavorPackage())) {
            return R.mipmap.b;
        }

        return R.mipmap.e;
    }

    /**
     * Fixed value, so every lookup chain in this class takes its mwsj branch and onCreate compares
     * the running package against it.
     */
    public String getFlavorPackage() {
        return "com.miroren.mwsj";
    }

    /**
     * Channel id by flavor, checked in the same order as the icon chain. "com.miroren.mwsj" yields
     * "7"; a package with no branch, such as emhz, yields "5".
     */
    public String getChannelId() {
        if (TextUtils.equals(mwjsPackage, getFlavorPackage())) {
            return "4";
        }
        if (TextUtils.equals(mwboxPackage, getFlavorPackage())) {
            return "2";
        }

        if (TextUtils.equals(hhmiwanPackage, getFlavorPackage())) {
            return "12";
        }

        if (TextUtils.equals(mwshukePackage, getFlavorPackage())) {
            return "13";
        }

        if (TextUtils.equals(mwdkPackage, getFlavorPackage())) {
            return "6";
        }

        if (TextUtils.equals(mwsjPackage, getFlavorPackage())) {
            return "7";
        }

        if (TextUtils.equals(ltzyPackage, getFlavorPackage())) {
            return "8";
        }

        if (TextUtils.equals(whmiwanPackage, getFlavorPackage())) {
            return "9";
        }

        if (TextUtils.equals(mwsymxtPackage, getFlavorPackage())) {
            return "14";
        }

        if (TextUtils.equals(mwwskhyPackage, getFlavorPackage())) {
            return "15";
        }
        if (TextUtils.equals(mwqwlmPackage, getFlavorPackage())) {
            return "16";
        }
        if (TextUtils.equals(mwdddwjPackage, getFlavorPackage())) {
            return "17";
        }

        return "5";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnicornEvent(StateHolder stateHolder) {
        // Unregistering first means only the first StateHolder event starts analytics; later posts
        // are not delivered to this object.
        EventBus.getDefault().unregister(this);
        // The event arrives on the main thread, so SDK startup is moved to a new thread.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                App.initUmengAsync(App.this);
            }
        }).start();
    }

    /**
     * Finishes analytics startup after pre-init: it reports consent, initializes with the channel
     * and requests the OAID. For ad channels it then records the install channel and starts the ad
     * SDK. Any exception is printed and ignored.
     */
    public final void initUmeng() {
        try {
            // Consent is reported as granted before init, matching the privacy gate that triggers
            // this method.
            UMConfigure.submitPolicyGrantResult(getInstance(), true);
            // Device type 1 is the phone type, and the push secret is left empty.
            UMConfigure.init(getInstance(), getInstance().getUmengAppKey(), getAppConfig().channel, 1, "");
            // The OAID arrives asynchronously; the listener stores whatever value it is given,
            // whenever it comes.
            UMConfigure.getOaid(getInstance(), new OnGetOaidListener() {
                @Override
                public void onGetOaid(String string) {
                    AppInfoUtils.setOaid(string);
                }
            });
            if (getAppConfig().isAdChannel()) {
                try {
                    String channel = ChannelUtil.getChannel(getInstance());
                    // An empty channel or the reader's fixed default value means no real channel
                    // was found, so the configured app channel is used instead.
                    if (TextUtils.isEmpty(channel) || TextUtils.equals("bytedance_hume", channel)) {
                        channel = getAppConfig().channel;
                    }
                    // The chosen channel is saved before the ad SDK starts.
                    SpUtils.putString("user_key_market_hume", channel);
                    AdSdkHelper.INSTANCE.start(getInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUmengAppKey() {
        return "YOUR_UMENG_APP_KEY";
    }

    public void initCoreSdks() {
        try {
            // Unregistering before registering keeps a repeated call from registering the same
            // subscriber twice.
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().register(this);
            if (TextUtils.isEmpty(getAppConfig().channel)) {
                // Fills an empty configured channel from AppInfoUtils so that preInit and later
                // init receive a value.
                getAppConfig().channel = AppInfoUtils.getChannel();
            }
            UMConfigure.setLogEnabled(false);
            // Must follow the channel fallback above, since preInit takes the channel as an
            // argument.
            UMConfigure.preInit(this, getUmengAppKey(), getAppConfig().channel);
            // For ad channels the SDK is set up here with auto-start and auto-tracking on and
            // logging and A/B tests off; initUmeng calls start later.
            if (getAppConfig().isAdChannel()) {
                AdSdkSettings adSdkSettings = new AdSdkSettings();
                adSdkSettings.setLogEnabled(false);
                adSdkSettings.setAutoTrackEnabled(true);
                adSdkSettings.setAutoStart(true);
                adSdkSettings.setAbEnabled(false);
                AdSdkHelper.INSTANCE.init(this, adSdkSettings);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True for nine packages: the first eight flavors plus emhz. The four "com.selrivel.mw…"
     * flavors other than mwbox return false, and the fixed flavor mwsj returns true.
     */
    public boolean isWhitelistedPackage() {
        return TextUtils.equals(mwjsPackage, getFlavorPackage()) ||
                TextUtils.equals(mwboxPackage, getFlavorPackage()) ||

                TextUtils.equals(hhmiwanPackage, getFlavorPackage()) ||
                TextUtils.equals(mwshukePackage, getFlavorPackage()) ||
                TextUtils.equals(mwdkPackage, getFlavorPackage()) ||
                TextUtils.equals(mwsjPackage, getFlavorPackage()) ||
                TextUtils.equals(ltzyPackage, getFlavorPackage()) ||
                TextUtils.equals(whmiwanPackage, getFlavorPackage()) ||
                TextUtils.equals(emhzPackage, getFlavorPackage());
    }

    /**
     * Only six flavors have a one-click login key. Every other package, including the fixed mwsj,
     * gets "", which isEncrypted treats as having no key.
     */
    public String getEncryptedKey() {
        if (TextUtils.equals(mwshukePackage, getFlavorPackage())) {
            return "hRcY9tZMrwdsYYeosfQRw/3lt2VxwIR6I7P5B9OAlBBs0LW8eUIDGQR59Ksth7k1sI88ITq08VMRmwW79tmAVen7Y7gXF3rDwnZGHTxKCGtMfYzAy9K375ttkWj94k7TImnkuU194u9CjBIJvvXbujJPst9f5wVUadQRGponY+Ncav/vTyoCTVDlYXYj+OQ6e6YzMouFEb51cwHTqOzTatXYHrx9jRdJvOeuXdNstFXr1ZvI/UjerdsoXir8stvIHbcQvdhGZI7QXnbpfgi5nbNEv7qkNQSJV+nWBGXUcOw=";
        }
        if (TextUtils.equals(hhmiwanPackage, getFlavorPackage())) {
            return "KOJcVjr9EkMQzez/e2drqdbEHotkicqaqtMddcR+4a7VVY/w0rKLsTKamP6rNPHG6d+6h7eR63fK+888IVPpUhCI//8CpHKRrBTYGEaimyJsAQa4uGMotETaAbIxEnWxkPnLPAcRab9qoM1+z5UX2w/0VnzwVdFhfZKPn/qEz6X5q2fqCnlyWwUpEC9XDQLYjAe7mHc/0r/pYxUrA+g/kxyV1Gc2SeG2H0LSTuxdEP0PqdKuEX86xlg3pb7dBTl9Cf8aEoidGki8hmR+a0W5Z/FTB3gFSeMJGV1W89HA1Xcv6QgY8w7dEg==";
        }

        if (TextUtils.equals(mwsymxtPackage, getFlavorPackage())) {
            return "Wa7Bz8UpkUxNxIkAcWHkTcdI2ffcicNxhB5yxtt1hOMRsZ2Bo3pYxdcpqd8GboMJmOPqak/CSdxRSNZ4x2ttIfsMA4Z3MLIm9iES6zj36ObU82nelNCyp2wEfKtzXdIw05f0Q07Kve3wWU+68ziRTapGVv/n0c2RuDBTCAuztq4ap8iVemuMcnsXWWsRj/LyLBQDw9xmQVlqr29KAfFLDwHY1knyF7fx6bLxma72ywvSyX86KHYN7qB3+rX/91RWUBezRQ4spSnPOW7T8tuCCRZa1qsLqzC8Gto90SgZqLY=";
        }

        if (TextUtils.equals(mwwskhyPackage, getFlavorPackage())) {
            return "ulxs+zi+AV6uxdUMsfLFhupZfZ6WfahYA1SI82w9b6ybRJY/tiV3ViROWwkuWAqp6cux052KbACmJCTUFejH3TviRrWLqtjrgf9RR7U2gmnKCZCze5gBEyLQhHfiTIDiCftMu1zpOIKDRAncG499iMIUgRDfbJWqnQVV5VNZch83myyUESi5miScBJ7IabxMvYMlb3K7YZ60tb0Lx4ce6DQZn9Lq51pk2BYRFe7p1ankUdvSY1vADhPZNKpgmRTRuruECZUr5FsnKh4lFVo3T9CG3VITaxFWiZD33q7390A=";
        }
        if (TextUtils.equals(mwqwlmPackage, getFlavorPackage())) {
            return "lOJdOD7pyoEfAvj1Ml2MsxsXDxf31EMi7vH79wUvuaf/Uc3RGUB/5f17Hp3xH+BRa1147CwVSASCaqOGrmddoGF3Z/wzsoN5GDkCPuS8a4Es9Y5vCGD4EGZaRoByfgv2xm658mK6Wm9N9Vr4VQ2KCV1cZRM2ZbWUCrhjnPHvQ6Hjhwc905rDcS0+C0bL2nPacF6Eb+QwtKYYjG6jMjQdNJyPNR1w+0UJht7CFtvr1XPZmrvPVPYGGu8VjWkLbShaw6JnLK80gPgZYYatWucdWxPX0YZBuiiYOJKJ8nQfdRM=";
        }
        if (TextUtils.equals(mwdddwjPackage, getFlavorPackage())) {
            return "zu0CYr5v/J44Kt1JmJ5mKTzkWkXA1KiujMKis0+MXIxDWBwViCgsIf0MyOjGzmMfn77s8ladd7TKOsZ8rpOpD5TC2iw7dQqFuxTFU5GPUFcxwSFT8E0xMuRJxDIXibX5FRJkl2loaXqjHD5qjZWG7jByjaWqLQvJzyStIMChAuCe3ElwSvHSHhcY+kUsWxkQXYWeRS7uVlTUHXJ8674N4xfdNMZT+MOUdI+m2Y2tjW8rQYKScHKTXMsfAwQLgKjPqxkcKyspN9qBdh6MGqVuyz0qvhV25MpVJQaPSyTsZW0=";
        }

        return "";
    }

    /**
     * Eight flavors have their own secret, and every other package shares the final fallback
     * value.
     */
    public String getWechatSecret() {
        if (TextUtils.equals(mwjsPackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_SECRET_1";
        }

        if (TextUtils.equals(mwboxPackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_SECRET_2";
        }

        if (TextUtils.equals(hhmiwanPackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_SECRET_3";
        }

        if (TextUtils.equals(mwshukePackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_SECRET_4";
        }

        if (TextUtils.equals(mwdkPackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_SECRET_5";
        }

        if (TextUtils.equals(mwsjPackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_SECRET_6";
        }

        if (TextUtils.equals(ltzyPackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_SECRET_7";
        }

        if (TextUtils.equals(whmiwanPackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_SECRET_8";
        }

        return "YOUR_WECHAT_APP_SECRET_9";
    }

    /**
     * Uses the same eight-way split as getWechatSecret; initSdk and getWxAppId both read from
     * here.
     */
    public String getWechatAppId() {
        if (TextUtils.equals(mwjsPackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_ID_1";
        }

        if (TextUtils.equals(mwboxPackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_ID_2";
        }

        if (TextUtils.equals(hhmiwanPackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_ID_3";
        }

        if (TextUtils.equals(mwshukePackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_ID_4";
        }

        if (TextUtils.equals(mwdkPackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_ID_5";
        }

        if (TextUtils.equals(mwsjPackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_ID_6";
        }

        if (TextUtils.equals(ltzyPackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_ID_7";
        }

        if (TextUtils.equals(whmiwanPackage, getFlavorPackage())) {
            return "YOUR_WECHAT_APP_ID_8";
        }

        return "YOUR_WECHAT_APP_ID_9";
    }
}
