package com.dorvazo.adsdk.exception;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class SdkRuntimeException2 extends RuntimeException {

    public SdkRuntimeException2(String e) {
        super(e);
    }

    public SdkRuntimeException2(Throwable e) {
        super(e);
    }
}
