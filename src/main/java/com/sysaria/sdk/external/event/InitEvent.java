/*
 * Carries the init report as public fields, seven strings and a first-install flag, and serialises
 * them with toJson into a flat JSON object whose keys match the field names.
 */
package com.sysaria.sdk.external.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The init report uploaded to the sysaria server; SdkInitHelper.fillInitEvent fills it.
 */
public class InitEvent {

    public String appId;

    public String channelId;

    public String deviceId;

    public String packageName;

    public String versionName;

    public String model;

    public String osVersion;

    public boolean firstInstall;

    /**
     * JSONObject.put with a null value removes the key, so any string field left null is absent
     * from the JSON rather than sent as null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("appId", appId);
        json.put("channelId", channelId);
        json.put("deviceId", deviceId);
        json.put("packageName", packageName);
        json.put("versionName", versionName);
        json.put("model", model);
        json.put("osVersion", osVersion);
        json.put("firstInstall", firstInstall);
        return json;
    }
}
