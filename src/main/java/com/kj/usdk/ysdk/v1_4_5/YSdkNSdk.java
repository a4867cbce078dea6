/*
 * Adapts YSDK QQ/WeChat login and recharge to the kjUsdk component interface. init reads the
 * configuration, starts YSDK and registers YSDKCallback. login shows a platform-choice window, and
 * the chosen id calls YSDKApi.login. The result comes back through YSDKCallback into
 * handleLoginSuccess, which caches openid, pf, pfKey and tokens. pay first queries the balance
 * from the pay server. Then startPayByBalance either delivers directly or calls YSDKApi.recharge
 * and delivers on success, using the DeliverService that login creates, so login must run before
 * pay. Activity lifecycle calls are forwarded to YSDKApi.
 */
package com.kj.usdk.ysdk.v1_4_5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.kj.usdk.C;
import com.kj.usdk.SDKState;
import com.kj.usdk.bean.NSLoginResult;
import com.kj.usdk.bean.NSPayInfo;
import com.kj.usdk.components.BaseNSdkComponent;
import com.kj.usdk.components.IActivityListener;
import com.kj.usdk.components.NSExtComponent;
import com.kj.usdk.tool.HttpProgressAsyncTask;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.icon.IconApi;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.impl.IScreenCapturer;
import com.tencent.ysdk.module.share.impl.ShareCallBack;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.List;
import java.util.Map;

public class YSdkNSdk extends BaseNSdkComponent implements IActivityListener {

	/**
	 * Ratio string taken from init's "ratio" parameter. startPayByBalance parses it with
	 * Integer.parseInt, so it must be a base-10 integer or that call throws.
	 */
	static String ratio = null;
	/**
	 * Shared with YSDKCallback. It becomes true only when handleLoginSuccess reports a login, and
	 * it is cleared by failures, wakeup resets and accountSwitch.
	 */
	static boolean isLogined = false;
	LoginWindow loginWindow = null;
	/**
	 * Value returned by YSDKApi.getLoginRecord, stored in handleLoginSuccess and
	 * startPayByBalance. pay branches on the last stored value rather than on the record it has
	 * just fetched.
	 */
	int platform = 0;
	/**
	 * Created anew on each login and used by startPayByBalance to build and deliver orders.
	 */
	DeliverService service = null;
	private String pf = null;
	private String pfKey = null;
	private boolean isLandscape = true;
	private String zoneId = null; // 分区id
	private String uid = null; // openid
	private String offerId = null; // appid
	String wxAppId = null;
	String qqAppId = null;
	String sid = null;

	/**
	 * 初始化YSDK，注册登录、异常上报、截屏和分享回调
	 */
	@Override
	public void init(Activity activity, Map<String, String> param) {
		state = SDKState.Initing;
		ratio = param.get("ratio");
		qqAppId = param.get("qqAppId");
		wxAppId = param.get("wxAppId");
		offerId = param.get("offerId");
		isLandscape = Boolean.parseBoolean(param.get("landscape"));
		// An empty or missing zoneId falls back to "1". A missing landscape value parses as false.
		zoneId = TextUtils.isEmpty(param.get("zoneId")) ? "1" : param
				.get("zoneId");

		YSDKApi.onCreate(activity);

		// One YSDKCallback serves as both the user listener and the Bugly listener, holding this
		// component and the launching activity.
		YSDKCallback callback = new YSDKCallback(this, activity);
		// 登录回调
		YSDKApi.setUserListener(callback);
		// 异常上报回调
		YSDKApi.setBuglyListener(callback);

		// 处理启动时的Intent
		YSDKApi.handleIntent(activity.getIntent());

		// Init is reported with code 10 while state is still Initing; nothing in init moves state
		// on.
		kjUsdk.onInitCallback(10, "初始化成功", this.state);
		// YSDK截屏接口调用
		YSDKApi.setScreenCapturer(new IScreenCapturer() {

			@Override
			public Bitmap capture() {
				// Returning null supplies no screenshot to the share module.
				return null;
			}

		});

		// Share outcomes are only logged and are not reported to the game.
		ShareApi.getInstance().regShareCallBack(new ShareCallBack() {

			@Override
			public void onSuccess(ShareRet ret) {
				log.i("分享回调信息：" + ret.toString());
			}

			@Override
			public void onError(ShareRet ret) {
				log.i("分享回调信息：" + ret.toString());
			}

			@Override
			public void onCancel(ShareRet ret) {
				log.i("分享回调信息：" + ret.toString());
			}
		});
	}

	@Override
	public void login(Activity activity) {
		// Each login replaces the DeliverService. runOnUiThread lets callers invoke login off the
		// UI thread even though goLogin may show a window.
		service = new DeliverService();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				goLogin(activity);
			}
		});

	}

	@Override
	public void platform(Activity activity) {
		// Opens the "bbs" feature of the YSDK floating icon.
		ImmersiveIconApi.getInstance().performFeature("bbs");
	}

	/**
	 * 1.若已登录则处理登录结果。 2.若未登录则拉起登录页面。
	 */
	public void goLogin(Activity activity) {
		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		// A stored record with ret 0 skips the window and goes straight to handleLoginSuccess;
		// otherwise the platform-choice window is shown. Note that goLogin tests ret.ret, while
		// checkLoginStatus and pay test ret.flag.
		if (ret.ret != 0) {
			log.i("YSDK goLogin:" + "账号登录状态" + ret.flag);
			/* 未登陆状态 */
			startLogin(activity);
		} else {
			/* 已登陆状态 */
			log.i("YSDK goLogin:" + "账号登录状态" + ret.flag);
			handleLoginSuccess();
		}
	}

	public Boolean checkLoginStatus() {
		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		log.i("YSDK:检查登录状态2" + ret.flag);
		if (ret.flag == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 拉取sdk登录页面
	 */
	private void startLogin(Activity activity) {
		try {
			// Any window left from an earlier attempt is closed first so only one is shown.
			// Exceptions from dismissing it are ignored.
			if (loginWindow != null && loginWindow.isShowing()) {
				loginWindow.dismiss();
				loginWindow = null;
			}
		} catch (Exception e) {
		}

		// The layout's ClickCallback passes the chosen button id to ysdklogin.
		loginWindow = new LoginWindow(activity, UITool.getTool().loginlayout(
				activity, isLandscape, new ClickCallback() {

					@Override
					public void callback(int id) {
						ysdklogin(activity, id);
					}

				}));
		loginWindow.show();
	}

	/**
	 * 对接QQ WX登录
	 */
	protected void ysdklogin(Activity activity, int type) {
		// Id 1 starts QQ login and id 2 starts WeChat login; results arrive later in
		// YSDKCallback.OnLoginNotify. Any other id returns state to Inited and reports code 21.
		if (type == 1) {
			log.i("YSDK:QQ登录");
			YSDKApi.login(ePlatform.QQ);
		} else if (type == 2) {
			log.i("YSDK:wx登录");
			YSDKApi.login(ePlatform.WX);
		} else {
			state = SDKState.Inited;
			kjUsdk.onLoginCallback(
					21,
					new NSLoginResult(
							"",
							"",
							"选择登录平台为空，请关闭游戏并重启游戏再次选择登录平台进行登录!",
							false), this.state);
		}
	}

	/**
	 * 处理用户登陆
	 */
	final void handleLoginSuccess() {
		// State is set to Logined before the record is checked. The failure branch then moves it
		// back to Inited.
		state = SDKState.Logined;
		UserLoginRet ret = new UserLoginRet();
		platform = YSDKApi.getLoginRecord(ret);
		// The window is dismissed but the reference is kept; startLogin replaces it next time.
		if (loginWindow != null) {
			loginWindow.dismiss();
		}
		if (ret.ret != 0) {
			log.i("用户登录失败" + ret.msg);
			state = SDKState.Inited;
			/* 登录失败 */
			YSDKApi.logout();
			kjUsdk.onLoginCallback(21,
					new NSLoginResult("", "", "登录失败", false), state);
			isLogined = false;
		} else {
			// These cached values feed the request built in startPayByBalance.
			uid = ret.open_id;
			pf = ret.pf;
			sid = ret.getAccessToken();
			pfKey = ret.pf_key;

			NSLoginResult result = new NSLoginResult();
			result.uid = uid;
			result.msg = "登录成功";
			IconApi.getInstance().loadIcon();

			// The sid sent to the game is the access token with a platform prefix, so a QQ token
			// "abc" becomes "YSDK_QQ@abc". Any other platform value reports code 21 with an empty
			// uid and sid.
			if (ret.platform == 1) {
				state = SDKState.Logined;
				result.sid = "YSDK_QQ@" + ret.getAccessToken();
				kjUsdk.onLoginCallback(20, result, state);
				isLogined = true;
			} else if (ret.platform == 2) {
				state = SDKState.Logined;
				result.sid = "YSDK_WX@" + ret.getAccessToken();
				kjUsdk.onLoginCallback(20, result, state);
				isLogined = true;
			} else {
				result.sid = "";
				result.uid = "";
				result.msg = "登录平台为空，请关闭游戏并重启游戏再选择登录平台进行登录";
				kjUsdk.onLoginCallback(21, result, state);
				isLogined = false;
			}
		}
	}

	@Override
	public void logout(Activity activity) {

	}

	@Override
	public void pay(Activity activity, NSPayInfo payInfo) {
		// This builder goes to the task as a fallback. onPostExecute calls invokeDialog when the
		// query fails, cannot be parsed, or returns a negative balance, and choosing to continue
		// pays with balance 0.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("查询余额失败，确定要继续支付？");
		builder.setTitle("提示");
		builder.setPositiveButton("继续支付",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startPayByBalance(activity, payInfo, 0);
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		// 查看余额请求
		HttpProgressAsyncTask task = new HttpProgressAsyncTask(activity,
				C.getNSPayServer() + "/ysdk/query", "正在处理……",
				builder) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (!isHttpOK) {
					invokeDialog();
					return;
				}

				QueryRspBean q = QueryRspBean.parse(result);
				if (q != null) {
					// err_data carries the balance and is truncated to int, so 3.7 becomes 3. Any
					// value of zero or more goes to startPayByBalance.
					int err_data = (int) q.err_data;
					if (err_data > 0) {
						startPayByBalance(activity, payInfo, err_data);
					} else if (err_data == 0) {
						startPayByBalance(activity, payInfo, err_data);
					} else {
						invokeDialog();
					}
				} else {
					invokeDialog();
				}
			}
		};

		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		// With a valid record, the query uses the cached uid, the current YSDK pf and pfKey, and
		// session fields chosen by the stored platform. Without a valid record, pay calls
		// accountSwitch and reopens the login window instead of paying.
		if (ret.flag == 0) {
			QueryReqBean q = new QueryReqBean();
			q.appid = offerId;
			q.openid = uid;
			q.pf = YSDKApi.getPf();
			q.pfkey = YSDKApi.getPfKey();
			q.zoneId = zoneId;
			q.version = kjUsdk.getSdkVersion();

			// Value 1 sends the pay token as both openkey and payToken. Value 2 sends the access
			// token with an empty payToken. Any other value fails with code 36 before the request
			// is sent.
			if (platform == 1) {
				q.sessionId = "openid";
				q.sessionType = "kp_actoken";
				q.openkey = ret.getPayToken();
				q.payToken = ret.getPayToken();
			} else if (platform == 2) {
				q.sessionId = "hy_gameid";
				q.sessionType = "wc_actoken";
				q.openkey = ret.getAccessToken();
				q.payToken = "";
			} else {
				kjUsdk.onPayCallback(36, "当前没有登陆或者登陆平台为空");
				log.i("没有登陆，不调用支付");
				return;
			}
			log.i("已登陆去查询余额");
			task.execute(q.toJson());
		} else {
			/**
			 * 当前未登录--回调给游戏--重新登录
			 */
			accountSwitch(activity);
		}

	}

	@Override
	public void accountSwitch(Activity activity) {
		// Clears cached credentials, logs out of YSDK, reports code 60 and shows the login window
		// again. pay relies on this when no login record exists.
		state = SDKState.Login;
		sid = "";
		uid = "";
		YSDKApi.logout();
		kjUsdk.onAccountSwitchCallBack(60,
				"切换账号成功");
		isLogined = false;
		startLogin(activity);
	}

	final void startPayByBalance(final Activity activity,
			final NSPayInfo payInfo, int balanceValue) {
		final UnipayGameRequest request = new UnipayGameRequest();

		UserLoginRet ret = new UserLoginRet();
		// The login record is re-read so the session fields and tokens match the current login
		// rather than the values cached at login time.
		platform = YSDKApi.getLoginRecord(ret);
		if (platform == 1) {
			request.sessionId = "openid";
			request.sessionType = "kp_actoken";
		} else if (platform == 2) {
			request.sessionId = "hy_gameid";
			request.sessionType = "wc_actoken";
		} else {
			kjUsdk.onPayCallback(36, "当前没有登陆或者登陆平台为空");
			return;
		}

		// saveValue is price*ratio/100 - ratio*balance, using integer division. For example, price
		// 600, ratio 10 and balance 2 give 60 - 20 = 40.
		int ratioValue = Integer.parseInt(ratio);
		// 应用id
		request.offerId = offerId;
		// 用户openid
		request.openId = uid;
		// 分区id，未配置时为 “1”
		request.zoneId = zoneId;
		request.pf = pf;
		request.pfKey = pfKey;
		// 密钥
		String x_openKey = "";
		// x_openKey holds the QQ pay token and stays empty for WeChat. It is used only on the
		// direct-delivery path; recharge delivery uses ret.msg instead.
		if (ret.platform == 1) {
			request.openKey = ret.getPayToken();
			x_openKey = ret.getPayToken();
		}
		if (ret.platform == 2) {
			request.openKey = ret.getAccessToken();
			x_openKey = "";
		}
		request.acctType = "common";
		request.isCanChange = false;

		request.saveValue = String.valueOf(payInfo.price * ratioValue / 100
				- ratioValue * balanceValue);

		// getExt must yield five "|"-separated fields: ip, imei, mac, model and OS version. With
		// any other count, those request fields are left unset.
		String[] ext = kjUsdk.getExt(activity).split("\\|");
		if (ext != null && ext.length == 5) {
			log.i(ext[0]);
			request.ip = ext[0];
			request.imei = ext[1];
			request.mac = ext[2];
			request.model = ext[3];
			request.os_version = ext[4];
		}
		// price is in hundredths. Price 600 with balance 6 compares 6.0 <= 6 and delivers without
		// a recharge; with balance 5 it recharges saveValue.
		if ((payInfo.price / 100f) <= balanceValue) {
			// 直接发货
			try {
				List<String> list = service.buildOrderData(payInfo, request,
						x_openKey);
				service.deliver(activity, list);
			} catch (Exception e) {
				log.w("上传发货信息异常", e);
				kjUsdk.onPayCallback(
						36,
						"==========>>kjusdk_ysdk_log>>pf=" + kjUsdk.getAppId()
								+ "*productId="
								+ payInfo.productId
								+ "*price=" + payInfo.price
								+ "*count=" + payInfo.count
								+ "*err=2");
			}
		} else {
			// 调用充值接口
			log.i("YSDKApi.recharge called");
			// In the recharge result, ret 0 delivers the order built with ret.msg. Any other value
			// reports code 36 with the order details.
			YSDKApi.recharge(request.zoneId, request.saveValue,
					request.isCanChange, null, "", new PayListener() {
						@Override
						public void OnPayNotify(PayRet ret) {
							log.i("==========>>kjusdk_ysdk_log>>" + ret.toString());
							if (ret.ret == 0) {
								log.i("msg:" + ret.msg + "flag:" + ret.flag
										+ "realSaveNum" + ret.realSaveNum
										+ "payChannel" + ret.payChannel
										+ "payState" + ret.payState
										+ "provideState"
										+ ret.provideState);
								try {
									List<String> list = service
											.buildOrderData(payInfo, request,
													ret.msg);
									service.deliver(activity, list);
								} catch (Exception e) {
									log.w("==========>>kjusdk_ysdk_log>>上传发货信息异常：", e);
									kjUsdk.onPayCallback(
											36,
											"==========>>kjusdk_ysdk_log>>pf=" + kjUsdk.getAppId()
													+ "*productId="
													+ payInfo.productId
													+ "*price=" + payInfo.price
													+ "*count=" + payInfo.count
													+ "*err=2");
								}

							} else if (ret.ret == 1) {
								kjUsdk.onPayCallback(
										36,
										"==========>>kjusdk_ysdk_log>>pf=" + kjUsdk.getAppId()
												+ "*productId="
												+ payInfo.productId + "*price="
												+ payInfo.price + "*count="
												+ payInfo.count);
							} else {
								kjUsdk.onPayCallback(
										36,
										"==========>>kjusdk_ysdk_log>>pf=" + kjUsdk.getAppId()
												+ "*productId="
												+ payInfo.productId + "*price="
												+ payInfo.price + "*count="
												+ payInfo.count);
							}
						}
					});
		}
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		log.i("requestCode=" + requestCode + "resultCode=" + resultCode);
		// Forwarded so YSDK receives activity results.
		YSDKApi.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed(Activity activity) {
	}

	@Override
	public void onConfigurationChanged(Activity activity,
			Configuration newConfig) {
	}

	@Override
	public void onDestroy(Activity activity) {
		YSDKApi.onDestroy(activity);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		// New intents, such as a platform wakeup, go to YSDK, which reports them through
		// YSDKCallback.OnWakeupNotify.
		YSDKApi.handleIntent(intent);
	}

	@Override
	public void onPause(Activity activity) {
		YSDKApi.onPause(activity);
		// The floating icon is hidden here and loaded again in onResume.
		IconApi.getInstance().hideIcon();
	}

	@Override
	public void onRestart(Activity activity) {
		YSDKApi.onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		log.i("ysdk onResume");
		YSDKApi.onResume(activity);
		IconApi.getInstance().loadIcon();
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
		YSDKApi.onStop(activity);
	}

	@Override
	protected void startPay(Activity activity, NSPayInfo payInfo,
			String sessionId, String sessionType) {
		// sessionId and sessionType are ignored, and payment starts with balance 0. It therefore
		// recharges unless the price is zero or less.
		startPayByBalance(activity, payInfo, 0);
	}

	/**
	 * 弹出拉起账号与本地账号不一致的提示框
	 */
	public void showDiffLogin(final Activity activity) {
		// Called from YSDKCallback on wakeup flag 3303.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("异账号提示");
		builder.setMessage("你当前拉起的账号与你本地的账号不一致，请选择使用哪个账号登陆：");
		builder.setPositiveButton("本地账号",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNeutralButton("拉起账号",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}

	@Override
	public NSExtComponent getNSExtComponent() {
		// The ext component is created only once. Only enterGame, levelUp and createRole do
		// anything, and each forwards non-empty role data to sendExtRoleInfo.
		if (extComponent == null) {
			extComponent = new NSExtComponent() {

				@Override
				public void init(Activity activity, Map<String, String> param) {
				}

				@Override
				public void enterGame(Activity activity, Map<String, String> data) {
					if (data != null && data.size() > 0) {
						sendExtRoleInfo(activity, data);
					}
				}

				@Override
				public void levelUp(Activity activity, Map<String, String> data) {
					if (data != null && data.size() > 0) {
						sendExtRoleInfo(activity, data);
					}
				}

				@Override
				public void createRole(Activity activity, Map<String, String> data) {
					if (data != null && data.size() > 0) {
						sendExtRoleInfo(activity, data);
					}
				}

				@Override
				public void exitGame(Activity activity) {
				}

				@Override
				public void onResume(Activity activity) {
				}

				@Override
				public void onPause(Activity activity) {
				}

				@Override
				public void onStop(Activity activity) {
				}

				@Override
				public void onDestroy(Activity activity) {
				}

			};
		}
		return super.getNSExtComponent();
	}
}
