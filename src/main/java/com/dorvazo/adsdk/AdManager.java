/*
 * Keeps one lazily created shared instance that tracks an enabled flag, records the first value it
 * receives, and runs a hook whenever the flag changes.
 */
package com.dorvazo.adsdk;

/**
 * @ClassName AdManager
 */
public class AdManager {
    private volatile static AdManager instance;

    private boolean enabled;
    private Boolean initialValue;

    public static AdManager getInstance() {
        if (instance == null) {
            // Double-checked locking on the volatile field creates the instance only once, even
            // across threads.
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    private void onStateChanged() {
    }

    public void updateEnabled(boolean enabled, boolean force) {
        if (initialValue == null) {
            initialValue = enabled;
        }
        if (this.enabled != enabled) {
            onStateChanged();
        }
        this.enabled = enabled;
    }

    public static boolean isSupported() {
        return true;
    }
}
