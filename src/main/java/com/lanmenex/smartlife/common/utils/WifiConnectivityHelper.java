/*
 * Tracks the device's Wi-Fi connection and publishes LiveWifiInfo snapshots through a
 * MutableLiveData that observers get from bindWifiInfo. registerReceiver subscribes to
 * connectivity and Wi-Fi state broadcasts and runs an immediate check. A broadcast reporting a
 * Wi-Fi connection leads to checkWifiConnection, which builds a snapshot in getLiveWifiInfo and
 * posts it only when the SSID differs from the current value. Wi-Fi enabling and disabled
 * broadcasts post a placeholder with isOpening set, or null. While isAPConfig is true,
 * checkWifiConnection posts nothing, but the state broadcasts still post; unregisterReceiver
 * undoes registration and drops queued handler messages.
 */
package com.lanmenex.smartlife.common.utils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;

public class WifiConnectivityHelper implements LifecycleObserver {

    /**
     * Each call builds a new helper with its own receiver and flags, so registerReceiver and
     * unregisterReceiver must be called on the same instance.
     */
    public static WifiConnectivityHelper with(Application application) {
        return new WifiConnectivityHelper(application);
    }

    private WifiConnectivityHelper(Application application) {
        mApplication = application;
    }

    private Application mApplication;
    private WifiStateReceiver mWifiStateReceiver;
    private MutableLiveData<LiveWifiInfo> mWifiLiveData = new MutableLiveData<>();
    /**
     * Guards against registering twice and against unregistering a receiver that was never
     * registered, which Android rejects with IllegalArgumentException.
     */
    private boolean isRegisterWifiReceiver;
    /**
     * When true, checkWifiConnection still builds and logs a snapshot but never posts it.
     */
    private boolean isAPConfig = false;


    public MutableLiveData<LiveWifiInfo> bindWifiInfo() {
        return mWifiLiveData;
    }

    public void isAPConfig(boolean isAPConfig) {
        this.isAPConfig = isAPConfig;
    }

    /**
     * 打开系统网络设置界面
     */
    public void openWirelessSettings() {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the Application
        // context rather than from an Activity.
        mApplication.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void registerReceiver() {
        if (isRegisterWifiReceiver) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mWifiStateReceiver = new WifiStateReceiver();
        mApplication.registerReceiver(mWifiStateReceiver, filter);
        isRegisterWifiReceiver = true;
        // Initial check so observers get a value without waiting for the first broadcast.
        checkWifiConnection();
    }

    /**
     * False both when the device reports no Wi-Fi network info and when that network is not
     * connected.
     */
    public static boolean isWifiAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info == null) {
            return false;
        }
        return info.isConnected();
    }

    public String getWifiName() {
        String wifiName = WifiUtils.getWIFISSID(mApplication);
        // An empty result and the platform's "<unknown ssid>" placeholder, matched
        // case-insensitively, both become an empty string.
        if (TextUtils.isEmpty(wifiName) || wifiName.toLowerCase().contains("<unknown ssid>")) {
            return "";
        }
        return wifiName;
    }

    /**
     * Posts only on the first value or an SSID change, so a change in band or availability alone
     * under the same name is not published. getValue reflects only values already delivered on the
     * main thread, so two quick calls can both post before either lands.
     */
    public synchronized void checkWifiConnection() {
        LiveWifiInfo liveWifiInfo = getLiveWifiInfo();
        LogUtils.e(liveWifiInfo.toString());
        if (isAPConfig) return;
        if (mWifiLiveData.getValue() == null || !TextUtils.equals(mWifiLiveData.getValue().wifiName, liveWifiInfo.wifiName)) {
            mWifiLiveData.postValue(liveWifiInfo);
        }
    }

    private LiveWifiInfo getLiveWifiInfo() {
        LiveWifiInfo info = new LiveWifiInfo();
        info.isAvailable = isWifiAvailable(mApplication);
        WifiManager wifiManager = (WifiManager) mApplication.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Without connection info only isAvailable is filled; is5G stays false and wifiName stays
        // null.
        if (wifiInfo == null) return info;
        // Any frequency that is not 2.4 GHz counts as 5G.
        info.is5G = !WifiUtils.is24GHz(wifiInfo.getFrequency());
        info.wifiName = getWifiName();
        // For a dual-band network, finding the same SSID on 2.4 GHz in the scan results reports
        // the network as 2.4 GHz and takes the scan's SSID as the name. WifiInfo returns the SSID
        // in double quotes, so the scan SSID is wrapped in quotes to compare: Home in the scan
        // matches "Home" from the connection.
        if (wifiManager.getScanResults() != null && info.is5G) {
            for (ScanResult result : wifiManager.getScanResults()) {
                if (TextUtils.equals("\"" + result.SSID + "\"", wifiInfo.getSSID()) && WifiUtils.is24GHz(result.frequency)) {
                    info.is5G = false;
                    info.wifiName = result.SSID;
                    break;
                }
            }
        }
        return info;
    }

    public void unregisterReceiver() {
        if (mWifiStateReceiver != null && isRegisterWifiReceiver) {
            mApplication.unregisterReceiver(mWifiStateReceiver);
            mWifiStateReceiver = null;
            isRegisterWifiReceiver = false;
        }
        // Runs even when no receiver was registered, so queued checks never fire after this call.
        mCheckHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Any message delivered here runs checkWifiConnection on the main thread.
     */
    private final Handler mCheckHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            checkWifiConnection();
        }
    };

    /**
     * Mutable snapshot posted to observers. isOpening is set only on the placeholder posted while
     * Wi-Fi is enabling, and that placeholder leaves the other fields at their defaults.
     */
    public static class LiveWifiInfo {
        public boolean is5G = false;
        public String wifiName;
        public boolean isAvailable;
        public boolean isOpening;

        public void setWifiName(String wifiName) {
            this.wifiName = wifiName;
        }

        @Override
        public String toString() {
            return "LiveWifiInfo{" +
                    "is5G=" + is5G +
                    ", wifiName='" + wifiName + '\'' +
                    ", isAvailable=" + isAvailable +
                    ", isOpening=" + isOpening +
                    '}';
        }
    }

    private class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            LogUtils.e(intent.getAction());
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // A phone without Wi-Fi reports no network info for it.
                if (info == null) return;
                LogUtils.d(info.getState());
                // Disconnects are ignored here; only a connected Wi-Fi network triggers a check.
                if (info.isConnected()) {
                    checkWifiConnection();
                }
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equalsIgnoreCase(intent.getAction())) {
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                {
                    // Other states, including enabled, post nothing here; a later connectivity
                    // broadcast reports the connection.
                    switch (state) {
                        case WifiManager.WIFI_STATE_ENABLING:
                            // The placeholder's null wifiName differs from any real SSID, so the
                            // next check after the connection posts a full snapshot.
                            LiveWifiInfo info = new LiveWifiInfo();
                            info.isOpening = true;
                            mWifiLiveData.postValue(info);
                            break;
                        case WifiManager.WIFI_STATE_DISABLED:
                            // Clearing to null makes the next checkWifiConnection post
                            // unconditionally.
                            mWifiLiveData.postValue(null);
                            break;
                    }
                }
            }
        }
    }
}
