/*
 * Checks in one test that each static wrapper in ApiModelOutline reaches its platform call. The
 * built key spec keeps the alias it was given. The three BitmapFactory.Options fields hold the
 * exact objects passed, as assertSame shows. An AppBarLayout reads back true as a keyboard
 * navigation cluster.
 */
package com.syraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.security.keystore.KeyProperties;

import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.MainActivity;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * each wrapper reaches its platform call.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiModelOutlineTest {
    @Test
    public void wrappersReachTheirPlatformCalls() {
        assertEquals("app_key", ApiModelOutline.newKeyGenParameterSpecBuilder("app_key", KeyProperties.PURPOSE_ENCRYPT)
                .build().getKeystoreAlias());

        BitmapFactory.Options options = new BitmapFactory.Options();
        ColorSpace p3 = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        ApiModelOutline.setOutConfig(options, Bitmap.Config.RGB_565);
        ApiModelOutline.setInPreferredColorSpace(options, p3);
        ApiModelOutline.setOutColorSpace(options, p3);
        assertSame(Bitmap.Config.RGB_565, options.outConfig);
        assertSame(p3, options.inPreferredColorSpace);
        assertSame(p3, options.outColorSpace);

        // The AppBarLayout is built on a set-up MainActivity, so it has that activity as its
        // context.
        AppBarLayout bar = new AppBarLayout(Robolectric.buildActivity(MainActivity.class).setup().get());
        ApiModelOutline.setKeyboardNavigationCluster(bar, true);
        assertTrue(bar.isKeyboardNavigationCluster());
    }
}
