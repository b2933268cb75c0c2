/*
 * Reports the device's network type as LiveData for the lifetime of a LifecycleOwner. with()
 * registers the receiver for connectivity broadcasts and ties it to the owner's lifecycle. Each
 * broadcast re-reads the type through NetworkUtils, and ON_DESTROY detaches the receiver and
 * unregisters it.
 */
package com.lanmenex.smartlife.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Watches the network for as long as its owner lives: getNetworkType() gives the network type
 * (NETWORK_NO when there is none) each time it changes.
 */
public class NetworkStateChangeReceiver extends BroadcastReceiver implements LifecycleObserver {

    private final Context mContext;
    private final MutableLiveData<NetworkUtils.NetworkType> mNetworkType = new MutableLiveData<>();

    private NetworkStateChangeReceiver(Context context) {
        // The application context is kept so that registering and unregistering use the same
        // context and the receiver holds no activity.
        mContext = context.getApplicationContext();
    }

    public static NetworkStateChangeReceiver with(Context context, LifecycleOwner owner) {
        NetworkStateChangeReceiver receiver = new NetworkStateChangeReceiver(context);
        receiver.mContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        owner.getLifecycle().addObserver(receiver);
        return receiver;
    }

    public LiveData<NetworkUtils.NetworkType> getNetworkType() {
        return mNetworkType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        // The value starts out null, so the first broadcast always publishes; later broadcasts
        // that leave the type unchanged notify no observer. setValue is allowed here because
        // receivers registered this way run on the main thread.
        if (type != mNetworkType.getValue()) {
            mNetworkType.setValue(type);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        mContext.unregisterReceiver(this);
    }
}
