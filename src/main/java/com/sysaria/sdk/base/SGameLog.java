package com.sysaria.sdk.base;

import android.util.Log;

/**
 * The SDK's log, under the tag "SGameLog".
 */
public class SGameLog {

    private static final String TAG = "SGameLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Logs the two parts on one line, separated by a space.
     */
    public static void i(String msg, String more) {
        Log.i(TAG, msg + " " + more);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
