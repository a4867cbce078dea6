package com.sysaria.sdk.base;

import android.app.Activity;

import com.sysaria.sdk.core.SdkRuntimeConfig;
import com.sysaria.sdk.external.SZSDK;

import java.util.Map;

/**
 * What a channel plugin may ask of the SDK.
 */
public class SDKInvoker {

    /**
     * The sysaria settings (sysaria_config.json), null before SysaRiaSDKApplication.attach.
     */
    public static Map<String, Object> getSdkConfigMap() {
        return SdkRuntimeConfig.getInstance().getSdkConfig();
    }

    /**
     * Logs the game out; the answer goes to the callback of the last login-type call.
     */
    public static void doSdkLogout(Activity activity) {
        SZSDK.getInstance().logout(activity, SZSDK.getInstance().getLoginCallback());
    }
}
