/*
 * FrameLayout with only the Context constructor, so it cannot be inflated from XML and is built in
 * code.
 */
package com.dorvazo.adsdk.gd.listener.media;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 原生视频广告绑定的容器
 */
public class MediaAdView extends FrameLayout {

    public MediaAdView(Context context) {
        super(context);
    }
}
