package com.dorvazo.adsdk.api;

import com.dorvazo.adsdk.extra.AdError;

/********************************************************
 * description：原生广告回调
 ********************************************************/

public interface NativeAdEventListener {

    /**
     * 原生广告渲染失败
     */
    void onAdRenderFail(AdError adError);

    /**
     * 原生广告曝光
     */
    void onAdExposed();

    /**
     * 原生广告点击
     */
    void onAdClicked();
}
