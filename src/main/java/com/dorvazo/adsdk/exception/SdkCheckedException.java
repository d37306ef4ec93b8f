/*
 * Checked exception for SDK errors, built from either a message or a cause.
 */
package com.dorvazo.adsdk.exception;

public class SdkCheckedException extends Exception {

    public SdkCheckedException(String message) {
        super(message);
    }

    public SdkCheckedException(Throwable cause) {
        super(cause);
    }
}
