package com.lanmenex.smartlife.sdk.device.entity;


/**
 * Whether a device that was given a pairing token has reached the cloud and been bound. JSON: {"is_bind", "device_id", "product_key", "name"}.
 */
public class WCloudDeviceBindResult {
    private boolean is_bind;
    private String device_id;
    private String product_key;
    private String name;

    public boolean getIs_bind() {
        return is_bind;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getProduct_key() {
        return product_key;
    }

    public String getName() {
        return name;
    }
}
