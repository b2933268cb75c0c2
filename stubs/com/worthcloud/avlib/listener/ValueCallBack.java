// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.avlib.listener;

/** Result of an asynchronous SDK call: a value, or an error code with the device id or a message. */
public interface ValueCallBack<T> {
    void success(T data);

    void fail(long errorCode, String msg);
}
