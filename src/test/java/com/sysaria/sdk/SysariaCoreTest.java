package com.sysaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.kj.usdk.C;
import com.kj.usdk.PermissionsActivity;
import com.sysaria.sdk.base.SDKInvoker;
import com.sysaria.sdk.core.SdkInitializer;
import com.sysaria.sdk.thirdplugin.DingYouPlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.SdkTestEnv;

/** The sysaria core as DingYouPluginApplication, SZSDK and DingYouPlugin join it. */
@RunWith(RobolectricTestRunner.class)
public class SysariaCoreTest extends SdkCase {

    @Test
    public void theApplicationsSettingsReachSzsdkAndTheChannelPlugin() throws Exception {
        init();
        // received waits for the first body posted to this path, so it also proves the config
        // request was made.
        JSONObject config = received("/sysaria/config");
        assertEquals("1001", config.getString("appId"));
        assertEquals("27", config.getString("channelId"));
        assertEquals("2001", C.appinfo.appId);
        assertEquals("local-dy-app-key", C.appinfo.appKey);
    }

    @Test
    public void theChannelPluginIsMadeOnceAndItsInitLetsTheGameHave10000() throws Exception {
        init();
        Object plugin = SdkInitializer.getPlugin();
        assertTrue(plugin instanceof DingYouPlugin);
        assertTrue(sdk.getLoginPlugin().isInitialized());
        // init() cleared codes, so a second SdkInitializer.init must reuse the same plugin without
        // answering the game again.
        SdkInitializer.init(activity, game);
        assertSame(plugin, SdkInitializer.getPlugin());
        assertTrue(codes.isEmpty());
    }

    @Test
    public void aPluginInitEndingAfterTheConfigAnswerStillGivesTheGame10000() throws Exception {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        sdk.init(activity, game);
        // The sdkInitSuccess tracking line marks the config answer. Codes still being empty at
        // that point shows the game's 10000 waits for the plugin init.
        SdkTestEnv.waitFor("the config answer", () -> tracked("eventName=sdkInitSuccess"));
        assertTrue(codes.isEmpty());
        // the player answers the phone-state question only now
        Intent ask = shadowOf(activity).getNextStartedActivity();
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).create().get();
        // The grant comes before the result is delivered, so the permission is already held when
        // PermissionsActivity handles it.
        SdkTestEnv.grantPhoneState();
        permissions.onRequestPermissionsResult(100, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        answered();
        assertEquals(List.of(10000), codes);
    }

    @Test
    public void aChannelPluginThatCannotBeMadeOrStartedReachesTheGameAs10001() throws Exception {
        // put returns the previous plugin class name, which is kept so it can be restored below.
        Object name = SDKInvoker.getSdkConfigMap().put("plugin", "com.sysaria.sdk.thirdplugin.NoSuchPlugin");
        sdk.init(activity, game);
        SdkTestEnv.waitFor("the config answer", () -> tracked("eventName=sdkInitSuccess"));
        assertEquals(List.of(10001), codes);

        SDKInvoker.getSdkConfigMap().put("plugin", name);
        // Restoring the real name moves the failure from making the plugin to starting it, and
        // each failure gives the game its own 10001.
        SdkInitializer.init(null, game); // USdk.init throws without an activity
        assertEquals(List.of(10001, 10001), codes);
    }

    @Test
    public void aGameEventReachesReyunTheSysariaServerAndUsdk() throws Exception {
        init();
        // The role is wrapped in a HashMap because, unlike Map.of, it accepts changes from the
        // code under test.
        Map<String, Object> role = new HashMap<>(Map.of("gameRoleId", "r7", "gameRoleName", "Hero",
                "levelCount", "12", "gameServerId", "3", "gameServerName", "S3"));
        SysaRiaSDK.getInstance().trackEvent("enterGame", role);
        // enterGame becomes the sysaria event login_role with role_id taken from gameRoleId. The
        // same role is posted to /kj/role, with zoneId from gameServerId and roleLevel from
        // levelCount.
        assertEquals("r7", event("login_role").getString("role_id"));
        JSONObject kjRole = received("/kj/role");
        assertEquals("r7", kjRole.getString("roleId"));
        assertEquals("2", kjRole.getString("dataType"));
        assertEquals("3", kjRole.getString("zoneId"));
        assertEquals("12", kjRole.getString("roleLevel"));
    }
}
