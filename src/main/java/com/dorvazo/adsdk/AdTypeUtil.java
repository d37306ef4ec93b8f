/*
 * Static helpers that read a unit's show delay and its kind. appendParams writes into the caller's
 * map and returns that same map, so it chains with the other report-parameter stages.
 */
package com.dorvazo.adsdk;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

import java.util.HashMap;

/**
 * Rules that depend on the kind of unit.
 */
public class AdTypeUtil {

    /**
     * Units with a show delay report their show, and take clicks, only after it.
     */
    public static boolean needDelay(HbyAdUnit adUnit) {
        // A zero or negative delay counts as no delay.
        return getDelayMillis(adUnit) > 0;
    }

    public static long getDelayMillis(HbyAdUnit adUnit) {
        return adUnit.getShowDelayMillis();
    }

    /**
     * Adds the kind of unit: reward or not, video or image.
     */
    public static HashMap<String, Object> appendParams(HbyAdUnit adUnit, HashMap<String, Object> params) {
        params.put("reward", adUnit.rewardType() ? 1 : 0);
        params.put("creative", adUnit.isVideoAd() ? "video" : "image");
        return params;
    }
}
