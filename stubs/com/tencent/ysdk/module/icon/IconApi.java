// Stand-in for Tencent YSDK (a sign-in and billing service): the floating icon; shows nothing.
package com.tencent.ysdk.module.icon;

public class IconApi {

	private static final IconApi instance = new IconApi();

	public static IconApi getInstance() {
		return instance;
	}

	public void loadIcon() {
	}

	public void hideIcon() {
	}
}
