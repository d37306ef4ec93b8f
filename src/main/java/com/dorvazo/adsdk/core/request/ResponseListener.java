package com.dorvazo.adsdk.core.request;

/**
 * Gets a request's answer, or the exception that stopped it.
 */
public interface ResponseListener {
    void onResponse(Request request, Response response);

    void onException(Exception e);
}
