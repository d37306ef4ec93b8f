/*
 * Reward video callbacks on top of the shared error callback; both onAdLoaded and onVideoCached
 * hand over the AdVideoCarrier, while onReward carries no data.
 */
package com.dorvazo.adsdk.gd.listener.video;

import com.dorvazo.adsdk.gd.AdCommonListener;

/**
 * 激励视频广告的内部回调
 */
public interface LocalRewardVideoAdListener extends AdCommonListener {

    void onAdLoaded(AdVideoCarrier adCarrier);

    void onVideoCached(AdVideoCarrier adCarrier);

    void onAdShow();

    void onAdExposure();

    void onReward();

    void onAdClicked();

    void onAdDismissed();

    void onAdVideoCompleted();
}
