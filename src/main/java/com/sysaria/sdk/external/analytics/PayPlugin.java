package com.sysaria.sdk.external.analytics;

import android.app.Activity;

import com.sysaria.sdk.base.IPayPlugin;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.core.SdkInitializer;

/**
 * Pay through the channel plugin that SdkInitializer made.
 */
public class PayPlugin {

    /**
     * Nothing to prepare: SdkInitializer makes and initialises the channel plugin.
     */
    public void init(Activity activity, IPluginCallback callback) {

    }

    /**
     * The channel plugin's pay when it supports pay here, else 10001.
     */
    public void pay(Activity activity, IPluginCallback callback, SZOrderInfo orderInfo) {
        Object plugin = SdkInitializer.getPlugin();
        if (plugin instanceof IPayPlugin && ((IPayPlugin) plugin).isSupportPay(activity)) {
            ((IPayPlugin) plugin).pay(activity, callback, orderInfo);
        } else if (callback != null) {
            callback.onFinished(10001, "pay not supported");
        }
    }
}
