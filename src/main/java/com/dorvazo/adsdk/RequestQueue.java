package com.dorvazo.adsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestQueue {

    private BusyAwareQueue taskQueue;
    private final HttpStack network;
    private final ResponseDelivery delivery;

    //请求集合
    private final Set<Request<?>> pendingRequests = new HashSet<>();

    //监听接口列表
    private final List<RequestListener> listeners = new ArrayList<>();

    private ThreadPoolExecutor executor = null;

    public RequestQueue(HttpStack network, int poolSize, int maxPoolSize, ResponseDelivery delivery) {
        this.taskQueue = new BusyAwareQueue();
        this.network = network;
        this.delivery = delivery;
        // Threads beyond poolSize are stopped after 60 idle seconds.
        executor = new ThreadPoolExecutor(poolSize, maxPoolSize, 60, TimeUnit.SECONDS, taskQueue, new NamedThreadFactory());
        // Until this runs, offer has no executor and queues every task like a plain
        // LinkedBlockingQueue.
        taskQueue.setExecutor(executor);
    }

    /**
     * Returns null for a null request or an empty URL. A failed submit is only logged and the
     * request is still returned, so a non-null result does not prove it was queued.
     */
    public <T> Request<T> add(Request<T> request) {
        if (request == null || TextUtils.isEmpty(request.getUrl())) return null;
        try {
            NetworkTask networkTask = new NetworkTask(network, request, delivery);
            executor.submit(networkTask); //放入线程池
        } catch (Exception e) {
            Logger.logError(e, "add request error");
        }
        return request;
    }

    public void start() {
        stop();
    }

    public void stop() {
    }

    /**
     * Removes a finished request and notifies the listeners.
     */
    /* package */ <T> void finish(Request<T> request) {
        synchronized (pendingRequests) {
            pendingRequests.remove(request);
        }
        synchronized (listeners) {
            for (RequestListener<T> listener : listeners) {
                listener.onRequestFinished(request);
            }
        }
    }

    /**
     * Callback interface for completed requests.
     */
    public interface RequestListener<T> {
        void onRequestFinished(Request<T> request);
    }


    /**
     * A BlockingQueue that rejects offers while every pool thread is busy and the pool can still grow,
     * which makes ThreadPoolExecutor create another thread; otherwise the task is queued.
     */
    static class BusyAwareQueue extends LinkedBlockingQueue<Runnable> {
        private ThreadPoolExecutor executor;

        public BusyAwareQueue() {
            super();
        }

        public void setExecutor(ThreadPoolExecutor executor) {
            this.executor = executor;
        }

        @Override
        public boolean offer(Runnable runnable) {
            // If the pool is adjusting, reject it so a new thread can be spawned
            if (null != executor && executor.getActiveCount() >= executor.getPoolSize() && executor.getPoolSize() < executor.getMaximumPoolSize()) {
                return false;
            } else {
                return super.offer(runnable);
            }
        }
    }
}
