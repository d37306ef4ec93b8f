/*
 * An SdkException subtype that is built from a message only.
 */
package com.dorvazo.adsdk.exception;

public class SdkLoadException extends SdkException {
    public SdkLoadException(String message) {
        super(message);
    }
}
