package com.kj.usdk.ysdk.v1_4_5;

import android.app.Activity;

import com.kj.usdk.USdk;
import com.kj.usdk.bean.NSAppInfo;
import com.kj.usdk.bean.NSLoginResult;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import support.SdkTestEnv;

/** USdk started with the YSDK component as DingYouPlugin starts it; what its listeners got. */
abstract class YsdkCase {

    Activity activity;
    final List<Integer> codes = new ArrayList<>();
    final List<NSLoginResult> logins = new ArrayList<>();
    final List<Integer> switches = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        SdkTestEnv.reset();
        SdkTestEnv.startServer();
        SdkTestEnv.grantPhoneState();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NSAppInfo app = new NSAppInfo();
        app.appId = "2001";
        app.appKey = "local-dy-app-key";
        List<Integer> init = new ArrayList<>();
        USdk.getInstance().init(activity, app, (code, msg) -> init.add(code));
        // The init answer can come after server round trips. waitFor idles the main looper and
        // polls until code 10 is in init, and fails the test after ten seconds.
        SdkTestEnv.waitFor("init", () -> init.contains(10));
        USdk.getInstance().setAccountSwitchListener((code, msg) -> switches.add(code));
    }

    @After
    public void tearDown() {
        SdkTestEnv.stopServer();
    }

    void login() throws Exception {
        USdk.getInstance().login(activity, (code, r) -> {
            codes.add(code);
            logins.add(r);
        });
    }

    /** Presses QQ (1) or WeChat (2) in the open picker and waits for the login listener. */
    void pick(int id) throws Exception {
        // Counting the answers before the click lets the wait end only on a new listener call,
        // never on one recorded earlier.
        int n = codes.size();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        SdkTestEnv.waitFor("the login result", () -> codes.size() > n);
    }

    static UserLoginRet record() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        return ret;
    }
}
