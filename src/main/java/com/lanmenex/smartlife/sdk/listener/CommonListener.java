package com.lanmenex.smartlife.sdk.listener;

import com.lanmenex.smartlife.sdk.exception.WCloudError;

/**
 * Result of an SDK call that gives back no value.
 */
public interface CommonListener {
    void onSuccess();

    void onFailure(WCloudError error);
}
