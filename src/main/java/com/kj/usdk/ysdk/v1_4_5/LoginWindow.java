/*
 * Wraps a view built by the caller as the content of a dialog tied to the given activity.
 */
package com.kj.usdk.ysdk.v1_4_5;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 登录平台选择窗口，点击窗口外部不会关闭
 */
public class LoginWindow extends Dialog {

	public LoginWindow(Activity activity, View view) {
		super(activity);
		setContentView(view);
		setCanceledOnTouchOutside(false);
	}
}
