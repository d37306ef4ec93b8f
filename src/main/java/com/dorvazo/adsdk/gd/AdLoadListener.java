package com.dorvazo.adsdk.gd;

/**
 * 原生广告自行加载时的回调
 */
public interface AdLoadListener {
}
