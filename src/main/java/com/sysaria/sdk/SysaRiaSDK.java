package com.sysaria.sdk;

import com.sysaria.sdk.base.IAnalyticPlugin;
import com.sysaria.sdk.core.SdkInitializer;
import com.sysaria.sdk.external.SZSDK;

import java.util.Map;

public class SysaRiaSDK {

    private static final SysaRiaSDK instance = new SysaRiaSDK();

    private SysaRiaSDK() {

    }

    public static SysaRiaSDK getInstance() {
        return instance;
    }

    /**
     * Sends the event to the SDK's analytics and to the channel plugin when it takes events.
     */
    public void trackEvent(String eventName, Map<String, Object> params) {
        SZSDK.getInstance().trackEvent(eventName, params);
        Object plugin = SdkInitializer.getPlugin();
        if (plugin instanceof IAnalyticPlugin) {
            ((IAnalyticPlugin) plugin).trackEvent(eventName, params);
        }
    }
}
