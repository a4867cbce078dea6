// Stand-in for Tencent YSDK (a sign-in and billing service): the platform feature page; keeps the
// feature it is asked for and opens nothing.
package com.tencent.ysdk.module.immersiveicon;

public class ImmersiveIconApi {

	private static final ImmersiveIconApi instance = new ImmersiveIconApi();

	private String feature;

	public static ImmersiveIconApi getInstance() {
		return instance;
	}

	public void performFeature(String feature) {
		this.feature = feature;
	}
}
