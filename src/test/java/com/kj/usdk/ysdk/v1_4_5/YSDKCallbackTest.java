/*
 * Tests the YSDKCallback that YSDKApi keeps in its private static userListener field. It is
 * reached by reflection and fed wake-up and login notices with chosen flags. After the login and
 * pick helpers from YsdkCase, each flag is checked against the codes and switches lists, the
 * isLogined flag and the login record. The last test pins the default time zone to check the hour
 * format of the crash message.
 */
package com.kj.usdk.ysdk.v1_4_5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import support.SdkTestEnv;

/** YSDKCallback as YSDK holds it after YSdkNSdk.init: wake-ups, login flags, crash message. */
@RunWith(RobolectricTestRunner.class)
public class YSDKCallbackTest extends YsdkCase {

    /**
     * Reads the static field through reflection; the cast fails if YSDKApi holds a listener of
     * another type.
     */
    static YSDKCallback callback() throws Exception {
        Field f = YSDKApi.class.getDeclaredField("userListener");
        f.setAccessible(true);
        return (YSDKCallback) f.get(null);
    }

    /**
     * Builds a WakeupRet with just the flag and calls OnWakeupNotify directly, as YSDK would.
     */
    static void wake(int flag) throws Exception {
        WakeupRet ret = new WakeupRet();
        ret.flag = flag;
        callback().OnWakeupNotify(ret);
    }

    @Test
    public void wakeUpFlags() throws Exception {
        login();
        pick(1);
        wake(0); // handled as a login even though one was already handled
        SdkTestEnv.waitFor("the wake-up login", () -> codes.size() == 2);
        assertEquals(Arrays.asList(20, 20), codes);

        // 3302 only clears isLogined, and 3303 asks the player through a dialog with this message.
        wake(3302);
        assertFalse(YSdkNSdk.isLogined);
        wake(3303);
        assertEquals("你当前拉起的账号与你本地的账号不一致，请选择使用哪个账号登陆：",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // 3301 and 9999 must each sign out; when an earlier flag has already signed out, the loop
        // logs in again with pick(2) first, and the two sign-outs leave two 60s in switches.
        for (int flag : new int[] {3301, 9999}) {
            if (record().ret != 0) {
                login();
                pick(2);
            }
            wake(flag);
            assertTrue("signed out after " + flag, record().ret != 0);
            assertFalse(YSdkNSdk.isLogined);
        }
        assertEquals(Arrays.asList(60, 60), switches);
    }

    @Test
    public void loginFlags() throws Exception {
        login();
        pick(1);
        int[] flags = {1001, 2002, 1002, 1003, 1004, 1005, 2000, 2001, 2003, 2004, 3100, 3101, 9999};
        for (int flag : flags) {
            YSDKApi.login(ePlatform.QQ); // its flag-0 notice is skipped: a login is already handled
            shadowOf(Looper.getMainLooper()).idle();
            UserLoginRet ret = new UserLoginRet();
            ret.flag = flag;
            callback().OnLoginNotify(ret);
            // 1001 and 2002 expect 22 and every other flag expects 21; only 3101 and 9999 leave
            // the record signed out.
            int code = flag == 1001 || flag == 2002 ? 22 : 21;
            assertEquals("code for " + flag, code, (int) codes.get(codes.size() - 1));
            assertEquals("signed out after " + flag, flag == 3101 || flag == 9999, record().ret != 0);
        }
    }

    @Test
    public void crashMessageTellsTheHourIn24HourForm() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // local time 15:00:00 now, whatever the machine's zone and hour
        TimeZone.setDefault(new SimpleTimeZone((int) (15 * 3600000L - now % 86400000L), "test"));
        try {
            String msg = callback().OnCrashExtMessageNotify();
            // Seconds 00 to 09 are accepted, so a few seconds passing between the setup and the
            // call does not fail the match.
            assertTrue(msg, msg.matches(".* 15:00:0\\d"));
        } finally {
            // Restores the machine's zone even when the assert fails, so later tests see normal
            // time.
            TimeZone.setDefault(zone);
        }
    }
}
