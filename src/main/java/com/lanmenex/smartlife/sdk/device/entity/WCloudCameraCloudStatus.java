package com.lanmenex.smartlife.sdk.device.entity;


/**
 * Cloud-storage state of a camera. JSON: {"device_id", "status" (0 not opened, 1 in service, 2 expired), "expire_time" (epoch seconds)}.
 */
public class WCloudCameraCloudStatus {
    private String device_id;
    private int status;
    private long expire_time;

    public String getDevice_id() {
        return device_id;
    }

    public int getStatus() {
        return status;
    }

    public long getExpire_time() {
        return expire_time;
    }
}
