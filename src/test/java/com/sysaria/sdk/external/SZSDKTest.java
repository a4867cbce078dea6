package com.sysaria.sdk.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.DialogInterface;

import com.sysaria.sdk.SdkCase;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import support.SdkTestEnv;

/** SZSDK as the game calls it, through DingYouPlugin and USdk to the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SZSDKTest extends SdkCase {

    @Test
    public void initTracksUploadsAndAnswers10000_installOnlyOnTheFirstRun() throws Exception {
        init();
        // trackedEvents keeps only setEvent lines, in log order. On this first run, install sits
        // between sdkInit and sdkInitSuccess.
        assertEquals(List.of("sdkInit", "install", "sdkInitSuccess"), trackedEvents());
        JSONObject up = received("/sysaria/init");
        assertEquals("1001", up.getString("appId"));
        assertTrue(up.getBoolean("firstInstall"));

        // A second init in the same test adds only sdkInit and sdkInitSuccess, so install is not
        // tracked again.
        sdk.init(activity, game);
        answered();
        assertEquals(List.of("sdkInit", "install", "sdkInitSuccess", "sdkInit", "sdkInitSuccess"), trackedEvents());
    }

    @Test
    public void withTheServerDownInitTriesThreeTimesThenStillAnswers10000() throws Exception {
        SdkTestEnv.stopServer();
        init();
        // With no server the init upload fails. The test expects three retry lines in SGameLog and
        // sdkInitFail as the only tracked event, while init() above still saw 10000.
        assertEquals(3, ShadowLog.getLogsForTag("SGameLog").stream().filter(l -> l.msg.contains("curRetryNum:")).count());
        assertEquals(List.of("sdkInitFail"), trackedEvents());
    }

    @Test
    public void headersNameTheAppTheChannelAndThisInstall() throws Exception {
        init();
        // The deviceId is taken from the init upload because the X-Device-Id header must carry the
        // same value.
        String deviceId = received("/sysaria/init").getString("deviceId");
        assertEquals(Map.of("X-App-Id", "1001", "X-Channel-Id", "27", "X-Device-Id", deviceId, "X-Sdk-Version", "1.0"),
                sdk.buildHttpHeaders());
    }

    @Test
    public void loginThroughTheQqPickerThenLogout() throws Exception {
        init();
        sdk.login(activity, new SZRoleInfo(), game);
        pick(1);
        assertEquals(List.of(10000), codes);
        JSONObject answer = new JSONObject(lastMsg);
        // The uid is the app id 2001, an underscore, and the userId the KJ login call received.
        // The YSDK_QQ@ token prefix shows the QQ route was taken.
        assertEquals("2001_" + received("/kj/login").getString("userId"), answer.getString("uid"));
        assertTrue(answer.getString("token").startsWith("YSDK_QQ@"));
        JSONObject ext = new JSONObject(answer.getString("ext"));
        assertEquals("ysdk@0@1106", ext.getString("channel"));
        assertEquals("1.0.0", ext.getString("version"));
        assertTrue(sdk.hasLogin(activity));

        // No wait follows, so logout must have answered the game before it returns.
        sdk.logout(activity, game);
        assertEquals(List.of(10000, 10000), codes);
        assertFalse(sdk.hasLogin(activity));
    }

    @Test
    public void aLoginAfterAFailedOneSignsInWithoutALogout() throws Exception {
        init();
        SdkTestEnv.stopServer(); // the KJ server cannot check the sign-in
        sdk.login(activity, new SZRoleInfo(), game);
        pick(1);
        assertEquals(List.of(10001), codes);
        SdkTestEnv.startServer();
        codes.clear();
        sdk.login(activity, new SZRoleInfo(), game);
        answered();
        assertEquals(List.of(10000), codes);
        assertTrue(new JSONObject(lastMsg).getString("token").startsWith("YSDK_QQ@"));
        assertTrue(sdk.hasLogin(activity));
    }

    @Test
    public void switchAccountLogsOutThenSignsInAgain_userCenterAsksForTheBbsPage() throws Exception {
        init();
        sdk.thirdPluginLogin(activity, "DingYouPlugin", game);
        pick(1);
        assertTrue(sdk.hasLogin(activity));
        codes.clear();
        // switchAccount answers 10000 at once and signs out, and a picker opens for the next
        // sign-in. pick(2) chooses WeChat, which is why the token prefix becomes YSDK_WX@.
        sdk.switchAccount(activity, game);
        assertEquals(List.of(10000), codes);
        assertFalse(sdk.hasLogin(activity));
        pick(2);
        assertEquals(List.of(10000), codes);
        assertTrue(new JSONObject(lastMsg).getString("token").startsWith("YSDK_WX@"));
        assertTrue(sdk.hasLogin(activity));

        sdk.userCenter(activity);
        // userCenter is checked only through the ImmersiveIconApi log line asking for the bbs
        // feature.
        assertTrue(ShadowLog.getLogsForTag("ImmersiveIconApi").stream().anyMatch(l -> l.msg.equals("performFeature bbs")));
    }

    @Test
    public void freeLoginOpensThePicker_otherPluginNamesGet10001() throws Exception {
        init();
        sdk.thirdPluginLogin(activity, "OtherPlugin", game);
        sdk.thirdPluginBind(activity, "OtherPlugin", game);
        // No wait comes before this check, so both 10001 answers for a name other than
        // DingYouPlugin must arrive before the calls return.
        assertEquals(List.of(10001, 10001), codes);
        sdk.freeLogin(activity, game);
        pick(2);
        assertEquals(List.of(10000), codes);
        assertTrue(new JSONObject(lastMsg).getString("token").startsWith("YSDK_WX@"));
        assertTrue(sdk.hasLogin(activity));
    }

    @Test
    public void exitAnswers10000AfterThePlayerConfirms() throws Exception {
        init();
        sdk.exit(activity, game);
        // Clicking the positive button of the latest alert dialog is the player confirming. The
        // game then must get 10000 and the activity must be finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answered();
        assertEquals(List.of(10000), codes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateRoleInfoReachesTheKjRoleServer() throws Exception {
        init();
        SZRoleInfo role = new SZRoleInfo();
        role.setRoleId("r9");
        role.setRoleName("Mage");
        role.setRoleLevel("5");
        role.setRoleServerId(2);
        sdk.updateRoleInfo(false, role, game);
        JSONObject kjRole = received("/kj/role");
        assertEquals("r9", kjRole.getString("roleId"));
        assertEquals("Mage", kjRole.getString("roleName"));
        // setRoleServerId(2) arrives as the string "2" in zoneId, and gameId comes from the app
        // info, not from the role.
        assertEquals("2", kjRole.getString("zoneId"));
        assertEquals("2001", kjRole.getString("gameId"));
    }

    @Test
    public void payReachesTheKjPayServer_anOrderWithoutSignResourceGets10001() throws Exception {
        init();
        SZOrderInfo order = new SZOrderInfo();
        order.setItemJson("{'order_id':'o1','game_coin':'60'}");
        sdk.pay(activity, order, game);
        // With no sign_resource in the item JSON, pay answers 10001 at once, even before any
        // login. org.json accepts the single-quoted JSON.
        assertEquals(List.of(10001), codes);

        sdk.login(activity, null, game);
        pick(1);
        codes.clear();
        SdkTestEnv.set("com.tencent.ysdk.api.YSDKApi", "paid", true);
        order.setItemJson("{'order_id':'o1','game_coin':'60','sign_resource':{'gameName':'g','price':'600',"
                + "'productName':'60 coins','productDesc':'d','productId':'p60','ratio':'10','uid':'u1',"
                + "'privateField':'x','buyNum':1,'coinNum':60}}");
        sdk.pay(activity, order, game);
        answered();
        assertEquals(List.of(10000), codes);
        // The YSDK query carries the signed-in openid, which matches the KJ login userId. The
        // deliver call takes productId p60 from sign_resource.
        assertEquals(received("/kj/login").getString("userId"), received("/kj/ysdk/query").getString("openid"));
        assertEquals("p60", received("/kj/ysdk/deliver").getString("productId"));
    }

    @Test
    public void eachReyunCaseReachesReyunOrTheSysariaServerWithItsKeys() throws Exception {
        init();
        sdk.trackEvent("registerSuccess", map("accountId", "a1"));
        sdk.trackEvent("loginSuccess", map("accountId", "a2"));
        sdk.trackEvent("pay", map("content_id", "o1", "currency", "CNY", "revenue", "6.00"));
        sdk.trackEvent("custom", map("k", "v"));
        assertTrue(tracked("setRegisterWithAccountID accountId=a1"));
        assertTrue(tracked("setLoginSuccessBusiness accountId=a2"));
        // registerSuccess, loginSuccess, pay and any other name each reach a different Reyun call.
        // The revenue "6.00" is logged as the float 6.0.
        assertTrue(tracked("setOrder orderId=o1, currency=CNY, amount=6.0"));
        assertTrue(tracked("setEvent eventName=custom, params={k=v}"));

        sdk.trackEvent("enterGame", map("gameRoleId", "r1", "gameRoleName", "Hero", "levelCount", "5",
                "gameServerId", "3", "gameServerName", "S3"));
        sdk.trackEvent("tutorialCompletion", map("gameRoleId", "r1"));
        sdk.trackEvent("coinChange", map("gameRoleId", "r1", "coinCount", "90", "coinIsConsume", "true",
                "coinConsumeValue", "10"));
        sdk.trackEvent("levelAchieved", map("levelCount", "6", "addLevel", "1"));
        // The role events go to the sysaria server instead: enterGame as login_role,
        // tutorialCompletion as new_role, coinChange as coin_change and levelAchieved as
        // level_change.
        JSONObject login = event("login_role");
        assertEquals("r1", login.getString("role_id"));
        assertEquals("Hero", login.getString("role_name"));
        assertEquals("3", login.getString("game_service_id"));
        assertEquals("S3", login.getString("game_service_name"));
        assertEquals("r1", event("new_role").getString("role_id"));
        assertEquals("90", event("coin_change").getString("coin"));
        assertEquals("+", event("coin_change").getString("coin_change"));
        JSONObject level = event("level_change");
        assertEquals("6", level.getString("level"));
        assertEquals("1", level.getString("level_change"));
        assertEquals("-", level.getString("coin_change"));
        // After levelAchieved with level 6, the stored role level stays at 5, the value enterGame
        // gave.
        assertEquals("5", sdk.getRoleInfo().getRoleLevel());
    }

    @Test
    public void theLoadingDialogIsAddedThenGone() throws Exception {
        // Showing twice must not fail. After executePendingTransactions commits the transactions,
        // a fragment must be added under the tag LoadingDialog.
        sdk.showLoadingDialog(activity);
        sdk.showLoadingDialog(activity);
        activity.getFragmentManager().executePendingTransactions();
        Fragment loading = activity.getFragmentManager().findFragmentByTag("LoadingDialog");
        assertTrue(loading.isAdded());
        sdk.dismissLoadingDialog();
        activity.getFragmentManager().executePendingTransactions();
        assertNull(activity.getFragmentManager().findFragmentByTag("LoadingDialog"));
    }

    /**
     * The arguments alternate keys and values, so map("a", "1", "b", "2") gives {a=1, b=2}. An odd
     * count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map<String, Object> map(String... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
