package com.kj.usdk;

import com.kj.usdk.bean.NSAppInfo;

/**
 * Shared values of the KJ layer; the server URLs are built from usdk_config.json's "server".
 */
public final class C {

	public static NSAppInfo appinfo = null;
	public static String deviceIp = null;
	public static final String sdkversion = "1.0.0";

	public static final String NoUpdate = "KJUP_000";
	public static final String NeedUpdate = "KJUP_001";

	private C() {
	}

	public static String getNSPayServer() {
		return NSConfig.getInstance().server;
	}

	public static String getLogin() {
		return NSConfig.getInstance().server + "/login";
	}

	public static String getUpdate() {
		return NSConfig.getInstance().server + "/update";
	}

	public static String getRole() {
		return NSConfig.getInstance().server + "/role";
	}
}
