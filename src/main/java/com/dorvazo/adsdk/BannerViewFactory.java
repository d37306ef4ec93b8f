package com.dorvazo.adsdk;

import android.content.Context;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

/**
 * Banner组件工厂
 */
public class BannerViewFactory {

    /**
     * A null size means SIZE_320_50. Any size other than 300x75 or 300x120 also gets the 50 view,
     * which receives the size unchanged.
     */
    public static BannerView createBannerView(Context context, HbyAdUnit adUnit, boolean autoRefresh, BannerSize size) {
        if (size == null) {
            size = BannerSize.SIZE_320_50;
        }
        switch (size) {
            case SIZE_300_75: {
                return new Banner75View(context, adUnit, autoRefresh, size);
            }
            case SIZE_300_120: {
                return new Banner120View(context, adUnit, autoRefresh, size);
            }
            case SIZE_320_50:
            default: {
                return new Banner50View(context, adUnit, autoRefresh, size);
            }
        }
    }

}
