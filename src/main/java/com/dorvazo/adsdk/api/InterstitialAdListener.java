package com.dorvazo.adsdk.api;

import com.dorvazo.adsdk.extra.AdError;

/********************************************************
 * description：插屏广告监听
 ********************************************************/

public interface InterstitialAdListener {
    /**
     * 插屏广告加载成功回调
     */
    void onInterstitialAdLoadSuccess();

    /**
     * 插屏广告效果素材加载完成回调
     */
    void onInterstitialAdLoadCached();

    /**
     * 插屏广告加载失败回调
     */
    void onInterstitialAdLoadError(AdError adError);


    /**
     * 插屏广告显示回调
     */
    void onInterstitialAdShow();

    /**
     * 插屏广告视频播放结束回调
     */
    void onInterstitialAdPlayEnd();

    /**
     * 插屏广告显示异常
     */
    void onInterstitialAdShowError(AdError adError);

    /**
     * 插屏广告点击回调
     */
    void onInterstitialAdClick();


    /**
     * 插屏广告关闭回调
     */
    void onInterstitialAdClosed();
}
