package com.dorvazo.adsdk;

import android.content.Context;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

/**
 * 300x75 banner: a 4:3 image at the left, the title beside it.
 */
public class Banner75View extends BannerView {

    public Banner75View(Context context, HbyAdUnit adUnit, boolean autoRefresh, BannerSize size) {
        super(context, adUnit, autoRefresh, size);
        addView(createImage(), new LayoutParams(dp(100), LayoutParams.MATCH_PARENT));
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        titleParams.leftMargin = dp(108);
        addView(createTitle(), titleParams);
    }
}
