/*
 * Central entry point that a game calls into: a single lazily created instance. init wires a data
 * manager, the network layer, an init helper and the login, pay and analytics plugins, then asks
 * the server for config and reports the init event. The game's init callback gets 10000 after the
 * server-config request has ended, either from here or, per the serverConfigDone note, from
 * SdkInitializer. Later calls mostly hand off to one plugin, and login-style calls also record
 * their callback for getLoginCallback. init must run first, because every plugin and helper field
 * stays null until it does.
 */
package com.sysaria.sdk.external;

import android.app.Activity;
import android.content.Context;

import com.sysaria.sdk.SysaRiaSDK;
import com.sysaria.sdk.config.SdkConfig;
import com.sysaria.sdk.core.SdkBaseInfo;
import com.sysaria.sdk.core.SdkInitializer;
import com.sysaria.sdk.core.SdkRuntimeConfig;
import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.external.event.InitEvent;
import com.sysaria.sdk.external.analytics.LoginPlugin;
import com.sysaria.sdk.external.analytics.PayPlugin;
import com.sysaria.sdk.external.analytics.ReyunAnalyticPlugin;
import com.sysaria.sdk.external.api.INetworkListener;
import com.sysaria.sdk.external.api.NetworkManager;
import com.sysaria.sdk.external.util.SdkContextHolder;
import com.sysaria.sdk.external.dialog.LoadingDialog;

import java.util.Map;

import org.json.JSONObject;

public class SZSDK {

    private static SZSDK instance;

    private Activity activity;

    private LoadingDialog loadingDialog;

    private SdkDataManager dataManager;

    private SdkInitHelper initHelper;

    private PayPlugin payPlugin;

    private ReyunAnalyticPlugin analyticsPlugin;

    private LoginPlugin loginPlugin;

    private SZRoleInfo roleInfo;

    private IPluginCallback loginCallback;

    // Set when the server-config request has ended (answered or given up), so that SdkInitializer
    // gives the game its 10000 when the channel plugin's init ends later.
    private boolean serverConfigDone;


    private SZSDK() {

    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static SZSDK getInstance() {
        if (instance == null) {
            synchronized (SZSDK.class) {
                if (instance == null) {
                    instance = new SZSDK();
                }
            }
        }
        return instance;
    }

    public Map<String, Object> buildHttpHeaders() {
        // Needs init to have run, since both initHelper and activity are set there.
        return this.initHelper.buildHttpHeaders(this.activity);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Dropping the reference makes the next showLoadingDialog build a fresh dialog through
            // newInstance rather than reuse a dismissed one.
            loadingDialog = null;
        }
    }

    public void exit(Activity activity, IPluginCallback callback){
        // The same callback is handed to both plugins, analytics first and then login.
        analyticsPlugin.exit(activity,callback);
        loginPlugin.exit(activity,callback);
    }

    public void freeLogin(Activity activity, IPluginCallback callback) {
        // Each of freeLogin, login, switchAccount, thirdPluginBind and thirdPluginLogin overwrites
        // this field, so getLoginCallback returns the callback of the latest such call.
        this.loginCallback = callback;
        this.loginPlugin.freeLogin(activity, callback);
    }

    public Context getContext() {
        // This is the Activity passed to init, and it is null before init runs.
        return this.activity;
    }

    public boolean isServerConfigDone() {
        return serverConfigDone;
    }

    public IPluginCallback getLoginCallback() {
        return loginCallback;
    }

    public LoginPlugin getLoginPlugin() {
        return loginPlugin;
    }

    public PayPlugin getPayPlugin() {
        return payPlugin;
    }

    public SZRoleInfo getRoleInfo() {
        return roleInfo;
    }

    public SdkBaseInfo getSdkBaseInfo() {
        // Reads from the data manager built in init, which copied the base info from
        // SdkRuntimeConfig.
        return dataManager.getSdkBaseInfo();
    }

    public SdkConfig getSdkConfig() {
        return dataManager.getSdkConfig();
    }

    public SdkDataManager getSdkDataManager() {
        return dataManager;
    }

    public SdkInitHelper getSdkInitHelper() {
        return this.initHelper;
    }

    public boolean hasLogin(Context context) {
        return loginPlugin.hasLogin(context);
    }

    public void init(Activity activity, final IPluginCallback callback) {
        SGameLog.i("SZSDK init");

        // The activity is kept and reused by getContext and buildHttpHeaders. Calling init again
        // replaces it along with every helper and plugin.
        this.activity = activity;

        //初始化全局配置数据
        dataManager = new SdkDataManager();
        // Config and base info must be in the data manager before fetchServerConfig, which reads
        // the app and channel ids through getSdkBaseInfo.
        dataManager.setSdkConfig(SdkRuntimeConfig.getInstance().getSdkConfig());
        dataManager.setSdkBaseInfo(SdkRuntimeConfig.getInstance().getSdkBaseInfo());

        SdkContextHolder.init(this.activity);

        //初始化网络组件
        NetworkManager.getInstance().init(this.activity);

        this.initHelper = new SdkInitHelper();
        this.initHelper.init(this.activity);

        //初始化登录插件
        this.loginPlugin = new LoginPlugin();
        // The plugins get null callbacks, so the game's callback reaches only SdkInitializer and
        // fetchServerConfig.
        this.loginPlugin.init(this.activity, null);

        //初始化支付插件
        this.payPlugin = new PayPlugin();
        this.payPlugin.init(this.activity, null);

        //初始化统计插件
        this.analyticsPlugin = new ReyunAnalyticPlugin();
        this.analyticsPlugin.init(this.activity, null);

        SdkInitializer.init(activity, callback);

        //从服务器获取配置信息（失败时最多尝试3次），并上报初始化信息
        this.fetchServerConfig(0, callback);
        this.uploadInitEvent(callback);
    }

    private void fetchServerConfig(final int curRetryNum, final IPluginCallback callback) {
        final SdkBaseInfo sdkBaseInfo = getSdkBaseInfo();
        // Joining with an empty string turns the channel id into the String the request takes.
        this.dataManager.requestServerConfig(sdkBaseInfo.getAppId(), "" + sdkBaseInfo.getChannelId(), new INetworkListener() {
            @Override
            public void onFinished(JSONObject result) {
                SGameLog.i("getServerConfigInfo:" + result.toString());
                // The server config is stored before the tracking calls below run.
                dataManager.setServerConfig(result);

                //统计SDK初始化事件
                SysaRiaSDK.getInstance().trackEvent("sdkInit", null);

                // The install event is sent only when initHelper reports a first install, in
                // addition to sdkInit and sdkInitSuccess.
                if (initHelper.isFirstInstall()) {
                    SGameLog.i("upload EVENT_FIRST_INSTALL");
                    SysaRiaSDK.getInstance().trackEvent("install", null);
                }

                SysaRiaSDK.getInstance().trackEvent("sdkInitSuccess", null);

                // The init callback is only sent if the login plugin reports it is initialized.
                // Otherwise SdkInitializer sends it when the plugin's init ends.
                serverConfigDone = true;
                if (loginPlugin.isInitialized()) {
                    if (callback != null) {
                        callback.onFinished(10000, null);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                SGameLog.e(msg + ",curRetryNum:" + curRetryNum);
                int nextNum = curRetryNum + 1;
                // Each error schedules the next try. For example, errors at tries 0 and 1 give
                // nextNum 1 and then 2, so those retry. An error at try 2 gives nextNum 3, which
                // is not below 3. That makes three requests in all before the failure path.
                if (nextNum < 3) {
                    fetchServerConfig(nextNum, callback);
                } else {
                    //统计SDK初始化失败事件
                    SysaRiaSDK.getInstance().trackEvent("sdkInitFail", null);
                    // The flag is set on failure too, so the game still gets 10000 and init
                    // finishes even without server config.
                    serverConfigDone = true;
                    if (loginPlugin.isInitialized()) {
                        if (callback != null) {
                            callback.onFinished(10000, null);
                        }
                    }
                }
            }
        });
    }


    /**
     * Its result only reaches the log, and an error has no effect on init or on the game's
     * callback.
     */
    private void uploadInitEvent(IPluginCallback callback) {
        InitEvent initEvent = new InitEvent();
        this.initHelper.fillInitEvent(initEvent);
        this.dataManager.uploadInitEvent(initEvent, new INetworkListener() {
            @Override
            public void onError(String msg) {
                SGameLog.e(msg);
            }

            @Override
            public void onFinished(JSONObject result) {
                SGameLog.i("uploadInitEvent:" + result.toString());
            }
        });
    }

    public void login(Activity activity, SZRoleInfo szRoleInfo, IPluginCallback callback) {
        this.loginCallback = callback;
        // The plugin takes the callback before the role info, unlike this method's parameter
        // order.
        this.loginPlugin.login(activity, callback, szRoleInfo);
    }

    public void logout(Activity activity, IPluginCallback callback) {
        this.loginPlugin.logout(activity, callback);
    }

    public void pay(Activity activity, SZOrderInfo szOrderInfo, IPluginCallback callback) {
        // Unlike the login calls, paying leaves loginCallback unchanged.
        this.payPlugin.pay(activity, callback, szOrderInfo);
    }


    public void setRoleInfo(SZRoleInfo roleInfo) {
        // This only stores the role locally. updateRoleInfo also forwards it to the login plugin.
        this.roleInfo = roleInfo;
    }

    public void showLoadingDialog(Activity activity) {
        if (activity != null) {
            if (loadingDialog == null) {
                // The dialog is created once and reused across shows until dismissLoadingDialog
                // clears it.
                loadingDialog = LoadingDialog.newInstance();
            }
            // Prevents adding the same dialog fragment a second time while it is already shown or
            // its add is still pending (show sets the fragment manager at once). A null activity
            // makes this method do nothing.
            if (loadingDialog.getFragmentManager() == null) {
                loadingDialog.show(activity.getFragmentManager());
            }
        }
    }

    public void switchAccount(Activity activity, IPluginCallback callback) {
        this.loginCallback = callback;
        this.loginPlugin.switchAccount(activity, callback);
    }

    public void thirdPluginBind(Activity activity, String thirdPluginName, IPluginCallback callback) {
        this.loginCallback = callback;
        this.loginPlugin.thirdPluginBind(activity, thirdPluginName, callback);
    }

    public void thirdPluginLogin(Activity activity, String pluginName, IPluginCallback callback) {
        this.loginCallback = callback;
        this.loginPlugin.thirdPluginLogin(activity, pluginName, callback);
    }

    public void trackEvent(String eventName, Map<String, Object> extra) {
        // Goes to the analytics plugin built in init, not to SysaRiaSDK.trackEvent, which the init
        // path uses.
        this.analyticsPlugin.trackEvent(eventName, extra);
    }

    public void updateRoleInfo(Boolean englishEdition, SZRoleInfo roleInfo, IPluginCallback callback) {
        // The role is stored before forwarding, so getRoleInfo already returns it while the plugin
        // call runs.
        this.roleInfo = roleInfo;
        this.loginPlugin.updateRoleInfo(englishEdition, roleInfo, callback);
    }

    public void userCenter(Activity activity) {
        // Takes no callback, so any result stays inside the login plugin.
        this.loginPlugin.userCenter(activity);
    }
}
