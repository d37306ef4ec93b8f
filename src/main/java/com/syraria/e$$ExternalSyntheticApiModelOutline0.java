package com.syraria;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.security.keystore.KeyGenParameterSpec;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Each method wraps one platform call missing on older Android; callers check the API level first.
 */
public final class e$$ExternalSyntheticApiModelOutline0 {
    public static KeyGenParameterSpec.Builder m(String str, int i) {
        // Needs API 23; i is a bitmask of KeyProperties purposes.
        return new KeyGenParameterSpec.Builder(str, i);
    }

    public static void m() {
    }

    public static void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    /**
     * Needs API 26, as do outConfig, outColorSpace and setKeyboardNavigationCluster.
     */
    public static void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void m(AppBarLayout appBarLayout, boolean z) {
        appBarLayout.setKeyboardNavigationCluster(z);
    }

    public static void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }
}
