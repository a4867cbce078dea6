package com.sysaria.sdk.external;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.core.SdkBaseInfo;
import com.sysaria.sdk.external.event.InitEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Install facts for the init report and the headers of every sysaria request.
 */
public class SdkInitHelper {

    private static final String SDK_VERSION = "1.0";

    private static final String PREFS = "sysaria_sdk";

    private Context context;

    private boolean firstInstall;

    private String deviceId;

    /**
     * The first run of an install finds no device id stored: it makes one (a random UUID kept for
     * the install) and counts as the first install.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        SharedPreferences prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        deviceId = prefs.getString("deviceId", null);
        firstInstall = deviceId == null;
        if (firstInstall) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", deviceId).apply();
        }
    }

    /**
     * True only during the first run of this install.
     */
    public boolean isFirstInstall() {
        return firstInstall;
    }

    public void fillInitEvent(InitEvent initEvent) {
        SdkBaseInfo baseInfo = SZSDK.getInstance().getSdkBaseInfo();
        initEvent.appId = baseInfo.getAppId();
        initEvent.channelId = baseInfo.getChannelId();
        initEvent.deviceId = deviceId;
        initEvent.packageName = context.getPackageName();
        try {
            initEvent.versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SGameLog.e("versionName: " + e);
        }
        initEvent.model = Build.MODEL;
        initEvent.osVersion = Build.VERSION.RELEASE;
        initEvent.firstInstall = firstInstall;
    }

    public Map<String, Object> buildHttpHeaders(Activity activity) {
        SdkBaseInfo baseInfo = SZSDK.getInstance().getSdkBaseInfo();
        Map<String, Object> headers = new HashMap<String, Object>();
        headers.put("X-App-Id", baseInfo.getAppId());
        headers.put("X-Channel-Id", baseInfo.getChannelId());
        headers.put("X-Device-Id", deviceId);
        headers.put("X-Sdk-Version", SDK_VERSION);
        return headers;
    }
}
