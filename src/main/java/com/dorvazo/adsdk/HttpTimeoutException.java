package com.dorvazo.adsdk;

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
