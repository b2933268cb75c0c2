package com.lanmenex.smartlife.common.widget.videoview;

/**
 * Hands one value back to the caller.
 */
public interface ValueCallBack<T> {
    void onReceiveValue(T value);
}
