package com.sysaria.sdk;

import android.app.Application;

import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.config.SdkConfig;
import com.sysaria.sdk.core.SdkBaseInfo;
import com.sysaria.sdk.core.SdkRuntimeConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SysaRiaSDKApplication {

    /**
     * Loads assets/sysaria_config.json into SdkRuntimeConfig. A missing or broken file is logged and
     * leaves SdkRuntimeConfig empty.
     */
    public static void attach(Application application) {
        try (InputStream in = application.getAssets().open("sysaria_config.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            SdkConfig sdkConfig = new SdkConfig();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                sdkConfig.put(key, json.get(key));
            }
            SdkBaseInfo baseInfo = new SdkBaseInfo(json.optString("appId"), json.optString("channelId"));
            SdkRuntimeConfig.getInstance().init(sdkConfig, baseInfo);
            SGameLog.i("sysaria config loaded, appId:" + baseInfo.getAppId());
        } catch (IOException | JSONException e) {
            SGameLog.e("cannot read sysaria_config.json: " + e);
        }
    }
}
