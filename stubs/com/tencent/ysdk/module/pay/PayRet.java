// Stand-in for Tencent YSDK (a sign-in and billing service): the outcome of a recharge; ret 0 means paid.
package com.tencent.ysdk.module.pay;

public class PayRet {

	public int ret;
	public int flag;
	public String msg;
	public int realSaveNum;
	public int payChannel;
	public int payState;
	public int provideState;

	@Override
	public String toString() {
		return "PayRet{ret=" + ret + ", flag=" + flag + ", msg=" + msg
				+ ", realSaveNum=" + realSaveNum + ", payChannel=" + payChannel
				+ ", payState=" + payState + ", provideState=" + provideState + "}";
	}
}
