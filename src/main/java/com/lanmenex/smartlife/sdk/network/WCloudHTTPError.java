package com.lanmenex.smartlife.sdk.network;

/**
 * Failure of a cloud call: the server's error code and message, or one of the local
 * {@link ErrorType} codes when no answer from the server could be read.
 */
public class WCloudHTTPError {
    private final int errorCode;
    private final String errorMsg;

    public WCloudHTTPError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public WCloudHTTPError(ErrorType type) {
        this(type.getErrorCode(), type.getErrorMsg());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "WCloudHTTPError{" + errorCode + ", " + errorMsg + "}";
    }

    /**
     * Local failures. Their codes are negative so that they never collide with server codes.
     */
    public enum ErrorType {
        /**
         * The request did not reach the server or no answer came back.
         */
        NETWORK_UNAVAILABLE(-1001, "network unavailable"),
        /**
         * An answer came back that is not the cloud's JSON envelope.
         */
        RESPONSE_INVALID(-1002, "invalid response");

        private final int errorCode;
        private final String errorMsg;

        ErrorType(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }
}
