/*
 * Builds a purchase's order fields from the pay info, the unipay request and the open key, then
 * posts them to the pay server as one JSON object. The two steps run in order: buildOrderData
 * yields key=value strings, and deliver splits them back into JSON keys and values. The ret field
 * of the server's answer decides which result USdk's pay callback receives.
 */
package com.kj.usdk.ysdk.v1_4_5;

import android.app.Activity;

import com.kj.usdk.C;
import com.kj.usdk.USdk;
import com.kj.usdk.bean.NSPayInfo;
import com.kj.usdk.tool.HttpProgressAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发货服务：把订单数据发往 {pay server}/ysdk/deliver，结果以 30（成功）或 31（失败）回调
 */
public class DeliverService {

	/**
	 * Order data as "key=value" items; a null value becomes empty.
	 */
	public List<String> buildOrderData(NSPayInfo payInfo,
			UnipayGameRequest request, String openKey) {
		List<String> list = new ArrayList<String>();
		add(list, "openid", request.openId);
		add(list, "openkey", openKey);
		add(list, "pf", request.pf);
		add(list, "pfkey", request.pfKey);
		add(list, "zoneid", request.zoneId);
		add(list, "offerId", request.offerId);
		add(list, "productId", payInfo.productId);
		add(list, "productName", payInfo.productName);
		// add takes any value and appends its string form, so numeric fields arrive as text, for
		// example a buyNum of 1 becomes buyNum=1.
		add(list, "price", payInfo.price);
		add(list, "buyNum", payInfo.buyNum);
		add(list, "count", payInfo.count);
		add(list, "saveValue", request.saveValue);
		add(list, "roleId", payInfo.roleId);
		add(list, "serverId", payInfo.serverId);
		add(list, "uid", payInfo.uid);
		add(list, "privateField", payInfo.privateField);
		add(list, "ip", request.ip);
		add(list, "imei", request.imei);
		return list;
	}

	private static void add(List<String> list, String key, Object value) {
		list.add(key + "=" + (value == null ? "" : value));
	}

	/**
	 * Each item is split at its first '='; the values go into the JSON as strings.
	 */
	public void deliver(Activity activity, List<String> list)
			throws JSONException {
		JSONObject obj = new JSONObject();
		for (String item : list) {
			int pos = item.indexOf('=');
			// pos > 0 skips items with no '=' or an empty key; a value that itself contains '='
			// stays whole, for example a=b=c gives key a and value b=c.
			if (pos > 0) {
				obj.put(item.substring(0, pos), item.substring(pos + 1));
			}
		}

		HttpProgressAsyncTask task = new HttpProgressAsyncTask(activity,
				C.getNSPayServer() + "/ysdk/deliver") {
			@Override
			protected void onHandleResult(JSONObject r) throws JSONException {
				// A missing ret counts as -1, so an answer without it is reported as failure.
				if (r.optInt("ret", -1) == 0) {
					USdk.getInstance().onPayCallback(30, r.toString());
				} else {
					USdk.getInstance().onPayCallback(31, r.toString());
				}
			}

			@Override
			protected void onHandleError(String e) {
				USdk.getInstance().onPayCallback(31, e);
			}
		};
		task.execute(obj.toString());
	}
}
