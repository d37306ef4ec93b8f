/*
 * Turns a missing update list into an empty JSONArray, so callers can loop over the result without
 * a null check.
 */
package com.dorvazo.adsdk.adinfo;

import org.json.JSONArray;

/**
 * Gives the update list of an sdk_config answer as the JSONArray that UpdateInfo.build reads
 * item by item; an answer without one gives an empty array.
 */
public class HotfixJsonBuilder {

    public static JSONArray buildJSON(JSONArray update) {
        return update != null ? update : new JSONArray();
    }
}
