/*
 * Holds the parsed sdk_config envelope. AdInfoParser.formatData fills its package-private fields,
 * which are read through getData and toString.
 */
package com.dorvazo.adsdk.adinfo;

import org.json.JSONArray;

/**
 * The sdk_config envelope: code, message and its data, whose update list holds the plugin updates.
 */
public class ResponseData {

    int code;
    String msg;
    Data data;

    /**
     * Null when the answer carries no data object.
     */
    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseData{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }

    public static class Data {
        /**
         * Null when the data object had no update array; HotfixJsonBuilder.buildJSON turns that
         * into an empty array.
         */
        private final JSONArray update;

        Data(JSONArray update) {
            this.update = update;
        }

        public JSONArray getUpdate() {
            return update;
        }

        @Override
        public String toString() {
            return "{update=" + update + "}";
        }
    }
}
