// Stand-in for the Tray preferences library (net.grandcentrix.tray): app-wide key/value store, here kept in
// Android SharedPreferences. Like Tray, every value is stored as a string and converted when read.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.core.WrongTypeException;

public class AppPreferences {
    private static final String FILE = "tray_app_preferences";

    private final SharedPreferences store;

    public AppPreferences(Context context) {
        store = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) throws WrongTypeException {
        String value = store.getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new WrongTypeException("value of " + key + " is not an int: " + value);
        }
    }

    /** A stored value that is not "true"/"false" reads as the default. */
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = store.getString(key, null);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }

    /** A stored value that is not a number reads as the default. */
    public long getLong(String key, long defaultValue) {
        String value = store.getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean put(String key, String value) {
        return store.edit().putString(key, value).commit();
    }

    public boolean put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean remove(String key) {
        return store.edit().remove(key).commit();
    }
}
