// Stand-in for Tencent YSDK (a sign-in and billing service): told the outcome of a share.
package com.tencent.ysdk.module.share.impl;

public abstract class ShareCallBack {

	public abstract void onSuccess(ShareRet ret);

	public abstract void onError(ShareRet ret);

	public abstract void onCancel(ShareRet ret);
}
