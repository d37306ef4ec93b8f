/*
 * Holds one image URL with its width and height. The fields are public and mutable, so the getters
 * and toString report whatever was last assigned, not necessarily the constructor values.
 */
package com.dorvazo.adsdk.api;

/********************************************************
 * description：图片 {@link NativeAdData}
 ********************************************************/

public class HbyImage {

    public String imageUrl;
    public int width;
    public int height;

    public HbyImage(String imageUrl, int width, int height) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "HbyImage{" +
                "imageUrl='" + imageUrl + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
