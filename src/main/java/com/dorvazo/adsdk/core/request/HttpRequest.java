/*
 * Builds a POST whose body is encoded once, at creation. create serializes a JSONObject as UTF-8
 * JSON, and createWithFormData joins URL-encoded key=value pairs with &. The content type is
 * stored alongside the body, and the overrides return both.
 */
package com.dorvazo.adsdk.core.request;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * An HTTP POST with a JSON body or with form data.
 */
public class HttpRequest extends Request {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String contentType;
    private final byte[] body;

    private HttpRequest(String url, String contentType, byte[] body) {
        super(url);
        this.contentType = contentType;
        this.body = body;
    }

    public static HttpRequest create(String url, JSONObject json) {
        return new HttpRequest(url, "application/json; charset=utf-8", json.toString().getBytes(UTF_8));
    }

    /**
     * A null value is sent as an empty field.
     */
    public static HttpRequest createWithFormData(String url, Map<String, String> form) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            // The & goes before every pair but the first, in the map's iteration order; for
            // example, a=1 and b="x y" give a=1&b=x+y.
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = field.getValue() == null ? "" : field.getValue();
            sb.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        // An empty map gives an empty body.
        return new HttpRequest(url, "application/x-www-form-urlencoded; charset=utf-8", sb.toString().getBytes(UTF_8));
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public String getBodyContentType() {
        return contentType;
    }
}
