/*
 * The payment contract: init and pay report through IPluginCallback, while pay support and the
 * channel details are answered directly.
 */
package com.sysaria.sdk.base;

import android.app.Activity;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZPayChannelInfo;

/**
 * The pay side of a channel plugin.
 */
public interface IPayPlugin {

    void init(Activity activity, IPluginCallback callback);

    boolean isSupportPay(Activity activity);

    void pay(Activity activity, IPluginCallback callback, SZOrderInfo orderInfo);

    SZPayChannelInfo getPayChannelInfo();
}
