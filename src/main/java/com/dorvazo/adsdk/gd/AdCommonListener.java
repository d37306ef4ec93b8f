/*
 * Shared error callback that the feed, interstitial, splash and reward video listeners extend.
 */
package com.dorvazo.adsdk.gd;

import com.dorvazo.adsdk.extra.AdError;

/**
 * 所有广告加载回调的基类; PInfIM 把错误通过它报告给调用方
 */
public interface AdCommonListener {

    void onAdError(AdError error);
}
