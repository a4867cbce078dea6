/*
 * Application subclass that first runs USdkApplication's onCreate and then attaches itself to
 * SysaRiaSDKApplication.
 */
package com.sysaria.sdk.thirdplugin;

import com.kj.usdk.USdkApplication;
import com.sysaria.sdk.SysaRiaSDKApplication;

public class DingYouPluginApplication extends USdkApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		SysaRiaSDKApplication.attach(this);
	}
}
