package com.kj.usdk.ysdk.v1_4_5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额查询结果
 */
public class QueryRspBean {

	public int ret;
	public String msg;
	/**
	 * 余额
	 */
	public double err_data;

	/**
	 * Null when the answer is not JSON, has no ret, or ret is not 0.
	 */
	public static QueryRspBean parse(String result) {
		if (result == null) {
			return null;
		}
		try {
			JSONObject obj = new JSONObject(result);
			QueryRspBean bean = new QueryRspBean();
			bean.ret = obj.getInt("ret");
			if (bean.ret != 0) {
				return null;
			}
			bean.msg = obj.optString("msg");
			bean.err_data = obj.optDouble("err_data", 0);
			return bean;
		} catch (JSONException e) {
			return null;
		}
	}
}
