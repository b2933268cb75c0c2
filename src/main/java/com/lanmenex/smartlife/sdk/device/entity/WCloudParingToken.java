package com.lanmenex.smartlife.sdk.device.entity;


/**
 * A pairing token the app hands to a device during network setup. JSON: {"token", "expire_time" (epoch seconds)}.
 */
public class WCloudParingToken {
    private String token;
    private long expire_time;

    public String getToken() {
        return token;
    }

    public long getExpire_time() {
        return expire_time;
    }
}
