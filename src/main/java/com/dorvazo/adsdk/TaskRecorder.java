/*
 * Logs the class name of each submitted task at debug level; it keeps no list of tasks.
 */
package com.dorvazo.adsdk;

/**
 * Records each task handed to the pool in the debug log.
 */
public class TaskRecorder {

    public static void add(AsyncTasks.Task task) {
        Logger.debug("task submitted: " + task.getClass().getName());
    }
}
