/*
 * Reads package, manifest, settings and network details through the application instance from
 * App.getInstance. Where a value is unavailable it falls back to an empty string instead of
 * throwing. Package data comes from one shared lookup helper, the URLs come from ApiConfig, and
 * the oaid is written through SpUtils under ApiConfig.KEY_OAID.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.selrivel.mwbox.app.App;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import app.settings.ApiConfig;

/**
 * The app's and device's details sent with login and stored in AppConfig: market channel,
 * version, package, device id, oaid, local IP, install time, the default page URLs and the
 * update download directory.
 */
public class AppInfoUtils {

    /** Manifest meta-data naming the market channel the APK was built for. */
    public static final String CHANNEL_META_KEY = "UMENG_CHANNEL";

    private static Context context() {
        return App.getInstance();
    }

    /**
     * The market channel from the manifest's UMENG_CHANNEL meta-data, "" when the APK has none.
     */
    public static String getChannel() {
        try {
            // GET_META_DATA is needed for metaData to be filled in; String.valueOf turns a
            // non-string meta value, such as a number, into text.
            ApplicationInfo info = context().getPackageManager()
                    .getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.get(CHANNEL_META_KEY) != null) {
                return String.valueOf(meta.get(CHANNEL_META_KEY));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    /**
     * Null when the package manager can't find the running package; the callers turn that into an
     * empty string.
     */
    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    /**
     * The device's ANDROID_ID, "" when it can't be read.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Stores the advertising id (oaid) the analytics SDK reports; login reads it back.
     */
    public static void setOaid(String oaid) {
        // An empty oaid is ignored, leaving any earlier stored value in place.
        if (!TextUtils.isEmpty(oaid)) {
            SpUtils.putString(ApiConfig.KEY_OAID, oaid);
        }
    }

    /**
     * Sent as the oaid when none was stored: the device id.
     */
    public static String getDefaultOaid() {
        // Falls back to getDeviceId, so it is also empty when ANDROID_ID can't be read.
        return getDeviceId();
    }

    /**
     * The device's first non-loopback IPv4 address, "" when offline.
     */
    public static String getIp() {
        try {
            // Interfaces and addresses are walked in the order the system lists them, and IPv6
            // addresses are passed over; any exception, such as a null interface enumeration, ends
            // the search with an empty string.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * When the app was first installed, in ms since 1970, "" when unknown.
     */
    public static String getDownloadTime() {
        PackageInfo info = packageInfo();
        // A firstInstallTime of 0 is treated as unknown; otherwise the millisecond count is
        // returned as decimal text.
        return info == null || info.firstInstallTime == 0 ? "" : String.valueOf(info.firstInstallTime);
    }

    /**
     * Login codes use SMS type 4 instead of 1 for builds whose channel is an ad channel.
     */
    public static boolean useAlternateSmsType() {
        return App.getAppConfig().isAdChannel();
    }

    public static String getProtocolUrl() {
        return ApiConfig.getUserProtocolUrl();
    }

    public static String getRiskUrl() {
        return ApiConfig.getRiskWarningUrl();
    }

    public static String getAboutUrl() {
        return ApiConfig.URL_ABOUT;
    }

    public static String getShareUrl() {
        return ApiConfig.URL_SHARE;
    }

    /**
     * Where the update library saves a downloaded APK.
     */
    public static String getApkDir() {
        // Prefers app-specific external storage, and falls back to an apk folder under the
        // internal files directory when that storage is unavailable.
        File dir = context().getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(context().getFilesDir(), "apk");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
