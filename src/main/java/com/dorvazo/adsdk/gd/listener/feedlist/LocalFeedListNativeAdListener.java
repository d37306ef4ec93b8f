/*
 * Callback for feed native ads: a successful load hands over the list of NativeAdData, and
 * failures come through the inherited onAdError.
 */
package com.dorvazo.adsdk.gd.listener.feedlist;

import com.dorvazo.adsdk.extra.AdError;
import com.dorvazo.adsdk.extra.NativeAdData;
import com.dorvazo.adsdk.gd.AdCommonListener;

import java.util.List;

/**
 * 信息流原生广告的内部回调
 */
public interface LocalFeedListNativeAdListener extends AdCommonListener {

    void onAdLoaded(List<NativeAdData> list);

    /**
     * Shared no-op instance; both callbacks ignore their argument.
     */
    LocalFeedListNativeAdListener EMPTY = new LocalFeedListNativeAdListener() {
        @Override
        public void onAdError(AdError error) {
        }

        @Override
        public void onAdLoaded(List<NativeAdData> list) {
        }
    };
}
