/*
 * One stage of the report-parameter chain: it adds session_id only when both the request and its
 * session id are non-null, and returns the same map.
 */
package com.dorvazo.adsdk;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

import java.util.HashMap;

/**
 * Adds the request's session id, when it has one.
 */
public class ExtraParams {

    public static HashMap<String, Object> append(HbyAdUnit adUnit, HashMap<String, Object> params) {
        if (adUnit.getAdRequest() != null && adUnit.getAdRequest().getSessionId() != null) {
            params.put("session_id", adUnit.getAdRequest().getSessionId());
        }
        return params;
    }
}
