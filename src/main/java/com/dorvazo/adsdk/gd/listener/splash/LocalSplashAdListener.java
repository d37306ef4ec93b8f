/*
 * Splash ad callbacks on top of the shared error callback; onAdTick carries a long countdown value
 * and onReward a string-keyed map.
 */
package com.dorvazo.adsdk.gd.listener.splash;

import com.dorvazo.adsdk.extra.AdCarrier;
import com.dorvazo.adsdk.gd.AdCommonListener;

import java.util.Map;

/**
 * 开屏广告的内部回调
 */
public interface LocalSplashAdListener extends AdCommonListener {

    void onAdLoaded(AdCarrier adCarrier);

    void onAdShow();

    void onAdExposure();

    void onAdClicked();

    void onAdTick(long millisUntilFinished);

    void onAdSkip();

    void onAdDismissed();

    void onReward(Map<String, Object> map);
}
