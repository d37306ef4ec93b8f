/*
 * A mutable holder; after clear(), get returns null and the holder no longer keeps the task
 * reachable.
 */
package com.dorvazo.adsdk;

/**
 * Holds a task while its result message waits on the main handler; clear() drops it afterwards.
 */
public class TaskWrapper<T> {
    private T value;

    public TaskWrapper(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void clear() {
        value = null;
    }
}
