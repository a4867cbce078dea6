package com.kj.usdk.update;

public final class NSUpdateUtils {

	private NSUpdateUtils() {
	}

	/** the file name a package is saved under: appId_channelId_<last path segment of url> */
	public static String saveApkName(String appId, String channelId, String url) {
		String name = url == null ? "" : url;
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		name = name.substring(name.lastIndexOf('/') + 1);
		if (name.length() == 0) {
			name = "update.apk";
		}
		return appId + "_" + channelId + "_" + name;
	}
}
