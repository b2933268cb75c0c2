package com.lanmenex.smartlife.device.client.channel.ble.scan.data;

/**
 * Whether the scanner is running.
 */
public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
