package com.kj.usdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionsChecker {

	private final Context context;

	public PermissionsChecker(Context context) {
		this.context = context;
	}

	public boolean lacksPermissions(String... permissions) {
		for (String permission : permissions) {
			if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		}
		return false;
	}
}
