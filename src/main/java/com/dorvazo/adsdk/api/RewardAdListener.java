package com.dorvazo.adsdk.api;

import com.dorvazo.adsdk.extra.AdError;

/**
 * 奖励广告接口
 */
public interface RewardAdListener {
    //被点击
    void onRewardAdClick();

    //真实展示
    void onRewardAdShow();

    //展示失败
    void onRewardAdShowError(AdError adError);

    //关闭
    void onRewardAdClosed();

    //跳过
    void onAdSkip();

    //广告物料加载完成
    void onRewardAdLoadSuccess();

    //缓存成功
    void onRewardAdLoadCached();

    //广告物料加载失败
    void onRewardAdLoadError(AdError adError);

    //广告播放开始
    void onRewardAdPlayStart();

    //广告播放结束
    void onRewardAdPlayEnd();

    //广告奖励验证
    void onRewardVerify();
}
