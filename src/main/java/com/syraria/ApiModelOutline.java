/*
 * Static one-line wrappers for newer platform APIs: they set newer BitmapFactory.Options fields,
 * build a KeyGenParameterSpec.Builder and set a View flag. This keeps each newer call inside its
 * own method.
 */
package com.syraria;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.security.keystore.KeyGenParameterSpec;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Each method wraps one platform call missing on older Android; callers check the API level first.
 */
public final class ApiModelOutline {
    public static KeyGenParameterSpec.Builder newKeyGenParameterSpecBuilder(String keystoreAlias, int purposes) {
        // Needs API 23; purposes is a bitmask of KeyProperties purposes.
        return new KeyGenParameterSpec.Builder(keystoreAlias, purposes);
    }

    public static void m() {
    }

    public static void setOutConfig(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    /**
     * Needs API 26, as do outConfig, outColorSpace and setKeyboardNavigationCluster.
     */
    public static void setInPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        // The decoder tries to produce the bitmap in this colour space.
        options.inPreferredColorSpace = colorSpace;
    }

    /**
     * AppBarLayout inherits setKeyboardNavigationCluster from View; true marks it as one group for
     * keyboard navigation between clusters.
     */
    public static void setKeyboardNavigationCluster(AppBarLayout appBarLayout, boolean isCluster) {
        appBarLayout.setKeyboardNavigationCluster(isCluster);
    }

    public static void setOutColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }
}
