package com.sysaria.sdk;

import android.app.Activity;
import android.app.Dialog;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.external.SZSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import support.SdkTestEnv;

/** The steps the sysaria tests share: server up, phone state granted, a game activity, and what the game was answered. */
public abstract class SdkCase {

    protected Activity activity;
    protected SZSDK sdk;
    protected final List<Integer> codes = new ArrayList<>();
    protected String lastMsg;
    protected final IPluginCallback game = (code, msg) -> {
        codes.add(code);
        lastMsg = msg;
    };

    @Before
    public void setUp() throws Exception {
        SdkTestEnv.reset();
        sdk = SZSDK.getInstance();
        SdkTestEnv.startServer();
        SdkTestEnv.grantPhoneState();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        SdkTestEnv.stopServer();
    }

    /** SZSDK.init as the game calls it, until the game has its 10000; the answers then start over. */
    protected void init() throws Exception {
        sdk.init(activity, game);
        SdkTestEnv.waitFor("the init answer", () -> codes.contains(10000));
        codes.clear();
    }

    protected void answered() throws Exception {
        SdkTestEnv.waitFor("an answer to the game", () -> !codes.isEmpty());
    }

    /** Clicks QQ (1) or WeChat (2) in the login picker, then waits for the game's answer (alone in codes). */
    protected void pick(int button) throws Exception {
        codes.clear();
        SdkTestEnv.waitFor("the login picker", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(button) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        answered();
    }

    protected static boolean tracked(String text) {
        return ShadowLog.getLogsForTag("Tracking").stream().anyMatch(l -> l.msg.contains(text));
    }

    /** The names the Reyun stand-in got through setEvent, in order. */
    protected static List<String> trackedEvents() {
        return ShadowLog.getLogsForTag("Tracking").stream().filter(l -> l.msg.startsWith("setEvent eventName="))
                .map(l -> l.msg.substring(19, l.msg.indexOf(','))).collect(Collectors.toList());
    }

    protected static JSONObject received(String path) throws Exception {
        SdkTestEnv.waitFor(path, () -> !SdkTestEnv.server.received(path).isEmpty());
        return SdkTestEnv.server.received(path).get(0);
    }

    /** The params of the sysaria event upload with this name. */
    protected static JSONObject event(String name) throws Exception {
        SdkTestEnv.waitFor("event " + name, () -> find(name) != null);
        return find(name).getJSONObject("params");
    }

    private static JSONObject find(String name) {
        for (JSONObject o : SdkTestEnv.server.received("/sysaria/event")) {
            if (name.equals(o.optString("event"))) {
                return o;
            }
        }
        return null;
    }
}
