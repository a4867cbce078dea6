/*
 * Drives login, account switch and pay through USdk with YSdkNSdk as the component. It uses
 * YsdkCase's helpers and lists (login, pick, record, codes, logins, switches) and SdkTestEnv's
 * server to set balances and read the requests it received. pay sends one fixed order, and its
 * codes are collected in pays, which waitPays polls until a given count is reached.
 */
package com.kj.usdk.ysdk.v1_4_5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.kj.usdk.USdk;
import com.kj.usdk.bean.NSPayInfo;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import support.SdkTestEnv;

/** Login, pay and account switch through USdk and YSdkNSdk, with the YSDK and server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class YSdkNSdkTest extends YsdkCase {

    final List<Integer> pays = new ArrayList<>();

    void pay() throws Exception {
        NSPayInfo p = new NSPayInfo();
        // A chained assignment sets every listed string field to "gem", so the pay passes the
        // empty-field checks.
        p.gameName = p.productId = p.productName = p.productDesc = p.uid = p.roleId = p.roleName = "gem";
        p.price = 600; // ratio 10 in the settings: 60 units
        // Sets ratio, buyNum, coinNum, count, serverId and roleLevel all to 1.
        p.ratio = p.buyNum = p.coinNum = p.count = p.serverId = p.roleLevel = 1;
        USdk.getInstance().pay(activity, p, (code, r) -> pays.add(code));
    }

    void waitPays(int n) throws Exception {
        SdkTestEnv.waitFor("pay result " + n, () -> pays.size() == n);
    }

    /**
     * Returns the latest body the server received at path; it throws if none arrived.
     */
    static JSONObject last(String path) {
        List<JSONObject> got = SdkTestEnv.server.received(path);
        return got.get(got.size() - 1);
    }

    @Test
    public void loginPicksQqInThePickerAndSkipsItWhenSignedIn() throws Exception {
        login();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof LoginWindow && picker.isShowing());
        pick(1);
        UserLoginRet ret = record();
        assertEquals(Arrays.asList(20), codes);
        assertEquals("YSDK_QQ@" + ret.getAccessToken(), logins.get(0).sid);
        // The uid is "2001_" + open_id and the sid is "YSDK_QQ@" + the access token of the record.
        assertEquals("2001_" + ret.open_id, logins.get(0).uid);
        assertFalse(picker.isShowing());

        // Already signed in: the second login reports 20 again without a new picker, so the latest
        // dialog is still the same object.
        login();
        SdkTestEnv.waitFor("second login", () -> codes.size() == 2);
        assertEquals(Arrays.asList(20, 20), codes);
        assertSame(picker, ShadowDialog.getLatestDialog());
    }

    @Test
    public void accountSwitchReports60AndOpensThePickerForWeChat() throws Exception {
        login();
        pick(1);
        USdk.getInstance().accountSwitch(activity);
        // The switch reports 60 at once, with no wait, and reopens the picker; pick(2) then signs
        // in again with a "YSDK_WX@" sid.
        assertEquals(Arrays.asList(60), switches);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        pick(2);
        assertEquals(20, (int) codes.get(1));
        assertEquals("YSDK_WX@" + record().getAccessToken(), logins.get(1).sid);
    }

    @Test
    public void payQueriesTheBalanceAndDeliversWhenItCoversThePrice() throws Exception {
        login();
        pick(1);
        UserLoginRet ret = record();
        // A balance of 6 counts as 60 units and the price needs 600 * 10 / 100 = 60, so it covers
        // the price; the pay ends with 30 and a deliver request.
        SdkTestEnv.server.setBalance(ret.open_id, 6);
        pay();
        waitPays(1);
        assertEquals(Arrays.asList(30), pays);
        JSONObject q = last("/kj/ysdk/query");
        assertEquals(ret.open_id, q.getString("openid"));
        assertEquals(ret.getPayToken(), q.getString("openkey"));
        // The query carries the open_id, the pay token as openkey and the session type
        // "kp_actoken".
        assertEquals("kp_actoken", q.getString("sessionType"));
        assertEquals(ret.open_id, last("/kj/ysdk/deliver").getString("openid"));
    }

    @Test
    public void payRechargesTheShortfallAndDeliversOnlyWhenPaid() throws Exception {
        login();
        pick(1);
        UserLoginRet ret = record();
        // A balance of 2 counts as 20 units, 40 short of 60, so a recharge is started; while
        // YSDKApi's "paid" is false it ends with 36 and no deliver request.
        SdkTestEnv.server.setBalance(ret.open_id, 2);
        pay();
        waitPays(1);
        assertEquals(36, (int) pays.get(0));
        assertTrue(SdkTestEnv.server.received("/kj/ysdk/deliver").isEmpty());

        // Once "paid" is true the same pay ends with 30 and the deliver request carries the
        // shortfall as saveValue.
        SdkTestEnv.set("com.tencent.ysdk.api.YSDKApi", "paid", true);
        pay();
        waitPays(2);
        assertEquals(30, (int) pays.get(1));
        JSONObject d = last("/kj/ysdk/deliver");
        assertEquals("40", d.getString("saveValue")); // 600 * 10 / 100 - 10 * 2
        assertEquals(ret.getPayToken(), d.getString("openkey"));
    }

    @Test
    public void aFailedQueryAsksWhetherToContinue() throws Exception {
        login();
        pick(1);
        // With the server stopped the balance query fails; the wait ends when the latest alert is
        // no longer the ProgressDialog, so the question has replaced it.
        SdkTestEnv.stopServer();
        pay();
        SdkTestEnv.waitFor("the question", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("查询余额失败，确定要继续支付？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // recharge the whole price: unpaid
        waitPays(1);
        assertEquals(Arrays.asList(36), pays);
    }
}
