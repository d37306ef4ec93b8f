/*
 * Contract for loading a native ad and checking whether it has loaded.
 */
package com.dorvazo.adsdk.gd;

public interface NativeAdLoader {
    // 是否已经加载了广告了
    public boolean isLoaded();

    // 加载广告
    public boolean load(AdLoadListener adLoadListener);
}
