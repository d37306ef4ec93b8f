package com.dorvazo.adsdk.adinfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Turns the update list of an sdk_config answer into the JSONArray that UpdateInfo.build reads
 * item by item.
 */
public class HotfixJsonBuilder {

    public static JSONArray buildJSON(List<JSONObject> update) {
        JSONArray array = new JSONArray();
        if (update != null) {
            for (JSONObject item : update) {
                array.put(item);
            }
        }
        return array;
    }
}
