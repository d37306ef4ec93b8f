/*
 * performRequest opens a connection for the request's url and sets 15 s connect and read limits.
 * It writes the body if there is one, then reads the status and the whole answer into a
 * ResponseBody, taking the charset from Content-Type. The Request then turns that ResponseBody
 * into its result. The connection is disconnected in finally on every path, including thrown
 * errors.
 */
package com.dorvazo.adsdk;

import com.dorvazo.adsdk.exception.SdkException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Does the HTTP of a Request with HttpURLConnection: a GET, or a POST of the request's body, and
 * reads the whole answer (an error status's body too). A timeout gives HttpTimeoutException and an
 * answer that is not HTTP gives ResponseException; any status code is handed to the request.
 */
public class HttpStack {

    private static final int TIMEOUT_MS = 15000;

    public <T> T performRequest(Request<T> request) throws IOException, SdkException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            byte[] body = request.getBody();
            // A non-null body, even an empty one, makes the request a POST; a null body leaves
            // HttpURLConnection's default GET.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                // Fixed-length streaming sends the known byte count as Content-Length instead of
                // buffering the body first.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int statusCode = connection.getResponseCode();
            // HttpURLConnection returns -1 when the answer is not valid HTTP.
            if (statusCode == -1) {
                throw new ResponseException(new ApiResponse(statusCode, "no HTTP answer from " + request.getUrl()));
            }
            ResponseData.ResponseBody responseBody = new ResponseData.ResponseBody();
            // For status 400 and above, getInputStream throws, so the error stream is read
            // instead; it may be null, which readAll turns into an empty array.
            responseBody.bytes = readAll(statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream());
            responseBody.encoding = charsetOf(connection.getContentType());
            return request.parseResponse(statusCode, responseBody);
        } catch (SocketTimeoutException e) {
            throw new HttpTimeoutException();
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    /**
     * The charset named in a Content-Type such as "application/json; charset=utf-8", else UTF-8.
     */
    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                // The match ignores case and quotes are stripped, so a part like Charset="utf-8"
                // yields utf-8.
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring(8).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }
}
