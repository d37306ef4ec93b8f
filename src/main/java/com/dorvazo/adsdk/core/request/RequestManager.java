/*
 * One RequestManager owns one RequestQueue over an HttpStack and a ResponseDelivery, and
 * Factory.create always returns that same instance. submit attaches the listener to the request
 * before queueing it, so delivery can find it.
 */
package com.dorvazo.adsdk.core.request;

import com.dorvazo.adsdk.HttpStack;
import com.dorvazo.adsdk.RequestQueue;
import com.dorvazo.adsdk.ResponseDelivery;

/**
 * The SDK's network entry: RequestManager.sFactory.create().submit(request, priority, listener)
 * runs the request on the process's one RequestQueue; the listener is called on the pool thread.
 */
public class RequestManager {

    /**
     * The queue runs requests in the order they arrive; callers ask for High.
     */
    public enum Priority {
        High
    }

    public static final Factory sFactory = new Factory();

    private static final RequestManager INSTANCE = new RequestManager();

    private final RequestQueue queue = new RequestQueue(new HttpStack(), 2, 4, new ResponseDelivery());

    private RequestManager() {
    }

    public void submit(Request request, Priority priority, ResponseListener listener) {
        request.setListener(listener);
        queue.add(request);
    }

    public static class Factory {
        public RequestManager create() {
            return INSTANCE;
        }
    }
}
