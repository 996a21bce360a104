// Stand-in for the Umeng common SDK (com.umeng.commonsdk): keeps the app key, channel and consent the app
// hands over; no statistics are collected or sent. The OAID answer is empty, as on a device with no OAID
// provider.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    private static volatile boolean logEnabled;
    private static volatile boolean policyGranted;
    private static volatile boolean initialized;
    private static volatile String appKey;
    private static volatile String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    /** Full init only counts once the user has granted the privacy policy. */
    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        // deviceType and pushSecret are ignored here, while the Umeng SDK uses them for the device
        // type and its push setup.
        appKey = key;
        channel = channelName;
        initialized = policyGranted;
    }

    /** Answers on the main thread, like the SDK's asynchronous lookup; no OAID provider here, so "". */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(""));
    }
}
