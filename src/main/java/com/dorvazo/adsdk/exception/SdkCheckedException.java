package com.dorvazo.adsdk.exception;

/**
 * Checked but unrelated to SdkException; catching SdkException misses it.
 */
public class SdkCheckedException extends Exception {

    public SdkCheckedException(String e) {
        super(e);
    }

    public SdkCheckedException(Throwable e) {
        super(e);
    }
}
