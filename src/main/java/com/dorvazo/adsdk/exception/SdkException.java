package com.dorvazo.adsdk.exception;

import com.dorvazo.adsdk.ApiResponse;

/**
 * Checked base for SDK errors; SdkLoadException extends this class.
 */
public class SdkException extends Exception {

    public SdkException() {
    }

    public SdkException(String message) {
        super(message);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }

    /**
     * A failed server answer; the message carries its code and text.
     */
    public SdkException(ApiResponse response) {
        super("code=" + response.code + ", msg=" + response.msg);
    }
}
