package com.sysaria.sdk.external.config;

/**
 * The analytics settings: the Reyun app key.
 */
public class SdkAppConfig {

    private final String appKey;

    public SdkAppConfig(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
