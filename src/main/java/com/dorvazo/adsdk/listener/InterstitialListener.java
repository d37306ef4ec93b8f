package com.dorvazo.adsdk.listener;

import com.dorvazo.adsdk.extra.AdCarrier;
import com.dorvazo.adsdk.main.ErrorMessage;

/**
 * Callbacks for one interstitial ad: load result or error, display, exposure, click, dismissal,
 * and video start and completion.
 */
public interface InterstitialListener {
    /**
     * 加载成功回调
     * @param adCarrier           广告载体
     */
    void onAdLoaded(AdCarrier adCarrier);
    /**
     * 插屏 Interstitial Ad 展现成功回调
     */
    void onAdShow();
    /**
     * 插屏 Interstitial Ad 失败回调
     */
    void onAdError(ErrorMessage errorMessage);
    /**
     * 插屏 Interstitial Ad 曝光回调
     */
    void onAdExposure();
    /**
     * 插屏 Interstitial Ad 点击回调
     */
    void onAdClicked();
    /**
     * 关闭广告
     */
    void onAdDismissed();
    /**
     * 开始播放视频广告
     */
    void onAdVideoPlay();
    /**
     * 播放完毕视频广告
     */
    void onAdVideoComplete();

}
