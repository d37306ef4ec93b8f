/*
 * Each constant's width and height are the dp values that BannerView.onMeasure forces the view to.
 */
package com.dorvazo.adsdk;

/**
 * Banner sizes, in dp.
 */
public enum BannerSize {
    SIZE_320_50(320, 50),
    SIZE_300_75(300, 75),
    SIZE_300_120(300, 120);

    public final int width;
    public final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
