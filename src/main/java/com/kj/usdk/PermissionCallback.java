package com.kj.usdk;

import android.app.Activity;

public class PermissionCallback {

	private final USdk usdk;
	private final Activity activity;

	public PermissionCallback(USdk usdk, Activity activity) {
		this.usdk = usdk;
		this.activity = activity;
	}

	// init goes on either way; a refused permission only leaves the IMEI empty
	public void onPermissionsResult(boolean granted) {
		usdk.log.i(granted ? "权限已授予" : "权限被拒绝");
		usdk.sdkInit(activity);
	}
}
