/*
 * Tests TaskHelper.submit and AsyncTasks.runDelayed with Recorded tasks. Each task notes the
 * thread execute ran on and, in callback, appends three entries to results: its name, "ok" or the
 * exception, and whether the callback ran on the main thread. Pool threads write results while the
 * test thread polls it, which is why results is a CopyOnWriteArrayList. awaitResults alternates
 * sleeping with idling the main looper so that callbacks posted from the pool get delivered.
 * Entries come in triples, so the n-th finished task fills indexes 3n to 3n+2.
 */
package com.dorvazo.adsdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * TaskHelper runs a task on the pool and calls back on the main thread; AsyncTasks.runDelayed
 * calls back on the main thread after its delay.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskHelperTest {
    /**
     * One helper per test instance, since JUnit builds a new instance for each test.
     */
    private final TaskHelper helper = new TaskHelper();
    private final List<Object> results = new CopyOnWriteArrayList<>();

    private class Recorded extends AsyncTasks.Task {
        final String name;
        final Exception error;
        Thread executedOn;

        Recorded(String name, Exception error) {
            this.name = name;
            this.error = error;
        }

        @Override
        public void execute() throws Exception {
            // Stays null if execute never runs, which the cancel test checks for the task
            // cancelled before submit.
            executedOn = Thread.currentThread();
            if (error != null) {
                throw error;
            }
        }

        @Override
        public void callback(Exception e) {
            results.add(name);
            results.add(e == null ? "ok" : e);
            results.add(Thread.currentThread() == Looper.getMainLooper().getThread());
        }
    }

    /**
     * Idles the main looper until count results are in, for at most 5 s.
     */
    private void awaitResults(int count) throws InterruptedException {
        // 500 rounds of 10 ms cap the wait at about 5 s, and the loop stops as soon as count
        // entries are in.
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            // Callbacks are posted to the main looper, and Robolectric runs its tasks only when
            // the test idles it.
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void runsOnThePoolAndCallsBackOnTheMainThread() throws Exception {
        Recorded task = new Recorded("t", null);
        helper.submit(task);
        awaitResults(3);
        assertEquals(3, results.size());
        assertEquals("ok", results.get(1));
        assertEquals(true, results.get(2));
        // execute ran on a thread other than the main one.
        assertNotSame(Looper.getMainLooper().getThread(), task.executedOn);
    }

    @Test
    public void cancelledTasksGetNoCallbackAndErrorsReachTheCallback() throws Exception {
        Recorded before = new Recorded("before", null);
        // Cancelled before submit, so neither execute nor callback runs.
        before.cancel();
        helper.submit(before);

        final CountDownLatch running = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        // Blocks in execute until released, so the cancel lands while the task is running; its
        // callback is then skipped.
        Recorded during = new Recorded("during", null) {
            @Override
            public void execute() throws Exception {
                running.countDown();
                release.await(5, TimeUnit.SECONDS);
            }
        };
        helper.submit(during);
        assertTrue(running.await(5, TimeUnit.SECONDS));
        during.cancel();
        release.countDown();

        IOException io = new IOException("io");
        helper.submit(new Recorded("exception", io));
        // Waiting for the first triple before submitting more keeps the order of entries in
        // results fixed.
        awaitResults(3);
        // An Error thrown from execute reaches callback wrapped in an Exception whose cause is the
        // OutOfMemoryError.
        helper.submit(new Recorded("error", null) {
            @Override
            public void execute() {
                throw new OutOfMemoryError("oom");
            }
        });
        awaitResults(6);
        // This callback throws and adds nothing. The next task still reports at index 6, so a
        // failing callback does not stop later tasks.
        helper.submit(new Recorded("throwing callback", null) {
            @Override
            public void callback(Exception e) {
                throw new IllegalStateException("callback");
            }
        });
        helper.submit(new Recorded("after", null));
        awaitResults(9);

        assertEquals(9, results.size());
        assertEquals("exception", results.get(0));
        assertSame(io, results.get(1));
        assertEquals("error", results.get(3));
        assertTrue(((Exception) results.get(4)).getCause() instanceof OutOfMemoryError);
        assertEquals("after", results.get(6));
        assertFalse(results.contains("before") || results.contains("during"));
        assertEquals(null, before.executedOn);
    }

    @Test
    public void runDelayedCallsBackOnTheMainThreadAfterTheDelay() {
        Recorded delayed = new Recorded("delayed", null);
        Recorded cancelled = new Recorded("cancelled", null);
        AsyncTasks.runDelayed(delayed, 800);
        AsyncTasks.runDelayed(cancelled, 800);
        // Cancelling after scheduling but before the 800 ms are up suppresses that task's
        // callback.
        cancelled.cancel();
        // At 799 ms nothing has run. The 800th ms delivers exactly one triple, from the main
        // thread.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(799));
        assertTrue(results.isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(3, results.size());
        assertEquals("delayed", results.get(0));
        assertEquals(true, results.get(2));
    }
}
