package com.sysaria.sdk.base.callback;

/**
 * Result of a plugin call: 10000 for success, 10001 for failure.
 */
public interface IPluginCallback {

    void onFinished(int code, String msg);
}
