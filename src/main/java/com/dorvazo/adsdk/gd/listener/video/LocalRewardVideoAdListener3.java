/*
 * Reward video listener that can also supply a caller-built skip view for a given Activity.
 */
package com.dorvazo.adsdk.gd.listener.video;

import android.app.Activity;
import android.view.View;

import com.dorvazo.adsdk.extra.AdError;

/**
 * 激励视频回调, 增加调用方提供的跳过按钮
 */
public interface LocalRewardVideoAdListener3 extends LocalRewardVideoAdListener {

    View getSkipView(Activity activity);

    /**
     * Shared no-op instance: every callback does nothing and getSkipView returns null, so a caller
     * using it supplies no custom skip view.
     */
    LocalRewardVideoAdListener3 EMPTY = new LocalRewardVideoAdListener3() {
        @Override
        public View getSkipView(Activity activity) {
            return null;
        }

        @Override
        public void onAdLoaded(AdVideoCarrier adCarrier) {
        }

        @Override
        public void onVideoCached(AdVideoCarrier adCarrier) {
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdExposure() {
        }

        @Override
        public void onReward() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdError(AdError error) {
        }

        @Override
        public void onAdDismissed() {
        }

        @Override
        public void onAdVideoCompleted() {
        }
    };
}
