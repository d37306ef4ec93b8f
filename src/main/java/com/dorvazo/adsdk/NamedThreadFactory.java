/*
 * The shared atomic counter numbers threads hby-request-1, hby-request-2 and so on in creation
 * order, with no repeats within one factory, even when threads are created concurrently.
 */
package com.dorvazo.adsdk;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names RequestQueue's pool threads; they are daemons, so an idle pool never keeps a process alive.
 */
public class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "hby-request-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
