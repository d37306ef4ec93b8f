/*
 * Exception built from an ApiResponse, which it passes to the SdkException constructor.
 */
package com.dorvazo.adsdk;

import com.dorvazo.adsdk.exception.SdkException;

/**
 * @ClassName ResponseException
 */
public class ResponseException extends SdkException {

    public ResponseException(ApiResponse response) {
        super(response);
    }
}
