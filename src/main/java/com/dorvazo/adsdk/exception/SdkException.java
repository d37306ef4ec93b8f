package com.dorvazo.adsdk.exception;

import com.dorvazo.adsdk.ApiResponse;

/**
 * Checked base for SDK errors; SdkLoadException extends this class.
 */
public class SdkException extends Exception {

    public SdkException() {
    }

    public SdkException(String e) {
        super(e);
    }

    public SdkException(Throwable e) {
        super(e);
    }

    /**
     * A failed server answer; the message carries its code and text.
     */
    public SdkException(ApiResponse response) {
        super("code=" + response.code + ", msg=" + response.msg);
    }
}
