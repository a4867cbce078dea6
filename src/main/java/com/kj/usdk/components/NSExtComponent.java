package com.kj.usdk.components;

import android.app.Activity;

import com.kj.usdk.bean.NSRoleInfo;
import com.kj.usdk.tool.NSLog;

import java.util.HashMap;
import java.util.Map;

/**
 * A channel's role reporting and extra lifecycle.
 */
public abstract class NSExtComponent {

	public abstract void init(Activity activity, Map<String, String> param);

	public abstract void createRole(Activity activity, Map<String, String> data);

	public abstract void enterGame(Activity activity, Map<String, String> data);

	public abstract void levelUp(Activity activity, Map<String, String> data);

	public abstract void exitGame(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void onStop(Activity activity);

	public abstract void onDestroy(Activity activity);

	public void submitLoginGameRole(Activity activity, NSRoleInfo info) {
		Map<String, String> data = new HashMap<String, String>();
		put(data, "uid", info.uid);
		put(data, "roleId", info.roleId);
		put(data, "roleName", info.roleName);
		put(data, "roleLevel", info.roleLevel);
		put(data, "roleCtime", info.roleCtime);
		put(data, "roleLevelMtime", info.roleLevelMtime);
		put(data, "zoneId", info.zoneId);
		put(data, "zoneName", info.zoneName);
		put(data, "dataType", info.dataType);
		put(data, "ext", info.ext);
		if ("1".equals(info.dataType)) {
			createRole(activity, data);
		} else if ("2".equals(info.dataType)) {
			enterGame(activity, data);
		} else if ("3".equals(info.dataType)) {
			levelUp(activity, data);
		} else {
			NSLog.getInstance().w("未知的角色数据类型 dataType=" + info.dataType);
		}
	}

	/** the app id a channel uses in place of sdkconfig's "appid"; null when it has none */
	public String getCurrentAppId() {
		return null;
	}

	private static void put(Map<String, String> data, String key, String value) {
		data.put(key, value == null ? "" : value);
	}
}
