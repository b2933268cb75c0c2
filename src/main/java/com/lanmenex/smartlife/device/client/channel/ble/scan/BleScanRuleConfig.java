package com.lanmenex.smartlife.device.client.channel.ble.scan;

import android.bluetooth.BluetoothDevice;

import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;

import java.util.List;

/**
 * What a scan looks for: devices whose name starts with the prefix (any device without one), for
 * at most the time-out.
 */
public class BleScanRuleConfig {

    private final String mPrefixName;
    private final long mScanTimeOut;

    private BleScanRuleConfig(Builder builder) {
        mPrefixName = builder.mPrefixName;
        mScanTimeOut = builder.mScanTimeOut;
    }

    public String getPrefixName() {
        return mPrefixName;
    }

    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    public static class Builder {
        private String mPrefixName;
        private long mScanTimeOut = 10 * 1000L;

        public Builder setPrefixName(String prefixName) {
            mPrefixName = prefixName;
            return this;
        }

        public Builder setScanTimeOut(long scanTimeOut) {
            mScanTimeOut = scanTimeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig(this);
        }
    }

    /**
     * Scan events, on the main thread: started (or refused), each new device found, and the list
     * of all found when the time-out ends the scan or it is cancelled.
     */
    public interface BleScanCallBack {
        void onScanStarted(boolean success);

        void onLeScan(BleDevice bleDevice);

        void onLeScan(BluetoothDevice scanResult, BleDevice bleDevice);

        void onScanFinished(List<BleDevice> scanResultList);
    }
}
