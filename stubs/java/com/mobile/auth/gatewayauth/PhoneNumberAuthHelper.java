// Stand-in for the carrier one-click sign-in SDK (com.mobile.auth.gatewayauth): one-click sign-in needs the
// carrier's gateway over mobile data, which this build has none of. So the environment check, the page
// pre-fetch and the token request all answer failure through the listeners, on the main thread as the SDK
// does, and the app falls back to its other sign-ins.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;

    /** No carrier gateway can be reached. */
    static final String CODE_NO_CARRIER_NETWORK = "600008";
    static final String MSG_NO_CARRIER_NETWORK = "no carrier network for one-click sign-in";
    static final String VENDOR = "none";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private volatile TokenResultListener listener;
    private volatile String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int serviceType) {
        reportFailure();
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        reportFailure();
    }

    public void accelerateLoginPage(int timeoutMillis, PreLoginResultListener preLoginListener) {
        if (preLoginListener != null) {
            mainHandler.post(() -> preLoginListener.onTokenFailed(VENDOR, MSG_NO_CARRIER_NETWORK));
        }
    }

    /** No sign-in page is ever shown, so there is no loading view to hide. */
    public void hideLoginLoading() {
    }

    private void reportFailure() {
        String ret = TokenRet.toJson(CODE_NO_CARRIER_NETWORK, MSG_NO_CARRIER_NETWORK, null);
        mainHandler.post(() -> {
            TokenResultListener current = listener;
            if (current != null) {
                current.onTokenFailed(ret);
            }
        });
    }
}
