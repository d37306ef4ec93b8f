/*
 * Starts a fresh map with uuid and, when the unit has a request, code_id and slot_type. extra is
 * copied last, so its keys override these; for example, an extra "uuid" replaces the unit's uuid.
 */
package com.dorvazo.adsdk;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

import java.util.HashMap;

/**
 * First stage of a report's parameters: the unit and its slot, then the given extra values.
 */
public class BaseParams {

    public static HashMap<String, Object> build(HbyAdUnit adUnit, HashMap<String, Object> extra) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", adUnit.getUuid());
        if (adUnit.getAdRequest() != null) {
            params.put("code_id", adUnit.getAdRequest().getCodeId());
            params.put("slot_type", adUnit.getAdRequest().getSlotType());
        }
        if (extra != null) {
            params.putAll(extra);
        }
        return params;
    }
}
