/*
 * Turns the sdk_config answer into ResponseData in two steps. getEnData trims the raw text, and
 * formatData parses it as a JSON object, reading code and msg with defaults and wrapping the
 * update array from data.
 */
package com.dorvazo.adsdk.adinfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the SDK server's sdk_config answer, a JSON envelope:
 * {"code":1,"msg":"ok","data":{"update":[{...},...]}}.
 */
public class AdInfoParser {

    /**
     * The envelope's text. The server sends it as plain JSON, so it is taken as it came, trimmed;
     * nothing is decrypted here.
     */
    public String getEnData(String raw) {
        return raw.trim();
    }

    public ResponseData formatData(String text) throws JSONException {
        JSONObject envelope = new JSONObject(text);
        ResponseData responseData = new ResponseData();
        // optInt and optString give 0 and an empty string when a key is missing, so a bare object
        // parses without error; only text that is not a JSON object throws.
        responseData.code = envelope.optInt("code");
        responseData.msg = envelope.optString("msg");
        JSONObject data = envelope.optJSONObject("data");
        if (data != null) {
            // data stays null when the envelope has no data object; a data object without update
            // gives a Data whose list is null.
            responseData.data = new ResponseData.Data(data.optJSONArray("update"));
        }
        return responseData;
    }
}
