package com.lanmenex.smartlife.sdk.network.callback;

/**
 * Told when the network becomes reachable or unreachable.
 */
public interface NetworkReachabilityStatusCallback {
    void onReachabilityChanged(boolean reachable);
}
