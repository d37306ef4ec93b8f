/*
 * A bodyless request made through create; it keeps the inherited GET behaviour and Response
 * delivery of core.request.Request.
 */
package com.dorvazo.adsdk.core.request;

/**
 * A file download (GET); the listener saves the body with Response.getFile(path).
 */
public class DownloadRequest extends Request {

    private DownloadRequest(String url) {
        super(url);
    }

    public static DownloadRequest create(String url) {
        return new DownloadRequest(url);
    }
}
