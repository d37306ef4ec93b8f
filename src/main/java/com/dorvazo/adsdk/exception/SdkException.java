package com.dorvazo.adsdk.exception;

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
}
