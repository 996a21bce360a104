/*
 * Static wrapper around a single, lazily created Tray AppPreferences store, built with
 * App.getInstance(). Every getter and setter goes through getPreferences, so whichever call comes
 * first creates the store. Getters return a fixed or caller-given default when a key is absent.
 */
package app.util;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;

import net.grandcentrix.tray.AppPreferences;
import net.grandcentrix.tray.core.WrongTypeException;

public class SpUtils {
    public static AppPreferences preferences;

    public static AppPreferences getPreferences() {
        // Checked again inside the lock, so two threads that both pass the first check still
        // create only one instance.
        if (preferences == null) {
            synchronized (AppPreferences.class) {
                if (preferences == null) {
                    preferences = new AppPreferences(App.getInstance());
                }
            }
        }
        return preferences;
    }

    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        getPreferences().put(key, value);
    }

    public static int getInt(String key) {
        return getIntOrDefault(key, 0);
    }

    public static int getIntOrDefault(String key, int defaultValue) {
        // A null or empty key returns defaultValue without touching the store.
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            return getPreferences().getInt(key, defaultValue);
        } catch (WrongTypeException e) {
        }
        // Reached only when the stored value has another type; 0 is returned here, not
        // defaultValue.
        return 0;
    }

    public static void putInt(String key, int value) {
        getPreferences().put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().put(key, value);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static void remove(String key) {
        getPreferences().remove(key);
    }

    public static long getLong(String key) {
        return getPreferences().getLong(key, 0);
    }

    /**
     * defaultValue is an int, widened to long for the lookup.
     */
    public static long getLongOrDefault(String key, int defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getPreferences().put(key, value);
    }

    /*
     * The callers' other names for the getters and setters above.
     */
    public static void put(String key, String value) {
        putString(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return getIntOrDefault(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanOrDefault(key, defaultValue);
    }
}
