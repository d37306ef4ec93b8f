package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Stand-in for the youth Banner 1.x library's Banner view: it keeps its loader and settings, and a tap
 * reaches the listener with the shown page's position. It is never given pages here, so it plays none.
 */
public class Banner extends FrameLayout {
    private ImageLoaderInterface imageLoader;
    private int bannerStyle;
    private int indicatorGravity;
    private boolean autoPlay;
    private int currentItem;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner setOnBannerListener(final OnBannerListener listener) {
        setOnClickListener(v -> listener.OnBannerClick(currentItem));
        return this;
    }

    public void stopAutoPlay() {
        autoPlay = false;
    }
}
