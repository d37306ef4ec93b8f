package com.dorvazo.adsdk.listener;

import com.dorvazo.adsdk.extra.AdCarrier;
import com.dorvazo.adsdk.main.ErrorMessage;

/**
 * 开屏广告的所有回调
 */
public interface SplashListener {
    /**
     * 这个回调方法告诉广告位加载成功的广告
     * @param adCarrier 广告载体对象
     */
    void onAdLoaded(AdCarrier adCarrier);
    /**
     * 表示开屏广告展示事件
     */
    void onAdShow();
    /**
     * 显示广告点击事件
     */
    void onAdClicked();
    /**
     * 用户点击了跳过按钮
     */
    void onAdSkip();
    /**
     * 广告关闭
     */
    void onAdDismissed();
    /**
     * 广告加载失败回调
     * @param errorMessage 提供了这个广告加载失败的具体原因
     */
    void onAdError(ErrorMessage errorMessage);
    /**
     * 开屏广告曝光回调
     */
    void onAdExposure();
    /**
     * 开屏广告倒计时回调
     * @param curTickTime 当前时间参数
     */
    void onAdTick(long curTickTime);
}
