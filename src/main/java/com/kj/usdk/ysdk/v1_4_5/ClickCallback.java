package com.kj.usdk.ysdk.v1_4_5;

/**
 * 登录平台选择回调：id 1 为QQ，2 为微信
 */
public interface ClickCallback {

	void callback(int id);
}
