/*
 * Puts BuildConfig.VERSION_NAME under sdk_v in the given map and returns that map for chaining.
 */
package com.dorvazo.adsdk;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

import java.util.HashMap;

/**
 * Adds the SDK version.
 */
public class ParamsEnricher {

    public static HashMap<String, Object> append(HbyAdUnit adUnit, HashMap<String, Object> params) {
        params.put("sdk_v", BuildConfig.VERSION_NAME);
        return params;
    }
}
