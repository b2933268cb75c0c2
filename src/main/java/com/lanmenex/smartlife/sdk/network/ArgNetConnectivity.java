package com.lanmenex.smartlife.sdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanmenex.smartlife.sdk.network.callback.NetworkReachabilityStatusCallback;

/**
 * Watches the device's connectivity: once monitoring has started it keeps the latest state from
 * the system's connectivity broadcasts and tells the callback whether the network is reachable.
 */
public class ArgNetConnectivity {
    private final Context context;
    private BroadcastReceiver receiver;
    private volatile boolean wifiConnected;

    public ArgNetConnectivity(Context context) {
        this.context = context;
        wifiConnected = readWifiConnected(context);
    }

    public void startMonitoring(Context context, NetworkReachabilityStatusCallback callback) {
        if (receiver != null || context == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                wifiConnected = readWifiConnected(ctx);
                if (callback != null) {
                    callback.onReachabilityChanged(isReachable());
                }
            }
        };
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * @return whether the active network is Wi-Fi and connected
     */
    public boolean isWifiEnabled() {
        if (receiver == null) {
            wifiConnected = readWifiConnected(context);
        }
        return wifiConnected;
    }

    /**
     * @return whether the active network, Wi-Fi or mobile, is connected
     */
    public boolean isReachable() {
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static boolean readWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
