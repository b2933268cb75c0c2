package com.lanmenex.smartlife.data.event;

import com.google.gson.annotations.SerializedName;

import java.util.Random;

/**
 * A message on the device topic channel, sent and received as JSON:
 * {"msg_id", "command", "device_id", "timestamp", "data"}. A reply carries the msg_id of its
 * request. The msg_id is made here from the current millis and five random digits.
 */
public class DeviceTopicMessage<T> {

    private static final Random RANDOM = new Random();

    @SerializedName("msg_id")
    private String msgId;

    @SerializedName("command")
    private int command;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("data")
    private T data;

    public DeviceTopicMessage(int command) {
        this(command, null);
    }

    public DeviceTopicMessage(int command, String deviceId) {
        long now = System.currentTimeMillis();
        this.msgId = now + "" + (10000 + RANDOM.nextInt(90000));
        this.command = command;
        this.deviceId = deviceId;
        this.timestamp = now + "";
    }

    public String getMsgId() {
        return msgId;
    }

    public int getCommand() {
        return command;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public T getData() {
        return data;
    }

    /** Raw, as callers chain it on a diamond (new DeviceTopicMessage<>(…).setData(map)). */
    @SuppressWarnings("rawtypes")
    public DeviceTopicMessage setData(T data) {
        this.data = data;
        return this;
    }
}
