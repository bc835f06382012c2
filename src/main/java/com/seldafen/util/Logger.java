/*
 * Sends verbose and error messages to Android's Log, and the one-argument error call uses a fixed
 * default tag.
 */
package com.seldafen.util;

import android.util.Log;

public final class Logger {

    private static final String DEFAULT_TAG = "seldafen";

    private Logger() {}

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, msg);
    }
}
