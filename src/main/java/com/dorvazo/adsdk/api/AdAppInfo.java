/*
 * Abstract base describing an advertised app. Every getter here returns null or 0, so subclasses
 * override only what an ad source supplies, and callers must handle null names or URLs and a zero
 * size.
 */
package com.dorvazo.adsdk.api;

/********************************************************
 * description：广告appInfo信息
 ********************************************************/

public abstract class AdAppInfo {

    public String getAppName() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    public int getAppSize() {
        return 0;
    }

    public String getVersionName() {
        return null;
    }

    public String getPermissionsUrl() {
        return null;
    }

    public String getPrivacyUrl() {
        return null;
    }

    public String getDeveloper() {
        return null;
    }

    public String getAppDescriptionUrl() {
        return null;
    }

    public String getAuthorName() {
        return null;
    }

}
