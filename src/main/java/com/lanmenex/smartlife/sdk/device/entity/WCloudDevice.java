package com.lanmenex.smartlife.sdk.device.entity;


/**
 * A device of a house as the cloud lists it. JSON: {"device_id", "name", "product_key", "model" ("sxzes" = camera), "device_type", "icon", "mac", "house_id", "room_id" (0 = no room), "room_name", "online" ("1" online, "0" offline, "3" dormant), "switch_status" (1 on, 0 off), "label" ("share" when shared with me)}.
 */
public class WCloudDevice {
    private String device_id;
    private String name;
    private String product_key;
    private String model;
    private String device_type;
    private String icon;
    private String mac;
    private int house_id;
    private int room_id;
    private String room_name;
    private String online;
    private int switch_status;
    private String label;

    public String getDevice_id() {
        return device_id;
    }

    public String getName() {
        return name;
    }

    public String getProduct_key() {
        return product_key;
    }

    public String getModel() {
        return model;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getIcon() {
        return icon;
    }

    public String getMac() {
        return mac;
    }

    public int getHouse_id() {
        return house_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getOnline() {
        return online;
    }

    public int getSwitch_status() {
        return switch_status;
    }

    public String getLabel() {
        return label;
    }
}
