/*
 * Holds the balance-query parameters as public fields filled in by the caller, and turns them into
 * a single JSON object under the same key names.
 */
package com.kj.usdk.ysdk.v1_4_5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额查询请求，发往 {pay server}/ysdk/query
 */
public class QueryReqBean {

	public String appid;
	public String openid;
	public String openkey;
	public String pf;
	public String pfkey;
	public String zoneId;
	public String sessionId;
	public String sessionType;
	public String payToken;
	public String version;

	/**
	 * A null field is left out of the JSON.
	 */
	public String toJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("appid", appid);
			obj.put("openid", openid);
			obj.put("openkey", openkey);
			obj.put("pf", pf);
			obj.put("pfkey", pfkey);
			obj.put("zoneId", zoneId);
			obj.put("sessionId", sessionId);
			obj.put("sessionType", sessionType);
			obj.put("payToken", payToken);
			obj.put("version", version);
		} catch (JSONException e) {
		}
		return obj.toString();
	}
}
