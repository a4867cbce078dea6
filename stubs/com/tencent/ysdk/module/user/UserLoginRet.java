// Stand-in for Tencent YSDK (a sign-in and billing service): a sign-in record, filled by
// YSDKApi.getLoginRecord and handed to UserListener.OnLoginNotify.
package com.tencent.ysdk.module.user;

public class UserLoginRet {

	public int ret;
	public int flag;
	public String msg;
	public int platform;
	public String open_id;
	public String pf;
	public String pf_key;
	private String accessToken;
	private String payToken;

	public String getAccessToken() {
		return accessToken;
	}

	public String getPayToken() {
		return payToken;
	}

	public void setTokens(String accessToken, String payToken) {
		this.accessToken = accessToken;
		this.payToken = payToken;
	}
}
