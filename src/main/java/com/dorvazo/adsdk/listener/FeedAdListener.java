package com.dorvazo.adsdk.listener;

import com.dorvazo.adsdk.extra.NativeAdData;
import com.dorvazo.adsdk.main.ErrorMessage;

import java.util.List;

/**
 * onAdLoaded takes a list, so one load can deliver several ads.
 */
public interface FeedAdListener {
    /**
     * 广告成功加载后被返回
     * @param nativeAdData 响应广告数据
     */
    void onAdLoaded(List<NativeAdData> nativeAdData);

    /**
     * 广告加载失败回调
     * @param errorMessage 具体错误信息
     */
    void onAdError(ErrorMessage errorMessage);
}
