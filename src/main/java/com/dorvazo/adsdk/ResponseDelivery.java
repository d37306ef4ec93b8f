/*
 * Passes a request's parsed result or its exception straight to the request's own deliver methods,
 * on the calling thread, without handing it to another thread.
 */
package com.dorvazo.adsdk;

/**
 * Hands a finished request's result or failure to the request, on the pool thread that ran it:
 * the SDK's listeners write and check downloaded files, which belongs off the main thread.
 */
public class ResponseDelivery {

    public <T> void postResponse(Request<T> request, T response) {
        request.deliverResponse(response);
    }

    public void postError(Request<?> request, Exception error) {
        request.deliverError(error);
    }
}
