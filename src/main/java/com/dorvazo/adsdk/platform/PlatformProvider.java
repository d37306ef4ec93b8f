/*
 * Supplies all ad platforms, and isOKPlatFrom returns an AdPlatform for a given one.
 */
package com.dorvazo.adsdk.platform;

import java.util.List;

public interface PlatformProvider {

    /**
     * 加载所有广告平台
     */
    List<AdPlatform> getLoader();

    AdPlatform isOKPlatFrom(AdPlatform adPlatform);
}
