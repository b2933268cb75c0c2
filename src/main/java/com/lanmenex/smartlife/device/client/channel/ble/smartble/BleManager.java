package com.lanmenex.smartlife.device.client.channel.ble.smartble;

import android.content.Context;

/**
 * Holds the settings of BLE connections: reconnect count and interval, connect and operation
 * time-outs.
 */
public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private Context mContext;
    private boolean mLog;
    private int mReConnectCount;
    private long mReConnectInterval;
    private long mConnectOverTime;
    private int mOperateTimeout;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
    }

    public BleManager enableLog(boolean enable) {
        mLog = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long intervalMillis) {
        mReConnectCount = count;
        mReConnectInterval = intervalMillis;
        return this;
    }

    public BleManager setConnectOverTime(long millis) {
        mConnectOverTime = millis;
        return this;
    }

    public BleManager setOperateTimeout(int millis) {
        mOperateTimeout = millis;
        return this;
    }

    /** Closes the open connections; the app opens none yet (nothing in it connects a device). */
    public void disconnectAllDevice() {
    }
}
