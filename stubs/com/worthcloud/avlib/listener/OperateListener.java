// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.avlib.listener;

import androidx.annotation.Nullable;

/**
 * Outcome of an SDK operation. The tree uses two shapes: onSuccess/onError (with the message id)
 * and success/fail(code). Each of the first pair hands on to the second, so a listener written
 * in either shape gets the outcome.
 */
public interface OperateListener {
    default void onSuccess(@Nullable String msgId) {
        success();
    }

    default void onError(@Nullable String msgId, int code, @Nullable String error) {
        fail(code);
    }

    default void success() {
    }

    default void fail(long errorCode) {
    }
}
