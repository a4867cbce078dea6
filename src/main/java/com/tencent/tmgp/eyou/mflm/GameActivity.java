/*
 * Launcher activity of the example game. It first lets USdk decide whether this launch should go
 * on, and if it should, it starts SZSDK with a callback that logs and toasts the init code. Every
 * other callback (lifecycle steps, new intents, activity results and configuration changes) is
 * passed on after the framework's super call to the plugin SdkInitializer holds, but only when
 * that plugin is a DingYouPlugin.
 */
package com.tencent.tmgp.eyou.mflm;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.kj.usdk.USdk;
import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.core.SdkInitializer;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.thirdplugin.DingYouPlugin;

/**
 * The example game: starts the SDK and forwards its lifecycle to the channel plugin.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // false when this launcher activity was started again over the running game
        if (!USdk.getInstance().lancherOnCreate(this)) {
            // Returns before SZSDK init, so a relaunched launcher starts nothing; USdk has already
            // marked it finishing in that case.
            return;
        }
        SZSDK.getInstance().init(this, new IPluginCallback() {
            @Override
            public void onFinished(int code, String msg) {
                // A null msg logs only the code, e.g. "init result:10".
                SGameLog.i("init result:" + code + (msg == null ? "" : " " + msg));
                Toast.makeText(GameActivity.this, "init result: " + code, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looked up on every call rather than cached, so it returns null until SdkInitializer holds a
     * plugin, or when the plugin is of another type, and the forwards below are then skipped.
     */
    private DingYouPlugin plugin() {
        Object plugin = SdkInitializer.getPlugin();
        return plugin instanceof DingYouPlugin ? (DingYouPlugin) plugin : null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // USdk gets the new intent before the plugin does, and gets it even when no DingYouPlugin
        // is present.
        USdk.getInstance().lancherOnNewIntent(this, intent);
        if (plugin() != null) {
            plugin().onNewIntent(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (plugin() != null) {
            // Each forward runs after the super call, so the plugin sees the activity already in
            // the new lifecycle state.
            plugin().onStart(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (plugin() != null) {
            plugin().onRestart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (plugin() != null) {
            plugin().onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (plugin() != null) {
            plugin().onPause(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (plugin() != null) {
            plugin().onStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (plugin() != null) {
            plugin().onDestroy(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (plugin() != null) {
            plugin().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (plugin() != null) {
            plugin().onConfigurationChanged(newConfig);
        }
    }
}
