// Stand-in for the ad-conversion SDK entry object (ByteDance BDConvert, under a renamed package): remembers
// the settings and whether it was started; reports no conversions anywhere.
package adsdk;

import android.content.Context;

import adsdkconfig.AdSdkSettings;

public final class AdSdkHelper {
    public static final AdSdkHelper INSTANCE = new AdSdkHelper();

    private volatile AdSdkSettings settings;
    private volatile boolean started;

    private AdSdkHelper() {
    }

    public void init(Context context, AdSdkSettings settings) {
        this.settings = settings;
    }

    /** Starting before init does nothing, as there are no settings to start with. */
    public void start(Context context) {
        started = settings != null;
    }
}
