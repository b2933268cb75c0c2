/*
 * Returned by both fetchDeviceBasicInfo and modifyDeviceName, so after a rename the new name
 * arrives here. Every field is a string as the cloud sent it.
 */
package com.lanmenex.smartlife.sdk.device.entity;


/**
 * Basic information of a device. JSON: {"device_id", "name", "ip", "mac", "ui_version", "firmware_version"}.
 */
public class WCloudDeviceBasicInfo {
    private String device_id;
    private String name;
    /**
     * Plain text; no address format is checked here.
     */
    private String ip;
    private String mac;
    private String ui_version;
    private String firmware_version;

    public String getDevice_id() {
        return device_id;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getUi_version() {
        return ui_version;
    }

    public String getFirmware_version() {
        return firmware_version;
    }
}
