// Stand-in for the Reyun tracking SDK (analytics): the six static calls ReyunAnalyticPlugin makes.
// Each only logs what it is given with android.util.Log under the tag "Tracking".
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class Tracking {

    private static final String TAG = "Tracking";

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i(TAG, "initWithKeyAndChannelId appKey=" + appKey + ", channelId=" + channelId);
    }

    public static void exitSdk() {
        Log.i(TAG, "exitSdk");
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "setRegisterWithAccountID accountId=" + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i(TAG, "setLoginSuccessBusiness accountId=" + accountId);
    }

    public static void setOrder(String orderId, String currency, float amount) {
        Log.i(TAG, "setOrder orderId=" + orderId + ", currency=" + currency + ", amount=" + amount);
    }

    public static void setEvent(String eventName, Map<String, Object> params) {
        Log.i(TAG, "setEvent eventName=" + eventName + ", params=" + params);
    }
}
