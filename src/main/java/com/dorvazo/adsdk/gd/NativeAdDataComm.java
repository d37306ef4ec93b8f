/*
 * Describes one loaded native ad. It gives text, icon, images and the source logo as URLs or a
 * Bitmap, and reports app status and download progress with resume, pause and cancel controls. It
 * also gives ECPM values and sends win or loss notifications for bidding. Because it extends
 * IDestroy, every implementation also has a destroy step.
 */
package com.dorvazo.adsdk.gd;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.dorvazo.adsdk.api.AdAppInfo;
import com.dorvazo.adsdk.gd.helper.lifecycle2.IDestroy;

import java.util.List;
import java.util.Map;

public interface NativeAdDataComm extends IDestroy {
    /**
     * Int constants shared by implementations. The values are distinct, and OTHER stands apart at
     * 10001.
     */
    int LOW_PRICE = 1;
    int TIME_OUT = 2;
    int NO_AD = 3;
    int AD_DATA_ERROR = 4;
    int OTHER = 10001;
    /**
     * 获取标签
     */
    <T> T getTag();
    /**
     * 获取广告的标题
     */
    String getTitle();

    /**
     * 获取广告的描述
     */
    String getDesc();

    /**
     * 获取广告标识
     */
    String getAdSourceLogoUrl();
    /**
     * Bitmap form of the source logo, next to the URL that getAdSourceLogoUrl returns.
     */
    Bitmap getAdSourceLogo();

    /**
     * 获取卡片上的图标
     */
    String getIconUrl();

    /**
     * 左图片 或 视频
     */
    String getImageUrl();

    List<String> getImageList();

    int getDataSource();


    int getAppStatus();

    /**
     * 获取ECPM
     */
    String getECPM();

    /**
     * 获取ECPM等级
     */
    public String getECPMLevel();

    void changeDownloadStatus();


    /**
     * 该广告的按钮文案
     */
    String getCallToActionText();

    /**
     * 开始下载
     */
    void resumeDownload();

    /**
     * 暂停下载
     */
    void pauseDownload();

    /**
     * 取消下载
     */
    void cancelDownload();

    /**
     * 获取下载进度
     */
    int getProgress();

    /**
     * 获取App的Miit信息
     */
    AdAppInfo getAppMiitInfo();

    /**
     * 广告是否准备好
     */
    boolean isReady();

    /**
     * 竞价成功时调用
     */
    void sendWinNotification(String price, String adnid, int priceLevel);

    /**
     * 竞价失败时调用
     */
    void sendLossNotification(String price, int adnid);

    Map<String, Object> getExtraInfo();

    /**
     * 获取参数
     */
    public Bundle getParameter();

}
