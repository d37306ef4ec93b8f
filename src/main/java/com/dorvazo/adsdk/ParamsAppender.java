/*
 * Stamps ts with the wall-clock milliseconds at the moment of the call and returns the same map.
 */
package com.dorvazo.adsdk;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

import java.util.HashMap;

/**
 * Adds the time of the report.
 */
public class ParamsAppender {

    public static HashMap<String, Object> append(HbyAdUnit adUnit, HashMap<String, Object> params) {
        params.put("ts", System.currentTimeMillis());
        return params;
    }
}
