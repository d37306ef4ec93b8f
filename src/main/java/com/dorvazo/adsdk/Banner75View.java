/*
 * Passes 100 dp to addImageAndTitle; at the 75 dp height that gives a 4:3 image, with the title
 * starting at 108 dp.
 */
package com.dorvazo.adsdk;

import android.content.Context;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

/**
 * 300x75 banner: a 4:3 image at the left, the title beside it.
 */
public class Banner75View extends BannerView {

    public Banner75View(Context context, HbyAdUnit adUnit, boolean autoRefresh, BannerSize size) {
        super(context, adUnit, autoRefresh, size);
        addImageAndTitle(100);
    }
}
