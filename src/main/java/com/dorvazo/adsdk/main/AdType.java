package com.dorvazo.adsdk.main;

public enum AdType {
    SPLASH, // 开屏广告
    BANNER, // Banner广告
    INTERSTITIAL, // 插屏广告
    INFORMATION_FLOW, // 信息流
    REWARD_VIDEO, // 激励视频广告
    /**
     * Fallback value for anything not covered by the other constants.
     */
    UNKNOWN; // 未定义的广告类型
}
