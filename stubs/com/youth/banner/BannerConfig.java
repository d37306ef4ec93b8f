package com.youth.banner;

/**
 * Stand-in for the youth Banner 1.x library (not served in its 1.x form): the constants the app uses.
 */
public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CENTER = 6;
}
