package com.lanmenex.smartlife.sdk.message.entity;

/**
 * One message (device event) of the user.
 * JSON: {"id", "device_id", "device_name", "even_type", "even_content", "even_time" (epoch seconds)}.
 */
public class WCloudPushMessage {
    private String id;
    private String device_id;
    private String device_name;
    private String even_type;
    private String even_content;
    private int even_time;

    public String getId() {
        return id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getEven_type() {
        return even_type;
    }

    public String getEven_content() {
        return even_content;
    }

    public int getEven_time() {
        return even_time;
    }
}
