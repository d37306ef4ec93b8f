package com.example.yinleme.zhuanzhuandashi;

/**
 * Build settings of the app: the splash image and the consent dialog's logo.
 */
public final class BuildConfig {
    public static final int LAUNCH = R.drawable.launch;
    public static final int LOGO2 = R.drawable.logo2;
}
