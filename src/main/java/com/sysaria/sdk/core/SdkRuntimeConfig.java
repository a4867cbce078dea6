/*
 * An eagerly created, process-wide holder for the loaded settings map and base ids. init sets both
 * together, and the getters return whatever was stored last.
 */
package com.sysaria.sdk.core;

import com.sysaria.sdk.config.SdkConfig;

/**
 * The settings SysaRiaSDKApplication.attach loaded; both are null before it ran.
 */
public class SdkRuntimeConfig {

    private static final SdkRuntimeConfig instance = new SdkRuntimeConfig();

    private SdkConfig sdkConfig;

    private SdkBaseInfo sdkBaseInfo;

    private SdkRuntimeConfig() {

    }

    public static SdkRuntimeConfig getInstance() {
        return instance;
    }

    /**
     * Nothing prevents a second call: a later init replaces the earlier settings and ids.
     */
    public void init(SdkConfig sdkConfig, SdkBaseInfo sdkBaseInfo) {
        this.sdkConfig = sdkConfig;
        this.sdkBaseInfo = sdkBaseInfo;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public SdkBaseInfo getSdkBaseInfo() {
        return sdkBaseInfo;
    }
}
