/*
 * run() passes the request to a generic helper so the result keeps its type T on the way to the
 * delivery.
 */
package com.dorvazo.adsdk;

/**
 * Runs one request on a RequestQueue pool thread and hands its result or failure to the delivery.
 */
public class NetworkTask implements Runnable {

    private final HttpStack network;
    private final Request<?> request;
    private final ResponseDelivery delivery;

    public NetworkTask(HttpStack network, Request<?> request, ResponseDelivery delivery) {
        this.network = network;
        this.request = request;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        execute(request);
    }

    private <T> void execute(Request<T> request) {
        T response;
        try {
            response = network.performRequest(request);
        } catch (Exception e) {
            Logger.error("request failed: " + request.getUrl(), e);
            delivery.postError(request, e);
            return;
        }
        delivery.postResponse(request, response);
    }
}
