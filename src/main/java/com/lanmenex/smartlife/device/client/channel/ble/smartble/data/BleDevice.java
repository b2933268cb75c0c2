/*
 * Pairs a scanned BluetoothDevice with an RSSI; both are fixed at construction. It also carries a
 * product name, key and icon, which stay null until their setters are called. The scanner creates
 * one per new address, so the RSSI is the one from the first sighting.
 */
package com.lanmenex.smartlife.device.client.channel.ble.smartble.data;

import android.bluetooth.BluetoothDevice;

/**
 * A device found by a scan, with the product the cloud knows it as once looked up.
 */
public class BleDevice {

    private final BluetoothDevice mDevice;
    private final int mRssi;
    private String mProductName;
    private String mProductKey;
    private String mProductIcon;

    public BleDevice(BluetoothDevice device, int rssi) {
        mDevice = device;
        mRssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public int getRssi() {
        return mRssi;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public String getProductKey() {
        return mProductKey;
    }

    public void setProductKey(String productKey) {
        mProductKey = productKey;
    }

    public String getProductIcon() {
        return mProductIcon;
    }

    public void setProductIcon(String productIcon) {
        mProductIcon = productIcon;
    }
}
