// Stand-in for Tencent YSDK (a sign-in and billing service): the result of the game being woken by a platform.
package com.tencent.ysdk.module.user;

public class WakeupRet {

	public int flag;
	public String msg;
}
