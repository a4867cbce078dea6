package com.sysaria.sdk.external.api;

import org.json.JSONObject;

/**
 * The answer to a NetworkManager request, on the main thread.
 */
public interface INetworkListener {

    /**
     * A 2xx JSON answer.
     */
    void onFinished(JSONObject result);

    /**
     * Anything else: another status, an I/O error or an answer that is not JSON.
     */
    void onError(String msg);
}
