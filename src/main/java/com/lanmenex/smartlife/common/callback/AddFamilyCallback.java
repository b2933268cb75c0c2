package com.lanmenex.smartlife.common.callback;

/**
 * Result of an operation that reports a tag on success, or an error code, message and the tag on
 * failure.
 */
public interface AddFamilyCallback<T> {
    void onSuccess(T tag);

    void onFailure(String code, String message, String tag);
}
