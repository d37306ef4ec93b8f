/*
 * Contract for submitting background tasks and cancelling them by a key together with a flag.
 */
package com.dorvazo.adsdk;

/**
 * Runs AsyncTasks off the main thread; TaskHelper implements it.
 */
public interface TaskScheduler {

    void submit(AsyncTasks.Task task);

    void cancel(int key, Object taskFlag);
}
