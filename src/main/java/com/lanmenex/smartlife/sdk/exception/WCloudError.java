package com.lanmenex.smartlife.sdk.exception;

/**
 * An error reported by an SDK call that does not go through HTTP (for example the push service).
 */
public class WCloudError {
    private final String code;
    private final String message;

    public WCloudError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WCloudError{code=" + code + ", message=" + message + "}";
    }
}
