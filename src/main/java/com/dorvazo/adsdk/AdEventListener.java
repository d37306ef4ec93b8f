/*
 * A single callback, called by ActivityAdBase.sendEvent and EventTracker.track with an action
 * name.
 */
package com.dorvazo.adsdk;

/**
 * Receives the actions of one shown ad (e.g. action.reward.video.show / click / get / close).
 */
public interface AdEventListener {
    void onAdEvent(String action);
}
