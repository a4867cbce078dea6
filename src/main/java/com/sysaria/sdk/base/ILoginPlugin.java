/*
 * Most calls return their result through the IPluginCallback passed with them. userCenter takes no
 * callback, and getServerLoginType answers directly.
 */
package com.sysaria.sdk.base;

import android.app.Activity;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZRoleInfo;

/**
 * The login side of a channel plugin.
 */
public interface ILoginPlugin {

    void init(Activity activity, IPluginCallback callback);

    int getServerLoginType();

    void login(Activity activity, IPluginCallback callback, SZRoleInfo szRoleInfo);

    void switchAccount(Activity activity, IPluginCallback callback);

    void logout(Activity activity, IPluginCallback callback);

    void exit(Activity activity, IPluginCallback callback);

    void userLogin(Activity activity, IPluginCallback callback);

    void userCenter(Activity activity);

    /**
     * reset is a Boolean object rather than a primitive, so callers can pass null.
     */
    void updateRoleInfo(Boolean reset, SZRoleInfo szRoleInfo, IPluginCallback callback);
}
