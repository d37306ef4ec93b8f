package com.dorvazo.adsdk.api;

import com.dorvazo.adsdk.extra.AdError;
import com.dorvazo.adsdk.extra.NativeAdData;

import java.util.List;

/********************************************************
 * description：原生广告加载回调
 ********************************************************/

public interface NativeAdLoadListener {
    /**
     * 原生广告数据加载成功回调
     */
    void onAdLoad(List<NativeAdData> nativeAdDataList);

    /**
     * 原生广告数据加载失败回调
     */
    void onAdError(AdError adError);
}
