package com.sysaria.sdk.config;

import java.util.HashMap;

/**
 * The sysaria settings (sysaria_config.json), key by key: appId, channelId, serverUrl, plugin,
 * dyAppId, dyAppKey, reyunAppKey.
 */
public class SdkConfig extends HashMap<String, Object> {
}
