package com.kj.usdk.tool;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.api.YSDKApi;

public final class YsdkTool {

	/** usdk_config.json's channelId when the YSDK component is used */
	public static final String channelId = "ysdk";

	private YsdkTool() {
	}

	/**
	 * False (and the activity finished) when the launcher activity is started again over a running
	 * task, e.g. from the home screen after YSDK has brought up its own activity.
	 */
	public static boolean onCreate(Activity activity) {
		Intent intent = activity.getIntent();
		if (!activity.isTaskRoot() && intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
				&& intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
			activity.finish();
			return false;
		}
		return true;
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		YSDKApi.handleIntent(intent);
	}
}
