package com.sysaria.sdk.base.model;

public class SZOrderInfo {

    private String itemId;

    /**
     * The order as JSON; the channel plugin reads the fields it pays with from it.
     */
    private String itemJson;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemJson() {
        return itemJson;
    }

    public void setItemJson(String itemJson) {
        this.itemJson = itemJson;
    }
}
