/*
 * Declares the callbacks a splash ad sends its listener: loading succeeds or fails, caching
 * succeeds, the ad shows or fails to show, is clicked, and closes.
 */
package com.dorvazo.adsdk.api;

import com.dorvazo.adsdk.extra.AdError;

public interface SplashAdListener {
    //加载成功
    void onAdLoadSuccess();

    //缓存成功
    void onAdCacheSuccess();

    //加载失败
    void onSplashAdLoadFail(AdError adError);

    //被点击
    void onSplashAdClick();

    //真实展示
    void onSplashAdShow();

    //广告关闭
    void onSplashAdClose(boolean declined);

    // 广告展示失败
    void onSplashAdShowError(AdError error);
}
