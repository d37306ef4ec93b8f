package com.dorvazo.adsdk.api;

/********************************************************
 * description：apk下载监听
 ********************************************************/

public interface ApkDownloadListener {
    /**
     * 开始下载
     *
     * @param isReDownload 是否重新下载
     */
    void onDownloadStart(boolean isReDownload);

    /**
     * 停止下载
     *
     * @param isReDownload 是否重新下载
     */
    void onDownloadPaused(boolean isReDownload);

    /**
     * 下载结束
     *
     * @param isReDownload 是否重新下载
     */
    void onDownloadEnd(boolean isReDownload);

    /**
     * 开始安装
     *
     * @param isReInstall 是否重新安装
     */
    void onInstallStart(boolean isReInstall);

    /**
     * 安装结束
     *
     * @param isReInstall 是否重新安装
     */
    void onInstallEnd(boolean isReInstall);
}
