/*
 * bind() remembers one unit, and both report overloads log the event with its params; the
 * two-argument form logs an empty map.
 */
package com.dorvazo.adsdk;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

import java.util.HashMap;

/**
 * Session manager for units that bring none: it writes each report to the SDK log.
 */
public class DefaultSessionManager implements SessionManager {
    private HbyAdUnit adUnit;

    @Override
    public void bind(HbyAdUnit adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public void report(HbyAdUnit adUnit, String event, HashMap<String, Object> params) {
        // The unit passed to report wins, and the bound one is used only when it is null; with
        // neither, the uuid is logged as null.
        HbyAdUnit unit = adUnit != null ? adUnit : this.adUnit;
        Logger.info("session report " + event + " unit " + (unit == null ? null : unit.getUuid()) + " " + params);
    }

    @Override
    public void report(HbyAdUnit adUnit, String event) {
        report(adUnit, event, new HashMap<String, Object>());
    }
}
