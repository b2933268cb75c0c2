package com.lanmenex.smartlife.common.widget.videoview;

/**
 * Result of a long player operation (a recording): progress in seconds, then success or fail.
 */
public interface OperationCallBack<T> {
    void success(T result);

    void progress(int seconds);

    void fail(int errCode, String msg);
}
