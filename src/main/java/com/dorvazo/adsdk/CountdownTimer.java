/*
 * Keeps the remaining time in leftMillis and charges it with the uptime that actually elapsed, at
 * each pause and at each tick, so late ticks still count real time. One Runnable is posted on a
 * main-looper Handler. start, resume, pause and cancel flip the started, running and cancelled
 * flags that decide whether the Runnable is posted.
 */
package com.dorvazo.adsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A pausable countdown on the main thread. It counts totalSeconds and reports the time left, in
 * milliseconds, every tickMillis, then onFinish. start() begins it once: after pause() only
 * resume() continues it, so a later start() does not reset it. cancel() stops it for good.
 */
public class CountdownTimer {

    public interface CountdownListener {
        void onTick(long millisLeft);

        void onFinish();
    }

    private final long tickMillis;
    private long leftMillis;
    /**
     * Uptime at which the current running stretch began; only meaningful while running is true.
     */
    private long runningSince;
    private boolean started;
    private boolean running;
    private boolean cancelled;
    private CountdownListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTickDue();
        }
    };

    public CountdownTimer(long totalSeconds, long tickMillis) {
        this.leftMillis = totalSeconds * 1000;
        this.tickMillis = tickMillis;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (started || cancelled) {
            return;
        }
        started = true;
        resume();
    }

    public void resume() {
        if (!started || running || cancelled) {
            return;
        }
        running = true;
        runningSince = SystemClock.uptimeMillis();
        // Each wait is the tick length or the time left, whichever is shorter. A 5 s timer with
        // 1000 ms ticks first reports 4000, and a 300 ms remainder is waited out in 300 ms.
        handler.postDelayed(tick, Math.min(tickMillis, leftMillis));
    }

    public void pause() {
        if (!running) {
            return;
        }
        // The elapsed part of this stretch is subtracted here, so resume() continues from what is
        // left rather than from the last tick.
        leftMillis -= SystemClock.uptimeMillis() - runningSince;
        running = false;
        handler.removeCallbacks(tick);
    }

    public void cancel() {
        pause();
        // pause() has already removed any pending tick; the flag then makes later start() and
        // resume() calls return at once.
        cancelled = true;
    }

    private void onTickDue() {
        long now = SystemClock.uptimeMillis();
        leftMillis -= now - runningSince;
        runningSince = now;
        // Zero or below means done: onFinish runs instead of a final onTick, and nothing is posted
        // again.
        if (leftMillis <= 0) {
            running = false;
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        if (listener != null) {
            listener.onTick(leftMillis);
        }
        handler.postDelayed(tick, Math.min(tickMillis, leftMillis));
    }
}
