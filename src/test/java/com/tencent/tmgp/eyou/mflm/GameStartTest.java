package com.tencent.tmgp.eyou.mflm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.kj.usdk.PermissionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import support.SdkTestEnv;

/** The start: the example game under Robolectric, with the stand-in server answering. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Before
    public void setUp() throws Exception {
        SdkTestEnv.reset();
        SdkTestEnv.startServer();
    }

    @After
    public void tearDown() {
        SdkTestEnv.stopServer();
    }

    @Test
    public void gameStartsTheSdkAfterThePlayerAllowsPhoneState() throws Exception {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).create();

        // USdk asks for the phone-state permission: the player allows it
        Intent ask = shadowOf(game.get()).getNextStartedActivity();
        // The first activity the game starts must be the permission request, before any init
        // answer.
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).create().get();
        // The grant precedes the result, so the permission is held when PermissionsActivity
        // handles it.
        SdkTestEnv.grantPhoneState();
        permissions.onRequestPermissionsResult(100, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        game.start().resume();

        SdkTestEnv.waitFor("the init result", () -> ShadowToast.getTextOfLatestToast() != null);
        String result = ShadowToast.getTextOfLatestToast().toString();
        System.out.println(result);
        assertEquals("init result: 10000", result);
        // The toast reports the init code to the game, and a single config request shows the init
        // ran once.
        assertEquals(1, SdkTestEnv.server.received("/sysaria/config").size());
    }
}
