package com.dorvazo.adsdk.exception;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class SdkRuntimeException extends RuntimeException {

    public SdkRuntimeException(String e) {
        super(e);
    }

    public SdkRuntimeException(Throwable e) {
        super(e);
    }
}
