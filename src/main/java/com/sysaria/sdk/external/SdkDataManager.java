/*
 * Holds the local settings, the base ids and the server's config answer, and builds the JSON
 * bodies for the config, init and event requests. Every request goes through post, which puts the
 * serverUrl setting in front of the path and adds the headers SZSDK builds. The listener receives
 * each outcome. setSdkConfig must run before any request, and setSdkBaseInfo before uploadEvent,
 * because these read the fields without a null check.
 */
package com.sysaria.sdk.external;

import com.sysaria.sdk.config.SdkConfig;
import com.sysaria.sdk.core.SdkBaseInfo;
import com.sysaria.sdk.external.api.INetworkListener;
import com.sysaria.sdk.external.api.NetworkManager;
import com.sysaria.sdk.external.config.SdkAppConfig;
import com.sysaria.sdk.external.event.InitEvent;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's settings and its requests to the sysaria server ({serverUrl}/config, /init, /event).
 */
public class SdkDataManager {

    private SdkConfig sdkConfig;

    private SdkBaseInfo sdkBaseInfo;

    private JSONObject serverConfig;

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public void setSdkConfig(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public SdkBaseInfo getSdkBaseInfo() {
        return sdkBaseInfo;
    }

    public void setSdkBaseInfo(SdkBaseInfo sdkBaseInfo) {
        this.sdkBaseInfo = sdkBaseInfo;
    }

    /**
     * Keeps the server's answer to the config request.
     */
    public void setServerConfig(JSONObject serverConfig) {
        this.serverConfig = serverConfig;
    }

    /**
     * reyunAppKey is cast to String, so the setting must be a JSON string; a missing key gives an
     * app config built with null.
     */
    public SdkAppConfig getAppConfig() {
        return new SdkAppConfig((String) sdkConfig.get("reyunAppKey"));
    }

    public void requestServerConfig(String appId, String channelId, INetworkListener listener) {
        try {
            JSONObject body = new JSONObject();
            body.put("appId", appId);
            body.put("channelId", channelId);
            post("/config", body, listener);
        } catch (JSONException e) {
            // A JSON error reaches the listener's onError instead of being thrown, so a body that
            // cannot be built still ends in a listener call.
            listener.onError(e.toString());
        }
    }

    public void uploadInitEvent(InitEvent initEvent, INetworkListener listener) {
        try {
            post("/init", initEvent.toJson(), listener);
        } catch (JSONException e) {
            listener.onError(e.toString());
        }
    }

    /**
     * Uploads the event with its params (an empty object when null).
     */
    public void uploadEvent(String eventName, Map<String, Object> params, INetworkListener listener) {
        try {
            JSONObject body = new JSONObject();
            body.put("event", eventName);
            body.put("appId", sdkBaseInfo.getAppId());
            body.put("channelId", sdkBaseInfo.getChannelId());
            // new JSONObject(params) wraps the map's entries, so the body always carries a params
            // key.
            body.put("params", params == null ? new JSONObject() : new JSONObject(params));
            post("/event", body, listener);
        } catch (JSONException e) {
            listener.onError(e.toString());
        }
    }

    private void post(String path, JSONObject body, INetworkListener listener) {
        // The path is appended as it stands: a serverUrl ending in / would give a double slash
        // before event.
        String url = sdkConfig.get("serverUrl") + path;
        NetworkManager.getInstance().post(url, SZSDK.getInstance().buildHttpHeaders(), body, listener);
    }
}
