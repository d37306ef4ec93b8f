package com.dorvazo.adsdk;

/**
 * A no-argument callback for a single action.
 */
public interface ActionCallback {
    void onAction();
}
