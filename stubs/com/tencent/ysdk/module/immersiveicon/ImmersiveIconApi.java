// Stand-in for Tencent YSDK (a sign-in and billing service): the platform feature page; opens
// nothing and logs the feature it is asked for with android.util.Log under the tag "ImmersiveIconApi".
package com.tencent.ysdk.module.immersiveicon;

import android.util.Log;

public class ImmersiveIconApi {

	private static final ImmersiveIconApi instance = new ImmersiveIconApi();

	public static ImmersiveIconApi getInstance() {
		return instance;
	}

	public void performFeature(String feature) {
		Log.i("ImmersiveIconApi", "performFeature " + feature);
	}
}
