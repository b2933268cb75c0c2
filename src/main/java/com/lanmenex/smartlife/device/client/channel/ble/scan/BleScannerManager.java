/*
 * Runs one BLE scan at a time with Android's LE scanner. It reports each newly seen device to the
 * caller's callback and, when the scan ends, hands over the whole list. scan() starts the system
 * scan and a time-out. Results and failures are posted to the main looper, filtered by onFound()
 * against the current rule and stored by address. finish() is reached by time-out, failure or
 * cancelScan(); it stops the scan and delivers the list. mState guards each step, so late results
 * are dropped and finish() acts once per scan. init() must come first, because adapter() reads the
 * system service through mContext.
 */
package com.lanmenex.smartlife.device.client.channel.ble.scan;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanmenex.smartlife.device.client.channel.ble.scan.data.BleScanState;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Scans for BLE devices with Android's LE scanner under the current rule, one scan at a time.
 */
public class BleScannerManager {

    private static final BleScannerManager INSTANCE = new BleScannerManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by MAC address, so a device seen again keeps the RSSI of its first sighting. Insertion
     * order makes the final list follow discovery order.
     */
    private final Map<String, BleDevice> mFound = new LinkedHashMap<>();
    private Application mContext;
    private BleScanRuleConfig mRule = new BleScanRuleConfig.Builder().build();
    private BleScanState mState = BleScanState.STATE_IDLE;
    private BleScanRuleConfig.BleScanCallBack mCallBack;

    /**
     * One shared instance, because stopScan() must be given the same callback object that
     * startScan() registered.
     */
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Results are handled on the main looper rather than on the scanner's own thread.
            mHandler.post(() -> onFound(result.getDevice(), result.getRssi()));
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed scan still ends through finish(), so the caller gets onScanFinished with
            // whatever was found.
            mHandler.post(() -> finish());
        }
    };

    public static BleScannerManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mContext = application;
    }

    public Context getContext() {
        return mContext;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public void initScanRule(BleScanRuleConfig config) {
        mRule = config;
    }

    public BleScanState getScanSate() {
        return mState;
    }

    /** Starts a scan; refused (onScanStarted(false)) while one runs or with Bluetooth off. */
    public void scan(BleScanRuleConfig.BleScanCallBack callBack) {
        BluetoothLeScanner scanner = isBlueEnable() ? adapter().getBluetoothLeScanner() : null;
        if (mState == BleScanState.STATE_SCANNING || scanner == null) {
            callBack.onScanStarted(false);
            return;
        }
        // Only the previous scan's devices are cleared here. Lists already handed to
        // onScanFinished are separate copies and stay intact.
        mFound.clear();
        mCallBack = callBack;
        mState = BleScanState.STATE_SCANNING;
        scanner.startScan(mScanCallback);
        callBack.onScanStarted(true);
        // postDelayed takes milliseconds, so the rule's time-out is used as milliseconds. When it
        // expires it ends the scan just as a cancel would.
        mHandler.postDelayed(this::finish, mRule.getScanTimeOut());
    }

    /** Stops the running scan; its callback gets what was found so far. */
    public void cancelScan() {
        // With no scan running, finish() returns at once, so calling this twice or while idle does
        // nothing.
        finish();
    }

    private void onFound(BluetoothDevice device, int rssi) {
        String name = device.getName();
        String prefix = mRule.getPrefixName();
        // This check drops results that arrive after the scan ended and repeats of a known
        // address. When the rule has a prefix, it also drops devices whose name is missing or does
        // not start with it. For example, with prefix "LX", "LX-01" passes, while "AB-01" and a
        // nameless device are skipped.
        if (mState != BleScanState.STATE_SCANNING || mFound.containsKey(device.getAddress())
                || (prefix != null && (name == null || !name.startsWith(prefix)))) {
            return;
        }
        BleDevice bleDevice = new BleDevice(device, rssi);
        mFound.put(device.getAddress(), bleDevice);
        mCallBack.onLeScan(bleDevice);
        mCallBack.onLeScan(device, bleDevice);
    }

    private void finish() {
        if (mState != BleScanState.STATE_SCANNING) {
            return;
        }
        // This drops the pending time-out and any result not yet handled, so an old time-out
        // cannot cut a later scan short.
        mHandler.removeCallbacksAndMessages(null);
        mState = BleScanState.STATE_IDLE;
        BluetoothAdapter adapter = adapter();
        if (adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(mScanCallback);
        }
        // mCallBack is cleared before the call and the list is copied first, so onScanFinished may
        // start a new scan without losing that scan's callback or these devices.
        BleScanRuleConfig.BleScanCallBack callBack = mCallBack;
        mCallBack = null;
        callBack.onScanFinished(new ArrayList<>(mFound.values()));
    }
}
