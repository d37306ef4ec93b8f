/*
 * Immutable width and height of a requested ad. The constructor accepts any ints without checks,
 * and AUTO is one shared 0 by 0 instance.
 */
package com.dorvazo.adsdk.gd.listener.feedlist;

/**
 * 请求的广告尺寸; AUTO 由平台决定尺寸
 */
public class AdSize {

    public static final AdSize AUTO = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
