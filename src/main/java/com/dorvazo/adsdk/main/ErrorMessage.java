package com.dorvazo.adsdk.main;

/**
 * 对外的错误信息: the code and message of an internal AdError.
 */
public class ErrorMessage {
    private final int errorCode;
    private final String errorMessage;

    public ErrorMessage(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
