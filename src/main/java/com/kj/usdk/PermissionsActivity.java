package com.kj.usdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks for the permissions it was started with and hands the answer to the PermissionCallback.
 */
public class PermissionsActivity extends Activity {

	private static final String EXTRA_PERMISSIONS = "com.kj.usdk.permissions";
	private static final String EXTRA_REQUEST_CODE = "com.kj.usdk.request_code";

	// kept statically: the callback cannot travel in the Intent
	private static PermissionCallback callback = null;

	public static void startActivityForResult(Activity activity, int requestCode, String[] permissions,
			PermissionCallback permissionCallback) {
		callback = permissionCallback;
		Intent intent = new Intent(activity, PermissionsActivity.class);
		intent.putExtra(EXTRA_PERMISSIONS, permissions);
		intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// a recreated activity still gets the answer to the first request
		if (savedInstanceState == null) {
			requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS),
					getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0));
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		PermissionCallback cb = callback;
		callback = null;
		setResult(granted ? RESULT_OK : RESULT_CANCELED);
		finish();
		if (cb != null) {
			cb.onPermissionsResult(granted);
		}
	}
}
