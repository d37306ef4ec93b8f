/*
 * Callback set for self-rendered ads, covering exposure, click and status change, plus the error
 * callback it inherits, with a no-op EMPTY implementation.
 */
package com.dorvazo.adsdk.extra;

import com.dorvazo.adsdk.gd.AdCommonListener;

/**
 * 自渲染广告的回调
 *
 */
public interface NativeAdListener extends AdCommonListener {

  /**
   * Every method here has an empty body.
   */
  NativeAdListener EMPTY = new NativeAdListener() {
    @Override
    public void onADClicked() {

    }

    @Override
    public void onADExposed() {

    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onAdError(AdError error) {

    }

  };

  /**
   * 广告曝光回调
   */
  void onADExposed();

  /**
   * 广告点击回调
   */
  void onADClicked();

  void onADStatusChanged(); // 广告的状态发生改变时调用

}
