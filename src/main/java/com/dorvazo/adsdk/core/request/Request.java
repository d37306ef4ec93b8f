/*
 * Adapts the generic Request to the SDK's API. Every answer becomes a Response holding the raw
 * bytes and their encoding, and both results and failures go to the listener set through
 * setListener.
 */
package com.dorvazo.adsdk.core.request;

import com.dorvazo.adsdk.ResponseData;

/**
 * A request of the SDK's network API; RequestManager runs it on the RequestQueue and its answer,
 * as a Response, or its failure goes to the ResponseListener given with it.
 */
public abstract class Request extends com.dorvazo.adsdk.Request<Response> {

    private ResponseListener listener;

    protected Request(String url) {
        super(url);
    }

    void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected Response parseResponse(int statusCode, ResponseData.ResponseBody body) {
        return new Response(statusCode, body.bytes, body.encoding);
    }

    @Override
    protected void deliverResponse(Response response) {
        // The listener is set by RequestManager.submit before the request is queued.
        listener.onResponse(this, response);
    }

    @Override
    protected void deliverError(Exception error) {
        listener.onException(error);
    }
}
