/*
 * Callbacks for an interstitial ad: onAdLoaded hands over its AdCarrier, the others report
 * display, exposure, click, video and dismissal events, and errors arrive through the inherited
 * onAdError.
 */
package com.dorvazo.adsdk.gd.listener.interstitial;

import com.dorvazo.adsdk.extra.AdCarrier;
import com.dorvazo.adsdk.extra.AdError;
import com.dorvazo.adsdk.gd.AdCommonListener;

import java.util.Map;

/**
 * 插屏广告的内部回调
 */
public interface LocalInterstitialAdListener extends AdCommonListener {

    void onAdLoaded(AdCarrier adCarrier);

    void onAdShow();

    void onAdExposure();

    void onAdClicked();

    void onAdDismissed();

    void onAdVideoPlay();

    void onAdVideoComplete();

    /**
     * Reward details come as a map keyed by string; this interface fixes neither the keys nor the
     * value types.
     */
    void onReward(Map<String, Object> map);

    /**
     * Shared instance on which every callback does nothing, for places that need a listener but no
     * reaction.
     */
    LocalInterstitialAdListener EMPTY = new LocalInterstitialAdListener() {
        @Override
        public void onAdError(AdError error) {
        }

        @Override
        public void onAdLoaded(AdCarrier adCarrier) {
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdExposure() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdDismissed() {
        }

        @Override
        public void onAdVideoPlay() {
        }

        @Override
        public void onAdVideoComplete() {
        }

        @Override
        public void onReward(Map<String, Object> map) {
        }
    };
}
