/*
 * Gives two paths back to the main thread. submit() hands a Task to the shared TaskHelper
 * scheduler. runDelayed() posts only the task's callback to a main-looper Handler after a delay,
 * skipping it if the task is cancelled by then. One scheduler and one Handler serve the whole
 * process.
 */
package com.dorvazo.adsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the shared pool through TaskHelper and calls back on the main thread; also gives
 * main-thread callbacks after a delay.
 */
public class AsyncTasks {
    private static final TaskScheduler scheduler = new TaskHelper();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * execute() runs on a pool thread; callback() then runs on the main thread with the error
     * execute() threw, or null. A cancelled task gets no callback.
     */
    public abstract static class Task {
        public Exception mError;
        /**
         * volatile because cancel() and isCancelled() may run on different threads.
         */
        private volatile boolean cancelled;

        public abstract void execute() throws Exception;

        public abstract void callback(Exception e);

        /**
         * True puts the callback ahead of messages already waiting on the main thread.
         */
        public boolean needDoneAtOnce() {
            return false;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void cancel() {
            cancelled = true;
        }
    }

    /**
     * A task with nothing to run in the background; only its callback matters.
     */
    public abstract static class DelayedTask extends Task {
        /**
         * The empty execute() lets such a task go through submit() too, where only its callback
         * does any work.
         */
        @Override
        public void execute() {
        }
    }

    public static void submit(Task task) {
        scheduler.submit(task);
    }

    /**
     * Calls back on the main thread after delayMillis unless the task is cancelled by then.
     */
    public static void runDelayed(final Task task, long delayMillis) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cancellation is checked when the delay ends, so cancelling before then drops the
                // callback; once the callback has run, cancel() changes nothing.
                if (!task.isCancelled()) {
                    task.callback(null);
                }
            }
        }, delayMillis);
    }
}
