package com.lanmenex.smartlife.sdk.network.callback;

/**
 * Result of a login or profile call, delivered on the main thread.
 */
public interface AuthProviderListener<T> extends WCloudHttpCallback<T> {
}
