/*
 * Builds the 300x120 layout. The full-size image is added first and the title second, stacked over
 * the bottom 32 dp, because FrameLayout draws later children on top.
 */
package com.dorvazo.adsdk;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

/**
 * 300x120 banner: the image fills it, the title on a light strip at the bottom.
 */
public class Banner120View extends BannerView {

    public Banner120View(Context context, HbyAdUnit adUnit, boolean autoRefresh, BannerSize size) {
        super(context, adUnit, autoRefresh, size);
        addView(createImage(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView title = createTitle();
        // The 0xCC alpha makes the white strip about 80% opaque, so the image shows through behind
        // the title.
        title.setBackgroundColor(0xCCFFFFFF);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, dp(32), Gravity.BOTTOM));
    }
}
