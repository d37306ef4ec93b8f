/*
 * Plain holder filled once by build and read through getters; nothing is validated. Missing keys
 * take the JSONObject opt defaults: 0 for numbers, an empty string for text, and "0" for
 * download_type.
 */
package com.dorvazo.adsdk.plugin.update;

import org.json.JSONObject;

/**
 * One entry of the SDK server's plugin update list (sdk_config). A version of -1000 rolls the jar
 * (sdk_version) or the .so (so_version) back.
 */
public class UpdateInfo {

    /**
     * Download types are compared as strings: "0" and "3" mean a jar download, "1" a .so download,
     * and any other value neither.
     */
    private static final String DOWNLOAD_JAR = "0";
    private static final String DOWNLOAD_SO = "1";
    private static final String DF_DOWNLOAD_JAR = "3";

    private int sdkVersionCode;
    private int updateNow;
    private long updateInterval;
    private int soVersion;
    private String downLoadType;
    private String downloadUrl;
    private String soDownloadUrl;
    private long fileLength;
    private String md5;

    public static UpdateInfo build(JSONObject json) {
        UpdateInfo info = new UpdateInfo();
        // optInt coerces numeric strings, so "12" gives 12, while a non-numeric value gives 0.
        info.sdkVersionCode = json.optInt("sdk_version");
        info.updateNow = json.optInt("update_now");
        info.updateInterval = json.optLong("update_interval");
        info.soVersion = json.optInt("so_version");
        // optString turns a non-string value into text, so a numeric download_type 1 reads as "1".
        info.downLoadType = json.optString("download_type", DOWNLOAD_JAR);
        info.downloadUrl = json.optString("download_url");
        info.soDownloadUrl = json.optString("so_download_url");
        info.fileLength = json.optLong("file_length");
        info.md5 = json.optString("md5");
        return info;
    }

    public int getSdkVersionCode() {
        return sdkVersionCode;
    }

    public int getUpdateNow() {
        return updateNow;
    }

    public long getUpdateInterval() {
        return updateInterval;
    }

    public int getSoVersion() {
        return soVersion;
    }

    public String getDownLoadType() {
        return downLoadType;
    }

    /**
     * Example: "3" counts as jar, while "2" makes both this check and the .so check false.
     */
    public boolean isDownLoadTypeWithJar() {
        return DOWNLOAD_JAR.equals(downLoadType) || DF_DOWNLOAD_JAR.equals(downLoadType);
    }

    public boolean isDownloadTypeWithSo() {
        return DOWNLOAD_SO.equals(downLoadType);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getSoDownloadUrl() {
        return soDownloadUrl;
    }

    /**
     * Length of the file to download, the jar or the .so as the type says.
     */
    public long getFileLength() {
        return fileLength;
    }

    public String getMd5() {
        return md5;
    }
}
