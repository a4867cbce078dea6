package com.sysaria.sdk.external.util;

import android.content.Context;

/**
 * Keeps the application context of the activity SZSDK was started with.
 */
public class SdkContextHolder {

    private static Context context;

    public static void init(Context context) {
        SdkContextHolder.context = context.getApplicationContext();
    }
}
