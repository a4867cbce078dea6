// Stand-in for Tencent YSDK (a sign-in and billing service): sharing; keeps the registered callback
// and shares nothing.
package com.tencent.ysdk.module.share;

import com.tencent.ysdk.module.share.impl.ShareCallBack;

public class ShareApi {

	private static final ShareApi instance = new ShareApi();

	private ShareCallBack callBack;

	public static ShareApi getInstance() {
		return instance;
	}

	public void regShareCallBack(ShareCallBack callBack) {
		this.callBack = callBack;
	}
}
