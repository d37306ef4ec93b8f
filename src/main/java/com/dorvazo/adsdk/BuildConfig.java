package com.dorvazo.adsdk;

/**
 * @ClassName BuildConfig
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.dorvazo";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "version";
    public static final int VERSION_CODE = 10026;
    public static final String VERSION_NAME = "10026";
    public static final String APP_VERSION_CODE = "1.0";
    public static final String APP_VERSION_NAME = "xxx";
    public static final boolean SDK_PLUGIN_MODEL = true;
    public static final String LIBRARY_PACKAGE_NAME = "com.dorvazo.adsdk";
    public static final boolean HTTP_REQUEST_SECURITY = false;
    public static final String RELEASE_QUERY_SERVER_URL = "http://server.example/api/";
    public static final String RELEASE_SERVER_URL = "http://server.example/api/";
}
