/*
 * Exception for a timed-out HTTP request that always reports the same fixed message.
 */
package com.dorvazo.adsdk;

import com.dorvazo.adsdk.exception.SdkException;

/**
 * @ClassName HttpTimeoutException
 */
public class HttpTimeoutException extends SdkException {

    public HttpTimeoutException() {
    }

    @Override
    public String getMessage() {
        return "Http TimeOut Error";
    }
}
