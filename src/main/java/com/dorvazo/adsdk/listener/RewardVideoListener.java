package com.dorvazo.adsdk.listener;

import android.app.Activity;
import android.view.View;

import com.dorvazo.adsdk.gd.listener.video.AdVideoCarrier;
import com.dorvazo.adsdk.main.ErrorMessage;

/**
 * Besides event callbacks, implementers supply the skip button through getSkipView. Loading and
 * caching are reported separately by onAdLoaded and onVideoCached.
 */
public interface RewardVideoListener {
    /**
     * 加载成功回调
     * @param adVideoCarrier           广告载体
     */
    void onAdLoaded(AdVideoCarrier adVideoCarrier);
    /**
     * 视频 Rewarded Video Ad 缓存成功回调
     * @param adVideoCarrier    广告载体
     */
    void onVideoCached(AdVideoCarrier adVideoCarrier);
    /**
     * 展示视频广告
     */
    void onAdShow();
    /**
     * 点击视频广告
     */
    void onAdClicked();
    /**
     * 视频广告奖励回调
     */
    void onReward();
    /**
     * 视频广告播放完毕
     */
    void onAdVideoCompleted();
    /**
     * 关闭视频广告
     */
    void onAdDismissed();
    /**
     * 获取跳过按钮的 View 实例
     * @param activity 显示这个布局的容器对象
     * @return 跳过按钮视图
     */
    View getSkipView(Activity activity);
    /**
     * 视频广告异常回调
     */
    void onAdError(ErrorMessage errorMessage);
    /**
     * 广告曝光
     */
    void onAdExposure();
}
