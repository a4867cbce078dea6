/*
 * Facade the game calls for init, login, pay, exit, account switch, update checks and activity
 * lifecycle forwarding; each call is delegated to a channel component built by ComponentFactory.
 * init must come first: it stores the listener, obtains the phone-state permission, then sdkInit
 * loads config and the component and asks it to initialise. The component reports back by
 * reflection into onInitCallback, and only status 10 sets hasInit, which login, pay, accountSwitch
 * and most lifecycle forwarding require. A component login success (20) is re-verified with the
 * server through doNsdkLogin and LoginRequestThread before the game's listener hears 20.
 */
package com.kj.usdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.kj.usdk.bean.NSAppInfo;
import com.kj.usdk.bean.NSLoginResult;
import com.kj.usdk.bean.NSPayInfo;
import com.kj.usdk.bean.NSRoleInfo;
import com.kj.usdk.bean.NSUpdateInfo;
import com.kj.usdk.components.IApplicationProxy;
import com.kj.usdk.components.INSdkComponent;
import com.kj.usdk.components.NSExtComponent;
import com.kj.usdk.exception.USdkException;
import com.kj.usdk.tool.HttpProgressAsyncTask;
import com.kj.usdk.tool.MD5Tool;
import com.kj.usdk.tool.NSLog;
import com.kj.usdk.tool.NSdkTools;
import com.kj.usdk.tool.YsdkTool;
import com.kj.usdk.update.NSDownloadManger;
import com.kj.usdk.update.NSUpdateDialog;
import com.kj.usdk.update.NSUpdateUtils;

import java.lang.reflect.Method;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class USdk {

	private static USdk instance = null;

	/**
	 * Stops a second login or account switch while one is pending; set by login and accountSwitch,
	 * cleared by onLoginCallback, onAccountSwitchCallBack, onStart and onResume.
	 */
	boolean isLogining = false;

	/**
	 * Becomes true only in onInitCallback with status 10; the failure paths in sdkInit set it back
	 * to false.
	 */
	private boolean hasInit = false;
	private USdkActivityProxy activityProxy = null;
	/**
	 * Null until sdkInit creates it; most forwarding methods silently do nothing while it is null.
	 */
	INSdkComponent component = null;
	private	NSExtComponent extComponent = null;
	NSConfig config = null;
	private USdkListener<String> initlistener = null;
	/**
	 * Package-visible so LoginResponseRunnable can deliver the server-verified login result
	 * directly.
	 */
	USdkListener<NSLoginResult> loginlistener = null;
	private USdkListener<String> paylistener = null;

	private USdkListener<String> switchlistener = null;

	private USdkListener<Void> exitlistener = null;

	NSUpdateInfo updateInfo;
	NSLog log = null;
	private ComponentFactory factory = null;
	IApplicationProxy proxyApp = null;

	private Context myContext;

	private PermissionsChecker mPermissionChecker;
	private static final int REQUEST_CODE = 100;
	/**
	 * On API 23 and above, init asks for these at runtime before sdkInit can run.
	 */
	private final String[] PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};

	private USdk() {
		log = NSLog.getInstance();
		config = NSConfig.getInstance();
		factory = ComponentFactory.getInstance();
		activityProxy = USdkActivityProxy.getInstance();
	}



	/**
	 * Lazily creates the one instance on the first call; later calls return the same object, so
	 * listeners and flags persist between calls.
	 */
	public static USdk getInstance() {
		if (instance == null) {
			instance = new USdk();
		}
		return instance;
	}

	/**
	 * Any null argument throws USdkException. The listener is stored before the hasInit check, so
	 * a repeat call only reports 10 to the new listener.
	 */
	public void init(Activity context,NSAppInfo appsInfo,USdkListener<String> listener) throws USdkException {
		myContext = context;
		log.i("接入接口|初始化");
		if (context == null)
			throw new USdkException("传入activity 参数为空");
		if(appsInfo == null)
			throw  new USdkException("配置信息为空");
		if (listener == null) {
			throw new USdkException("回调侦听器为空");
		}
		initlistener = listener;

		if(hasInit){
			initlistener.callback(10, "初始化成功");
			return;
		}
		C.appinfo = appsInfo;

		USdkApplication app = USdkApplication.getInstance();

		if (!app.isExitList(context)) {
			app.addActivity(context);
		}

		mPermissionChecker = new PermissionsChecker(context);
		// Runtime permissions exist from API 23; below that, or once granted, init proceeds
		// straight to sdkInit.
		if (Build.VERSION.SDK_INT >= 23 && mPermissionChecker.lacksPermissions(PERMISSIONS)) {
			log.i("checkSelfPermission 未授权");
			PermissionsActivity.startActivityForResult(context, REQUEST_CODE, PERMISSIONS,new PermissionCallback(this,context));
		} else {
			log.i("checkSelfPermission 已授权");
			sdkInit(context);
		}
	}

	/**
	 * Loads config and creates the component at most once, then on the UI thread hands the
	 * component a Method for onInitCallback through which it reports the init status; every
	 * failure path reports 11 instead.
	 */
	public void sdkInit(final Activity context){
		log.i("初始化开始");
		C.deviceIp = NSdkTools.getDeviceIP(context);

		try {
			config.init(context);
			if (component == null) {
				// The component key is the enum constant's name lowercased, e.g. sdk → "sdk".
				component = (INSdkComponent) factory.initComponent(ComponentFactory.Component.sdk.toString().toLowerCase(Locale.getDefault()));
			}



			activityProxy.init();
			context.runOnUiThread(new Runnable() {
				public void run() {
					try {
						// The component gets this Method together with USdk.class and the
						// instance; the parameter list must match onInitCallback(int, String,
						// SDKState) exactly, otherwise getDeclaredMethod throws and the catch
						// below reports 11.
						Method m = USdk.class.getDeclaredMethod("onInitCallback", Integer.TYPE, String.class, SDKState.class);

						if (component != null) {
							component.sdkInit(context, USdk.class, USdk.getInstance(), m);
						} else {
							hasInit = false;
							Method me = USdk.class.getDeclaredMethod("onInitCallback", Integer.TYPE, String.class,
									SDKState.class);
							me.invoke(USdk.getInstance(), 11, "未完成初始化|未注册的组件", new SDKState());
						}
					} catch (Exception e) {
						hasInit = false;
						Method me;
						try {
							me = USdk.class.getDeclaredMethod("onInitCallback", Integer.TYPE, String.class,
									SDKState.class);
							me.invoke(USdk.getInstance(), 11, "加载组件异常失败", new SDKState());
						} catch (Exception e1) {
							log.w("异常", e1);
						}
						log.e("异常", e);
					}
				}
			});
		} catch (Exception e) {
			// A config or factory failure is reported on the calling thread, before anything is
			// posted to the UI thread.
			hasInit = false;
			log.w("加载配置文件异常：", e);
			initlistener.callback(11, "初始化失败");
		}
	}

	/**
	 * Sends a signed request to C.getUpdate(); a C.NeedUpdate reply carrying a data object is
	 * copied into updateInfo and shown in the update dialog, a C.NoUpdate reply is only logged,
	 * and any other code is ignored.
	 */
	public void checkUpdate(final Activity activity) {
		HttpProgressAsyncTask task = new HttpProgressAsyncTask(activity, C.getUpdate()) {
			@Override
			protected void onHandleError(String error) {
				USdk.this.log.e("dError： " + error);
			}

			@Override
			protected void onHandleResult(JSONObject result) throws JSONException {
				String code = result.optString("code");
				if (C.NoUpdate.equals(code)) {
					USdk.this.log.i("验证BB成功！");
				}
				if (C.NeedUpdate.equals(code) && result.has("data")) {
					JSONObject data = result.optJSONObject("data");
					if (data != null) {
						updateInfo = new NSUpdateInfo();
						updateInfo.verName = data.optString("versionName");
						updateInfo.pkgName = data.optString("packageName");
						updateInfo.pkgSize = data.optString("packageSize");
						updateInfo.updateInfos = data.optString("updateInfo");
						updateInfo.downloadUrl = data.optString("downloadUrl");
						updateInfo.setVerCode(data.optString("versionCode"));
						updateInfo.setPkgMd5(data.optString("packageMd5"));
						updateInfo.setChannelId(config.channelId);
						// The saved APK name is derived from app id, channel id and download URL.
						String apkName = NSUpdateUtils.saveApkName("" + C.appinfo.appId, "" + config.channelId,
								updateInfo.downloadUrl);
						updateInfo.setApkName(apkName);
						NSUpdateDialog.getInstance().showUpdateInfo(activity, updateInfo);
					}
				}
			}
		};
		JSONObject obj = new JSONObject();
		try {
			// sign is the MD5 of the pipe-joined request fields followed by the app key
			final StringBuilder sb = new StringBuilder(512);
			sb.append(C.appinfo.appId).append("|");
			sb.append(config.channelId).append("|");
			sb.append(config.subChannelId).append("|");
			sb.append(activity.getPackageName()).append("|");
			sb.append(NSdkTools.getVerCode(activity)).append("|");
			sb.append(NSdkTools.getVerName(activity)).append("|");
			sb.append(NSdkTools.getDeviceImei(activity)).append("|");
			sb.append(C.appinfo.appKey);
			// Example: appId 1001, channel c1, sub s2, package p, versionCode 3, versionName 1.0,
			// imei x and key k give the signed text "1001|c1|s2|p|3|1.0|x|k".
			final String sign = MD5Tool.calcMD5(sb.toString().getBytes());
			obj.put("gameId", C.appinfo.appId);
			obj.put("channelId", config.channelId);
			obj.put("subChannel", config.subChannelId);
			obj.put("packageName", activity.getPackageName());
			obj.put("versionCode", NSdkTools.getVerCode(activity));
			obj.put("versionName", NSdkTools.getVerName(activity));
			obj.put("imei", NSdkTools.getDeviceImei(activity));
			obj.put("sign", sign);
		} catch (JSONException e) {
			// A JSON failure abandons the check without sending anything and without any callback.
			NSLog.getInstance().e("Json异常：", e);
			return;
		}
		task.execute(obj.toString());
	}

	/**
	 * Config is loaded first because the channel comparison reads config.channelId; a load failure
	 * is only printed. For the YsdkTool channel, YsdkTool.onCreate decides the result; every other
	 * channel returns true.
	 */
	public boolean lancherOnCreate(Activity app) {
		try {
			config.init(app);
		} catch (USdkException e) {
			e.printStackTrace();
		}



		if (YsdkTool.channelId.equals(getChannelId())) {
			return YsdkTool.onCreate(app);
		}

		return true;
	}

	/**
	 * Same config loading as lancherOnCreate; the intent is forwarded only on the YsdkTool
	 * channel.
	 */
	public void lancherOnNewIntent(Activity activity, Intent intent) {


		try {
			config.init(activity);
		} catch (USdkException e) {
			e.printStackTrace();
		}

		if (YsdkTool.channelId.equals(getChannelId())) {
			log.i("lancherOnNewIntent 被调用");
			YsdkTool.onNewIntent(activity,intent);
		}

	}

	/**
	 * Returns silently before the null checks when init has not succeeded. The listener is
	 * replaced even while a login is pending, so that login's result goes to the newest listener.
	 * new Handler() binds to the calling thread's Looper, so this must be called from a thread
	 * that has one.
	 */
	public void login(Activity context, USdkListener<NSLoginResult> listener) throws USdkException {
		log.i("登录AA");
		if(!hasInit){
			log.i("登录A接口-未初始化。");
			return;
		}
		if (context == null) {
			throw new USdkException("传入activity 参数为空");
		}
		if (listener == null) {
			throw new USdkException("回调侦听器不能为空");
		}
		loginlistener = listener;
		if (component != null && !isLogining) {
			isLogining = true;
			context.runOnUiThread(new LoginUiRunnable(this, context));
		}

		(new Handler()).postDelayed(new LoginResetRunnable(this), 1000);
	}


	/**
	 * Runs only while proxyApp is null: it instantiates the class named in the "KJAppProxy"
	 * meta-data through its no-argument constructor and passes it the SDK config. Any failure is
	 * logged and leaves proxyApp null.
	 */
	void newApplication(Application application) {
		if (proxyApp == null) {
			final String appName = NSdkTools.getMetaData(application, "KJAppProxy");
			if (!TextUtils.isEmpty(appName)) {
				try {
					final Class<?> app = Class.forName(appName);
					proxyApp = (IApplicationProxy) app.newInstance();
					proxyApp.setSdkConfig(NSConfig.getInstance().sdkconfig);
				} catch (ClassNotFoundException e) {
					log.i("The class named " + appName + " is not found:", e);
				} catch (InstantiationException e) {
					log.i(appName + "no such a constructor():", e);
				} catch (Exception e) {
					log.i("new application instance exception:", e);
				}
			}
		}

	}

	/**
	 * Called by the component. Status 20 is not passed on directly but verified with the server
	 * first; any other status goes straight to the game. With no listener set, the result is
	 * dropped.
	 */
	public void onLoginCallback(int stats, NSLoginResult result, SDKState state){
		isLogining = false;
		log.i("=====登录回调信息===="+stats+"@result:>"+(result == null ? null : "uid="+result.uid +" sid="+result.sid));
		if(loginlistener != null){
			if(stats == 20){
				doNsdkLogin(stats,result,state);
			}else{
				loginlistener.callback(stats, result);
			}
		}
	}

	/**
	 * Returns silently when not initialised. A bad field shows a toast and returns without any
	 * callback. price, ratio, buyNum, coinNum and serverId must be above 0, while roleLevel 0
	 * passes. The payListener check runs after the field checks, so invalid fields with a null
	 * listener give a toast, not an exception.
	 */
	public void pay(Activity activity, NSPayInfo payInfo, USdkListener<String> payListener) throws USdkException {
		log.i("====pay===kkk===="); 
		if(!hasInit){
			log.i("开始支付-未初始化。");
			return;
		}
		if (activity == null) {
			throw new USdkException("传入activity 参数为空");
		}
		if (payInfo == null) {
			throw new USdkException("支付信息不能为空");
		}else{
			if(TextUtils.isEmpty(payInfo.gameName)){
				Toast.makeText(activity,"gameName不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(payInfo.productId)){
				Toast.makeText(activity,"productId不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(payInfo.productName)){
				Toast.makeText(activity,"productName不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(payInfo.productDesc)){
				Toast.makeText(activity,"productDesc不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(payInfo.uid)){
				Toast.makeText(activity,"uid不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(payInfo.roleId)){
				Toast.makeText(activity,"roleId不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(payInfo.roleName)){
				Toast.makeText(activity,"roleName不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(payInfo.price <= 0){
				Toast.makeText(activity,"price传值不能为0", Toast.LENGTH_SHORT).show();
				return;
			}
			if(payInfo.ratio <= 0){
				Toast.makeText(activity,"ratio传值不能为0", Toast.LENGTH_SHORT).show();
				return;
			}
			if(payInfo.buyNum <= 0){
				Toast.makeText(activity,"buyNum传值不能为0", Toast.LENGTH_SHORT).show();
				return;
			}
			if(payInfo.coinNum <= 0){
				Toast.makeText(activity,"coinNum传值不能为0", Toast.LENGTH_SHORT).show();
				return;
			}
			if(payInfo.serverId <= 0){
				Toast.makeText(activity,"serverId传值不能为0", Toast.LENGTH_SHORT).show();
				return;
			}
			if(payInfo.roleLevel < 0){
				Toast.makeText(activity,"roleLevel传值不能为0", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if (payListener == null) {
			throw new USdkException("支付回调侦听为空");
		}
		paylistener = payListener;

		if (component != null) {
			activity.runOnUiThread(new PayRunnable(this, activity, payInfo));
		}
	}

	/**
	 * Drops the result when no pay listener was ever set.
	 */
	public void onPayCallback(int stats, String response) {
		log.i("[BBBB支付回调] stats:> " + stats + " response:> " + response);
		if(paylistener != null)
			paylistener.callback(stats, response);
	}
	/**
	 * Unlike login and pay there is no hasInit check; ExitRunnable runs on the UI thread.
	 */
	public void exit(Activity activity,USdkListener<Void> listener) throws USdkException{
		log.i("=====exit=====");

		if(activity == null){
			throw new USdkException("当前上下文不能为空");
		}
		if(listener == null){
			throw new USdkException("退出回调侦听器不能为空");
		}
		exitlistener = listener;
		activity.runOnUiThread(new ExitRunnable(this, activity));
	}

	public void onExitCallBack(int stats, Void response) {
		log.i("[ZZZ exit] stats:> " + stats + " response:> " + response);
		if(exitlistener != null){
			exitlistener.callback(stats, response);
		}
	}

	@Deprecated
	public void logout(Activity activity){
		log.i("准备退出|logout");
		if(component != null){
			component.logout(activity);
		}
	}

	/**
	 * Keeps only the part of uid after the first underscore, e.g. "abc_123" becomes "123". This
	 * changes the caller's NSRoleInfo object.
	 */
	public void submitGameInfo(final Activity activity,final NSRoleInfo info){
		log.i("角色相关:>" +info.toJson() + "|roleInfo");
		if(TextUtils.isEmpty(info.uid)){
			Toast.makeText(activity,"uid传值不能为空", Toast.LENGTH_SHORT).show();
			return;
		}else{
			int pos = info.uid.indexOf("_");
			if(pos >= 0 )
				info.uid = info.uid.substring(pos+1);
		}
		// The extension component is fetched again from the current component on every call.
		extComponent = newNSExtComp();
		if(extComponent != null){
			extComponent.submitLoginGameRole(activity, info);
		}
	}

	NSExtComponent newNSExtComp() {
		return component != null ? component.getNSExtComponent() : null;
	}

	/**
	 * When initialised and the extension component has a current app id, that id wins; otherwise
	 * the "appid" from sdkconfig is used, and "" when config is null.
	 */
	public String getAppId(){
			return config != null ? (hasInit && component.getNSExtComponent() != null && component.getNSExtComponent().getCurrentAppId() != null ? component
					.getNSExtComponent().getCurrentAppId() : config.sdkconfig
							.get("appid")) : "";
		}
	
	/**
	 * Shape "channelId@subChannelId@appId", e.g. "c1@s2@1001"; doNsdkLogin puts this string into
	 * both the signed text and the request.
	 */
	public String getChannel(){
		return config != null ? (config.channelId + "@" + config.subChannelId + "@" + (hasInit && component.getNSExtComponent() != null && component.getNSExtComponent().getCurrentAppId() != null ? component
				.getNSExtComponent().getCurrentAppId() :config.sdkconfig
				.get("appid")))
		: "";
	}
	
	public String getChannelId(){
		return config != null ? config.channelId : "";
	}

	public String getSubChannelId(){
		return config != null ? config.subChannelId : "";
	}

	/**
	 * Pipe-joined ip|imei|mac|model|osVersion; C.deviceIp is filled in by sdkInit.
	 */
	public String getExt(Activity activity) {
		final StringBuilder extString = new StringBuilder();
		extString.append(C.deviceIp).append("|");
		extString.append(NSdkTools.getDeviceImei(activity)).append("|");
		extString.append(NSdkTools.getMacAddress(activity)).append("|");
		extString.append(NSdkTools.getSystemModel()).append("|");
		extString.append(NSdkTools.getSystemVersion());
		return extString.toString();
	}


	public String getSdkVersion() {
		return C.sdkversion;
	}

	public void platform(final Activity context){
		if(component != null){
			component.platform(context);
		}
	}
	
	

    
    public void showToolBar(final Activity activity){
    	log.i("======show=============");
	    if (component != null) {
	    	component.showToolBar(activity);
		}
    }
    public void hideToolBar(final Activity activity){
    	log.i("======hide=====");
    	if (component != null) {
    		component.hideToolBar(activity);
		}
    }
    /**
     * Shares isLogining with login, so a pending login blocks a switch and the reverse.
     */
    public void accountSwitch(Activity activity){
    	log.i("============切换账号AA接口============");
    	if(!hasInit){
			log.i("come in 登录接口-未初始化。");
			return;
		}
		if (component != null && !isLogining) {
			isLogining = true;
			activity.runOnUiThread(new AccountSwitchRunnable(this, activity));
		}
		(new Handler()).postDelayed(new AccountSwitchResetRunnable(this), 1000);
    }
    
	public void setAccountSwitchListener(USdkListener<String> listener) {
    	log.i("==============注销监听B================");
	    switchlistener = listener;
    }
	
	public void onAccountSwitchCallBack(int stats, String response) {

		log.i("[CCCClogout] stats:> " + stats + " response:> " + response);
		isLogining = false;
        if (switchlistener != null) {
			switchlistener.callback(stats, response);
		}
	}
	
	
    
	/**
	 * Clearing isLogining here means a login that never called back cannot block later login or
	 * switch calls once the activity starts again.
	 */
	public void onStart(Activity activity){
		log.i("usdk onStart");
		isLogining = false;
		if(hasInit){
    		activityProxy.onStart(activity);
    	}
	}
	
	public void onRestart(Activity activity){
		log.i("usdk onRestart=====");
		if(hasInit){
    		activityProxy.onRestart(activity);
    	}
	}
	
	public void onResume(Activity activity){
		log.i("usdk onResume=====");
		isLogining = false;
		if(hasInit){
    		activityProxy.onResume(activity);
    	}

		// The download manager is resumed and paused whether or not init succeeded.
		NSDownloadManger.onResume();
	}
	
	public void onPause(Activity activity){
		log.i("usdk  onPause");
		if(hasInit){
    		activityProxy.onPause(activity);
    	}
		NSDownloadManger.onPause();
	}
	
	public void onStop(Activity activity){
		log.i("usdk onStop=====");
		if(hasInit){
    		activityProxy.onStop(activity);
    	}
	}
	
	public void onDestroy(Activity activity){
		log.i("usdk onDestroy=====");
		if(hasInit){
    		activityProxy.onDestroy(activity);
    	}
	}
	
	public void onNewIntent(Activity activity,Intent intent){
		log.i("usdk onNewIntent=====");
		if(hasInit){
    		activityProxy.onNewIntent(activity,intent);
    	}
	}
	
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
		log.i("onActivityResult");
		if(hasInit){
    		activityProxy.onActivityResult(activity, requestCode, resultCode, data);
    	}
	}
	
	public void onConfigurationChanged(Activity activity,Configuration newConfig){
		log.i("usdk onConfigurationChanged=====");
		if(hasInit){
    		activityProxy.onConfigurationChanged(activity,newConfig);
    	}
	}
	
	@Deprecated
	public void onBackPressed(Activity activity){
		log.i("usdk  onBackPressed");
		if(hasInit){
			activityProxy.onBackPressed(activity);
    	}
	}
	
	
	/**
	 * Reached by reflection from sdkInit or the component; only status 10 marks the SDK
	 * initialised, and every status is passed to initlistener.
	 */
	public void onInitCallback(int stats, String response, SDKState sdkState) {
		log.i("[init MMM] 信息:"+response);
		if (stats == 10) {
			hasInit = true;
		}
		initlistener.callback(stats, response);
	}

	/**
	 * A null result fails at once with 21. Otherwise it signs the login fields, and
	 * LoginRequestThread sends them to the server with a Handler bound to the main Looper, so
	 * anything posted to it runs on the UI thread.
	 */
	private void doNsdkLogin(int stats, NSLoginResult result, SDKState state){
		if(result == null){
			log.i("=====登录===="+"失败"+"======");
			loginlistener.callback(21, new NSLoginResult(null, null, "登陆失败", false));
		}else{
			Handler handler = new Handler(Looper.getMainLooper());
			JSONObject obj = new JSONObject();
			try {
				// sign is the MD5 of the pipe-joined login fields followed by the app key
				final StringBuilder sb = new StringBuilder(512);
				sb.append(result.uid).append("|");
				sb.append(result.sid).append("|");
				sb.append(C.appinfo.appId).append("|");
				// Example: uid u1, sid s9, appId 1001, channel "c1@s2@1001" and key k give
				// "u1|s9|1001|c1@s2@1001|k".
				sb.append(getChannel()).append("|");
				sb.append(C.appinfo.appKey);
				final String sign = MD5Tool.calcMD5(sb.toString().getBytes());
				obj.put("gameId", C.appinfo.appId);
				obj.put("userId",result.uid);
				obj.put("channel",getChannel());
				obj.put("sid", result.sid);
				obj.put("sign",sign);
			} catch (JSONException e) {
				NSLog.getInstance().e("Json异常：", e);
				loginlistener.callback(21, new NSLoginResult(null, null, "登陆失败", false));
				return;
			}
			LoginRequestThread thread = new LoginRequestThread(this, obj, handler);
			thread.start();
		}
	}
}
