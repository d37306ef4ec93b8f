package com.dorvazo.adsdk.gd.listener.video;

import com.dorvazo.adsdk.extra.AdCarrier;

/**
 * 已加载的激励视频广告
 */
public interface AdVideoCarrier extends AdCarrier {
}
