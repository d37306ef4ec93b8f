package com.dorvazo.adsdk.api;

import com.dorvazo.adsdk.extra.AdError;

/********************************************************
 * description：banner广告监听
 ********************************************************/

public interface BannerAdListener {
    /**
     * banner广告加载成功
     */
    void onBannerAdLoadSuccess();

    /**
     * banner广告加载失败
     */
    void onBannerAdLoadError(AdError error);

    /**
     * banner广告展示
     */
    void onBannerAdShow();

    /**
     * banner广告展示异常
     */
    void onBannerAdShowError(AdError error);

    /**
     * banner广告展示点击
     */
    void onBannerAdClick();

    /**
     * banner广告关闭
     */
    void onBannerAdClosed();
}
