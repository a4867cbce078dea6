/*
 * Receives YSDK's login, wakeup, relation and crash-report callbacks and turns them into state
 * changes and result callbacks on the owning YSdkNSdk. Login results arrive in OnLoginNotify.
 * Success is handed to YSdkNSdk.handleLoginSuccess, and every other flag is reported as a failed
 * login with a message for the user. Wakeups from the platform go through OnWakeupNotify, which
 * may log in, prompt the user, or log out and report an account switch. The static
 * YSdkNSdk.isLogined flag is read and reset here and set in YSdkNSdk, so both classes share its
 * meaning.
 */
package com.kj.usdk.ysdk.v1_4_5;

import android.app.Activity;
import android.widget.Toast;

import com.kj.usdk.SDKState;
import com.kj.usdk.bean.NSLoginResult;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ysdk 登陆与异常上报回调
 */
class YSDKCallback implements BuglyListener, UserListener {

	/**
	 * Owner whose log, state, kjUsdk and login handlers every callback here goes through.
	 */
	final YSdkNSdk sdk;
	/**
	 * Context for the toasts and the account-choice dialog; init passes its own activity here.
	 */
	public Activity mainActivity;

	public YSDKCallback(YSdkNSdk sdk, Activity mainActivity) {
		this.sdk = sdk;
		this.mainActivity = mainActivity;
	}

	/**
	 * 用户登录回调
	 */
	@Override
	public void OnLoginNotify(UserLoginRet ret) {
		sdk.log.i("------OnLoginNotify------");
		sdk.log.i("YSDK ret.flag" + ret.flag);
		// Cancel flags 1001 and 2002 report code 22, and other failures report 21. Most failures
		// leave sdk.state unchanged. The exceptions are 3101 and the default branch, which set
		// state to Default before reporting and then log YSDK out.
		switch (ret.flag) {

		case 0: /* 登录成功 */
			sdk.log.i("------Succ---------isLogined:" + YSdkNSdk.isLogined);
			// Because this is skipped when isLogined is already true, a repeated flag 0 produces
			// no second success callback.
			if (!YSdkNSdk.isLogined) {
				sdk.handleLoginSuccess();
			}
			break;
		case 1001: /* 用户取消授权 */
			sdk.log.i("------QQ_UserCancel---------");
			sdk.kjUsdk.onLoginCallback(22,
					new NSLoginResult("", "", "您取消了授权，请重新授权", false),
					sdk.state);
			break;
		case 1002: /* 登录失败 */
			sdk.log.i("------QQ_LoginFail---------");
			sdk.kjUsdk.onLoginCallback(21,
					new NSLoginResult("", "", "QQ登录失败，请重试", false), sdk.state);
			break;
		case 1003: /* 网络异常 */
			sdk.log.i("------NetworkErr---------");
			sdk.kjUsdk.onLoginCallback(21,
					new NSLoginResult("", "", "QQ登录网络异常，请重试", false), sdk.state);

			break;
		case 1004: /* 手机未安装手Q */
			sdk.log.i("------QQ_NotInstall---------");
			sdk.kjUsdk.onLoginCallback(21,
					new NSLoginResult("", "", "手机未安装手Q，请安装后重试", false),
					sdk.state);
			// The missing-app and outdated-app cases and the WeChat login failure also show a
			// short toast. The other cases only send the callback.
			Toast.makeText(mainActivity, "手机未安装手Q，请安装后重试", Toast.LENGTH_SHORT)
					.show();
			break;
		case 1005: /* 手机手Q版本太低 */
			sdk.log.i("------QQ_NotSupportApi---------");
			sdk.kjUsdk.onLoginCallback(21,
					new NSLoginResult("", "", "手机手Q版本太低，请升级后重试", false),
					sdk.state);
			Toast.makeText(mainActivity, "手机手Q版本太低，请升级后重试", Toast.LENGTH_SHORT)
					.show();
			break;
		case 2000: /* 手机未安装微信 */
			sdk.log.i("------WX_NotInstall---------");
			sdk.kjUsdk.onLoginCallback(21,
					new NSLoginResult("", "", "手机未安装微信，请安装后重试", false),
					sdk.state);
			Toast.makeText(mainActivity, "手机未安装微信，请安装后重试", Toast.LENGTH_SHORT)
					.show();

			break;
		case 2001: /* 手机微信版本太低 */
			sdk.log.i("------WX_NotSupportApi---------");
			sdk.kjUsdk.onLoginCallback(21,
					new NSLoginResult("", "", "手机微信版本太低，请升级后重试", false),
					sdk.state);
			Toast.makeText(mainActivity, "手机微信版本太低，请升级后重试", Toast.LENGTH_SHORT)
					.show();
			break;
		case 2002: /* 微信取消授权 */
			sdk.log.i("------WX_UserCancel---------");
			sdk.kjUsdk.onLoginCallback(22,
					new NSLoginResult("", "", "您取消了授权，请重新授权！", false), sdk.state);
			break;
		case 2003: /* 微信拒绝授权 */
			sdk.log.i("------WX_UserDeny---------");
			sdk.kjUsdk.onLoginCallback(21,
					new NSLoginResult("", "", "用户拒绝了授权，请重试", false), sdk.state);
			break;
		case 2004: /* 微信登录失败 */
			sdk.log.i("------WX_LoginFail---------");
			sdk.kjUsdk.onLoginCallback(21,
					new NSLoginResult("", "", "微信登录失败，请重试", false), sdk.state);
			Toast.makeText(mainActivity, "微信登录失败，请重试", Toast.LENGTH_SHORT)
					.show();
			break;
		case 3100:
			/* 授权过期 */
			sdk.log.i("------Login_TokenInvalid---------");
			sdk.kjUsdk.onLoginCallback(21,
					new NSLoginResult("", "", "您尚未登录或者之前的登录已过期，请重试！", false),
					sdk.state);
			break;
		case 3101:
			/* 账号未进行实名认证 */
			sdk.log.i("------Login_NotRegisterRealName---------");
			sdk.state = SDKState.Default;
			sdk.kjUsdk.onLoginCallback(21,
					new NSLoginResult("", "", "您的账号没有进行实名认证，请实名认证后重试"
							+ ret.msg, false), sdk.state);
			// Logging out here means goLogin will not find this unverified account's record on the
			// next attempt.
			YSDKApi.logout();
			break;
		default:
			sdk.state = SDKState.Default;
			sdk.kjUsdk
					.onLoginCallback(21,
							new NSLoginResult("", "", "登录失败:" + ret.msg, false),
							sdk.state);
			YSDKApi.logout();
			break;
		}
	}

	/**
	 * 平台拉起游戏时的回调
	 */
	@Override
	public void OnWakeupNotify(WakeupRet ret) {
		sdk.log.i("YSDK:flag:" + ret.flag);
		sdk.log.i("YSDKmsg:" + ret.msg);
		// Flag 0 calls handleLoginSuccess without the isLogined check used in OnLoginNotify, so a
		// wakeup always re-reads the login record and reports it. Flag 3302 only clears isLogined,
		// so the next success in OnLoginNotify gets processed.
		if (ret.flag == 0) {
			sdk.handleLoginSuccess();
		} else if (ret.flag == 3302) {
			sdk.log.i("===========eFlag.Wakeup_YSDKLogining===========");
			YSdkNSdk.isLogined = false;

		} else if (ret.flag == 3303) {
			/* 拉起账号与本地登陆账号不同的处理方法 */
			sdk.log.i("Wakeup_NeedUserSelectAccount");
			// Shown when the account that launched the game differs from the one stored locally.
			sdk.showDiffLogin(mainActivity);
		} else if (ret.flag == 3301) {
			sdk.log.i("=========Wakeup_NeedUserLogin========");
			/* 登陆过期 */
			sdk.state = SDKState.Inited;
			YSDKApi.logout();
			sdk.kjUsdk.onAccountSwitchCallBack(60,
					"登录票据失效,需要重新登录");
			YSdkNSdk.isLogined = false;
		} else {
			/* 报错信息 */
			sdk.log.i(" =======OnWakeupNotify other=======");
			sdk.state = SDKState.Default;
			YSDKApi.logout();
			sdk.kjUsdk.onAccountSwitchCallBack(60,
					"登录票据失效,需要重新登录");
			YSdkNSdk.isLogined = false;
		}
	}

	@Override
	public void OnRelationNotify(UserRelationRet ret) {
		sdk.log.i("OnRelationNotify" + ret.toString());
	}

	/**
	 * 异常上报时附加的信息
	 */
	@Override
	public String OnCrashExtMessageNotify() {
		sdk.log.i("OnCrashExtMessageNotify called");
		final Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Bugly attaches this string to crash reports. The timestamp uses the device's default
		// time zone.
		return "new Upload extra crashing message for bugly on "
				+ sdf.format(now);
	}

	/**
	 * 异常上报时附加的数据
	 */
	@Override
	public byte[] OnCrashExtDataNotify() {
		// Returning null attaches no extra binary data.
		return null;
	}

}
