package com.kj.usdk;

import android.content.Context;

import com.kj.usdk.exception.USdkException;
import com.kj.usdk.tool.HttpResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The KJ settings from assets/usdk_config.json. Every init reads the file again.
 */
public final class NSConfig {

	private static final String CONFIG_FILE = "usdk_config.json";

	private static NSConfig instance = null;

	public String channelId = null;
	public String subChannelId = null;
	public Map<String, String> sdkconfig = new HashMap<String, String>();
	String server = null;
	Map<String, String> components = new HashMap<String, String>();

	private NSConfig() {
	}

	public static synchronized NSConfig getInstance() {
		if (instance == null) {
			instance = new NSConfig();
		}
		return instance;
	}

	public synchronized void init(Context context) throws USdkException {
		if (context == null) {
			throw new USdkException("读取配置文件失败|context为空");
		}
		try {
			JSONObject obj = new JSONObject(HttpResult.read(context.getAssets().open(CONFIG_FILE)));
			channelId = obj.optString("channelId");
			subChannelId = obj.optString("subChannelId");
			server = obj.optString("server");
			components = toMap(obj.optJSONObject("components"));
			sdkconfig = toMap(obj.optJSONObject("sdkconfig"));
		} catch (IOException e) {
			throw new USdkException("读取配置文件失败|" + CONFIG_FILE + ": " + e.getMessage());
		} catch (JSONException e) {
			throw new USdkException("配置文件格式错误|" + CONFIG_FILE + ": " + e.getMessage());
		}
	}

	private static Map<String, String> toMap(JSONObject obj) {
		Map<String, String> map = new HashMap<String, String>();
		if (obj != null) {
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, obj.optString(key));
			}
		}
		return map;
	}
}
