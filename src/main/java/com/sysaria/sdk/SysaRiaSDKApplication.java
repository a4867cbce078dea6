/*
 * Reads the bundled settings file once at startup and publishes it through SdkRuntimeConfig.
 * SDKInvoker.getSdkConfigMap hands those settings out later.
 */
package com.sysaria.sdk;

import android.app.Application;

import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.config.SdkConfig;
import com.sysaria.sdk.core.SdkBaseInfo;
import com.sysaria.sdk.core.SdkRuntimeConfig;
import com.sysaria.sdk.external.api.NetworkManager;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SysaRiaSDKApplication {

    /**
     * Loads assets/sysaria_config.json into SdkRuntimeConfig. A missing or broken file is logged and
     * leaves SdkRuntimeConfig empty.
     */
    public static void attach(Application application) {
        try {
            JSONObject json = new JSONObject(NetworkManager.read(application.getAssets().open("sysaria_config.json")));
            SdkConfig sdkConfig = new SdkConfig();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Copies every top-level key with its parsed value, so nested objects stay
                // JSONObjects and numbers keep their numeric types.
                sdkConfig.put(key, json.get(key));
            }
            // optString turns a missing appId or channelId into an empty string, so SdkBaseInfo is
            // not given null here.
            SdkBaseInfo baseInfo = new SdkBaseInfo(json.optString("appId"), json.optString("channelId"));
            SdkRuntimeConfig.getInstance().init(sdkConfig, baseInfo);
            SGameLog.i("sysaria config loaded, appId:" + baseInfo.getAppId());
        } catch (IOException | JSONException e) {
            SGameLog.e("cannot read sysaria_config.json: " + e);
        }
    }
}
