package com.dorvazo.adsdk;

/**
 * @ClassName ResponseException
 */
public class ResponseException extends SdkException {

    public ResponseException(ApiResponse response) {
        super(response);
    }
}
