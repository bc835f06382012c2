/*
 * Wraps one private SharedPreferences file in static calls. init stores the handle, the getters
 * read with a fallback default, and the setters write through apply, which returns before the
 * write reaches disk.
 */
package com.seldafen.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. init must run before any read or write.
 */
public final class SharedPrefUtil {

    private static final String PREFS_NAME = "app_prefs";

    /**
     * Stays null until init runs, and every getter and setter reads it.
     */
    private static SharedPreferences preferences;

    private SharedPrefUtil() {}

    public static void init(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key yields the default given here, never null.
        return preferences.getString(key, "");
    }

    public static long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
