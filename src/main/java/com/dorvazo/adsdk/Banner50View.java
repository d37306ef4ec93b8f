/*
 * Lays out the 320x50 banner by passing a 50 dp image width to addImageAndTitle; at the 50 dp
 * height this makes the image square.
 */
package com.dorvazo.adsdk;

import android.content.Context;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

/**
 * 320x50 banner: a square image at the left, the title beside it. Also the banner of unknown sizes.
 */
public class Banner50View extends BannerView {

    public Banner50View(Context context, HbyAdUnit adUnit, boolean autoRefresh, BannerSize size) {
        super(context, adUnit, autoRefresh, size);
        addImageAndTitle(50);
    }
}
