/*
 * Sends the SDK's login-side calls to the channel plugin held by SdkInitializer, but only when
 * that plugin implements ILoginPlugin. Otherwise a call that has a callback answers 10001 and
 * stops. Answers to login, switch account and third-party login pass through a wrapper that sets
 * hasLogin on 10000, and logout clears it on 10000. The third-party calls also require the
 * plugin's simple class name to match the given name. Exit, role updates and binding pass the
 * caller's callback straight through and leave hasLogin unchanged.
 */
package com.sysaria.sdk.external.analytics;

import android.app.Activity;
import android.content.Context;

import com.sysaria.sdk.base.ILoginPlugin;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.core.SdkInitializer;

/**
 * Login through the channel plugin that SdkInitializer made.
 */
public class LoginPlugin {

    /**
     * Held only in this instance's memory and starts false.
     */
    private boolean hasLogin;

    /**
     * Nothing to prepare: SdkInitializer makes and initialises the channel plugin.
     */
    public void init(Activity activity, IPluginCallback callback) {

    }

    /**
     * Reports the plugin init result recorded by SdkInitializer, not any state of this class.
     */
    public boolean isInitialized() {
        return SdkInitializer.isInitialized();
    }

    /**
     * True after a 10000 login answer, until a 10000 logout answer.
     */
    public boolean hasLogin(Context context) {
        // The context is not used; the answer comes from the in-memory flag.
        return hasLogin;
    }

    public void login(Activity activity, IPluginCallback callback, SZRoleInfo roleInfo) {
        ILoginPlugin plugin = channel(callback);
        if (plugin != null) {
            // The wrapper records a success before the caller's callback hears of it.
            plugin.login(activity, loginAnswer(callback), roleInfo);
        }
    }

    public void freeLogin(Activity activity, IPluginCallback callback) {
        // A login with no role info: null goes to the channel plugin as the role.
        login(activity, callback, null);
    }

    public void switchAccount(Activity activity, IPluginCallback callback) {
        ILoginPlugin plugin = channel(callback);
        if (plugin != null) {
            plugin.switchAccount(activity, loginAnswer(callback));
        }
    }

    public void logout(Activity activity, final IPluginCallback callback) {
        ILoginPlugin plugin = channel(callback);
        if (plugin != null) {
            plugin.logout(activity, new IPluginCallback() {
                @Override
                public void onFinished(int code, String msg) {
                    // Only success clears the flag; a failed logout leaves the player counted as
                    // logged in.
                    if (code == 10000) {
                        hasLogin = false;
                    }
                    if (callback != null) {
                        callback.onFinished(code, msg);
                    }
                }
            });
        }
    }

    public void exit(Activity activity, IPluginCallback callback) {
        ILoginPlugin plugin = channel(callback);
        if (plugin != null) {
            // The caller's callback is passed unwrapped, so the exit answer does not change
            // hasLogin.
            plugin.exit(activity, callback);
        }
    }

    public void userCenter(Activity activity) {
        // There is no callback for userCenter, so a missing login plugin is silently ignored.
        ILoginPlugin plugin = channel(null);
        if (plugin != null) {
            plugin.userCenter(activity);
        }
    }

    public void updateRoleInfo(Boolean englishEdition, SZRoleInfo roleInfo, IPluginCallback callback) {
        ILoginPlugin plugin = channel(callback);
        if (plugin != null) {
            plugin.updateRoleInfo(englishEdition, roleInfo, callback);
        }
    }

    /**
     * Logs in through the channel plugin when pluginName is its class's simple name.
     */
    public void thirdPluginLogin(Activity activity, String pluginName, IPluginCallback callback) {
        ILoginPlugin plugin = named(pluginName, callback);
        if (plugin != null) {
            plugin.login(activity, loginAnswer(callback), null);
        }
    }

    /**
     * Binds through the channel plugin's userLogin when pluginName is its class's simple name.
     */
    public void thirdPluginBind(Activity activity, String pluginName, IPluginCallback callback) {
        ILoginPlugin plugin = named(pluginName, callback);
        if (plugin != null) {
            // Unlike thirdPluginLogin, the callback goes through unwrapped, so a successful bind
            // does not set hasLogin.
            plugin.userLogin(activity, callback);
        }
    }

    /**
     * The channel plugin, or null after answering 10001 when there is none that logs in.
     */
    private ILoginPlugin channel(IPluginCallback callback) {
        Object plugin = SdkInitializer.getPlugin();
        if (plugin instanceof ILoginPlugin) {
            return (ILoginPlugin) plugin;
        }
        if (callback != null) {
            callback.onFinished(10001, "no channel login plugin");
        }
        return null;
    }

    private ILoginPlugin named(String pluginName, IPluginCallback callback) {
        Object plugin = SdkInitializer.getPlugin();
        // Both checks must hold. For a plugin class named FooLogin, pluginName FooLogin matches,
        // but fooLogin or a fully qualified name does not, since getSimpleName drops the package
        // and equals is case-sensitive.
        if (plugin instanceof ILoginPlugin && plugin.getClass().getSimpleName().equals(pluginName)) {
            return (ILoginPlugin) plugin;
        }
        if (callback != null) {
            callback.onFinished(10001, "unsupported channel: " + pluginName);
        }
        return null;
    }

    /**
     * Passes the answer on, noting a 10000 as logged in.
     */
    private IPluginCallback loginAnswer(final IPluginCallback callback) {
        return new IPluginCallback() {
            @Override
            public void onFinished(int code, String msg) {
                if (code == 10000) {
                    hasLogin = true;
                }
                if (callback != null) {
                    callback.onFinished(code, msg);
                }
            }
        };
    }
}
