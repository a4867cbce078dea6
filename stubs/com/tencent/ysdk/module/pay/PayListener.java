// Stand-in for Tencent YSDK (a sign-in and billing service): told the outcome of YSDKApi.recharge.
package com.tencent.ysdk.module.pay;

public interface PayListener {

	void OnPayNotify(PayRet ret);
}
