package com.lanmenex.smartlife.data.event;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One device's entry in a status query (300009): the device id and the names of the data points
 * asked for, as {"device_id", "dp_status": [...]}.
 */
public class DeviceStatusMessage<T> {

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("dp_status")
    private List<T> dpStatus = new ArrayList<>();

    public DeviceStatusMessage(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceStatusMessage<T> addDpStatus(T[] attrs) {
        Collections.addAll(dpStatus, attrs);
        return this;
    }
}
