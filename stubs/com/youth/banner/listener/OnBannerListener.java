package com.youth.banner.listener;

/**
 * Stand-in for the youth Banner 1.x library: a click on a banner page.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
