// Stand-in for Fast Android Networking's ANError: why a request failed. The error code is the HTTP
// status (0 when no response came), the detail says which kind of failure it was.
package com.androidnetworking.error;

public class ANError extends Exception {
    public static final String CONNECTION_ERROR = "connectionError";
    public static final String RESPONSE_FROM_SERVER_ERROR = "responseFromServerError";

    private final int errorCode;
    private final String errorDetail;

    public ANError(int errorCode, String errorDetail, String message) {
        super(message);
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    public ANError(int errorCode, String errorDetail, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
