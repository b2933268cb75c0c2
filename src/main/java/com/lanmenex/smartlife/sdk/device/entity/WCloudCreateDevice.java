/*
 * Built by the app after network setup and read field by field by bindDevice, which puts every
 * field in its request body. It has setters, unlike the entities read from answers, so the app can
 * fill it step by step.
 */
package com.lanmenex.smartlife.sdk.device.entity;

/**
 * A device to bind to the user's house after network setup.
 * JSON: {"device_id", "product_key", "mac", "name", "house_id", "room_id", "token" (the pairing
 * token the device was given)}.
 */
public class WCloudCreateDevice {
    private String device_id;
    private String product_key;
    private String mac;
    private String name;
    /**
     * Both ids are ints that stay 0 if never set, and 0 is sent as is.
     */
    private int house_id;
    private int room_id;
    /**
     * Stays null if setToken is never called; bindDevice passes it on unchanged either way.
     */
    private String token;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getProduct_key() {
        return product_key;
    }

    public void setProduct_key(String product_key) {
        this.product_key = product_key;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
