// Stand-in for the carrier one-click sign-in SDK (com.mobile.auth.gatewayauth): the carrier's gateway, which
// knows the number of the SIM in the device, is played by the device's own SIM number (TelephonyManager's
// line-1 number). With a ready SIM that has a number (and the SDK info set), the environment check succeeds
// (600024), the token request shows no page but reports it shown (600001) and hands over a token for that
// number (600000), which the backend exchanges for the number as it would with the carrier. Without one
// (the usual case here), each answers failure (no carrier network) and the app falls back to its other
// sign-ins. Results arrive on the main thread, as the SDK delivers them.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;

    /** No carrier gateway can be reached. */
    static final String CODE_NO_CARRIER_NETWORK = "600008";
    static final String MSG_NO_CARRIER_NETWORK = "no carrier network for one-click sign-in";
    static final String VENDOR = "none";
    static final String CODE_ENV_AVAILABLE = "600024";
    static final String CODE_PAGE_SHOWN = "600001";
    static final String CODE_TOKEN = "600000";
    /** Prefix of the tokens this stand-in hands over; the rest is the number, Base64 (URL-safe). */
    public static final String TOKEN_PREFIX = "standin-";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private volatile TokenResultListener listener;
    private volatile String sdkInfo;
    private volatile Context context;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        instance.context = context.getApplicationContext();
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    /**
     * Only emptiness is checked here; the real SDK validates the key.
     */
    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * serviceType is ignored here; the real SDK checks the environment for that service type.
     */
    public void checkEnvAvailable(int serviceType) {
        if (simNumber() == null) {
            reportFailure();
        } else {
            report(TokenRet.toJson(CODE_ENV_AVAILABLE, "terminal environment available", null), true);
        }
    }

    /**
     * context and timeoutMillis are ignored and the token follows at once; the real SDK hands over
     * a token only after the user confirms on its sign-in page.
     */
    public void getLoginToken(Context context, int timeoutMillis) {
        String number = simNumber();
        if (number == null) {
            reportFailure();
            return;
        }
        report(TokenRet.toJson(CODE_PAGE_SHOWN, "sign-in page shown", null), true);
        String token = TOKEN_PREFIX + Base64.encodeToString(number.getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        report(TokenRet.toJson(CODE_TOKEN, "token obtained", token), true);
    }

    /**
     * timeoutMillis is ignored and nothing is fetched ahead here; the real SDK prefetches for its
     * sign-in page within the timeout.
     */
    public void accelerateLoginPage(int timeoutMillis, PreLoginResultListener preLoginListener) {
        if (preLoginListener != null) {
            boolean available = simNumber() != null;
            mainHandler.post(() -> {
                if (available) {
                    preLoginListener.onTokenSuccess(VENDOR);
                } else {
                    preLoginListener.onTokenFailed(VENDOR, MSG_NO_CARRIER_NETWORK);
                }
            });
        }
    }

    /** The number of the device's ready SIM, as the carrier's gateway knows it; null without one. */
    private String simNumber() {
        Context current = context;
        if (current == null || TextUtils.isEmpty(sdkInfo)) {
            return null;
        }
        TelephonyManager telephony = (TelephonyManager) current.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (telephony == null || telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
                return null;
            }
            String number = telephony.getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** No sign-in page is ever shown, so there is no loading view to hide. */
    public void hideLoginLoading() {
    }

    private void reportFailure() {
        report(TokenRet.toJson(CODE_NO_CARRIER_NETWORK, MSG_NO_CARRIER_NETWORK, null), false);
    }

    private void report(String ret, boolean success) {
        mainHandler.post(() -> {
            TokenResultListener current = listener;
            if (current != null && success) {
                current.onTokenSuccess(ret);
            } else if (current != null) {
                current.onTokenFailed(ret);
            }
        });
    }
}
