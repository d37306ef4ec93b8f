/*
 * One process-wide cached pool: threads are created as needed, reused while idle and named by
 * NamedThreadFactory.
 */
package com.dorvazo.adsdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared background pool of the plugin side.
 */
public class ThreadPools {
    public static final ExecutorService executor = Executors.newCachedThreadPool(new NamedThreadFactory());
}
