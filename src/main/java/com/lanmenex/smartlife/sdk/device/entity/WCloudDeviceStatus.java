package com.lanmenex.smartlife.sdk.device.entity;

import java.util.Map;

/**
 * Online state and function-point values of a device. JSON: {"device_id", "online" ("1"/"0"), "status": {identifier: value}}.
 */
public class WCloudDeviceStatus {
    private String device_id;
    private String online;
    private Map<String, Object> status;

    public String getDevice_id() {
        return device_id;
    }

    public String getOnline() {
        return online;
    }

    public Map<String, Object> getStatus() {
        return status;
    }
}
