/*
 * Connects the host SDK's login, pay and analytics plugin interfaces to the USdk singleton,
 * translating USdk result codes into 10000 or 10001 for IPluginCallback. init reads dyAppId and
 * dyAppKey from the SDKInvoker config map, starts USdk, stores the Activity and registers the
 * account-switch listener. login keeps the latest callback and, after one login succeeds, sets
 * isSwitchAccount so that later calls go through accountSwitch. trackEvent and updateRoleInfo
 * cache the role in szRoleInfo, and pay reads server and role fields from it. Several forwarders
 * use the Activity stored by init, so init has to run before them.
 */
package com.sysaria.sdk.thirdplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.kj.usdk.USdk;
import com.kj.usdk.USdkListener;
import com.kj.usdk.bean.NSAppInfo;
import com.kj.usdk.bean.NSLoginResult;
import com.kj.usdk.bean.NSPayInfo;
import com.kj.usdk.bean.NSRoleInfo;
import com.kj.usdk.exception.USdkException;
import com.sysaria.sdk.base.IAnalyticPlugin;
import com.sysaria.sdk.base.ILoginPlugin;
import com.sysaria.sdk.base.IPayPlugin;
import com.sysaria.sdk.base.SDKInvoker;
import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZPayChannelInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DingYouPlugin implements ILoginPlugin, IPayPlugin, IAnalyticPlugin {

    /**
     * Set only by init. trackEvent, updateRoleInfo, onActivityResult, onConfigurationChanged and
     * onNewIntent pass this field to USdk, so they pass null if init has not run.
     */
    private Activity activity;
    /**
     * Becomes true only on login code 20 and is never reset in this class, so after one success
     * every later login call takes the accountSwitch path.
     */
    private boolean isSwitchAccount = false;
    /**
     * Holds the callback of the most recent login or switchAccount call. onLoginFinished reads it
     * when a result arrives, so a second call made before the first login finishes receives the
     * first login's result.
     */
    private IPluginCallback loginCallback;
    /**
     * Holds the last role from trackEvent or updateRoleInfo. While it is null, pay sends fixed
     * placeholder server and role values.
     */
    private SZRoleInfo szRoleInfo;

    @Override
    public void init(final Activity activity, final IPluginCallback callback) {
        this.activity = activity;
        // A missing key leaves appId or appKey null. A value that is not a String throws
        // ClassCastException out of init, because the try block starts later.
        Map<String, Object> map = SDKInvoker.getSdkConfigMap();
        String appId = (String) map.get("dyAppId");
        String appKey = (String) map.get("dyAppKey");
        SGameLog.d("dyAppId:" + appId);
        // Logs only whether the key is present, never the key itself.
        SGameLog.d("dyAppKey set:" + !TextUtils.isEmpty(appKey));
        NSAppInfo appInfo = new NSAppInfo();
        appInfo.appId = appId;
        appInfo.appKey = appKey;
        // Code 10 gives the callback 10000; code 11, or an exception from USdk.init, gives 10001.
        try {
            USdk.getInstance().init(activity, appInfo, new USdkListener<String>() {
                @Override
                public void callback(int code, String result) {
                    if (code == 10) {
                        SGameLog.i("init onSuccess:");
                        if (callback != null) {
                            callback.onFinished(10000, null);
                        }
                    } else if (code == 11) {
                        SGameLog.i("init onFailed:" + result);
                        if (null != callback) {
                            callback.onFinished(10001, result);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFinished(10001, e.getMessage());
            }
        }
        // Registered even when USdk.init threw. Outcomes of accountSwitch from login or
        // switchAccount arrive here, and this listener never calls loginCallback. Codes other than
        // 60 and 61 are ignored.
        USdk.getInstance().setAccountSwitchListener(new USdkListener<String>() {
            @Override
            public void callback(int code, String result) {
                if (code == 60) { //账号切换成功
                    SGameLog.i("AccountSwitch onSuccess:");
                    SDKInvoker.doSdkLogout(activity); //退出游戏
                    USdk.getInstance().hideToolBar(activity); //隐藏工具条
                } else if (code == 61) { //账号切换失败
                    SGameLog.i("AccountSwitch onFailed:" + result);
                }
            }
        });
    }

    @Override
    public void logout(Activity activity, IPluginCallback callback) {
        if (callback != null) {
            callback.onFinished(10000, null);
        }
    }

    @Override
    public int getServerLoginType() {
        return 0;
    }

    /**
     * Until a login has succeeded, each call opens the USdk login. Every later call opens the account
     * switch, whose result arrives on the listener set in init.
     */
    @Override
    public void login(Activity activity, final IPluginCallback loginCallback, SZRoleInfo szRoleInfo) {
        this.loginCallback = loginCallback;
        if (isSwitchAccount){
            USdk.getInstance().accountSwitch(activity);
        }else {
            try {
                USdk.getInstance().login(activity, new USdkListener<NSLoginResult>() {
                    @Override
                    public void callback(int code, NSLoginResult result) {
                        switch (code) {
                            case 20: //登录成功
                                SGameLog.i("sid:" + result.sid);
                                SGameLog.i("uid:" + result.uid);
                                // On code 20 the payload looks like
                                // {"uid":"u1","token":"<sid>","ext":"{\"channel\":...,\"ext\":...,\"version\":...}"}.
                                // The inner object is stored as a string, so a receiver has to
                                // parse ext a second time.
                                JSONObject loginJsonObj = new JSONObject();
                                try {
                                    loginJsonObj.put("uid", result.uid);
                                    loginJsonObj.put("token", result.sid);
                                    JSONObject extJsonObj = new JSONObject();
                                    extJsonObj.put("channel", USdk.getInstance().getChannel()); //渠道
                                    extJsonObj.put("ext", USdk.getInstance().getExt(activity)); //拓展, 由渠道下发
                                    extJsonObj.put("version", USdk.getInstance().getSdkVersion()); //SDK版本
                                    loginJsonObj.put("ext", extJsonObj.toString()); //存放拓展数据
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Set before the callback, so a login started from inside that
                                // callback already takes the switch path.
                                isSwitchAccount = true;
                                onLoginFinished(10000, loginJsonObj.toString());
                                USdk.getInstance().showToolBar(activity);
                                break;
                            // Codes 21, 22, 23 and any other code all report 10001 with
                            // result.msg.
                            case 21:
                                onLoginFinished(10001, result.msg);
                                break;
                            case 22:
                                onLoginFinished(10001, result.msg);
                                break;
                            case 23:
                                onLoginFinished(10001, result.msg);
                                break;
                            default: //其他错误回调
                                onLoginFinished(10001, result.msg);
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                // An exception thrown while opening the login UI reports 10001 with a fixed
                // message instead of the exception text.
                onLoginFinished(10001, "拉起登录界面出现异常");
            }
        }
    }

    @Override
    public void switchAccount(Activity activity, IPluginCallback callback) {
        this.loginCallback = callback;
        USdk.getInstance().accountSwitch(activity);
    }

    @Override
    public boolean isSupportPay(Activity activity) {
        return true;
    }

    @Override
    public void pay(Activity activity, final IPluginCallback callback, SZOrderInfo orderInfo) {
        NSPayInfo payInfo = new NSPayInfo();
        try {
            JSONObject jb = new JSONObject(orderInfo.getItemJson());
            JSONObject payObject = jb.getJSONObject("sign_resource");

            // The returned values are discarded. The calls only make a missing order_id or
            // game_coin throw before USdk.pay is reached.
            jb.getString("order_id");//接口  返回的订单id
            jb.getString("game_coin");
            String gameName = payObject.getString("gameName");
            String price = payObject.getString("price");
            String productName = payObject.getString("productName");
            String productDesc = payObject.getString("productDesc");
            String productId = payObject.getString("productId");
            String ratio = payObject.getString("ratio");
            String uid = payObject.getString("uid");
            String privateField = payObject.getString("privateField");
            int buyNum = payObject.getInt("buyNum");
            int coinNum = payObject.getInt("coinNum");

            // price must be an integer string. For example, "6" gives 6, while "6.00" throws
            // NumberFormatException and the callback gets 10001.
            int priceInt = Integer.parseInt(price);
            // Fallback order is the payload productId, then orderInfo.getItemId(), then the
            // literal "itemId". For example, "" with a null item id gives "itemId".
            String fProductId = TextUtils.isEmpty(productId) ? orderInfo.getItemId() : productId;
            fProductId = !TextUtils.isEmpty(fProductId) ? fProductId : "itemId";

            payInfo.gameName = gameName; //游戏名称
            payInfo.productId = fProductId; //商品ID
            payInfo.productName = productName; //商品名称
            payInfo.productDesc = productDesc; //商品描述
            // Clamps to at least 1, so a price of 0 or -5 is sent as 1.
            payInfo.price = priceInt < 1 ? 1 : priceInt; //商品价格，最小为1
            payInfo.privateField = privateField;//透传参数
            payInfo.buyNum = buyNum; //商品个数
            payInfo.coinNum = coinNum;
            payInfo.ratio = Integer.parseInt(ratio);//游戏内泡点汇率
            payInfo.uid = uid;//用户id
            if (szRoleInfo != null) { //设置了角色信息
                payInfo.serverId = szRoleInfo.getRoleServerId();
                payInfo.serverName = szRoleInfo.getServerName(); //服务器名称
                payInfo.roleId = szRoleInfo.getRoleId();
                payInfo.roleName = szRoleInfo.getRoleName(); //角色名称
                // Throws when the cached level is not an integer. For example, getRoleInfoFromMap
                // stores "" when levelCount is absent, and the payment then fails with 10001.
                payInfo.roleLevel = Integer.parseInt(szRoleInfo.getRoleLevel()); //角色等级
            } else {
                // Placeholder role used until trackEvent or updateRoleInfo has cached a role.
                payInfo.serverId = 1;
                payInfo.serverName = "S1"; //服务器名称
                payInfo.roleId = "1";
                payInfo.roleName = "R1"; //角色名称
                payInfo.roleLevel = 1; //角色等级
            }
            payInfo.giftId = "";
            // Code 30 reports 10000. Codes 31, 32 and unknown codes report 10001. Codes 33 and 35
            // produce no callback at all from this listener.
            USdk.getInstance().pay(activity, payInfo, new USdkListener<String>() {
                @Override
                public void callback(int code, String result) {
                    SGameLog.i("code=" + code + ", response=" + result);
                    switch (code) {
                        case 30: //支付成功
                            onPayFinished(callback, 10000, "支付成功");
                            break;
                        case 31: //支付失败
                            onPayFinished(callback, 10001, "支付失败");
                            break;
                        case 32: //取消支付
                            onPayFinished(callback, 10001, "取消支付");
                            break;
                        case 33:
                        case 35:
                            break;
                        default: //其他错误回调
                            onPayFinished(callback, 10001, "其他支付错误回调");
                            break;
                    }
                }
            });
        } catch (Exception e) {
            SGameLog.i("支付出现异常：" + e.getMessage());
            onPayFinished(callback, 10001, "支付出现异常");
        }
    }

    @Override
    public void exit(Activity activity, final IPluginCallback callback) {
        try {
            // Code 50 reports 10000 and any other code reports 10001. Only USdkException is
            // caught; other exceptions from USdk.exit propagate to the caller.
            USdk.getInstance().exit(activity, new USdkListener<Void>() {
                @Override
                public void callback(int code, Void result) {
                    if (code == 50) {
                        if (callback != null) {
                            callback.onFinished(10000, null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFinished(10001, null);
                        }
                    }
                }
            });
        } catch (USdkException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFinished(10001, null);
            }
        }
    }

    @Override
    public void userLogin(Activity activity, IPluginCallback callback) {
    }

    @Override
    public void userCenter(Activity activity) {
        USdk.getInstance().platform(activity);
    }

    @Override
    public SZPayChannelInfo getPayChannelInfo() {
        return new SZPayChannelInfo();
    }

    @Override
    public void trackEvent(String eventName, Map<String, Object> params) {
        SGameLog.i("trackEvent:" + eventName);
        // Only "enterGame" and "levelAchieved" are forwarded, as dataType 2 and 3; other names are
        // only logged. Null params leaves szRoleInfo unchanged.
        switch (eventName) {
            case "enterGame":
                if (params != null) {
                    szRoleInfo = getRoleInfoFromMap(params);
                    NSRoleInfo roleInfo = getGameRoleInfo(szRoleInfo, 2);
                    USdk.getInstance().submitGameInfo(activity, roleInfo);
                }
                break;
            case "levelAchieved":
                if (params != null) {
                    szRoleInfo = getRoleInfoFromMap(params);
                    NSRoleInfo roleInfo = getGameRoleInfo(szRoleInfo, 3);
                    USdk.getInstance().submitGameInfo(activity, roleInfo);
                }
                break;
        }
    }

    /**
     * reset is only logged and callback is never called. The role is submitted with dataType 2,
     * the same as enterGame. A null szRoleInfo clears the cache, so pay falls back to the
     * placeholder role, and an empty NSRoleInfo is submitted.
     */
    public void updateRoleInfo(Boolean reset, SZRoleInfo szRoleInfo, IPluginCallback callback) {
        SGameLog.i("updateRoleInfo:" + reset);
        this.szRoleInfo = szRoleInfo;
        NSRoleInfo roleInfo = getGameRoleInfo(szRoleInfo, 2);
        USdk.getInstance().submitGameInfo(activity, roleInfo);
    }

    /**
     * Unlike onDestroy or onPause, this takes no Activity and uses the one stored by init.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        USdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        USdk.getInstance().onConfigurationChanged(activity, newConfig);
    }

    public void onDestroy(Activity activity) {
        USdk.getInstance().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        USdk.getInstance().onNewIntent(activity, intent);
    }

    /**
     * Pausing hides the toolbar and onResume shows it again. This does not check login state, so
     * the toolbar also appears on resume before any login.
     */
    public void onPause(Activity activity) {
        USdk.getInstance().onPause(activity);
        USdk.getInstance().hideToolBar(activity);//隐藏悬浮工具条
    }

    public void onRestart(Activity activity) {
        USdk.getInstance().onRestart(activity);
    }

    public void onResume(Activity activity) {
        USdk.getInstance().onResume(activity);
        USdk.getInstance().showToolBar(activity);//显示悬浮工具条
    }

    public void onStart(Activity activity) {
        USdk.getInstance().onStart(activity);
    }

    public void onStop(Activity activity) {
        USdk.getInstance().onStop(activity);
    }

    private void onCallback(IPluginCallback callback, int resultCode, String info) {
        if (callback != null) {
            callback.onFinished(resultCode, info);
        }
    }

    /**
     * Sends the result to whichever callback the latest login or switchAccount call stored.
     */
    private void onLoginFinished(int resultCode, String info) {
        if (loginCallback != null) {
            loginCallback.onFinished(resultCode, info);
        }
    }

    private void onPayFinished(IPluginCallback callback, int resultCode, String info) {
        if (callback != null) {
            callback.onFinished(resultCode, info);
        }
    }

    /**
     * Also writes snake_case copies back into the caller's params, so the map must be mutable. For
     * example, {"gameServerId":"12","gameRoleId":"r9","levelCount":30} gives role id "r9", level
     * "30" and server id 12. A non-numeric id such as "S12" is only logged, and no server id is
     * set.
     */
    private SZRoleInfo getRoleInfoFromMap(Map<String, Object> params) {
        SZRoleInfo roleInfo = new SZRoleInfo();
        if (params != null) {
            String gameServerId = formatStr(params.get("gameServerId"));
            String gameServerName = formatStr(params.get("gameServerName"));
            String gameRoleId = formatStr(params.get("gameRoleId"));
            String gameRoleName = formatStr(params.get("gameRoleName"));
            String levelCount = formatStr(params.get("levelCount"));
            params.put("game_service_id", gameServerId);
            params.put("game_service_name", gameServerName);
            params.put("role_id", gameRoleId);
            params.put("role_name", gameRoleName);
            params.put("level", levelCount);
            roleInfo.setRoleId(gameRoleId);
            roleInfo.setRoleName(gameRoleName);
            roleInfo.setRoleLevel(levelCount);
            roleInfo.setServerName(gameServerName);
            try {
                roleInfo.setRoleServerId(Integer.parseInt(gameServerId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return roleInfo;
    }

    private String formatStr(Object obj) {
        // Turns null into "" and anything else into its toString. For example, Integer 30 becomes
        // "30".
        return obj == null ? "" : obj.toString();
    }

    @NonNull
    private NSRoleInfo getGameRoleInfo(SZRoleInfo szRoleInfo, int type) {
        NSRoleInfo roleInfo = new NSRoleInfo();
        if (szRoleInfo != null) {
            roleInfo.roleId = szRoleInfo.getRoleId();
            roleInfo.uid = szRoleInfo.getRoleId();
            roleInfo.roleName = szRoleInfo.getRoleName();
            roleInfo.roleCtime = "";
            roleInfo.roleLevel = szRoleInfo.getRoleLevel();
            roleInfo.roleLevelMtime = "";
            roleInfo.zoneId = "" + szRoleInfo.getRoleServerId();
            roleInfo.zoneName = szRoleInfo.getServerName();
            roleInfo.dataType = "" + type; //进入游戏或角色升级
            roleInfo.ext = szRoleInfo.getRemark();
        }
        return roleInfo;
    }

    /**
     * Resolves the application label through its string resource id. If the label is not a
     * resource (labelRes is 0) or the lookup fails, it logs the error and returns null.
     */
    private String getAppName(Context context) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

}
