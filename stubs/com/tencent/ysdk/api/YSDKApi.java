// Stand-in for Tencent YSDK (a sign-in and billing service): the static entry point. login signs in a
// local user for the platform and notifies the user listener on the main thread; getLoginRecord reports
// that sign-in; recharge answers unpaid unless test code sets the private field `paid`. The other calls
// only keep what they are handed.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenCapturer;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.UUID;

public final class YSDKApi {

	/** Billing outcome; the stand-in never sets it, only tests do (by reflection). */
	private static boolean paid = false;

	private static UserListener userListener;
	private static BuglyListener buglyListener;
	private static IScreenCapturer screenCapturer;
	private static Intent intent;

	/** The sign-in: 0 none, 1 QQ, 2 WX. */
	private static int platform = 0;
	private static String openId;
	private static String accessToken;
	private static String payToken;
	private static String pf;
	private static String pfKey;

	private YSDKApi() {
	}

	public static void onCreate(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onRestart(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void handleIntent(Intent i) {
		intent = i;
	}

	public static void setUserListener(UserListener listener) {
		userListener = listener;
	}

	public static void setBuglyListener(BuglyListener listener) {
		buglyListener = listener;
	}

	public static void setScreenCapturer(IScreenCapturer capturer) {
		screenCapturer = capturer;
	}

	/** Signs in a new local user for the platform (QQ or WX) and notifies the user listener. */
	public static void login(ePlatform p) {
		if (p != ePlatform.QQ && p != ePlatform.WX) {
			return;
		}
		platform = p == ePlatform.QQ ? 1 : 2;
		openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		accessToken = UUID.randomUUID().toString().replace("-", "");
		payToken = UUID.randomUUID().toString().replace("-", "");
		pf = (platform == 1 ? "qq" : "wx") + "-standin";
		pfKey = UUID.randomUUID().toString().replace("-", "");

		final UserListener listener = userListener;
		final UserLoginRet ret = new UserLoginRet();
		getLoginRecord(ret);
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.OnLoginNotify(ret);
				}
			});
		}
	}

	/** Fills ret from the sign-in and returns its platform; 0 (and ret/flag 3100) when none. */
	public static int getLoginRecord(UserLoginRet ret) {
		if (platform == 0) {
			ret.ret = 3100;
			ret.flag = 3100;
			ret.msg = "not signed in";
			ret.platform = 0;
			return 0;
		}
		ret.ret = 0;
		ret.flag = 0;
		ret.msg = "";
		ret.platform = platform;
		ret.open_id = openId;
		ret.pf = pf;
		ret.pf_key = pfKey;
		ret.setTokens(accessToken, payToken);
		return platform;
	}

	public static void logout() {
		platform = 0;
		openId = null;
		accessToken = null;
		payToken = null;
		pf = null;
		pfKey = null;
	}

	public static String getPf() {
		return pf;
	}

	public static String getPfKey() {
		return pfKey;
	}

	/** Answers unpaid (ret 1) unless `paid` is set and a user is signed in; then ret 0, msg the pay token. */
	public static void recharge(String zoneId, String saveValue, boolean isCanChange,
			byte[] resData, String ext, final PayListener listener) {
		final PayRet ret = new PayRet();
		if (paid && platform != 0) {
			ret.ret = 0;
			ret.flag = 0;
			ret.msg = payToken;
			try {
				ret.realSaveNum = Integer.parseInt(saveValue);
			} catch (NumberFormatException e) {
				ret.realSaveNum = 0;
			}
		} else {
			ret.ret = 1;
			ret.flag = 1;
			ret.msg = "unpaid";
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.OnPayNotify(ret);
			}
		});
	}
}
