package com.lanmenex.smartlife.sdk.network.entity;

/**
 * The JSON envelope of every cloud answer: {"code": int, "msg": string, "data": payload or null}.
 * Code 200 is success; any other code is an error described by msg.
 */
public class WCloudResponse<T> {
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    /**
     * An error envelope made on this side, e.g. to end a chain of calls with the first call's error.
     */
    public static <T> WCloudResponse<T> error(int code, String msg) {
        WCloudResponse<T> response = new WCloudResponse<>();
        response.code = code;
        response.msg = msg;
        return response;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
