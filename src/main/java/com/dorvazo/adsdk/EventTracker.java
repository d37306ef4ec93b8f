/*
 * A process-wide ConcurrentHashMap from unit uuid to listener. ActivityAdBase registers on init
 * and unregisters on close, and track() looks the listener up at call time.
 */
package com.dorvazo.adsdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes actions of a unit, by the unit's uuid, to the listener registered for it.
 */
public class EventTracker {
    private static final Map<String, AdEventListener> listeners = new ConcurrentHashMap<>();

    public static void register(String unitUuid, AdEventListener listener) {
        // One listener per uuid, so registering again replaces the earlier listener;
        // ConcurrentHashMap throws on a null uuid or null listener.
        listeners.put(unitUuid, listener);
    }

    public static void unregister(String unitUuid) {
        listeners.remove(unitUuid);
    }

    /**
     * Actions of a unit with no listener are only logged.
     */
    public static void track(String unitUuid, String action) {
        Logger.debug("track " + action + " unit " + unitUuid);
        AdEventListener listener = listeners.get(unitUuid);
        if (listener != null) {
            listener.onAdEvent(action);
        }
    }
}
