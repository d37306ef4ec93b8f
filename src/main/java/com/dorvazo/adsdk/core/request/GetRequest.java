/*
 * A bodyless request: getBody stays null, so it is sent as a GET.
 */
package com.dorvazo.adsdk.core.request;

/**
 * An HTTP GET.
 */
public class GetRequest extends Request {

    public GetRequest(String url) {
        super(url);
    }
}
