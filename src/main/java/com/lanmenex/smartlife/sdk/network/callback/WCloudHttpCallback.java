package com.lanmenex.smartlife.sdk.network.callback;

import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;

/**
 * Result of a cloud call, delivered on the main thread.
 */
public interface WCloudHttpCallback<T> {
    void argHttpSuccessCallback(T result);

    void argHttpFailureCallback(WCloudHTTPError error);
}
