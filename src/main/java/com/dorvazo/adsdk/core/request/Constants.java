/*
 * BASE_URL is read once, at class load, from the system property, falling back to BuildConfig's
 * release value; it is a non-final static, so code can still reassign it.
 */
package com.dorvazo.adsdk.core.request;

import com.dorvazo.adsdk.BuildConfig;

/**
 * The SDK server's base URL (ends with "/"). The JVM property adsdk.server.url points it at
 * another server, such as the stub server on this machine; otherwise it is the release server.
 */
public class Constants {
    public static String BASE_URL = System.getProperty("adsdk.server.url", BuildConfig.RELEASE_SERVER_URL);
}
