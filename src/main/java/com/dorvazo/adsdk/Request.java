/*
 * Describes one HTTP request for the queue. Subclasses keep the URL and may override getBody and
 * getBodyContentType to send a POST. They must turn the status and body into a result with
 * parseResponse, then receive that result or a failure through deliverResponse or deliverError.
 */
package com.dorvazo.adsdk;

/**
 * One HTTP request that RequestQueue runs: its URL, an optional body (sent as POST), how the
 * answer is turned into a result and where that result or a failure goes.
 */
public abstract class Request<T> {

    private final String url;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Null for a GET; a body is sent as POST with getBodyContentType().
     */
    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return null;
    }

    /**
     * Builds the result from the status code and the whole body as read.
     */
    protected abstract T parseResponse(int statusCode, ResponseData.ResponseBody body);

    protected abstract void deliverResponse(T response);

    protected abstract void deliverError(Exception error);
}
