/*
 * Reports named events of a unit's show session. bind attaches a unit, and report sends an event
 * either with a parameter map or without one.
 */
package com.dorvazo.adsdk;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

import java.util.HashMap;

/**
 * Reports the events of a unit's show session (show, delay_s, reward_get_succ...).
 */
public interface SessionManager {

    void bind(HbyAdUnit adUnit);

    void report(HbyAdUnit adUnit, String event, HashMap<String, Object> params);

    void report(HbyAdUnit adUnit, String event);
}
