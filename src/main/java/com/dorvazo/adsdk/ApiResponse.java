/*
 * Public mutable holder; HttpStack builds one with code -1 when no HTTP status arrives.
 */
package com.dorvazo.adsdk;

/**
 * Envelope of a server answer: result code and message.
 */
public class ApiResponse {
    public int code;
    public String msg;

    public ApiResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
