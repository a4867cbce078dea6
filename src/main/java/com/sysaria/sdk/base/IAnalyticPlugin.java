/*
 * A plugin contract whose init and exit report through IPluginCallback, while trackEvent returns
 * nothing and gives no result.
 */
package com.sysaria.sdk.base;

import android.app.Activity;

import com.sysaria.sdk.base.callback.IPluginCallback;

import java.util.Map;

/**
 * A plugin that receives the game's events.
 */
public interface IAnalyticPlugin {

    void init(Activity activity, IPluginCallback callback);

    void exit(Activity activity, IPluginCallback callback);

    void trackEvent(String eventName, Map<String, Object> params);
}
