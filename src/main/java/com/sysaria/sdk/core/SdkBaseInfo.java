/*
 * An immutable pair of app id and channel id, fixed at construction and read when request headers
 * and event bodies are built.
 */
package com.sysaria.sdk.core;

public class SdkBaseInfo {

    private final String appId;

    private final String channelId;

    public SdkBaseInfo(String appId, String channelId) {
        this.appId = appId;
        this.channelId = channelId;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }
}
