package com.sysaria.sdk.core;

import android.app.Activity;

import com.sysaria.sdk.base.IAnalyticPlugin;
import com.sysaria.sdk.base.ILoginPlugin;
import com.sysaria.sdk.base.IPayPlugin;
import com.sysaria.sdk.base.SDKInvoker;
import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.external.SZSDK;

/**
 * Creates the channel plugin named by the `plugin` setting and keeps the one instance.
 */
public class SdkInitializer {

    private static Object plugin;

    private static boolean initialized;

    /**
     * Only the first call creates the plugin and runs its init; later calls do nothing. The plugin's
     * 10000 marks the SDK initialised (SZSDK tells the game, or this does when SZSDK's server-config
     * request ended first); any other answer, or a plugin that cannot be created (10001), goes on
     * to the callback.
     */
    public static void init(Activity activity, final IPluginCallback callback) {
        if (plugin != null) {
            return;
        }
        String className = (String) SDKInvoker.getSdkConfigMap().get("plugin");
        try {
            plugin = Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            SGameLog.e("cannot create plugin " + className + ": " + e);
            if (callback != null) {
                callback.onFinished(10001, "cannot create plugin " + className);
            }
            return;
        }
        SGameLog.i("plugin:" + className);

        IPluginCallback initCallback = new IPluginCallback() {
            @Override
            public void onFinished(int code, String msg) {
                SGameLog.i("plugin init:" + code);
                if (code == 10000) {
                    initialized = true;
                    // SZSDK's server-config request ended first (the player answered the phone-state
                    // question late) and held its 10000 back: it goes to the game now.
                    if (callback != null && SZSDK.getInstance().isServerConfigDone()) {
                        callback.onFinished(10000, null);
                    }
                } else if (callback != null) {
                    callback.onFinished(code, msg);
                }
            }
        };
        if (plugin instanceof ILoginPlugin) {
            ((ILoginPlugin) plugin).init(activity, initCallback);
        } else if (plugin instanceof IPayPlugin) {
            ((IPayPlugin) plugin).init(activity, initCallback);
        } else if (plugin instanceof IAnalyticPlugin) {
            ((IAnalyticPlugin) plugin).init(activity, initCallback);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The channel plugin instance, null before init.
     */
    public static Object getPlugin() {
        return plugin;
    }
}
