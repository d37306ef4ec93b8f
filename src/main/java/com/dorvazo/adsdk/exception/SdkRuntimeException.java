/*
 * Unchecked exception for SDK errors, built from a message or a cause; callers need not declare
 * it.
 */
package com.dorvazo.adsdk.exception;

public class SdkRuntimeException extends RuntimeException {

    public SdkRuntimeException(String message) {
        super(message);
    }

    public SdkRuntimeException(Throwable cause) {
        super(cause);
    }
}
