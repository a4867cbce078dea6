/*
 * Robolectric tests of USdk. Each test resets the SDK's shared state, starts the server that
 * SdkTestEnv runs, builds a fresh activity and reads the app id and key from the SDK config map.
 * The init and login helpers drive USdk through init, which is expected to report 10, and through
 * the login picker. Every listener code goes into codes in the order it arrives, and the tests
 * assert on that sequence and on what the server received. The cases cover init outcomes,
 * server-checked login, pay validation, exit confirmation, account switch, role upload, update
 * download and MD5 check, lifecycle forwarding, relaunch handling and the application proxy.
 */
package com.kj.usdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.kj.usdk.bean.NSAppInfo;
import com.kj.usdk.bean.NSLoginResult;
import com.kj.usdk.bean.NSPayInfo;
import com.kj.usdk.bean.NSRoleInfo;
import com.kj.usdk.bean.NSUpdateInfo;
import com.kj.usdk.components.IApplicationProxy;
import com.kj.usdk.tool.HttpResult;
import com.kj.usdk.update.NSDownloadManger;
import com.kj.usdk.update.NSUpdateUtils;
import com.kj.usdk.ysdk.v1_4_5.LoginWindow;
import com.kj.usdk.ysdk.v1_4_5.YSdkNSdk;
import com.sysaria.sdk.base.SDKInvoker;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import support.SdkTestEnv;

/** The KJ layer driven as DingYouPlugin and the game drive USdk, with the stand-in server answering. */
@RunWith(RobolectricTestRunner.class)
public class USdkTest {

	/**
	 * Listener callbacks add to this while waitFor polls it from the test thread, so a thread-safe
	 * list is used.
	 */
	private final List<Integer> codes = new CopyOnWriteArrayList<>();
	private final NSAppInfo app = new NSAppInfo();
	/**
	 * Set by the login helper's listener; null until a login answer arrives.
	 */
	private NSLoginResult login;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		SdkTestEnv.reset();
		SdkTestEnv.startServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The id and key are read from the same config map the SDK uses, so a correctly signed
		// login is the default and a test must change appKey on purpose to break it.
		app.appId = (String) SDKInvoker.getSdkConfigMap().get("dyAppId");
		app.appKey = (String) SDKInvoker.getSdkConfigMap().get("dyAppKey");
	}

	@After
	public void tearDown() {
		SdkTestEnv.stopServer();
	}

	/**
	 * Grants phone state first, so init needs no permission activity, then waits until the init
	 * code 10 is in codes.
	 */
	private void init() throws Exception {
		SdkTestEnv.grantPhoneState();
		USdk.getInstance().init(activity, app, (code, msg) -> codes.add(code));
		SdkTestEnv.waitFor("init", () -> codes.contains(10));
	}

	/** init, then QQ on the picker; gives the login listener's code */
	private int login() throws Exception {
		init();
		USdk.getInstance().login(activity, (code, result) -> {
			login = result;
			codes.add(code);
		});
		SdkTestEnv.waitFor("the picker", () -> ShadowDialog.getLatestDialog() instanceof LoginWindow);
		// Clicks the view with id 1 in the LoginWindow picker, the button the helper's comment
		// names.
		ShadowDialog.getLatestDialog().findViewById(1).performClick();
		SdkTestEnv.waitFor("the login answer", () -> codes.size() > 1);
		// Index 1 because codes.get(0) is init's 10, so the login code is the second entry.
		return codes.get(1);
	}

	/**
	 * Idling the main looper after the click runs the work the button posted before the test
	 * asserts.
	 */
	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Searches Robolectric's captured log lines under tag "KJUSDK" for a substring.
	 */
	private static boolean logged(String text) {
		return ShadowLog.getLogsForTag("KJUSDK").stream().anyMatch(l -> l.msg.contains(text));
	}

	@Test
	public void initEndsWith10WhenThePlayerRefusesPhoneState() throws Exception {
		// An IMEI is set but phone state is not granted, so init starts PermissionsActivity; the
		// test builds it from that intent, revokes the permission and reports a denial with
		// request code 100.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setImei("860000000000001");
		USdk.getInstance().init(activity, app, (code, msg) -> codes.add(code));

		Intent ask = shadowOf(activity).getNextStartedActivity();
		assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
		PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).create().get();
		shadowOf(activity.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
		permissions.onRequestPermissionsResult(100, new String[] {Manifest.permission.READ_PHONE_STATE},
				new int[] {PackageManager.PERMISSION_DENIED});

		SdkTestEnv.waitFor("init", () -> !codes.isEmpty());
		assertEquals(Arrays.asList(10), codes);
		assertTrue(USdk.getInstance().component instanceof YSdkNSdk);
		// Init still ends with 10 and a YSdkNSdk component, but the second '|'-separated field of
		// getExt is empty even though an IMEI was set.
		assertEquals("", USdk.getInstance().getExt(activity).split("\\|")[1]);
	}

	@Test
	public void initGives11WhenTheSettingsNameNoComponent() throws Exception {
		// USdk reads the settings into the NSConfig it holds; the component factory asks the
		// singleton, here a fresh one whose components map has no "sdk"
		USdk.getInstance();
		SdkTestEnv.set("com.kj.usdk.NSConfig", "instance", null);
		SdkTestEnv.grantPhoneState();
		String[] answer = new String[1];
		// answer joins code and message with a space, so the assert below checks both in one
		// string.
		USdk.getInstance().init(activity, app, (code, msg) -> answer[0] = code + " " + msg);

		SdkTestEnv.waitFor("init", () -> answer[0] != null);
		assertEquals("11 未完成初始化|未注册的组件", answer[0]);
	}

	@Test
	public void loginIsCheckedByTheKjServer() throws Exception {
		assertEquals(20, login());

		// getLoginRecord fills the object with the signed-in record; the expected uid is appId +
		// "_" + open_id and the sid is "YSDK_QQ@" + the access token.
		UserLoginRet ysdk = new UserLoginRet();
		YSDKApi.getLoginRecord(ysdk);
		assertEquals(app.appId + "_" + ysdk.open_id, login.uid);
		assertEquals("YSDK_QQ@" + ysdk.getAccessToken(), login.sid);
	}

	@Test
	public void aLoginSignedWithAnotherAppKeyIsRefusedWith21() throws Exception {
		// With a wrong key login() returns 21, and the server shows exactly one /kj/login request,
		// so the refusal is not retried.
		app.appKey = "not-the-app-key";
		assertEquals(21, login());
		assertEquals(1, SdkTestEnv.server.received("/kj/login").size());
	}

	@Test
	public void loginAnswersThatAreNotAnOkJsonOrHaveNoResultGive21() {
		USdk usdk = USdk.getInstance();
		// Set directly without init. Three paths must each give 21: status 500 even with a
		// success-looking body, status 200 with a non-JSON body, and a component's success code 20
		// with a null result.
		usdk.loginlistener = (code, result) -> codes.add(code);
		LoginRequestThread request = new LoginRequestThread(usdk, new JSONObject(), null);

		new LoginResponseRunnable(request, new HttpResult(500, "{\"code\":\"KJLG_000\",\"userId\":\"u\",\"sid\":\"s\"}")).run();
		new LoginResponseRunnable(request, new HttpResult(200, "<html>")).run();
		usdk.onLoginCallback(20, null, SDKState.Logined); // a component's success with no result
		assertEquals(Arrays.asList(21, 21, 21), codes);
	}

	@Test
	public void payChecksItsFieldsBeforeTheComponentQueriesTheBalance() throws Exception {
		login();
		NSPayInfo pay = new NSPayInfo();
		pay.gameName = "game";
		pay.productId = "gems60";
		// The empty productName makes the first pay show this toast and add no code, so codes
		// still holds only 10 and 20, and waiting for a third entry waits for the second pay's
		// answer.
		pay.productName = "";
		pay.productDesc = "60 gems";
		pay.uid = login.uid;
		pay.roleId = "r1";
		pay.roleName = "Hero";
		pay.price = 600;
		pay.ratio = 10;
		pay.buyNum = 1;
		pay.coinNum = 60;
		pay.serverId = 1;
		USdk.getInstance().pay(activity, pay, (code, r) -> codes.add(code));
		assertEquals("productName不能为空", ShadowToast.getTextOfLatestToast());

		pay.productName = "Gems";
		USdk.getInstance().pay(activity, pay, (code, r) -> codes.add(code));
		SdkTestEnv.waitFor("the pay answer", () -> codes.size() > 2);
		// Exactly one balance query, from the second pay, carrying the signed-in open_id.
		List<JSONObject> queries = SdkTestEnv.server.received("/kj/ysdk/query");
		assertEquals(1, queries.size());
		UserLoginRet ysdk = new UserLoginRet();
		YSDKApi.getLoginRecord(ysdk);
		assertEquals(ysdk.open_id, queries.get(0).getString("openid"));
	}

	@Test
	public void exitAsksThePlayer() throws Exception {
		USdkListener<Void> exit = (code, v) -> codes.add(code);
		USdk.getInstance().exit(activity, exit); // no component yet: nothing to confirm
		init();

		USdk.getInstance().exit(activity, exit);
		click(DialogInterface.BUTTON_NEGATIVE);
		USdk.getInstance().exit(activity, exit);
		// Cancelling the dialog acts like the back key; idling runs the cancel handling before the
		// finishing check.
		ShadowAlertDialog.getLatestAlertDialog().cancel(); // back key
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		USdk.getInstance().exit(activity, exit);
		click(DialogInterface.BUTTON_POSITIVE);
		// Trace: 51 from exit before init with no dialog, 10 from init, 51 after the negative
		// button, 51 after cancel, then 50 after the positive button, which also finishes the
		// activity.
		assertEquals(Arrays.asList(51, 10, 51, 51, 50), codes);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void accountSwitchSignsOutAndReopensThePicker() throws Exception {
		login();
		USdk.getInstance().setAccountSwitchListener((code, r) -> codes.add(code));
		// Expects code 60, then checks getLoginRecord's return value and that the picker is
		// showing again.
		USdk.getInstance().accountSwitch(activity);

		SdkTestEnv.waitFor("the switch answer", () -> codes.contains(60));
		assertEquals(0, YSDKApi.getLoginRecord(new UserLoginRet()));
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginWindow);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aRoleGoesToTheKjServerWithTheUidPrefixStripped() throws Exception {
		init();
		NSRoleInfo role = new NSRoleInfo();
		// The uid has the appId + "_" prefix that the body sent to /kj/role is expected to drop,
		// leaving "OPENID1".
		role.uid = app.appId + "_OPENID1";
		role.roleId = "r1";
		role.roleName = "Hero";
		role.roleLevel = "3";
		role.dataType = "2";
		USdk.getInstance().submitGameInfo(activity, role);

		SdkTestEnv.waitFor("the role", () -> !SdkTestEnv.server.received("/kj/role").isEmpty());
		JSONObject sent = SdkTestEnv.server.received("/kj/role").get(0);
		assertEquals("OPENID1", sent.getString("uid"));
		assertEquals("r1", sent.getString("roleId"));
		assertEquals(app.appId, sent.getString("gameId"));
		assertEquals(USdk.getInstance().getChannel(), sent.getString("channel"));
	}

	@Test
	public void checkUpdateOffersANewerVersionAndDownloadsItForTheInstaller() throws Exception {
		init();
		// With latest version 2 on the server, checkUpdate shows a dialog; its positive button
		// starts the download, and the test waits for the installer activity to be started.
		SdkTestEnv.server.setLatestVersion(2);
		USdk.getInstance().checkUpdate(activity);
		SdkTestEnv.waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		click(DialogInterface.BUTTON_POSITIVE);

		Application application = RuntimeEnvironment.getApplication();
		SdkTestEnv.waitFor("the installer", () -> shadowOf(application).peekNextStartedActivity() != null);
		// The expected file is in filesDir under the name saveApkName derives from appId,
		// channelId and the download URL that USdk holds.
		File apk = new File(activity.getFilesDir(), NSUpdateUtils.saveApkName(app.appId,
				NSConfig.getInstance().channelId, USdk.getInstance().updateInfo.downloadUrl));
		assertTrue(apk.exists());
		assertEquals(Uri.fromFile(apk), shadowOf(application).getNextStartedActivity().getData());
	}

	@Test
	public void aDownloadWhoseMd5DoesNotMatchIsDeleted() throws Exception {
		// Built by hand and passed straight to download, without init; after the "MD5" log line
		// the file must be gone and no installer started.
		NSUpdateInfo info = new NSUpdateInfo();
		info.downloadUrl = C.getNSPayServer() + "/package/game-2.apk";
		info.setPkgMd5("00000000000000000000000000000000");
		info.setApkName("game-2.apk");
		NSDownloadManger.download(activity, info);

		SdkTestEnv.waitFor("the MD5 check", () -> logged("MD5"));
		assertFalse(new File(activity.getFilesDir(), "game-2.apk").exists());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void lifecycleCallsReachTheComponent() throws Exception {
		init();
		// Request code 7 and result code 9 reach the component, which logs them run together with
		// no separator.
		USdk.getInstance().onActivityResult(activity, 7, 9, null);
		assertTrue(logged("requestCode=7resultCode=9"));
	}

	@Test
	public void aLauncherStartedAgainOverTheRunningGameIsClosed() {
		// The first launcher activity is kept (true, not finishing); a second one that is not task
		// root gets false and is finishing.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity first = Robolectric.buildActivity(Activity.class, launch).get();
		assertTrue(USdk.getInstance().lancherOnCreate(first));
		assertFalse(first.isFinishing());

		Activity again = Robolectric.buildActivity(Activity.class, launch).get();
		shadowOf(again).setIsTaskRoot(false);
		assertFalse(USdk.getInstance().lancherOnCreate(again));
		assertTrue(again.isFinishing());
	}

	/**
	 * Keeps the config in a static field because the application creates this proxy itself, so the
	 * test can only read the map afterwards.
	 */
	public static class Proxy implements IApplicationProxy {
		static Map<String, String> config;

		@Override
		public void setSdkConfig(Map<String, String> c) {
			config = c;
		}
	}

	@Test
	public void theApplicationHandsTheSdkConfigToTheProxyItsMetaDataNames() throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		Bundle meta = new Bundle();
		// The meta-data key "KJAppProxy" names the proxy class; onCreate is called again after the
		// meta-data is set, and the application must be a USdkApplication for the cast.
		meta.putString("KJAppProxy", Proxy.class.getName());
		shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
				.applicationInfo.metaData = meta;
		((USdkApplication) application).onCreate();

		// The proxy gets a map containing "appid" and equal to NSConfig's sdkconfig.
		assertTrue(Proxy.config.containsKey("appid"));
		assertEquals(NSConfig.getInstance().sdkconfig, Proxy.config);
	}
}
