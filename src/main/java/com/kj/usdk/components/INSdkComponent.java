package com.kj.usdk.components;

import android.app.Activity;

import com.kj.usdk.bean.NSPayInfo;

import java.lang.reflect.Method;

public interface INSdkComponent {

	/** {@code m} is the usdk's init callback (int, String, SDKState), for reporting a failed init */
	void sdkInit(Activity activity, Class<?> cls, Object usdk, Method m);

	void login(Activity activity);

	void pay(Activity activity, NSPayInfo payInfo);

	void logout(Activity activity);

	void accountSwitch(Activity activity);

	void exit(Activity activity);

	void platform(Activity activity);

	void showToolBar(Activity activity);

	void hideToolBar(Activity activity);

	NSExtComponent getNSExtComponent();
}
