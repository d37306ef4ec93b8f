package com.dorvazo.adsdk.gd.listener.media;

/**
 * 原生视频广告播放事件的回调
 */
public interface NativeAdMediaListener {
}
