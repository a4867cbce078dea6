// Stand-in for Tencent YSDK (a sign-in and billing service): the sign-in platforms.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
	None, QQ, WX
}
